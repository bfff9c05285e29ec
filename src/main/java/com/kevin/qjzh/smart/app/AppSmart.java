package com.kevin.qjzh.smart.app;

import android.app.Activity;

import com.evvovan.MyCrashHandler;
import com.evvovan.utils.UMengUtils;
import com.kevin.qjzh.smart.util.InstallSys;
import com.pelrovio.frame.app.App;
import com.pelrovio.frame.utils.Constants;
import com.pelvario.wifi.Wifi7GManager;
import com.pelvario.wifi.WifiManagerInterface;
import com.pelvario.wifi.WifiStateReceiver;
import com.tencent.connect.common.AssistActivity;

/**
 * The application: registers the crash handler, starts the analytics, sends the one-time install
 * report and holds the Wi-Fi manager that the screens share.
 */
public class AppSmart extends App {

    private Wifi7GManager wifi7GManager;

    @Override
    public void onCreate() {
        super.onCreate();
        MyCrashHandler.getInstance().register(this);
        UMengUtils.initApplication(this);
        new InstallSys(this);
    }

    /**
     * The Wi-Fi manager, told which networks are free and listening to the Wi-Fi state.
     */
    public Wifi7GManager getWifi7GManager() {
        if (wifi7GManager == null) {
            wifi7GManager = Wifi7GManager.getInstance(this);
            wifi7GManager.setFreeSSIDs(Constants.FILTER_SSIDS);
            wifi7GManager.registeWifiStateBroadcast();
            WifiStateReceiver.register(this);
        }
        return wifi7GManager;
    }

    public void setWifiDelegate(WifiManagerInterface delegate) {
        getWifi7GManager().setOnWifiStateChangeListener(delegate);
    }

    /**
     * The QQ share helper screen that is still open, or null.
     */
    public static AssistActivity getAssistActivity() {
        for (Activity activity : activities) {
            if (activity instanceof AssistActivity) {
                return (AssistActivity) activity;
            }
        }
        return null;
    }
}
