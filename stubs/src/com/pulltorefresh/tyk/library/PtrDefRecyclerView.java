/*
 * Stand-in for the tyk pull-to-refresh library's PtrDefRecyclerView: a FrameLayout around a real RecyclerView.
 * A pull down at the top (or autoRefresh) shows the header view and calls the OnRefreshListener until
 * refreshComplete; reaching the end of the list (or loadMore) calls the OnLoadListener until loadComplete or noMore.
 * The load-more state shows in the footer row of the MultipleAdapter.
 */
package com.pulltorefresh.tyk.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.pulltorefresh.tyk.library.adapter.MultipleAdapter;
import com.pulltorefresh.tyk.library.listener.OnLoadListener;
import com.pulltorefresh.tyk.library.listener.OnRefreshListener;

public class PtrDefRecyclerView extends FrameLayout {

    private final RecyclerView recyclerView;
    private final FrameLayout headerHolder;
    private final int touchSlop;
    private final int releaseDistance;
    private MultipleAdapter<?, ?> adapter;
    private OnRefreshListener onRefreshListener;
    private OnLoadListener onLoadListener;
    private boolean pinContent;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private boolean pulling;
    private float downY;

    public PtrDefRecyclerView(Context context) {
        this(context, null);
    }

    public PtrDefRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        releaseDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        headerHolder = new FrameLayout(context);
        headerHolder.setVisibility(GONE);
        addView(headerHolder, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setHeaderView(new ProgressBar(context));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && !view.canScrollVertically(1)) loadMore();
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * The view shown at the top while a refresh runs.
     */
    public void setHeaderView(View header) {
        headerHolder.removeAllViews();
        headerHolder.addView(header, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * true: the header is drawn over the list while refreshing; false: the list moves down under it.
     */
    public void setPinContent(boolean pinContent) {
        this.pinContent = pinContent;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(MultipleAdapter<?, ?> adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        updateFooter();
    }

    /**
     * The stand-in has no empty view, so there is nothing to hide.
     */
    public void hideEmptyView() {
    }

    /**
     * The stand-in's header shows no last-update time, so the object is not kept.
     */
    public void setLastUpdateTimeRelateObject(Object object) {
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
    }

    /**
     * Starts a refresh as a pull down does: shows the header and calls the OnRefreshListener. Returns false when a
     * refresh is already running.
     */
    public boolean autoRefresh() {
        if (refreshing) return false;
        refreshing = true;
        showHeader(true);
        if (onRefreshListener != null) onRefreshListener.onRefreshListener();
        return true;
    }

    public void refreshComplete() {
        refreshing = false;
        showHeader(false);
    }

    /**
     * Starts loading more as reaching the end does: calls the OnLoadListener unless the list is empty, a refresh or
     * a load runs or noMore was set. Returns whether it did.
     */
    public boolean loadMore() {
        if (adapter == null || adapter.getData().isEmpty()) return false;
        if (refreshing || loadingMore || noMore || onLoadListener == null) return false;
        loadingMore = true;
        updateFooter();
        onLoadListener.onLoadListener();
        return true;
    }

    public void loadComplete() {
        loadingMore = false;
        updateFooter();
    }

    /**
     * More pages may follow: reaching the end loads again.
     */
    public void loading() {
        noMore = false;
        updateFooter();
    }

    /**
     * Ends the running load and stops loading more until loading() is called.
     */
    public void noMore() {
        noMore = true;
        loadingMore = false;
        updateFooter();
    }

    private void updateFooter() {
        if (adapter == null) return;
        adapter.setFooterText(noMore ? "没有更多了" : loadingMore ? "加载中..." : "上拉加载更多");
    }

    private void showHeader(boolean show) {
        headerHolder.setVisibility(show ? VISIBLE : GONE);
        int top = 0;
        if (show && !pinContent) {
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            headerHolder.measure(unspecified, unspecified);
            top = headerHolder.getMeasuredHeight();
        }
        recyclerView.setTranslationY(top);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        trackPull(event);
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackPull(event);
        if (pulling) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                pulling = false;
                if (action == MotionEvent.ACTION_UP && (event.getY() - downY) / 2 >= releaseDistance) autoRefresh();
            }
        }
        return true;
    }

    /** Notes where a touch went down; a drag down at the top becomes a pull, a drag up at the end loads more. */
    private void trackPull(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulling = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !pulling && !refreshing && isEnabled()) {
            float dy = event.getY() - downY;
            if (dy > touchSlop && onRefreshListener != null && !recyclerView.canScrollVertically(-1)) {
                pulling = true;
            } else if (dy < -touchSlop && !recyclerView.canScrollVertically(1)) {
                loadMore();
            }
        }
    }
}
