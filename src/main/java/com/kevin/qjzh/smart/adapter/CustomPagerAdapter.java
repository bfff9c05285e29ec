/*
 * Turns a caller's list of views into ViewPager pages: when the pager asks for a page, the view at
 * that index is added to the container and returned as the page's key. The same object comes back
 * to destroyItem to be removed.
 */
package com.kevin.qjzh.smart.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed list of views: page i is the view at index i.
 */
public class CustomPagerAdapter extends PagerAdapter {

    private ArrayList<? extends View> pagerItems;

    public CustomPagerAdapter(ArrayList<? extends View> pagerItems) {
        this.pagerItems = pagerItems;
    }

    @Override
    public int getCount() {
        return pagerItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View item = pagerItems.get(position);
        container.addView(item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
