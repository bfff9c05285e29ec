package com.pelrovio.frame.utils;

import android.content.Context;

/**
 * Size conversion of the frame module.
 */
public class Until {

    public static int dip2px(Context context, float dpValue) {
        return Tools.dip2px(context, dpValue);
    }
}
