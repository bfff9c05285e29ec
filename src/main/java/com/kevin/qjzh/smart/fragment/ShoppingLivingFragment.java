/*
 * Shows a pull-to-refresh list of live casts for one business and, when an item is tapped, opens
 * either a live player or a merchant page. A pull reloads the first page through livingCast.
 * Scrolling to the end first sends syncBusiness and, only if that reply succeeds, asks for the
 * next numbered page through pageLivingCast. All three replies come back to this fragment as its
 * own RetrofitCallBackJson, keyed by MethodName, and they share the livingPage counter, the
 * adapter and the list view. setListener must be called before the first pull, because the refresh
 * handler calls the listener directly.
 */
package com.kevin.qjzh.smart.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvario.kevin.play.PlayActivity;
import com.kevin.qjzh.smart.MerchantHomePage;
import com.kevin.qjzh.smart.R;
import com.kevin.qjzh.smart.adapter.ShoppingLivingAdapter;
import com.pulltorefresh.tyk.library.PtrDefRecyclerView;
import com.pulltorefresh.tyk.library.listener.OnLoadListener;
import com.pulltorefresh.tyk.library.listener.OnRefreshListener;
import com.evvovan.net.bean.LivingData;
import com.evvovan.net.frame.GsonUtil;
import com.evvovan.net.frame.MethodName;
import com.evvovan.net.frame.RetrofitCallBackJson;
import com.evvovan.net.frame.RetrofitForJson;
import com.evvovan.net.frame.RetrofitService;

import java.util.Collections;

public class ShoppingLivingFragment extends MyBaseFragment implements RetrofitCallBackJson, ShoppingLivingAdapter.OnItemClickListener {
    private static final String TAG = "LivingListFragmentV14";
    /**
     * Holds the binding made in onCreateView; onDestroyView unbinds it, which sets livingListView
     * back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.livingListView)
    PtrDefRecyclerView livingListView;

    /**
     * Told index 1 on every pull-to-refresh; set by setListener and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Created in initView but attached to livingListView only when a first-page reply arrives; a
     * refresh clears it and later pages append to it.
     */
    private ShoppingLivingAdapter shoppingLivingAdapter;

