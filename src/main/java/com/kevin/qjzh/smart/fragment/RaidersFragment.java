/*
 * Shows a screen whose outer list holds store messages, and whose header holds a banner image
 * above a four-column grid of plans. Everything reloads for whichever business is selected.
 * getData fetches the business list. Its handler picks the saved or first business, saves its id
 * and asks the server to sync it. A successful sync then requests page 1 of plans plus the
 * red-pack message. Plan responses on page 1 replace the banner, grid and messages, and later
 * pages append messages, steered by the page and loadMore fields that the refresh, load-more and
 * failure paths share.
 */
package com.kevin.qjzh.smart.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.kevin.qjzh.smart.PlanItemActivity;
import com.kevin.qjzh.smart.R;
import com.kevin.qjzh.smart.adapter.DongMenPlanAdapter;
import com.kevin.qjzh.smart.adapter.TextShowAdapter;
import com.kevin.qjzh.smart.view.BelowPopup;
import com.evvovan.net.bean.BusinessPlanItem;
import com.evvovan.net.bean.NewPlanList;
import com.evvovan.net.frame.GsonUtil;
import com.evvovan.net.frame.MethodName;
import com.evvovan.net.frame.RetrofitCallBackJson;
import com.evvovan.net.frame.RetrofitForJson;
import com.evvovan.net.frame.RetrofitService;
import com.evvovan.recycleview.CommonRecyclerView;
import com.evvovan.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The same instance is the callback for every request it enqueues, dispatching on the MethodName
 * code in onSuccessData, onSuccessDataNull and onFail. It is also the popup's business-click
 * listener and the click listener of both adapters.
 */
