/*
 * Checks the notification settings screen. Its content layout holds three rows, each with a
 * SwitchView. A tap toggles a switch and stores its state as a boolean under the row index ("0",
 * "1", "2") in the "SetNotificationActivity" preferences. A new screen reads those values back. A
 * cancelled touch changes nothing, and a switch laid out again at a new size draws at that size.
 * The third row also opens an update prompt, which either button closes.
 */
package com.kevin.qjzh.smart;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kevin.qjzh.smart.view.SetINotificationtemView;
import com.kevin.qjzh.smart.view.SwitchView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SetNotificationActivityTest extends AppTest {

    /**
     * The row index is the child index in the content layout; each child is a
     * SetINotificationtemView whose switchView field is returned.
     */
    private static SwitchView switchOf(SetNotificationActivity screen, int row) {
        LinearLayout rows = screen.findViewById(R.id.contentLayout);
        return ((SetINotificationtemView) rows.getChildAt(row)).switchView;
    }

    private static void touch(SwitchView view) {
        // DOWN and UP at the same time and at the same point make a tap. Idling the main looper
        // runs any work posted by the switch, such as storing the state or showing the prompt,
        // before the test asserts.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchesAreStoredAndReadBack() {
        SetNotificationActivity screen = Robolectric.buildActivity(SetNotificationActivity.class).setup().get();
        // Every row starts off, since nothing has been stored in a fresh application.
        assertEquals(3, ((LinearLayout) screen.findViewById(R.id.contentLayout)).getChildCount());
        for (int row = 0; row < 3; row++) {
            assertEquals(SwitchView.STATE_SWITCH_OFF, switchOf(screen, row).getState());
        }

        touch(switchOf(screen, 0));
        touch(switchOf(screen, 1));
        assertEquals(SwitchView.STATE_SWITCH_ON, switchOf(screen, 0).getState());
        // Rows 0 and 1 open no popup; only row 2 is expected to open one.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        SharedPreferences stored = screen.getSharedPreferences("SetNotificationActivity", Context.MODE_PRIVATE);
        assertTrue(stored.getBoolean("0", false));
        assertTrue(stored.getBoolean("1", false));

        // A second screen must take its states from the stored values: rows 0 and 1 on, row 2
        // never touched and off.
        SetNotificationActivity again = Robolectric.buildActivity(SetNotificationActivity.class).setup().get();
        assertEquals(SwitchView.STATE_SWITCH_ON, switchOf(again, 0).getState());
        assertEquals(SwitchView.STATE_SWITCH_ON, switchOf(again, 1).getState());
        assertEquals(SwitchView.STATE_SWITCH_OFF, switchOf(again, 2).getState());

        touch(switchOf(again, 1));
        // The default here is true, so the check fails both when the key is missing and when it
        // still holds true.
        assertFalse(stored.getBoolean("1", true));
        assertEquals(SwitchView.STATE_SWITCH_OFF, switchOf(Robolectric.buildActivity(SetNotificationActivity.class).setup().get(), 1).getState());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCancelledTouchKeepsTheStateAndANewSizeRedrawsTheTrack() {
        // Native graphics mode lets draw() write real pixels, which the second half of this test
        // reads.
        SetNotificationActivity screen = Robolectric.buildActivity(SetNotificationActivity.class).setup().get();
        SwitchView view = switchOf(screen, 0);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // CANCEL in place of UP must neither toggle the switch nor store anything.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SwitchView.STATE_SWITCH_OFF, view.getState());
        assertFalse(screen.getSharedPreferences("SetNotificationActivity", Context.MODE_PRIVATE).getBoolean("0", false));

        // Laid out again at twice its size: near the top left corner lies only the old, smaller track.
        assertEquals(50, view.getWidth());
        // The view goes from 50 px wide to 100 by 65, the size of the bitmap below.
        view.layout(0, 0, 100, 65);
        Bitmap bitmap = Bitmap.createBitmap(100, 65, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // In ARGB_8888, 0 is a fully transparent pixel, and 0xffffffff is opaque white.
        assertEquals(0, bitmap.getPixel(6, 6));
        assertEquals(0xffffffff, bitmap.getPixel(80, 30));
    }

    @Test
    public void updateRowOpensTheUpdatePromptThatEitherButtonCloses() {
        SetNotificationActivity screen = Robolectric.buildActivity(SetNotificationActivity.class).setup().get();
        // The update row stores its state like the other rows and also shows a popup.
        touch(switchOf(screen, 2));
        PopupWindow prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(prompt.isShowing());
        assertEquals("版本更新", ((TextView) prompt.getContentView().findViewById(R.id.titleTxt)).getText().toString());
        assertTrue(screen.getSharedPreferences("SetNotificationActivity", Context.MODE_PRIVATE).getBoolean("2", false));
        prompt.getContentView().findViewById(R.id.okBtn).performClick();
        assertFalse(prompt.isShowing());

        // On a fresh screen, row 2 now starts on from the stored value, so this tap turns it off;
        // the prompt opens in this direction too.
        touch(switchOf(Robolectric.buildActivity(SetNotificationActivity.class).setup().get(), 2));
        PopupWindow again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(again.isShowing());
        again.getContentView().findViewById(R.id.cancelBtn).performClick();
        assertFalse(again.isShowing());
    }
}
