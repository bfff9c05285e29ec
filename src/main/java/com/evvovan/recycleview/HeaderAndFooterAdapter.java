package com.evvovan.recycleview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

/**
 * RecyclerView adapter over a list of items, with an optional header row before them and an optional
 * footer row after them. Once enabled, each of the two rows is a vertical container that holds the
 * views added to it. Item positions passed to the subclass count the header row; getItem and
 * updateChange take the index in the list.
 */
public abstract class HeaderAndFooterAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private List<T> mList;
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private boolean headerEnable;
    private boolean footerEnable;

    public HeaderAndFooterAdapter(List<T> list) {
        mList = list;
    }

    public abstract ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    /**
     * position is the adapter position, header row included.
     */
    public abstract void onBindItemViewHolder(ViewHolder holder, int position, T item);

    public boolean isHeaderViewEnable() {
        return headerEnable;
    }

    public void enableHeaderView() {
        headerEnable = true;
        notifyDataSetChanged();
    }

    /**
     * Adds the view to the header row, which shows once enableHeaderView has run.
     */
    public void addHeaderView(View view) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newContainer(view);
        }
        mHeaderLayout.addView(view);
        notifyDataSetChanged();
    }

    public boolean isFooterViewEnable() {
        return footerEnable;
    }

    public void enableFooterView() {
        footerEnable = true;
        notifyDataSetChanged();
    }

    /**
     * Adds the view to the footer row, which shows once enableFooterView has run.
     */
    public void addFooterView(View view) {
        if (mFooterLayout == null) {
            mFooterLayout = newContainer(view);
        }
        mFooterLayout.addView(view);
        notifyDataSetChanged();
    }

    private LinearLayout newContainer(View view) {
        LinearLayout layout = new LinearLayout(view.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /**
     * 1 while the header row shows, else 0: an item's list index is its position less this.
     */
    protected int getHeaderCount() {
        return headerEnable && mHeaderLayout != null ? 1 : 0;
    }

    private int getFooterCount() {
        return footerEnable && mFooterLayout != null ? 1 : 0;
    }

    public T getItem(int index) {
        return mList.get(index);
    }

    /**
     * Puts item at the list index and redraws its row.
     */
    public void updateChange(T item, int index) {
        mList.set(index, item);
        notifyItemChanged(index + getHeaderCount());
    }

    public void removeAll() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + mList.size() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        }
        if (position >= getHeaderCount() + mList.size()) {
            return TYPE_FOOTER;
        }
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new ViewHolder(detach(mHeaderLayout));
        }
        if (viewType == TYPE_FOOTER) {
            return new ViewHolder(detach(mFooterLayout));
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    /**
     * A header or footer row has a single view; it leaves a RecyclerView that dropped it before
     * it is shown again.
     */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER || type == TYPE_FOOTER) {
            return;
        }
        onBindItemViewHolder(holder, position, mList.get(position - getHeaderCount()));
    }

    /**
     * In a grid the header and footer rows take the whole width.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return type == TYPE_HEADER || type == TYPE_FOOTER ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }
}
