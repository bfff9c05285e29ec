/*
 * Shows the entries of one plan, loaded page by page into PlanItemAdapter through request index
 * 30, and opens PlanNavigationActivity for an entry the adapter reports through its MapClick
 * callback. page holds the next page to ask for: getData sends it and advances it, and the empty
 * and failure callbacks step it back so the same page is asked again. A footer from
 * getLoadMoreView doubles as the end marker, since once its text reads "暂无更多" the load-more
 * listener stops requesting. initLoadMore must run before getData because the callbacks use the
 * footer's views.
 */
package com.kevin.qjzh.smart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kevin.qjzh.smart.adapter.PlanItemAdapter;
import com.evvovan.net.bean.PlanItem;
import com.evvovan.net.frame.GsonUtil;
import com.evvovan.net.frame.RetrofitCallBackJson;
import com.evvovan.net.frame.RetrofitForJson;
import com.evvovan.net.frame.RetrofitService;
import com.evvovan.recycleview.CommonRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class PlanItemActivity extends BaseToolBarAppCompatActivity implements RetrofitCallBackJson, PlanItemAdapter.MapClick {
    @BindView(R.id.commonRecyclerView)
    CommonRecyclerView commonRecyclerView;

    /**
     * Parsed from the "id" string extra; a missing or non-numeric extra makes Integer.valueOf
     * throw in onCreate.
     */
    private int id ;
    private List<PlanItem> planItemList = new ArrayList<>();
    private PlanItemAdapter planItemAdapter;
    private static final String TAG = "PlanItemActivity";
    private int page = 1;
    private View mLoadMoreView;
    private TextView loading_more_txt;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_plan_item);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        id = Integer.valueOf(getIntent().getStringExtra("id"));
        String name = getIntent().getStringExtra("name");
        setTitle(name);
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        planItemAdapter = new PlanItemAdapter(this, planItemList, this);
        commonRecyclerView.setAdapter(planItemAdapter);

        initLoadMore();
        getData();
    }

    /**
     * 请求下一页数据
     */
    private void getData() {
        // Post-increment sends the current page and then advances: the first call sends 1 and
        // leaves page at 2.
        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.planItem(id,page ++), 30, this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSuccessDataNull(boolean success, String msg, int methodIndex) {
        Log.i(TAG, "onSuccessDataNull: " + msg);
        switch (methodIndex) {
            case 30:
                // An empty page means no more data: page returns to the value just sent, the
                // footer shows the end text without its spinner, and later load-more calls stop
                // requesting.
                page--;
                mLoadMoreView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                loading_more_txt.setText("暂无更多");
                break;
        }
    }

    @Override
    public void onSuccessData(boolean success, String msg, String data, int methodIndex) {
        switch (methodIndex) {
            case 30:
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(data);
                    List<PlanItem> localPlanItemList = new ArrayList<>();
                    //遍历jsonArray在循环里面给bean填充数据
                    for (int i = 0; i < jsonArray.length(); i++) {
                        localPlanItemList.add(GsonUtil.GsonToBean(jsonArray.getJSONObject(i).toString(), PlanItem.class));
                    }
                    Log.i(TAG, "onSuccessData: size = " + planItemList.size());
                    planItemAdapter.addAll(localPlanItemList);

                    // page is 2 only after the first page arrives, so the list scrolls to the top
                    // once, on the initial load.
                    if (page == 2) {
                        commonRecyclerView.getLayoutManager().smoothScrollToPosition(commonRecyclerView, null, 0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    public void onFail(int httpCode, String msg, int methodIndex) {
        switch (methodIndex) {
            case 30:
                // Stepping back lets the next load-more ask for the same page again.
                page--;
                break;
        }
    }

    @Override
    public void onClick(int position, PlanItem planItem) {
        Log.i(TAG, "onClick: "+position+","+planItem.getLatitude()+","+planItem.getLongitude());
        Intent intent = new Intent();
        intent.setClass(this,PlanNavigationActivity.class);
        intent.putExtra("planItem", planItem);
        startActivity(intent);
    }

    /**
     * 初始化加载更多数据
     */
    private void initLoadMore() {

        commonRecyclerView.setOnLoadMoreListener(new CommonRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.i(TAG, "onLoadMore: ======================");
                // Shows the footer that initLoadMore may have hidden.
                if (mLoadMoreView.getVisibility() == View.GONE) {
                    mLoadMoreView.setVisibility(View.VISIBLE);
                }
                if (!loading_more_txt.getText().equals("暂无更多")) {
                    getData();
                }
            }
        });
        mLoadMoreView = getLoadMoreView();
        if (!planItemAdapter.isFooterViewEnable()) {
            planItemAdapter.enableFooterView();
        }
        planItemAdapter.addFooterView(mLoadMoreView);

        commonRecyclerView.setEnableAutoLoadMore(true);
        if (commonRecyclerView.getLastVisiblePosition() <= planItemAdapter.getItemCount()) {
            mLoadMoreView.setVisibility(View.GONE);
        }
    }


    /**
     * 加载更多，自定义view
     */
    private View getLoadMoreView() {
        // Inflated against the list without attaching, so its layout params suit the list while
        // the adapter adds it as a footer; the progress bar and text are kept for the paging
        // callbacks.
        View view = LayoutInflater.from(this).inflate(R.layout.loadmore_layout, commonRecyclerView, false);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        loading_more_txt = (TextView) view.findViewById(R.id.loading_more_txt);
        return view;
    }

}
