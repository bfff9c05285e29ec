/*
 * Stand-in for the tyk pull-to-refresh library's BaseViewHolder: a plain RecyclerView.ViewHolder, the base of the
 * holders that MultipleAdapter shows.
 */
package com.pulltorefresh.tyk.library.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
