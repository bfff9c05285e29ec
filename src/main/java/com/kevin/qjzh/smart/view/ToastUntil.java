package com.kevin.qjzh.smart.view;

import android.content.Context;
import android.widget.Toast;

/**
 * One toast at a time: a new message replaces the one that is showing.
 */
public class ToastUntil {

    private static Toast toast;

    public static void makeText(Context context, String text, int duration) {
        dismiss();
        toast = Toast.makeText(context, text, duration);
        toast.show();
    }

    public static void makeText(Context context, int resId, int duration) {
        makeText(context, context.getString(resId), duration);
    }

    public static void dismiss() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
