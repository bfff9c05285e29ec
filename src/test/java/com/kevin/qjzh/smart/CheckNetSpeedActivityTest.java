/*
 * Tests the speed test screen reached from the connected tab that WifiTest builds, drawn natively
 * at a fixed size so saveScreen captures a real picture. The two screen tests click the start
 * button, let the download answer in real time with settle(), then advance the clock with later()
 * until the result popup shows. The download source is the speed_test_url property; each test that
 * changes it sets it back to server.speedTestUrl() in finally so later tests are not affected. The
 * last test drives LoadDataTest directly and only waits for its finish callback.
 */
package com.kevin.qjzh.smart;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.kevin.qjzh.download.LoadDataTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CheckNetSpeedActivityTest extends WifiTest {

    @Test
    public void speedTestFromTheConnectedTabShowsTheRateAndSharesItsPicture() throws Exception {
        // The network name is given with quotes, as Android reports SSIDs; the result title must
        // show it without them.
        onNetwork("\"Home\"");
        openTab();
        tab.findViewById(R.id.wifi_connected_checkNetSpeedLayout).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        ActivityController<CheckNetSpeedActivity> controller = Robolectric.buildActivity(CheckNetSpeedActivity.class, started).setup();
        CheckNetSpeedActivity speed = controller.get();
        later(200);
        View start = speed.findViewById(R.id.netSpeedBtn);
        assertEquals("开始测速", ((Button) start).getText().toString());
        start.performClick();
        // The button stays disabled while a test runs and is enabled again once the result is
        // shown.
        assertFalse(start.isEnabled());

        // The download takes its sample within its first second; then the rocket flies its 4 s.
        settle();
        settle();
        for (int i = 0; i < 45; i++) {
            later(100);
        }
        PopupWindow pop = shadowOf(speed.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        View result = pop.getContentView();
        assertEquals("Home", text(result, R.id.pop_netSpeed_TitleTxt));
        // The rate is a number with a unit, e.g. "1.5MB/s".
        assertTrue(text(result, R.id.pop_netSpeed_figureTxt).matches("[0-9.]+[KMG]B/s"));
        assertEquals("100%", text(result, R.id.pop_netSpeed_percentTxt));
        assertEquals(speed.getString(R.string.canWatchVideo), text(result, R.id.pop_netSpeed_messageTxt));
        assertTrue(start.isEnabled());
        later(500);
        saveScreen(speed, "net_speed");

        // Sharing writes the picture under the cache's share folder and hands it to a chooser
        // through the FileProvider; the file name is the URI's last segment.
        result.findViewById(R.id.pop_netSpeed_sharBtn).performClick();
        Intent chooser = shadowOf(speed).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.kevin.qjzh.smart.fileprovider", picture.getAuthority());
        File file = new File(speed.getCacheDir(), "share/" + picture.getLastPathSegment());
        assertTrue(file.length() > 0);

        // Testing again closes the popup and starts a new run, so the button is disabled again.
        result.findViewById(R.id.testAgainBtn).performClick();
        assertFalse(pop.isShowing());
        assertFalse(start.isEnabled());
        controller.pause().stop().destroy();
        // Destroying the activity deletes the shared picture.
        assertFalse(file.exists());
    }

    @Test
    public void aTestThatReceivesNothingSaysTheConnectionOnlyServesChat() throws Exception {
        // A missing file makes the download receive nothing, so the result is 0% and the message
        // for a connection fit only for chat.
        System.setProperty("speed_test_url", server.baseUrl() + "no-such-file");
        try {
            onNetwork("\"Home\"");
            openTab();
            tab.findViewById(R.id.wifi_connected_checkNetSpeedLayout).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            CheckNetSpeedActivity speed = Robolectric.buildActivity(CheckNetSpeedActivity.class, started).setup().get();
            later(200);
            speed.findViewById(R.id.netSpeedBtn).performClick();
            settle();
            for (int i = 0; i < 45; i++) {
                later(100);
            }
            PopupWindow pop = shadowOf(speed.getApplication()).getLatestPopupWindow();
            assertTrue(pop.isShowing());
            assertEquals("0%", text(pop.getContentView(), R.id.pop_netSpeed_percentTxt));
            assertEquals(speed.getString(R.string.onlyChating), text(pop.getContentView(), R.id.pop_netSpeed_messageTxt));
        } finally {
            System.setProperty("speed_test_url", server.speedTestUrl());
        }
    }

    @Test
    public void aDownloadThatFailsOrEndsInTimeEndsItsSampling() throws Exception {
        // Both a download that fails and one that ends early (100000 bytes) must call the finish
        // callback within 5 seconds.
        assertTrue(samplingEnds(server.baseUrl() + "no-such-file"));
        assertTrue(samplingEnds(server.speedTestUrl() + "?bytes=100000"));
    }

    private static boolean samplingEnds(String url) throws InterruptedException {
        System.setProperty("speed_test_url", url);
        CountDownLatch finished = new CountDownLatch(1);
        try {
            LoadDataTest download = new LoadDataTest();
            download.delegate = new LoadDataTest.OnLoadDataTestListener() {
                @Override
                public void onLoadDataUpdataChange(long speed) {
                }

                @Override
                public void onLoadDataUpdataStarted() {
                }

                @Override
                public void onLoadDataUpdataFinished() {
                    finished.countDown();
                }
            };
            download.startDownLoad();
            // await returns false if the finish callback has not run within 5 seconds.
            return finished.await(5, TimeUnit.SECONDS);
        } finally {
            System.setProperty("speed_test_url", server.speedTestUrl());
        }
    }
}
