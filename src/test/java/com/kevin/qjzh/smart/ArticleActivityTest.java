/*
 * Drives the article screen through Robolectric against the test server of AppTest. Each test
 * opens ArticleActivity for one article id through open(), which waits until the title is filled
 * and the question tab exists. It then clicks views by id and pumps the main looper. The fields
 * controller and article are shared by every helper, so open() (or an equal build) must run before
 * click, text, tab, send or row are used. Comments and questions live in two fragments found by
 * class through tab(). signIn logs a phone in through the app's own Retrofit API, and
 * tapRealPacket steps the red-packet rain frame by frame on the paused clock.
 */
package com.kevin.qjzh.smart;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvovan.net.frame.IPelvaRioApi;
import com.evvovan.net.frame.RetrofitService;
import com.evvovan.utils.SPUtils;
import com.google.gson.JsonParser;
import com.kevin.qjzh.smart.fragment.ArticleCommentFragment;
import com.kevin.qjzh.smart.fragment.ArticleQuestionFragment;
import com.kevin.qjzh.smart.view.RedPacket;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The article screen, opened as the shopping lists open it (intent extra article_id).
 */
public class ArticleActivityTest extends AppTest {

    /**
     * Kept beside the activity so a test can drive its lifecycle, as controller.pause().resume()
     * does to start the rain again.
     */
    private ActivityController<ArticleActivity> controller;
    private ArticleActivity article;

