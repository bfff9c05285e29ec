/*
 * Runs a tabbed shopping screen with live, article and video child fragments, a company picker
 * popup, a centre-message banner and a red-packet countdown. toRefresh rebuilds the three tabs and
 * asks for the company list. The response picks the stored or first company, passes its id to
 * every child and sends a sync request. A successful sync then asks for the banner text and
 * red-packet status and refreshes children, depending on isFirstInit and whichFragment. Picking a
 * company in the popup, calling syncBusiness, or a child's onFragmentInteraction each end in that
 * same sync request. The selection is kept in businessPlanItemList's select flags and saved under
 * "business_id".
 */
package com.kevin.qjzh.smart.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelvario.kevin.play.PlayActivity;
import com.kevin.qjzh.smart.R;
import com.kevin.qjzh.smart.adapter.ViewPagerAdapter;
import com.kevin.qjzh.smart.view.BelowPopup;
import com.evvovan.net.bean.BusinessPlanItem;
import com.evvovan.net.bean.HasRedpack;
import com.evvovan.net.frame.GsonUtil;
import com.evvovan.net.frame.MethodName;
import com.evvovan.net.frame.RetrofitCallBackJson;
import com.evvovan.net.frame.RetrofitForJson;
import com.evvovan.net.frame.RetrofitService;
import com.evvovan.utils.SPUtils;
import com.pelrovio.frame.utils.Tools;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives network results through RetrofitCallBackJson, company picks from the popup through
 * BelowPopup.BussinessClick, and refresh requests from the three child fragments through their
 * OnFragmentInteractionListener.
 */
