/*
 * Stand-in for the pull-refresh WebView library's PtrFrameLayout: a FrameLayout whose content child (declared in
 * layout XML) can be pulled down under an optional header. Letting go past the header height times the ratio (or
 * passing it, with pullToRefresh, or calling autoRefresh) calls the PtrHandler's onRefreshBegin; refreshComplete
 * closes the header again. Pulls start only while enabled and while the handler allows them.
 */
package com.zq.pullrefreshwebview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PtrFrameLayout extends FrameLayout {

    protected static final int STATE_IDLE = 0;
    protected static final int STATE_PULLING = 1;
    protected static final int STATE_REFRESHING = 2;
    protected static final int STATE_COMPLETE = 3;

    private final int touchSlop;
    private PtrHandler ptrHandler;
    private View header;
    private View content;
    private float resistance = 1.7f;
    private float ratioOfHeaderHeightToRefresh = 1.2f;
    private int durationToClose = 200;
    private int durationToCloseHeader = 1000;
    private boolean pullToRefresh;
    private boolean keepHeaderWhenRefresh = true;
    private int state = STATE_IDLE;
    private float offset;
    private float downY;
    private float lastY;
    private boolean dragging;
    private ValueAnimator animator;
    private int shownState = -1;
    private boolean shownOverRefreshLine;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Adds the view shown above the content while pulling and refreshing.
     */
    protected void setHeaderView(View header) {
        if (this.header != null) removeView(this.header);
        this.header = header;
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /**
     * Called when the state changes or the pull crosses the refresh line, for a header that shows them.
     */
    protected void onUIChange(int state, boolean overRefreshLine) {
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    public void setResistance(float resistance) {
        this.resistance = resistance;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        ratioOfHeaderHeightToRefresh = ratio;
    }

    public void setDurationToClose(int duration) {
        durationToClose = duration;
    }

    public void setDurationToCloseHeader(int duration) {
        durationToCloseHeader = duration;
    }

    /**
     * true: the refresh begins as soon as the pull passes the line; false: when the pull is let go past it.
     */
    public void setPullToRefresh(boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    public void setKeepHeaderWhenRefresh(boolean keepHeaderWhenRefresh) {
        this.keepHeaderWhenRefresh = keepHeaderWhenRefresh;
    }

    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    /**
     * Opens the header and begins a refresh, as a pull does. Does nothing while a refresh runs.
     */
    public void autoRefresh() {
        if (state == STATE_REFRESHING || ptrHandler == null) return;
        animateTo(keepHeaderWhenRefresh ? headerHeight() : 0, durationToClose);
        beginRefresh();
    }

    public void refreshComplete() {
        if (state != STATE_REFRESHING) return;
        setState(STATE_COMPLETE);
        animateTo(0, durationToCloseHeader);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        setOffset(offset);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View content = content();
        if (!isEnabled() || ptrHandler == null || content == null) return super.dispatchTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = (event.getY() - lastY) / resistance;
                lastY = event.getY();
                if (!dragging && state != STATE_REFRESHING && offset == 0 && event.getY() - downY > touchSlop
                        && ptrHandler.checkCanDoRefresh(this, content, header)) {
                    dragging = true;
                    cancelChildTouch(event);
                    dy = (event.getY() - downY) / resistance;
                }
                if (dragging) {
                    stopAnimation();
                    setOffset(Math.max(0, offset + dy));
                    if (state == STATE_IDLE || state == STATE_COMPLETE) setState(STATE_PULLING);
                    if (pullToRefresh && state == STATE_PULLING && offset >= refreshLine()) beginRefresh();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (state == STATE_PULLING && offset >= refreshLine()) beginRefresh();
                    if (state == STATE_PULLING) setState(STATE_IDLE);
                    boolean open = state == STATE_REFRESHING && keepHeaderWhenRefresh;
                    animateTo(open ? headerHeight() : 0, durationToClose);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private void cancelChildTouch(MotionEvent event) {
        MotionEvent cancel = MotionEvent.obtain(event.getDownTime(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL,
                event.getX(), event.getY(), event.getMetaState());
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void beginRefresh() {
        setState(STATE_REFRESHING);
        ptrHandler.onRefreshBegin(this);
    }

    private void setState(int state) {
        this.state = state;
        updateUI();
    }

    private void updateUI() {
        boolean over = offset >= refreshLine();
        if (state == shownState && over == shownOverRefreshLine) return;
        shownState = state;
        shownOverRefreshLine = over;
        onUIChange(state, over);
    }

    private View content() {
        if (content == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != header) {
                    content = getChildAt(i);
                    break;
                }
            }
        }
        return content;
    }

    private int headerHeight() {
        return header == null ? 0 : header.getHeight();
    }

    private float refreshLine() {
        int height = headerHeight();
        if (height == 0) height = (int) (60 * getResources().getDisplayMetrics().density);
        return height * ratioOfHeaderHeightToRefresh;
    }

    private void setOffset(float offset) {
        this.offset = offset;
        if (header != null) header.setTranslationY(offset - header.getHeight());
        if (content() != null) content.setTranslationY(offset);
        updateUI();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void animateTo(float target, int duration) {
        stopAnimation();
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(Math.max(0, duration));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (state == STATE_COMPLETE && offset == 0) setState(STATE_IDLE);
            }
        });
        animator.start();
    }
}
