package com.kevin.qjzh.smart.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evvovan.net.bean.ArticleView;
import com.evvovan.net.frame.GsonUtil;
import com.evvovan.net.frame.RetrofitCallBackJson;
import com.evvovan.net.frame.RetrofitForJson;
import com.evvovan.net.frame.RetrofitService;
import com.kevin.qjzh.smart.R;
import com.kevin.qjzh.smart.adapter.ArticleCommentAdapter;
import com.pelrovio.frame.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment tab of an article (page 0 of ArticleActivity's pager). It shows the first page of
 * comments that came with the article and asks for the next ones (request code 40) when the text
 * under the list is tapped. After each change it reports its height to the host, which sizes the
 * pager in its scroll view.
 * Activities that contain this fragment must implement
 * {@link ArticleCommentFragment.OnFragmentInteractionListener}.
 */
public class ArticleCommentFragment extends MyBaseFragment implements RetrofitCallBackJson {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * The page index of this tab in the host's pager.
     */
    private static final int POSITION = 0;

    private ArticleView articleView;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    private View rootView;
    private ListView commentListView;
    private TextView loadMoreText;
    private ArticleCommentAdapter articleCommentAdapter;
    private List<ArticleView.CommentBean> commentList = new ArrayList<>();

    /**
     * Last page shown; the article brought page 1.
     */
    private int commentPage = 1;
    /**
     * Page of the request under way: 1 reloads the list, any other appends to it.
     */
    private int requestPage;
    private boolean isLoading = false;
    private boolean isNoMore = false;

    public ArticleCommentFragment() {
        // Required empty public constructor
    }

    public static ArticleCommentFragment newInstance(ArticleView param1, String param2) {
        ArticleCommentFragment fragment = new ArticleCommentFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            articleView = (ArticleView) getArguments().getSerializable(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        commentList.clear();
        if (articleView != null && articleView.getComments() != null) {
            commentList.addAll(articleView.getComments());
        }
        isNoMore = commentList.size() == 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article_comment, container, false);
        rootView = view;
        commentListView = (ListView) view.findViewById(R.id.listView);
        loadMoreText = (TextView) view.findViewById(R.id.loading_more_txt);
        articleCommentAdapter = new ArticleCommentAdapter(getContext(), commentList);
        commentListView.setAdapter(articleCommentAdapter);
        commentListView.setFocusable(false);
        loadMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isNoMore) {
                    getData(commentPage + 1);
                }
            }
        });
        showList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        commentListView = null;
        loadMoreText = null;
    }

    /**
     * Reloads the comments from page 1, e.g. after a comment was sent.
     */
    public void refresh() {
        isNoMore = false;
        getData(1);
    }

    private void getData(int page) {
        if (isLoading && page != 1) return;
        isLoading = true;
        requestPage = page;
        if (loadMoreText != null) loadMoreText.setText("加载中...");
        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.articleRequestComment(
                Integer.valueOf(articleView.getArticle().getId()), articleView.getArticle().getType(), page), 40, this);
    }

    /**
     * Shows the rows and the state under them, then reports the new height to the host once the
     * rows are laid out.
     */
    private void showList() {
        if (rootView == null) return;
        articleCommentAdapter.setDataList(commentList);
        articleCommentAdapter.notifyDataSetChanged();
        if (commentList.size() == 0 && isNoMore) {
            loadMoreText.setText("暂无评论");
        } else if (isNoMore) {
            loadMoreText.setText("没有更多了");
        } else {
            loadMoreText.setText("加载更多");
        }
        rootView.post(new Runnable() {
            @Override
            public void run() {
                reportHeight();
            }
        });
    }

    private void reportHeight() {
        View view = rootView;
        if (view == null || mListener == null || getContext() == null) return;
        int width = view.getWidth() > 0 ? view.getWidth() : Tools.getDisplayMetrics(getContext()).widthPixels;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mListener.changeData(POSITION, view.getMeasuredHeight());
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

    @Override
    public void onSuccessDataNull(boolean isSuccess, String msg, int methodName) {
        if (getContext() == null) return;
        switch (methodName) {
            case 40:
                // No comments on the page asked for: the end of the list.
                isLoading = false;
                if (requestPage == 1) {
                    commentList.clear();
                    commentPage = 1;
                }
                isNoMore = true;
                showList();
                break;
        }
    }

    @Override
    public void onSuccessData(boolean isSuccess, String msg, String jsonStr, int methodName) {
        if (getContext() == null) return;
        switch (methodName) {
            case 40:
                isLoading = false;
                // A page comes as a bare array; wrapped as {"comments":[...]} it reads into ArticleView.
                String json = jsonStr.trim().startsWith("[") ? "{\"comments\":" + jsonStr + "}" : jsonStr;
                ArticleView commentPageData = GsonUtil.GsonToBean(json, ArticleView.class);
                if (requestPage == 1) {
                    commentList.clear();
                    commentPage = 1;
                }
                if (commentPageData.getComments() != null && commentPageData.getComments().size() > 0) {
                    commentList.addAll(commentPageData.getComments());
                    commentPage = requestPage;
                    isNoMore = false;
                } else {
                    isNoMore = true;
                }
                showList();
                break;
        }
    }

    @Override
    public void onFail(int code, String message, int methodName) {
        if (getContext() == null) return;
        switch (methodName) {
            case 40:
                isLoading = false;
                showList();
                break;
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);

        /**
         * The content of the tab at position is now height pixels high.
         */
        void changeData(int position, int height);
    }
}
