/*
 * Tests PlanNavigationActivity as reached from the item list of plan 1. openMap waits for the
 * items, captures the intent of the first item's map button, and builds the map with location
 * permissions granted and a simulated GPS fix. choose taps the info window's navigate button and
 * then one entry of the popup it shows. install adds a package to the shadow package manager so
 * that an external map app counts as installed. The tests check the store shown on the map, the
 * intents sent to the map apps, and the toast shown when an app is missing.
 */
package com.kevin.qjzh.smart;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The map screen of a plan item, opened from the item list of plan 1, and the map apps it hands on to.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlanNavigationActivityTest extends AppTest {

    /**
     * One Robolectric application serves the helpers for permissions, the package manager,
     * location and popups.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens plan 1's items, taps the first item's map button and opens the map with a fix at hand. */
    private PlanNavigationActivity openMap() {
        Intent plan = new Intent(app, PlanItemActivity.class).putExtra("id", "1").putExtra("name", "美食攻略");
        PlanItemActivity items = Robolectric.buildActivity(PlanItemActivity.class, plan).setup().get();
        RecyclerView list = items.findViewById(R.id.commonRecyclerView);
        // Until the items arrive, the list's first row can be its loading footer.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mapBtn) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mapBtn).performClick();
        Intent intent = shadowOf(items).getNextStartedActivity();

        // Permissions and the fix are set before the map is built, so a location is already
        // available when the activity starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5450);
        fix.setLongitude(114.1190);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        PlanNavigationActivity map = Robolectric.buildActivity(PlanNavigationActivity.class, intent).setup().get();
        // Idling runs the work posted during setup before the tests read the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return map;
    }

    /** Taps the info window's navigate button and then the given choice of the popup it opens. */
    private PopupWindow choose(PlanNavigationActivity map, int choice) {
        map.findViewById(R.id.mapPopNavigateBtn).performClick();
        // The popup is read back from the shadow application, because the activity keeps no handle
        // the test can reach.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(choice).performClick();
        return popup;
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void mapShowsTheItemAndBaiduMapNavigatesToIt() throws Exception {
        PlanNavigationActivity map = openMap();
        assertEquals("导航", ((TextView) map.findViewById(R.id.navigateTitle)).getText().toString());
        assertEquals("老街糖水铺", ((TextView) map.findViewById(R.id.mapStoreName)).getText().toString());
        assertEquals("东门老街12号", ((TextView) map.findViewById(R.id.addressText)).getText().toString());
        saveScreen(map, "plan_navigation");

        install("com.baidu.BaiduMap");
        PopupWindow popup = choose(map, R.id.baiduMapText);
        Intent baidu = shadowOf(map).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        // The marker coordinates in the link differ from the simulated fix, and the title and
        // content are the URI-encoded store name and address.
        assertTrue(baidu.getDataString().startsWith("bdapp://map/marker?location=22.5462,114.1201&title="
                + Uri.encode("老街糖水铺") + "&content=" + Uri.encode("东门老街12号") + "&src="));
        // Choosing an entry closes the popup.
        assertFalse(popup.isShowing());
    }

    @Test
    public void aMissingMapAppIsToldAndAnInstalledOneOpens() {
        PlanNavigationActivity map = openMap();
        // Without the Gaode package installed, a toast says it is missing, nothing is started and
        // the popup still closes.
        PopupWindow popup = choose(map, R.id.gaodeMapText);
        assertEquals("未安装高德地图", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(map).getNextStartedActivity());
        assertFalse(popup.isShowing());

        install("com.autonavi.minimap");
        choose(map, R.id.gaodeMapText);
        // Once the package is installed, the same choice starts an intent whose data ends with the
        // encoded address as poiname, the item's coordinates and dev=0.
        assertTrue(shadowOf(map).getNextStartedActivity().getDataString().endsWith("&poiname="
                + Uri.encode("东门老街12号") + "&lat=22.5462&lon=114.1201&dev=0"));
    }
}
