/*
 * Draws a toggle switch on a canvas as a rounded track with a round, shadowed knob, and animates
 * it between four int states: resting off (1) and on (4), and the pressed states 2 and 3 that a
 * tap passes through. onSizeChanged must run before onDraw, since it derives every size and builds
 * the track path that drawing uses. On ACTION_UP, a tap moves a resting state to its pressed state
 * and calls the listener, and the default listener settles the switch through toggleSwitch(int).
 * Each change keeps the previous state in lastState. onDraw uses that pair, and the counters sAnim
 * and bAnim that fall from 1 to 0, to place, stretch and color the parts.
 */
package com.kevin.qjzh.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 开关控件
 * 
 */
public class SwitchView extends View {
    /** 状态：关1 */
    public static final int STATE_SWITCH_OFF = 1;
    /** 状态：关2 */
    public static final int STATE_SWITCH_OFF2 = 2;
    /** 状态：开4 */
    public static final int STATE_SWITCH_ON = 4;
    /** 状态：开3 */
    public static final int STATE_SWITCH_ON2 = 3;

    private int mWidth, mHeight;
    /**
     * s-prefixed values size the track and b-prefixed values size the knob. The *LeftX values are
     * the knob's left x in each state, and sAnim and bAnim are the track and knob animation
     * counters, in [0, 1].
     */
    private float shadowHeight, sScale, bStrokeWidth, bOffset, bRadius, bOffLeftX, bOff2LeftX, bOnLeftX, bOn2LeftX, bWidth,
            sLeft, sTop, sRight, sBottom, sWidth, sHeight, sCenterX, sCenterY, bLeft, bTop, bRight, bBottom, sAnim, bAnim;

    private final Paint paint = new Paint();
    private final Path sPath = new Path();
    private final Path bPath = new Path();
    private final RectF bRectF = new RectF();
    private int state = STATE_SWITCH_OFF;
    /**
     * calcBTranslate picks the knob's path from state minus lastState.
     */
    private int lastState = state;
    private RadialGradient shadowGradient;

