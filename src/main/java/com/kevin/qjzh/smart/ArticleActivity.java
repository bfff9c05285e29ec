/*
 * Shows one article and the red-pack game tied to it. onCreate queues requests with tags 37, 39
 * and 46, and each reply comes back through onSuccessData, onSuccessDataNull or onFail, which
 * switch on that tag. The article reply (39) fills the header, the WebView and the like count,
 * builds the comment and question tabs, and starts loading the share image on a worker thread. The
 * red-pack reply (46) starts a TimeDownCount whose finish starts a five-second rain of packets,
 * and tapping a real packet either claims it (47) or sends the user to log in. Likes, comments and
 * questions go out on tags 45, 43 and 44.
 */
package com.kevin.qjzh.smart;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.bumptech.glide.Glide;
import com.pelvario.kevin.pop.LoginPopView;
import com.pelvario.kevin.pop.LoginRedpackView;
import com.pelvario.kevin.pop.SharePopView;
import com.kevin.qjzh.smart.adapter.ViewPagerAdapter;
import com.kevin.qjzh.smart.app.AppSmart;
import com.kevin.qjzh.smart.fragment.ArticleCommentFragment;
import com.kevin.qjzh.smart.fragment.ArticleQuestionFragment;
import com.kevin.qjzh.smart.view.CustomScrollView;
import com.kevin.qjzh.smart.view.CustomViewPager;
import com.kevin.qjzh.smart.view.RedPacket;
import com.kevin.qjzh.smart.view.RedPacketTest;
import com.evvovan.net.bean.ArticleRedpack;
import com.evvovan.net.bean.ArticleView;
import com.evvovan.net.bean.GetRedPack;
import com.evvovan.net.frame.GsonUtil;
import com.evvovan.net.frame.RetrofitCallBackJson;
import com.evvovan.net.frame.RetrofitForJson;
import com.evvovan.net.frame.RetrofitService;
import com.evvovan.utils.SPUtils;
import com.evvovan.utils.UMShareToolCommon;
import com.pelrovio.frame.utils.Tools;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All network replies arrive through the RetrofitCallBackJson methods, keyed by the integer tag
 * given to addToEnqueue. Both tab fragments report their content height back through changeData.
 */