    @Test
    public void showsTheArticleItsMapCommentsAndQuestionsAndLikesOnce() {
        open(201);
        assertEquals("东门老街十大必吃小吃", text(R.id.titleUpWebText));
        assertEquals("2018-03-01", text(R.id.timeCreatedText));
        // The number shown must be read as an integer, so a non-numeric text fails here with
        // NumberFormatException rather than an assertion.
        assertTrue(Integer.parseInt(text(R.id.viewCountFake)) > 320);
        assertEquals("东门老街", text(R.id.locateText));
        click(R.id.locationLayout);
        Intent map = shadowOf(article).getNextStartedActivity();
        assertEquals(ArticleLocationActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("东门老街", map.getStringExtra("mapTitle"));
        // Saved before the map screen is built: the navigation link it rewrites takes its start
        // point from these two preferences, as the suffix checked below shows
        // (start=22.54,114.12).
        SPUtils.put(article, "latitude", "22.54");
        SPUtils.put(article, "longitude", "114.12");
        WebView web = Robolectric.buildActivity(ArticleLocationActivity.class, map).setup().get().findViewById(R.id.mapWebview);
        assertEquals(map.getStringExtra("mapUrl"), shadowOf(web).getLastLoadedUrl());
        // The drive link is taken over by the WebView client (true) and replaced by a link
        // carrying the saved start and the article's destination.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://map.qq.com/nav/drive#routes"));
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("&start=22.54,114.12&dest=22.5462,114.1201&sword=我的位置"));

        // The comment tab starts with one comment and a load-more label; asking for more from a
        // server that has no second page turns the label to its end text and leaves the count at
        // 1.
        View comments = tab(ArticleCommentFragment.class);
        assertEquals("收藏了", row(comments, 0, R.id.contentText));
        assertEquals("加载更多", ((TextView) comments.findViewById(R.id.loading_more_txt)).getText().toString());
        comments.findViewById(R.id.loading_more_txt).performClick();
        waitFor(() -> "没有更多了".equals(((TextView) comments.findViewById(R.id.loading_more_txt)).getText().toString()));
        assertEquals(1, ((ListView) comments.findViewById(R.id.listView)).getAdapter().getCount());
        View questions = tab(ArticleQuestionFragment.class);
        // The question fragment fetches on its own, so its list may still be empty when open()
        // returns.
        waitFor(() -> ((ListView) questions.findViewById(R.id.listView)).getAdapter().getCount() == 1);
        assertEquals("几点开门？", row(questions, 0, R.id.questionText));
        assertEquals("早上十点", row(questions, 0, R.id.answerText));

        // The like count is read before the click so the test holds whatever count the server
        // starts with; the second click on the wider like area must only toast, and settle()
        // proves no late answer adds a second like.
        int likes = Integer.parseInt(text(R.id.likeFake));
        click(R.id.buttomGoodImg);
        waitFor(() -> text(R.id.likeFake).equals("" + (likes + 1)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        click(R.id.goodLayout);
        assertEquals("您已经点赞过了", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals("" + (likes + 1), text(R.id.likeFake));
    }

    @Test
    public void anArticleThatFailsToLoadOpensNoMap() {
        // Built by hand rather than through open(): open() waits for a title, which an article
        // that fails to load never gets.
        controller = Robolectric.buildActivity(ArticleActivity.class, new Intent().putExtra("article_id", 299)).setup();
        article = controller.get();
        settle();
        assertEquals(View.VISIBLE, article.findViewById(R.id.locationLayout).getVisibility());
        // The location row stays visible, but with no article data its click must start nothing,
        // so the next started activity is null.
        click(R.id.locationLayout);
        assertNull(shadowOf(article).getNextStartedActivity());
    }

    @Test
    public void aRecycledRowShowsNoAvatarOrAnswerOfTheRowBefore() {
        // Article 212 has two comments and two questions; the first of each carries an avatar or
        // an answer and the second does not.
        open(212);
        ListView comments = tab(ArticleCommentFragment.class).findViewById(R.id.listView);
        waitFor(() -> comments.getAdapter().getCount() == 2);
        View row = comments.getAdapter().getView(0, null, comments);
        ImageView avatar = row.findViewById(R.id.headPortraitImg);
        waitFor(() -> avatar.getDrawable() != null);
        // Passing the first row back as convertView makes the adapter bind position 1 into it; the
        // same view must come back, with the avatar loaded for row 0 cleared.
        assertSame(row, comments.getAdapter().getView(1, row, comments));
        assertEquals("下周还来", ((TextView) row.findViewById(R.id.contentText)).getText().toString());
        assertNull(avatar.getDrawable());

        ListView questions = tab(ArticleQuestionFragment.class).findViewById(R.id.listView);
        waitFor(() -> questions.getAdapter().getCount() == 2);
        row = questions.getAdapter().getView(0, null, questions);
        // The answer of row 0 is visible, so the GONE checks after recycling show the adapter
        // hides it for a question with no answer rather than leaving row 0's state.
        assertEquals(View.VISIBLE, row.findViewById(R.id.answerText).getVisibility());
        assertSame(row, questions.getAdapter().getView(1, row, questions));
        assertEquals("能刷卡吗？", ((TextView) row.findViewById(R.id.questionText)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.answerLable).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.answerText).getVisibility());
    }

    @Test
    public void sendingAsksForLoginThenChecksLengthsAndListsWhatWasSent() throws IOException {
        open(202);
        EditText write = article.findViewById(R.id.writeEditText);
        // Logged out, the input is not focusable; a click opens the login popup instead of the
        // keyboard.
        assertFalse(write.isFocusable());
        click(R.id.writeEditText);
        popup().getContentView().findViewById(R.id.loginBtn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());

        signIn(article, "17000000202");
        View comments = tab(ArticleCommentFragment.class);
        assertEquals("暂无评论", ((TextView) comments.findViewById(R.id.loading_more_txt)).getText().toString());
        // 201 characters are refused with a toast and the text is left in the field (length still
        // 201); 200 are sent, listed and the field cleared.
        send(repeat('评', 201));
        assertEquals("评论字数不能超过200", ShadowToast.getTextOfLatestToast());
        assertEquals(201, write.length());
        send(repeat('评', 200));
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()) && ((ListView) comments.findViewById(R.id.listView)).getAdapter().getCount() == 1);
        assertEquals(repeat('评', 200), row(comments, 0, R.id.contentText));
        assertEquals(0, write.length());
        send("第二条评论");
        waitFor(() -> ((ListView) comments.findViewById(R.id.listView)).getAdapter().getCount() == 2);
        send("第三条评论");
        // The third comment shows at position 0, so the list holds the newest first.
        waitFor(() -> "第三条评论".equals(row(comments, 0, R.id.contentText)));

        ((ViewPager) article.findViewById(R.id.viewPager)).setCurrentItem(1);
        // With the pager on its second page, send() posts a question: 3 characters are under the
        // minimum of 4 and 201 over the maximum of 200.
        View questions = tab(ArticleQuestionFragment.class);
        send("几点到");
        assertEquals("咨询字数不能少于4", ShadowToast.getTextOfLatestToast());
        send(repeat('问', 201));
        assertEquals("咨询字数不能大于200", ShadowToast.getTextOfLatestToast());
        send("几点开门");
        waitFor(() -> "提问成功".equals(ShadowToast.getTextOfLatestToast()) && ((ListView) questions.findViewById(R.id.listView)).getAdapter().getCount() == 1);
        assertEquals("几点开门", row(questions, 0, R.id.questionText));

        // opened again, the article pages its comments: the newest two, then the first one once
        open(202);
        // The first page now has two rows; load-more brings the third, and settle() checks that no
        // second answer adds it twice, leaving exactly 3 with the 200-character comment last.
        View again = tab(ArticleCommentFragment.class);
        assertEquals(2, ((ListView) again.findViewById(R.id.listView)).getAdapter().getCount());
        again.findViewById(R.id.loading_more_txt).performClick();
        waitFor(() -> ((ListView) again.findViewById(R.id.listView)).getAdapter().getCount() >= 3);
        settle();
        assertEquals(3, ((ListView) again.findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals(repeat('评', 200), row(again, 2, R.id.contentText));
    }

    @Test
    public void redPacketCountsDownThenRainsAndARealPacketIsCollected() throws Exception {
        // Called before open(), so the countdown the screen shows must lie between 1 and 120
        // seconds.
        server.openRedpackIn("203", 120);
        open(203);
        signIn(article, "17000000203");
        waitFor(() -> article.findViewById(R.id.robLayout).getVisibility() == View.VISIBLE);
        String[] left = text(R.id.redpackTimeText).split(":");
        // The countdown reads as minutes and seconds, e.g. "01:59" gives 1*60+59 = 119 seconds.
        int seconds = Integer.parseInt(left[0]) * 60 + Integer.parseInt(left[1]);
        assertTrue(seconds > 0 && seconds <= 120);
        server.openRedpackIn("203", 0);
        View rain = article.findViewById(R.id.redpacketRainView);
        assertEquals(View.GONE, rain.getVisibility());

        // Moving the clock one second past the countdown hides the countdown layout (INVISIBLE)
        // and starts the rain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds + 1));
        assertEquals(View.INVISIBLE, article.findViewById(R.id.robLayout).getVisibility());
        assertEquals(View.VISIBLE, rain.getVisibility());
        tapRealPacket(rain);
        waitFor(() -> popup() != null && popup().isShowing());
        // The amount shown must be two decimals between 0.30 and 0.99, or exactly 1.00.
        assertTrue(((TextView) popup().getContentView().findViewById(R.id.money)).getText().toString().matches("0\\.[3-9]\\d|1\\.00"));
        assertEquals(View.GONE, rain.getVisibility());
    }

    @Test
    public void loggedOutPacketTapAsksForLoginAndRainEndsAfterFiveSeconds() throws Exception {
        // No signIn here, so the rain that starts by itself is tapped by a logged-out user.
        open(201);
        View rain = article.findViewById(R.id.redpacketRainView);
        waitFor(() -> rain.getVisibility() == View.VISIBLE);
        tapRealPacket(rain);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, rain.getVisibility());

        // Pausing and resuming starts the rain again; five seconds of clock then end it without
        // any tap.
        controller.pause().resume();
        waitFor(() -> rain.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, rain.getVisibility());
    }

    @Test
    public void sharesTheArticleLink() {
        open(204);
        // The click is repeated inside the wait, as the share popup only shows once the article
        // has loaded.
        waitFor(() -> {
            click(R.id.shareImg);
            return popup() != null && popup().isShowing();
        });
        GridView targets = popup().getContentView().findViewById(R.id.gridView);
        // Item 0 copies the article's link, built from the server's base URL and the article id
        // (portal/guide/view?id=204).
        targets.performItemClick(null, 0, 0);
        String link = server.baseUrl() + "portal/guide/view?id=204";
        ClipboardManager clipboard = (ClipboardManager) article.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(article.getString(R.string.clipSuccess), ShadowToast.getTextOfLatestToast());

        click(R.id.shareImg);
        ((GridView) popup().getContentView().findViewById(R.id.gridView)).performItemClick(null, 2, 2);
        // Item 2 shares to WeChat with the same link and the article's title, read from the last
        // share action recorded.
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastShareAction().getPlatform());
        assertEquals(link, ShareAction.getLastShareAction().getMedia().getUrl());
        assertEquals("老街夜景图集", ShareAction.getLastShareAction().getMedia().getTitle());
    }

