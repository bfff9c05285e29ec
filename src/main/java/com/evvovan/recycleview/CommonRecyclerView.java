package com.evvovan.recycleview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Vertical RecyclerView that can ask for more items: with auto load-more enabled, each time a scroll
 * comes to rest at the end of the list the LoadMoreListener is told.
 */
public class CommonRecyclerView extends RecyclerView {
    private LoadMoreListener loadMoreListener;
    private boolean enableAutoLoadMore;

    public CommonRecyclerView(Context context) {
        super(context);
    }

    public CommonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setEnableAutoLoadMore(boolean enableAutoLoadMore) {
        this.enableAutoLoadMore = enableAutoLoadMore;
    }

    /**
     * Adapter position of the last row on screen, or NO_POSITION when none is laid out.
     */
    public int getLastVisiblePosition() {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        return NO_POSITION;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && enableAutoLoadMore && loadMoreListener != null && isAtEnd()) {
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * The last row (the footer, where there is one) is laid out and ends within the list's bottom
     * edge. A footer that is gone still counts: it is a row of no height.
     */
    private boolean isAtEnd() {
        Adapter adapter = getAdapter();
        LayoutManager manager = getLayoutManager();
        if (adapter == null || manager == null || adapter.getItemCount() == 0) {
            return false;
        }
        View last = manager.findViewByPosition(adapter.getItemCount() - 1);
        return last != null && manager.getDecoratedBottom(last) <= getHeight() - getPaddingBottom();
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }
}
