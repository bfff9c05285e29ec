/*
 * Featured screen that shows a banner carousel, two featured videos, a paged article list, a
 * red-packet message and a red-packet countdown or grab entry. toRefresh enqueues the
 * featured-page, red-packet message and red-packet status requests. A pull-up asks for the next
 * article page. Every reply comes back through onSuccessData, onSuccessDataNull or onFail, keyed
 * by its MethodName code. Those callbacks update the views, the article list, the page counter and
 * the single countdown timer. Click handlers then read the stored handpickMessage and hasRedpack
 * to open articles, web pages or the live player.
 */
package com.kevin.qjzh.smart.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.pelvario.kevin.play.PlayActivity;
import com.kevin.qjzh.smart.ArticleActivity;
import com.kevin.qjzh.smart.R;
import com.kevin.qjzh.smart.ViWebviewActivity;
import com.kevin.qjzh.smart.adapter.ArticleAdapter;
import com.kevin.qjzh.smart.view.MyHeightListView;
import com.evvovan.CycleView.ADInfo;
import com.evvovan.CycleView.ImageCycleView;
import com.evvovan.net.bean.ArticlePageData;
import com.evvovan.net.bean.HandpickMessage;
import com.evvovan.net.bean.HasRedpack;
import com.evvovan.net.frame.GsonUtil;
import com.evvovan.net.frame.MethodName;
import com.evvovan.net.frame.RetrofitCallBackJson;
import com.evvovan.net.frame.RetrofitForJson;
import com.evvovan.net.frame.RetrofitService;
import com.evvovan.utils.SPUtils;
import com.pelrovio.frame.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing RetrofitCallBackJson lets the fragment pass itself to addToEnqueue and receive
 * every reply.
 */
public class HandPickedFragmentV14 extends MyBaseFragment implements RetrofitCallBackJson {
    /**
     * Backing list shared with the adapter and onItemClick, so list positions match rows.
     */
    private List<HandpickMessage.AllArticleBean> all_articleList = new ArrayList<>();
    private static final String TAG = "HandPickedFragmentV14";
    @BindView(R.id.bannerView)
    ImageCycleView bannerView;
    @BindView(R.id.wonderfulVideo)
    LinearLayout wonderfulVideo;
    @BindView(R.id.robImg)
    ImageView robImg;
    @BindView(R.id.video1)
    LinearLayout video1;
    @BindView(R.id.video2)
    LinearLayout video2;
    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it after the
     * timer is cancelled.
     */
    Unbinder unbinder;

    /**
     * Rebuilt from scratch on each featured-page reply.
     */
    private ArrayList<ADInfo> infos = new ArrayList<>();
    @BindView(R.id.beforeRobLayout)
    RelativeLayout beforeRobLayout;
    @BindView(R.id.redbagTimeTxt)
    TextView redbagTimeTxt;
    @BindView(R.id.videoImg1)
    ImageView videoImg1;
    @BindView(R.id.videoTitle1)
    TextView videoTitle1;
    @BindView(R.id.videoCount1)
    TextView videoCount1;
    @BindView(R.id.videoImg2)
    ImageView videoImg2;
    @BindView(R.id.videoTitle2)
    TextView videoTitle2;
    @BindView(R.id.videoCount2)
    TextView videoCount2;
    @BindView(R.id.articleListView)
    MyHeightListView articleListView;
    @BindView(R.id.repackMessageLayout)
    ConstraintLayout repackMessageLayout;
    @BindView(R.id.redpackMessageText)
    TextView redpackMessageText;
    @BindView(R.id.closeRedpackMessageImg)
    ImageView closeRedpackMessageImg;
    @BindView(R.id.dongMenGongLue)
    LinearLayout dongMenGongLue;
    @BindView(R.id.dongMenYouXian)
    LinearLayout dongMenYouXian;

    private ArticleAdapter articleAdapter;
    /**
     * 文章页数
     */
    private int articlePage = 1;
    /**
     * Last parsed featured-page reply; the video click cases read its videos, so it is null until
     * the first such reply arrives.
     */
    private HandpickMessage handpickMessage;
    /**
     * Last red-packet status reply; the grab entry's click reads its cast id from here.
     */
    private HasRedpack hasRedpack;
    /**
     * At most one countdown is kept: the old one is cancelled before a new one starts, when the
     * status reply fails, and when the view is destroyed.
     */
    private TimeDownCount timeDownCount;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView: ");

