/*
 * Checks MainActivity and DatabaseManager under Robolectric. A set-up activity serves as the
 * context for a DatabaseManager, rows are inserted, and the main looper is advanced by hand to run
 * the screen's delayed query. queriedRows counts the "queryData result" lines DatabaseManager
 * logs, which is how the first test sees that query run. The other tests insert one fully set row
 * or a batch and read them back through queryData.
 */
package main.sqlite.kevin.com.database;

import android.os.Looper;

import com.kevin.qjzh.smart.AppTest;
import com.kevin.sqlite.database.DatabaseManager;
import com.kevin.sqlite.database.WifiToolsContentParam;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    /**
     * Sets only the message text; every other column keeps the class defaults.
     */
    private static WifiToolsContentParam message(String text) {
        WifiToolsContentParam param = new WifiToolsContentParam();
        param.setCustomMessage(text);
        return param;
    }

    /**
     * The test expects one such log line per row read: three rows give 3.
     */
    private static long queriedRows() {
        return ShadowLog.getLogsForTag("DatabaseManager").stream().filter(l -> l.msg.startsWith("queryData result")).count();
    }

    @Test
    public void screenQueriesAfterThreeSecondsAndDeletesEmptyMessages() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        DatabaseManager manager = new DatabaseManager(screen);
        manager.insertData(message(""));
        manager.insertData(message(null));
        manager.insertData(message("hi"));

        // Idling 2900 ms and then 100 ms more shows the query has not run before 3000 ms and has
        // run by then. Rows inserted after setup are still found because the query runs later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(0, queriedRows());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(3, queriedRows());

        // The delete button is expected to remove the "" row but keep the null one, leaving null
        // and "hi".
        screen.findViewById(R.id.delBtn).performClick();
        List<String> left = new ArrayList<>();
        for (WifiToolsContentParam row : manager.queryData()) {
            left.add(row.getCustomMessage());
        }
        assertEquals(2, left.size());
        assertTrue(left.contains(null) && left.contains("hi"));
    }

    @Test
    public void queryReadsBackEveryColumn() {
        DatabaseManager manager = new DatabaseManager(Robolectric.buildActivity(MainActivity.class).setup().get());
        WifiToolsContentParam sent = message("where");
        sent.setCustomServiceMessage("here");
        sent.setMessageTime("12:00");
        sent.setSendMessageState(WifiToolsContentParam.SENDING);
        sent.setMessage_type(WifiToolsContentParam.TYPE_LNGLAT);
        sent.setImageSrc("file:///a.png");
        sent.setIsShow(WifiToolsContentParam.ShowFuction.Right);
        sent.setLat("30.5");
        sent.setLng("114.3");
        sent.setAddrress("street");
        manager.insertData(sent);

        List<WifiToolsContentParam> rows = manager.queryData();
        assertEquals(1, rows.size());
        WifiToolsContentParam read = rows.get(0);
        // Joining all ten columns with "|" lets one assert show every value. The constants are
        // compared by the text they are read back as.
        assertEquals("where|here|12:00|sending|2|file:///a.png|Right|30.5|114.3|street",
                String.join("|", read.getCustomMessage(), read.getCustomServiceMessage(), read.getMessageTime(),
                        read.getSendMessageState(), read.getMessage_type(), read.getImageSrc(),
                        read.getIsShow().toString(), read.getLat(), read.getLng(), read.getAddrress()));
    }

    @Test
    public void aBatchOfMessagesKeepsEachPlace() {
        DatabaseManager manager = new DatabaseManager(Robolectric.buildActivity(MainActivity.class).setup().get());
        ArrayList<WifiToolsContentParam> batch = new ArrayList<>();
        // Each row's text is the name of its ShowFuction value, so every row read can check its
        // own place against its text.
        for (WifiToolsContentParam.ShowFuction place : WifiToolsContentParam.ShowFuction.values()) {
            WifiToolsContentParam sent = message(place.toString());
            sent.setIsShow(place);
            batch.add(sent);
        }
        // The list overload inserts the whole batch in one call.
        manager.insertData(batch);

        for (WifiToolsContentParam read : manager.queryData()) {
            assertEquals(read.getCustomMessage(), read.getIsShow().toString());
        }
        // The count check makes sure no row was dropped or doubled.
        assertEquals(batch.size(), manager.queryData().size());
    }
}
