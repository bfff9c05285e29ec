/*
 * Base activity that sets up the status bar and shared helpers in onCreate and clears pending
 * Handler work in onDestroy. It gives subclasses the App instance, a Context, and a LoadViewHelper
 * over the content root, which drives showLoading and showLoadFinish.
 */
package com.kevin.qjzh.smart;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.kevin.qjzh.smart.view.LoadViewHelper;
import com.pelrovio.frame.app.App;
import com.pelrovio.frame.utils.SystemBarTintManager;

public abstract class BaseAppCompatActivity extends AppCompatActivity{
    protected static final String TAG = "BaseAppCompatActivity";

    protected App app = null;

    protected LoadViewHelper loadViewHelper;
    protected Context mContext;
    protected Handler handler=new Handler();
    protected SystemBarTintManager tintManager;
    protected boolean needTintManager=true;//是否需要自定义状态栏颜色

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // needTintManager is read here, so a subclass that wants the default status bar must set
        // it false before this onCreate runs, for example in a field initializer.
        if(needTintManager){
            initTintManager();
        }
        app = (App) getApplication();
        mContext=this;
        // The helper wraps android.R.id.content, the root that holds the subclass's layout.
        loadViewHelper=new LoadViewHelper(this,getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * 初始化状态栏
     */
    private void initTintManager(){
        //以下所用方法需要在Android 4.4 以上、SDK版本>=19的情况下才能调用
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            // The status bar is made translucent first, then the tint manager is given
            // colorPrimary for the status and navigation bars.
            setTranslucentStatus(true);
            tintManager=new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);/*设置状态栏颜色是否可用*/
            tintManager.setNavigationBarTintEnabled(true); /*设置底部栏颜色是否可用*/
            tintManager.setTintColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * 沉侵状态栏
     */
    @TargetApi(value = Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window window = getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets only the translucent-status bit, and AND with its complement clears just
            // that bit. All other window flags are left unchanged.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        window.setAttributes(winParams);
    }

    /**
     * 显示加载进度
     */
    protected void showLoading()
    {
        loadViewHelper.showLoading("");
    }

    /**
     * 显示完成
     */
    protected void showLoadFinish()
    {
        loadViewHelper.showLoadFinish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除所有消息
        handler.removeCallbacksAndMessages(null);
    }
}
