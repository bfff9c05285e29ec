/*
 * Checks how the notification receiver turns a payload into a live room. It sends the receiver's
 * broadcast with and without a "playloadData" extra, then reads what activities were started. When
 * the home screen is running, the receiver starts the shopping tab and the room itself. When it is
 * not, it starts the home screen with the payload, and the home screen then opens the room.
 */
package com.pelvario.keeplive;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.kevin.qjzh.smart.AppTest;
import com.kevin.qjzh.smart.HomeActivity;
import com.kevin.qjzh.smart.service.bean.PlayloadData;
import com.pelvario.kevin.play.PlayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A notification's payload leads into its live room, whether or not the app's home screen runs.
 */
public class NotificationReceiverTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void whileHomeRunsTheRoomOpensOverTheShoppingTab() {
        // The home screen's own setup may start activities; those are cleared so only the
        // receiver's starts are read below.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(app).clearNextStartedActivities();

        notify(new Intent(app, NotificationReceiver.class));
        // A broadcast without a payload starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        notify(new Intent(app, NotificationReceiver.class).putExtra("playloadData", payload()));
        // The latest start comes first: the room, on top of the shopping tab.
        Intent room = shadowOf(app).getNextStartedActivity();
        // The room number reaches PlayActivity as the string "101", although the payload holds the
        // integer 101.
        assertEquals(PlayActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("101", room.getStringExtra("roomNumber"));
        Intent tab = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), tab.getComponent().getClassName());
        // Only the NEW_TASK bit is compared, so any other flags on the tab intent do not matter.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, tab.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // Tab number 2 is the shopping tab that the room opens over.
        assertEquals(2, tab.getIntExtra("set_tab_number", 0));
        // Exactly two starts: the room and the tab.
        assertNull(shadowOf(app).getNextStartedActivity());
        home.pause().stop().destroy();
    }

    @Test
    public void otherwiseTheLauncherGetsThePayloadAndOpensTheRoom() {
        notify(new Intent(app, NotificationReceiver.class).putExtra("playloadData", payload()));
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        // The launcher intent carries the whole PlayloadData as a Serializable, with its value
        // still 101.
        assertEquals(101, ((PlayloadData) launch.getSerializableExtra("playloadData")).getValue());

        // Setting up the home screen with that launch intent makes it start the room itself.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        Intent room = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("101", room.getStringExtra("roomNumber"));
    }

    private void notify(Intent intent) {
        // The main looper is idled so the receiver has run before any started activity is read.
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PlayloadData payload() {
        // Built through Gson from JSON, the same way a pushed payload is read, with value 101.
        return new Gson().fromJson("{\"value\":101}", PlayloadData.class);
    }
}
