package com.pelvario.kevin.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.pelvario.kevin.view.BaseLayout;

import java.util.ArrayList;

/**
 * Pages of the live room's bottom pager: one view per page, in list order.
 */
public class LivePagerAdapter extends PagerAdapter {

    private ArrayList<BaseLayout> pagerItems;

    public LivePagerAdapter(ArrayList<BaseLayout> pagerItems) {
        this.pagerItems = pagerItems;
    }

    @Override
    public int getCount() {
        return pagerItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BaseLayout item = pagerItems.get(position);
        container.addView(item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
