package com.kevin.qjzh.smart;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.evvovan.net.frame.RetrofitService;
import com.tencent.TIMLocalChat;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import backend.StandInServer;
import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the stand-in server of stubs/ runs on a free port of this machine, and the
 * app's server settings point at it before the application starts. What the app sends to a live
 * room reaches the room's group of the in-process IM stand-in, as the backend hands it to the IM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = StandInServer.start(0);
            server.setGroupSendListener((room, from, nickname, text) -> {
                TIMLocalChat.setNickName(from, nickname);
                if (text != null) TIMLocalChat.postText(room, from, text);
            });
        }
        // Each Robolectric sandbox (one per graphics mode) has a server of its own: point at this one.
        for (String name : new String[]{"host_url", "host_url_debug", "web_url", "web_url_map", "web_url_weather"}) {
            System.setProperty(name, server.baseUrl());
        }
        System.setProperty("portal_probe_url", server.probeUrl());
        System.setProperty("speed_test_url", server.speedTestUrl());
    }

    /**
     * A fresh client on the stand-in server, so that no session cookie of an earlier test is sent, and ButterKnife's click
     * debounce as in a new process: a click of an earlier test may have left it off.
     */
    @Before
    public void freshClient() throws ReflectiveOperationException {
        goOnline();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Each application start registers the crash handler, which hands a crash on to the handler
     * before it; in one test JVM that would be the handler of the last start.
     */
    @After
    public void dropCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /** Points the app at a closed port of this machine, so that its requests fail to connect. */
    protected static void goOffline() throws IOException {
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("host_url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        RetrofitService.setHostUrl(false);
    }

    protected static void goOnline() {
        System.setProperty("host_url", server.baseUrl());
        RetrofitService.setHostUrl(false);
    }

    /**
     * Runs the main looper until the condition holds, giving the server's answers time to arrive.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the requests in flight come back and be handled.
     */
    protected static void settle() {
        long end = System.currentTimeMillis() + 800;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Writes what the activity's window shows to target/screens/NAME.png.
     */
    protected static File saveScreen(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
