/*
 * Drives MerchantHomePage against the test server for a given cast id. The page plays the store's
 * videos in a container, and its pager holds a comment tab and a store tab whose lists load
 * further pages when pulled up. open sets the controller and page fields, which the helpers then
 * read. tab finds a fragment's view by class, and list and row read the comment list. click and
 * text act on the page, and click drains the main looper so work the click posted runs before the
 * next check. The tests cover autoplay, likes, paging, sending comments, failed loads and replies
 * that arrive after leaving.
 */
package com.kevin.qjzh.smart;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kevin.qjzh.smart.fragment.StoreCommentFragment;
import com.kevin.qjzh.smart.fragment.StoreMessageFragment;
import com.lecloud.sdk.videoview.BaseVideoView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.kevin.qjzh.smart.ArticleActivityTest.popup;
import static com.kevin.qjzh.smart.ArticleActivityTest.repeat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The merchant page, opened as the live list opens it (intent extra castId).
 */
public class MerchantHomePageTest extends AppTest {

    /**
     * The controller is kept so a test can drive the lifecycle itself, for example destroying the
     * page while loads are pending.
     */
    private ActivityController<MerchantHomePage> controller;
    private MerchantHomePage page;

    @Test
    public void playsTheStoresVideosInTurnAndLikesEachOnce() {
        open("102");
        // For cast 102 the first video's name and play count are shown once the page has loaded.
        assertEquals("春装搭配", text(R.id.selectVideoName));
        assertEquals("60", text(R.id.playCount));
        BaseVideoView video = (BaseVideoView) ((RelativeLayout) page.findViewById(R.id.videoContainer)).getChildAt(0);
        assertTrue(video.isPlaying());
        View comments = tab(StoreCommentFragment.class);
        assertEquals("外套好看", row(comments, 0));

        // complete() ends the current video; after idling, the page has moved on to the next video
        // in the store's list, and settle lets that video's comments load, which come back empty.
        video.complete();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新品试穿", text(R.id.selectVideoName));
        settle();
        assertEquals(0, list(comments).getCount());
        // Completing the last video does not wrap around: the name stays the same and playback
        // stops until the play button is tapped.
        video.complete();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新品试穿", text(R.id.selectVideoName));
        assertFalse(video.isPlaying());
        click(R.id.playImg);
        assertTrue(video.isPlaying());
        // After a pause, tapping the video area resumes playback.
        video.onPause();
        click(R.id.videoLayout);
        assertTrue(video.isPlaying());

        int likes = Integer.parseInt(text(R.id.goodText));
        click(R.id.goodLayout);
        // The count rises by exactly one, but only after the server answers, so the test waits for
        // it; a second tap gives the already-liked toast instead.
        waitFor(() -> text(R.id.goodText).equals("" + (likes + 1)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        click(R.id.goodLayout);
        assertEquals("点赞过了", ShadowToast.getTextOfLatestToast());

        click(R.id.backImg);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aLikeTappedBeforeTheStoreAnswersIsIgnored() {
        // Only create() runs, so the like tap comes before the store's reply; the page ignores it,
        // and once loading finishes no toast has been shown at all.
        page = Robolectric.buildActivity(MerchantHomePage.class, new Intent().putExtra("castId", "101")).create().get();
        click(R.id.goodLayout);
        waitFor(() -> text(R.id.selectVideoName).length() > 0);
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storeTabDialsPagesMoreVideosAndSwitchesToOne() {
        open("101");
        View store = tab(StoreMessageFragment.class);
        assertEquals("老街糖水铺", ((TextView) store.findViewById(R.id.storeName)).getText().toString());
        assertEquals("直播间下单送小料", ((TextView) store.findViewById(R.id.anounceText)).getText().toString());
        // The order button hands the store's number to the dialer through ACTION_DIAL, which
        // places no call.
        store.findViewById(R.id.orderBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:0755-82000101"), dial.getData());

        ListView videos = store.findViewById(R.id.listView);
        // The first page holds two videos. The first pull adds a third, the second adds nothing,
        // and the third shows the no-more text in the wrapper's child at index 2.
        assertEquals(2, videos.getAdapter().getCount());
        PullToRefreshBase<?> more = store.findViewById(R.id.pullToRefreshScrollView);
        more.pullToRefresh(PullToRefreshBase.Mode.PULL_FROM_END);
        waitFor(() -> videos.getAdapter().getCount() == 3);
        more.pullToRefresh(PullToRefreshBase.Mode.PULL_FROM_END);
        waitFor(() -> !more.isRefreshing());
        assertEquals(3, videos.getAdapter().getCount());
        more.pullToRefresh(PullToRefreshBase.Mode.PULL_FROM_END);
        assertEquals("没有更多了", ((TextView) more.getChildAt(2)).getText().toString());
        waitFor(() -> !more.isRefreshing());

        // Position 2 is the third video, the one the first pull loaded.
        videos.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("店铺探访", text(R.id.selectVideoName));

        // The share tap is repeated inside waitFor until the popup shows, so the test does not
        // depend on when the first tap is able to open it.
        waitFor(() -> {
            click(R.id.shareLayout);
            return popup() != null && popup().isShowing();
        });
        ((GridView) popup().getContentView().findViewById(R.id.gridView)).performItemClick(null, 4, 4);
        assertEquals(SHARE_MEDIA.QQ, ShareAction.getLastShareAction().getPlatform());
        assertEquals(server.baseUrl() + "portal/cast/live/cast_id/101", ShareAction.getLastShareAction().getMedia().getUrl());
    }

    @Test
    public void commentTabChecksTheCommentAndReloadsAfterSending() throws IOException {
        open("103");
        ((ViewPager) page.findViewById(R.id.viewPager)).setCurrentItem(1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.commentLayout).getVisibility());
        EditText edit = page.findViewById(R.id.commentEdit);
        // While signed out, tapping the comment field opens a popup whose login button starts
        // LoginActivity.
        click(R.id.commentEdit);
        popup().getContentView().findViewById(R.id.loginBtn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        ArticleActivityTest.signIn(page, "17000000103");
        // The send checks run with the comment field focused, as they would after a user tap.
        shadowOf(page).setCurrentFocus(edit);
        click(R.id.sendBtn);
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // 201 characters is one over the 200-character limit; exactly 200 is then accepted.
        edit.setText(repeat('好', 201));
        click(R.id.sendBtn);
        assertEquals("评论内容长度不能超过200字", ShadowToast.getTextOfLatestToast());
        edit.setText(repeat('好', 200));
        click(R.id.sendBtn);
        View comments = tab(StoreCommentFragment.class);
        // After a successful send the comment list is reloaded and holds just this comment, and
        // the field is cleared.
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()) && list(comments).getAdapter() != null && list(comments).getAdapter().getCount() == 1);
        assertEquals(repeat('好', 200), row(comments, 0));
        assertEquals(0, edit.length());
    }

    @Test
    public void failedCommentAndVideoPagesAreAskedForAgain() throws IOException {
        open("101");
        View comments = tab(StoreCommentFragment.class);
        View store = tab(StoreMessageFragment.class);
        ListView videos = store.findViewById(R.id.listView);
        PullToRefreshBase<?> moreComments = comments.findViewById(R.id.commentListView);
        PullToRefreshBase<?> moreVideos = store.findViewById(R.id.pullToRefreshScrollView);
        // Cast 101 starts with two comments and two videos, so a third row in each list shows that
        // a page loaded.
        assertEquals(2, list(comments).getCount());
        assertEquals(2, videos.getAdapter().getCount());
        // While offline both pulls fail. The pulls made after goOnline load the third row of each
        // list, so the failed page is asked for again and not skipped.
        goOffline();
        assertTrue(moreComments.pullToRefresh(PullToRefreshBase.Mode.PULL_FROM_END));
        assertTrue(moreVideos.pullToRefresh(PullToRefreshBase.Mode.PULL_FROM_END));
        waitFor(() -> !moreComments.isRefreshing() && !moreVideos.isRefreshing());
        goOnline();
        assertTrue(moreComments.pullToRefresh(PullToRefreshBase.Mode.PULL_FROM_END));
        assertTrue(moreVideos.pullToRefresh(PullToRefreshBase.Mode.PULL_FROM_END));
        waitFor(() -> !moreComments.isRefreshing() && !moreVideos.isRefreshing());
        assertEquals(3, list(comments).getCount());
        assertEquals(3, videos.getAdapter().getCount());
    }

    @Test
    public void commentsPulledUpForTheVideoLeftStayOutOfTheNextOnesList() {
        open("101");
        View comments = tab(StoreCommentFragment.class);
        ListView videos = tab(StoreMessageFragment.class).findViewById(R.id.listView);
        PullToRefreshBase<?> moreComments = comments.findViewById(R.id.commentListView);
        // A comment page is still pending when the user picks the video at position 1; its reply
        // must not reach the new video's list, which stays at zero rows.
        assertTrue(moreComments.pullToRefresh(PullToRefreshBase.Mode.PULL_FROM_END));
        videos.performItemClick(null, 1, 1);
        settle();
        assertEquals("杨枝甘露", text(R.id.selectVideoName));
        assertEquals(0, list(comments).getCount());
    }

    @Test
    public void leavingWhileTheTabsLoadDropsTheirReplies() {
        open("101");
        PullToRefreshBase<?> moreComments = tab(StoreCommentFragment.class).findViewById(R.id.commentListView);
        PullToRefreshBase<?> moreVideos = tab(StoreMessageFragment.class).findViewById(R.id.pullToRefreshScrollView);
        assertTrue(moreComments.pullToRefresh(PullToRefreshBase.Mode.PULL_FROM_END));
        assertTrue(moreVideos.pullToRefresh(PullToRefreshBase.Mode.PULL_FROM_END));
        // Both pulls are still pending when the page is destroyed, and settle then lets their
        // replies arrive against a destroyed page.
        controller.pause().stop().destroy();
        settle();
        assertTrue(page.isDestroyed());
    }

    private void open(String castId) {
        controller = Robolectric.buildActivity(MerchantHomePage.class, new Intent().putExtra("castId", castId)).setup();
        page = controller.get();
        // Opening waits for the first video's name and for the comment tab's fragment, then
        // settles any loads still running.
        waitFor(() -> text(R.id.selectVideoName).length() > 0 && tab(StoreCommentFragment.class) != null);
        settle();
    }

    /**
     * Returns null until a fragment of that class has been added, which the condition in open
     * relies on.
     */
    private View tab(Class<? extends Fragment> type) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        return null;
    }

    private static ListView list(View comments) {
        // The pull-to-refresh wrapper holds the real ListView, which carries the adapter.
        return ((PullToRefreshListView) comments.findViewById(R.id.commentListView)).getRefreshableView();
    }

    private static String row(View comments, int position) {
        ListView list = list(comments);
        // Builds a fresh row view from the adapter instead of reading an on-screen child, so it
        // works whatever rows are laid out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.contentText)).getText().toString();
    }

    private void click(int id) {
        page.findViewById(id).performClick();
        // Draining the main looper after each click runs whatever the click posted before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
