package com.kevin.qjzh.smart.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;

/**
 * A ViewPager for use inside a ScrollView: it takes the height of the page shown. Each page
 * reports the height of its content with addHeight; until a page has reported one, the pager takes
 * the height of its tallest child.
 */
public class CustomViewPager extends ViewPager {

    private SparseIntArray heights = new SparseIntArray();
    private int currentHeight = 0;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Records the content height of the page at position; the pager resizes at once when that page
     * is shown.
     */
    public void addHeight(int position, int height) {
        heights.put(position, height);
        if (position == getCurrentItem()) {
            resetHeight(position);
        }
    }

    /**
     * Takes the height recorded for the page at position.
     */
    public void resetHeight(int position) {
        currentHeight = heights.get(position, 0);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = currentHeight;
        if (height <= 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
