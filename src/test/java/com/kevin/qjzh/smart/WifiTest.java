package com.kevin.qjzh.smart;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrovio.frame.utils.WifiControl;
import com.pelvario.wifi.Wifi7GManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import backend.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the Wi-Fi screens' tests share: the Wi-Fi device is Robolectric's shadow, whose changes a
 * test makes and then tells as the system would, by its broadcast; the portal has let no one
 * through yet; the Wi-Fi singletons, kept in static fields, are made anew with each test's
 * application.
 */
public abstract class WifiTest extends AccountTest {

    protected HomeActivity home;
    /**
     * The view of the launcher's Wi-Fi tab.
     */
    protected View tab;

    @Before
    public void freshWifi() throws Exception {
        forgetSingletons();
        server.setPortalMode(StandInServer.PortalMode.REDIRECT);
        server.endPortalSessions(true);
    }

    @After
    public void stopWifi() throws Exception {
        forgetSingletons();
        ShadowChoreographer.setPaused(false);
    }

    private static void forgetSingletons() throws Exception {
        Field manager = Wifi7GManager.class.getDeclaredField("wifi7GManager");
        manager.setAccessible(true);
        if (manager.get(null) != null) {
            ((Wifi7GManager) manager.get(null)).stopScanWifiTimer();
        }
        manager.set(null, null);
        Field control = WifiControl.class.getDeclaredField("instance");
        control.setAccessible(true);
        control.set(null, null);
    }

    protected void openTab() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.homeViewPager);
        tab = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
    }

    /**
     * Row POSITION of the tab's network list as its adapter makes it (0 is the list's 1-px header,
     * 1 the free networks' header).
     */
    protected View row(int position) {
        ListView list = tab.findViewById(R.id.sectionListView);
        return list.getAdapter().getView(position, null, list);
    }

    protected static WifiManager wifiManager() {
        return (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
    }

    protected static ShadowWifiManager wifi() {
        return shadowOf(wifiManager());
    }

    protected static ScanResult network(String ssid, String bssid, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.level = level;
        result.capabilities = "[ESS]";
        return result;
    }

    /**
     * A scan of the device finds these networks.
     */
    protected static void found(ScanResult... results) {
        wifi().setScanResults(Arrays.asList(results));
        app().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The device is on the network SSID (without telling anyone).
     */
    protected static void onNetwork(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID("0a:1b:2c:3d:4e:01");
        wifi().setConnectionInfo(info);
    }

    /**
     * The device joins the network SSID and the system tells so.
     */
    protected static void joined(String ssid) {
        onNetwork(ssid);
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        app().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets MS of the main looper's time pass.
     */
    protected static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The device's location is this fix, and the app may read it.
     */
    protected static void locatedAt(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /**
     * Runs the main looper, its clock and the threads of the app until the condition holds.
     */
    protected static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            later(50);
            Thread.sleep(20);
        }
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
