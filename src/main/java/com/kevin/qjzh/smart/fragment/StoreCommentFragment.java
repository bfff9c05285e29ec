package com.kevin.qjzh.smart.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kevin.qjzh.smart.R;
import com.kevin.qjzh.smart.adapter.VideoCommentAdapter;
import com.evvovan.net.bean.StorePage;
import com.evvovan.net.bean.VideoComments;
import com.evvovan.net.frame.GsonUtil;
import com.evvovan.net.frame.MethodName;
import com.evvovan.net.frame.RetrofitCallBackJson;
import com.evvovan.net.frame.RetrofitForJson;
import com.evvovan.net.frame.RetrofitService;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link StoreCommentFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link StoreCommentFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class StoreCommentFragment extends MyBaseFragment implements RetrofitCallBackJson {
    private static final String ARG_STORE_PAGE = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "StoreCommentFragment";

    private StorePage storePage;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    @BindView(R.id.commentListView)
    PullToRefreshListView commentListView;
    Unbinder unbinder;

    /**
     * Index into storePage.getVideos(). The comment list always belongs to the video at this
     * position.
     */
    private int videoPosition = 0;
    /**
     * Next comment page to request. Each request sends the current value and then increments it.
     * An empty or failed reply steps it back: if page 2 comes back empty, the field goes 3 → 2, so
     * the next pull-up asks for page 2 again.
     */
    private int commentPage = 1;
    private List<VideoComments.CommentBean> commentList = new ArrayList<>();
    private VideoCommentAdapter videoCommentAdapter;
    /**
     * True only between a pull-up and its reply. While it is false, a reply attaches the adapter
     * to the list instead of only notifying it.
     */
    private boolean isFromPullUp = false;

    public StoreCommentFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param storePage The store page to show.
     * @param param2 Parameter 2.
     * @return A new instance of fragment StoreCommentFragment.
     */
    public static StoreCommentFragment newInstance(StorePage storePage, String param2) {
        StoreCommentFragment fragment = new StoreCommentFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_STORE_PAGE, storePage);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            storePage = (StorePage) getArguments().getSerializable(ARG_STORE_PAGE);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_store_comment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Only pull-up from the end loads more; the pull-down handler does nothing.
        commentListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        commentListView.getLoadingLayoutProxy(false, true).setPullLabel("加载更多");
        commentListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中...");
        commentListView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载");
        commentListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isFromPullUp = true;
                getData();
            }
        });
        // The adapter is created before the first getData so replies can use it. It is attached to
        // the list only in onSuccessData.
        videoCommentAdapter = new VideoCommentAdapter(getContext(), commentList);
        getData();
        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        mListener = null;
    }

    /**
     * Requests the next comment page for the selected video. With no videos it just ends the
     * refresh so a pull-up does not stay spinning.
     */
    private void getData() {
        if (storePage.getVideos() != null && storePage.getVideos().size() > 0) {
            int vid = Integer.valueOf(storePage.getVideos().get(videoPosition).getId());
            Log.i(TAG, "getData: vid = " + vid);
            // Request code 34 is the value the callbacks switch on for comment-list replies. The
            // same code is used in getDataFromFragment and onSuccessDataNull. A pull-up uses 36, so
            // that its reply can be told apart once another video is selected.
            RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.videoComments(vid, commentPage++), isFromPullUp ? 36 : MethodName.VIDEO_COMMENTS, this);
        } else {
            commentListView.onRefreshComplete();
        }
    }

    /**
     * Called when another video is selected. storePage is always replaced, but comments are
     * cleared and reloaded only when the position changes. The same position keeps the current
     * list.
     */
    public void getDataFromFragment(int position, StorePage localstorePage) {
        // The labels are reset because an earlier empty page may have switched them to the
        // end-of-list text.
        commentListView.getLoadingLayoutProxy(false, true).setPullLabel("加载更多");
        commentListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中...");
        commentListView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载");
        this.storePage = localstorePage;
        // isFromPullUp is cleared on this path, so the reply reattaches the adapter over the
        // cleared list and a pull-up still loading for the previous video is dropped.
        if (this.videoPosition != position) {
            isFromPullUp = false;
            commentPage = 1;
            commentList.clear();
            this.videoPosition = position;
            if (storePage.getVideos() != null && storePage.getVideos().size() > 0) {
                RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.videoComments(Integer.valueOf(storePage.getVideos().get(position).getId()), commentPage++), MethodName.VIDEO_COMMENTS, this);
            } else {
                commentListView.onRefreshComplete();
            }
        }
    }

    /**
     * Posts a comment on the selected video under request code 35; nothing is sent when there are
     * no videos. A bodiless reply arrives in onSuccessDataNull.
     */
    public void sendComment(String message) {
        if (storePage.getVideos() != null && storePage.getVideos().size() > 0) {
            commentListView.getLoadingLayoutProxy(false, true).setPullLabel("加载更多");
            commentListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中...");
            commentListView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载");
            RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.makeVideoComment(Integer.valueOf(storePage.getVideos().get(videoPosition).getId()), message), MethodName.MAKE_VIDEO_COMMENT, this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onSuccessDataNull(boolean status, String msg, int methodName) {
        // Replies that arrive after the view is destroyed are dropped.
        if (getView() == null) {
            return;
        }
        switch (methodName) {
            case 36:
                // A pull-up reply for a video that is no longer selected is dropped.
                if (!isFromPullUp) {
                    break;
                }
            case MethodName.VIDEO_COMMENTS:
                commentListView.onRefreshComplete();
                // No page came back, so the increment made when the request was sent is undone.
                commentPage--;
                isFromPullUp = false;
                // A reload may have cleared the list.
                videoCommentAdapter.notifyDataSetChanged();
                commentListView.getLoadingLayoutProxy(false, true).setPullLabel("没有更多了");
                commentListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("没有更多了");
                commentListView.getLoadingLayoutProxy(false, true).setReleaseLabel("没有更多了");
                break;
            case MethodName.MAKE_VIDEO_COMMENT:
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                // After a successful post, the list restarts at page 1 so the new comment is
                // loaded.
                if (status) {
                    commentPage = 1;
                    commentList.clear();
                    RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.videoComments(Integer.valueOf(storePage.getVideos().get(videoPosition).getId()), commentPage++), MethodName.VIDEO_COMMENTS, this);
                }
                break;
        }
    }

    @Override
    public void onSuccessData(boolean status, String msg, String jsonStr, int methodName) {
        if (getView() == null) {
            return;
        }
        switch (methodName) {
            case 36:
                if (!isFromPullUp) {
                    break;
                }
            case MethodName.VIDEO_COMMENTS:
                commentListView.onRefreshComplete();
                VideoComments videoComments = GsonUtil.GsonToBean(jsonStr, VideoComments.class);
                if (videoComments.getComment() != null && videoComments.getComment().size() > 0) {
                    commentList.addAll(videoComments.getComment());
                    videoCommentAdapter.setDataList(commentList);
                    // The adapter is attached only on a first load or a reload. On a pull-up it is
                    // already attached and notifying is enough.
                    if (!isFromPullUp) {
                        commentListView.setAdapter(videoCommentAdapter);
                    }
                    isFromPullUp = false;
                    videoCommentAdapter.notifyDataSetChanged();
                } else {
                    // An empty first load still attaches the adapter, so a list cleared by a video
                    // switch shows empty rather than keeping old rows.
                    if (!isFromPullUp) {
                        videoCommentAdapter.setDataList(commentList);
                        commentListView.setAdapter(videoCommentAdapter);
                        videoCommentAdapter.notifyDataSetChanged();
                    }
                    isFromPullUp = false;
                    commentPage--;
                    commentListView.getLoadingLayoutProxy(false, true).setPullLabel("没有更多了");
                    commentListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("没有更多了");
                    commentListView.getLoadingLayoutProxy(false, true).setReleaseLabel("没有更多了");
                }
                break;
        }
    }

    @Override
    public void onFail(int code, String message, int methodName) {
        if (getView() == null) {
            return;
        }
        switch (methodName) {
            case 36:
                if (!isFromPullUp) {
                    break;
                }
            case MethodName.VIDEO_COMMENTS:
                commentListView.onRefreshComplete();
                // The failed page is asked for again. A failed first load or reload attaches the
                // adapter as an empty reply does, so later pull-ups show their rows.
                commentPage--;
                if (!isFromPullUp) {
                    commentListView.setAdapter(videoCommentAdapter);
                }
                isFromPullUp = false;
                break;
        }
    }
}
