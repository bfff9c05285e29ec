/*
 * Opens the app from a broadcast that carries a serialized PlayloadData under "playloadData", and
 * does nothing when that extra is absent. If HomeActivity is reported running, it starts
 * HomeActivity on tab 2 with PlayActivity on top, passing the payload value as roomNumber.
 * Otherwise it starts the package's launch activity and forwards the whole payload for that
 * activity to handle.
 */
package com.pelvario.keeplive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelvario.kevin.play.PlayActivity;
import com.kevin.qjzh.smart.HomeActivity;
import com.kevin.qjzh.smart.service.bean.PlayloadData;
import com.pelrovio.frame.utils.Tools;

public class  NotificationReceiver extends BroadcastReceiver {

    private static final String TAG = "NotificationReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        PlayloadData data = (PlayloadData) intent.getSerializableExtra("playloadData");
        if (data != null) {
            Intent mainIntent ;
            //判断app进程是否存活
            if (Tools.isClsRunning("com.kevin.qjzh.smart", HomeActivity.class.getName(), context)) {
                Log.i(TAG, "the app process is alive");
                mainIntent = new Intent(context, HomeActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainIntent.putExtra("set_tab_number", 2);
                Intent detailIntent = new Intent(context, PlayActivity.class);
                // The value is turned into a string by concatenation, so PlayActivity reads
                // roomNumber as a String extra.
                detailIntent.putExtra("roomNumber", data.getValue() + "");
                // startActivities stacks the activities in array order, so PlayActivity appears
                // first and Back returns to HomeActivity.
                Intent[] intents = {mainIntent, detailIntent};
                context.startActivities(intents);
            } else {
                Log.i(TAG, "the app process is dead");
                mainIntent=context.getPackageManager().getLaunchIntentForPackage("com.kevin.qjzh.smart");
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                mainIntent.putExtra("playloadData", data);
                context.startActivity(mainIntent);
            }
        }
    }
}