public class ArticleActivity extends BaseToolBarAppCompatActivity implements RetrofitCallBackJson,
        ArticleCommentFragment.OnFragmentInteractionListener,
        ArticleQuestionFragment.OnFragmentInteractionListener {
    private final static String TAG = "ArticleActivity";
    @BindView(R.id.articleWebview)
    WebView articleWebview;
    @BindView(R.id.likeFake)
    TextView likeFake;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.mainLayout)
    View mainLayout;
    @BindView(R.id.writeEditText)
    EditText writeEditText;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.titleUpWebText)
    TextView titleUpWebText;
    @BindView(R.id.timeCreatedText)
    TextView timeCreatedText;
    @BindView(R.id.viewCountFake)
    TextView viewCountFake;
    @BindView(R.id.locateText)
    TextView locateText;
    @BindView(R.id.showLayout)
    LinearLayout showLayout;
    @BindView(R.id.locationLayout)
    ConstraintLayout locationLayout;
    @BindView(R.id.toTopImg)
    ImageView toTopImg;
    @BindView(R.id.customScrollView)
    CustomScrollView customScrollView;
    @BindView(R.id.redpackMessageText)
    TextView redpackMessageText;

    @BindView(R.id.closeRedpackMessageImg)
    ImageView closeRedpackMessageImg;
    @BindView(R.id.repackMessageLayout)
    ConstraintLayout repackMessageLayout;

    @BindView(R.id.redpackImg)
    ImageView redpackImg;
    @BindView(R.id.redpackTimeText)
    TextView redpackTimeText;
    @BindView(R.id.robLayout)
    ConstraintLayout robLayout;

    @BindView(R.id.redpacketRainView)
    RedPacketTest redpacketRainView;
    /**
     * Read from the "article_id" extra, or -1 when the extra is absent. It goes into every request
     * and into the preference key "article_id_<id>" that records a like.
     */
    private int articleId;
    /**
     * Stays null until the tag 39 reply is parsed, which is why the share and map click branches
     * check it first.
     */
    private ArticleView articleView;
    /**
     * Created only by initShareUi, after the share bitmap has loaded. Until then a share tap does
     * nothing.
     */
    private SharePopView sharePopView = null;
    private ClipboardManager mClipboard;
    /**
     * Shows a toast on any change to the primary clip while the listener is registered, including
     * the copy-link share item. It is registered in initView and removed in onDestroy.
     */
    private ClipboardManager.OnPrimaryClipChangedListener mPrimaryChangeListener = new ClipboardManager.OnPrimaryClipChangedListener() {
        public void onPrimaryClipChanged() {
            Toast.makeText(mContext.getApplicationContext(), R.string.clipSuccess, Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Index of the selected tab, set in onPageSelected: 0 is comments, 1 is questions. It starts
     * at 0 and decides which request EditTextAction sends.
     */
    private int holePosition;
    private ArticleCommentFragment articleCommentFragment;
    private ArticleQuestionFragment articleQuestionFragment;
    /**
     * Written on the worker thread in initSharedPopView and read by every share item in
     * initShareUi.
     */
    private Bitmap bitmap;
    /**
     * Counts down until the packet can be robbed; started only by the tag 46 reply.
     */
    private TimeDownCount timeDownCount;
    /**
     * Limits the packet rain to five seconds; created in startRedRain.
     */
    private CountDownTimer countDownTimer;
    private ViewPagerAdapter mPagerAdapter;
    /**
     * Set when a logged-out user taps a real packet. onResume then re-requests tag 46 once and
     * clears it.
     */
    private boolean isToLoginActivity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and bound before super.onCreate, so the content view and bound fields
        // already exist when the base class's onCreate runs.
        setContentView(R.layout.activity_article);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // On KitKat and later, the top padding equals the status-bar height, pushing the layout
        // below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = tintManager.getConfig().getStatusBarHeight();
            Log.i(TAG, "==========statusBarHeight: " + statusBarHeight);
            mainLayout.setPadding(0, statusBarHeight, 0, 0);
        }
        articleId = getIntent().getIntExtra("article_id", -1);
        // This flag stays true while the screen is open; onDestroy sets it back to false.
        SPUtils.put(mContext, "article_ui", true);
        initView();
        // Runs after initView so the clipboard listener and focus settings are in place before any
        // reply arrives.
        getArticleViewData();
    }

    private boolean isEditTextFirstClick = false;

    private void initView() {
        customScrollView.setImgeViewOnClickGoToFirst(toTopImg);
        int screenHeight = Tools.getDisplayMetrics(this).heightPixels;
        Log.i(TAG, "initView: screenHeight = " + screenHeight);
        customScrollView.setScreenHeight(screenHeight);
        mClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        mClipboard.addPrimaryClipChangedListener(mPrimaryChangeListener);
        boolean isLogin = (boolean) SPUtils.get(mContext, "isLogin", false);
        // While logged out the field cannot take focus, so a tap goes to onViewClicked and
        // showLoginPop instead of raising the keyboard.
        if (!isLogin) writeEditText.setFocusable(false);
        articleWebview.setFocusable(false);
    }

    /**
     * Called only from the tag 39 success branch, because the comment fragment needs articleView
     * and the question fragment needs the article id. The tab order, comments at 0 and questions
     * at 1, must match holePosition, the hint text in onPageSelected and the indexes used by the
     * consult and comment buttons.
     */
    private void initViewPager() {
        mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        //tab_1 评论
        titles.add("评论");
        articleCommentFragment = ArticleCommentFragment.newInstance(articleView, "");
        fragments.add(articleCommentFragment);

        //tab_2 咨询
        titles.add("咨询");
        articleQuestionFragment = ArticleQuestionFragment.newInstance(articleView.getArticle().getId(), "");
        fragments.add(articleQuestionFragment);

        mPagerAdapter.setItems(fragments, titles);
        // Gives each tab view 34 dp of margin on both sides; this runs after setItems so the tab
        // views exist.
        changeIndicatorLength(tabLayout, 34, 34);
        initViewPagerEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean isLogin = (boolean) SPUtils.get(mContext, "isLogin", false);
        // Only after a packet tap sent the user to LoginActivity is the red-pack state fetched
        // again. Clearing the flag keeps later resumes from repeating the request.
        if (isToLoginActivity) {
            RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.articleRedpack(articleId), 46, this);
            isToLoginActivity = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        SPUtils.put(mContext, "article_ui", false);

        // The listener is removed and both timers are cancelled so that no toast or timer callback
        // touches this screen after it is destroyed.
        mClipboard.removePrimaryClipChangedListener(mPrimaryChangeListener);
        if (timeDownCount != null) {
            timeDownCount.cancel();
            timeDownCount = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When Tools reports an assist activity, it is finished one second later. The check is
        // repeated inside the runnable because by then the activity may no longer exist.
        if(Tools.isExistAssistActivity(mContext)){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(Tools.isExistAssistActivity(mContext)){
                        Log.i(TAG, "onResume: "+ AppSmart.getAssistActivity());
                        AppSmart.getAssistActivity().finish();
                    }
                }
            },1000);
        }
    }

    private void getArticleViewData() {
        // Loading stays shown until tag 39 succeeds, fails or returns no data; each of those calls
        // showLoadFinish.
        showLoading();
        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.redpackMsg(), 37, this);
        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.articleView(articleId), 39, ArticleActivity.this);
        //获取文章红包
        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.articleRedpack(articleId), 46, ArticleActivity.this);
    }

    @Override
    public void onSuccessDataNull(boolean status, String msg, int methodName) {

        // Handles a successful reply with no body. For 39 it only ends loading; for 46 a false
        // status hides the rob area.
        switch (methodName) {
            case 39://获取文章详情

                customScrollView.smoothScrollTo(0, 0);
                showLoadFinish();
                break;
            case 46://文章红包
                if (!status) {//隐藏红包
                    robLayout.setVisibility(View.GONE);
                }
                break;
        }

    }


    @Override
    public void onSuccessData(boolean status, String msg, String jsonStr, int methodName) {
        switch (methodName) {
            // Tag 37 is the redpackMsg request. optString returns an empty string when "msg" is
            // missing, so the banner is shown only for a non-empty message.
            case 37:
                if (status) {
                    try {
                        JSONObject object = new JSONObject(jsonStr);
                        String redpackMsg = object.optString("msg");
                        if (!TextUtils.isEmpty(redpackMsg)) {
                            repackMessageLayout.setVisibility(View.VISIBLE);
                            redpackMessageText.setText(redpackMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 39://获取文章详情
                articleView = GsonUtil.GsonToBean(jsonStr, ArticleView.class);
                setTitle(articleView.getArticle().getTitle());
                titleUpWebText.setText(articleView.getArticle().getTitle());
                // The line count is valid only after layout, so it is read in a posted runnable.
                // setLines then fixes the height to that count; a title that wraps to three lines
                // gets setLines(3).
                titleUpWebText.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "titleUpWebText.getLineCount() = : " + titleUpWebText.getLineCount());
                        titleUpWebText.setLines(titleUpWebText.getLineCount());
                    }
                });

                WebSettings wSet = articleWebview.getSettings();
                wSet.setDefaultTextEncodingName("utf-8");
                // The style is prepended so images never exceed the WebView width. The HTML is
                // loaded with a null base URL as UTF-8.
                final String imgStyle = "<style>img{max-width:100%;}</style>";
                articleWebview.loadDataWithBaseURL(null, imgStyle + articleView.getArticle().getContent(), "text/html", "utf-8", null);

                // With no map address, or an empty one, the location row is hidden.
                if (articleView.getMap_address() != null && !TextUtils.isEmpty(articleView.getMap_address().getAddress())) {
                    locateText.setText(articleView.getMap_address().getAddress());
                } else {
                    locationLayout.setVisibility(View.GONE);
                }
                timeCreatedText.setText(articleView.getArticle().getTime_created());
                viewCountFake.setText(articleView.getArticle().getView_count_fake());
                // The stored value is the count saved after this device's like. It wins only when
                // it is larger than the server's count. With stored "12" and server "11" the view
                // shows 12; with server "15" it shows 15.
                String storedLikes = (String) SPUtils.get(mContext, "article_id_" + articleId, "");
                if (!TextUtils.isEmpty(storedLikes) && Integer.valueOf(storedLikes) > Integer.valueOf(articleView.getArticle().getLike_fake())) {
                    likeFake.setText(storedLikes);
                } else {
                    likeFake.setText(articleView.getArticle().getLike_fake());
                }
                initViewPager();
                //article share
                initSharedPopView();
                // Scrolls to the top again 700 ms later, after the WebView and pager have begun
                // laying out.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        customScrollView.smoothScrollTo(0, 0);
                    }
                }, 700);
                showLoadFinish();
                break;
            // After a comment is posted, the comments tab reloads and the server message is shown.
            case 43://评论
                //刷新数据
                articleCommentFragment.refresh();
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                break;
            case 44://咨询
                //刷新数据
                articleQuestionFragment.refresh();
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                break;
            // The reply body is parsed as the like count and one is added. A body of "11" becomes
            // "12", which is saved under "article_id_<id>". That saved value also blocks further
            // likes from onViewClicked.
            case 45://点赞数据回调
                Log.i(TAG, "onSuccessData: " + jsonStr);
                String result = "" + (Integer.valueOf(jsonStr) + 1);
                SPUtils.put(mContext, "article_id_" + articleId, result);
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                likeFake.setText(result);
                break;
            // With a true status, the countdown icon and time are shown and any earlier
            // TimeDownCount is cancelled, so only one runs. The countdown is in seconds: 90
            // becomes 90000 ms, shown as MM:SS and updated every second.
            case 46://获取文章红包
                ArticleRedpack articleRedpack = GsonUtil.GsonToBean(jsonStr, ArticleRedpack.class);
                if (status) {
                    redpackImg.setImageDrawable(getResources().getDrawable(R.drawable.daojishi));
                    robLayout.setVisibility(View.VISIBLE);
                    redpackTimeText.setVisibility(View.VISIBLE);
                    if (timeDownCount != null) {
                        timeDownCount.cancel();
                        timeDownCount = null;
                    }
                    redpackTimeText.setText(Tools.getFormatMMSS(articleRedpack.getCountdown() * 1000));
                    timeDownCount = new TimeDownCount(articleRedpack.getCountdown() * 1000, 1000);
                    timeDownCount.start();
                } else {//隐藏红包图标
                    robLayout.setVisibility(View.GONE);
                }
                break;
            // Either pop shows the claimed value; the is_weixin flag only picks which variant is
            // shown.
            case 47://领取红包返回数据


                GetRedPack getRedPack = GsonUtil.GsonToBean(jsonStr, GetRedPack.class);
                if (getRedPack.isIs_weixin()) {
                    LoginRedpackView loginRedpackView = new LoginRedpackView(mContext, getWindow().getDecorView().findViewById(android.R.id.content));
                    loginRedpackView.setPopView();
                    loginRedpackView.setIsWeixinPop(getRedPack.getRedpack_value());
                } else {
                    LoginRedpackView loginRedpackView = new LoginRedpackView(mContext, getWindow().getDecorView().findViewById(android.R.id.content));
                    loginRedpackView.setPopView();
                    loginRedpackView.setNotWeixinPop(getRedPack.getRedpack_value());
                }
                // onFinish is called directly to stop the rain at once, then cancel keeps the
                // timer from firing onFinish again later.
                countDownTimer.onFinish();
                countDownTimer.cancel();
                break;
        }
    }

    @Override
    public void onFail(int code, String message, int methodName) {
        // A code of -1 fails without a toast; any other code shows the server message.
        if (code != -1) Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        switch (methodName) {
            // When the article request fails, the loading view is still dismissed.
            case 39://获取文章详情
                customScrollView.smoothScrollTo(0, 0);
                showLoadFinish();
                break;
        }

    }

    /**
     * Every listed view id routes here. super.onViewClicked runs first, then the switch handles
     * the ids this screen knows.
     */
    @OnClick({2131689631, 2131689639, 2131689650, 2131689651, 2131689652, 2131689653, 2131689645, 2131690228,
            2131689655, 2131689654})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.shareImg://跳转到分享界面
                // Even after the article loads, sharePopView stays null until the share bitmap is
                // ready, so an early tap after the wait message does nothing.
                if (articleView == null) {
                    Toast.makeText(mContext, "请稍等", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (sharePopView != null) {
                    sharePopView.show();
                }
                break;
            case R.id.locationLayout://查看地图
                // The row stays visible until tag 39 succeeds; before that there is no map
                // address to open.
                if (articleView == null) {
                    break;
                }
                Intent intent = new Intent();
                intent.setClass(mContext, ArticleLocationActivity.class);
                intent.putExtra("mapUrl", articleView.getMap_address().getUrl());
                intent.putExtra("mapTitle", articleView.getMap_address().getTitle());
                startActivity(intent);
                break;
            case R.id.goodLayout:
            case R.id.buttomGoodImg://点赞
                // Any stored value under this article's key counts as already liked on this
                // device. Only when nothing is stored is tag 45 sent.
                String praiseStr = (String) SPUtils.get(mContext, "article_id_" + articleId, "");
                if (TextUtils.isEmpty(praiseStr)) {
                    RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.articleSelectClick(articleId), 45, ArticleActivity.this);
                } else {
                    Toast.makeText(mContext, "您已经点赞过了", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.homeImg:
                finish();
                break;
            case R.id.consultImg:
                // Scrolls so the tabs reach the top and selects the question tab; the comment
                // button below does the same for index 0.
                customScrollView.smoothScrollTo(0, tabLayout.getTop());
                viewPager.setCurrentItem(1);
                break;
            case R.id.buttomCommentImg:
                customScrollView.smoothScrollTo(0, tabLayout.getTop());
                viewPager.setCurrentItem(0);
                break;
            // Tapping the field runs showLoginPop, which checks the login state.
            case R.id.writeEditText:
                showLoginPop();
                break;
            case R.id.closeRedpackMessageImg://关闭红包提示信息
                repackMessageLayout.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * The field is made focusable again, since initView disabled that while logged out, and then
     * requests focus. Logged-in users just get the focused field. Otherwise the keyboard is
     * hidden, which also clears the text, and a login pop opens LoginActivity. isToLoginActivity
     * is not set here, so returning from that login does not re-request tag 46.
     */
    private void showLoginPop() {
        if (!writeEditText.isFocusable()) {
            writeEditText.setFocusable(true);
            writeEditText.setFocusableInTouchMode(true);
            writeEditText.requestFocus();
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


    /**
     * Reads TabLayout's private mTabStrip field by reflection and re-lays out each tab view inside
     * it. If the field is absent or inaccessible, the stack trace is printed and the tabs keep
     * their layout.
     */
    private void changeIndicatorLength(final TabLayout tabs, float marginStartDp, float marginEndDp) {
        try {
            Field tabStrip = tabs.getClass().getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout ll_tab = (LinearLayout) tabStrip.get(tabs);
            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 gives every tab an equal share of the strip. The dp
                // margins are then converted to pixels, so 34 dp at density 3 is about 102 px.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.setMarginStart(Tools.dip2px(this, marginStartDp));
                params.setMarginEnd(Tools.dip2px(this, marginEndDp));
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * 根据评论或者评论数量的变化改变数据的高度
     *
     * @param position
     * @param height
     */
    @Override
    public void changeData(int position, int height) {
        Log.i(TAG, "changeData: height = " + position + "," + height);
        // The height is handed to the pager under that page position; onPageSelected later calls
        // resetHeight for the page that becomes visible.
        viewPager.addHeight(position, height);

    }

    private void initViewPagerEvent() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i(TAG, "onPageSelected: position = " + position);
                viewPager.resetHeight(position);
                holePosition = position;
                if (position == 0) {
                    writeEditText.setHint("写评论......");
                } else if (position == 1) {
                    writeEditText.setHint("立刻咨询......");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Only IME_ACTION_SEND is validated. Empty text returns false and nothing is sent. A comment
     * may have at most 200 characters; a question needs 4 to 200. A 3-character question shows a
     * toast and returns false, keeping the text. Valid input is sent on tag 43 or 44.
     */
    @OnEditorAction(R.id.writeEditText)
    boolean EditTextAction(TextView view, int actionId, KeyEvent event) {
        Log.i(TAG, "EditTextAction: " + actionId);
        switch (actionId) {
            // 当按下发送按钮的处理
            case EditorInfo.IME_ACTION_SEND:
                if (writeEditText.getText().toString().equals("")) return false;
                // A holePosition other than 0 or 1 sends nothing but still reaches the
                // keyboard-hiding step.
                if (holePosition == 0) {
                    if (writeEditText.getText().length() > 200) {
                        Toast.makeText(this, "评论字数不能超过200", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.articleSubmitComment(articleId, writeEditText.getText().toString()), 43, this);
                } else if (holePosition == 1) {
                    if (writeEditText.getText().length() < 4) {
                        Toast.makeText(this, "咨询字数不能少于4", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    if (writeEditText.getText().length() > 200) {
                        Toast.makeText(this, "咨询字数不能大于200", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.articleQuestion(articleId, writeEditText.getText().toString()), 44, this);
                }
        }
        // Reached after a send and after any other editor action. Either way the keyboard is
        // hidden and the field cleared, and true marks the action handled.
        hideKeyboar();
        return true;
    }

    /**
     * Besides hiding the keyboard this empties the field, which the send path and the login pop
     * both rely on.
     */
    private void hideKeyboar() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(writeEditText.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        writeEditText.setText("");
    }

    /**
     * Glide's get() blocks, so the share image is loaded on a new thread, center-cropped to 500 by
     * 500. If that load throws, bitmap stays null and the bundled thumbnail is loaded instead.
     * initShareUi is then posted to the handler.
     */
    private void initSharedPopView() {
        //init glide

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    bitmap = Glide.with(mContext)
                            .load(articleView.getShare().getImg())
                            .asBitmap()
                            .centerCrop()
                            .into(500, 500)
                            .get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                // Only reached with a null bitmap when the share image load threw.
                if (bitmap == null) {
                    try {
                        bitmap = Glide.with(ArticleActivity.this)
                                .load(R.mipmap.thumimage)
                                .asBitmap()
                                .centerCrop()
                                .into(500, 500)
                                .get();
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
     * Every item shares the article's share URL and title, with the loaded bitmap where an image
     * is passed. The copy item puts the URL on the clipboard, which fires mPrimaryChangeListener's
     * toast. The pop is dismissed after any item.
     */
    private void initShareUi() {

        sharePopView = new SharePopView(this, getWindow().getDecorView().findViewById(android.R.id.content));
        /*
            开始分享的item单击事件触发--
         */
        sharePopView.setDelegate(new SharePopView.OnSharePopViewDelegate() {
            @Override
            public void onSharePopViewItemClick(SharePopView popView, int position) {
                switch (position) {

                    case SharePopView.SHARE_CONNECT:
                        mClipboard.setPrimaryClip(ClipData.newPlainText("hgzb", articleView.getShare().getUrl()));
                        break;
                    case SharePopView.SHARE_WEIBO:
                        new UMShareToolCommon(mContext, handler).shareWeibo(articleView.getShare().getUrl(), "", articleView.getShare().getTitle(), bitmap);
                        break;
                    case SharePopView.SHARE_WEIXIN:
                        new UMShareToolCommon(mContext, handler).shareWX(articleView.getShare().getUrl(), "", articleView.getShare().getTitle(), bitmap);
                        break;
                    case SharePopView.SHARE_FRIEND_CIRCLE:
                        new UMShareToolCommon(mContext, handler).shareFriendCircle(articleView.getShare().getUrl(), "", articleView.getShare().getTitle(), bitmap);
                        break;
                    case SharePopView.SHARE_QQ:
                        new UMShareToolCommon(mContext, handler).shareQQ(articleView.getShare().getUrl(), "", articleView.getShare().getTitle(), bitmap);
                        break;
                    case SharePopView.SHARE_QQ_ZONE:
                        new UMShareToolCommon(mContext, handler).shareQZone(articleView.getShare().getUrl(), "", articleView.getShare().getTitle(), bitmap);
                        break;
                }
                sharePopView.dismiss();
            }

        });

    }

    /**
     * Starts the rain and listens for taps; only real packets act. A logged-in user's tap claims
     * the packet on tag 47. A logged-out user's tap stops the rain at once, sets isToLoginActivity
     * and opens LoginActivity.
     */
    private void startRedRain() {
        redpacketRainView.startRain();

        redpacketRainView.setOnRedPacketClickListener(new RedPacketTest.OnRedPacketClickListener() {
            @Override
            public void onRedPacketClickListener(RedPacket redPacket) {
                if (redPacket.isRealRedPacket()) {//如果点击的是真的红包
                    Boolean isLogin = (Boolean) SPUtils.get(mContext, "isLogin", false);
                    if (isLogin) {//已经登录
                        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.articleCollect(articleId, ""), 47, ArticleActivity.this);
                    } else {//未登陆
                        // Stops the rain immediately, then cancel keeps the timer from finishing a
                        // second time.
                        countDownTimer.onFinish();
                        countDownTimer.cancel();
                        Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
                        isToLoginActivity = true;
                        Intent intent = new Intent();
                        intent.setClass(mContext, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        // Five seconds with one-second ticks. The tick does nothing; only the finish matters, and
        // it stops the rain.
        countDownTimer = new CountDownTimer(5000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                stopRedRain();
            }
        };
        countDownTimer.start();
    }

    /**
     * Stops the falling packets and hides the rain view.
     */
    private void stopRedRain() {
        redpacketRainView.stopRainNow();
        redpacketRainView.setVisibility(View.GONE);
    }

    /**
     * Shows the remaining time on each tick. On finish it hides the time and swaps in the rob
     * icon. It sets robLayout to INVISIBLE, which keeps its space in the layout, and then shows
     * and starts the packet rain.
     */
    private class TimeDownCount extends CountDownTimer {
        public TimeDownCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            redpackTimeText.setText(Tools.getFormatMMSS(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            redpackTimeText.setText("00:00");
            redpackTimeText.setVisibility(View.GONE);
            redpackImg.setImageDrawable(getResources().getDrawable(R.drawable.article_rob));
            robLayout.setVisibility(View.INVISIBLE);
            redpacketRainView.setVisibility(View.VISIBLE);
            startRedRain();
        }
    }
}
