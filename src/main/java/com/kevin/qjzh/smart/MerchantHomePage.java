/*
 * Shows one store's page. onCreate reads the "castId" extra and getData requests the store under
 * code 33. onSuccessData parses the StorePage, shows the first video's name, plays and likes, then
 * builds the player, the info and comment tabs, and the share popup. The comment fragment calls
 * onFragmentInteraction(int) to switch videos, and a finished video advances to the next one.
 * Likes are sent under code 36 and remembered locally in SPUtils under a key built from uuid and
 * the video id. A stored count replaces the shown count when it is larger.
 */
package com.kevin.qjzh.smart;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelvario.kevin.pop.LoginPopView;
import com.pelvario.kevin.pop.SharePopView;
import com.pelvario.kevin.utils.VideoLayoutParams;
import com.kevin.qjzh.smart.adapter.ViewPagerAdapter;
import com.kevin.qjzh.smart.app.AppSmart;
import com.kevin.qjzh.smart.fragment.StoreCommentFragment;
import com.kevin.qjzh.smart.fragment.StoreMessageFragment;
import com.lecloud.sdk.videoview.IMediaDataVideoView;
import com.lecloud.sdk.videoview.VideoViewListener;
import com.lecloud.skin.videoview.vod.UIVodVideoView;
import com.evvovan.net.bean.StorePage;
import com.evvovan.net.frame.GsonUtil;
import com.evvovan.net.frame.RetrofitCallBackJson;
import com.evvovan.net.frame.RetrofitForJson;
import com.evvovan.net.frame.RetrofitService;
import com.evvovan.utils.SPUtils;
import com.evvovan.utils.UMShareToolCommon;
import com.pelrovio.frame.utils.Tools;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * 商家主页
 */

