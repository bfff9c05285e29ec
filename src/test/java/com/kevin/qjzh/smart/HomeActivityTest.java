/*
 * Checks HomeActivity's tabs and its static homeActivity reference. The launcher builds a
 * four-page pager tied to a tab layout, and both setTabItem and the set_tab_number extra select a
 * tab and its page together. The static field points at the live activity from setup until destroy
 * clears it.
 */
package com.kevin.qjzh.smart;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.kevin.qjzh.smart.fragment.RaidersFragment;
import com.kevin.qjzh.smart.fragment.SetFragment;
import com.kevin.qjzh.smart.fragment.ShoppingFragment;
import com.kevin.qjzh.smart.fragment.WIFI_fragment2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends AppTest {

    @Test
    public void launcherShowsFourTabsAndSwitchesThem() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // Other screens can reach home through this static field, so setup must set it.
        assertSame(home, HomeActivity.homeActivity);

        TabLayout tabs = home.findViewById(R.id.homeTabLayout);
        ViewPager pager = home.findViewById(R.id.homeViewPager);
        assertEquals(4, tabs.getTabCount());
        // instantiateItem returns the fragment held at each position, which pins down the order of
        // the four pages.
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof WIFI_fragment2);
        assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof RaidersFragment);
        assertTrue(pager.getAdapter().instantiateItem(pager, 2) instanceof ShoppingFragment);
        assertTrue(pager.getAdapter().instantiateItem(pager, 3) instanceof SetFragment);

        // setTabItem has to move both the tab selection and the pager, so the two are asserted
        // together.
        home.setTabItem(2);
        assertEquals(2, tabs.getSelectedTabPosition());
        assertEquals(2, pager.getCurrentItem());

        // The call starts CheckSafeActivity directly.
        home.startCheckSafeActivity();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(CheckSafeActivity.class.getName(), started.getComponent().getClassName());

        // The full teardown checks that destroy clears the static reference, so no destroyed
        // activity stays reachable through it.
        controller.pause().stop().destroy();
        assertNull(HomeActivity.homeActivity);
    }

    @Test
    public void tabNumberExtraSelectsTheShoppingTab() {
        // Position 2 is the ShoppingFragment page in the order asserted above.
        Intent intent = new Intent().putExtra("set_tab_number", 2);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        assertEquals(2, ((TabLayout) home.findViewById(R.id.homeTabLayout)).getSelectedTabPosition());
        assertEquals(2, ((ViewPager) home.findViewById(R.id.homeViewPager)).getCurrentItem());
    }
}
