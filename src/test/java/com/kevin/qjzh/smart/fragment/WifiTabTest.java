/*
 * Exercises the WiFi page of the home screen through the helpers of WifiTest. It covers scan
 * results fed in by found, joining a network, the WiFi-off state, signal readings sent to a proxy
 * delegate, and three portal sign-in flows run against the test server. The list is read through
 * its adapter and reduced to strings by rows(), so one assertion covers headers, numbering, names
 * and signal words. Login outcomes are caught by a receiver that loginReports registers, and they
 * are compared in the order they were sent.
 */
package com.kevin.qjzh.smart.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evvovan.utils.SPUtils;
import com.kevin.qjzh.smart.FeedbackActivity;
import com.kevin.qjzh.smart.LoginActivity;
import com.kevin.qjzh.smart.R;
import com.kevin.qjzh.smart.WifiTest;
import com.kevin.qjzh.smart.app.AppSmart;
import com.pelvario.net.AuthenticationItem;
import com.pelvario.net.NetConstant;
import com.pelvario.net.ShareAuthenticationItem;
import com.pelvario.wifi.WifiManagerInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics and a fixed 360 by 640 dp screen at xhdpi make every run lay the page out at the
 * same size.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WifiTabTest extends WifiTest {

    private ListView list() {
        return tab.findViewById(R.id.sectionListView);
    }

    /**
     * What the list shows: the section headers, and the networks by name and signal.
     */
    private List<String> rows() {
        List<String> shown = new ArrayList<>();
        // Starts at adapter position 1, so position 0 is never included; a row holding a count
        // text is a section header, a visible feedback layout gives its first child's text, a
        // visible level gives number, name and level, and otherwise the name alone is taken, as
        // for other networks.
        for (int i = 1; i < list().getAdapter().getCount(); i++) {
            View row = row(i);
            if (row.findViewById(R.id.scanWifiCountTxt) != null) {
                shown.add(text(row, R.id.scanWifiCountTxt));
            } else if (row.findViewById(R.id.nearWifi_item_feedbackLayout).getVisibility() == View.VISIBLE) {
                ViewGroup feedback = row.findViewById(R.id.nearWifi_item_feedbackLayout);
                shown.add(((TextView) feedback.getChildAt(0)).getText().toString());
            } else if (row.findViewById(R.id.nearWifi_item_levelTxt).getVisibility() == View.VISIBLE) {
                shown.add(text(row, R.id.nearWifi_item_numberTxt) + " " + text(row, R.id.nearWifi_item_name) + " " + text(row, R.id.nearWifi_item_levelTxt));
            } else {
                shown.add(text(row, R.id.nearWifi_item_name));
            }
        }
        return shown;
    }

    /** Whether the view of the given id and each of its parents in the row are visible. */
    private static boolean shows(View row, int id) {
        // Stops at the row without checking the row itself; the id must be inside the row, since a
        // missing view fails on the first check.
        for (View v = row.findViewById(id); v != row; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }

    private void tap(int id) {
        tab.findViewById(id).performClick();
        later(0);
    }

    @Test
    public void scanListsFiveFreeNetworksApartFromTheOthersAndJoinsOne() throws Exception {
        openTab();
        assertEquals("未连接", text(tab, R.id.wifiConnectedStateTxt));
        // Traced against the expected list: eLuoHu-staff shares its access point with eLuoHu(free)
        // and appears in neither section; six names hold a filter string, and the sixth,
        // eLuoHu(free)-6, is left out of both sections; -50 and -60 give one signal word, -70
        // another and -80 a third.
        found(network("eLuoHu(free)", "0a:00:00:00:00:01", -50),
                network("Home", "0a:00:00:00:00:09", -80),
                network("eLuoHu-staff", "0a:00:00:00:00:01", -50),
                network("SZ-WLAN(free)", "0a:00:00:00:00:02", -70),
                network("x-eLuoHu(free)-3", "0a:00:00:00:00:03", -80),
                network("eLuoHu(free)_SZ-WLAN(free)", "0a:00:00:00:00:04", -60),
                network("eLuoHu(free)-5", "0a:00:00:00:00:05", -60),
                network("eLuoHu(free)-6", "0a:00:00:00:00:06", -60));
        later(3000);
        saveScreen(home, "wifi_list");
        // Free: the names holding a filter string (once, whichever they hold), the first five of
        // them; the access points of free networks are no other network.
        assertEquals(Arrays.asList("发现 5 个免费WiFi", "1 eLuoHu(free) 信号强", "2 SZ-WLAN(free) 信号中",
                "3 x-eLuoHu(free)-3 信号弱", "4 eLuoHu(free)_SZ-WLAN(free) 信号强", "5 eLuoHu(free)-5 信号强", "附近其他WiFi", "Home"), rows());
        assertEquals("eLuoHu(free)  1 个免费WiFi可用", text(tab, R.id.wifi_state_messageTxt));
        assertEquals("立即连接", text(tab, R.id.wifiStateBtn));

        // Position 3 is the second free network, since position 0 is skipped and 1 is the header;
        // its click saves a configuration whose SSID is in quotes.
        row(3).performClick();
        List<WifiConfiguration> added = wifiManager().getConfiguredNetworks();
        assertEquals("\"SZ-WLAN(free)\"", added.get(added.size() - 1).SSID);
        // The state button joins the network named in the message, the first free one, not the one
        // clicked last; the button then hides.
        tap(R.id.wifiStateBtn);
        added = wifiManager().getConfiguredNetworks();
        assertEquals("\"eLuoHu(free)\"", added.get(added.size() - 1).SSID);
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.wifiStateBtn).getVisibility());
        assertEquals("正在连接...", text(tab, R.id.wifiConnectedStateTxt));
    }

    @Test
    public void joiningAFreeNetworkAgainKeepsOneSavedEntry() throws Exception {
        openTab();
        found(network("eLuoHu(free)", "0a:00:00:00:00:01", -50));
        later(3000);
        row(2).performClick();
        row(2).performClick();
        // A second click on the same network must reuse the saved entry, leaving a single
        // configuration for that SSID.
        assertEquals(1, wifiManager().getConfiguredNetworks().stream().filter(c -> "\"eLuoHu(free)\"".equals(c.SSID)).count());
    }

    /**
     * The signal readings report the connection as it is at each reading.
     */
    @Test
    public void signalReadingsFollowTheConnection() throws Exception {
        // Readings may be added by one thread while until reads on another; a copy-on-write list
        // allows that without locking.
        List<Integer> read = new CopyOnWriteArrayList<>();
        ((AppSmart) app()).setWifiDelegate((WifiManagerInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WifiManagerInterface.class}, (proxy, method, args) -> {
                    if (method.getName().equals("wifiReadRssi")) read.add((Integer) args[0]);
                    return null;
                }));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setRssi(-45);
        wifi().setConnectionInfo(info);
        ((AppSmart) app()).getWifi7GManager().startReadRssi();
        try {
            until(() -> read.contains(-45));
        } finally {
            // a disconnect ends the readings
            app().sendBroadcast(new Intent("wifi_disconnected").setPackage(app().getPackageName()));
            later(0);
        }
    }

    @Test
    public void wifiTurnedOffIsOfferedToBeTurnedOnAndNoFreeNetworkAsksForFeedback() throws Exception {
        openTab();
        wifiManager().setWifiEnabled(false);
        // The broadcast carries the disabled state to the page, which then offers to turn WiFi on.
        app().sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
        later(0);
        assertEquals("当前WiFi已关闭", text(tab, R.id.wifi_state_messageTxt));
        assertEquals("打开WiFi", text(tab, R.id.wifiStateBtn));
        saveScreen(home, "wifi_closed");

        // Tapping the button turns WiFi back on and shows the progress bar, which is gone once the
        // next scan results have been shown.
        tap(R.id.wifiStateBtn);
        assertTrue(wifiManager().isWifiEnabled());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.progressBar).getVisibility());
        found(network("Home", "0a:00:00:00:00:09", -80));
        later(3000);
        // With no free network, the free section shows a zero count and a feedback row in place of
        // numbered networks.
        assertEquals(Arrays.asList("发现 0 个免费WiFi", "暂未发现免费WiFi，点此反馈", "附近其他WiFi", "Home"), rows());
        assertEquals("附近没有发现免费WiFi", text(tab, R.id.wifi_state_messageTxt));
        assertEquals(View.GONE, tab.findViewById(R.id.progressBar).getVisibility());
        saveScreen(home, "wifi_no_free");
        // drawn into a recycled network row, the feedback row shows none of the network
        View placeholder = list().getAdapter().getView(2, row(4), list());
        assertTrue(shows(placeholder, R.id.nearWifi_item_feedbackLayout));
        for (int id : new int[]{R.id.nearWifi_item_numberTxt, R.id.nearWifi_item_name, R.id.nearWifi_item_levelTxt}) {
            assertFalse(shows(placeholder, id));
        }
        row(2).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * The login screen's reports to the tab, as they are broadcast.
     */
    private List<String> loginReports() {
        // Registered on the application, the receiver sees only broadcasts sent after this call,
        // so it must be set up before the login screen acts; the returned list fills up in arrival
        // order.
        List<String> told = new ArrayList<>();
        IntentFilter filter = new IntentFilter("ping.action");
        filter.addAction("success.action");
        filter.addAction("fail.action");
        app().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.add(intent.getAction());
            }
        }, filter);
        return told;
    }

    private String state() {
        return text(tab, R.id.wifiConnectedStateTxt);
    }

    private int tabShown() {
        return ((ViewPager) home.findViewById(R.id.homeViewPager)).getCurrentItem();
    }

    @Test
    public void signedInTheRedirectPortalLetsTheJoinedFreeNetworkOnline() throws Exception {
        signIn("14000000001");
        openTab();
        found(network("eLuoHu(free)", "0a:00:00:00:00:01", -50));
        later(3000);
        row(2).performClick();
        joined("\"eLuoHu(free)\"");
        later(2000);
        assertEquals("eLuoHu(free)", text(tab, R.id.wifi_state_messageTxt));
        assertEquals("正在连接...", state());
        until(() -> state().equals("连接成功"));
        assertEquals("认证成功，可以上网了", ShadowToast.getTextOfLatestToast());
        // Once the network is online, the home pager has moved to page 1.
        assertEquals(1, tabShown());
        assertEquals(server.baseUrl(), NetConstant.WEB_URL);
        AuthenticationItem item = ShareAuthenticationItem.getInstance(app()).getAuthenticationItem();
        assertEquals("0a:1b:2c:3d:4e:01", item.getWlanapmac());

        // Later, signed out of the app, the portal knows the device and lets it through again.
        server.endPortalSessions(false);
        SPUtils.put(app(), "isLogin", false);
        // Back on page 0, the WiFi page, the same network is joined again while signed out; no
        // login screen is started.
        home.setTabItem(0);
        row(2).performClick();
        assertEquals("正在连接...", state());
        until(() -> state().equals("连接成功"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void notSignedInTheScriptPortalOpensTheLoginWhoseSignInBringsTheNetworkUp() throws Exception {
        server.setPortalMode(StandInServer.PortalMode.SCRIPT);
        // The device is already on the free network when the page opens, so the message names it
        // and the check layout shows; after the delay the page starts the login screen, flagged as
        // coming from the WiFi network.
        onNetwork("\"eLuoHu(free)\"");
        openTab();
        assertEquals("eLuoHu(free)", text(tab, R.id.wifi_state_messageTxt));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.wifi_connected_checkSafeLayout).getVisibility());
        later(1500);
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("is_From_wifi_net", false));

        // Recording starts before the login screen is built, so every report it sends is caught.
        List<String> told = loginReports();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        type(login, R.id.account, "14000000002");
        tap(login, R.id.getVerify);
        // The code is read from the server only after the getVerify tap has asked for one.
        type(login, R.id.pwd, server.smsCode("14000000002"));
        tap(login, R.id.loginBtn);
        until(login::isFinishing);
        assertEquals(Arrays.asList("ping.action", "success.action"), told);
        assertEquals("连接成功", state());
        assertEquals(1, tabShown());
    }

    @Test
    public void anExpiredSignInAtTheWisprPortalFailsLogsOutAndOffersToReconnect() throws Exception {
        server.setPortalMode(StandInServer.PortalMode.WISPR);
        // The app is marked signed in, but the WISPR portal refuses the sign-in: the page shows
        // the failure, starts the login screen and clears the signed-in flag.
        SPUtils.put(app(), "isLogin", true);
        onNetwork("\"SZ-WLAN(free)\"");
        openTab();
        later(1500);
        until(() -> state().equals("认证失败，请稍后再试"));
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertFalse(isLogin());
        // After another 2000 ms, the button offers to reconnect and the state text is hidden.
        later(2000);
        assertEquals("重新连接", text(tab, R.id.wifiStateBtn));
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.wifiConnectedStateTxt).getVisibility());

        // Leaving the login screen tells the tab that the sign-in failed.
        List<String> told = loginReports();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Pressing back without signing in sends only fail.action, and the page shows its failure
        // text again.
        login.onBackPressed();
        later(0);
        assertEquals(Arrays.asList("fail.action"), told);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.wifiConnectedStateTxt).getVisibility());
        assertEquals("认证失败，请稍后再试", state());
        later(2000);
        // The reconnect button starts the join again, putting the state back to connecting.
        tap(R.id.wifiStateBtn);
        assertEquals("正在连接...", state());
    }
}