public class MerchantHomePage extends BaseAppCompatActivity implements
        StoreCommentFragment.OnFragmentInteractionListener,
        StoreMessageFragment.OnFragmentInteractionListener, RetrofitCallBackJson {

    private static final String TAG = "MerchantHomePage";
    /**
     * Static, so it can be read without an instance; this class only ever resets it to false, in
     * onDestroy.
     */
    public static boolean isShowMerchantHomePage = false;


    @BindView(R.id.shareLayout)
    RelativeLayout shareLayout;
    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.goodLayout)
    RelativeLayout goodLayout;

    @BindView(R.id.playImg)
    ImageView playImg;

    @BindView(R.id.selectVideoName)
    TextView selectVideoName;

    @BindView(R.id.playCount)
    TextView playCountText;

    @BindView(R.id.goodText)
    TextView goodText;


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private ViewPagerAdapter mPagerAdapter;
    private Context mContext;
    private StoreCommentFragment storeCommentFragment;
    private StoreMessageFragment storeMessageFragment;
    /**
     * Null until the code 33 response is parsed; replaceStorePage can swap it later, and the like,
     * video and share code all read whichever instance is current.
     */
    private StorePage storePage;
    /**
     * Written on the background thread in initSharedPopView and read on the main thread when a
     * share target is picked.
     */
    private Bitmap bitmap;

    /**
     * Also used to copy the share link, so that copy triggers mPrimaryChangeListener too.
     */
    private ClipboardManager mClipboard;

    @BindView(R.id.shareTotalLayout)
    RelativeLayout shareTotalLayout;

    @BindView(R.id.commentEdit)
    EditText commentEdit;

    @BindView(R.id.sendBtn)
    Button sendBtn;

    @BindView(R.id.commentLayout)
    ConstraintLayout commentLayout;

    @BindView(R.id.videoContainer)
    RelativeLayout videoContainer;

    /**
     * Index into storePage.getVideos() of the video now loaded; it starts at 0 and only
     * onFragmentInteraction(int) moves it, and only to an in-range index.
     */
    private int videoPosition = 0;
    private IMediaDataVideoView videoView;
    /**
     * Taken from getCast_extended().getUu() when the store has videos; it is part of every local
     * like key and is sent to the player as "uuid".
     */
    private String uuid;
    private int castIdInt;
    /**
     * Stays null until the share image has loaded, so taps on shareLayout before then do nothing.
     */
    private SharePopView sharePopView = null;
    /**
     * Like count of the current video as a decimal string, parsed with Integer.valueOf wherever it
     * is compared or incremented.
     */
    private String like;
    private boolean isToLoginActivity = false;
    private boolean isEditTextFirstClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate: savedInstanceState = " + savedInstanceState);
        setContentView(R.layout.activity_merchant_home_page);
        ButterKnife.bind(this);
        mContext = this;
        String castId = getIntent().getStringExtra("castId");
        // Integer.valueOf throws NumberFormatException when the extra is missing or not a decimal
        // integer, which ends onCreate.
        castIdInt = Integer.valueOf(castId).intValue();

        // initView must run before getData because the response handler fills mPagerAdapter, which
        // initView creates.
        initView();
        getData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // videoView exists only after a store with videos has loaded, hence the null checks in
        // each lifecycle forward.
        if (videoView != null) {
            videoView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.onPause();
        }
    }

    private void initView() {
        // When the user is not logged in, the field is made unfocusable so a tap reaches
        // onViewClicked and showLoginPop instead of opening the keyboard.
        boolean isLogin = (boolean) SPUtils.get(mContext, "isLogin", false);
        if (!isLogin) {
            commentEdit.setFocusable(false);
        }
        mClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        mClipboard.addPrimaryClipChangedListener(mPrimaryChangeListener);
        // The adapter starts empty; initTablayout supplies its pages after the store loads.
        mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private ClipboardManager.OnPrimaryClipChangedListener mPrimaryChangeListener = new ClipboardManager.OnPrimaryClipChangedListener() {
        @Override
        public void onPrimaryClipChanged() {
            // Fires for every primary clip change while the listener is registered, including the
            // link copy made from the share popup.
            Toast.makeText(getApplicationContext(), R.string.clipSuccess,
                    Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.onDestroy();
            videoView.setVideoViewListener(null);
        }
        // Unregisters from the system clipboard service so it stops calling this listener after
        // the activity is gone.
        mClipboard.removePrimaryClipChangedListener(mPrimaryChangeListener);
        isShowMerchantHomePage = false;

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Checks once now, then again after 1000 ms before finishing, so an assist activity that
        // closed during the delay is not touched.
        if (Tools.isExistAssistActivity(mContext)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Tools.isExistAssistActivity(mContext)) {
                        Log.i(TAG, "onResume: " + AppSmart.getAssistActivity());
                        AppSmart.getAssistActivity().finish();

                    }
                }
            }, 1000);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoView != null) {
            // Passed on so the player can react to rotation or size changes.
            videoView.onConfigurationChanged(newConfig);
        }
    }

    @OnClick({R.id.shareLayout, R.id.goodLayout, R.id.backImg, R.id.playImg, R.id.commentEdit, R.id.sendBtn, R.id.videoLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shareLayout:
                if (sharePopView != null) {
                    sharePopView.show();
                }
                break;
            case R.id.goodLayout:
                goodKick();
                break;
            case R.id.backImg:
                finish();
                break;
            case R.id.playImg:
            case R.id.videoLayout:
                if (videoView != null) {
                    videoView.onStart();
                }
                break;
            case R.id.commentEdit:
                showLoginPop();
                break;
            case R.id.sendBtn:
                // Length counts chars: 200 characters pass, 201 only show a toast and leave the
                // text in place.
                if (TextUtils.isEmpty(commentEdit.getText())) {
                    Toast.makeText(mContext, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                } else if (commentEdit.getText().length() > 200) {
                    Toast.makeText(mContext, "评论内容长度不能超过200字", Toast.LENGTH_SHORT).show();
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // The keyboard is hidden using the focused view's window token before the text
                    // is handed to the comment fragment and the field is cleared.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    storeCommentFragment.sendComment(commentEdit.getText().toString());
                    commentEdit.setText("");

                }
                break;
            default:
                break;
        }
    }

    /**
     * Restores focusability removed in initView, then, for a logged-out user, drops the keyboard
     * and typed text and shows a popup whose button dismisses it and opens LoginActivity.
     */
    private void showLoginPop() {
        if (!commentEdit.isFocusable()) {
            commentEdit.setFocusable(true);
            commentEdit.setFocusableInTouchMode(true);
            commentEdit.requestFocus();
        }
        boolean isLogin = (boolean) SPUtils.get(mContext, "isLogin", false);
        if (!isLogin) {
            hideKeyboar();
            final LoginPopView loginPopView = new LoginPopView(mContext, getWindow().getDecorView().findViewById(android.R.id.content));
            loginPopView.setLoginOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "onClick: login=================click");
                    loginPopView.dismiss();
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
            });
            loginPopView.setPopView();
        }
    }

    private void hideKeyboar() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Clears the field as well, so anything typed before the login check is discarded.
        commentEdit.setText("");
    }


    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Reached from the comment fragment with a chosen index and from handlePlayerEvent with
     * videoPosition + 1; an index past the end is ignored, so playback stops after the last video.
     * The stored count is compared with the like value already held. For example, stored "6"
     * against held "5" shows 6, while stored "3" shows the new video's server count.
     */
    @Override
    public void onFragmentInteraction(int position) {
        if (position < storePage.getVideos().size()) {
            videoPosition = position;

            int id = Integer.valueOf(storePage.getVideos().get(videoPosition).getId()).intValue();
            String praise = (String) SPUtils.get(mContext, "merchant_" + uuid + "_ " + id, "");
            if (!TextUtils.isEmpty(praise)) {
                if (Integer.valueOf(praise).intValue() > Integer.valueOf(like).intValue()) {
                    like = praise;
                } else {
                    like = storePage.getVideos().get(position).getLike();
                }
            } else {
                like = storePage.getVideos().get(position).getLike();
            }
            setVideoMessage(storePage.getVideos().get(position).getVideo_name(), storePage.getVideos().get(position).getPlay_count(), like);
            // The fragment receives the new position with the current StorePage so it can show
            // that video's comments.
            storeCommentFragment.getDataFromFragment(videoPosition, storePage);
            setVideoDatasource(uuid, storePage.getVideos().get(videoPosition).getVideo_tag());

        }
    }

    /**
     * Replaced by the map the player offers in each onGetVideoRateList call, which maps rate keys
     * to display labels.
     */
    LinkedHashMap<String, String> rateMap = new LinkedHashMap<>();

    VideoViewListener mVideoViewListener = new VideoViewListener() {
        @Override
        public void onStateResult(int event, Bundle bundle) {
            // Every state event goes to both handlers; handleVideoInfoEvent has no body.
            handleVideoInfoEvent(event, bundle);
            handlePlayerEvent(event, bundle);
        }

        @Override
        public String onGetVideoRateList(LinkedHashMap<String, String> map) {
            rateMap = map;
            // Returns the key of the first entry, in the LinkedHashMap's insertion order, whose
            // label is "高清"; an empty string when none matches.
            for (Map.Entry<String, String> rates : map.entrySet()) {
                if (rates.getValue().equals("高清")) {
                    return rates.getKey();
                }
            }
            return "";
        }
    };

    /**
     * Called by the fragments to swap in an updated StorePage for later like lookups, video
     * switches and shares.
     */
    @Override
    public void replaceStorePage(StorePage storePage) {
        this.storePage = storePage;
    }


    /**
     * Uses reflection to read TabLayout's private mTabStrip. Each tab view is given zero width and
     * weight 1 so the tabs split the row equally, with dp margins converted to pixels. If the
     * field is absent or inaccessible, the exception is printed and the tabs keep their layout.
     */
    private void changeIndicatorLength(float marginStartDp, float marginEndDp) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout ll_tab = (LinearLayout) tabStrip.get(tabLayout);
            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.setMarginStart(Tools.dip2px(this, marginStartDp));
                params.setMarginEnd(Tools.dip2px(this, marginEndDp));

                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    private void getData() {
        showLoading();
        // Code 33 marks this request; onSuccessData, onSuccessDataNull and onFail each route it by
        // that code and end the loading state.
        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.store(castIdInt, 1), 33, this);
    }

    private void goodKick() {
        // Does nothing before the store has loaded or when it has no videos. A non-empty local
        // entry means this device already liked the video, so no request is sent.
        if (storePage != null && storePage.getVideos() != null && storePage.getVideos().size() > 0) {
            int id = Integer.valueOf(storePage.getVideos().get(videoPosition).getId()).intValue();
            // The key is "merchant_" + uuid + "_ " + id, written the same way in all four places
            // that touch it. With uuid "u" and id 7 it is "merchant_u_ 7".
            String praise = (String) SPUtils.get(mContext, "merchant_" + uuid + "_ " + id, "");

            if (!TextUtils.isEmpty(praise)) {
                Toast.makeText(mContext, "点赞过了", Toast.LENGTH_SHORT).show();
            } else {
                // Code 36 routes the result to onSuccessDataNull, which records the like.
                RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.videoLike(id), 36, this);
            }
        }
    }

    @Override
    public void onSuccessDataNull(boolean status, String msg, int methodName) {
        switch (methodName) {
            case 33:
                // A response without data ends loading but builds no tabs, player or share popup.
                showLoadFinish();
                break;
            case 36:
                // The server message is shown whether or not the like succeeded.
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

                if (status) {
                    int id = Integer.valueOf(storePage.getVideos().get(videoPosition).getId()).intValue();
                    // On success, like + 1 is stored and shown; with like "5" the key gets "6" and
                    // the label reads 6. The key is now non-empty, so goodKick refuses further
                    // likes on this device.
                    SPUtils.put(mContext, "merchant_" + uuid + "_ " + id, "" + (Integer.valueOf(like).intValue() + 1));
                    goodText.setText((Integer.valueOf(like).intValue() + 1) + "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccessData(boolean status, String msg, String jsonStr, int methodName) {
        switch (methodName) {
            case 33:
                showLoadFinish();
                storePage = GsonUtil.GsonToBean(jsonStr, StorePage.class);
                if (storePage.getVideos() != null && storePage.getVideos().size() > 0) {
                    // uuid is part of the local like key, and like is compared with a stored like,
                    // so both are read before the lookup. uuid is also passed to the player.
                    uuid = storePage.getCast_extended().getUu();
                    like = storePage.getVideos().get(0).getLike();
                    // On a first load videoPosition is still 0, so this id belongs to the same
                    // first video read with get(0).
                    int id = Integer.valueOf(storePage.getVideos().get(videoPosition).getId()).intValue();
                    String praise = (String) SPUtils.get(mContext, "merchant_" + uuid + "_ " + id, "");
                    if (!TextUtils.isEmpty(praise)) {
                        if (Integer.valueOf(praise).intValue() > Integer.valueOf(like).intValue()) {
                            like = praise;
                        } else {
                            like = storePage.getVideos().get(0).getLike();
                        }
                    } else {
                        like = storePage.getVideos().get(0).getLike();
                    }
                    setVideoMessage(storePage.getVideos().get(0).getVideo_name(), storePage.getVideos().get(0).getPlay_count(), like);
                    // initVideoView must come first because setVideoDatasource calls resetPlayer
                    // on the view.
                    initVideoView();
                    setVideoDatasource(uuid, storePage.getVideos().get(videoPosition).getVideo_tag());
                }
                // Tabs and sharing are built even when the store has no videos; only the player
                // and the like setup depend on videos.
                initTablayout(storePage);
                initSharedPopView();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(int code, String message, int methodName) {
        switch (methodName) {
            case 33:
                // Only the store request is handled; a failed like request shows nothing.
                showLoadFinish();
                break;
            default:
                break;
        }
    }

    /**
     * Page 0 is store info and page 1 is comments; onPageSelected relies on these indexes to
     * toggle the comment bar. Both fragments get the same StorePage, and the indicator is resized
     * after setItems so it applies to these pages.
     */
    private void initTablayout(StorePage storePage) {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        titles.add("店铺信息");
        storeMessageFragment = StoreMessageFragment.newInstance(storePage, "");
        fragments.add(storeMessageFragment);

        titles.add("评论");
        storeCommentFragment = StoreCommentFragment.newInstance(storePage, "");
        fragments.add(storeCommentFragment);

        mPagerAdapter.setItems(fragments, titles);
        changeIndicatorLength(34, 34);
        initViewPagerEvent();
    }

    /**
     * Fills the three labels above the tabs; all values are shown as given, as strings.
     */
    private void setVideoMessage(String videoName, String playCount, String like) {
        selectVideoName.setText(videoName);
        playCountText.setText(playCount);
        goodText.setText(like);
    }

    /**
     * Glide's get() blocks, so loading runs on a new thread. The share image is center-cropped to
     * 500 by 500. If that load throws, bitmap stays null and the bundled thumimage is tried
     * instead. initShareUi is then posted to handler to build the popup on the main thread.
     */
    private void initSharedPopView() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    bitmap = Glide.with(MerchantHomePage.this).load(storePage.getShare().getImg()).asBitmap().centerCrop().into(500, 500).get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                if (bitmap == null) {
                    try {
                        bitmap = Glide.with(MerchantHomePage.this).load(R.mipmap.thumimage).asBitmap().centerCrop().into(500, 500).get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        initShareUi();
                    }
                });
            }
        }).start();
    }

    /**
     * Each item uses the share URL, title and bitmap for one target; SHARE_CONNECT copies the URL
     * instead, which fires the clipboard toast. The popup is dismissed after any item, including
     * unknown positions.
     */
    private void initShareUi() {
        sharePopView = new SharePopView(this, getWindow().getDecorView().findViewById(android.R.id.content));
        sharePopView.setDelegate(new SharePopView.OnSharePopViewDelegate() {
            @Override
            public void onSharePopViewItemClick(SharePopView popView, int position) {
                switch (position) {
                    case SharePopView.SHARE_CONNECT:
                        mClipboard.setPrimaryClip(ClipData.newPlainText("hgzb", storePage.getShare().getUrl()));
                        break;
                    case SharePopView.SHARE_WEIBO:
                        new UMShareToolCommon(MerchantHomePage.this, handler).shareWeibo(storePage.getShare().getUrl(), "",
                                storePage.getShare().getTitle(), bitmap);
                        break;
                    case SharePopView.SHARE_WEIXIN:
                        new UMShareToolCommon(MerchantHomePage.this, handler).shareWX(storePage.getShare().getUrl(), "",
                                storePage.getShare().getTitle(), bitmap);
                        break;
                    case SharePopView.SHARE_FRIEND_CIRCLE:
                        new UMShareToolCommon(MerchantHomePage.this, handler).shareFriendCircle(storePage.getShare().getUrl(), "",
                                storePage.getShare().getTitle(), bitmap);
                        break;
                    case SharePopView.SHARE_QQ:
                        new UMShareToolCommon(MerchantHomePage.this, handler).shareQQ(storePage.getShare().getUrl(), "",
                                storePage.getShare().getTitle(), bitmap);
                        break;
                    case SharePopView.SHARE_QQ_ZONE:
                        new UMShareToolCommon(MerchantHomePage.this, handler).shareQZone(storePage.getShare().getUrl(), "",
                                storePage.getShare().getTitle(), bitmap);
                        break;
                    default:
                        break;
                }
                sharePopView.dismiss();
            }
        });
    }

    private void initVideoView() {
        videoView = new UIVodVideoView(this);
        // computeContainerSize is given 16 and 9 so the player gets a 16:9 box inside
        // videoContainer.
        videoContainer.addView((View) videoView, VideoLayoutParams.computeContainerSize(this, 16, 9));
        videoView.setVideoViewListener(mVideoViewListener);

    }

    private void setVideoDatasource(String uuid, String vuid) {
        // Resetting first stops whatever was playing before the new source is set; this needs
        // videoView, so initVideoView must already have run.
        videoView.resetPlayer();
        Log.i(TAG, "setVideoDatasource: uu = " + uuid + ", vuid = " + vuid);
        // The player id comes from the store response and is sent under "pu" along with the two
        // ids.
        String pu = storePage.getPlayer_id();
        Bundle mBundle = new Bundle();
        mBundle.putInt("playMode", 10000);
        mBundle.putString("uuid", uuid);
        mBundle.putString("vuid", vuid);
        mBundle.putString("pu", pu);
        videoView.setDataSource(mBundle);
    }

    private void handlePlayerEvent(int state, Bundle bundle) {
        switch (state) {
            // current video finished: move on to the next one
            case 202:
                // Plays the next video in the list.
                onFragmentInteraction(videoPosition + 1);
                break;
            case 206:
                int errorCode = bundle.getInt("status_code");
                if (errorCode == 500006) {
                }
                break;
            // Event 208 triggers the same onStart call that the play image and video area make.
            case 208:
                if (videoView != null) {
                    videoView.onStart();
                }
                break;
            default:
                break;
        }
    }

    private void handleVideoInfoEvent(int state, Bundle bundle) {

    }

    private void initViewPagerEvent() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i(TAG, "onPageSelected: position = " + position);
                // Page 0 hides the comment input bar; on page 1 the bar always ends up visible,
                // because the final call sets it to VISIBLE.
                if (position == 0) {
                    commentLayout.setVisibility(View.GONE);
                } else if (position == 1) {
                    if (storePage.getVideos() == null || storePage.getVideos().size() == 0) {
                        commentLayout.setVisibility(View.GONE);
                    }
                    commentLayout.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