    /** Signs the phone number in with an SMS code, as LoginActivity does. */
    static void signIn(Context context, String phone) throws IOException {
        // Goes through the app's Retrofit client, so whatever session the login sets is the one
        // the activity's later requests send.
        IPelvaRioApi api = RetrofitService.iPelvaRioApi;
        api.wifiLoginCode(phone).execute();
        // The CSRF token is the "msg" field of the JSON body the csrf call returns, and the login
        // needs it with the code the server issued for this phone.
        String csrf = new JsonParser().parse(api.csrf().execute().body()).getAsJsonObject().get("msg").getAsString();
        api.wifiLogin(server.smsCode(phone), phone, csrf).execute();
        // The app reads its logged-in state from this preference, so the server session alone
        // would not change the screen.
        SPUtils.put(context, "isLogin", true);
    }

    static PopupWindow popup() {
        // Null until any popup has been shown in this test's application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String repeat(char c, int times) {
        // A new char array is all '\0', each replaced by c; repeat('评', 3) gives three of that
        // character.
        return new String(new char[times]).replace('\0', c);
    }

    private void open(int id) {
        controller = Robolectric.buildActivity(ArticleActivity.class, new Intent().putExtra("article_id", id)).setup();
        article = controller.get();
        // Both conditions are needed: the title proves the article loaded, and the question
        // fragment being present lets tab() return its view.
        waitFor(() -> text(R.id.titleUpWebText).length() > 0 && tab(ArticleQuestionFragment.class) != null);
    }

