/*
 * Checks what the application sets up at start. The crash handler is already the default handler;
 * it writes a crash log under external storage and hands each crash on once to the handler that
 * was the default before it. The two keep-live receivers resolve through the package manager.
 */
package com.kevin.qjzh.smart.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import com.evvovan.MyCrashHandler;
import com.kevin.qjzh.smart.AppTest;
import com.pelvario.keeplive.MasterReceiver;
import com.pelvario.keeplive.SlaveReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class AppSmartTest extends AppTest {

    /**
     * The handler that AppSmart registered writes the crash's report and hands the crash on to the
     * handler that was the default before it. A recorder is made that default first, so that the
     * crash has a handler before this one to reach.
     */
    @Test
    public void crashHandlerWritesTheReportAndPassesTheCrashOn() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // The handler is the default before the test touches anything, so the application's start
        // registered it.
        assertSame(MyCrashHandler.getInstance(), before);
        List<Throwable> passedOn = new ArrayList<>();
        // The recorder is made the default first, so the register call below finds it as the
        // handler to pass crashes on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> passedOn.add(ex));
        try {
            MyCrashHandler.getInstance().register(RuntimeEnvironment.getApplication());
            IllegalStateException crash = new IllegalStateException("settings crash 19");
            // Calling uncaughtException directly, in place of throwing, keeps the test thread
            // alive.
            MyCrashHandler.getInstance().uncaughtException(Thread.currentThread(), crash);

            assertEquals(1, passedOn.size());
            assertSame(crash, passedOn.get(0));
            File[] logs = new File(Environment.getExternalStorageDirectory(), "Pelvario_zhcs/CrashLog").listFiles();
            // Exactly one file is expected in the log directory after one crash.
            assertEquals(1, logs.length);
            String prefix = "android_" + Build.MODEL + "_" + Build.PRODUCT + "_1_1.0_";
            // The file name must start with "android_", the device model and product, then
            // "_1_1.0_", and end in 14 digits and ".log".
            assertTrue(logs[0].getName(), logs[0].getName().startsWith(prefix) && logs[0].getName().matches(".*_\\d{14}\\.log"));
            String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
            for (String line : new String[]{"AppPkgName:com.kevin.qjzh.smart", "VersionName:1.0",
                    "Exception message:settings crash 19", "at " + getClass().getName()}) {
                assertTrue(line, log.contains(line));
            }
        } finally {
            // The earlier default is restored, so later tests again see the application's handler.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /**
     * Registered again while it is already the default, as a second start would, the handler still
     * hands the crash on once to the handler before it.
     */
    @Test
    public void crashHandlerRegisteredTwicePassesTheCrashOnOnce() {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> passedOn.add(ex));
        try {
            MyCrashHandler.getInstance().register(RuntimeEnvironment.getApplication());
            // After two registrations, the recorder must hold the crash exactly once.
            MyCrashHandler.getInstance().register(RuntimeEnvironment.getApplication());
            IllegalStateException crash = new IllegalStateException("second start");
            MyCrashHandler.getInstance().uncaughtException(Thread.currentThread(), crash);
            assertEquals(List.of(crash), passedOn);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void keepLiveReceiversAreDeclared() {
        Context app = RuntimeEnvironment.getApplication();
        for (Class<?> receiver : new Class<?>[]{MasterReceiver.class, SlaveReceiver.class}) {
            Intent intent = new Intent().setComponent(new ComponentName(app, receiver));
            // get(0) throws if nothing resolves, so an undeclared receiver fails the test either
            // way.
            assertEquals(receiver.getName(), app.getPackageManager().queryBroadcastReceivers(intent, 0).get(0).activityInfo.name);
        }
    }
}
