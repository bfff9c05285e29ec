/*
 * Reacts to a broadcast by posting a high-priority notification, but only when the action is
 * "notification_connect" and Tools.isClsRunning reports that HomeActivity of the
 * com.kevin.qjzh.smart package is not running. Tapping the notification fires a PendingIntent that
 * opens that package's launch activity, and the notification then clears itself.
 */
package com.pelvario.keeplive;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.kevin.qjzh.smart.HomeActivity;
import com.kevin.qjzh.smart.R;
import com.pelrovio.frame.utils.Tools;

public class NotificationConnectReceiver  extends BroadcastReceiver {

	private static final String TAG = "Notification";

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Log.i(TAG, "onReceive: " + action + "," + this +","+ Tools.isClsRunning("com.kevin.qjzh.smart" ,HomeActivity.class.getName(),context));
		// Any other action is only logged, and the running check is repeated here instead of
		// reusing the value that was logged.
		if (action.equals("notification_connect")){
			if (!Tools.isClsRunning("com.kevin.qjzh.smart",HomeActivity.class.getName(),context)){
				showNotify(context);
			}

		}
	}

	//显示通知
	private void showNotify(Context context) {
		// A fixed id makes each new post replace any earlier notification from this method instead
		// of adding another one.
		int notifyId  = 101;
		NotificationManager mNotificationManager =(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
		mBuilder.setContentIntent(getDefalutIntent(context))
				.setTicker("发现虾逛侠免费wifi")//通知首次出现在通知栏，带上升动画效果的
				.setPriority(Notification.PRIORITY_HIGH)//设置该通知优先级
				.setContentTitle("虾逛侠")//设置通知栏标题
				.setContentText("成功连接虾逛侠，点击打开APP即可上网>>点击跳转")
				.setOngoing(false) //ture，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
				.setAutoCancel(true)  //设置点击后消失
				.setSmallIcon(R.mipmap.icon_app);//设置通知小ICON
		Notification notify = mBuilder.build();
		mNotificationManager.notify(notifyId, notify);
	}

	private PendingIntent getDefalutIntent(Context context){
		Intent intent=context.getPackageManager().getLaunchIntentForPackage("com.kevin.qjzh.smart");
		// NEW_TASK is required because the activity is started from outside an activity, and
		// RESET_TASK_IF_NEEDED brings an existing task to the front.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		// Request code 0 with FLAG_UPDATE_CURRENT keeps one PendingIntent, and each call updates
		// it in place instead of creating a new one.
		PendingIntent pendingIntent= PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		return pendingIntent;
	}
}
