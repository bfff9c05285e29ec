/*
 * Reads the screen width and height in pixels from the given context's display metrics, through
 * one shared instance that holds no state of its own.
 */
package com.evvovan.utils;

import android.content.Context;

/**
 * Screen facts of the phone.
 */
public class AppPhoneMgr {

    private static final AppPhoneMgr instance = new AppPhoneMgr();

    public static AppPhoneMgr getInstance() {
        return instance;
    }

    public int getPhoneWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getPhoneHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
