/*
 * Lists living casts in a pull-to-refresh scroll view. Pull-down calls toRefresh, which loads the
 * first page through getData, and pull-up loads the next page through getPageData. Both enqueue a
 * request on RetrofitForJson with this as the callback, and the result comes back through the
 * three RetrofitCallBackJson methods, told apart by MethodName. A first-page response replaces
 * livingList and attaches a new adapter, while later pages are appended to livingList. Tapping a
 * row opens the live player or the merchant home page for that row's cast id.
 */
package com.kevin.qjzh.smart.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.pelvario.kevin.play.PlayActivity;
import com.kevin.qjzh.smart.MerchantHomePage;
import com.kevin.qjzh.smart.R;
import com.kevin.qjzh.smart.adapter.LivingAdapter;
import com.kevin.qjzh.smart.view.MyHeightListView;
import com.evvovan.net.bean.LivingData;
import com.evvovan.net.frame.GsonUtil;
import com.evvovan.net.frame.MethodName;
import com.evvovan.net.frame.RetrofitCallBackJson;
import com.evvovan.net.frame.RetrofitForJson;
import com.evvovan.net.frame.RetrofitService;
import com.pelrovio.frame.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 生活列表页面fragment
 */

public class LivingListFragmentV14 extends MyBaseFragment implements RetrofitCallBackJson {

    private static final String TAG = "LivingListFragmentV14";

    @BindView(R.id.livingListView)
    MyHeightListView livingListView;

    /**
     * Replaced by a new instance on every first-page response; appended pages reuse whichever
     * instance is current.
     */
    private LivingAdapter livingAdapter;

    /**
     * Shared by reference with livingAdapter. After the first page it is the list returned by
     * data.getList(), so later pages append to that list.
     */
    private List<LivingData.ListBean> livingList = new ArrayList<>();

    /**
     * The last page requested. It starts at 1, getData resets it, and it is rolled back when a
     * page comes back empty or fails.
     */
    private int livingPage = 1;

    @BindView(R.id.gifImageView)
    ImageView gifImageView;

    /**
     * Set in onCreateView and used only in onDestroyView to release the bound views.
     */
    Unbinder unbinder;

