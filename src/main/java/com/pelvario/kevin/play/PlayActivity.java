/*
 * Plays a live room's video stream and runs its chat, viewer count, red-pack and share features
 * around it. onCreate builds the top and bottom views and requests the room. When the room reply
 * (tag 0) arrives it is stored in roomData, the video view is created and the IM login starts. A
 * successful login leads to the nickname request (tag 6), then the group join, then the viewer
 * count and the chat history replay. Requests are queued through RetrofitForJson with an int tag,
 * and the three callbacks at the end switch on a methodName that uses the same tag values. Most
 * handlers read roomData, so they rely on the room reply having been parsed first.
 */
package com.pelvario.kevin.play;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pelvario.kevin.adapter.LiveMessageItem;
import com.pelvario.kevin.pop.ChangeAnchorPopView;
import com.pelvario.kevin.pop.GetRedPackSuccessView;
import com.pelvario.kevin.pop.LoginPopView;
import com.pelvario.kevin.pop.LoginRedpackView;
import com.pelvario.kevin.pop.SharePopView;
import com.pelvario.kevin.pop.ShopHomePopView;
import com.pelvario.kevin.pop.ToRedpackView;
import com.pelvario.kevin.utils.StringFormatUtil;
import com.pelvario.kevin.utils.VideoLayoutParams;
import com.pelvario.kevin.view.PlayBottomView;
import com.pelvario.kevin.view.PlayTopView;
import com.lecloud.sdk.videoview.VideoViewListener;
import com.lecloud.sdk.videoview.mobile.IMobileLiveVideoView;
import com.lecloud.sdk.videoview.mobile.MobileLiveVideoView;
import com.evvovan.net.bean.GetRedPack;
import com.evvovan.net.bean.GetUserInfo;
import com.evvovan.net.bean.LiveStateBody;
import com.evvovan.net.bean.LiveStateResult;
import com.evvovan.net.bean.NickName;
import com.evvovan.net.bean.OnlineMessage;
import com.evvovan.net.bean.Redpack;
import com.evvovan.net.bean.RoomMessage;
import com.evvovan.net.bean.SendMessage;
import com.evvovan.net.bean.StatisticPeople;
import com.evvovan.net.bean.StatisticViewCount;
import com.evvovan.net.bean.WeiXinNickNameBody;
import com.evvovan.net.frame.GsonUtil;
import com.evvovan.net.frame.RetrofitCallBackJson;
import com.evvovan.net.frame.RetrofitForJson;
import com.evvovan.net.frame.RetrofitService;
import com.evvovan.utils.SPUtils;
import com.evvovan.utils.UMShareTool;
import com.pelrovio.frame.app.KLog;
import com.pelrovio.frame.main.BaseActivity;
import com.pelrovio.frame.utils.Tools;
import com.tencent.TIMCallBack;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupEventListener;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMGroupTipsType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMTextElem;
import com.tencent.TIMUser;
import com.tencent.TIMUserStatusListener;
import com.tencent.connect.common.AssistActivity;
import com.umeng.socialize.UMShareAPI;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayActivity extends BaseActivity implements View.OnClickListener, BaseActivity.IKeyBoardVisibleListener, PlayBottomView.PlayButtonViewStateListener, RetrofitCallBackJson {

    private static final String TAG = "PlayActivity";
    /**
     * Created only once the room reply has been parsed, so it is null until then; every lifecycle
     * forwarder checks for null before using it.
     */
    private IMobileLiveVideoView videoView;
    private Bundle mVideoBundle;
    private PlayTopView topView;
    private PlayBottomView bottomStateView;
    /**
     * Parsed from the tag 0 reply and never reset afterwards; the click handlers, IM callbacks and
     * network callbacks all dereference it.
     */
    private RoomMessage roomData;
    private String user_id;
    private ShopHomePopView homePopView;
    /**
     * Preference keys read and written through SPUtils; the phone entry is written by the red-pack
     * form and by every user-info reply.
     */
    private static final String USERNAME_KEY = "userName";
    private static final String PHONENUMBER_KEY = "phoneNumber";
    /**
     * Built lazily on the first successful rob reply for a non-user and then reused, so its phone
     * field and listener belong to that single instance.
     */
    private ToRedpackView toRedpackView;
    /**
     * Highest viewer count shown in the top bar. Tag 10 sets it outright, tag 1 only raises it,
     * and each user_join custom message adds one.
     */
    private int peopleNum;
    /**
     * Static handle to the live screen, set at the end of onCreate and cleared in onDestroy, so it
     * is null whenever no such screen exists.
     */
    public static PlayActivity playActivity = null;
    /**
     * Starts at 0, so the first click always passes the 500 ms guard: at any real time T, T minus
     * 0 is far above 500.
     */
    private long currentTimeMillis = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The keep-screen-on flag goes on the window before super.onCreate and the content view,
        // so the screen stays awake for the whole time the stream plays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        // On API 19 and later the inherited tintManager is given the clear color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            tintManager.setTintColor(getResources().getColor(R.color.clear));
        }
        // Registers this screen for keyboard show and hide events, which arrive in
        // onSoftKeyBoardVisible.
        addOnSoftKeyBoardVisibleListener(this, this);
        initTopView();
        initBottomView();
        // Only the room and red-pack requests start here; the video, the IM login and the group
        // join all wait for the tag 0 reply.
        getRoomMessage();
        playActivity = this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: " + resultCode);
        // Result 1111111 queues a rob with an empty phone (tag 2) and a user-info refresh (tag
        // 24), and result 2222222 only refreshes user info. Any other result goes to the share SDK
        // so that its share callbacks complete.
        if (resultCode == 1111111) {
            RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.collect(roomData.getIm().getCast_id(), ""), 2, this);
            RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.getUserInfo(), 24, this);
        } else if (resultCode == 2222222) {
            RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.getUserInfo(), 24, this);
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The check runs twice: once now, and again after one second on the shared handler.
        // onDestroy clears that handler, so a screen that is gone does not run the delayed check.
        if (Tools.isExistAssistActivity(mContext)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Tools.isExistAssistActivity(mContext)) {
                        try {
                            // A static getAssistActivity method is looked up by reflection and its
                            // result is finished. Any lookup or invoke failure is only printed,
                            // and the screen carries on.
                            Class<?> assistActivityClass = Class.forName("com.kevin.qjzh.smart.app.AppSmart");
                            Method getAssistActivityMethod = assistActivityClass.getDeclaredMethod("getAssistActivity");
                            getAssistActivityMethod.setAccessible(true);
                            AssistActivity assistActivity = (AssistActivity) getAssistActivityMethod.invoke(null);
                            assistActivity.finish();
                        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, 1000);
        }
    }

    /**
     * Queues the same pair of requests as result 1111111: a rob with an empty phone, then a
     * user-info refresh.
     */
    public void robRedpack() {

        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.collect(roomData.getIm().getCast_id(), ""), 2, this);
        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.getUserInfo(), 24, this);
    }

    /**
     * The tag 24 reply rewrites the cached phone, name and login flag and can push the name to the
     * IM profile.
     */
    public void updateUserInfo() {

        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.getUserInfo(), 24, this);
    }

    private void getRoomMessage() {

        // Stays null when the launching intent has no roomNumber extra, and the null is then
        // passed to both requests as is.
        String roomNumber = null;
        Intent intent = getIntent();
        if (intent.hasExtra("roomNumber"))
            roomNumber = intent.getStringExtra("roomNumber");
        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.getRoomMessageJsonString(roomNumber), 0, this);
        // The red-pack timing request (tag 5) goes out together with the room request; its handler
        // only touches topView, so it does not depend on roomData.
        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.redpack(roomNumber), 5, this);
    }

    /**
     * 获取直播间观看人
     */
    private void setOnlinePeopleTxt() {

        // Tag 1 reply; the count is shown only if it is higher than peopleNum, so a smaller figure
        // never lowers the number on screen.
        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.getViewer(roomData.getIm().getCast_id()), 1, this);
    }

    private void initVideoView(RoomMessage roomMessage) {

        // The player is built with the IM app id from the room reply and gets its listener before
        // the data source is set, so the first state events already reach mVideoViewListener.
        videoView = new MobileLiveVideoView(PlayActivity.this, roomMessage.getIm().getApp_id());
        videoView.setVideoViewListener(mVideoViewListener);
        FrameLayout videoContainer = (FrameLayout) findViewById(R.id.videoContainer);
        // The container size comes from VideoLayoutParams for this activity, not from the stream
        // itself.
        videoContainer.addView((View) videoView, VideoLayoutParams.computeContainerSize(PlayActivity.this));
        videoView.setDataSource(roomMessage.getLive().getPull_url());
    }

    /**
     * Logs into the IM SDK as the room's user. The app id goes through Integer.valueOf, which
     * throws NumberFormatException if it is not a decimal number. A failed login is only logged,
     * so no nickname is set and no group is joined.
     */
    private void initIm(RoomMessage roomMessage) {

        TIMUser user = new TIMUser();
        user.setIdentifier(roomMessage.getIm().getUser_id());
        user_id = roomMessage.getIm().getUser_id();
        KLog.e(TAG, "identifier : " + roomMessage.getIm().getUser_id() + "  sdkAppId : " + roomMessage.getIm().getApp_id());
        TIMManager.getInstance().login(Integer.valueOf(roomMessage.getIm().getApp_id()), user, roomMessage.getIm().getSign(), new TIMCallBack() {//登录IM
            @Override
            public void onError(int code, String desc) { //失败
                KLog.e(TAG, "login failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {
                Log.e(TAG, "login succ TIMManager");
                // The nickname request is tag 6, and its success reply, its empty-data reply and
                // its failure each call joinGroup, so the group join goes ahead whatever that
                // request returns.
                RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.setNickname(new NickName(roomData.getIm().getUser_id(), roomData.getIm().getNickname(), Integer.valueOf(roomData.getIm().getCast_id()))), 6, PlayActivity.this);
                // Listeners are attached only after a successful login; onDestroy removes the
                // message listener and clears the status listener.
                TIMManager.getInstance().addMessageListener(timMessageListener);
                TIMManager.getInstance().setUserStatusListener(timUserStatusListener);
            }
        });
    }

    /**
     * Runs once the group has been joined. Tag 10 reports this viewer as present with the flag "Y"
     * and sets the count, tag 1 then fetches the live count, the history is replayed and user info
     * is refreshed.
     */
    private void intoGroup(RoomMessage roomMessage) {

        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.statisticPeple(new StatisticPeople(roomData.getIm().getCast_id(), "Y")), 10, this);
        setOnlinePeopleTxt();
        if (roomData.getChat_history() == null || roomData.getChat_history().size() == 0) {

        } else {
            // Each history entry is added as someone else's message with an empty time, because
            // the history bean carries only a nickname and a text.
            for (RoomMessage.ChatHistoryBean chatHistoryBean : roomData.getChat_history()) {

                addChatHistory(chatHistoryBean.getNickname(), chatHistoryBean.getMessage());
            }
        }
        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.getUserInfo(), 24, this);
    }

    /**
     * Every caller passes an empty reason. A failed join is only logged and not retried, so the
     * chat then gets no join tips and the viewer count is not refreshed by them.
     */
    private void joinGroup(final String roomID, String reason) {

        TIMGroupManager.getInstance().applyJoinGroup(roomID, reason, new TIMCallBack() {
            @Override
            public void onError(int i, final String s) {

                KLog.e(TAG, "disconnected");
            }
            @Override
            public void onSuccess() {   //加入成功

                KLog.i(TAG, "join group");
                // intoGroup runs before the group listener is attached, so join tips are handled
                // only from this point on.
                intoGroup(roomData);
                TIMManager.getInstance().setGroupEventListener(null);
                TIMManager.getInstance().setGroupEventListener(timGroupEventListener);
            }
        });
    }

    /**
     * Only Join tips are handled; other tip types are ignored. Each changed member whose user id
     * contains "admin" is skipped. For the others a system line is added and the viewer count is
     * requested again, so a tip with three guests sends three tag 1 requests.
     */
    private TIMGroupEventListener timGroupEventListener = new TIMGroupEventListener() {
        @Override
        public void onGroupTipsEvent(TIMGroupTipsElem timGroupTipsElem) {//群成员类型提示事件
            TIMGroupTipsType type = timGroupTipsElem.getTipsType();
            if (type == TIMGroupTipsType.Join) {//新成员加入提示事件
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, TIMGroupMemberInfo> entry : timGroupTipsElem.getChangedGroupMemberInfo().entrySet()) {
                    // sb only collects "&key=user" pairs for logging and has no effect on what is
                    // shown.
                    sb.append("&" + entry.getKey() + "=" + entry.getValue().getUser());
                    Log.i(TAG, "onGroupTipsEvent: " + sb);
                    if (!entry.getValue().getUser().contains("admin")) {
                        String key, nickname;
                        key = entry.getValue().getUser();
                        // The nickname is looked up in the changed-user map by the member's user
                        // id, which is the same id that is then tested and rewritten below.
                        nickname = timGroupTipsElem.getChangedUserInfo().get(key).getNickName();
                        Log.i(TAG, "onGroupTipsEvent: nickname = " + nickname);
                        if (key.contains("guest_")) {
                            // Only the "guest_" part is replaced with the guest string, so
                            // "guest_42" becomes that string followed by 42. The result is shown
                            // only when the nickname is empty.
                            key = key.replace("guest_", getString(R.string.guest));
                        }
                        if (key != null) {
                            KLog.d(TAG, "setRandomTxt  :timGroupEventListener " + key);
                            String systemMessage = "系统消息:" + (TextUtils.isEmpty(nickname) ? key : nickname) + "进入房间";
                            bottomStateView.addSystemNotificationTxt(systemMessage);
                            setOnlinePeopleTxt();
                        }
                    }
                }
                KLog.d(TAG, "onGroupTipsEvent : " + type + " " + sb.toString());
            }
        }
    };

    /**
     * Attached after login and cleared in onDestroy; both callbacks have empty bodies.
     */
    private TIMUserStatusListener timUserStatusListener = new TIMUserStatusListener() {
        @Override
        public void onForceOffline() {

        }

        @Override
        public void onUserSigExpired() {

        }
    };

    /**
     * Walks every element of every new message: text elements go to changeTimData, custom elements
     * to changeTimCustomData, and image and other types are skipped.
     */
    private TIMMessageListener timMessageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> list) {//消息监听

            for (TIMMessage message : list) {
                KLog.e(TAG, "message : " + message);
                for (int i = 0; i < message.getElementCount(); ++i) {
                    TIMElem elem = message.getElement(i);

                    //获取当前元素的类型
                    TIMElemType elemType = elem.getType();
                    KLog.e(TAG, "elem type: " + elemType.name());
                    if (elemType == TIMElemType.Text) {
                        TIMTextElem txtElem = (TIMTextElem) elem;
                        KLog.e(TAG, "message : " + message.getSender() + "  " + txtElem.getText());
                        changeTimData(txtElem, message);
                    } else if (elemType == TIMElemType.Custom) {
                        TIMCustomElem customElem = (TIMCustomElem) elem;
                        KLog.e(TAG, "customElem type  getDesc: " + customElem.getDesc());
                        // These byte arrays are decoded with the platform default charset here
                        // only for logging; changeTimCustomData decodes them again itself.
                        KLog.e(TAG, "customElem type getData: " + new String(customElem.getData()));
                        KLog.e(TAG, "customElem type getExt: " + new String(customElem.getExt()));
                        changeTimCustomData(customElem);
                    } else if (elemType == TIMElemType.Image) {
                    }
                }
            }
            return false; //返回true将终止回调链，不再调用下一个新消息监听器
        }
    };

    /**
     * The display name is the sender's profile nickname, or the sender id when that nickname trims
     * to empty. A sender id containing "admin_" is first replaced with the anchor string, so
     * "admin_7" with a blank nickname shows as the anchor.
     */
    private void changeTimData(TIMTextElem txtElem, TIMMessage message) {
        if (txtElem != null) {
            LiveMessageItem item = new LiveMessageItem();
            String nickName = message.getSenderProfile().getNickName();
            String anchorSender = message.getSender();
            KLog.e("zll", "changeTimData  " + nickName + "  " + anchorSender);
            if (anchorSender.contains("admin_")) {
                anchorSender = getString(R.string.anchorPlay);
            }
            item.name = nickName.trim().equals("") ? anchorSender : nickName;
            item.message = txtElem.getText();
            // The IM timestamp is turned into text through Tools.stampToDate, whereas history
            // items get an empty time.
            item.creatTime = Tools.stampToDate(String.valueOf(message.timestamp()));
            item.type = LiveMessageItem.TYPE_MESSAGE;

            // A message is marked as the viewer's own when its sender identifier equals the room's
            // IM user id, which the chat list uses to style it.
            if (roomData.getIm().getUser_id().equals(message.getSenderProfile().getIdentifier())) {

                item.isNickNameMe = true;
            } else {

                item.isNickNameMe = false;
            }
            bottomStateView.addItemData(item);

            if (nickName.contains(getString(R.string.anchorPlay)) || anchorSender.contains(getString(R.string.anchorPlay))) {

            } else {

            }
        }
    }

    /**
     * Replayed history is always marked as someone else's message and has no time, even when it
     * was sent by this user.
     */
    private void addChatHistory(String nickname, String message) {

        LiveMessageItem item = new LiveMessageItem();
        item.name = nickname;
        item.message = message;
        item.creatTime = "";
        item.type = LiveMessageItem.TYPE_MESSAGE;
        item.isNickNameMe = false;
        bottomStateView.addItemData(item);
    }

    /**
     * Dispatches on the custom element's description; any other description is ignored. Data that
     * is not valid JSON is printed and dropped, so nothing changes on screen.
     */
    private void changeTimCustomData(final TIMCustomElem elem) {

        if (elem != null) {
            if ("send_red_pack".equals(elem.getDesc())) {

                // A countdown starts only when none is already running, so a second send_red_pack
                // during a countdown does not reset it.
                if (new String(elem.getData()).contains("duration")) {
                    try {
                        String duration = new JSONObject(new String(elem.getData())).optString("duration");
                        Log.i(TAG, "changeTimCustomData: " + duration);
                        if (!topView.isCountDown()) {
                            topView.setCountTimeTxt(duration);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if ("get_red_pack".equals(elem.getDesc())) {
                // The raw data string becomes the red-pack item's text, with a fixed winner label
                // as its name.
                LiveMessageItem item = new LiveMessageItem();
                item.type = LiveMessageItem.TYPE_REDPACK;
                item.name = "幸运用户";
                item.message = new String(elem.getData());
                bottomStateView.addItemData(item);
            } else if ("user_join".equals(elem.getDesc())) {

                try {
                    JSONObject dataObject = new JSONObject(new String(elem.getData()));
                    bottomStateView.addSystemNotificationTxt("系统消息:" + dataObject.optString("nickname") + "进入房间");
                    // The prefix increment changes peopleNum before it is shown, so 10 becomes 11
                    // and 11 is displayed; a later tag 1 reply only replaces it when it is higher.
                    topView.setNumberTxt("" + ++peopleNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        // The player exists only after the room reply, so a resume that comes first does nothing
        // here.
        if (videoView != null)
            videoView.onResume();
    }

    @Override
    protected void onPause() {

        super.onPause();
        if (videoView != null)
            videoView.onPause();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Static flags are cleared first so that code outside this screen stops seeing it as live.
        isShowPlayActivity = false;
        playActivity = null;
        Log.i(TAG, "onDestroy: isShowPlayActivity = " + isShowPlayActivity);
        // The clipboard listener was added in initTopView, which onCreate always runs, so
        // mClipboard is set by this point.
        mClipboard.removePrimaryClipChangedListener(mPrimaryChangeListener);
        if (videoView != null)
            videoView.onDestroy();
        // The IM session is ended and its three listeners are detached, so late IM callbacks no
        // longer reach the views of this screen.
        TIMManager.getInstance().logout();
        TIMManager.getInstance().removeMessageListener(timMessageListener);
        TIMManager.getInstance().setUserStatusListener(null);
        TIMManager.getInstance().setGroupEventListener(null);
        topView.stopTimer();
        bottomStateView.onDestory();
        // Passing null removes every pending callback and message, including the delayed check
        // from onRestart.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        // Forwards rotation and other configuration changes to the player so it can lay itself out
        // again.
        if (videoView != null)
            videoView.onConfigurationChanged(newConfig);

    }

    /**
     * Every player state event goes to all three handlers in turn; only handlePlayerEvent acts on
     * any of them.
     */
    VideoViewListener mVideoViewListener = new VideoViewListener() {

        @Override
        public void onStateResult(int event, Bundle bundle) {
            handleVideoInfoEvent(event, bundle);
            handlePlayerEvent(event, bundle);
            handleLiveEvent(event, bundle);
        }

        @Override
        public String onGetVideoRateList(LinkedHashMap<String, String> rates) {
            return "";
        }

    };

    private void handleVideoInfoEvent(int event, Bundle bundle) {
    }

    /**
     * 208 starts playback. 202 and 205 both show a toast, set result 1000000 and close. 206 with
     * status_code 0 asks the server for the live state (tag 12), and that reply closes the screen
     * with the same result only when the state is "off".
     */
    private void handlePlayerEvent(int event, Bundle bundle) {
        switch (event) {
            case 208:       //开始播放
                Log.e(TAG, "handlePlayerEvent: 208");
                if (videoView != null)
                    videoView.onStart();
                break;
            case 202:       //播放完成（直播结束）
                Toast.makeText(PlayActivity.this, "直播结束", Toast.LENGTH_SHORT).show();
                setResult(1000000);
                finish();
                break;
            case 205:       //播放出错
                Toast.makeText(PlayActivity.this, "播放发生错误,请重试", Toast.LENGTH_SHORT).show();
                setResult(1000000);
                finish();
                break;
            case 206:       //直播状态码
                // The status code comes from the event bundle; any value other than 0 leaves the
                // screen as it is.
                int errCode = bundle.getInt("status_code");
                if (errCode == 0) {
                    RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.liveState(new LiveStateBody(roomData.getIm().getCast_id())), 12, this);
                }
                break;
            default:
                break;
        }
    }

    private void handleLiveEvent(int event, Bundle bundle) {
    }

    private void initTopView() {

        topView = (PlayTopView) findViewById(R.id.topView);
        // The title stays blank until the room reply sets it from the store block.
        topView.setTitleTxt("");
        topView.setOnReturnImgClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The share popup and the clipboard listener are set up here, so onDestroy and the share
        // handler rely on this method having run.
        initSharedPopView();
        mClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        mClipboard.addPrimaryClipChangedListener(mPrimaryChangeListener);

        topView.setOnShareImgClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sharePopView.show();
            }
        });

        topView.setOnRobImgClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guard and the one in setOnCallGetRedpackButton share one timestamp, set by each
                // click that goes on. A click less than 500 ms after it is ignored and refreshes it.
                if ((System.currentTimeMillis() - currentTimeMillis) < 500) {
                    //防止双击
                    currentTimeMillis = System.currentTimeMillis();
                } else {
                    // A click that passes the guard records its own time first, so a second tap
                    // within 500 ms is dropped.
                    currentTimeMillis = System.currentTimeMillis();
                    Log.i(TAG, "onClick: 抢红包开始-------------------");
                    // The flag is set to true by any tag 24 data reply and to false only when tag
                    // 24 returns the exact message "未登录".
                    boolean isLogin = (boolean) SPUtils.get(PlayActivity.this, "isLogin", false);
                    if (!isLogin) {
                        // Without login the login screen of another package is opened explicitly
                        // by component, marked with isFromVideo, using request code 1111111.
                        ComponentName comp = new ComponentName("com.kevin.qjzh.smart", "com.kevin.qjzh.smart.LoginActivity");
                        Intent intent = new Intent();
                        intent.setComponent(comp);
                        intent.putExtra("isFromVideo", true);
                        startActivityForResult(intent, 1111111);
                    } else {
                        // A logged-in rob goes straight to tag 2 with an empty phone while
                        // callRedpackTime is still 0, so the reply is read as a first rob.
                        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.collect(roomData.getIm().getCast_id(), ""), 2, PlayActivity.this);
                    }
                }
            }
        });
    }

    public void robContinue() {

        // Public entry that switches the top bar into its continue-rob state.
        topView.showContinueRob();
    }

    private void setOnCallGetRedpackButton() {

        // Called each time the phone form is shown after a rob reply, setting the form's callback
        // again on the same view.
        toRedpackView.setListener(new ToRedpackView.ToRedpackViewCallBack() {

            @Override
            public void onGetMoneyButtonClick(String phoneNumber) {
                Log.i(TAG, "onGetMoneyButtonClick: " + phoneNumber);

                if ((System.currentTimeMillis() - currentTimeMillis) < 500) {
                    //防止双击
                    currentTimeMillis = System.currentTimeMillis();
                } else if (!isChinaPhoneLegal(phoneNumber)) {
                    Toast.makeText(PlayActivity.this, "手机号码输入有误", Toast.LENGTH_SHORT).show();
                } else {
                    currentTimeMillis = System.currentTimeMillis();
                    // Raising callRedpackTime to 1 tells the tag 2 reply handler that this reply
                    // answers the phone form, not the rob button.
                    callRedpackTime++;
                    // The phone is saved before the request goes out, so the success view that
                    // later reads PHONENUMBER_KEY shows the number just entered.
                    SPUtils.put(PlayActivity.this, PHONENUMBER_KEY, phoneNumber);
                    RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.collect(roomData.getIm ().getCast_id(), phoneNumber), 2, PlayActivity.this);
                }
            }
        });
    }

    private boolean isChinaPhoneLegal(String phone) throws PatternSyntaxException {
        // 校验中国大陆手机号码格式
        String regExp = "^((13[0-9])|(15[^4])|(18[0,2,3,5-9])|(17[0-8])|(147))\\d{8}$";
        // The pattern asks for three prefix digits and then exactly eight more digits, eleven in
        // all: "13812345678" matches through 13[0-9], while "15412345678" fails because 154 is
        // excluded.
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    private void initBottomView() {

        // The bottom view's input callbacks (send and first input tap) come back through this
        // class, which is set as its listener below.
        bottomStateView = (PlayBottomView) findViewById(R.id.bottomView);

        bottomStateView.setOnHomeImgClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store popup is built and filled only on the first tap; later taps reshow the
                // same instance with the data from that first fill.
                if (homePopView == null) {
                    homePopView = new ShopHomePopView(PlayActivity.this, findViewById(R.id.contentView));
                    homePopView.setPlayerClick(popAnchorClick);
                    homePopView.setRightOrderOnclick(orderClick);

                    if (roomData.getCast_ext() != null) {
                        // Missing store fields become empty strings, so the popup shows blanks
                        // rather than "null".
                        homePopView.setTitleTxt(TextUtils.isEmpty(roomData.getCast_ext().getStore_name()) ? "" : roomData.getCast_ext().getStore_name());
                        homePopView.setOrderPhoneTxt(TextUtils.isEmpty(roomData.getCast_ext().getContact_number()) ? "" : roomData.getCast_ext().getContact_number());
                        homePopView.setOpenTimeTxt(TextUtils.isEmpty(roomData.getCast_ext().getOpen_time()) ? "" : roomData.getCast_ext().getOpen_time());
                        homePopView.setDexTxt(TextUtils.isEmpty(roomData.getCast_ext().getTraffic_guide()) ? "" : roomData.getCast_ext().getTraffic_guide());
                    }
                    if (roomData.getAddress() != null) {
                        homePopView.setAddressTxt(TextUtils.isEmpty(roomData.getAddress().getAddress()) ? "" : roomData.getAddress().getAddress());
                    }
                    // The cover is loaded through Glide from HOST_URL plus "core/file/i/id/" plus
                    // the cover id; no image is requested when the id is empty or the store block
                    // is missing.
                    if (roomData.getCast_ext() != null)
                        if (!TextUtils.isEmpty(roomData.getCast_ext().getCover()))
                            Glide.with(PlayActivity.this).load(RetrofitService.HOST_URL + "core/file/i/id/" + roomData.getCast_ext().getCover()).into(homePopView.getStoreImg());
                    homePopView.setPopView();
                } else {
                    homePopView.setPopView();
                }
            }
        });
        bottomStateView.setListener(this); //设置监听
    }

    @Override
    public void onKeyBoardSendMessage() {
        // Text is read from the bottom view's input; empty or null input only shows a toast.
        Editable sendText = bottomStateView.getText();
        if (TextUtils.isEmpty(sendText)) { //判断非空
            Toast.makeText(PlayActivity.this, "发送内容不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // The message goes to the server as one text element from the room's IM user (tag 3).
            // The keyboard is hidden on a data reply, an empty-data reply and a failure alike.
            SendMessage sendMessage = new SendMessage();
            sendMessage.setCastId(roomData.getIm().getCast_id());
            sendMessage.setFrom(roomData.getIm().getUser_id());
            List<SendMessage.Message> listMsg = new ArrayList<>();
            SendMessage.Message message = new SendMessage.Message();
            message.setType("text");
            message.setText(sendText.toString());
            listMsg.add(message);
            sendMessage.setMsg(listMsg);
            RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.groupSendMessage(sendMessage), 3, this);
        }
    }

    @Override
    public void onFirstClickInput() {
        // Logged-in users get the input box right away; others get a login popup instead.
        boolean isLogin = (boolean) SPUtils.get(PlayActivity.this, "isLogin", false);
        if (isLogin) {
            bottomStateView.showInputEdit(true);
        } else {
            LoginPopView loginPopView = new LoginPopView(PlayActivity.this, findViewById(R.id.contentView));
            loginPopView.setLoginOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "onClick: login=================click");
                    loginPopView.dismiss();
                    // The login screen is opened with the is_fromessage extra and request code
                    // 2222222.
                    ComponentName comp = new ComponentName("com.kevin.qjzh.smart", "com.kevin.qjzh.smart.LoginActivity");
                    Intent intent = new Intent();
                    intent.setComponent(comp);
                    intent.putExtra("is_fromessage", true);
                    startActivityForResult(intent, 2222222);
                }
            });
            loginPopView.setPopView();
        }
    }

    /**
     * Opened from the store popup, which it closes first. The anchor popup is built once, but the
     * cover is loaded again each time it opens.
     */
    private View.OnClickListener popAnchorClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            homePopView.dismiss();
            if (anchorPopView == null) {
                anchorPopView = new ChangeAnchorPopView(PlayActivity.this, findViewById(R.id.contentView));
                anchorPopView.setChangeAnchorClick(changeAnchorClick);
            }

            if (roomData.getCast_ext() != null)
                if (!TextUtils.isEmpty(roomData.getCast_ext().getCover())) {
                    Glide.with(PlayActivity.this).load(RetrofitService.HOST_URL + "core/file/i/id/" + roomData.getCast_ext().getCover()).into(anchorPopView.getStoreImg());
                }
            anchorPopView.setPopViewFade(true);
        }
    };

    private View.OnClickListener orderClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call; an empty or missing number gives a toast instead.
            if (roomData.getCast_ext() != null && !TextUtils.isEmpty(roomData.getCast_ext().getContact_number())) {
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + roomData.getCast_ext().getContact_number()));
                startActivity(dialIntent);
            } else {
                Toast.makeText(PlayActivity.this, "电话号码为空", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private View.OnClickListener changeAnchorClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An empty password only gives a toast. Otherwise the popup closes at once and the tag
            // 4 reply's status picks the success or wrong-password toast.
            if (TextUtils.isEmpty(anchorPopView.getPassword())) {
                Toast.makeText(PlayActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
            } else {
                RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.setAnchor(roomData.getIm().getCast_id(), roomData.getIm().getUser_id(), anchorPopView.getPassword()), 4, PlayActivity.this);
                anchorPopView.dismiss();
            }
        }
    };

    @Override
    public void onClick(View v) {
    }

    /**
     * Only the hide event is used, to collapse the input box; the show event is just logged.
     */
    @Override
    public void onSoftKeyBoardVisible(boolean visible, int windowBottom) { //控制键盘显示
        KLog.d(TAG, "visible = " + visible + ",windownBottom : " + windowBottom);
        if (visible == false) {
            bottomStateView.showInputEdit(false);
        }
    }

    //*************************************************share***********************************************
    private SharePopView sharePopView = null;

    private String getShareUrl(final RoomMessage roomMessage) {
        // For cast id 35 this gives HOST_URL followed by "portal/cast/live/cast_id/35".
        return RetrofitService.HOST_URL + "portal/cast/live/cast_id/" + roomMessage.getIm().getCast_id();
    }

    private void initSharedPopView() {

        sharePopView = new SharePopView(PlayActivity.this, findViewById(R.id.contentView));
        sharePopView.setDelegate(new SharePopView.OnSharePopViewDelegate() {
            @Override
            public void onSharePopViewItemClick(SharePopView popView, int position) {
                // Positions: 0 copies the link; 1 Weibo; 2 WeChat; 3 WeChat moments; 4 QQ; 5
                // QZone. The store name is the title and goes through String.valueOf, so a null
                // name, or no store block, becomes the text "null". The popup closes after any
                // position.
                String storeName = String.valueOf(roomData.getCast_ext() == null ? null : roomData.getCast_ext().getStore_name());
                // Each case builds a new UMShareTool with the shared handler; the link and the
                // title are the same for every target.
                switch (position) {
                    case SharePopView.SHARE_CONNECT:
                        // Setting the clip fires mPrimaryChangeListener, which shows the
                        // copy-success toast.
                        mClipboard.setPrimaryClip(ClipData.newPlainText("qjzh", getShareUrl(roomData)));
                        break;
                    case SharePopView.SHARE_WEIBO:
                        new UMShareTool(PlayActivity.this, handler).shareWeibo(getShareUrl(roomData), storeName);
                        break;
                    case SharePopView.SHARE_WEIXIN:
                        new UMShareTool(PlayActivity.this, handler).shareWX(getShareUrl(roomData), storeName);
                        break;
                    case SharePopView.SHARE_FRIEND_CIRCLE:
                        new UMShareTool(PlayActivity.this, handler).shareFriendCircle(getShareUrl(roomData), storeName);
                        break;
                    case SharePopView.SHARE_QQ:
                        new UMShareTool(PlayActivity.this, handler).shareQQ(getShareUrl(roomData), storeName);
                        break;
                    case SharePopView.SHARE_QQ_ZONE:
                        new UMShareTool(PlayActivity.this, handler).shareQZone(getShareUrl(roomData), storeName);
                        break;
                }
                sharePopView.dismiss();
            }
        });
    }

    /**
     * Set in initTopView and used both for copying the share link and for the change listener.
     */
    private ClipboardManager mClipboard;

    /**
     * Fires on any primary clip change while the listener is registered, including copies made
     * outside this screen, and always shows the same toast.
     */
    private ClipboardManager.OnPrimaryClipChangedListener mPrimaryChangeListener = new ClipboardManager.OnPrimaryClipChangedListener() {
        @Override
        public void onPrimaryClipChanged() {
            Toast.makeText(PlayActivity.this, R.string.clipSuccess, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked, and the event is always passed to super,
        // so views still receive every touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null && isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 点击位置不在输入框区域内时隐藏键盘
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Hides only when the send layout is shown and the touch lies outside the input layout.
        // With the layout at top 1700 and height 120, bottom is 1820, so a touch at y 1650 hides
        // the keyboard. The comparisons are strict, so a touch exactly on an edge counts as
        // outside.
        boolean shouldHide = false;
        if (bottomStateView.isSendLayoutVisible()) {
            int[] location = {0, 0};
            // The layout's window position is compared with the event's own coordinates, so the
            // two must be in the same frame.
            bottomStateView.getInputLayout().getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + bottomStateView.getInputLayout().getHeight();
            int right = left + bottomStateView.getInputLayout().getWidth();
            if (!(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom)) {
                shouldHide = true;
            }
        }
        return shouldHide;
    }

    private void hideKeyboard(IBinder token) {
        // A null token means the focused view is not attached to a window, so the hide call is
        // skipped.
        if (token != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //****************************************PopView************************************************
    private ChangeAnchorPopView anchorPopView;
    /**
     * 0 means the next tag 2 reply answers the rob button, 1 means it answers the phone form; both
     * tag 2 handlers put it back to 0 once they have dealt with the form reply.
     */
    private int callRedpackTime = 0;
    /**
     * Reused for failure messages once built; the success views below are created new each time.
     */
    private GetRedPackSuccessView getRedPackSuccessView;
    /**
     * Static so code outside this screen can read it; onDestroy sets it to false.
     */
    public static boolean isShowPlayActivity = false;
    //****************************************PopView************************************************

    @Override
    public void onSuccessDataNull(final boolean status, final String msg, int methodName) {

        switch (methodName) {
            case 0:     //获取房间信息
                // The room request can come back without data, and the screen cannot run without
                // the room, so it closes. Only the exact message "直播结束" also sets the ended result.
                if ("直播结束".equals(msg)) {
                    // The ended case also sets result 1000000, the same code the player's end and
                    // error events use.
                    Log.i(TAG, "onSuccessDataNull: 直播结束");
                    Toast.makeText(PlayActivity.this, msg, Toast.LENGTH_SHORT).show();
                    setResult(1000000);
                    finish();
                } else {
                    Toast.makeText(PlayActivity.this, msg, Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            case 3:     //发送消息

                // A false status gives a toast; the keyboard is hidden whether or not the send
                // worked.
                if (!status)
                    Toast.makeText(PlayActivity.this, "发送消息失败", Toast.LENGTH_SHORT).show();
                bottomStateView.hideKeyBoard();
                break;
            case 2:     //抢红包

                // Any empty-data rob reply closes the phone form, resets the counter and shows msg
                // in the failure popup, whether it came from the button or the form.
                if (toRedpackView != null) {
                    toRedpackView.dismiss();
                }
                callRedpackTime = 0;
                if (getRedPackSuccessView == null) {
                    getRedPackSuccessView = new GetRedPackSuccessView(PlayActivity.this, findViewById(R.id.contentView));
                }
                getRedPackSuccessView.setPopView();
                getRedPackSuccessView.setNotGetRedPack(msg);
                break;
            case 6:     //设置昵称

                if (status) {
                    Log.i(TAG, "onSuccessDataNull: 设置昵称成功");
                } else {
                    Log.e(TAG, "onSuccessDataNull: 设置昵称失败");
                }
                // The group join goes ahead whether or not the nickname was set.
                joinGroup(roomData.getIm().getRoom_id(), "");
                break;
            case 4:     //更换主播

                Toast.makeText(PlayActivity.this, status ? "设置成功" : "密码错误", Toast.LENGTH_SHORT).show();
                break;
            case 24:    //获取用户信息
                if (!status) {
                    // Only the exact message "未登录" clears the stored login flag; other failures
                    // leave it as it was.
                    if ("未登录".equals(msg)) {
                        SPUtils.put(app, "isLogin", false);
                    }
                }
                break;
        }
    }

    @Override
    public void onSuccessData(boolean status, String msg, String jsonStr, int methodName) {

        Log.i(TAG, "onSuccessData: " + jsonStr);
        switch (methodName) {
            case 0:     //获取房间信息

                // Parsed once here; every later handler reads roomData, so this case has to run
                // before any tap that needs it.
                roomData = GsonUtil.GsonToBean(jsonStr, RoomMessage.class);

                initVideoView(roomData);
                initIm(roomData);

                String wholeStr;
                // The prefix and the announcement are joined and StringFormatUtil colors just the
                // announcement part white: "hi" gives "公告：hi" with "hi" highlighted. With no
                // announcement only the prefix is shown.
                if (roomData.getCast_ext() != null && !TextUtils.isEmpty(roomData.getCast_ext().getAnnouncement())) {
                    wholeStr = "公告：" + roomData.getCast_ext().getAnnouncement();
                    StringFormatUtil spanStr = new StringFormatUtil(PlayActivity.this, wholeStr, roomData.getCast_ext().getAnnouncement(), R.color.white).fillColor();
                    bottomStateView.setAnnouncementTextView(spanStr.getResult());
                } else {
                    wholeStr = "公告：";
                    bottomStateView.setAnnouncementTextView(new SpannableStringBuilder(wholeStr));
                }

                // A null address block or null address yields just the prefix, and only a
                // non-empty address is colored.
                wholeStr = "地址：" + (roomData.getAddress() == null || roomData.getAddress().getAddress() == null ? "" : roomData.getAddress().getAddress());
                if (roomData.getAddress() != null && !TextUtils.isEmpty(roomData.getAddress().getAddress())) {
                    StringFormatUtil spanStr = new StringFormatUtil(PlayActivity.this, wholeStr, (TextUtils.isEmpty(roomData.getAddress().getAddress())) ? "" : roomData.getAddress().getAddress(), R.color.white).fillColor();
                    bottomStateView.setAddressTextView(spanStr.getResult());
                } else {
                    bottomStateView.setAddressTextView(new SpannableStringBuilder("地址："));
                }

                // A null notice becomes an empty string, and an empty notice shows only the
                // prefix; otherwise the notice is colored with R.color.ptggtxt.
                wholeStr = "平台公告：" + (roomData.getNotice() == null ? "" : roomData.getNotice());
                if (TextUtils.isEmpty(roomData.getNotice())) {
                    bottomStateView.setNewNoticeTextView(new SpannableStringBuilder("平台公告："));
                } else {
                    StringFormatUtil spanStr = new StringFormatUtil(PlayActivity.this, wholeStr, (TextUtils.isEmpty(roomData.getNotice())) ? "" : roomData.getNotice(), R.color.ptggtxt).fillColor();
                    bottomStateView.setNewNoticeTextView(spanStr.getResult());
                }
                if (roomData.getCast_ext() != null)
                    topView.setTitleTxt(roomData.getCast_ext().getTitle());
                break;
            case 1:     //获取在线人
                final OnlineMessage onlineMessage = GsonUtil.GsonToBean(jsonStr, OnlineMessage.class);
                // Only a higher count is shown: with peopleNum 12, a reply of 9 changes nothing
                // and a reply of 15 shows 15.
                if (onlineMessage.getCount() > peopleNum) {
                    peopleNum = onlineMessage.getCount();
                    topView.setNumberTxt("" + onlineMessage.getCount());
                }
                break;
            case 10:     //进入直播间
                final StatisticViewCount statisticViewCount = GsonUtil.GsonToBean(jsonStr, StatisticViewCount.class);
                // Unlike tag 1, the visit count replaces peopleNum even when it is lower.
                peopleNum = statisticViewCount.getView_count();
                topView.setNumberTxt("" + statisticViewCount.getView_count());
                break;
            case 3:     //发送消息
                bottomStateView.hideKeyBoard();
                break;
            case 2:    //抢红包
                // First rob reply: a false status shows msg as a failure; otherwise a non-user
                // gets the phone form, and a user gets a popup chosen by is_weixin, both showing
                // the red-pack value.
                if (callRedpackTime == 0) {
                    final GetRedPack getRedPack = GsonUtil.GsonToBean(jsonStr, GetRedPack.class);
                    if (!status) {
                        if (getRedPackSuccessView == null) {
                            getRedPackSuccessView = new GetRedPackSuccessView(PlayActivity.this, findViewById(R.id.contentView));
                        }
                        getRedPackSuccessView.setPopView();
                        getRedPackSuccessView.setNotGetRedPack(msg);
                    } else {
                        if (!getRedPack.isIs_user()) {
                            if (toRedpackView == null) {
                                toRedpackView = new ToRedpackView(PlayActivity.this, findViewById(R.id.contentView));
                                toRedpackView.setPopView();
                            } else {
                                toRedpackView.setPopView();
                            }
                            toRedpackView.setMoney(getRedPack.getRedpack_value());
                            // The phone saved by an earlier form submit or user-info reply is
                            // filled in, so a returning user can submit it straight away.
                            String phoneNumber = (String) SPUtils.get(PlayActivity.this, PHONENUMBER_KEY, "");
                            if (!TextUtils.isEmpty(phoneNumber)) {
                                toRedpackView.setEditTextPhoneNumber(phoneNumber);
                            }
                            setOnCallGetRedpackButton();
                        } else if (getRedPack.isIs_weixin()) {
                            LoginRedpackView loginRedpackView = new LoginRedpackView(PlayActivity.this, findViewById(R.id.contentView));
                            loginRedpackView.setPopView();
                            loginRedpackView.setIsWeixinPop(getRedPack.getRedpack_value());
                        } else {
                            LoginRedpackView loginRedpackView = new LoginRedpackView(PlayActivity.this, findViewById(R.id.contentView));
                            loginRedpackView.setPopView();
                            loginRedpackView.setNotWeixinPop(getRedPack.getRedpack_value());
                        }
                    }
                } else if (callRedpackTime == 1) {
                    callRedpackTime = 0;
                    toRedpackView.dismiss();
                    final GetRedPack getRedPack = GsonUtil.GsonToBean(jsonStr, GetRedPack.class);
                    if (!getRedPack.isIs_user()) {
                        if (getRedPackSuccessView == null) {
                            getRedPackSuccessView = new GetRedPackSuccessView(PlayActivity.this, findViewById(R.id.contentView));
                        }
                        getRedPackSuccessView.setPopView();
                        getRedPackSuccessView.setNotGetRedPack(msg);
                    } else {
                        if (getRedPack.isIs_weixin()) {
                            final GetRedPackSuccessView successView = new GetRedPackSuccessView(PlayActivity.this, findViewById(R.id.contentView));
                            successView.setPopView();
                            successView.setIsWeiXinText((String) SPUtils.get(PlayActivity.this, PHONENUMBER_KEY, ""));
                        } else {
                            final GetRedPackSuccessView successView = new GetRedPackSuccessView(PlayActivity.this, findViewById(R.id.contentView));
                            successView.setPopView();
                            successView.setIsUserText((String) SPUtils.get(PlayActivity.this, PHONENUMBER_KEY, ""));
                        }
                        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.getUserInfo(), 24, PlayActivity.this);
                    }
                }
                break;
            case 6:     //设置昵称
                joinGroup(roomData.getIm().getRoom_id(), "");
                break;
            case 5:   //获取红包时间
                final Redpack redpack = GsonUtil.GsonToBean(jsonStr, Redpack.class);
                // The flag is compared as the string "true"; a countdown of 0 shows the rob button
                // at once, and any other value starts a countdown unless one is already running.
                if (redpack.getRedpack().equals("true")) { //有红包
                    if (redpack.getCountdown() == 0) {//0分直接可以抢
                        topView.showRobRedPack();
                    } else {
                        if (!topView.isCountDown()) {
                            topView.setCountTimeTxt(String.valueOf(redpack.getCountdown()));
                        }
                    }
                }
                break;
            case 12:     //判断直播状态

                final LiveStateResult liveStateResult = GsonUtil.GsonToBean(jsonStr, LiveStateResult.class);
                // Only the exact state "off" closes the screen; any other state leaves playback
                // running.
                if ("off".equals(liveStateResult.getState())) {
                    Toast.makeText(PlayActivity.this, "直播结束", Toast.LENGTH_SHORT).show();
                    setResult(1000000);
                    finish();
                }
                break;
            case 14: //随机昵称

                Log.i(TAG, "RANDOM_NICKNAME:  data = " + jsonStr);
                JSONArray jsonArray;
                try {
                    // The reply is read as a JSON array of names, one system line each; a reply
                    // that is not an array is printed and ignored.
                    jsonArray = new JSONArray(jsonStr);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        bottomStateView.addSystemNotificationTxt("系统消息:" + jsonArray.getString(i) + "进入房间");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 24:    //获取用户信息
                GetUserInfo getUserInfo = GsonUtil.GsonToBean(jsonStr, GetUserInfo.class);
                // User info refreshes the cached phone, name and login flag. A non-empty name is
                // also pushed to the IM profile as "Nick" (tag 13) when the room has its store block.
                SPUtils.put(PlayActivity.this, PHONENUMBER_KEY, getUserInfo.getPhone());
                SPUtils.put(PlayActivity.this, USERNAME_KEY, getUserInfo.getName());
                SPUtils.put(app, "isLogin", true);
                // The profile request goes out as tag 13, which has no case in this switch, so its
                // reply changes nothing here.
                if (!TextUtils.isEmpty(getUserInfo.getName()) && roomData.getCast_ext() != null) {
                    WeiXinNickNameBody weiXinNickNameBody = new WeiXinNickNameBody(roomData.getCast_ext().getCast_id(), roomData.getIm().getUser_id(), "Nick", (String) SPUtils.get(PlayActivity.this, USERNAME_KEY, ""));
                    RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.setProfile(weiXinNickNameBody), 13, PlayActivity.this);
                }
                break;
        }
    }

    @Override
    public void onFail(int code, String message, int methodName) {

        // Only tags 0, 3 and 6 act on failure; other failed requests change nothing on screen.
        switch (methodName) {
            case 0: //获取房间信息
                // Without the room nothing on this screen works, so it closes.
                finish();
                break;
            case 3: //发送消息
                bottomStateView.hideKeyBoard();
                break;
            case 6: //设置昵称
                // A failed nickname request still leads to the group join, as the data and
                // empty-data replies do.
                joinGroup(roomData.getIm().getRoom_id(), "");
                break;
        }
    }

    /**
     * Callback with one method that hands back a Bitmap.
     */
    interface SetBitMap {

        void getBitmap(Bitmap bitmap);
    }
}
