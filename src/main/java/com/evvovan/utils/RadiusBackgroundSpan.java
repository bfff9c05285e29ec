package com.evvovan.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text in white on a rounded rectangle of the given colour (a name badge in a chat
 * row). The badge is the text's width plus the radius on each side.
 */
public class RadiusBackgroundSpan extends ReplacementSpan {

    private int color;
    private int radius;
    private int size;

    /**
     * @param color  the background colour (a colour value, not a resource id)
     * @param radius the corner radius in pixels
     */
    public RadiusBackgroundSpan(int color, int radius) {
        this.color = color;
        this.radius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        size = (int) (paint.measureText(text, start, end) + 2 * radius);
        return size;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int textColor = paint.getColor();
        paint.setColor(color);
        paint.setAntiAlias(true);
        RectF rect = new RectF(x, y + paint.ascent(), x + size, y + paint.descent());
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, start, end, x + radius, y, paint);
        paint.setColor(textColor);
    }
}
