/*
 * Reads this app's version code and name from the PackageManager, and compares dotted version
 * strings to decide whether a server version is newer than the local one. versionCompare splits
 * both strings on dots and trims a leading zero from one segment of each. It then logs the
 * segments and compares them numerically from left to right.
 */
package com.evvovan.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class VersionUtils {
    private static final String TAG = "VersionUtils";

    /**
     * 获取版本号
     */
    public static String getVersionCode(Context context) {
        PackageManager manager = context.getPackageManager();
        // Stays empty if the package lookup fails, so callers get an empty string instead of an
        // exception.
        String version = "";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            int code = info.versionCode;
            version = code + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取版本名称
     */
    public static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        String name = "";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }


    /**
     * 比较两个版本的大小,服务器版本较新时返回true
     */
    public static boolean versionCompare(String server, String local) {
        boolean result = true;

        String[] s = server.split("\\.");
        String[] l = local.split("\\.");

        //判断服务器版本号是不是带零
        for (int i = 0; i < s.length; i++) {
            char[] chars = s[i].toCharArray();
            if (chars.length == 2 && '0' == chars[0]) {
                s[i] = chars[1] + "";
                break;
            }
        }

        //判断本地版本号是不是带零
        for (int i = 0; i < l.length; i++) {
            char[] chars = l[i].toCharArray();
            if (chars.length == 2 && '0' == chars[0]) {
                l[i] = chars[1] + "";
                break;
            }
        }

        for(String str:s){
            Log.i(TAG, "server = "+str);
        }
        Log.i(TAG, "====================");
        for(String str:l){
            Log.i(TAG, "local = "+str);
        }

        // Compares segments numerically, so "1.10" vs "1.9" returns true. A longer server with an
        // equal prefix is newer, for example "1.2.1" vs "1.2". Every segment must parse as an int.
        for (int i = 0; i < s.length; i++) {
            if (i >= l.length || Integer.valueOf(s[i]) > Integer.valueOf(l[i])) {
                return result;
            }
            if (Integer.valueOf(s[i]) < Integer.valueOf(l[i])) {
                return false;
            }
        }
        // Reached when every server segment equals the matching local one. Both equal versions and
        // a shorter server string, such as 1.2 against 1.2.1, return false.
        result = false;
        return result;
    }

}
