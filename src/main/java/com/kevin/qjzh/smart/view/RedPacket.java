package com.kevin.qjzh.smart.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * One packet of the red-packet rain: where it is, how fast it falls and whether it holds money.
 */
public class RedPacket {

    private float x;
    private float y;
    private final float width;
    private final float height;
    /**
     * Pixels per second.
     */
    private final float speed;
    private final boolean realRedPacket;

    public RedPacket(float x, float y, float width, float height, float speed, boolean realRedPacket) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.speed = speed;
        this.realRedPacket = realRedPacket;
    }

    /**
     * A real packet holds money; an empty one does nothing when tapped.
     */
    public boolean isRealRedPacket() {
        return realRedPacket;
    }

    /**
     * Moves the packet down by the distance it falls in the given time.
     */
    void fall(long millis) {
        y += speed * millis / 1000f;
    }

    float getTop() {
        return y;
    }

    boolean contains(float touchX, float touchY) {
        return touchX >= x && touchX <= x + width && touchY >= y && touchY <= y + height;
    }

    void draw(Canvas canvas, Paint bodyPaint, Paint sealPaint) {
        RectF body = new RectF(x, y, x + width, y + height);
        float corner = width / 8;
        canvas.drawRoundRect(body, corner, corner, bodyPaint);
        canvas.drawCircle(x + width / 2, y + height / 3, width / 5, sealPaint);
    }
}
