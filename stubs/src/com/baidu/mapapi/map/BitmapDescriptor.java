/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor: a marker icon made from a drawable resource. The bitmap
 * is made when a MapView first draws it (with the view's context); after recycle() it is no longer drawn.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class BitmapDescriptor {

    private final int resourceId;
    private Bitmap bitmap;
    private boolean recycled;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public void recycle() {
        recycled = true;
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /** The icon's bitmap, or null once recycled or when the resource cannot be drawn. */
    Bitmap getBitmap(Context context) {
        if (recycled) {
            return null;
        }
        if (bitmap == null) {
            Drawable drawable;
            try {
                drawable = context.getResources().getDrawable(resourceId, context.getTheme());
            } catch (Resources.NotFoundException e) {
                return null;
            }
            if (drawable == null) {
                return null;
            }
            float density = context.getResources().getDisplayMetrics().density;
            int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.round(24 * density);
            int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.round(24 * density);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(bitmap));
        }
        return bitmap;
    }
}
