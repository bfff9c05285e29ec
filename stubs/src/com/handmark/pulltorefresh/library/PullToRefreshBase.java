/*
 * Stand-in for the handmark pull-to-refresh library's PullToRefreshBase: a vertical LinearLayout holding a label
 * row, the refreshable view and a second label row. Children declared in layout XML go into the refreshable view.
 * Dragging past the start or end of the refreshable view and letting go (or calling pullToRefresh) enters the
 * refreshing state, shows the refreshing label and calls the OnRefreshListener2; onRefreshComplete ends it.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * The directions a pull may start from. The stand-in starts in BOTH.
     */
    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permits(Mode from) {
            return this == BOTH || this == from;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * The labels of one or both label rows.
     */
    public interface ILoadingLayout {
        void setPullLabel(CharSequence label);

        void setRefreshingLabel(CharSequence label);

        void setReleaseLabel(CharSequence label);
    }

    private final T refreshableView;
    private final LoadingLayout startLayout;
    private final LoadingLayout endLayout;
    private final boolean ready;
    private final int touchSlop;
    private final int releaseDistance;
    private Mode mode = Mode.BOTH;
    private OnRefreshListener2<T> onRefreshListener;
    /** The end that is refreshing, or null. */
    private Mode refreshingFrom;
    private Mode draggingFrom;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        releaseDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
        startLayout = new LoadingLayout(context, "下拉刷新", "松开刷新", "正在刷新...");
        endLayout = new LoadingLayout(context, "上拉加载更多", "松开加载", "加载中...");
        refreshableView = createRefreshableView(context);
        super.addView(startLayout, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        super.addView(refreshableView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(endLayout, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ready = true;
    }

    protected abstract T createRefreshableView(Context context);

    public final T getRefreshableView() {
        return refreshableView;
    }

    /**
     * Children added after construction (those of the layout XML among them) go into the refreshable view.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!ready) {
            super.addView(child, index, params);
        } else if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, params);
        } else {
            throw new UnsupportedOperationException("The refreshable view takes no children");
        }
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener = listener;
    }

    public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence label) {
                if (includeStart) startLayout.pullLabel = label;
                if (includeEnd) endLayout.pullLabel = label;
                refreshLabels();
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                if (includeStart) startLayout.refreshingLabel = label;
                if (includeEnd) endLayout.refreshingLabel = label;
                refreshLabels();
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                if (includeStart) startLayout.releaseLabel = label;
                if (includeEnd) endLayout.releaseLabel = label;
                refreshLabels();
            }
        };
    }

    public final boolean isRefreshing() {
        return refreshingFrom != null;
    }

    public final void onRefreshComplete() {
        refreshingFrom = null;
        refreshLabels();
    }

    /**
     * What a finished pull does: when the mode permits a pull from that end (PULL_FROM_START or PULL_FROM_END)
     * and no refresh is running, enters the refreshing state and calls the listener. Returns whether it did.
     */
    public final boolean pullToRefresh(Mode from) {
        if (from == Mode.BOTH) throw new IllegalArgumentException("Pull from one end");
        if (isRefreshing() || !mode.permits(from)) return false;
        refreshingFrom = from;
        refreshLabels();
        if (onRefreshListener != null) {
            if (from == Mode.PULL_FROM_START) {
                onRefreshListener.onPullDownToRefresh(this);
            } else {
                onRefreshListener.onPullUpToRefresh(this);
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        trackPull(event);
        return draggingFrom != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackPull(event);
        if (draggingFrom == null) return true;
        boolean released = Math.abs(event.getY() - downY) / 2 >= releaseDistance;
        LoadingLayout layout = draggingFrom == Mode.PULL_FROM_START ? startLayout : endLayout;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                layout.show(released ? layout.releaseLabel : layout.pullLabel);
                break;
            case MotionEvent.ACTION_UP:
                Mode from = draggingFrom;
                draggingFrom = null;
                if (!released || !pullToRefresh(from)) refreshLabels();
                break;
            case MotionEvent.ACTION_CANCEL:
                draggingFrom = null;
                refreshLabels();
                break;
        }
        return true;
    }

    /** Notes where a touch went down and whether it has turned into a pull at one end. */
    private void trackPull(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            draggingFrom = null;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && draggingFrom == null && !isRefreshing() && isEnabled()) {
            float dy = event.getY() - downY;
            if (dy > touchSlop && mode.permits(Mode.PULL_FROM_START) && !refreshableView.canScrollVertically(-1)) {
                draggingFrom = Mode.PULL_FROM_START;
            } else if (dy < -touchSlop && mode.permits(Mode.PULL_FROM_END) && !refreshableView.canScrollVertically(1)) {
                draggingFrom = Mode.PULL_FROM_END;
            }
        }
    }

    private void refreshLabels() {
        startLayout.show(refreshingFrom == Mode.PULL_FROM_START ? startLayout.refreshingLabel : null);
        endLayout.show(refreshingFrom == Mode.PULL_FROM_END ? endLayout.refreshingLabel : null);
    }

    /** A label row, hidden unless a pull or a refresh is under way. */
    private static class LoadingLayout extends TextView {
        CharSequence pullLabel;
        CharSequence releaseLabel;
        CharSequence refreshingLabel;

        LoadingLayout(Context context, CharSequence pull, CharSequence release, CharSequence refreshing) {
            super(context);
            pullLabel = pull;
            releaseLabel = release;
            refreshingLabel = refreshing;
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            setPadding(padding, padding, padding, padding);
            setGravity(Gravity.CENTER);
            setVisibility(GONE);
        }

        void show(CharSequence label) {
            setText(label);
            setVisibility(label == null ? GONE : VISIBLE);
        }
    }
}
