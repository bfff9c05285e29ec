/*
 * Drives the shopping page of HomeActivity under Robolectric against a server the test controls,
 * using the base class's helpers for waiting, settling and switching the network. Each test starts
 * from the opened page, with the live list's first page and the red-packet message already loaded.
 * The tests click views, page the three lists and go offline or online. They read rows and footers
 * through view holders built straight from the adapters. The static show flags of PlayActivity and
 * MerchantHomePage are cleared before the activity is built, and cleared again after each room
 * check.
 */
package com.kevin.qjzh.smart.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evvovan.utils.SPUtils;
import com.kevin.qjzh.smart.AppTest;
import com.kevin.qjzh.smart.ArticleActivity;
import com.kevin.qjzh.smart.HomeActivity;
import com.kevin.qjzh.smart.MerchantHomePage;
import com.kevin.qjzh.smart.R;
import com.pelvario.kevin.play.PlayActivity;
import com.pulltorefresh.tyk.library.PtrDefRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shopping tab of the program (HomeActivity's tab 2): business, red-packet bar and its three lists.
 */
public class ShoppingFragmentTest extends AppTest {

    private HomeActivity home;
    private ShoppingFragment shopping;
    private View tab;

    /**
     * Static fields outlive a test, so the two show flags are reset here before the activity is
     * built; the wait means no test begins before the live list has rows and the red-packet
     * message has text.
     */
    @Before
    public void openShoppingTab() {
        PlayActivity.isShowPlayActivity = false;
        MerchantHomePage.isShowMerchantHomePage = false;
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.setTabItem(2);
        ViewPager pager = home.findViewById(R.id.homeViewPager);
        shopping = (ShoppingFragment) pager.getAdapter().instantiateItem(pager, 2);
        tab = shopping.getView();
        waitFor(() -> rows(R.id.livingListView) > 0 && text(R.id.redpackMessageText).length() > 0);
    }

    @Test
    public void showsTheBusinessAndItsLiveRedPacket() {
        assertEquals("东门商圈", text(R.id.businessText));
        assertEquals("老街糖水铺直播间正在发红包，快去抢吧", text(R.id.redpackMessageText));
        TabLayout tabs = tab.findViewById(R.id.tabLayout);
        assertEquals("直播 图文 视频", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.holeRedpack).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.robImg).getVisibility());
        // The packet can already be robbed: the rob image shows and the countdown text is hidden.
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.redbagTimeTxt).getVisibility());

        click(R.id.robImg);
        assertRoom("101");
        click(R.id.closeRedpackMessageImg);
        assertEquals(View.GONE, tab.findViewById(R.id.repackMessageLayout).getVisibility());
    }

    @Test
    public void pickedBusinessIsKeptAndItsRedPacketCountsDown() {
        click(R.id.businessText);
        ListView businesses = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        // Position 1 is the second business in the popup; picking it stores business_id 2.
        businesses.performItemClick(null, 1, 1);
        assertEquals("华强北商圈", text(R.id.businessText));
        assertEquals(2, SPUtils.get(home, "business_id", -1));
        // Six hundred seconds reads 10:00 as minutes and seconds; the pattern also accepts 09:50
        // to 09:59, so a few seconds passing before the text is read do not fail the check, and
        // this business is expected to have one live row.
        server.openRedpackIn("103", 600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> rows(R.id.livingListView) == 1 && text(R.id.redbagTimeTxt).matches("10:00|09:5\\d"));
        assertEquals(View.GONE, tab.findViewById(R.id.robImg).getVisibility());

        // Advancing the looper by the full 600 s runs the countdown out, after which the rob image
        // is back and the timer is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(600));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.robImg).getVisibility());
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.redbagTimeTxt).getVisibility());
        click(R.id.beforeRobLayout);
        assertRoom("103");
    }

    @Test
    public void liveListOpensTheRoomOrTheStoreAndEndsAfterTheLastPage() {
        PtrDefRecyclerView list = tab.findViewById(R.id.livingListView);
        // Rows exclude the footer, so 2 here means the adapter holds three items.
        assertEquals(2, rows(R.id.livingListView));
        row(list, 0).findViewById(R.id.itemLayout).performClick();
        assertRoom("101");
        row(list, 1).findViewById(R.id.itemLayout).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(MerchantHomePage.class.getName(), store.getComponent().getClassName());
        assertEquals("102", store.getStringExtra("castId"));

        // The next page adds nothing: the footer switches to its last-page text while the count
        // stays at 2; a refresh then puts the footer back to the text it shows while more can be
        // loaded.
        assertTrue(list.loadMore());
        waitFor(() -> footer(list).equals("没有更多了"));
        assertEquals(2, rows(R.id.livingListView));
        list.autoRefresh();
        waitFor(() -> footer(list).equals("上拉加载更多"));
        assertEquals(2, rows(R.id.livingListView));
    }

    @Test
    public void articleListPagesToItsEndAndOpensAnArticle() {
        ((ViewPager) tab.findViewById(R.id.viewPager)).setCurrentItem(1);
        PtrDefRecyclerView list = tab.findViewById(R.id.articleListView);
        waitFor(() -> rows(R.id.articleListView) == 2);
        list.loadMore();
        waitFor(() -> rows(R.id.articleListView) == 4);
        // Each of the four articles is bound by a different holder class, chosen through the
        // adapter's view type for that position.
        assertEquals("ViewHolderPicUp ViewHolderPicDown ViewHolderRight ViewHolderMuPicDown", holders(list));
        list.loadMore();
        waitFor(() -> footer(list).equals("没有更多了"));
        assertEquals(4, rows(R.id.articleListView));

        row(list, 0).findViewById(R.id.itemLoyout).performClick();
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(201, article.getIntExtra("article_id", -1));
    }

    @Test
    public void videoListOpensTheVideosArticleAndEndsAfterTheLastPage() {
        ((ViewPager) tab.findViewById(R.id.viewPager)).setCurrentItem(2);
        PtrDefRecyclerView list = tab.findViewById(R.id.ptrDefRecyclerView);
        waitFor(() -> rows(R.id.ptrDefRecyclerView) == 2);
        assertEquals("糖水铺后厨探访", ((TextView) row(list, 0).findViewById(R.id.videoName)).getText().toString());
        list.loadMore();
        waitFor(() -> footer(list).equals("没有更多了"));
        assertEquals(2, rows(R.id.ptrDefRecyclerView));

        row(list, 1).findViewById(R.id.itemLoyout).performClick();
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(206, article.getIntExtra("article_id", -1));
    }

    @Test
    public void reloadingTheTabListsEachBusinessOnce() {
        // After a reload the business popup still holds two entries, so loading the page again
        // does not append the businesses a second time.
        shopping.toRefresh();
        settle();
        click(R.id.businessText);
        ListView businesses = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        assertEquals(2, businesses.getAdapter().getCount());
    }

    @Test
    public void liveListEndsAFailedRefreshOrLoadAndLoadsAgain() throws IOException {
        PtrDefRecyclerView list = tab.findViewById(R.id.livingListView);
        // Offline, both a refresh and a load-more end with the connection-failure toast;
        // afterwards the footer shows the load-more text, not the last-page text, so a failure is
        // not taken for the end of the list.
        goOffline();
        assertTrue(list.autoRefresh());
        waitForFailure();
        assertTrue(list.loadMore());
        waitForFailure();
        assertEquals("上拉加载更多", footer(list));
        goOnline();
        // This time the business sync goes out and only the page request fails; the footer is
        // again left ready for another load.
        loadMoreWithThePageOffline(list);
        assertEquals("上拉加载更多", footer(list));
        assertTrue(list.loadMore());
        waitFor(() -> footer(list).equals("没有更多了"));
        assertEquals(2, rows(R.id.livingListView));
        // A refresh after the end resets the footer to its load-more text.
        assertTrue(list.autoRefresh());
        waitFor(() -> footer(list).equals("上拉加载更多"));
    }

    @Test
    public void articleListAsksForAFailedPageAgain() throws IOException {
        ((ViewPager) tab.findViewById(R.id.viewPager)).setCurrentItem(1);
        PtrDefRecyclerView list = tab.findViewById(R.id.articleListView);
        waitFor(() -> rows(R.id.articleListView) == 2);
        // A failed page leaves the count at 2 and the next load-more fetches it, reaching 4; a
        // failed refresh followed by a working one starts again from a first page of 2 rows.
        loadMoreWithThePageOffline(list);
        assertEquals("上拉加载更多", footer(list));
        assertTrue(list.loadMore());
        waitFor(() -> rows(R.id.articleListView) == 4);
        goOffline();
        assertTrue(list.autoRefresh());
        waitForFailure();
        goOnline();
        assertTrue(list.autoRefresh());
        waitFor(() -> rows(R.id.articleListView) == 2);
    }

    @Test
    public void videoListEndsAFailedLoadAndLoadsAgain() throws IOException {
        ((ViewPager) tab.findViewById(R.id.viewPager)).setCurrentItem(2);
        PtrDefRecyclerView list = tab.findViewById(R.id.ptrDefRecyclerView);
        waitFor(() -> rows(R.id.ptrDefRecyclerView) == 2);
        loadMoreWithThePageOffline(list);
        assertEquals("上拉加载更多", footer(list));
        assertTrue(list.loadMore());
        waitFor(() -> footer(list).equals("没有更多了"));
        assertEquals(2, rows(R.id.ptrDefRecyclerView));
    }

    @Test
    public void aRefusedSyncBeforeLoadMoreEndsTheLoad() {
        ((ViewPager) tab.findViewById(R.id.viewPager)).setCurrentItem(2);
        waitFor(() -> rows(R.id.ptrDefRecyclerView) == 2);
        // what the tab listener does for a stored business that the server no longer has
        shopping.syncBusiness(99);
        settle();
        // For the live and video lists alike, the load-more that follows that sync ends with no
        // new rows and with the footer left on its load-more text.
        for (int id : new int[]{R.id.livingListView, R.id.ptrDefRecyclerView}) {
            PtrDefRecyclerView list = tab.findViewById(id);
            assertTrue(list.loadMore());
            settle();
            assertEquals("上拉加载更多", footer(list));
            assertEquals(2, rows(id));
        }
    }

    private static void waitForFailure() {
        // Clearing earlier toasts first means only a failure shown after this call can satisfy the
        // wait.
        ShadowToast.reset();
        waitFor(() -> "连接失败".equals(ShadowToast.getTextOfLatestToast()));
        settle();
    }

    /** Starts a load-more whose business sync goes out while online and whose page request then fails. */
    private static void loadMoreWithThePageOffline(PtrDefRecyclerView list) throws IOException {
        assertTrue(list.loadMore());
        goOffline();
        waitForFailure();
        goOnline();
    }

    private void assertRoom(String roomNumber) {
        Intent room = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(roomNumber, room.getStringExtra("roomNumber"));
        // The show flag is cleared again, so a second room check in the same test starts from the
        // same value as the first.
        PlayActivity.isShowPlayActivity = false;
    }

    private void click(int id) {
        tab.findViewById(id).performClick();
        // Idling after the click lets posted work and any started activity be in place before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /** Rows of a list, without its footer. */
    private int rows(int listId) {
        RecyclerView.Adapter<?> adapter = ((PtrDefRecyclerView) tab.findViewById(listId)).getRecyclerView().getAdapter();
        // Example: three adapter items give 2 rows; a null adapter or zero items give 0 rather
        // than -1.
        return adapter == null || adapter.getItemCount() == 0 ? 0 : adapter.getItemCount() - 1;
    }

    private static View row(PtrDefRecyclerView list, int position) {
        return holder(list, position).itemView;
    }

    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder holder(PtrDefRecyclerView list, int position) {
        RecyclerView view = list.getRecyclerView();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = view.getAdapter();
        // Creates and binds a fresh holder for the position, so a row can be read or clicked
        // whether or not the RecyclerView has laid it out; clicks reach whatever listeners the
        // binding set on it.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private String holders(PtrDefRecyclerView list) {
        StringBuilder names = new StringBuilder();
        // Names are joined by single spaces with none before the first, matching the expected
        // string.
        for (int i = 0; i < rows(list.getId()); i++) names.append(i == 0 ? "" : " ").append(holder(list, i).getClass().getSimpleName());
        return names.toString();
    }

    private static String footer(PtrDefRecyclerView list) {
        // The footer is the adapter's last item, and its item view is cast to a TextView.
        return ((TextView) row(list, list.getRecyclerView().getAdapter().getItemCount() - 1)).getText().toString();
    }
}
