/*
 * Shows a pull-to-refresh list of article videos and opens ArticleActivity for the tapped one. The
 * first page and later pages both go through articleVideos under the one ARTICLE_VIDEOS method
 * name, so onSuccessData tells them apart only by whether page is 1. A pull resets page to 1 and
 * reloads. Scrolling to the end sends syncBusiness for businessId, and only if that succeeds does
 * it increment page and ask for that page. The page counter, the adapter and the list view are
 * shared by all three replies.
 */
package com.kevin.qjzh.smart.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kevin.qjzh.smart.ArticleActivity;
import com.kevin.qjzh.smart.R;
import com.kevin.qjzh.smart.adapter.ShoppingVideoAdapter;
import com.pulltorefresh.tyk.library.PtrDefRecyclerView;
import com.pulltorefresh.tyk.library.listener.OnLoadListener;
import com.pulltorefresh.tyk.library.listener.OnRefreshListener;
import com.evvovan.net.bean.ArticleVideos;
import com.evvovan.net.frame.GsonUtil;
import com.evvovan.net.frame.MethodName;
import com.evvovan.net.frame.RetrofitCallBackJson;
import com.evvovan.net.frame.RetrofitForJson;
import com.evvovan.net.frame.RetrofitService;

public class ShoppingVideoFragment extends MyBaseFragment implements ShoppingVideoAdapter.OnItemClickListener, RetrofitCallBackJson {
    private static final String TAG = "ShoppingVideoFragment";
    /**
     * Bound in onCreateView; onDestroyView unbinds it, setting ptrDefRecyclerView back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.ptrDefRecyclerView)
    PtrDefRecyclerView ptrDefRecyclerView;

    /**
     * Told index 3 on every pull-to-refresh; set by setListener and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;
    private ShoppingVideoAdapter shoppingVideoAdapter;
    /**
     * Last page requested, starting at 1. An empty later page does not decrement it, so after the
     * end it stays one past the last page that had items; a failed later page does.
     */
    private int page = 1;
    /**
     * Sent to syncBusiness on each load-more; stays 0 unless setBusinessId is called.
     */
    private int businessId;

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public ShoppingVideoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_shopping_video, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * The adapter is created here but attached only when the first page returns.
     */
    private void initView() {
        ptrDefRecyclerView.setHeaderView(getMaterialHeader());
        ptrDefRecyclerView.setPinContent(true);
        ptrDefRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        shoppingVideoAdapter = new ShoppingVideoAdapter(getActivity());
        ptrDefRecyclerView.hideEmptyView();
        ptrDefRecyclerView.setLastUpdateTimeRelateObject(getActivity());
        shoppingVideoAdapter.setItemClickListener(this);
        ptrDefRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefreshListener() {
                // The listener is called directly, so setListener must come before the first pull.
                mListener.onFragmentInteraction(3);
                getData();
            }
        });
        ptrDefRecyclerView.setOnLoadListener(new OnLoadListener() {

            @Override
            public void onLoadListener() {
                // Sync the business first; the next page is requested once that succeeds
                RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.syncBusiness(businessId), MethodName.SYNC_BUSINESS, ShoppingVideoFragment.this);
            }
        });
    }

    /**
     * Because the counter moves before the request, the reply has to undo it: onFail does so for a
     * later page, but an empty page does not.
     */
    private void getPageData() {
        page++;
        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.articleVideos(page), MethodName.ARTICLE_VIDEOS, this);
    }

    /**
     * Both refresh paths land here. page goes back to 1 before the request, so its reply clears
     * the list.
     */
    private void getData() {
        page = 1;
        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.articleVideos(page), MethodName.ARTICLE_VIDEOS, this);
    }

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
     * Passes the tapped item's id, converted with Integer.valueOf, as the "article_id" extra.
     */
    @Override
    public void onItemClick(int position) {
        Log.i(TAG, "onItemClick: position = " + position);
        Intent intent = new Intent();
        intent.putExtra("article_id", Integer.valueOf(shoppingVideoAdapter.getData().get(position).getId()));
        intent.setClass(getContext(), ArticleActivity.class);
        startActivity(intent);
    }

    /**
     * Only the sync reply is handled here; a successful sync leads to getPageData, and any other
     * sync reply ends the load.
     */
    @Override
    public void onSuccessDataNull(boolean isSuccess, String message, int methodName) {
        // Replies that arrive while the fragment has no context are dropped.
        if (getContext() != null) {
            switch (methodName) {
                case MethodName.SYNC_BUSINESS:
                    // The next page is requested only after a successful sync; any other reply
                    // ends the load.
                    if (isSuccess) {
                        getPageData();
                    } else {
                        ptrDefRecyclerView.loadComplete();
                    }
                    break;
            }
        }
    }

    @Override
    public void onSuccessData(boolean isSuccess, String message, String jsonString, int methodName) {
        if (getContext() != null) {
            switch (methodName) {
                case MethodName.ARTICLE_VIDEOS:
                    // Only a first-page reply clears the adapter, so later pages append to the
                    // rows already shown.
                    if (page == 1) {
                        shoppingVideoAdapter.clear();
                    }
                    ArticleVideos articleVideos = GsonUtil.GsonToBean(jsonString, ArticleVideos.class);
                    if (articleVideos.getList() != null && articleVideos.getList().size() > 0) {
                        shoppingVideoAdapter.addAll(articleVideos.getList());
                        // The adapter is attached on the first page; later pages add to the
                        // adapter that is already attached.
                        if (page == 1) {
                            ptrDefRecyclerView.setAdapter(shoppingVideoAdapter);
                        }
                        ptrDefRecyclerView.refreshComplete();
                        ptrDefRecyclerView.loadComplete();
                        ptrDefRecyclerView.loading();
                    } else {
                        // An empty first page still attaches the cleared adapter so no old rows
                        // remain; an empty later page just ends the list. Either way page stays as
                        // it is, so an empty page 3 leaves page at 3.
                        if (articleVideos.getList() != null && articleVideos.getList().size() == 0 && page == 1) {
                            shoppingVideoAdapter.addAll(articleVideos.getList());
                            ptrDefRecyclerView.setAdapter(shoppingVideoAdapter);
                        }
                        ptrDefRecyclerView.noMore();
                        ptrDefRecyclerView.refreshComplete();
                        ptrDefRecyclerView.loadComplete();
                    }
                    break;
            }
        }
    }

    /**
     * Ends both indicators for any failed reply, a failed sync included. A failed page 2 sets page
     * back to 1, while a failed first page leaves it at 1.
     */
    @Override
    public void onFail(int code, String message, int methodName) {
        if (getContext() != null) {
            // A failed later page takes back its step, so the next load-more asks for it again.
            if (methodName == MethodName.ARTICLE_VIDEOS && page > 1) {
                page--;
            }
            ptrDefRecyclerView.refreshComplete();
            ptrDefRecyclerView.loadComplete();
        }
    }

    /**
     * Receives the index passed on pull-to-refresh; this fragment passes 3.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int index);
    }
}
