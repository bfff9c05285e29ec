/*
 * Runs the safety check reached from the connected tab with the Choreographer paused, so its
 * swinging circles only move as later() advances the clock. Rows are added as the clock runs: five
 * after 4.1 s, all nine after 9.6 s, when the verdict appears and the button turns to its re-check
 * text. Clicking it clears the rows, resets the percent to 0, and the nine checks run again in
 * about 9.5 s.
 */
package com.kevin.qjzh.smart;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CheckSafeActivityTest extends WifiTest {

    @Test
    public void safetyCheckFromTheConnectedTabRunsItsNineChecksAndRunsThemAgain() throws Exception {
        onNetwork("\"Home\"");
        openTab();
        assertEquals("已连接", text(tab, R.id.wifiConnectedStateTxt));
        tab.findViewById(R.id.wifi_connected_checkSafeLayout).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(CheckSafeActivity.class.getName(), started.getComponent().getClassName());

        // The circles swing for as long as the check runs: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true);
        CheckSafeActivity safe = Robolectric.buildActivity(CheckSafeActivity.class, started).setup().get();
        LinearLayout items = safe.findViewById(R.id.scrollContentLayout);
        Button again = safe.findViewById(R.id.againCheckSafeBtn);
        View verdict = safe.findViewById(R.id.checkSafeStateTxt);
        assertFalse(again.isEnabled());
        assertEquals("正在检测…", again.getText().toString());
        later(4100);
        assertEquals(5, items.getChildCount());
        assertEquals(View.INVISIBLE, verdict.getVisibility());
        later(5500);
        assertEquals(9, items.getChildCount());
        // The ninth row's second child holds the check's title, here the check for phishing WiFi.
        assertEquals("检测钓鱼WiFi", ((TextView) ((ViewGroup) items.getChildAt(8)).getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, verdict.getVisibility());
        assertTrue(again.isEnabled());
        assertEquals("重新检测", again.getText().toString());
        later(500);
        saveScreen(safe, "check_safe");

        // A new run clears every row and hides the verdict until the checks end again.
        again.performClick();
        assertEquals(0, items.getChildCount());
        assertEquals("0", text(safe.getWindow().getDecorView(), R.id.percentTxt));
        assertFalse(again.isEnabled());
        assertEquals(View.INVISIBLE, verdict.getVisibility());
        later(9500);
        assertEquals(9, items.getChildCount());
        assertTrue(again.isEnabled());
    }
}