    /**
     * Last page requested, starting at 1. getPageData increments it before the request, and an
     * empty or failed page 32 result decrements it, so after the end of the list it points back at
     * the last page that returned items.
     */
    private int livingPage = 1;
    /**
     * Sent to syncBusiness on each load-more; stays 0 unless setBusinessId is called.
     */
    private int businessId;

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public ShoppingLivingFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_living, container, false);
        // Binding must come before initView, which uses livingListView right away.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Runs once per created view. No adapter is attached here, so the list shows nothing until the
     * first-page reply.
     */
    private void initView() {
        livingListView.setHeaderView(getMaterialHeader());
        livingListView.setPinContent(true);
        livingListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        shoppingLivingAdapter = new ShoppingLivingAdapter(getActivity());
        livingListView.hideEmptyView();
        livingListView.setLastUpdateTimeRelateObject(getActivity());
        shoppingLivingAdapter.setItemClickListener(this);

        // A pull tells the listener index 1 and then reloads from the first page.
        livingListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefreshListener() {
                mListener.onFragmentInteraction(1);
                getData();
            }
        });
        // Right after a refresh livingPage is 1, so a successful sync here leads to a request for
        // page 2.
        livingListView.setOnLoadListener(new OnLoadListener() {

            @Override
            public void onLoadListener() {
                // Sync the business first; the next page is requested once that succeeds
                RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.syncBusiness(businessId), MethodName.SYNC_BUSINESS, ShoppingLivingFragment.this);
            }
        });
    }

    /**
     * Runs the base-class refresh, then the same first-page reload a pull does.
     */
    @Override
    public void toRefresh() {
        super.toRefresh();
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void setListener(OnFragmentInteractionListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Resetting before the request makes the next load-more ask for page 2, whatever page was
     * reached before. The first page goes through livingCast, which takes no page number.
     */
    private void getData() {
        livingPage = 1;
        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.livingCast(), MethodName.LIVING_CAST, this);
    }

    /**
     * Increments before sending, so the request carries the new value; the reply handlers take the
     * step back when the page is empty or fails.
     */
    private void getPageData() {
        livingPage++;
        Log.i(TAG, "getArticlePageData:  livingPage = " + livingPage);
        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.pageLivingCast(livingPage), MethodName.PAGE_LIVING_CAST, this);
    }

    /**
     * Called for replies without a body. An empty page 2, for example, turns livingPage from 2
     * back to 1 and marks the end of the list, while the sync reply decides whether the next page
     * is fetched at all.
     */
    @Override
    public void onSuccessDataNull(boolean isSuccess, String message, int methodName) {
        // Replies that arrive while the fragment has no context are dropped without touching the
        // views or livingPage.
        if (getContext() != null) {
            switch (methodName) {
                case MethodName.PAGE_LIVING_CAST:
                    livingPage--;
                    livingListView.noMore();
                    break;
                case MethodName.SYNC_BUSINESS:
                    // Only a successful sync moves on to the next page. A failed one leaves
                    // livingPage unchanged and ends the load.
                    if (isSuccess) {
                        getPageData();
                    } else {
                        livingListView.loadComplete();
                    }
                    break;
            }
        }
    }

    /**
     * LIVING_CAST replaces the whole list, while PAGE_LIVING_CAST either appends to it or ends it.
     */
    @Override
    public void onSuccessData(boolean isSuccess, String message, String jsonString, int methodName) {
        if (getContext() != null) {
            switch (methodName) {
                case MethodName.LIVING_CAST:
                    LivingData livingData = GsonUtil.GsonToBean(jsonString, LivingData.class);
                    Log.i(TAG, "onSuccessData: size = " + (livingData.getList() == null ? 0 : livingData.getList().size()));
                    // Clearing first makes a refresh replace the rows instead of adding to them.
                    shoppingLivingAdapter.clear();

                    // A missing or empty list leaves the adapter cleared, so the screen shows no
                    // items.
                    if (livingData.getList() != null && livingData.getList().size() != 0) {
                        shoppingLivingAdapter.addAll(livingData.getList());
                    } else {
                        livingListView.setAdapter(shoppingLivingAdapter);
                        shoppingLivingAdapter.addAll(Collections.<LivingData.ListBean>emptyList());
                    }
                    // Every first-page reply attaches the adapter, then calls refreshComplete,
                    // loadComplete and loading, the same sequence a non-empty later page uses.
                    livingListView.setAdapter(shoppingLivingAdapter);
                    livingListView.refreshComplete();
                    livingListView.loadComplete();
                    livingListView.loading();
                    break;
                case MethodName.PAGE_LIVING_CAST:
                    // A null or empty body counts as an empty page: the step is taken back and the
                    // list is marked as having no more.
                    if (TextUtils.isEmpty(jsonString)) {
                        livingPage--;
                        livingListView.noMore();
                        livingListView.refreshComplete();
                        livingListView.loadComplete();
                        return;
                    }
                    LivingData livingPageData = GsonUtil.GsonToBean(jsonString, LivingData.class);
                    // A page with items is appended. An empty or missing list ends the list the
                    // same way an empty body does, so an empty page 3 leaves livingPage at 2.
                    if (livingPageData.getList() != null && livingPageData.getList().size() > 0) {
                        shoppingLivingAdapter.addAll(livingPageData.getList());
                        livingListView.setFocusable(false);
                        livingListView.refreshComplete();
                        livingListView.loadComplete();
                        livingListView.loading();
                    } else {
                        livingPage--;
                        livingListView.noMore();
                        livingListView.refreshComplete();
                        livingListView.loadComplete();
                    }
                    break;

            }
        }
    }

    /**
     * Every failure, a failed sync included, ends both indicators; only a failed page also moves
     * the counter back.
     */
    @Override
    public void onFail(int code, String message, int methodName) {
        if (getContext() != null) {
            switch (methodName) {
                case MethodName.PAGE_LIVING_CAST:
                    // A failed page is asked for again by the next load-more.
                    livingPage--;
                    break;
                default:
                    break;
            }
            livingListView.refreshComplete();
            livingListView.loadComplete();
        }
    }

    /**
     * Receives the index passed on pull-to-refresh; this fragment passes 1.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int index);
    }

    /**
     * startLivePlay starts PlayActivity for a result with request code 0. Here only the result
     * code is checked, and 1000000 reloads the list from the first page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1000000) {
            Log.i(TAG, "onActivityResult: resultCode = " + resultCode);
            getData();
        }
    }

    /**
     * Passes the room number as the "roomNumber" extra. The static flag is set before launching,
     * so further taps open nothing while it stays true; this fragment never sets it back to false.
     */
    private void startLivePlay(String roomNumber){
        Intent intent = new Intent(getActivity(), PlayActivity.class);
        intent.putExtra("roomNumber",roomNumber);
        if(!PlayActivity.isShowPlayActivity) {
            PlayActivity.isShowPlayActivity = true;
            startActivityForResult(intent,0);
        }
    }

    /**
     * Passes castId as the "castId" extra and guards with its own static flag. It does not wait
     * for a result, so onActivityResult never hears from it.
     */
    private void startMerchantHomePage(String castId){
        Intent intent = new Intent(getActivity(), MerchantHomePage.class);
        intent.putExtra("castId",castId);
        if(!MerchantHomePage.isShowMerchantHomePage) {
            MerchantHomePage.isShowMerchantHomePage = true;
            startActivity(intent);
        }
    }

    /**
     * Finds the tapped row by position in the adapter's data. A live_state of "Y" opens the player
     * with cast_id as the room number; any other value opens the merchant page with the same
     * cast_id.
     */
    @Override
    public void onItemClick(int position) {
        Log.i(TAG, "onItemClick: position = " + position);
        LivingData.ListBean data = shoppingLivingAdapter.getData().get(position);
        if(data.getLive_state().equals("Y")){
            startLivePlay(data.getCast_id());
        }else {
            startMerchantHomePage(data.getCast_id());
        }

    }
}
