/*
 * Checks the my-location screen. Given a location fix before it starts, it tries a reverse geocode
 * and shows a toast when nothing is found. Its top-right button returns RESULT_OK with the
 * latitude, the longitude, the shown address and the path of a PNG snapshot. Before any fix, the
 * same button leaves the screen open.
 */
package com.kevin.qjzh.smart;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WifiToolNearActivityTest extends WifiTest {

    @Test
    public void myLocationSendsBackTheFixTheAddressShownAndASnapshot() throws Exception {
        // The fix and the location permissions are set before the screen is built, so the screen
        // finds a location at start.
        locatedAt(22.5450, 114.1190);
        WifiToolNearActivity tool = Robolectric.buildActivity(WifiToolNearActivity.class, new Intent()).setup().get();
        assertEquals("我的位置", text(tool, R.id.navigateTitle));
        // Robolectric's Geocoder knows no address: the screen says so and keeps its text.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("抱歉，未能找到结果", ShadowToast.getTextOfLatestToast());
        saveScreen(tool, "my_location");

        tool.findViewById(R.id.rightTopTxt).performClick();
        // Finishing waits on the snapshot and background work, so the test runs the clock until
        // the screen finishes.
        until(tool::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(tool).getResultCode());
        Intent result = shadowOf(tool).getResultIntent();
        // 22.5450 comes back as "22.545", the plain string form of the double.
        assertEquals("22.545", result.getStringExtra("lat"));
        assertEquals("114.119", result.getStringExtra("lng"));
        assertEquals(text(tool, R.id.near_map_addressTxt), result.getStringExtra("address"));
        File snapshot = new File(result.getStringExtra("url"));
        // The snapshot is written to share/map.png under the cache directory and must not be
        // empty.
        assertEquals(new File(tool.getCacheDir(), "share/map.png"), snapshot);
        assertTrue(snapshot.length() > 0);
    }

    @Test
    public void myLocationTappedBeforeTheFirstFixWaitsForIt() {
        WifiToolNearActivity tool = Robolectric.buildActivity(WifiToolNearActivity.class, new Intent()).setup().get();
        tool.findViewById(R.id.rightTopTxt).performClick();
        // Even after 1.5 s of main-looper time with no fix, the screen stays open.
        later(1500);
        assertFalse(tool.isFinishing());
    }
}
