package com.pelvario.kevin.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

/**
 * Layout params for a video view added to its container.
 */
public class VideoLayoutParams {

    /**
     * The whole screen (the live room plays behind its bars).
     */
    public static ViewGroup.LayoutParams computeContainerSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new ViewGroup.LayoutParams(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * The screen's width and the height that keeps the ratio width:height, e.g. 16, 9 on a
     * 1080 px wide screen gives 1080 x 607.
     */
    public static ViewGroup.LayoutParams computeContainerSize(Context context, int width, int height) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        return new ViewGroup.LayoutParams(screenWidth, screenWidth * height / width);
    }
}