public class ShoppingFragment extends MyBaseFragment implements RetrofitCallBackJson, BelowPopup.BussinessClick, ShoppingLivingFragment.OnFragmentInteractionListener, ShoppingArticleListFragment.OnFragmentInteractionListener, ShoppingVideoFragment.OnFragmentInteractionListener {
    private static final String TAG = "ShoppingFragment";
    @BindView(R.id.businessText)
    TextView businessText;
    @BindView(R.id.businessIcon)
    ImageView businessIcon;
    /**
     * Built in initView. It gets businessPlanItemList again through setDataList each time the
     * selection flags change, so the list it shows matches the current choice.
     */
    private BelowPopup selectBusinessPopView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.redpackMessageText)
    TextView redpackMessageText;
    @BindView(R.id.closeRedpackMessageImg)
    ImageView closeRedpackMessageImg;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Returned by bind in onCreateView and released in onDestroyView, which sets every bound view
     * field back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.repackMessageLayout)
    View repackMessageLayout;

    @BindView(R.id.redbagTimeTxt)
    TextView redbagTimeTxt;
    @BindView(R.id.beforeRobLayout)
    RelativeLayout beforeRobLayout;
    @BindView(R.id.robImg)
    ImageView robImg;
    @BindView(R.id.holeRedpack)
    View holeRedpack;
    /**
     * Stays null until onCreateView has run, so toRefresh uses it to tell whether the views exist
     * yet.
     */
    private ViewPagerAdapter mPagerAdapter;
    /**
     * Each child fragment is replaced every time initTablayout runs, and the response handlers
     * always use the latest instances.
     */
    private ShoppingLivingFragment shoppingLivingFragment;
    private ShoppingArticleListFragment shoppingArticleListFragment;
    private ShoppingVideoFragment shoppingVideoFragment;
    @BindView(R.id.toobar)
    RelativeLayout toobar;
    /**
     * The select flag on each item marks the current company. onFragmentInteraction syncs the
     * first selected item, and a reload of the list replaces every entry.
     */
    private List<BusinessPlanItem> businessPlanItemList = new ArrayList<>();
    /**
     * Holds the one running countdown. It is cancelled before a new one starts and when the view
     * is destroyed.
     */
    private TimeDownCount timeDownCount;
    /**
     * getData clears this and the first successful sync sets it. While it is false, a successful
     * sync refreshes only the live tab. Once it is true and no child is recorded, a successful
     * sync refreshes all three tabs.
     */
    private boolean isFirstInit;
    /**
     * Holds the latest red-packet status. It is null until a HAS_REDPACK response with data
     * arrives, and the red-packet click reads its cast id.
     */
    private HasRedpack hasRedpack;
    /**
     * Set true in onPageSelected and false when initTablayout builds the tabs, so the article and
     * video tabs load on their first visit rather than when the tabs are created.
     */
    private boolean isArticleInit = false;//图文是否已初始化
    private boolean isVideoInit = false;//视频是否已初始化

    public ShoppingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views must be bound before initView, because initView uses the bound toolbar, pager and
        // tab layout.
        View view = inflater.inflate(R.layout.fragment_shopping, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();


        return view;
    }


    private void initView() {

        // The popup dims the activity's content root to 0.4. Dismissing it by any route resets the
        // arrow to point down.
        selectBusinessPopView = new BelowPopup(getContext(), ShoppingFragment.this)
                .setDimView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        businessIcon.setImageResource(R.drawable.arrow_down);
                        selectBusinessPopView.dismiss();
                    }
                })
                .createPopup();

        // The adapter uses the activity's fragment manager, and initTablayout fills it.
        mPagerAdapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager());
        viewPager.setAdapter(mPagerAdapter);
        // Tabs are created from the adapter's titles, so they change whenever setItems gives the
        // adapter new items.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void toRefresh() {
        super.toRefresh();
        // A null adapter means onCreateView has not run, so there are no views or tabs to fill
        // yet. Tabs are rebuilt before getData because the response handlers write into the new
        // child fragments.
        if (mPagerAdapter != null) {
            initTablayout();
            getData();
        }
    }

    /**
     * 刷新直播列表并查询是否有红包
     */
    public void toRefreshLivingList() {
        // The red-packet response is handled in onSuccessData when data arrives, and in
        // onSuccessDataNull when it comes back empty.
        shoppingLivingFragment.toRefresh();
        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.hasRedpack(), MethodName.HAS_REDPACK, this);
    }

    //初始化公司
    private void getData() {
        //初始化标识
        isFirstInit = false;
        //获取公司数据
        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.businessList(), MethodName.BUSINESS_LIST, this);
    }


    @Override
    public void onDestroyView() {
        // The timer is cancelled after unbinding, so it never ticks again into the view fields
        // that unbind has just set to null.
        super.onDestroyView();
        unbinder.unbind();
        if (timeDownCount != null) {
            timeDownCount.cancel();
        }
    }


    @OnClick({R.id.businessText, R.id.businessIcon, R.id.closeRedpackMessageImg, R.id.robImg, R.id.beforeRobLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.businessText:
            case R.id.businessIcon:
                // The arrow points up while the popup is open. The popup's dismiss listener turns
                // it back.
                businessIcon.setImageResource(R.drawable.arrow_up);
                //展示公司
                selectBusinessPopView.showAtAnchorView(toobar, 2, 1);
                break;
            // A click here opens the live room whose cast id came in the last red-packet status,
            // so hasRedpack must already be set.
            case R.id.robImg:
            case R.id.beforeRobLayout:
                //红包点击事件
                startLivePlay("" + hasRedpack.getCast_id());
                break;
            case R.id.closeRedpackMessageImg://关闭中心消息页面
                // The banner stays hidden until a later REDPACK_MSG response with a non-empty msg
                // shows it again.
                repackMessageLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 初始化tab导航
     */
    private void initTablayout() {
        // Tabs are added in a fixed order: live at position 0, article at 1 and video at 2.
        // onPageSelected relies on those positions.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        //直播
        titles.add("直播");
        shoppingLivingFragment = new ShoppingLivingFragment();
        shoppingLivingFragment.setListener(this);//设置接听
        fragments.add(shoppingLivingFragment);

        //图文
        titles.add("图文");
        shoppingArticleListFragment = new ShoppingArticleListFragment();
        shoppingArticleListFragment.setListener(this);//设置接听
        fragments.add(shoppingArticleListFragment);

        //视频
        titles.add("视频");
        shoppingVideoFragment = new ShoppingVideoFragment();
        fragments.add(shoppingVideoFragment);
        shoppingVideoFragment.setListener(this);//设置接听

        mPagerAdapter.setItems(fragments, titles);
        // The new article and video tabs load again on their first visit.
        isArticleInit = false;
        isVideoInit = false;

        // Every tab gets a 24 dp margin on each side.
        changeIndicatorLength(24, 24);

        // This adds the page listener that loads the article and video tabs lazily.
        initViewPagerEvent();

    }

    /**
     * 修改指示长度
     */
    private void changeIndicatorLength(float startDp, float endDp) {

        // TabLayout gives no public access to its tab strip, so the private field mTabStrip (a
        // LinearLayout that holds each tab view) is read by reflection.
        @SuppressWarnings("rawtypes")
        Class tablayout = tabLayout.getClass();
        Field tabStrip = null;
        try {

            tabStrip = tablayout.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout ll_tab = (LinearLayout) tabStrip.get(tabLayout);

            // Each tab is given zero padding, zero width and weight 1, so all tabs share the width
            // equally. Its start and end margins are converted from dp with Tools.dip2px.
            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.setMarginStart(Tools.dip2px(getContext(), startDp));
                params.setMarginEnd(Tools.dip2px(getContext(), endDp));
                child.setLayoutParams(params);
                child.invalidate();
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 控制tab切换
     */
    private void initViewPagerEvent() {
        // A limit of 3 is at least the number of tabs, so the pager keeps all three child
        // fragments alive instead of destroying them when they go off-screen.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i(TAG, "onPageSelected: " + position);
                if (position == 1 && !isArticleInit) {//图文
                    isArticleInit = true;
                    shoppingArticleListFragment.toRefresh();

                } else if (position == 2 && !isVideoInit) {//视频
                    isVideoInit = true;
                    shoppingVideoFragment.toRefresh();//联网获取数据
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onBussinessItemClick(final int position) {
        // Only the clicked position is marked as selected. The label and popup list update at
        // once, and the saved id is written straight away, below.
        for (int i = 0; i < businessPlanItemList.size(); i++) {
            if (i == position) {
                businessPlanItemList.get(i).setSelect(true);
            } else {
                businessPlanItemList.get(i).setSelect(false);
            }
        }
        businessText.setText(businessPlanItemList.get(position).getName());
        selectBusinessPopView.setDataList(businessPlanItemList);
        // After 500 ms the popup closes. Then every child gets the new id and a sync request is
        // sent.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                businessIcon.setImageResource(R.drawable.arrow_down);
                selectBusinessPopView.dismiss();


                // With no child recorded, a successful sync after the first load refreshes all
                // three tabs.
                whichFragment = 0;//0代表没有选择任何
                //设置直播
                shoppingLivingFragment.setBusinessId(Integer.valueOf(businessPlanItemList.get(position).getId()));
                //设置图文
                shoppingArticleListFragment.setBusinessId(Integer.valueOf(businessPlanItemList.get(position).getId()));
                shoppingVideoFragment.setBusinessId(Integer.valueOf(businessPlanItemList.get(position).getId()));

                //同步公司
                RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.syncBusiness(Integer.valueOf(businessPlanItemList.get(position).getId())), MethodName.SYNC_BUSINESS, ShoppingFragment.this);


            }
        }, 500);
        //本地缓存公司ID
        SPUtils.put(getContext(), "business_id", Integer.valueOf(businessPlanItemList.get(position).getId()));
    }

    /**
     * 同步公司
     */
    @Override
    public void syncBusiness(final int businessId) {
        // Marks the item whose id equals businessId and shows its name. For example, businessId 5
        // with ids [3, 5] selects index 1. The same id goes to every child, followed by a sync.
        super.syncBusiness(businessId);
        for (int i = 0; i < businessPlanItemList.size(); i++) {
            if (Integer.valueOf(businessPlanItemList.get(i).getId()) == businessId) {
                businessText.setText(businessPlanItemList.get(i).getName());
                businessPlanItemList.get(i).setSelect(true);

            } else {
                businessPlanItemList.get(i).setSelect(false);
            }
        }
        selectBusinessPopView.setDataList(businessPlanItemList);

        businessIcon.setImageResource(R.drawable.arrow_down);


        // Resetting this means the next successful sync refreshes all three tabs, as long as
        // isFirstInit is already set.
        whichFragment = 0;//0代表没有选择任何
        //设置直播
        shoppingLivingFragment.setBusinessId(businessId);
        //设置图文
        shoppingArticleListFragment.setBusinessId(businessId);
        //设置视频
        shoppingVideoFragment.setBusinessId(businessId);

        //同步公司
        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.syncBusiness(businessId), MethodName.SYNC_BUSINESS, ShoppingFragment.this);


    }

    @Override
    public void onSuccessDataNull(boolean isSuccess, String msg, int methodName) {
        // A null context means the fragment is detached, so the response is dropped without
        // touching any views.
        if (getContext() == null) return;
        switch (methodName) {

            case MethodName.HAS_REDPACK://获取是否有红包
                //有红包，无红包都没有 会走这里，所以要判断isSuccess
                if (!isSuccess) {
                    holeRedpack.setVisibility(View.GONE);
                    if (timeDownCount != null) {
                        timeDownCount.cancel();
                    }
                }
                break;
            case MethodName.SYNC_BUSINESS://同步公司
                // A successful sync always re-asks for the banner text and the red-packet status,
                // then decides what to refresh.
                if (isSuccess) {
                    //获取中心消息
                    RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.redpackMsg(), MethodName.REDPACK_MSG, this);
                    //获取是否有红包
                    RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.hasRedpack(), MethodName.HAS_REDPACK, this);

                    // Example: the first sync after getData takes the else branch, so only the
                    // live tab refreshes. A later popup pick has isFirstInit true and
                    // whichFragment 0, so all three refresh. A child callback with 2 makes live
                    // and article refresh.
                    if (isFirstInit && whichFragment == 0) {
                        shoppingLivingFragment.toRefresh();
                        shoppingArticleListFragment.toRefresh();
                        shoppingVideoFragment.toRefresh();
                    } else {
                        isFirstInit = true;
                        shoppingLivingFragment.toRefresh();
                        if (whichFragment == 1) {
                            shoppingLivingFragment.toRefresh();
                        } else if (whichFragment == 2) {
                            shoppingArticleListFragment.toRefresh();
                        } else if (whichFragment == 3) {
                            shoppingVideoFragment.toRefresh();
                        }
                    }

                }
                break;

        }

    }

    /**
     * 0 means no child is recorded. onFragmentInteraction stores 1, 2 or 3, which the sync handler
     * matches to live, article and video.
     */
    private int whichFragment = 0;//0代表没有选择任何

    @Override
    public void onSuccessData(boolean isSuccess, String msg, String data, int methodName) {
        if (getContext() == null) return;
        switch (methodName) {
            case MethodName.BUSINESS_LIST:
                // A fresh company list means no child is recorded.
                whichFragment = 0;//0代表没有选择任何
                //公司列表
                Log.i(TAG, "onSuccessData: " + data);
                try {
                    // The data is a JSON array of company objects, and each one is converted to a
                    // BusinessPlanItem.
                    JSONArray businessjsonArray = new JSONArray(data);
                    // A reload replaces the list rather than adding to it.
                    businessPlanItemList.clear();
                    for (int i = 0; i < businessjsonArray.length(); i++) {
                        businessPlanItemList.add(GsonUtil.GsonToBean(businessjsonArray.getJSONObject(i).toString(), BusinessPlanItem.class));
                    }
                    // The context is checked again because SPUtils needs it to read the saved id.
                    if (getContext() == null) {
                        return;
                    }
                    // -1 means no saved id, so the first company is chosen. Otherwise the item
                    // with that id is chosen. For example, id 7 with ids [3, 7, 9] gives index 1.
                    // If no id matches, index stays 0 but no item is marked. At least one company
                    // is expected here.
                    Integer businessId = (Integer) SPUtils.get(getContext(), "business_id", -1);
                    int index = 0;
                    if (businessId == -1) {
                        for (int i = 0; i < businessPlanItemList.size(); i++) {
                            businessPlanItemList.get(i).setSelect(false);
                        }
                        businessPlanItemList.get(0).setSelect(true);
                    } else {
                        for (int i = 0; i < businessPlanItemList.size(); i++) {
                            if (Integer.valueOf(businessPlanItemList.get(i).getId()).equals(businessId)) {
                                businessPlanItemList.get(i).setSelect(true);
                                index = i;
                            } else {
                                businessPlanItemList.get(i).setSelect(false);
                            }
                        }
                    }
                    // The chosen index drives the label, every child's id, the sync request and
                    // the saved id, so the next load picks the same company.
                    businessText.setText(businessPlanItemList.get(index).getName());
                    selectBusinessPopView.setDataList(businessPlanItemList);
                    //设置直播
                    shoppingLivingFragment.setBusinessId(Integer.valueOf(businessPlanItemList.get(index).getId()));
                    //设置图文
                    shoppingArticleListFragment.setBusinessId(Integer.valueOf(businessPlanItemList.get(index).getId()));
                    //设置视频
                    shoppingVideoFragment.setBusinessId(Integer.valueOf(businessPlanItemList.get(index).getId()));
                    //同步公司
                    RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.syncBusiness(Integer.valueOf(businessPlanItemList.get(index).getId())), MethodName.SYNC_BUSINESS, this);

                    //本地缓存公司ID
                    SPUtils.put(getContext(), "business_id", Integer.valueOf(businessPlanItemList.get(index).getId()));


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case MethodName.HAS_REDPACK://获取是否有红包

                hasRedpack = GsonUtil.GsonToBean(data, HasRedpack.class);
                // Countdown 0 means the packet can be grabbed now, so the grab image shows. A
                // positive countdown shows the timer and hides the image until it finishes. A
                // negative value changes nothing.
                if (hasRedpack.getCountdown() == 0) {
                    holeRedpack.setVisibility(View.VISIBLE);
                    redbagTimeTxt.setVisibility(View.INVISIBLE);
                    beforeRobLayout.setVisibility(View.VISIBLE);
                    robImg.setVisibility(View.VISIBLE);

                } else if (hasRedpack.getCountdown() > 0) {
                    holeRedpack.setVisibility(View.VISIBLE);
                    robImg.setVisibility(View.GONE);
                    beforeRobLayout.setVisibility(View.VISIBLE);
                    redbagTimeTxt.setVisibility(View.VISIBLE);

                    if (timeDownCount != null) {
                        timeDownCount.cancel();
                    }
                    // The countdown is in seconds and the timer takes milliseconds. For example,
                    // 90 becomes 90000 ms with a tick every 1000 ms.
                    timeDownCount = new TimeDownCount(hasRedpack.getCountdown() * 1000, 1000);
                    timeDownCount.start();
                }
                break;
            case MethodName.REDPACK_MSG://获取当前中心消息
                if (isSuccess) {
                    try {
                        // optString returns an empty string when "msg" is missing. The banner then
                        // keeps its current state.
                        String redpackMessage = new JSONObject(data).optString("msg");
                        if (!TextUtils.isEmpty(redpackMessage)) {
                            repackMessageLayout.setVisibility(View.VISIBLE);
                            redpackMessageText.setText(redpackMessage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }


    @Override
    public void onFail(int code, String message, int methodName) {
        // Failed company-list and sync requests have no handling. Any failure leaves the current
        // state unchanged.
        switch (methodName) {
            case MethodName.BUSINESS_LIST://获取公司

                break;
            case MethodName.SYNC_BUSINESS://同步公司

                break;
        }

    }

    /**
     * fragment回调
     */
    @Override
    public void onFragmentInteraction(final int whichFragment) {
        // Records which child asked, then sends the first selected company's id to every child and
        // syncs it. The sync response then refreshes the tabs based on whichFragment. If no item
        // is selected, nothing is sent.
        this.whichFragment = whichFragment;
        for (BusinessPlanItem businessPlanItem : businessPlanItemList) {
            if (businessPlanItem.isSelect()) {
                shoppingLivingFragment.setBusinessId(Integer.valueOf(businessPlanItem.getId()));
                //设置图文
                shoppingArticleListFragment.setBusinessId(Integer.valueOf(businessPlanItem.getId()));
                //设置视频
                shoppingVideoFragment.setBusinessId(Integer.valueOf(businessPlanItem.getId()));

                //同步公司
                RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.syncBusiness(Integer.valueOf(businessPlanItem.getId())), MethodName.SYNC_BUSINESS, this);
                break;

            }
        }
    }

    /**
     * 时间倒计时
     */
    private class TimeDownCount extends CountDownTimer {


        public TimeDownCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the remaining time, formatted by Tools.getFormatMMSS, about once a second.
            redbagTimeTxt.setText(Tools.getFormatMMSS(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the views match the countdown-0 state: the timer is hidden
            // and the grab image is shown.
            redbagTimeTxt.setVisibility(View.INVISIBLE);
            beforeRobLayout.setVisibility(View.VISIBLE);
            robImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 启动直播
     */
    private void startLivePlay(String roomNumber) {
        Intent intent = new Intent(getActivity().getApplicationContext(), PlayActivity.class);
        intent.putExtra("roomNumber", roomNumber);//房间号
        // The static flag blocks a second launch while it is set. It is set before starting, so
        // repeated clicks launch only once.
        if (!PlayActivity.isShowPlayActivity) {
            PlayActivity.isShowPlayActivity = true;
            startActivityForResult(intent, 0x00);
        }
    }

}
