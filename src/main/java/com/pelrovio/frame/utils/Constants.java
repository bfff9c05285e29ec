/*
 * Holds app-wide constant strings and mutable static flags, plus a once-a-day update check backed
 * by a private SharedPreferences file. saveUpdateTime records the current time and isNeedUpdate
 * measures against it, so the check keeps returning true until saveUpdateTime is called.
 */
package com.pelrovio.frame.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Constants {

    public static final String[] FILTER_SSIDS = {"eLuoHu(free)","SZ-WLAN(free)"};

    public static final String APPKEY = "YOUR_APP_KEY";
    public static final String APPCODE = "cn.my7g.eluohu";
    public static final String APPSECRET = "YOUR_APP_SECRET";

    public static final int APPTYPE = 0;

    public static final String BAIDU_MAP_KEY = "YOUR_BAIDU_MAP_KEY";

    public static final String UUID = "YOUR_APP_UUID";



    /**
     * 判断Wifi是否需要更新
     * @return true 需要跟新，false 不需要跟新
     */
    public static boolean isNeedUpdate(Context context) {
        SharedPreferences sp = context.getSharedPreferences("appUpdateTime", Context.MODE_PRIVATE);
        // With no saved time the default 0 puts the difference far above one day, so the first
        // check returns true.
        long prevTime = sp.getLong("prevUpdateTime", 0);

        long currentTime = System.currentTimeMillis();
        // This is 86,400,000 milliseconds, one day, and the int product does not overflow. If the
        // clock is set back before the saved time, the difference goes negative and the result is
        // false.
        long maxLatestTime = 1000 * 60 * 60 * 24;

        if (currentTime - prevTime >= maxLatestTime) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 保存跟新的时间点
     * @param context
     */
    public static void saveUpdateTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences("appUpdateTime", Context.MODE_PRIVATE);
        long currentTime = System.currentTimeMillis();
        // commit writes synchronously and blocks the calling thread until the value is stored; its
        // success result is ignored.
        sp.edit().putLong("prevUpdateTime", currentTime).commit();
    }
    /**
     * 是否是更新Wifi
     */
    public static boolean isUpdateApp = false;
    /**
     * 客户ID： 用户标识
     */
    public static int clientId = 0;
    /**
     * Wifi开关
     */
    public static boolean pinganSdkSwitch = false;

    /**
     * 配置文件名
     */
    public static String SPNAME = "spvalue";

}
