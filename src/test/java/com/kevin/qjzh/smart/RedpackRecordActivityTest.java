/*
 * Checks the red-packet record screen: logged out, it shows a toast, starts the login screen and
 * finishes. Signed in, the account collects one packet through the API, and the screen shows that
 * packet's value as the total and as a single row. Tapping the subtitle then opens the note
 * screen.
 */
package com.kevin.qjzh.smart;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evvovan.net.frame.RetrofitService;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RedpackRecordActivityTest extends AccountTest {

    @Test
    public void asksForLoginWhenLoggedOut() {
        RedpackRecordActivity records = Robolectric.buildActivity(RedpackRecordActivity.class).setup().get();
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(records).getNextStartedActivity().getComponent().getClassName());
        assertTrue(records.isFinishing());
    }

    @Test
    public void showsTheSumAndTheRecordsAndOpensTheNote() throws Exception {
        // The same number is passed to the collect calls below, so the packet is recorded for the
        // account that the screen reads.
        signIn("15400000001");
        // Other tests of the run may have emptied the cast's packet: the article's is the spare.
        String from = "老街糖水铺";
        // execute() runs the call synchronously, so the JSON reply is in hand before the screen is
        // built; its "status" flag tells whether a packet was won.
        String reply = RetrofitService.iPelvaRioApi.collect("101", "15400000001").execute().body();
        if (!new JSONObject(reply).getBoolean("status")) {
            // from must name the source shown in the row, so it is switched together with the call
            // that is made.
            from = "东门老街十大必吃小吃";
            reply = RetrofitService.iPelvaRioApi.articleCollect(201, "15400000001").execute().body();
        }
        JSONObject collected = new JSONObject(reply);
        assertTrue(reply, collected.getBoolean("status"));
        // The value is taken as the server's string and shown unchanged after the currency sign,
        // so a redpack_value of "1.50" is expected as "￥1.50" in both the total and the row.
        String value = collected.getJSONObject("data").getString("redpack_value");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        RedpackRecordActivity records = Robolectric.buildActivity(RedpackRecordActivity.class).setup().get();
        // The total arrives from an asynchronous request after setup, so the test waits for the
        // text instead of reading it at once.
        waitFor(() -> ("￥" + value).equals(text(records, R.id.totalMoneyTxt)));
        assertEquals("红包记录", text(records, R.id.navigateTitle));
        ListView list = records.findViewById(R.id.redpackRecordListView);
        ListAdapter adapter = list.getAdapter();
        // Only one row is expected: the packet just collected.
        assertEquals(1, adapter.getCount());
        View row = adapter.getView(0, null, list);
        assertEquals(from, ((TextView) row.findViewById(R.id.fromRedpackTxt)).getText().toString());
        assertEquals("￥" + value, ((TextView) row.findViewById(R.id.moneyTxt)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.statusTxt).getVisibility());
        String date = ((TextView) row.findViewById(R.id.redpackDate)).getText().toString();
        // The row's time must carry today's date with a time in the form HH:mm:ss, for example
        // today + " 14:03:09".
        assertTrue(date, date.matches(today + " \\d\\d:\\d\\d:\\d\\d"));

        // Robolectric records the started activity without running it, so the note screen is built
        // by hand from the recorded intent.
        tap(records, R.id.subTitleTxt);
        Intent note = shadowOf(records).getNextStartedActivity();
        assertEquals(RedNoteActivity.class.getName(), note.getComponent().getClassName());
        RedNoteActivity noteScreen = Robolectric.buildActivity(RedNoteActivity.class, note).setup().get();
        assertEquals("红包说明", text(noteScreen, R.id.navigateTitle));
    }
}