    /**
     * A tap reports true from off and false from on, and this listener settles at once on the
     * matching resting state. Replacing it drops that step, so the switch stays pressed until
     * toggleSwitch(int) or setState is called.
     */
    private OnStateChangedListener listener = new OnStateChangedListener() {
        @Override
        public void toggleToOn(boolean isOn) {
            if (isOn) {
                toggleSwitch(STATE_SWITCH_ON);
            } else {
                toggleSwitch(STATE_SWITCH_OFF);
            }
        }
    };

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Height always follows width at 65% and ignores the height spec; e.g. a width of 100 px
        // gives a height of 65.
        int heightSize = (int) (widthSize * 0.65f);
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        sTop = 0;
        sLeft = 0;
        sRight = mWidth;
        // The track takes the top 91% of the height, and the rest is room for the knob's shadow;
        // e.g. w=100, h=65 gives sBottom 59.15 and shadowHeight 5.85.
        sBottom = mHeight * 0.91f;
        sWidth = sRight - sLeft;
        sHeight = sBottom - sTop;
        sCenterX = (sRight + sLeft) / 2f;
        sCenterY = (sBottom + sTop) / 2f;
        shadowHeight = mHeight - sBottom;
        bTop = 0;
        bLeft = 0;
        bRight = bBottom = sBottom;
        bWidth = bRight - bLeft;
        float halfHeightOfS = (sBottom - sTop) / 2f;
        // The radius is 95% of the track's half height, and the 5% left over on each side becomes
        // the border width. With sBottom 59.15 this gives bRadius ≈ 28.1, bOffset ≈ 5.6 and
        // bStrokeWidth ≈ 2.96.
        bRadius = 0.95f * halfHeightOfS;
        bOffset = bRadius * 0.2f;
        bStrokeWidth = 2f * (halfHeightOfS - bRadius);
        // When on, the knob's right edge meets the track's end (100 − 59.15 = 40.85). The
        // pressed-on spot is bOffset further left (≈ 35.2), so the knob stretched by bOffset ends
        // at the same edge.
        bOnLeftX = sWidth - bWidth;
        bOn2LeftX = bOnLeftX - bOffset;
        bOffLeftX = 0;
        bOff2LeftX = 0;
        // bStrokeWidth is 5% of sHeight, so this is 0.95 for any non-zero height. The inner white
        // track covers 95% of the colored one and leaves a border.
        sScale = 1f - bStrokeWidth / sHeight;
        RectF sRectF = new RectF(sLeft, sTop, sBottom, sBottom);
        // The left and right half-circles of a square of side sBottom, closed together, form the
        // rounded track. The outline of an earlier size is dropped first.
        sPath.reset();
        sPath.arcTo(sRectF, 90, 180);
        sRectF.left = sRight - sBottom;
        sRectF.right = sRight;
        sPath.arcTo(sRectF, 270, 180);
        sPath.close();
        bRectF.left = bLeft;
        bRectF.right = bRight;
        // Only top and bottom are fixed here, inset by half the border; calcBPath resets left and
        // right on every frame.
        bRectF.top = bTop + bStrokeWidth / 2f;
        bRectF.bottom = bBottom - bStrokeWidth / 2f;
        // Shadow shader centered on the knob, fading from opaque black at the center to
        // transparent at radius bWidth/2.
        shadowGradient = new RadialGradient(bWidth / 2f, bWidth / 2f, bWidth / 2f, 0xff000000, 0, Shader.TileMode.CLAMP);
    }

    /**
     * Joins a left half circle to a right half circle shifted right by bOffset × percent. Percent
     * 0 gives a circle, and 1 gives a pill about 5.6 px longer at width 100.
     */
    private void calcBPath(float percent) {
        bPath.reset();
        bRectF.left = bLeft + bStrokeWidth / 2f;
        bRectF.right = bRight - bStrokeWidth / 2f;
        bPath.arcTo(bRectF, 90, 180);
        bRectF.left = bLeft + bOffset * percent + bStrokeWidth / 2f;
        bRectF.right = bRight + bOffset * percent - bStrokeWidth / 2f;
        bPath.arcTo(bRectF, 270, 180);
        bPath.close();
    }

    /**
     * Returns the knob's x offset from the off spot, moving from the previous spot to the current
     * one as percent runs from 1 to 0. E.g. off→on (difference 3) gives 0 at percent 1 and 40.85
     * at 0; a difference with no matching case gives 0.
     */
    private float calcBTranslate(float percent) {
        float result = 0;
        switch (state - lastState) {
        case 1:// 关->关2,开2->开
            if (state == STATE_SWITCH_OFF2)
                result = bOff2LeftX - (bOff2LeftX - bOffLeftX) * percent;
            else if (state == STATE_SWITCH_ON)
                result = bOnLeftX - (bOnLeftX - bOn2LeftX) * percent;
            break;
        case 2:// 关2->开
            if (state == STATE_SWITCH_ON)
                result = bOnLeftX - (bOnLeftX - bOff2LeftX) * percent;
            else if (state == STATE_SWITCH_ON)
                result = bOn2LeftX - (bOn2LeftX - bOffLeftX) * percent;
            break;
        case 3:// 关->开
            result = bOnLeftX - (bOnLeftX - bOffLeftX) * percent;
            break;
        case -3:// 开->关
            result = bOffLeftX + (bOnLeftX - bOffLeftX) * percent;
            break;
        case -2:// 开2->关,开->关2
            if (state == STATE_SWITCH_OFF)
                result = bOffLeftX + (bOn2LeftX - bOffLeftX) * percent;
            else if (state == STATE_SWITCH_OFF2)
                result = bOff2LeftX + (bOnLeftX - bOff2LeftX) * percent;
            break;
        case -1:// 开->开2,关2->关
            if (state == STATE_SWITCH_ON2)
                result = bOn2LeftX + (bOnLeftX - bOn2LeftX) * percent;
            else if (state == STATE_SWITCH_OFF)
                result = bOffLeftX + (bOff2LeftX - bOffLeftX) * percent;
            break;
        default:
            break;
        }
        return result - bOffLeftX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        boolean isOn;
        isOn = state == STATE_SWITCH_ON || state == STATE_SWITCH_ON2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isOn ? 0xff4bd763 : 0xffe3e3e3);
        canvas.drawPath(sPath, paint);
        // Counters are lowered before use and clamped at 0, so a counter set to 1 runs about ten
        // frames: 0.9, 0.8, … 0.
        sAnim = sAnim - 0.1f > 0 ? sAnim - 0.1f : 0;
        bAnim = bAnim - 0.1f > 0 ? bAnim - 0.1f : 0;
        // Turning on, the white inner track shrinks from 0.95 toward 0 and its pivot slides toward
        // the knob's on-side center, uncovering the green. Turning off, it grows from 0 to 0.95
        // over the grey.
        float scale = sScale * (isOn ? sAnim : 1f - sAnim), scaleOffset = (bOnLeftX + bRadius - sCenterX) * (isOn ? 1f - sAnim : sAnim);
        canvas.save();
        canvas.scale(scale, scale, sCenterX + scaleOffset, sCenterY);
        paint.setColor(0xffffffff);
        canvas.drawPath(sPath, paint);
        canvas.restore();
        canvas.save();
        // Moves to the knob's x and down by shadowHeight, so the first knob draw lands lower and
        // serves as its shadow.
        canvas.translate(calcBTranslate(bAnim), shadowHeight);

        boolean isState2;
        float percent;
        isState2 = state == STATE_SWITCH_ON2 || state == STATE_SWITCH_OFF2;
        // In a pressed state percent rises from 0 to 1 and stretches the knob; in a resting state
        // it falls from 1 to 0 and releases it.
        percent = isState2 ? (1f - bAnim) : bAnim;

        calcBPath(percent);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xff333333);
        paint.setShader(shadowGradient);
        canvas.drawPath(bPath, paint);// B的阴影
        paint.setShader(null);
        // Removes the vertical shift so the knob sits above its shadow, then shrinks it slightly
        // around its center.
        canvas.translate(0, -shadowHeight);
        canvas.scale(0.98f, 0.98f, bWidth / 2f, bWidth / 2f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffffffff);
        canvas.drawPath(bPath, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(bStrokeWidth * 0.5f);
        paint.setColor(isOn ? 0xff4ada60 : 0xffbfbfbf);
        canvas.drawPath(bPath, paint);
        canvas.restore();
        // Clears shader, color, style and anti-aliasing, which is why anti-aliasing is set again
        // at the start of every frame.
        paint.reset();
        // Only these calls drive the animation: redrawing repeats until both counters reach 0.
        if (sAnim > 0 || bAnim > 0)
            invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        // Taps are handled only in a resting state and while at least one counter is 0. Every
        // event still ends in super.onTouchEvent, except ACTION_DOWN in that case.
        if ((state == STATE_SWITCH_OFF || state == STATE_SWITCH_ON) && sAnim * bAnim == 0) {// 动画期间不接收触摸事件
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for ACTION_DOWN keeps the rest of the gesture coming to this
                // view.
                return result;
            case MotionEvent.ACTION_CANCEL:
                // A gesture taken over by a parent is no tap: the state stays.
                break;
            case MotionEvent.ACTION_UP:
                lastState = state;
                if (state == STATE_SWITCH_OFF) {
                    refreshState(STATE_SWITCH_OFF2);
                } else if (state == STATE_SWITCH_ON) {
                    refreshState(STATE_SWITCH_ON2);
                }
                // Restarts the knob counter so the stretch into the pressed state is drawn.
                bAnim = 1;
                invalidate();

                if (null != listener) {
                    if (state == STATE_SWITCH_OFF2) {
                        listener.toggleToOn(true);
                    } else if (state == STATE_SWITCH_ON2) {
                        listener.toggleToOn(false);
                    }
                }
                break;
            }
        }
        result = super.onTouchEvent(event);
        return result;
    }

    /**
     * Records the outgoing state for calcBTranslate; postInvalidate allows a call from any thread.
     */
    private void refreshState(int newState) {
        lastState = state;
        state = newState;
        postInvalidate();
    }

    public int getState() {
        return state;
    }

    /**
     * Leaves sAnim and bAnim alone, so when both are 0 the switch is drawn at once at its new
     * spot.
     */
    public void setState(boolean isOn) {
        refreshState(isOn ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
    }

    /**
     * 延时切换开关状态
     * 
     * @param letItOn
     */
    public void toggleSwitch(boolean letItOn) {
        // The switch changes 300 ms later, from the view's message queue, through
        // toggleSwitch(int).
        final int wich = letItOn ? STATE_SWITCH_ON : STATE_SWITCH_OFF;

        postDelayed(new Runnable() {

            @Override
            public void run() {
                toggleSwitch(wich);
            }
        }, 300);
    }

    public synchronized void toggleSwitch(int wich) {
        // Only resting states are accepted. The track animation restarts only when lastState is on
        // the other side, and the knob animation always restarts. E.g. after a tap from off,
        // lastState is 1 and state is 2, so 4 sets both counters and a difference of 2 moves the
        // knob from pressed-off to on.
        if (wich == STATE_SWITCH_ON || wich == STATE_SWITCH_OFF) {
            if (wich == STATE_SWITCH_ON
                    && (lastState == STATE_SWITCH_OFF || lastState == STATE_SWITCH_OFF2)
                    || (wich == STATE_SWITCH_OFF && (lastState == STATE_SWITCH_ON || lastState == STATE_SWITCH_ON2)))
                sAnim = 1f;
            bAnim = 1f;
            refreshState(wich);
        }
    }

    /**
     * 状态改变监听者
     * 
     */
    public interface OnStateChangedListener {
        /**
         * 状态改为打开
         */
        void toggleToOn(boolean isOn);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        // A null listener throws, so the default can be replaced but not cleared.
        if (null == listener) {
            throw new IllegalArgumentException("empty itemListener");
        }
        this.listener = listener;
    }
}
