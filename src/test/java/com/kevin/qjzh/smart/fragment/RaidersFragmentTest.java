/*
 * Drives the launcher's guide tab. openGuide builds the launcher, takes the fragment from pager
 * position 1, selects that tab and waits for the first page of store messages. The helpers reach
 * rows by scrolling to them, ask for the next page by reporting the list as idle, and refresh
 * through the layout's private listener. The business shown depends on the id stored under
 * "business_id", and a like is stored under a key such as "store_like11". Message counts include a
 * first row and a footer: 4 items means 2 stores, at positions 1 and 2.
 */
package com.kevin.qjzh.smart.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvovan.utils.SPUtils;
import com.kevin.qjzh.smart.AppTest;
import com.kevin.qjzh.smart.HomeActivity;
import com.kevin.qjzh.smart.PlanItemActivity;
import com.kevin.qjzh.smart.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The guide tab (tab 1 of the launcher) against the stand-in server: business picker, plans and
 * store messages with paging, the red-packet bar and likes.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RaidersFragmentTest extends AppTest {

    /**
     * Both fields are set by openGuide, which each test calls first.
     */
    private HomeActivity home;
    private RaidersFragment guide;

    /** Starts the launcher and opens tab 1, which loads on its first visit. */
    private void openGuide() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.homeViewPager);
        // instantiateItem gives the fragment that the pager uses for position 1, so the test holds
        // the same instance the tab shows.
        guide = (RaidersFragment) pager.getAdapter().instantiateItem(pager, 1);
        home.setTabItem(1);
        // More than 2 items means that at least one store row has arrived besides the first row
        // and the footer.
        waitFor(() -> messages().getAdapter().getItemCount() > 2);
        settle();
    }

    private RecyclerView messages() {
        return guide.getView().findViewById(R.id.commonRecyclerView);
    }

    private RecyclerView plans() {
        return guide.getView().findViewById(R.id.recyclerView);
    }

    private View view(int id) {
        return guide.getView().findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The view of the given id in the row at the given adapter position. */
    private static View cell(RecyclerView list, int position, int id) {
        // A holder exists only for a laid-out row, so the row is scrolled into view and the layout
        // pass is run first; otherwise the lookup returns null and the call fails.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static int imageOf(View image) {
        // getCreatedFromResId gives the resource id that the drawable was loaded from, so images
        // can be compared with R.drawable and R.mipmap ids.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /** Scrolls the message list to its end and lets it come to rest, which asks for the next page. */
    private void scrollToEnd() {
        messages().scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        // The idle state is reported directly, because scrollBy does not pass through a drag or
        // fling that would end in it.
        messages().onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        settle();
    }

    /** Does what a pull on the list does once the spinner is out: tells the refresh listener. */
    private void pullToRefresh() throws Exception {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) view(R.id.swipeRefreshLayout);
        // setRefreshing(true) only shows the spinner. The listener is private, so it is read by
        // reflection and called, and the wait ends when the reload clears the spinner.
        swipe.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
    }

    @Test
    public void firstVisitSyncsTheFirstBusinessAndShowsItsPlansAndMessages() throws Exception {
        openGuide();
        saveScreen(home, "guide_tab");
        assertEquals("东门商圈", text(view(R.id.businessText)));
        // With no stored id, the first business is stored as 1; the default of -1 would show that
        // nothing was stored.
        assertEquals(1, SPUtils.get(home, "business_id", -1));
        // There are 3 items, with plans at positions 1 and 2; position 0 holds the banner that a
        // later test keeps.
        assertEquals(3, plans().getAdapter().getItemCount());
        assertEquals("美食攻略", text(cell(plans(), 1, R.id.nameText)));
        assertEquals("购物攻略", text(cell(plans(), 2, R.id.nameText)));
        assertEquals(4, messages().getAdapter().getItemCount());
        assertEquals("老街糖水铺", text(cell(messages(), 1, R.id.storeNameTxt)));
        assertEquals("新品双皮奶上市，第二份半价。", text(cell(messages(), 1, R.id.contentTxt)));
        assertEquals("2018-03-02 10:20", text(cell(messages(), 1, R.id.timeCreatedTxt)));
        assertEquals(2, ((RecyclerView) cell(messages(), 1, R.id.commonRecyclerView)).getAdapter().getItemCount());
        assertEquals("东门潮衣坊", text(cell(messages(), 2, R.id.storeNameTxt)));
    }

    @Test
    public void storedBusinessIsSyncedBeforeItsPlansLoad() throws Exception {
        // Business 2 is stored before the launcher starts, so the first load must use it.
        SPUtils.put(RuntimeEnvironment.getApplication(), "business_id", 2);
        openGuide();
        assertEquals("华强北商圈", text(view(R.id.businessText)));
        assertEquals("数码攻略", text(cell(plans(), 1, R.id.nameText)));
        assertEquals("华强电子城", text(cell(messages(), 1, R.id.storeNameTxt)));
    }

    @Test
    public void pickingABusinessStoresItAndReloadsTheTab() throws Exception {
        openGuide();
        view(R.id.businessText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(guide.isPopWindowShowing());
        // The arrow points up while the picker is open and down again once it closes.
        assertEquals(R.drawable.arrow_up, imageOf(view(R.id.businessIcon)));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView rows = popup.getContentView().findViewById(R.id.listView);
        assertEquals(2, rows.getAdapter().getCount());
        // Row 0 is marked as selected, matching the stored business 1.
        assertEquals(View.VISIBLE, rows.getAdapter().getView(0, null, rows).findViewById(R.id.selectImg).getVisibility());

        // Picks position 1 with id 1; the view argument may be null.
        rows.performItemClick(null, 1, 1);
        assertEquals("华强北商圈", text(view(R.id.businessText)));
        assertEquals(2, SPUtils.get(home, "business_id", -1));
        assertEquals(View.VISIBLE, rows.getAdapter().getView(1, null, rows).findViewById(R.id.selectImg).getVisibility());
        assertEquals(View.GONE, rows.getAdapter().getView(0, null, rows).findViewById(R.id.selectImg).getVisibility());
        // The picker closes after a delay, so 500 ms of looper time are run before the closed
        // state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(guide.isPopWindowShowing());
        assertEquals(R.drawable.arrow_down, imageOf(view(R.id.businessIcon)));
        waitFor(() -> "华强电子城".equals(text(cell(messages(), 1, R.id.storeNameTxt))));
        settle();
        assertEquals("数码攻略", text(cell(plans(), 1, R.id.nameText)));
        assertEquals("赛格广场", text(cell(messages(), 2, R.id.storeNameTxt)));

        // Business 2's data brings up the red-packet bar, and its close button hides it.
        assertEquals(View.VISIBLE, view(R.id.repackMessageLayout).getVisibility());
        assertTrue(text(view(R.id.redpackMessageText)).startsWith("华强电子城直播间"));
        saveScreen(home, "guide_business2");
        view(R.id.closeRedpackMessageImg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, view(R.id.repackMessageLayout).getVisibility());
    }

    @Test
    public void businessPickedOnTheShoppingTabIsSyncedOnReturn() {
        openGuide();
        home.setTabItem(2);
        settle();
        // what the shopping tab's own picker stores
        SPUtils.put(home, "business_id", 2);
        home.setTabItem(1);
        waitFor(() -> "华强电子城".equals(text(cell(messages(), 1, R.id.storeNameTxt))));
        assertEquals("华强北商圈", text(view(R.id.businessText)));
    }

    @Test
    public void pagingReachesTheEndTextAndPullRefreshStartsOver() throws Exception {
        openGuide();
        scrollToEnd();
        // 6 items are a first row, 4 stores and the footer, so the second page added 2 stores at
        // positions 3 and 4.
        waitFor(() -> messages().getAdapter().getItemCount() == 6);
        assertEquals("东门肠粉王", text(cell(messages(), 3, R.id.storeNameTxt)));
        assertEquals("步行街烧腊", text(cell(messages(), 4, R.id.storeNameTxt)));
        scrollToEnd();
        // The footer view is kept, so the same view can be checked again after the refresh.
        View footer = cell(messages(), 5, R.id.loading_more_txt);
        waitFor(() -> "暂无更多".equals(text(footer)));
        assertEquals(6, messages().getAdapter().getItemCount());
        assertEquals(View.GONE, cell(messages(), 5, R.id.progressBar).getVisibility());

        pullToRefresh();
        // A refresh goes back to the first page: 4 items again, with the footer's loading text
        // restored.
        assertEquals(4, messages().getAdapter().getItemCount());
        assertEquals("正在加载...", text(footer));
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        openGuide();
        goOffline();
        scrollToEnd();
        // Offline, the load fails with a toast and the list keeps its 4 items.
        waitFor(() -> "连接失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, messages().getAdapter().getItemCount());
        goOnline();
        scrollToEnd();
        waitFor(() -> messages().getAdapter().getItemCount() == 6);
        // Position 3 holds the second page's first store, so the failed page was asked for again
        // and not skipped.
        assertEquals("东门肠粉王", text(cell(messages(), 3, R.id.storeNameTxt)));
    }

    @Test
    public void reloadingTheTabListsEachBusinessOnce() {
        openGuide();
        // Reloading the whole tab must not add the businesses to the picker a second time: it
        // still lists 2.
        guide.toRefresh();
        settle();
        view(R.id.businessText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        assertEquals(2, rows.getAdapter().getCount());
    }

    @Test
    public void planListWithNoDataEmptiesTheGridAndKeepsItsBanner() throws Exception {
        openGuide();
        RecyclerView.Adapter<?> grid = plans().getAdapter();
        // what the server answers for a business with neither plans nor store messages
        guide.onSuccessDataNull(true, "暂无数据", 59);
        shadowOf(Looper.getMainLooper()).idle();
        // The same adapter is kept and left with 1 item, the banner; a refresh brings the 3 items
        // back.
        assertEquals(grid, plans().getAdapter());
        assertEquals(1, grid.getItemCount());
        pullToRefresh();
        assertEquals(3, plans().getAdapter().getItemCount());
        assertEquals("美食攻略", text(cell(plans(), 1, R.id.nameText)));
    }

    @Test
    public void aReplyArrivingAfterTheViewIsGoneIsDropped() throws Exception {
        openGuide();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) view(R.id.swipeRefreshLayout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // what a pager does with a page it lets go of: the view goes, the fragment stays attached
        home.getSupportFragmentManager().beginTransaction().detach(guide).commitNow();
        // The reply to the refresh started above arrives after the view is gone; the test passes
        // only if handling it throws nothing and the fragment stays attached to the launcher.
        settle();
        assertEquals(home, guide.getActivity());
    }

    @Test
    public void likeIsStoredAndTheRowKeepsItsCount() throws Exception {
        openGuide();
        // The count is read as a number so the expected value after one like can be worked out,
        // for example 7 becomes "8".
        int before = Integer.parseInt(text(cell(messages(), 1, R.id.likeTxt)));
        assertEquals(R.mipmap.dianzan2, imageOf(cell(messages(), 1, R.id.likeImg)));
        cell(messages(), 1, R.id.likeImg).performClick();
        waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // The like is stored under the key for this message and turns the image to the liked one.
        assertEquals(true, SPUtils.get(home, "store_like11", false));
        assertEquals(R.mipmap.dianzan1, imageOf(cell(messages(), 1, R.id.likeImg)));
        assertEquals(String.valueOf(before + 1), text(cell(messages(), 1, R.id.likeTxt)));
        saveScreen(home, "guide_liked");
        // The raised count must survive loading the next page and a refresh.
        scrollToEnd();
        assertEquals(6, messages().getAdapter().getItemCount());
        assertEquals(String.valueOf(before + 1), text(cell(messages(), 1, R.id.likeTxt)));
        pullToRefresh();
        assertEquals(String.valueOf(before + 1), text(cell(messages(), 1, R.id.likeTxt)));
    }

    @Test
    public void messageLikedBeforeIsNotSentAgain() throws Exception {
        // The key is set before the launcher starts, so row 2 shows as already liked; a tap only
        // shows a toast, and the count stays the same after a refresh.
        SPUtils.put(RuntimeEnvironment.getApplication(), "store_like12", true);
        openGuide();
        String count = text(cell(messages(), 2, R.id.likeTxt));
        assertEquals(R.mipmap.dianzan1, imageOf(cell(messages(), 2, R.id.likeImg)));
        cell(messages(), 2, R.id.likeImg).performClick();
        assertEquals("您已经点赞过了", ShadowToast.getTextOfLatestToast());
        pullToRefresh();
        assertEquals(count, text(cell(messages(), 2, R.id.likeTxt)));
    }

    @Test
    public void tappingAPlanListsItsItemsPageByPageToTheEnd() throws Exception {
        openGuide();
        // The plan at position 1 starts the plan-items screen with its id and name as extras.
        plans().findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("id"));
        assertEquals("美食攻略", intent.getStringExtra("name"));

        PlanItemActivity items = Robolectric.buildActivity(PlanItemActivity.class, intent).setup().get();
        RecyclerView list = items.findViewById(R.id.commonRecyclerView);
        // 3 items are 2 plan items and the footer. Each reported idle state asks for one more
        // page, giving 4 items, until the footer shows the end text.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("美食攻略", text(items.findViewById(R.id.navigateTitle)));
        assertEquals("老街糖水铺", text(cell(list, 0, R.id.titleTxt)));
        assertEquals("东门老街12号", text(cell(list, 0, R.id.addressTxt)));
        assertEquals("东门肠粉王", text(cell(list, 1, R.id.titleTxt)));
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("步行街烧腊", text(cell(list, 2, R.id.titleTxt)));
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> "暂无更多".equals(text(items.findViewById(R.id.loading_more_txt))));
        assertEquals(4, list.getAdapter().getItemCount());
        saveScreen(items, "plan_items");

        // The left button closes the plan-items screen.
        items.findViewById(R.id.leftBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(items.isFinishing());
    }
}
