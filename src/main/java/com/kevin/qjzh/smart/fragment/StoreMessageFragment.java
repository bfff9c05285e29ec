/*
 * Shows one store from the StorePage in the fragment's arguments: its name, contact number, round
 * cover image, and the open time, traffic guide and announcement sections, each hidden when its
 * text is empty, above a list of the store's videos. Pulling up past the end calls getData, which
 * enqueues a MethodName.STORE request for the next video page. The reply comes back through the
 * RetrofitCallBackJson callbacks, which append the new videos to storePage's own list, hand the
 * page to the listener through replaceStorePage, and refresh the list. A tapped video row sends
 * its position to the listener, and the order button opens the dialer. The attached context must
 * implement OnFragmentInteractionListener, or onAttach throws.
 */
package com.kevin.qjzh.smart.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.kevin.qjzh.smart.R;
import com.kevin.qjzh.smart.adapter.StoreVideoAdapter;
import com.evvovan.net.bean.StorePage;
import com.evvovan.net.frame.GsonUtil;
import com.evvovan.net.frame.MethodName;
import com.evvovan.net.frame.RetrofitCallBackJson;
import com.evvovan.net.frame.RetrofitForJson;
import com.evvovan.net.frame.RetrofitService;
import com.pelrovio.frame.utils.Tools;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link StoreMessageFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link StoreMessageFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class StoreMessageFragment extends MyBaseFragment implements RetrofitCallBackJson {
    /**
     * Bundle keys that newInstance writes and onCreate reads back, so both must use the same
     * constants.
     */
    private static final String ARG_STORE_PAGE = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "StoreMessageFragment";

    /**
     * Set in onCreate from the arguments and used without null checks by onCreateView, getData and
     * the click handler, so newInstance needs a page whose cast_extended is set.
     */
    private StorePage storePage;
    private String mParam2;

    /**
     * The attached context, cast in onAttach and cleared in onDetach; it receives tapped video
     * positions and the grown StorePage after each loaded page.
     */
    private OnFragmentInteractionListener mListener;
    @BindView(R.id.coverImg)
    ImageView coverImg;
    @BindView(R.id.orderBtn)
    Button orderBtn;
    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it to null the
     * bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.openTimeText)
    TextView openTimeText;
    @BindView(R.id.openTimeLayout)
    LinearLayout openTimeLayout;
    @BindView(R.id.traficText)
    TextView traficText;
    @BindView(R.id.traficLayout)
    LinearLayout traficLayout;
    @BindView(R.id.anounceText)
    TextView anounceText;
    @BindView(R.id.announceMentLayout)
    LinearLayout announceMentLayout;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.storeName)
    TextView storeName;
    @BindView(R.id.contactNumber)
    TextView contactNumber;
    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;

    /**
     * Captured in onCreateView for the cover image load and the video adapter.
     */
    private Context mContext;
    private StoreVideoAdapter storeVideoAdapter;

    /**
     * Next video page to request. It starts at 2 because the videos from the arguments are shown
     * without a request, so the first pull-up asks for page 2. An empty or failed reply steps it
     * back: page 4 empty → field 5 → 4.
     */
    private int videoPage = 2;

    /**
     * A public no-argument constructor lets the framework recreate the fragment; the data reaches
     * it through the arguments that newInstance sets.
     */
    public StoreMessageFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param storePage The store page to show.
     * @param param2 Parameter 2.
     * @return A new instance of fragment StoreMessageFragment.
     */
    public static StoreMessageFragment newInstance(StorePage storePage, String param2) {
        StoreMessageFragment fragment = new StoreMessageFragment();
        Bundle args = new Bundle();
        // The page is stored as a Serializable, so StorePage must implement Serializable, and
        // onCreate casts it back.
        args.putSerializable(ARG_STORE_PAGE, storePage);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments storePage stays null, and onCreateView fails on its first use.
        if (getArguments() != null) {
            storePage = (StorePage) getArguments().getSerializable(ARG_STORE_PAGE);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_store_message, container, false);
        // Binding must come first, because every view field used below is filled by it.
        unbinder = ButterKnife.bind(this, view);
        mContext = getContext();
        // Only a pull past the end starts a refresh. The labels are set once here, and an empty
        // page later replaces them with the no-more text.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setPullLabel("加载更多");
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中...");
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载");
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Log.i(TAG, "onPullDownToRefresh: ");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Log.i(TAG, "onPullUpToRefresh: ");
                // Each pull-up sends one request. The loading indicator stays until a callback
                // calls onRefreshComplete.
                getData();
            }
        });

        storeName.setText(storePage.getCast_extended().getStore_name());
        contactNumber.setText(storePage.getCast_extended().getContact_number());
        // TextUtils.isEmpty is true for both null and "", so either value hides the whole row,
        // label included.
        if (TextUtils.isEmpty(storePage.getCast_extended().getOpen_time())) {
            openTimeLayout.setVisibility(View.GONE);
        } else {
            openTimeText.setText(storePage.getCast_extended().getOpen_time());
        }
        if (TextUtils.isEmpty(storePage.getCast_extended().getTraffic_guide())) {
            traficLayout.setVisibility(View.GONE);
        } else {
            traficText.setText(storePage.getCast_extended().getTraffic_guide());
        }
        if (TextUtils.isEmpty(storePage.getCast_extended().getAnnouncement())) {
            announceMentLayout.setVisibility(View.GONE);
        } else {
            anounceText.setText(storePage.getCast_extended().getAnnouncement());
        }

        Tools.loadCirclePic(mContext, storePage.getCast_extended().getCover(), coverImg);
        // The adapter wraps the argument's own video list, and later pages are appended to that
        // same list.
        storeVideoAdapter = new StoreVideoAdapter(mContext, storePage.getVideos());
        listView.setAdapter(storeVideoAdapter);
        // This helper runs here with the first rows and again in onSuccessData after rows are
        // added, so the list inside the scroll view tracks its row count.
        Tools.setListViewHeightBasedOnChildren(listView);

        return view;
    }

    /**
     * Sends videoPage and then increments it, so the first pull-up asks for page 2 and leaves 3.
     * Integer.valueOf throws NumberFormatException if the cast id is not a decimal integer.
     */
    private void getData() {
        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.store(Integer.valueOf(storePage.getCast_extended().getCast_id()), videoPage++), MethodName.STORE, this);
    }

    public void onButtonPressed(int position) {
        // Does nothing while the fragment is detached.
        if (mListener != null) {
            mListener.onFragmentInteraction(position);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing at attach time lets later code call the listener without a type check.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity once detached.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views and removes their listeners. getView() then returns null, and
        // every network callback checks for that before touching views.
        unbinder.unbind();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int position);

        /**
         * Receives the same StorePage object that this fragment appends to, so the host sees the
         * grown video list.
         */
        void replaceStorePage(StorePage storePage);
    }

    @OnClick({R.id.coverImg, R.id.orderBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The cover image is wired to this handler but has no action.
            case R.id.coverImg:
                break;
            case R.id.orderBtn:
                String contact_number = storePage.getCast_extended().getContact_number();
                // ACTION_DIAL only opens the dialer with the number filled in, so the user still
                // places the call and no call permission is used.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + contact_number));
                startActivity(dialIntent);
                break;
        }
    }

    @OnItemClick(R.id.listView)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i(TAG, "onItemClick: position = " + position);
        // The row position is passed on unchanged.
        mListener.onFragmentInteraction(position);
    }

    @Override
    public void onSuccessDataNull(boolean status, String msg, int methodName) {
        // Replies that arrive after the view is destroyed are dropped.
        if (getView() == null) {
            return;
        }
        // With no body there is nothing to append. Only the loading indicator stops, and videoPage
        // keeps its incremented value.
        pullToRefreshScrollView.onRefreshComplete();
    }

    @Override
    public void onSuccessData(boolean status, String msg, String jsonStr, int methodName) {
        if (getView() == null) {
            return;
        }
        // The indicator stops before parsing, so the pull-up ends whether or not any videos came
        // back.
        pullToRefreshScrollView.onRefreshComplete();
        switch (methodName) {
            case MethodName.STORE:
                // Only the video list of the parsed page is used; its store details are ignored.
                StorePage localstorePage = GsonUtil.GsonToBean(jsonStr, StorePage.class);
                if (localstorePage.getVideos() != null && localstorePage.getVideos().size() > 0) {
                    // New rows are appended in place, so the adapter, the listener and storePage
                    // all share one list.
                    storePage.getVideos().addAll(localstorePage.getVideos());
                    mListener.replaceStorePage(storePage);
                    storeVideoAdapter.setListData(storePage.getVideos());
                    listView.setAdapter(storeVideoAdapter);
                    storeVideoAdapter.notifyDataSetChanged();
                    Tools.setListViewHeightBasedOnChildren(listView);
                } else {
                    // An empty page steps videoPage back so that a later pull-up asks for the same
                    // page again. The mode is unchanged, so pulling up stays possible after the
                    // labels show no-more.
                    videoPage--;
                    pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setPullLabel("没有更多了");
                    pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("没有更多了");
                    pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("没有更多了");
                }
                break;
        }
    }

    @Override
    public void onFail(int code, String message, int methodName) {
        if (getView() == null) {
            return;
        }
        // The indicator stops on any failed method. Only a failed STORE request steps the page
        // back.
        pullToRefreshScrollView.onRefreshComplete();
        // A failed page is asked for again by the next pull-up.
        if (methodName == MethodName.STORE) {
            videoPage--;
        }
    }
}
