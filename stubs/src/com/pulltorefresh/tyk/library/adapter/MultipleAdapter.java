/*
 * Stand-in for the tyk pull-to-refresh library's MultipleAdapter: a RecyclerView adapter over a list of items, with
 * row types, holders and binding given by the subclass, and a footer row after the items that shows the load-more
 * state that PtrDefRecyclerView sets.
 */
package com.pulltorefresh.tyk.library.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pulltorefresh.tyk.library.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class MultipleAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int FOOTER_TYPE = Integer.MIN_VALUE;

    private final List<T> data = new ArrayList<>();
    private CharSequence footerText;

    public abstract VH createCustomViewHolder(ViewGroup parent, int viewType);

    public abstract void bindCustomViewHolder(VH holder, T item, int position);

    /**
     * The row type of the item at position. All rows share type 0 unless the subclass says otherwise.
     */
    public int customItemViewType(int position) {
        return 0;
    }

    public List<T> getData() {
        return data;
    }

    public void addAll(Collection<? extends T> items) {
        if (items != null) data.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Text of the footer row shown after the items, or null for none. Set by PtrDefRecyclerView.
     */
    public void setFooterText(CharSequence text) {
        footerText = text;
        notifyDataSetChanged();
    }

    private boolean hasFooter() {
        return footerText != null && !data.isEmpty();
    }

    @Override
    public int getItemCount() {
        return data.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < data.size() ? customItemViewType(position) : FOOTER_TYPE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != FOOTER_TYPE) return createCustomViewHolder(parent, viewType);
        TextView footer = new TextView(parent.getContext());
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        footer.setGravity(Gravity.CENTER);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BaseViewHolder(footer);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < data.size()) {
            bindCustomViewHolder((VH) holder, data.get(position), position);
        } else {
            ((TextView) holder.itemView).setText(footerText);
        }
    }
}