public class RaidersFragment extends MyBaseFragment implements RetrofitCallBackJson, BelowPopup.BussinessClick,
        DongMenPlanAdapter.OnItemClickListener, TextShowAdapter.LikeClickListener {
    private static final String TAG = "RaidersFragment";
    @BindView(R.id.businessText)
    TextView businessText;
    @BindView(R.id.businessIcon)
    ImageView businessIcon;
    @BindView(R.id.redpackMessageText)
    TextView redpackMessageText;
    @BindView(R.id.closeRedpackMessageImg)
    ImageView closeRedpackMessageImg;
    @BindView(R.id.repackMessageLayout)
    View repackMessageLayout;
    @BindView(R.id.toobar)
    RelativeLayout toobar;

    @BindView(R.id.commonRecyclerView)
    CommonRecyclerView commonRecyclerView;
    private ImageView hostPic;
    private CommonRecyclerView recyclerView;

    Unbinder unbinder;
    /**
     * Passed to the plan grid's adapter when it is built; later changes go through that adapter's
     * removeAll and addAll.
     */
    private List<NewPlanList.ListBean> listBeanList = new ArrayList();
    /**
     * Businesses from the latest business-list response. The popup, the selected flags and every
     * id lookup by position read from it, and it stays empty until that response arrives, which
     * keeps the popup from opening.
     */
    private List<BusinessPlanItem> businessPlanItemList = new ArrayList<>();
    private DongMenPlanAdapter dongMenPlanAdapter;
    private TextShowAdapter textShowAdapter;
    /**
     * Store messages given to the outer adapter at construction; empty until a plan list arrives.
     */
    private List<NewPlanList.StoreMessageBean> textList = new ArrayList<>();
    //第几页
    private int page = 1;
    /**
     * Created in initView. setDataList is called again after every change to the selected flags,
     * so the popup shows the current selection.
     */
    private BelowPopup selectBusinessPopView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_raiders, container, false);
        // Fills the @BindView fields from this view; every step below reads commonRecyclerView or
        // swipeRefreshLayout, so binding has to run first.
        unbinder = ButterKnife.bind(this, view);
        initView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        commonRecyclerView.setLayoutManager(linearLayoutManager);
        textShowAdapter = new TextShowAdapter(getActivity(), textList);
        commonRecyclerView.setAdapter(textShowAdapter);
        textShowAdapter.setLikeClickListener(this);
        // The header slot is enabled before initHeader adds the plan header; initLoadMore enables
        // the footer slot the same way.
        if (!textShowAdapter.isHeaderViewEnable()) {
            textShowAdapter.enableHeaderView();
        }
        // Order matters: initHeader creates recyclerView, which getLoadMoreView uses as its
        // inflation parent, and initLoadMore sets the footer fields that the plan handlers read.
        initHeader();
        initLoadMore();
        initSwipeRefreshLayout();

        return view;
    }

    private void initSwipeRefreshLayout(){
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts over at page 1 in replace mode, skipping the business
                // list and sync. The spinner stops when the plan list answers, with or without
                // data, or fails.
                loadMore = false;
                page = 1;
                RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.planList(page), MethodName.PLAN_LIST,
                        RaidersFragment.this);
                RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.redpackMsg(), MethodName.REDPACK_MSG,
                        RaidersFragment.this);
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.quickLogin);
    }

    private void initHeader() {
        // The plan grid is inflated into a header row of the outer message list, not into the
        // fragment's own layout.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.header_raider, commonRecyclerView, false);
        textShowAdapter.addHeaderView(view);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Four plans per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(manager);
        dongMenPlanAdapter = new DongMenPlanAdapter(getContext(), listBeanList);
        recyclerView.setAdapter(dongMenPlanAdapter);
        dongMenPlanAdapter.setItemClickListener(this);
        if (!dongMenPlanAdapter.isHeaderViewEnable()) {
            dongMenPlanAdapter.enableHeaderView();
        }
        initImageHeader();
    }

    /**
     * The image header sits above the plan grid inside the outer list's header; hostPic receives
     * the banner of each first-page plan list.
     */
    private void initImageHeader() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.header_image, recyclerView, false);
        dongMenPlanAdapter.addHeaderView(view);
        hostPic = view.findViewById(R.id.hostPic);
    }

    /**
     * Saved at click time because the like response carries no position; onSuccessDataNull uses
     * both to build the preference key and to mark the row.
     */
    private String likeId;
    private int likePosition;

    @Override
    public void onLikeClick(int position) {
        // The message id is kept as a string for the preference key and parsed to an Integer for
        // the request, e.g. id "42" gives key store_like42 and request 42; Integer.valueOf throws
        // NumberFormatException for a non-numeric id.
        likeId = textShowAdapter.getItem(position).getId();
        likePosition = position;
        Integer businessId = Integer.valueOf(textShowAdapter.getItem(position).getId());
        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.likeStoreMessage(businessId), MethodName.LIKE_STORE_MESSAGE,
                RaidersFragment.this);
    }

    private void initView() {
        // The popup dims the activity's content view to 0.4 and closes on an outside touch;
        // whenever it closes, the dismiss listener turns the arrow back down.
        selectBusinessPopView = new BelowPopup(getContext(), this).setDimView((ViewGroup)
                getActivity().getWindow().getDecorView().findViewById(android.R.id.content)).
                setFocusAndOutsideEnable(true).setBackgroundDimEnable(true)
                .setDimValue(0.4f).setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        businessIcon.setImageResource(R.drawable.arrow_down);
                        selectBusinessPopView.dismiss();

                    }
                }).createPopup();
    }

    /**
     * True while the pending plan request is a load-more page (append), false for a page-1 request
     * (replace). The PLAN_LIST success and failure handlers read it, so it must be set before each
     * enqueue.
     */
    private boolean loadMore = false;

    @Override
    public void toRefresh() {
        super.toRefresh();
        // Fetching the business list here starts the whole chain: business list, then sync, then
        // plans and the red-pack message.
        getData();
    }

    private void initLoadMore() {
        commonRecyclerView.setOnLoadMoreListener(new CommonRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.i(TAG, "onLoadMore: ======================");

                if (mLoadMoreView.getVisibility() == View.GONE)
                    mLoadMoreView.setVisibility(View.VISIBLE);
                // The footer text doubles as the end-of-list flag. Once an empty page sets "暂无更多",
                // no further page is requested until a first-page response resets the text.
                if (!loading_more_txt.getText().equals("暂无更多")) {
                    loadMore = true;
                    // Pre-increment: from page 1 this requests page 2 and leaves page at 2 until a
                    // page-1 reload resets it.
                    RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.planList(++page), MethodName.PLAN_LIST,
                            RaidersFragment.this);

                }
            }
        });

        // Inflating the footer also sets progressBar and loading_more_txt, which onLoadMore and
        // the plan handlers read.
        mLoadMoreView = getLoadMoreView();
        if (!textShowAdapter.isFooterViewEnable()) {
            textShowAdapter.enableFooterView();
        }
        textShowAdapter.addFooterView(mLoadMoreView);
        commonRecyclerView.setEnableAutoLoadMore(true);
        // Hides the footer while the last visible position is not past the adapter's item count;
        // the same test runs after each appended page.
        if (commonRecyclerView.getLastVisiblePosition() <= textShowAdapter.getItemCount()) {
            mLoadMoreView.setVisibility(View.GONE);
        }
    }

    private View mLoadMoreView;
    private TextView loading_more_txt;
    private ProgressBar progressBar;

    private View getLoadMoreView() {
        // Inflated against recyclerView with attachToRoot false, so recyclerView only supplies
        // layout parameters and the footer is added to the outer adapter instead.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.loadmore_layout, recyclerView, false);
        progressBar = view.findViewById(R.id.progressBar);
        loading_more_txt = view.findViewById(R.id.loading_more_txt);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onItemClick(int position) {

        Log.i(TAG, "onItemClick: " + position);
        Intent intent = new Intent();
        intent.setClass(getContext(), PlanItemActivity.class);
        // The tapped plan's id and name travel to PlanItemActivity as extras.
        intent.putExtra("id", dongMenPlanAdapter.getItem(position).getId());
        intent.putExtra("name", dongMenPlanAdapter.getItem(position).getName());
        startActivity(intent);
    }

    public void getData() {

        // Only the business list is requested here; its handler chains the sync, and the sync
        // handler requests the plans and the red-pack message.
        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.businessList(), MethodName.BUSINESS_LIST,
                RaidersFragment.this);
    }


    @Override
    public void onSuccessDataNull(boolean status, String msg, int methodName) {
        // Responses can arrive after the fragment is detached or its view is destroyed; returning
        // here keeps the handlers from touching unbound views or preferences without a context.
        // A like (60) touches no bound view, so it is still stored while the fragment is attached.
        if (getContext() == null || (getView() == null && methodName != MethodName.LIKE_STORE_MESSAGE)) {
            return;
        }
        switch (methodName) {
            // A successful business sync starts a fresh first-page load plus the red-pack message.
            // Every business change (the business list, a popup choice or syncBusiness) therefore
            // ends in a page-1 reload.
            case MethodName.SYNC_BUSINESS:
                // Only a successful sync reloads; a sync answered with status false leaves the
                // shown lists as they are.
                if (status) {
                    loadMore = false;
                    page = 1;
                    RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.planList(page), MethodName.PLAN_LIST,
                            RaidersFragment.this);
                    RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.redpackMsg(), MethodName.REDPACK_MSG,
                            RaidersFragment.this);
                }
                break;

            case MethodName.PLAN_LIST:
                // Stops the spinner whatever the status is.
                swipeRefreshLayout.setRefreshing(false);
                if (status) {
                    // A plan response with no data empties the grid; its adapter keeps the banner
                    // header and the click listener.
                    dongMenPlanAdapter.removeAll();
                }
                break;

            case MethodName.LIKE_STORE_MESSAGE:
                Toast.makeText(getContext().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();

                // Stores true under store_like plus the message id, e.g. store_like42, then marks
                // the row at the saved position as liked and redraws it.
                SPUtils.put(getContext(), "store_like" + likeId, true);
                NewPlanList.StoreMessageBean item = textShowAdapter.getItem(likePosition);
                item.setLikeCLick(true);
                textShowAdapter.updateChange(item, likePosition);
                break;
        }
    }

    @Override
    public void onSuccessData(boolean status, String msg, String data, int methodName) {
        // Unlike onSuccessDataNull, every case here touches views, so a missing view ends
        // processing for all of them.
        if (getContext() == null || getView() == null) {
            return;
        }
        switch (methodName) {
            case MethodName.BUSINESS_LIST:
                Log.i(TAG, "onSuccessData: " + data);
                try {
                    // If data is not a JSON array, the old list stays; a failure inside the loop
                    // leaves it partly filled. In both cases the exception is only logged and no
                    // sync is sent.
                    JSONArray businessjsonArray = new JSONArray(data);
                    // A reload replaces the list rather than adding to it.
                    businessPlanItemList.clear();
                    for (int i = 0; i < businessjsonArray.length(); i++) {
                        businessPlanItemList.add(GsonUtil.GsonToBean(businessjsonArray.getJSONObject(i).toString(), BusinessPlanItem.class));
                    }
                    Log.i(TAG, "onSuccessData: " + getContext());
                    // The saved id, or -1 when none has been stored, decides which business is
                    // selected.
                    Integer businessId = (Integer) SPUtils.get(getContext(), "business_id", -1);
                    int selectPosition = 0;
                    if (businessId == -1) {
                        for (int i = 0; i < businessPlanItemList.size(); i++) {
                            businessPlanItemList.get(i).setSelect(false);
                        }
                        businessPlanItemList.get(0).setSelect(true);
                        selectPosition = 0;
                    } else {
                        // Each business id is parsed and compared with the saved one. If none
                        // matches, selectPosition stays 0, so the first business is shown, synced
                        // and saved; e.g. a saved 7 against ids 3 and 5 ends with 3 saved.
                        for (int i = 0; i < businessPlanItemList.size(); i++) {
                            if (Integer.valueOf(businessPlanItemList.get(i).getId()).intValue() == businessId) {
                                businessPlanItemList.get(i).setSelect(true);
                                selectPosition = i;
                            } else {
                                businessPlanItemList.get(i).setSelect(false);
                            }
                        }
                    }
                    businessText.setText(businessPlanItemList.get(selectPosition).getName());
                    selectBusinessPopView.setDataList(businessPlanItemList);

                    RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.syncBusiness(Integer.valueOf(businessPlanItemList.get(selectPosition).getId())),
                            MethodName.SYNC_BUSINESS, RaidersFragment.this);
                    // Saving the chosen id makes the next business-list response select the same
                    // business again.
                    SPUtils.put(getContext(), "business_id", Integer.valueOf(businessPlanItemList.get(selectPosition).getId()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case MethodName.REDPACK_MSG:
                // A red-pack message is shown only when status is true and msg is non-empty.
                // Otherwise the bar keeps its current state, so an empty message does not hide an
                // earlier one.
                if (status) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String redpackMessage = jsonObject.optString("msg");
                        if (!TextUtils.isEmpty(redpackMessage)) {
                            repackMessageLayout.setVisibility(View.VISIBLE);
                            redpackMessageText.setText(redpackMessage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case MethodName.PLAN_LIST:
                swipeRefreshLayout.setRefreshing(false);
                NewPlanList newPlanList = GsonUtil.GsonToBean(data, NewPlanList.class);

                // Replace mode for page-1 responses: the footer returns to its hidden loading
                // state, then the banner, grid and messages are replaced.
                if (!loadMore) {
                    loading_more_txt.setText("正在加载...");
                    progressBar.setVisibility(View.VISIBLE);
                    mLoadMoreView.setVisibility(View.GONE);
                    // A null or empty banner URL falls back to the bundled banner drawable.
                    if (TextUtils.isEmpty(newPlanList.getBanner())) {
                        Glide.with(this).load(R.drawable.banner_hqb).into(hostPic);
                    } else {
                        Glide.with(this).load(newPlanList.getBanner()).into(hostPic);
                    }
                    dongMenPlanAdapter.removeAll();
                    dongMenPlanAdapter.addAll(newPlanList.getList());
                    textShowAdapter.removeAll();
                    textShowAdapter.addAll(newPlanList.getStore_message());
                    // Scrolls back to the first row after a page-1 reload.
                    commonRecyclerView.getLayoutManager().smoothScrollToPosition(commonRecyclerView, null, 0);
                } else {
                    // Append mode: an empty page switches the footer to its end-of-list state, and
                    // page keeps its incremented value.
                    if (newPlanList.getStore_message().size() == 0) {
                        mLoadMoreView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        loading_more_txt.setText("暂无更多");
                    } else {
                        // New messages go after the existing ones.
                        textShowAdapter.addAll(newPlanList.getStore_message());
                        if (commonRecyclerView.getLastVisiblePosition() <= textShowAdapter.getItemCount()) {
                            mLoadMoreView.setVisibility(View.GONE);
                        }
                    }
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onFail(int code, String message, int methodName) {
        if (getContext() == null || getView() == null) {
            return;
        }
        switch (methodName) {
            case MethodName.PLAN_LIST:
                // The spinner stops on failure too; a failed page-1 request leaves the shown lists
                // untouched.
                swipeRefreshLayout.setRefreshing(false);
                // A failed load-more takes back its page, so the next one asks for it again.
                if (loadMore) {
                    page--;
                }
                break;
            case MethodName.LIKE_STORE_MESSAGE:
                // A failed like shows the server message but leaves the row and the preference
                // unchanged.
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. Callbacks arriving later find no view and return.
        unbinder.unbind();
    }

    @OnClick({R.id.businessText, R.id.businessIcon, R.id.closeRedpackMessageImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.businessText:
            case R.id.businessIcon:
                Log.i(TAG, "onViewClicked: size = " + businessPlanItemList.size());
                // Ignored until a business list has loaded.
                if (businessPlanItemList.size() == 0)
                    return;
                selectBusinessPopView.setDataList(businessPlanItemList);
                businessIcon.setImageResource(R.drawable.arrow_up);
                // The arrow points up while the popup is shown below the toolbar; the dismiss
                // listener points it down again.
                selectBusinessPopView.showAtAnchorView(toobar, 2, 1);
                break;
            case R.id.closeRedpackMessageImg:
                repackMessageLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onBussinessItemClick(final int position) {
        // Exactly one flag ends up true. The selection shows at once, while the popup closes and
        // the sync is sent in a runnable posted 500 ms later.
        for (int i = 0; i < businessPlanItemList.size(); i++) {
            if (i == position)
                businessPlanItemList.get(i).setSelect(true);
            else
                businessPlanItemList.get(i).setSelect(false);
        }
        businessText.setText(businessPlanItemList.get(position).getName());
        selectBusinessPopView.setDataList(businessPlanItemList);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                businessIcon.setImageResource(R.drawable.arrow_down);
                selectBusinessPopView.dismiss();
                // position is final so this runnable can use it; the business list is read again
                // when the runnable runs.
                RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.syncBusiness(Integer.valueOf(businessPlanItemList.get(position).getId())),
                        MethodName.SYNC_BUSINESS, RaidersFragment.this);
            }
        }, 500);
        // Runs before the delayed sync, so a business-list response arriving in between already
        // selects this business.
        SPUtils.put(getContext(), "business_id", Integer.valueOf(businessPlanItemList.get(position).getId()));
    }

    @Override
    public void syncBusiness(int id) {
        super.syncBusiness(id);
        // Takes an id rather than a position. If no business has that id, the shown name stays,
        // every flag clears and the sync is still sent with that id.
        for (int i = 0; i < businessPlanItemList.size(); i++) {
            // id is an int, so the Integer is unboxed and the values compare by number.
            if (Integer.valueOf(businessPlanItemList.get(i).getId()) == id) {
                businessText.setText(businessPlanItemList.get(i).getName());
                businessPlanItemList.get(i).setSelect(true);
            } else
                businessPlanItemList.get(i).setSelect(false);
        }
        selectBusinessPopView.setDataList(businessPlanItemList);
        businessIcon.setImageResource(R.drawable.arrow_down);
        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.syncBusiness(id),
                MethodName.SYNC_BUSINESS, RaidersFragment.this);
    }

    public boolean isPopWindowShowing() {
        // Returns false before initView has built the popup.
        if (selectBusinessPopView == null)
            return false;
        return selectBusinessPopView.getPopupWindow().isShowing();
    }
}
