/*
 * Shows a pull-to-refresh list of articles with paging, fetching through RetrofitForJson and
 * handling every reply in the RetrofitCallBackJson callbacks, which switch on the MethodName key.
 * A pull or toRefresh calls getData, which resets page to 1 and requests the first set (FIRST_TW);
 * that reply replaces the adapter's contents. Load-more sends the sync request for businessId, and
 * a success with no data makes getPageData request the next page (GETPAGE_TW), whose articles are
 * appended. The page counter is the only paging state and is shared by these callbacks. The host
 * should call setListener before a pull refresh, since mListener is used without a null check.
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
import com.kevin.qjzh.smart.adapter.ShoppingArticleListAdapter;
import com.pulltorefresh.tyk.library.PtrDefRecyclerView;
import com.pulltorefresh.tyk.library.listener.OnLoadListener;
import com.pulltorefresh.tyk.library.listener.OnRefreshListener;
import com.evvovan.net.bean.HandpickMessage;
import com.evvovan.net.frame.GsonUtil;
import com.evvovan.net.frame.MethodName;
import com.evvovan.net.frame.RetrofitCallBackJson;
import com.evvovan.net.frame.RetrofitForJson;
import com.evvovan.net.frame.RetrofitService;

public class ShoppingArticleListFragment extends MyBaseFragment implements ShoppingArticleListAdapter.OnItemClickListener, RetrofitCallBackJson {

    private static final String TAG = "ArticleListFragment";
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @BindView(R.id.articleListView)
    PtrDefRecyclerView articleListView;
    private ShoppingArticleListAdapter shoppingArticleListAdapter;
    /**
     * Last page asked for. Starts at 1, is reset by getData and is stepped back when a page comes
     * back empty or fails.
     */
    private int page = 1;
    /**
     * Told type 2 on every pull refresh; cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Sent with the load-more sync request; stays 0 unless setBusinessId was called.
     */
    private int businessId;

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public ShoppingArticleListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_article_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        articleListView.setHeaderView(getMaterialHeader());
        articleListView.setPinContent(true);
        articleListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        shoppingArticleListAdapter = new ShoppingArticleListAdapter(getActivity());
        articleListView.hideEmptyView();
        articleListView.setLastUpdateTimeRelateObject(getActivity());
        shoppingArticleListAdapter.setItemClickListener(this);
        articleListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefreshListener() {
                mListener.onFragmentInteraction(2);
                getData();
            }
        });
        articleListView.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onLoadListener() {
                // Load-more first sends the sync request (id 50). Only a successful reply with no
                // data, handled in onSuccessDataNull, goes on to fetch the next page; any other
                // reply ends the load.
                RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.syncBusiness(businessId), MethodName.SYNC_BUSINESS, ShoppingArticleListFragment.this);
            }
        });
    }


    @Override
    public void toRefresh() {
        super.toRefresh();
        getData();
    }

    private void getData() {
        // Resetting here means the first load-more after the first set arrives asks for page 2.
        page = 1;

        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.firstTw(), MethodName.FIRST_TW, this);

    }

    //请求分页数据
    private void getPageData() {
        // Moved forward before the request. Empty, null or failed replies move it back, so a retry
        // asks for the same page again.
        page += 1;
        Log.i(TAG, "getArticlePageData:  livingPage = " + page);

        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.getPageTw(page), MethodName.GETPAGE_TW, ShoppingArticleListFragment.this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding; a second unbind on the same binding throws, so this
        // pairs with the single bind in onCreateView.
        unbinder.unbind();
    }

    //设置交互监听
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
     * 文章点击监听
     *
     * @param position
     */
    @Override
    public void onItemClick(int position) {
        Log.i(TAG, "onItemClick: position = " + position);
        Intent intent = new Intent();
        // The clicked row's id is read from the adapter's data at the same position and sent to
        // ArticleActivity under the key article_id.
        intent.putExtra("article_id", Integer.valueOf(shoppingArticleListAdapter.getData().get(position).getId()));  //文章的id
        intent.setClass(getContext(), ArticleActivity.class);
        startActivity(intent);
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int type);
    }

    @Override
    public void onSuccessDataNull(boolean isSuccess, String msg, int methodName) {
        // Replies that arrive after the fragment is detached have no context and are dropped, so
        // no views are touched.
        if (getContext() != null) {
            switch (methodName) {
                case MethodName.SYNC_BUSINESS:
                    // A successful sync reply with no data is the signal to fetch the next page; a
                    // failed one just ends the load.
                    if (isSuccess) {
                        getPageData();
                    } else {
                        articleListView.loadComplete();
                    }
                    break;
                case MethodName.GETPAGE_TW:
                    // An empty later page takes back the step made in getPageData and marks the
                    // list as having no more; for example, if page 3 is requested and comes back
                    // empty, page is left at 2.
                    page--;
                    articleListView.noMore();
                    break;
            }
        }
    }

    @Override
    public void onSuccessData(boolean isSuccess, String msg, String json, int methodName) {
        if (getContext() != null) {
            switch (methodName) {

                case MethodName.FIRST_TW:
                    // The first set replaces the adapter's contents, the adapter is attached
                    // again, and both the refresh and load indicators are completed.
                    HandpickMessage handpickMessage = GsonUtil.GsonToBean(json, HandpickMessage.class);
                    shoppingArticleListAdapter.clear();
                    shoppingArticleListAdapter.addAll(handpickMessage.getAll_article());
                    articleListView.setAdapter(shoppingArticleListAdapter);
                    articleListView.refreshComplete();
                    articleListView.loadComplete();
                    articleListView.loading();
                    break;
                case MethodName.GETPAGE_TW:
                    HandpickMessage articlePage = GsonUtil.GsonToBean(json, HandpickMessage.class);
                    // A null or empty list is treated as the end of the data and page steps back:
                    // after page 2 comes back empty, page is 1 again and the next load-more asks
                    // for 2.
                    if (articlePage.getAll_article() == null || articlePage.getAll_article().size() == 0) {
                        page--;
                        articleListView.noMore();
                        articleListView.refreshComplete();
                        articleListView.loadComplete();
                    } else {
                        // Non-empty pages are appended after what earlier replies already added.
                        shoppingArticleListAdapter.addAll(articlePage.getAll_article());
                        articleListView.refreshComplete();
                        articleListView.loadComplete();
                        articleListView.loading();
                    }
                    break;
            }
        }
    }

    @Override
    public void onFail(int errorId, String msg, int methodName) {
        if (getContext() != null) {
            // A failed later page takes back its step, so the next load-more asks for it again.
            if (methodName == MethodName.GETPAGE_TW) {
                page--;
            }
            // Any failure, including FIRST_TW and the sync request, completes both indicators so
            // neither stays active.
            articleListView.refreshComplete();
            articleListView.loadComplete();
        }
    }
}
