package com.pelvario.kevin.adapter;

import com.kevin.qjzh.smart.adapter.CustomPagerAdapter;
import com.pelvario.kevin.view.BaseLayout;

import java.util.ArrayList;

/**
 * Pages of the live room's bottom pager: one view per page, in list order.
 */
public class LivePagerAdapter extends CustomPagerAdapter {

    public LivePagerAdapter(ArrayList<BaseLayout> pagerItems) {
        super(pagerItems);
    }
}
