/*
 * Minimal RecyclerView holder that only keeps the item view it is given.
 */
package com.evvovan.recycleview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
        super(itemView);
    }
}