        View view = inflater.inflate(R.layout.fragment_handpick_v14, container, false);
        // Binding must come before initView, which touches the bound views.
        unbinder = ButterKnife.bind(this, view);
        initView();

        return view;
    }

    private void initView() {
        // The grab entry stays hidden until a red-packet status reply decides what to show.
        robImg.setVisibility(View.GONE);
        beforeRobLayout.setVisibility(View.GONE);
        // Keeps the list from taking focus inside the scroll view.
        articleListView.setFocusable(false);
        // Until page 1 arrives, a later page is added to this empty list.
        articleAdapter = new ArticleAdapter(getContext(), all_articleList);

        // getLoadingLayoutProxy(false, true) targets only the footer layout, so these labels apply
        // to pull-up loading.
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setPullLabel("加载更多");
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中...");
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载");
        // Pull-down reloads everything through toRefresh; pull-up fetches the next article page.
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Log.i(TAG, "onPullDownToRefresh: ");
                toRefresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Log.i(TAG, "onPullUpToRefresh: ");
                //加载更多
                getArticlePageData();
            }
        });
    }

    @Override
    public void toRefresh() {
        // The footer labels are reset here because an empty article page leaves them reading
        // "没有更多了"; without this a refresh would keep showing them.
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setPullLabel("加载更多");
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中...");
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载");
        getRedpackData();
        getPageData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "onDestroyView: HandPickedFragmentV14");
        bannerView.pushImageCycle();
        if (timeDownCount != null) {
            timeDownCount.cancel();
        }
        unbinder.unbind();
    }


    private void getPageData() {
        // The page counter goes back to 1 because this reply replaces the whole article list.
        articlePage = 1;
        // The stored coordinates are sent with both the featured-page and article-page requests.
        String lati = (String) SPUtils.get(getContext(), "latitude", "");
        String longi = (String) SPUtils.get(getContext(), "longitude", "");
        // 27: 精选页数据
        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.getHandPickedMessage(lati, longi), MethodName.GET_HANDPICKED_MESSAGE, this);
    }

    private void getRedpackData() {
        // 37: 红包消息, 38: 是否有红包
        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.redpackMsg(), MethodName.REDPACK_MSG, this);
        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.hasRedpack(), MethodName.HAS_REDPACK, this);
    }

    /**
     * 加载更多的文章
     */
    private void getArticlePageData() {
        // The page number goes up before the request. An empty or failed reply takes it back
        // down, so the same page is asked for again. For example, if page 3 is empty the
        // counter returns to 2 and the next pull-up requests page 3 again.
        articlePage++;
        Log.i(TAG, "getArticlePageData:  articlePage = " + articlePage);
        String lati = (String) SPUtils.get(getContext(), "latitude", "");
        String longi = (String) SPUtils.get(getContext(), "longitude", "");
        // 28: 文章分页
        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.getAllArticleHtml(articlePage, lati, longi)
                , MethodName.GET_ALL_ARTICLE_HTML, this);
    }


    /**
     * Called for replies with no data: an empty article page undoes the page increment and marks
     * the footer as exhausted, and a failed red-packet status hides the grab entry and stops its
     * countdown. Other codes only end the refresh.
     */
    @Override
    public void onSuccessDataNull(boolean success, String msg, int methodCode) {
        // Replies that arrive after the view is destroyed are dropped.
        if (getView() == null) {
            return;
        }
        // Ends the pull animation before the switch, so it stops whatever the code is.
        pullToRefreshScrollView.onRefreshComplete();

        switch (methodCode) {
            case MethodName.GET_ALL_ARTICLE_HTML:
                articlePage--;
                // These labels stay until toRefresh puts the original ones back.
                pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setPullLabel("没有更多了");
                pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("没有更多了");
                pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("没有更多了");
                break;
            case MethodName.HAS_REDPACK:
                if (!success) {
                    robImg.setVisibility(View.GONE);
                    beforeRobLayout.setVisibility(View.GONE);
                    redbagTimeTxt.setVisibility(View.GONE);
                    if (timeDownCount != null) {
                        timeDownCount.cancel();
                    }
                }
                break;
        }
    }

    @Override
    public void onSuccessData(boolean success, String msg, String jsonStr, int methodCode) {
        if (getView() == null) {
            return;
        }
        pullToRefreshScrollView.onRefreshComplete();
        switch (methodCode) {
            case MethodName.GET_HANDPICKED_MESSAGE:
                handpickMessage = GsonUtil.GsonToBean(jsonStr, HandpickMessage.class);
                // banner 数据
                infos.clear();
                // Each banner becomes an ADInfo carrying its id, cover1 image as the URL, type and
                // cast_url; the click listener dispatches on these.
                for (HandpickMessage.BannersBean bannersBean : handpickMessage.getBanners()) {
                    ADInfo adInfo = new ADInfo();
                    adInfo.setId(bannersBean.getId());
                    adInfo.setUrl(bannersBean.getCover1());
                    adInfo.setType(bannersBean.getType());
                    adInfo.setCast_url(bannersBean.getCast_url());
                    infos.add(adInfo);
                }
                bannerView.setImageResources(infos, mAdCycleViewListener);

                // 精彩视频
                HandpickMessage.VideosBean videosBean1 = handpickMessage.getVideos().get(0);
                Glide.with(this).load(videosBean1.getCover1()).into(videoImg1);
                videoCount1.setText(videosBean1.getView_count_fake());
                videoTitle1.setText(videosBean1.getTitle());

                HandpickMessage.VideosBean videosBean2 = handpickMessage.getVideos().get(1);
                Glide.with(this).load(videosBean2.getCover1()).into(videoImg2);
                videoCount2.setText(videosBean2.getView_count_fake());
                videoTitle2.setText(videosBean2.getTitle());

                // 精彩文章
                all_articleList = handpickMessage.getAll_article();
                // Code 28 appends to this list and onItemClick indexes into it. Page 1 replaces
                // the empty list that a further page may have filled first.
                articleAdapter = new ArticleAdapter(getContext(), all_articleList);
                articleListView.setAdapter(articleAdapter);
                // Called after each adapter change, for page 1 and later pages alike.
                Tools.setListViewHeightBasedOnChildren(articleListView);

                break;
            case MethodName.GET_ALL_ARTICLE_HTML:
                // The paged reply is a bare array, so it is wrapped under "data" to parse as
                // ArticlePageData; for example [a,b] becomes {"data":[a,b]} and getData() returns
                // [a,b].
                String new_jsonStr = "{\"data\":" + jsonStr + "}";
                ArticlePageData articlePageData = GsonUtil.GsonToBean(new_jsonStr, ArticlePageData.class);
                // Appends to the same list object the adapter holds, then re-sets the adapter and
                // notifies it so the new rows are drawn.
                all_articleList.addAll(articlePageData.getData());
                articleAdapter.setListData(all_articleList);
                articleListView.setAdapter(articleAdapter);
                articleAdapter.notifyDataSetChanged();
                Tools.setListViewHeightBasedOnChildren(articleListView);
                break;
            case MethodName.REDPACK_MSG:
                if (success) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        // optString gives an empty string when "msg" is missing, so the layout is
                        // shown only for a real message; only the close button hides it again.
                        String msgStr = jsonObject.optString("msg");
                        if (!TextUtils.isEmpty(msgStr)) {
                            repackMessageLayout.setVisibility(View.VISIBLE);
                            redpackMessageText.setText(msgStr);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case MethodName.HAS_REDPACK:
                hasRedpack = GsonUtil.GsonToBean(jsonStr, HasRedpack.class);
                // A countdown of 0 shows the grab image at once, and INVISIBLE keeps the timer
                // text's space. A positive value hides the grab image and shows the running timer.
                // A negative value changes nothing.
                if (hasRedpack.getCountdown() == 0) {
                    redbagTimeTxt.setVisibility(View.INVISIBLE);
                    beforeRobLayout.setVisibility(View.VISIBLE);
                    robImg.setVisibility(View.VISIBLE);
                } else if (hasRedpack.getCountdown() > 0) {
                    robImg.setVisibility(View.GONE);
                    beforeRobLayout.setVisibility(View.VISIBLE);
                    redbagTimeTxt.setVisibility(View.VISIBLE);
                    if (timeDownCount != null) {
                        timeDownCount.cancel();
                    }
                    // The countdown arrives in seconds; for example 90 gives a 90000 ms timer that
                    // ticks every 1000 ms.
                    timeDownCount = new TimeDownCount(hasRedpack.getCountdown() * 1000, 1000);
                    timeDownCount.start();
                }
                break;
        }
    }

    /**
     * Counts the red packet down in the timer text and, when it finishes, switches to the same
     * grab state as a countdown of 0.
     */
    private class TimeDownCount extends CountDownTimer {

        public TimeDownCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the remaining milliseconds formatted by Tools.getFormatMMSS.
            redbagTimeTxt.setText(Tools.getFormatMMSS(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            redbagTimeTxt.setVisibility(View.INVISIBLE);
            beforeRobLayout.setVisibility(View.VISIBLE);
            robImg.setVisibility(View.VISIBLE);

        }
    }

    /**
     * On failure the progress is closed and the refresh ended; only a failed article page changes
     * state, and the other codes leave the views as they were.
     */
    @Override
    public void onFail(int statusCode, String error_msg, int methodCode) {
        if (getView() == null) {
            return;
        }
        closeProgress();
        pullToRefreshScrollView.onRefreshComplete();
        switch (methodCode) {
            case MethodName.GET_ALL_ARTICLE_HTML:
                // The failed page is asked for again by the next pull-up.
                articlePage--;
                break;
        }
    }

    @OnClick({2131689849, 2131689850, 2131689851, 2131689852, 2131689857, 2131690184, 2131690225, 2131690228})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        // Ids not matched by any case below do nothing.
        switch (view.getId()) {
            case R.id.video1:
                // Uses the videos from the last featured-page reply, in the same order as the two
                // video slots.
                intent.putExtra("article_id", Integer.valueOf(handpickMessage.getVideos().get(0).getId()));
                intent.setClass(getContext(), ArticleActivity.class);
                startActivity(intent);
                break;
            case R.id.video2:
                intent.putExtra("article_id", Integer.valueOf(handpickMessage.getVideos().get(1).getId()));
                intent.setClass(getContext(), ArticleActivity.class);
                startActivity(intent);
                break;
            case R.id.robImg:
            case R.id.beforeRobLayout:
                // Both the grab image and the layout behind it open the live room given by the
                // last status reply's cast id.
                startLivePlay("" + hasRedpack.getCast_id());
                break;
            case R.id.closeRedpackMessageImg:
                repackMessageLayout.setVisibility(View.GONE);
                break;
        }

    }

    //广告位点击监听器
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            // A cast_url ending in .apk is handed to ACTION_VIEW. Otherwise the type decides: Si,
            // Mu and AV open the article, Vi opens the web view with cast_url, and any other type
            // does nothing.
            if (!TextUtils.isEmpty(info.getCast_url()) && info.getCast_url().endsWith(".apk")) {
                //如果是apk 直接下载安装
                Uri uri = Uri.parse(info.getCast_url());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else {
                String type = info.getType();
                Intent intent = new Intent();
                if (type.equals("Si") || type.equals("Mu") || type.equals("AV")) {
                    intent.setClass(getContext(), ArticleActivity.class);
                    intent.putExtra("article_id", Integer.valueOf(info.getId()));
                    startActivity(intent);
                } else if (type.equals("Vi")) {
                    intent.setClass(getContext(), ViWebviewActivity.class);
                    intent.putExtra("cast_url", info.getCast_url());
                    startActivity(intent);
                }
            }
        }

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            // Loading with the fragment ties each banner image request to this fragment's
            // lifecycle.
            Glide.with(HandPickedFragmentV14.this).load(imageURL).into(imageView);
        }
    };

    @OnItemClick(R.id.articleListView)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i(TAG, "onItemClick: position = " + position);
        Intent intent = new Intent();
        // position indexes all_articleList directly, because the adapter shows that same list.
        intent.putExtra("article_id", Integer.valueOf(all_articleList.get(position).getId()));
        intent.setClass(getContext(), ArticleActivity.class);
        startActivity(intent);
    }

    //开启播放界面
    private void startLivePlay(String roomNumStr) {
        Intent intent = new Intent(getActivity(), PlayActivity.class);
        intent.putExtra("roomNumber", roomNumStr);
        // The static flag is set before starting, so a second tap while the player is shown does
        // not launch another one.
        if (!PlayActivity.isShowPlayActivity) {
            PlayActivity.isShowPlayActivity = true;
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1000000 triggers a full reload; other results are ignored.
        if (resultCode == 1000000) {
            Log.i(TAG, "onActivityResult: resultCode = " + resultCode);
            toRefresh();
        }
    }
}
