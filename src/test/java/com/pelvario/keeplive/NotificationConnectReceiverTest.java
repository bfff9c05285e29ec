/*
 * Checks the broadcast that posts a notification whose tap opens the home screen. The notification
 * is posted only while the home screen is not open.
 */
package com.pelvario.keeplive;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.kevin.qjzh.smart.AppTest;
import com.kevin.qjzh.smart.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NotificationConnectReceiverTest extends AppTest {

    /**
     * Both fields are read at construction, which happens after the test runner has set up the
     * application.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private void connectBroadcast() {
        // The broadcast is aimed at this package, and the main looper is idled so the receiver has
        // run before anything is asserted.
        app.sendBroadcast(new Intent("notification_connect").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectBroadcastNotifiesOnlyWhileTheLauncherIsNotOpen() {
        connectBroadcast();
        // The notification is looked up under id 101; its content intent must start HomeActivity.
        Notification shown = shadowOf(notifications).getNotification(101);
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), opens.getComponent().getClassName());

        // Cleared first, so the size checks below count only what the later broadcasts post.
        notifications.cancelAll();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        connectBroadcast();
        // While HomeActivity is set up, the broadcast posts nothing.
        assertEquals(0, shadowOf(notifications).size());
        home.pause().stop().destroy();
        connectBroadcast();
        // Once that activity is destroyed, one notification is posted again.
        assertEquals(1, shadowOf(notifications).size());
    }
}