    @BindView(R.id.pullRefreshScrollview)
    PullToRefreshScrollView pullRefreshScrollview;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_living_v14, container, false);
        // Binding must come before any use of livingListView, gifImageView or
        // pullRefreshScrollview, since those fields stay null until this call.
        unbinder = ButterKnife.bind(LivingListFragmentV14.this, view);
        livingListView.setFocusable(false);
        // Until page 1 arrives, a later page is added to this empty list.
        livingAdapter = new LivingAdapter(getContext(), livingList);
        // Glide.with(this) ties the image load to this fragment's lifecycle, so the load stops
        // when the fragment does.
        Glide.with(this).load(R.drawable.living_banner).into(gifImageView);

        // getLoadingLayoutProxy(false, true) selects only the end (pull-up) loading layout, so
        // these labels change the load-more footer and leave the pull-down header alone.
        pullRefreshScrollview.getLoadingLayoutProxy(false, true).setPullLabel("加载更多");
        pullRefreshScrollview.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中...");
        pullRefreshScrollview.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载");
        // OnRefreshListener2 gives pull-down and pull-up separate callbacks, which is how reload
        // and next-page are kept apart.
        pullRefreshScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Log.i(TAG, "onPullDownToRefresh: ");
                toRefresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Log.i(TAG, "onPullUpToRefresh: ");
                getPageData();
            }
        });
        return view;
    }

    @Override
    public void toRefresh() {
        // The footer labels are reset here because an empty or missing page switches them to the
        // no-more text; without the reset, the footer would keep saying no more after a reload.
        pullRefreshScrollview.getLoadingLayoutProxy(false, true).setPullLabel("加载更多");
        pullRefreshScrollview.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中...");
        pullRefreshScrollview.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载");
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; calling it a second time on the same unbinder
        // throws.
        unbinder.unbind();
    }

    @OnItemClick(R.id.livingListView)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i(TAG, "onItemClick: position = " + position);
        // position indexes livingList directly, which matches the rows because the adapter is
        // always given this same list.
        LivingData.ListBean listBean = livingList.get(position);
        // Only a live_state of exactly "Y" opens the live player, with the cast id as the room
        // number; any other value opens the merchant home page.
        if (listBean.getLive_state().equals("Y")) {
            startLivePlay(listBean.getCast_id());
        } else {
            startMerchantHomePage(listBean.getCast_id());

        }
    }

    private void getData() {
        // livingCast takes no page argument, so this only resets the counter: after it, the next
        // pull-up asks for page 2.
        livingPage = 1;
        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.livingCast(), MethodName.LIVING_CAST, this);
    }

    private void getPageData() {
        // The counter moves up before the request. For example, after page 1 a pull-up asks for
        // page 2; if page 2 is empty or fails, the counter returns to 1 and the next pull-up asks
        // for page 2 again.
        livingPage += 1;
        Log.i(TAG, "getArticlePageData:  livingPage = " + livingPage);
        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.pageLivingCast(livingPage), MethodName.PAGE_LIVING_CAST, this);
    }

    @Override
    public void onSuccessDataNull(boolean isSuccess, String msg, int methodName) {
        // Each callback ends the refresh indicator first, so it stops whatever the outcome.
        pullRefreshScrollview.onRefreshComplete();
        switch (methodName) {
            case MethodName.PAGE_LIVING_CAST:
                // A page call that returns no data counts as the end of the list: the counter is
                // rolled back and the footer shows the no-more text until toRefresh resets it.
                livingPage -= 1;
                pullRefreshScrollview.getLoadingLayoutProxy(false, true).setPullLabel("没有更多了");
                pullRefreshScrollview.getLoadingLayoutProxy(false, true).setRefreshingLabel("没有更多了");
                pullRefreshScrollview.getLoadingLayoutProxy(false, true).setReleaseLabel("没有更多了");

                break;
            // A first-page call with no data leaves the current list and adapter as they are.
            case MethodName.LIVING_CAST:

                break;
        }
    }

    @Override
    public void onSuccessData(boolean isSuccess, String msg, String returnData, int methodName) {
        pullRefreshScrollview.onRefreshComplete();
        switch (methodName) {
            case MethodName.LIVING_CAST:
                LivingData data = GsonUtil.GsonToBean(returnData, LivingData.class);
                livingList = data.getList();

                // A new adapter is needed because livingList now points to a different list object
                // than the one the old adapter held.
                livingAdapter = new LivingAdapter(getContext(), livingList);
                livingListView.setAdapter(livingAdapter);

                // Called after every change to the rows, on both the first-page and append paths.
                Tools.setListViewHeightBasedOnChildren(livingListView);
                break;
            case MethodName.PAGE_LIVING_CAST:
                // TextUtils.isEmpty covers both null and "", and both are handled like a page that
                // returned no data.
                if (TextUtils.isEmpty(returnData)) {
                    livingPage -= 1;
                    pullRefreshScrollview.getLoadingLayoutProxy(false, true).setPullLabel("没有更多了");
                    pullRefreshScrollview.getLoadingLayoutProxy(false, true).setRefreshingLabel("没有更多了");
                    pullRefreshScrollview.getLoadingLayoutProxy(false, true).setReleaseLabel("没有更多了");

                } else {
                    LivingData livingPageData = GsonUtil.GsonToBean(returnData, LivingData.class);
                    // Items are appended before setListData and setAdapter, so the rebuilt rows
                    // include the new page.
                    livingList.addAll(livingPageData.getList());
                    livingAdapter.setListData(livingList);
                    livingListView.setAdapter(livingAdapter);
                    livingAdapter.notifyDataSetChanged();
                    Tools.setListViewHeightBasedOnChildren(livingListView);
                }
                break;

        }


    }

    @Override
    public void onFail(int code, String message, int methodName) {
        // Failures end the refresh indicator, and a failed page is asked for again by the next
        // pull-up.
        pullRefreshScrollview.onRefreshComplete();
        switch (methodName) {
            case MethodName.PAGE_LIVING_CAST:
                // Only page requests roll the counter back; a failed first-page request leaves
                // both the list and livingPage unchanged.
                livingPage -= 1;
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 1000000 reloads the first page; the request code is not checked.
        if (resultCode == 1000000) {
            Log.i(TAG, "onActivityResult: resultCode = " + resultCode);
            getData();
        }
    }

    private void startLivePlay(String roomNumber) {
        Intent intent = new Intent(getActivity(), PlayActivity.class);
        intent.putExtra("roomNumber", roomNumber);
        // The static flag is set here and never cleared in this class, so while it stays true,
        // taps on live rows start nothing; it keeps a second player from being stacked.
        if (!PlayActivity.isShowPlayActivity) {
            PlayActivity.isShowPlayActivity = true;
            startActivityForResult(intent, 0);
        }
    }


    private void startMerchantHomePage(String castId) {
        Intent intent = new Intent(getActivity(), MerchantHomePage.class);
        intent.putExtra("castId", castId);
        // Same guard as startLivePlay, using MerchantHomePage's static flag; this screen is
        // started without asking for a result.
        if (!MerchantHomePage.isShowMerchantHomePage) {
            MerchantHomePage.isShowMerchantHomePage = true;
            startActivity(intent);
        }
    }

}
