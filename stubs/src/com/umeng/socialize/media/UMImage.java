/*
 * Stand-in for the UMeng share SDK's image: a thumbnail made from a drawable resource or a bitmap.
 * The share stand-in hands on no image, so it keeps neither.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }
}
