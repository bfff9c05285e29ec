/*
 * Builds the four-tab home screen and routes incoming intents. onCreate puts the fragments into a
 * pager adapter in the same order as TAB_TITLES. It then adds one tab per title and links tabs and
 * pager both ways. handleIntent runs for the first intent and for every new one. It can select a
 * tab and open PlayActivity for a push payload. The static homeActivity exposes the live instance
 * to other code between onCreate and onDestroy.
 */
package com.kevin.qjzh.smart;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.kevin.qjzh.smart.adapter.ViewPagerAdapter;
import com.kevin.qjzh.smart.adapter.ViewPagerOnTabSelectedListener;
import com.kevin.qjzh.smart.fragment.RaidersFragment;
import com.kevin.qjzh.smart.fragment.SetFragment;
import com.kevin.qjzh.smart.fragment.ShoppingFragment;
import com.kevin.qjzh.smart.fragment.WIFI_fragment2;
import com.kevin.qjzh.smart.service.bean.PlayloadData;
import com.pelvario.kevin.play.PlayActivity;

import java.util.Arrays;

/**
 * The launcher: four tabs, Wi-Fi, guide, shopping and settings. A push payload in the intent opens
 * its live room.
 */
public class HomeActivity extends BaseAppCompatActivity {

    /**
     * This is set in onCreate and reset to null in onDestroy, so callers must check for null.
     */
    public static HomeActivity homeActivity;

    private static final String[] TAB_TITLES = {"WiFi", "攻略", "逛街", "设置"};

    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        homeActivity = this;

        Fragment[] fragments = {new WIFI_fragment2(), new RaidersFragment(), new ShoppingFragment(), new SetFragment()};
        ViewPager viewPager = (ViewPager) findViewById(R.id.homeViewPager);
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setItems(Arrays.asList(fragments), Arrays.asList(TAB_TITLES));
        // A limit of 3 keeps all four pages alive next to any selected page.
        viewPager.setOffscreenPageLimit(fragments.length - 1);
        viewPager.setAdapter(pagerAdapter);

        tabLayout = (TabLayout) findViewById(R.id.homeTabLayout);
        // Tabs are added in the same order as the fragments, so tab index i matches page i.
        for (String title : TAB_TITLES) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        // Tab selection drives the pager, and page swipes update the tab through the second
        // listener.
        tabLayout.addOnTabSelectedListener(new ViewPagerOnTabSelectedListener(viewPager, fragments));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the launching one.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent.hasExtra("set_tab_number")) {
            // A missing number defaults to tab 0. setTabItem throws for a position outside 0 to 3,
            // because getTabAt returns null.
            setTabItem(intent.getIntExtra("set_tab_number", 0));
        }
        PlayloadData data = (PlayloadData) intent.getSerializableExtra("playloadData");
        if (data != null) {
            Intent playIntent = new Intent(this, PlayActivity.class);
            // The room number is passed as text. For example, a value of 12 becomes "12".
            playIntent.putExtra("roomNumber", data.getValue() + "");
            startActivity(playIntent);
        }
    }

    public void setTabItem(int position) {
        tabLayout.getTabAt(position).select();
    }

    public void startCheckSafeActivity() {
        startActivity(new Intent(this, CheckSafeActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static reference is cleared so it does not keep the destroyed activity.
        homeActivity = null;
    }
}
