package com.evvovan.recycleview;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Spaces the cells of a grid or the rows of a vertical list, with spacing chosen per view type. Rows of a type with no
 * props get none. Within a grid row the horizontal space is shared so that every cell keeps the
 * same width.
 */
public class SCommonItemDecoration extends RecyclerView.ItemDecoration {
    private SparseArray<ItemDecorationProps> mPropMap;

    public SCommonItemDecoration(SparseArray<ItemDecorationProps> propMap) {
        mPropMap = propMap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || parent.getAdapter() == null) {
            return;
        }
        ItemDecorationProps props = mPropMap.get(parent.getAdapter().getItemViewType(position));
        if (props == null) {
            return;
        }
        int spanCount = 1;
        int spanIndex = 0;
        int row = position;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) manager;
            spanCount = gridManager.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = gridManager.getSpanSizeLookup();
            spanIndex = lookup.getSpanIndex(position, spanCount);
            row = lookup.getSpanGroupIndex(position, spanCount);
        }
        int h = props.horizontalSpace;
        int v = props.verticalSpace;
        if (props.hasVerticalEdge) {
            outRect.left = h - spanIndex * h / spanCount;
            outRect.right = (spanIndex + 1) * h / spanCount;
        } else {
            outRect.left = spanIndex * h / spanCount;
            outRect.right = h - (spanIndex + 1) * h / spanCount;
        }
        if (props.hasHorizontalEdge) {
            outRect.top = row == 0 ? v : 0;
            outRect.bottom = v;
        } else {
            outRect.top = row > 0 ? v : 0;
        }
    }

    /**
     * Spacing of one view type: horizontal space between cells, vertical space between rows, and
     * whether the same space also runs along the left and right edges (hasVerticalEdge) and along
     * the top and bottom (hasHorizontalEdge).
     */
    public static class ItemDecorationProps {
        private int horizontalSpace;
        private int verticalSpace;
        private boolean hasVerticalEdge;
        private boolean hasHorizontalEdge;

        public ItemDecorationProps(int horizontalSpace, int verticalSpace, boolean hasVerticalEdge, boolean hasHorizontalEdge) {
            this.horizontalSpace = horizontalSpace;
            this.verticalSpace = verticalSpace;
            this.hasVerticalEdge = hasVerticalEdge;
            this.hasHorizontalEdge = hasHorizontalEdge;
        }
    }
}
