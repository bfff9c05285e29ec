package com.pelrovio.frame.utils;

import android.app.Activity;

/**
 * The frame module's name for the status and navigation bar tint of the systembartint library.
 */
public class SystemBarTintManager extends com.readystatesoftware.systembartint.SystemBarTintManager {

    public SystemBarTintManager(Activity activity) {
        super(activity);
    }
}
