/*
 * Tests the near Wi-Fi flow opened from the Wi-Fi tab's list. NearWifiSearchActivity finds
 * networks around a located device, shows them on a radar, and hands on to NearWifiActivity's map
 * and list. When nothing is found or the server can't be reached, it offers feedback instead.
 * Graphics run natively on a fixed 360x640dp xhdpi screen, so layouts and the saved screens stay
 * the same from run to run. search sets the device's position and pauses the choreographer before
 * building the search screen; the tests then wait on screens with until and later.
 */
package com.kevin.qjzh.smart;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pelvario.net.NetConstant;
import com.kevin.qjzh.smart.view.SliderUpDownLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The near Wi-Fi search, opened by the map button of the Wi-Fi tab's list, and the map it hands on to.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NearWifiActivityTest extends WifiTest {

    /**
     * Opens the search screen from the map button of the tab's list, the device being at LAT, LNG.
     */
    private NearWifiSearchActivity search(double lat, double lng) {
        openTab();
        // One scan result is reported and time moves on, so the list shows the row whose map
        // button is used below.
        found(network("Home", "0a:00:00:00:00:09", -80));
        later(3000);
        row(1).findViewById(R.id.mapBtn).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        // The position is set after the start intent is captured but before the search screen is
        // built, so the search reads this location.
        locatedAt(lat, lng);
        // The radar turns for as long as the search runs: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true);
        return Robolectric.buildActivity(NearWifiSearchActivity.class, started).setup().get();
    }

    @Test
    public void searchFindsTheNearbyNetworksAndTheMapListsThemAndWalksToOne() throws Exception {
        NearWifiSearchActivity search = search(22.5450, 114.1190);
        RelativeLayout radar = search.findViewById(R.id.scanItemLayout);
        until(search::isFinishing);
        // Once the search has finished, the radar layout holds two children.
        assertEquals(2, radar.getChildCount());
        Intent started = shadowOf(search).getNextStartedActivity();
        assertEquals(NearWifiActivity.class.getName(), started.getComponent().getClassName());

        NearWifiActivity near = Robolectric.buildActivity(NearWifiActivity.class, started).setup().get();
        ListView list = near.findViewById(R.id.near_wifi_map_list);
        until(() -> list.getAdapter().getCount() == 2);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("东门老街12号", text(first, R.id.nearWifi_item_name));
        // The distance is checked only by pattern, three digits starting with 1 and then m, that
        // is 100 to 199 metres, because the exact figure comes from the computed distance.
        assertTrue(text(first, R.id.nearWifi_item_disttanceTxt).matches("1[0-9]{2}m"));
        later(500);
        saveScreen(near, "near_wifi_map");

        // Tapping row 1 opens the info window in the decor view with that network's address,
        // people count and speed. Its navigate button then removes the window and raises no toast.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        later(100);
        assertEquals("东门南路21号", text(near.getWindow().getDecorView(), R.id.map_pop_addressTxt));
        assertEquals("10", text(near.getWindow().getDecorView(), R.id.map_pop_countPeopleTxt));
        assertEquals("300", text(near.getWindow().getDecorView(), R.id.map_pop_netSpeedTxt));
        saveScreen(near, "near_wifi_info");
        near.findViewById(R.id.map_pop_navigateBtn).performClick();
        later(100);
        assertNull(near.findViewById(R.id.map_pop_addressTxt));
        assertNull(ShadowToast.getTextOfLatestToast());
        saveScreen(near, "near_wifi_route");
    }

    @Test
    public void theMapKeepsOneLocationClientWhetherClosedAtOnceOrResumedBeforeAFix() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A map that is opened and closed at once must still release its location client.
        Robolectric.buildActivity(NearWifiActivity.class).setup().pause().stop().destroy();

        ActivityController<NearWifiActivity> near = Robolectric.buildActivity(NearWifiActivity.class).setup();
        // Three pause and resume cycles before any fix must not add listeners: exactly one GPS
        // listener is registered afterwards, and none remain after destroy.
        for (int i = 0; i < 3; i++) {
            later(300);
            near.pause().resume();
        }
        later(300);
        LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        assertEquals(1, shadowOf(locations).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
        near.pause().stop().destroy();
        assertEquals(0, shadowOf(locations).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
    }

    @Test
    public void theClosedListOpensFromWhereItsStripSits() throws Exception {
        NearWifiSearchActivity search = search(22.5450, 114.1190);
        until(search::isFinishing);
        NearWifiActivity near = Robolectric.buildActivity(NearWifiActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        SliderUpDownLayout slider = near.findViewById(R.id.sliderLayout);
        View strip = near.findViewById(R.id.topImg);
        until(() -> slider.getVisibility() == View.VISIBLE);
        later(100);
        // Closed, the slider sits below the top and is only as tall as its strip. A touch on the
        // strip opens it to top 0, and the strip's window position then equals the closed slider's
        // top, so the list opens from where the strip sat.
        int closedTop = slider.getTop();
        assertTrue(closedTop > 0);
        assertEquals(strip.getHeight(), slider.getHeight());

        long now = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        later(100);
        assertEquals(0, slider.getTop());
        int[] at = new int[2];
        strip.getLocationInWindow(at);
        assertEquals(closedTop, at[1]);
    }

    @Test
    public void searchFindingNothingOffersFeedback() throws Exception {
        // At this second position the search returns no networks, so the no-WiFi text and the
        // feedback button appear. Feedback then starts FeedbackActivity and finishes the search.
        NearWifiSearchActivity search = search(23.1291, 113.2644);
        until(() -> search.findViewById(R.id.feedbackBtn).getVisibility() == View.VISIBLE);
        assertEquals("附近暂未找到WiFi", text(search.getWindow().getDecorView(), R.id.findwifistateTxt));
        saveScreen(search, "near_wifi_none");
        search.findViewById(R.id.feedbackBtn).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        assertTrue(search.isFinishing());
    }

    @Test
    public void aSearchThatCannotReachTheServerSaysSoAndOffersFeedback() throws Exception {
        String map = NetConstant.WEB_URL_MAP;
        // Port 1 on loopback refuses connections, so the map request fails. The finally block puts
        // the shared static URL back for the tests that follow.
        NetConstant.WEB_URL_MAP = "http://127.0.0.1:1/";
        try {
            NearWifiSearchActivity search = search(22.5450, 114.1190);
            until(() -> search.findViewById(R.id.feedbackBtn).getVisibility() == View.VISIBLE);
            assertEquals(search.getString(R.string.nearWifiNetError), text(search.getWindow().getDecorView(), R.id.findwifistateTxt));
            // With the error shown, the scanning image is hidden.
            assertEquals(View.INVISIBLE, search.findViewById(R.id.circleScanImg).getVisibility());
        } finally {
            NetConstant.WEB_URL_MAP = map;
        }
    }
}
