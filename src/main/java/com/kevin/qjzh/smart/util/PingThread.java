/*
 * Runs the probe off the calling thread and reports through the given Handler, so a UI-thread
 * handler gets its callbacks on the UI thread. run posts the start callback, calls ping until one
 * try succeeds or the tries run out, and then posts one result callback. ping opens a new
 * connection for each try and disconnects it in its finally block.
 */
package com.kevin.qjzh.smart.util;

import android.os.Handler;
import android.util.Log;

import com.pelrovio.frame.app.Settings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks that the network reaches the internet after a portal login. It fetches the probe address
 * (setting portal_probe_url) without following redirects, up to TIMES tries one INTERVAL apart: a
 * 204, or a 200 whose page carries the "<!--STATUS OK-->" mark, means online; a redirect or a
 * portal page means not yet. The callbacks run on the handler's thread: beforPing first, then
 * pingSuccess or pingFail.
 */
public class PingThread extends Thread {

    private static final String TAG = "PingThread";
    /**
     * A pause happens only between tries, so three tries mean at most two sleeps of INTERVAL, plus
     * each try's connect and read timeouts.
     */
    private static final int TIMES = 3;
    private static final int INTERVAL = 1000;
    private static final int TIMEOUT = 5000;
    private static final String ONLINE_MARK = "<!--STATUS OK-->";

    private Handler handler;
    private PingCallback callback;

    public interface PingCallback {
        void beforPing();

        void pingSuccess();

        void pingFail();
    }

    public PingThread(Handler handler, PingCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.beforPing();
            }
        });
        // The loop ends at the first success, so a probe that succeeds on the first try skips
        // every sleep.
        boolean online = false;
        for (int i = 0; i < TIMES && !online; i++) {
            if (i > 0) {
                try {
                    Thread.sleep(INTERVAL);
                } catch (InterruptedException e) {
                    // An interrupt stops further tries. The result posted is then failure, because
                    // the loop only reaches another sleep while still offline.
                    break;
                }
            }
            online = ping();
        }
        final boolean success = online;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.pingSuccess();
                } else {
                    callback.pingFail();
                }
            }
        });
    }

    private boolean ping() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(Settings.get("portal_probe_url")).openConnection();
            // Redirects are not followed, so a portal's redirect appears as its 3xx code and
            // counts as offline instead of loading the login page.
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setUseCaches(false);
            int code = connection.getResponseCode();
            Log.i(TAG, "ping code " + code);
            if (code == HttpURLConnection.HTTP_NO_CONTENT) {
                return true;
            }
            if (code != HttpURLConnection.HTTP_OK) {
                return false;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            try {
                String line;
                // The page is scanned line by line and the scan stops at the first line holding
                // the mark. The inner finally closes the reader on both return paths.
                while ((line = reader.readLine()) != null) {
                    if (line.contains(ONLINE_MARK)) {
                        return true;
                    }
                }
            } finally {
                reader.close();
            }
            return false;
        } catch (IOException e) {
            Log.w(TAG, "ping failed : " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
