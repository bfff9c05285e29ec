/*
 * Checks the install report that the application sends when it starts: its fields, that it goes
 * only once, and what stops it from going again. Each application start gets its own phone number
 * from PhoneApp, and the tests keep only the server's reports whose decrypted JSON carries that
 * number. Each test first waits for the report from its own start. It then clears the stored
 * "install" flag, the marker file on external storage, or Bluetooth support, and builds InstallSys
 * again to see whether a second report is sent.
 */
package com.kevin.qjzh.smart.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.evvovan.utils.SPUtils;
import com.kevin.qjzh.smart.AppTest;
import com.kevin.qjzh.smart.app.AppSmart;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The install report that the application's start sends. Each start here has its own phone number,
 * so that a test finds its own reports among all that the server kept.
 */
@Config(application = InstallSysTest.PhoneApp.class)
public class InstallSysTest extends AppTest {

    /**
     * Application used for every test in this class; it gives the telephony shadow a new line
     * number before the real start runs.
     */
    public static class PhoneApp extends AppSmart {
        /**
         * Counts application starts in this JVM, so each start's number differs from the one
         * before it.
         */
        static int starts;

        @Override
        public void onCreate() {
            TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // Pre-incrementing before use means the first start sets "+86" + 19000000101, and the
            // next sets ...102; the number must be set before super.onCreate(), because that call
            // starts the install report.
            shadowOf(telephony).setLine1Number("+86" + (19000000100L + ++starts));
            super.onCreate();
        }
    }

    private static String phone() {
        // Gives the current start's number without the "+86" prefix: after one start,
        // "19000000101".
        return "" + (19000000100L + PhoneApp.starts);
    }

    /**
     * The reports the server received from this start, as the JSON that was encrypted.
     */
    private static List<JSONObject> reports() throws Exception {
        // Decrypts each stored report with a fixed AES key in ECB mode with PKCS5 padding; the
        // server keeps the reports as Base64 text.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8), "AES"));
        List<JSONObject> mine = new ArrayList<>();
        for (String data : server.installReports()) {
            JSONObject report = new JSONObject(new String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8));
            // Reports from earlier starts carry other numbers, so they are left out and counts
            // here stay per test.
            if (phone().equals(report.optString("phone"))) {
                mine.add(report);
            }
        }
        return mine;
    }

    /**
     * Wraps the checked exceptions of reports() in an AssertionError, so the count can be polled
     * from a lambda and a bad report still fails the test.
     */
    private static int count() {
        try {
            return reports().size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void startSendsTheInstallReportOnce() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The report is sent from the application's start, so the test waits for it rather than
        // sending it.
        waitFor(() -> count() == 1);
        JSONObject sent = reports().get(0);
        assertEquals("android", sent.getString("platform"));
        assertEquals("1.0", sent.getString("version"));
        assertEquals("install", sent.getString("type"));
        assertEquals(Build.MODEL, sent.getString("model"));
        assertEquals("android " + Build.VERSION.RELEASE, sent.getString("os"));
        assertTrue(sent.has("name") && sent.has("mac"));
        // After sending, the stored "install" flag holds "install"; this is the flag the later
        // tests clear.
        assertEquals("install", SPUtils.get(app, "install", ""));

        new InstallSys(app);
        // settle() gives a second send time to reach the server; a count of 1 then shows it did
        // not happen.
        settle();
        assertEquals(1, count());
    }

    /**
     * The marker file on external storage alone stops the report; without flag and file it goes again.
     */
    @Test
    public void markerFileKeepsTheReportFromGoingAgain() {
        Context app = RuntimeEnvironment.getApplication();
        waitFor(() -> count() == 1);
        // The marker lives under external storage at Example_zhcs/install, and the first report
        // creates it.
        File marker = new File(Environment.getExternalStorageDirectory(), "Example_zhcs/install");
        assertTrue(marker.exists());

        // With only the preference flag cleared, the surviving marker file still prevents a
        // report.
        SPUtils.put(app, "install", "");
        new InstallSys(app);
        settle();
        assertEquals(1, count());

        SPUtils.put(app, "install", "");
        assertTrue(marker.delete());
        new InstallSys(app);
        // With flag and file both gone, a second report goes out; it recreates the marker file and
        // sets the flag again.
        waitFor(() -> count() == 2);
        assertTrue(marker.exists());
        assertEquals("install", SPUtils.get(app, "install", ""));
    }

    /**
     * A device without Bluetooth sends its first report too, without a device name.
     */
    @Test
    public void aDeviceWithoutBluetoothSendsTheReport() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        waitFor(() -> count() == 1);
        // Bluetooth is turned off only after the first report, so that report keeps its name; the
        // second one lacks "name".
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        SPUtils.put(app, "install", "");
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Example_zhcs/install").delete());
        new InstallSys(app);
        waitFor(() -> count() == 2);
        assertFalse(reports().get(1).has("name"));
    }
}
