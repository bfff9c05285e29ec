/*
 * Keeps a ViewPager on the same page as the selected tab and decides when the fragments at tabs 1
 * and 2 reload. The first time each of those tabs is selected, its fragment is told to refresh. On
 * later switches into tab 1 or 2 from the other one, the business id stored in preferences is
 * compared with the last one seen, and that fragment is synced only if the id changed. Entries 1
 * and 2 of the fragment array must be MyBaseFragment instances.
 */
package com.kevin.qjzh.smart.adapter;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.kevin.qjzh.smart.fragment.MyBaseFragment;
import com.evvovan.utils.SPUtils;

public class ViewPagerOnTabSelectedListener implements TabLayout.OnTabSelectedListener {

    private ViewPager mViewPager;
    private int lastTab = 0;
    private boolean isRaiderInit = false;
    private boolean isShoppingInit = false;

    private Fragment[] TAB_FRAGMENTS;

    /**
     * Starts at 0, so a stored id of 0 on the first comparison counts as unchanged.
     */
    private int lastBusinessId = 0;

    public ViewPagerOnTabSelectedListener(ViewPager viewPager, Fragment[] tab_fragments) {
        mViewPager = viewPager;
        TAB_FRAGMENTS = tab_fragments;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mViewPager.setCurrentItem(tab.getPosition());
        Log.i("ViewPagerOnTabSelected", "onTabSelected: " + tab.getPosition());

        // A tab's first selection refreshes instead of syncing, and it records that tab as the
        // last one without touching lastBusinessId.
        if (tab.getPosition() == 1 && !isRaiderInit) {
            ((MyBaseFragment) TAB_FRAGMENTS[1]).toRefresh();
            isRaiderInit = true;
            lastTab = 1;
        } else if (tab.getPosition() == 2 && !isShoppingInit) {
            ((MyBaseFragment) TAB_FRAGMENTS[2]).toRefresh();
            isShoppingInit = true;
            lastTab = 2;
        } else {
            // Only tabs 1 and 2 update lastTab, so going 1, 0, 1 still counts as staying on tab 1
            // and skips the business check.
            if (tab.getPosition() == 1 || tab.getPosition() == 2) {
                int currentTab = tab.getPosition();
                if (currentTab != lastTab) {
                    // Reads -1 if no id is stored. For example, on a switch from tab 1 to tab 2
                    // with stored id 5 and lastBusinessId 0, syncBusiness(5) runs.
                    int currentBusinessId = (int) SPUtils.get(mViewPager.getContext(), "business_id", -1);
                    if (currentBusinessId != lastBusinessId) {
                        ((MyBaseFragment) TAB_FRAGMENTS[tab.getPosition()]).syncBusiness(currentBusinessId);
                    }
                    // Updated even when unchanged, so the next switch compares against the id read
                    // just now.
                    lastBusinessId = currentBusinessId;
                }
                lastTab = currentTab;
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
