/*
 * Drives the live room activity through its "roomNumber" intent against the test server and the
 * in-process IM. It covers filling the room, ending it, chat with its login step, group notices,
 * red packs, the store card and sharing. start() only builds the activity, while enter() also
 * waits until the viewer count shows. login() signs in on the server directly with the SMS code
 * the server recorded, and the activity learns of it from a delivered activity result or its own
 * requests. Every controller opened is destroyed in tearDown, and static state in the IM, the
 * share action and PlayActivity is reset before each test.
 */
package com.pelvario.kevin.play;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvovan.net.frame.RetrofitService;
import com.evvovan.utils.SPUtils;
import com.kevin.qjzh.smart.AppTest;
import com.lecloud.sdk.videoview.BaseVideoView;
import com.lecloud.sdk.videoview.mobile.MobileLiveVideoView;
import com.tencent.TIMLocalChat;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live room, opened by its intent as the shopping tab and the notification receiver open it,
 * against the stand-in server and the in-process IM.
 */
public class PlayActivityTest extends AppTest {

    /**
     * Every started room is added here, so tearDown can destroy it even when an assertion fails
     * partway through.
     */
    private final List<ActivityController<PlayActivity>> opened = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The IM, the recorded share action and PlayActivity's static shown flag outlive a single
        // test, so they are reset before each one.
        TIMLocalChat.reset();
        ShareAction.clearLastShareAction();
        PlayActivity.isShowPlayActivity = false;
    }

    @After
    public void tearDown() {
        for (ActivityController<PlayActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        // One test marks room 103 as not live on the server; this puts it back for the tests that
        // follow.
        server.setLive("103", true);
    }

    @Test
    public void enteringARoomFillsItAndJoinsItsChat() {
        // Set locally while the server has no session; the test later checks that the room clears
        // this stale flag.
        SPUtils.put(app, "isLogin", true);
        PlayActivity play = enter("101");

        assertEquals("东门老街美食直播", text(play, R.id.titleTxt));
        assertEquals("公告：直播间下单送小料", text(play, R.id.announcementTxt));
        assertEquals("地址：东门老街12号", text(play, R.id.addressTxt));
        assertEquals("平台公告：文明观看直播，理性消费", text(play, R.id.newNoticeTxt));
        // Only a lower bound is checked for the viewer count, since the count need not be fixed.
        assertTrue(Integer.parseInt(text(play, R.id.people_numberTxt)) > 120);
        MobileLiveVideoView video = (MobileLiveVideoView) video(play);
        assertEquals(RetrofitService.HOST_URL + "live/101.flv", video.getDataSource());
        assertTrue(video.isPlaying());
        // Entering logs into the IM under a fixed app id and joins the room's group, named "room"
        // plus the room number.
        assertEquals(1400000001, TIMLocalChat.getLoginAppId());
        assertTrue(TIMLocalChat.getMembers("room101").contains(TIMLocalChat.getLoginUser()));
        String user = TIMLocalChat.getLoginUser();
        // A guest's join notice uses the last four characters of its IM user id.
        waitFor(() -> ("系统消息:游客" + user.substring(user.length() - 4) + "进入房间").equals(text(play, R.id.noticeTxt)));
        // Logged out on the server: the stale login flag is cleared.
        assertFalse((Boolean) SPUtils.get(app, "isLogin", true));

        // Destroying the room logs out of the IM; the controller is removed from the list so
        // tearDown does not destroy it a second time.
        opened.get(0).pause().stop().destroy();
        opened.clear();
        assertNull(TIMLocalChat.getLoginUser());
    }

    @Test
    public void anEndedRoomClosesWithItsResult() {
        PlayActivity ended = start("102");
        waitFor(ended::isFinishing);
        // Room 102 has ended on the server, so the room finishes with result code 1000000 and the
        // "直播结束" toast.
        assertEquals(1000000, shadowOf(ended).getResultCode());
        assertEquals("直播结束", ShadowToast.getTextOfLatestToast());

        // A room that cannot be had closes too, without the ended result: unknown, or not reached.
        PlayActivity unknown = start("999");
        waitFor(unknown::isFinishing);
        assertEquals("直播间不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unknown).getResultCode());
        // The debug host is pointed at a path the server does not serve while room 101 starts,
        // then restored at once so later requests reach the server again.
        System.setProperty("host_url_debug", server.baseUrl() + "gone/");
        RetrofitService.setHostUrl(true);
        PlayActivity unreached = start("101");
        RetrofitService.setHostUrl(false);
        System.setProperty("host_url_debug", server.baseUrl());
        waitFor(unreached::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unreached).getResultCode());

        PlayActivity stopped = enter("103");
        // A status event while the server still lists 103 as live leaves the room open; the same
        // event after the server lists it as ended closes it with the ended result.
        fire(stopped, BaseVideoView.EVENT_STATUS, 0);
        settle();
        assertFalse(stopped.isFinishing());
        server.setLive("103", false);
        fire(stopped, BaseVideoView.EVENT_STATUS, 0);
        waitFor(stopped::isFinishing);
        assertEquals(1000000, shadowOf(stopped).getResultCode());

        PlayActivity completed = enter("101");
        video(completed).complete();
        // Playback completion finishes the room synchronously, so no wait is needed.
        assertTrue(completed.isFinishing());
        assertEquals(1000000, shadowOf(completed).getResultCode());
        assertEquals("直播结束", ShadowToast.getTextOfLatestToast());

        PlayActivity failed = enter("101");
        fire(failed, BaseVideoView.EVENT_PLAY_ERROR, 0);
        assertTrue(failed.isFinishing());
        assertEquals(1000000, shadowOf(failed).getResultCode());
        assertEquals("播放发生错误,请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chatAsksForLoginThenSendsAndTheMessageComesBack() throws Exception {
        PlayActivity play = enter("101");
        play.findViewById(R.id.bottomEdit).performClick();
        // While logged out, tapping the chat box shows a login popup instead of the input.
        PopupWindow loginPop = latestPopup();
        loginPop.getContentView().findViewById(R.id.loginBtn).performClick();
        assertFalse(loginPop.isShowing());
        ShadowActivity.IntentForResult login = shadowOf(play).getNextStartedActivityForResult();
        assertEquals("com.kevin.qjzh.smart.LoginActivity", login.intent.getComponent().getClassName());
        assertTrue(login.intent.getBooleanExtra("is_fromessage", false));
        // Request code 2222222 and "is_fromessage" mark a login that was started from chat.
        assertEquals(2222222, login.requestCode);

        login("18200000801");
        // Delivering the login result makes the room pick up the server session and store the
        // login flag and phone number.
        shadowOf(play).receiveResult(login.intent, 2222222, null);
        waitFor(() -> (Boolean) SPUtils.get(app, "isLogin", false));
        assertEquals("18200000801", SPUtils.get(app, "phoneNumber", ""));

        int history = rows(play).size();
        play.findViewById(R.id.bottomEdit).performClick();
        assertEquals(View.VISIBLE, play.findViewById(R.id.inputLayout).getVisibility());
        // Once logged in, the tap opens the input layout and hides the bottom box.
        assertEquals(View.INVISIBLE, play.findViewById(R.id.bottomEdit).getVisibility());
        ((EditText) play.findViewById(R.id.inputContentEdit)).setText("糖水几点有？");
        play.findViewById(R.id.sendMessageBtn).performClick();
        waitFor(() -> rows(play).size() == history + 1);
        // A sent row is labelled "用户" plus the phone's last four digits: 18200000801 gives
        // "用户0801".
        assertEquals("用户0801 糖水几点有？", rows(play).get(history));
        assertEquals("", text(play, R.id.inputContentEdit));

        // Sent messages are the room's history for whoever enters next.
        PlayActivity next = enter("101");
        assertEquals("用户0801 糖水几点有？", rows(next).get(rows(next).size() - 1));

        // Ending the server session makes the next send fail with a toast and add no row.
        RetrofitService.iPelvaRioApi.logout().execute();
        play.findViewById(R.id.bottomEdit).performClick();
        ((EditText) play.findViewById(R.id.inputContentEdit)).setText("还在吗");
        play.findViewById(R.id.sendMessageBtn).performClick();
        waitFor(() -> "发送消息失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(history + 1, rows(play).size());
    }

    @Test
    public void aTouchOutsideTheOpenInputWithNothingFocusedKeepsItOpen() {
        PlayActivity play = enter("101");
        SPUtils.put(app, "isLogin", true);
        play.findViewById(R.id.bottomEdit).performClick();
        assertEquals(View.VISIBLE, play.findViewById(R.id.inputLayout).getVisibility());
        assertNull(play.getCurrentFocus());
        long now = SystemClock.uptimeMillis();
        // Down and up at (1,1) with nothing focused must not close the open input or the activity.
        play.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        play.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(View.VISIBLE, play.findViewById(R.id.inputLayout).getVisibility());
        assertFalse(play.isFinishing());
    }

    @Test
    public void groupMessagesAndJoinTipsShowAsRowsAndNotices() throws Exception {
        PlayActivity play = enter("101");
        int people = Integer.parseInt(text(play, R.id.people_numberTxt));
        int history = rows(play).size();

        // Messages posted as admin_1 show the sender as "主播", and a member's nickname replaces its
        // id.
        TIMLocalChat.postText("room101", "admin_1", "欢迎");
        TIMLocalChat.setNickName("u001", "阿明");
        TIMLocalChat.postText("room101", "u001", "好吃");
        // A get_red_pack custom message becomes a row holding only its text, and its user cell
        // reads "幸运用户".
        TIMLocalChat.postCustom("room101", "admin_1", "get_red_pack", "张三抢到5.2元");
        settle();
        List<String> rows = rows(play).subList(history, history + 3);
        assertEquals("主播 欢迎", rows.get(0));
        assertEquals("阿明 好吃", rows.get(1));
        assertEquals("张三抢到5.2元", rows.get(2));
        // The row view is built straight from the adapter at its position, history + 2, to read
        // its user cell.
        View luckyRow = ((ListView) play.findViewById(R.id.list)).getAdapter().getView(history + 2, null, null);
        assertEquals("幸运用户", text(luckyRow, R.id.userTxt));

        TIMLocalChat.postCustom("room101", "admin_1", "user_join", "{\"nickname\":\"小雨\"}");
        waitFor(() -> "系统消息:小雨进入房间".equals(text(play, R.id.noticeTxt)));
        // A user_join custom message shows a notice and raises the viewer count by one.
        assertEquals(String.valueOf(people + 1), text(play, R.id.people_numberTxt));

        // A guest join and then an admin join: the guest's notice appears, and after 1.6 s and a
        // settle the admin join still has not replaced it.
        TIMLocalChat.joinGroup("room101", "guest_42");
        TIMLocalChat.joinGroup("room101", "admin_2");
        waitFor(() -> "系统消息:游客42进入房间".equals(text(play, R.id.noticeTxt)));
        Thread.sleep(1600);
        settle();
        assertEquals("系统消息:游客42进入房间", text(play, R.id.noticeTxt));
    }

    @Test
    public void redPackCountdownEndsInTheRobButtonAndIsNotRestarted() throws Exception {
        PlayActivity play = enter("101");
        // A two-second red pack shows the countdown and hides the rob button; the first reading
        // may be 00:02, 00:01 or 00:00.
        TIMLocalChat.postCustom("room101", "admin_1", "send_red_pack", "{\"duration\":\"2\"}");
        settle();
        assertEquals(View.VISIBLE, play.findViewById(R.id.redBagLayout).getVisibility());
        assertEquals(View.VISIBLE, play.findViewById(R.id.redbagTimeTxt).getVisibility());
        assertEquals(View.INVISIBLE, play.findViewById(R.id.robImg).getVisibility());
        assertTrue(text(play, R.id.redbagTimeTxt).matches("00:0[012]"));

        // A 60-second red pack sent during the countdown does not restart it: after 2.5 s the rob
        // button shows, the timer stays at 00:00 and is hidden.
        TIMLocalChat.postCustom("room101", "admin_1", "send_red_pack", "{\"duration\":\"60\"}");
        Thread.sleep(2500);
        waitFor(() -> play.findViewById(R.id.robImg).getVisibility() == View.VISIBLE);
        assertEquals("00:00", text(play, R.id.redbagTimeTxt));
        assertEquals(View.INVISIBLE, play.findViewById(R.id.redbagTimeTxt).getVisibility());
    }

    @Test
    public void robbingLoggedOutLogsInThenCollects() throws Exception {
        PlayActivity play = enter("101");
        // The rob button shows on entering, with no countdown running.
        assertEquals(View.VISIBLE, play.findViewById(R.id.robImg).getVisibility());
        play.findViewById(R.id.robImg).performClick();
        assertEquals(View.INVISIBLE, play.findViewById(R.id.robImg).getVisibility());
        assertEquals(View.INVISIBLE, play.findViewById(R.id.redBagLayout).getVisibility());
        ShadowActivity.IntentForResult login = shadowOf(play).getNextStartedActivityForResult();
        assertEquals("com.kevin.qjzh.smart.LoginActivity", login.intent.getComponent().getClassName());
        assertTrue(login.intent.getBooleanExtra("isFromVideo", false));
        // Request code 1111111 and "isFromVideo" mark a login that was started by robbing.
        assertEquals(1111111, login.requestCode);

        login("18200000802");
        shadowOf(play).receiveResult(login.intent, 1111111, null);
        View won = waitForPopup(R.id.setTextView1);
        // The won popup shows the amount with exactly two decimals, such as 5.20.
        assertTrue(text(won, R.id.money).matches("\\d+\\.\\d\\d"));
        assertTrue(text(won, R.id.setTextView1).startsWith("* 请关注我们微信公众号"));
        waitFor(() -> (Boolean) SPUtils.get(app, "isLogin", false));

        Thread.sleep(500); // a click within 500 ms of the last one counts as a double tap
        // robContinue shows the rob button again; a second rob by the same user gives the
        // already-claimed popup, with textView15 gone.
        play.robContinue();
        assertEquals(View.VISIBLE, play.findViewById(R.id.robImg).getVisibility());
        play.findViewById(R.id.robImg).performClick();
        View failed = waitForPopup(R.id.textView14);
        assertEquals("您已经领过这个红包了", text(failed, R.id.textView14));
        assertEquals("您可以继续看直播，我们还会不断的发红包！", text(failed, R.id.textView18));
        assertEquals(View.GONE, failed.findViewById(R.id.textView15).getVisibility());
    }

    @Test
    public void robbingWithoutAServerSessionAsksForAValidPhone() throws Exception {
        login("18200000803");
        PlayActivity play = enter("101");
        waitFor(() -> "18200000803".equals(SPUtils.get(app, "phoneNumber", "")));
        // The app still holds the phone number locally, but the server session is ended before
        // robbing.
        RetrofitService.iPelvaRioApi.logout().execute();

        play.findViewById(R.id.robImg).performClick();
        waitForPopup(R.id.phoneEdit);
        Thread.sleep(500); // past the rob click's double-tap guard
        PopupWindow ask = latestPopup();
        EditText phone = ask.getContentView().findViewById(R.id.phoneEdit);
        View button = ask.getContentView().findViewById(R.id.button);
        // The phone popup is prefilled with the stored number.
        assertEquals("18200000803", phone.getText().toString());
        assertTrue(text(ask.getContentView(), R.id.money).matches("\\d+\\.\\d\\d"));

        // Typed as a keyboard does, in the field's own text.
        phone.getText().append("0");
        // Appending a twelfth digit to 18200000803 gives the over-limit toast and disables the
        // button.
        assertEquals("你输入的字数已经超过了限制！", ShadowToast.getTextOfLatestToast());
        assertFalse(button.isClickable());
        // Deleting characters 10 to 12 leaves 1820000080, ten digits, and the button stays
        // disabled.
        phone.getText().delete(10, 12);
        assertFalse(button.isClickable());
        phone.getText().replace(0, 10, "17912345678");
        // Eleven digits enable the button, but 17912345678 is refused as a malformed number and
        // the popup stays open.
        assertTrue(button.isClickable());
        button.performClick();
        assertEquals("手机号码输入有误", ShadowToast.getTextOfLatestToast());
        assertTrue(ask.isShowing());

        // A double tap claims once.
        phone.getText().replace(0, 11, "18200000803");
        button.performClick();
        // Two quick clicks claim only once; the popup closes and the result popup asks to bind the
        // number.
        button.performClick();
        waitFor(() -> !ask.isShowing());
        settle();
        View done = latestPopup().getContentView();
        assertTrue(text(done, R.id.textView18).contains("18200000803绑定提现吧"));
        assertEquals("您要是24小时之内未领取,红包却将失效哦!", text(done, R.id.textView19));
    }

    @Test
    public void storeCardDialsAndSwitchesTheAnchorWithItsPassword() {
        PlayActivity play = enter("101");
        play.findViewById(R.id.homeImg).performClick();
        PopupWindow store = latestPopup();
        View card = store.getContentView();
        // The store card shows the shop's name, phone, hours, address and directions from room
        // 101's data.
        assertEquals("老街糖水铺", text(card, R.id.textView4));
        assertEquals("0755-82000101", text(card, R.id.telPhoneTxt));
        assertEquals("10:00-22:00", text(card, R.id.openTimeTxt));
        assertEquals("东门老街12号", text(card, R.id.addressTxt));
        assertEquals("地铁老街站A出口步行3分钟", text(card, R.id.desTxt));

        card.findViewById(R.id.orderBtn).performClick();
        Intent dial = shadowOf(play).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The order button dials the card's number through ACTION_DIAL with a tel: URI.
        assertEquals("tel:0755-82000101", dial.getDataString());

        card.findViewById(R.id.playerBtn).performClick();
        assertFalse(store.isShowing());
        PopupWindow anchor = latestPopup();
        anchor.getContentView().findViewById(R.id.okBtn).performClick();
        // An empty password gives a toast and leaves the anchor popup open.
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(anchor.isShowing());
        ((EditText) anchor.getContentView().findViewById(R.id.inputEdt)).setText("anchor100");
        anchor.getContentView().findViewById(R.id.okBtn).performClick();
        // A wrong password closes the popup first, and the server's refusal then shows as a toast.
        assertFalse(anchor.isShowing());
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        play.findViewById(R.id.homeImg).performClick();
        // Tapping the home button again shows the same store popup, so the card and anchor views
        // found earlier are still the live ones.
        assertSame(store, latestPopup());
        card.findViewById(R.id.playerBtn).performClick();
        ((EditText) anchor.getContentView().findViewById(R.id.inputEdt)).setText("anchor101");
        anchor.getContentView().findViewById(R.id.okBtn).performClick();
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shareCopiesTheLinkOrHandsItToEachPlatform() throws Exception {
        PlayActivity play = enter("101");
        // The link that is shared or copied for room 101.
        String url = RetrofitService.HOST_URL + "portal/cast/live/cast_id/101";

        // Grid position 0 copies the link to the clipboard and closes the popup.
        PopupWindow share = openShare(play, 0);
        assertFalse(share.isShowing());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());

        // WeChat is installed: its two targets hand the room's link to it; the others are missing.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Only WeChat's package is installed, so positions 2 and 3 (WEIXIN and WEIXIN_CIRCLE)
        // succeed and the others report a missing app.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        SHARE_MEDIA[] platforms = {SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};
        for (int i = 0; i < platforms.length; i++) {
            // Toasts are reset each round, so the awaited toast belongs to this platform.
            ShadowToast.reset();
            assertFalse(openShare(play, i + 1).isShowing());
            // For every platform the share action records the platform, the room link and the shop
            // name as its description.
            ShareAction action = ShareAction.getLastShareAction();
            assertEquals(platforms[i], action.getPlatform());
            assertEquals(url, action.getMedia().getUrl());
            assertEquals("老街糖水铺", action.getMedia().getDescription());
            if (i == 1 || i == 2) {
                waitFor(() -> (action.getPlatform() + " 分享成功啦").equals(ShadowToast.getTextOfLatestToast()));
                Intent sent = shadowOf(play).getNextStartedActivity();
                assertEquals(Intent.ACTION_SEND, sent.getAction());
                assertEquals("com.tencent.mm", sent.getPackage());
                assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(url));
            } else {
                waitFor(() -> " 没有安装此应用".equals(ShadowToast.getTextOfLatestToast()));
            }
        }
    }

    /**
     * Opens the share popup, clicks the grid item at the given position, and returns the popup so
     * the caller can check it closed.
     */
    private PopupWindow openShare(PlayActivity play, int position) {
        play.findViewById(R.id.shareImg).performClick();
        PopupWindow share = latestPopup();
        assertTrue(share.isShowing());
        GridView grid = share.getContentView().findViewById(R.id.gridView);
        // The position is passed as both the position and the id, and no item view is given.
        grid.performItemClick(null, position, position);
        return share;
    }

    /**
     * Opens the room and waits until it has joined the chat and shows its viewers.
     */
    private PlayActivity enter(String room) {
        // The people count fills in only after the room's data and chat have loaded; settle() then
        // lets the remaining work finish.
        PlayActivity play = start(room);
        waitFor(() -> !text(play, R.id.people_numberTxt).isEmpty());
        settle();
        return play;
    }

    private PlayActivity start(String room) {
        // The same extra the shopping tab and the notification receiver put on their intents.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class).putExtra("roomNumber", room);
        ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class, intent).setup();
        // Recorded so tearDown destroys it; nothing here waits for the room to load.
        opened.add(controller);
        return controller.get();
    }

    /**
     * Signs in on the server with an SMS code, as the app's login screen does.
     */
    private static void login(String phone) throws Exception {
        RetrofitService.iPelvaRioApi.wifiLoginCode(phone).execute();
        // The CSRF token comes back in the "msg" field of the server's JSON.
        String csrf = new JSONObject(RetrofitService.iPelvaRioApi.csrf().execute().body()).getString("msg");
        String answer = RetrofitService.iPelvaRioApi.wifiLogin(server.smsCode(phone), phone, csrf).execute().body();
        // The server's answer is used as the failure message when its status is not true.
        assertTrue(answer, new JSONObject(answer).getBoolean("status"));
    }

    private static BaseVideoView video(PlayActivity play) {
        // The video view is the first child of the container.
        return (BaseVideoView) ((FrameLayout) play.findViewById(R.id.videoContainer)).getChildAt(0);
    }

    private static void fire(PlayActivity play, int event, int statusCode) {
        Bundle bundle = new Bundle();
        // Status events carry their code under KEY_STATUS_CODE; the tests pass 0.
        bundle.putInt(BaseVideoView.KEY_STATUS_CODE, statusCode);
        video(play).fireEvent(event, bundle);
    }

    /**
     * Waits for a shown popup whose content has the view, and gives that content.
     */
    private static View waitForPopup(int id) {
        // The popup must be showing and its content must hold the given view, so an older popup
        // that lacks it is not taken.
        waitFor(() -> latestPopup() != null && latestPopup().isShowing() && latestPopup().getContentView().findViewById(id) != null);
        return latestPopup().getContentView();
    }

    private static PopupWindow latestPopup() {
        // Reads the application's latest popup window, which is null before any popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(PlayActivity play, int id) {
        // Searched from the decor view, so views anywhere in the activity's window are found.
        return text(play.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> rows(PlayActivity play) {
        ListView list = play.findViewById(R.id.list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter with no reused view, so rows that are off
            // screen are read too.
            rows.add(text(list.getAdapter().getView(i, null, list), R.id.messageTxt));
        }
        return rows;
    }
}
