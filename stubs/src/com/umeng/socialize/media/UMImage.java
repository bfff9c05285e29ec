/*
 * Stand-in for the UMeng share SDK's image: holds the drawable resource id or the bitmap it was
 * made from.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final int resId;
    private final Bitmap bitmap;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.resId = 0;
        this.bitmap = bitmap;
    }

    /**
     * The resource id, or 0 for an image made from a bitmap.
     */
    public int getResId() {
        return resId;
    }

    /**
     * The bitmap, or null for an image made from a resource.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