    private View tab(Class<? extends Fragment> type) {
        for (Fragment f : article.getSupportFragmentManager().getFragments()) {
            // Returns the fragment's view, null if its view is not yet created; null is also
            // returned when no fragment of that type is added.
            if (type.isInstance(f)) return f.getView();
        }
        return null;
    }

    private void send(String text) {
        EditText write = article.findViewById(R.id.writeEditText);
        write.setText(text);
        // Sending through the editor action runs the same path as the keyboard's send key; idling
        // afterwards lets the toasts that follow be read at once.
        write.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the rain run until a real packet falls, then taps it. */
    @SuppressWarnings("unchecked")
    private static void tapRealPacket(View rain) throws Exception {
        // The rain keeps its packets in a private list, read by reflection on every frame because
        // packets are added and moved as the clock runs.
        Field packets = rain.getClass().getDeclaredField("redPackets");
        packets.setAccessible(true);
        // Up to 300 frames of 16 ms, about 4.8 seconds of clock, for a real packet to appear.
        for (int frame = 0; frame < 300; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            for (RedPacket packet : (List<RedPacket>) packets.get(rain)) {
                if (packet.isRealRedPacket()) {
                    // Touches 5 pixels right and below the packet's x and y, so the point falls
                    // inside it.
                    rain.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, coordinate(packet, "x") + 5, coordinate(packet, "y") + 5, 0));
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        throw new AssertionError("no real red packet fell");
    }

    private static float coordinate(RedPacket packet, String name) throws Exception {
        Field field = RedPacket.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getFloat(packet);
    }

    private static String row(View tab, int position, int textId) {
        ListView list = tab.findViewById(R.id.listView);
        // A fresh row is inflated (null convertView) so reading a position neither needs nor
        // changes the rows on screen; position must be below the adapter's count.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
    }

    private void click(int id) {
        article.findViewById(id).performClick();
        // Idling after the click runs what it posted, so a started activity or toast can be
        // checked next.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) article.findViewById(id)).getText().toString();
    }
}
