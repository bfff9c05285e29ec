package com.kevin.qjzh.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.kevin.qjzh.smart.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The red-packet rain: while it runs, packets fall from the top at random places and speeds, and a
 * tap on a packet takes it out of the rain and hands it to the listener. Some packets are real,
 * the others empty.
 */
public class RedPacketTest extends View {

    /**
     * Time between two frames of the fall.
     */
    private static final long FRAME_MILLIS = 16;
    /**
     * Time between two new packets.
     */
    private static final long DROP_MILLIS = 300;

    private final List<RedPacket> redPackets = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private final Paint bodyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sealPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRedPacketClickListener onRedPacketClickListener;
    private boolean raining = false;
    private long sinceDrop = 0;

    public RedPacketTest(Context context) {
        this(context, null);
    }

    public RedPacketTest(Context context, AttributeSet attrs) {
        super(context, attrs);
        bodyPaint.setColor(ContextCompat.getColor(context, R.color.redPackRedColor));
        sealPaint.setColor(ContextCompat.getColor(context, R.color.redPackSuccessColor));
    }

    public interface OnRedPacketClickListener {
        void onRedPacketClickListener(RedPacket redPacket);
    }

    public void setOnRedPacketClickListener(OnRedPacketClickListener onRedPacketClickListener) {
        this.onRedPacketClickListener = onRedPacketClickListener;
    }

    /**
     * Starts the rain with one packet at once; it runs until stopRainNow.
     */
    public void startRain() {
        handler.removeCallbacks(frame);
        redPackets.clear();
        raining = true;
        sinceDrop = 0;
        dropRedPacket();
        handler.postDelayed(frame, FRAME_MILLIS);
    }

    /**
     * Stops the rain and takes every packet away.
     */
    public void stopRainNow() {
        raining = false;
        handler.removeCallbacks(frame);
        redPackets.clear();
        invalidate();
    }

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!raining) return;
            for (int i = redPackets.size() - 1; i >= 0; i--) {
                RedPacket redPacket = redPackets.get(i);
                redPacket.fall(FRAME_MILLIS);
                if (redPacket.getTop() > getHeight()) {
                    redPackets.remove(i);
                }
            }
            sinceDrop += FRAME_MILLIS;
            if (sinceDrop >= DROP_MILLIS) {
                sinceDrop = 0;
                dropRedPacket();
            }
            invalidate();
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    /**
     * A new packet just above the top edge: one in two is real.
     */
    private void dropRedPacket() {
        float density = getResources().getDisplayMetrics().density;
        float width = 48 * density;
        float height = 64 * density;
        float x = random.nextFloat() * Math.max(0, getWidth() - width);
        float speed = (300 + random.nextInt(400)) * density;
        redPackets.add(new RedPacket(x, -height, width, height, speed, random.nextBoolean()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (RedPacket redPacket : redPackets) {
            redPacket.draw(canvas, bodyPaint, sealPaint);
        }
    }

    /**
     * While the rain runs the view takes every touch; a tap on a packet (the front one where
     * packets overlap) removes it and reports it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!raining) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            for (int i = redPackets.size() - 1; i >= 0; i--) {
                RedPacket redPacket = redPackets.get(i);
                if (redPacket.contains(event.getX(), event.getY())) {
                    redPackets.remove(i);
                    invalidate();
                    if (onRedPacketClickListener != null) {
                        onRedPacketClickListener.onRedPacketClickListener(redPacket);
                    }
                    break;
                }
            }
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        raining = false;
        handler.removeCallbacks(frame);
    }
}
