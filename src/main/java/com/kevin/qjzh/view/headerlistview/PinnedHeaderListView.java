package com.kevin.qjzh.view.headerlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView over a SectionedBaseAdapter that keeps the header of the section at the top drawn
 * above the rows; the next section's header pushes it up as it arrives. Touches on the pinned
 * header go to that header view, so its buttons work.
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

    private SectionedBaseAdapter sectionedAdapter;
    private OnScrollListener scrollListener;

    /** The header view drawn on top, built for headerSection; pinnedSection is -1 while none shows. */
    private View pinnedHeader;
    private int headerSection = -1;
    private int pinnedSection = -1;
    private int pinnedOffset = 0;
    private boolean touchOnHeader = false;

    public PinnedHeaderListView(Context context) {
        super(context);
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    /** A data change may change the header's text, so the header is built again. */
    private DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            headerSection = -1;
        }

        @Override
        public void onInvalidated() {
            headerSection = -1;
        }
    };

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (sectionedAdapter != null) {
            sectionedAdapter.unregisterDataSetObserver(observer);
        }
        sectionedAdapter = adapter instanceof SectionedBaseAdapter ? (SectionedBaseAdapter) adapter : null;
        if (sectionedAdapter != null) {
            sectionedAdapter.registerDataSetObserver(observer);
        }
        pinnedHeader = null;
        headerSection = -1;
        pinnedSection = -1;
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        updatePinnedHeader();
    }

    /**
     * Works out which header to pin and how far the following header pushes it up. Nothing is
     * pinned while the list's own header rows (addHeaderView) or the section header itself are at
     * the top.
     */
    private void updatePinnedHeader() {
        pinnedSection = -1;
        if (sectionedAdapter == null || getChildCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        if (first < 0 || first >= sectionedAdapter.getCount()) {
            return;
        }
        View firstChild = getChildAt(0);
        if (sectionedAdapter.isSectionHeader(first) && firstChild.getTop() >= 0) {
            return;
        }
        int section = sectionedAdapter.getSectionForPosition(first);
        if (section < 0) {
            return;
        }
        if (pinnedHeader == null || headerSection != section) {
            pinnedHeader = sectionedAdapter.getSectionHeaderView(section, pinnedHeader, this);
            headerSection = section;
        }
        View header = pinnedHeader;
        measureHeader(header);
        pinnedSection = section;
        pinnedOffset = 0;
        if (getChildCount() > 1 && sectionedAdapter.isSectionHeader(first + 1)) {
            int nextTop = getChildAt(1).getTop();
            if (nextTop < header.getMeasuredHeight()) {
                pinnedOffset = nextTop - header.getMeasuredHeight();
            }
        }
    }

    private void measureHeader(View header) {
        int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(),
                MeasureSpec.EXACTLY);
        int heightSpec;
        if (header.getLayoutParams() != null && header.getLayoutParams().height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(header.getLayoutParams().height, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        header.measure(widthSpec, heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedSection < 0 || pinnedHeader == null) {
            return;
        }
        int saved = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
        canvas.clipRect(0, 0, pinnedHeader.getMeasuredWidth(), pinnedHeader.getMeasuredHeight());
        pinnedHeader.draw(canvas);
        canvas.restoreToCount(saved);
    }

    /**
     * A touch that starts on the pinned header belongs to it: on release, the clickable view of
     * the header under the finger is clicked (the header is drawn, not attached, so it cannot
     * take the touch itself).
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int top = getPaddingTop() + pinnedOffset;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchOnHeader = pinnedSection >= 0 && pinnedHeader != null
                    && ev.getY() >= top && ev.getY() < top + pinnedHeader.getMeasuredHeight();
        }
        if (touchOnHeader) {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                View clicked = findClickable(pinnedHeader, (int) ev.getX() - getPaddingLeft(), (int) ev.getY() - top);
                if (clicked != null) {
                    clicked.performClick();
                }
            }
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                touchOnHeader = false;
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The deepest visible clickable view at (x, y), given in view's own coordinates.
     */
    private View findClickable(View view, int x, int y) {
        if (view.getVisibility() != VISIBLE || x < 0 || y < 0 || x >= view.getWidth() || y >= view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                View found = findClickable(child, x - child.getLeft(), y - child.getTop());
                if (found != null) {
                    return found;
                }
            }
        }
        return view.isClickable() ? view : null;
    }
}
