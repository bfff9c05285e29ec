package com.kevin.qjzh.smart.fragment;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.evvovan.net.bean.ArticleView;
import com.evvovan.net.frame.GsonUtil;
import com.evvovan.net.frame.MethodName;
import com.evvovan.net.frame.RetrofitService;
import com.kevin.qjzh.smart.adapter.ArticleCommentAdapter;

import java.util.List;

import retrofit2.Call;

/**
 * The comment tab of an article (page 0 of ArticleActivity's pager). It shows the first page of
 * comments that came with the article and asks for the next ones (request code 40) when the text
 * under the list is tapped.
 * Activities that contain this fragment must implement
 * {@link ArticleCommentFragment.OnFragmentInteractionListener}.
 */
public class ArticleCommentFragment extends ArticleTabFragment<ArticleView.CommentBean> {

    private ArticleView articleView;

    public ArticleCommentFragment() {
        super(0, MethodName.ARTICLE_REQUEST_COMMENT, "暂无评论", OnFragmentInteractionListener.class);
        // The article brought page 1.
        page = 1;
    }

    public static ArticleCommentFragment newInstance(ArticleView articleView, String param2) {
        ArticleCommentFragment fragment = new ArticleCommentFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, articleView);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            articleView = (ArticleView) getArguments().getSerializable(ARG_PARAM1);
        }
        dataList.clear();
        if (articleView != null && articleView.getComments() != null) {
            dataList.addAll(articleView.getComments());
        }
        isNoMore = dataList.size() == 0;
    }

    @Override
    protected BaseAdapter newAdapter(List<ArticleView.CommentBean> list) {
        return new ArticleCommentAdapter(getContext(), list);
    }

    @Override
    protected Call<String> request(int page) {
        return RetrofitService.iPelvaRioApi.articleRequestComment(
                Integer.valueOf(articleView.getArticle().getId()), articleView.getArticle().getType(), page);
    }

    @Override
    protected List<ArticleView.CommentBean> rows(String jsonStr) {
        // A page comes as a bare array; wrapped as {"comments":[...]} it reads into ArticleView.
        String json = jsonStr.trim().startsWith("[") ? "{\"comments\":" + jsonStr + "}" : jsonStr;
        return GsonUtil.GsonToBean(json, ArticleView.class).getComments();
    }

    /**
     * This interface must be implemented by activities that contain this fragment.
     */
    public interface OnFragmentInteractionListener extends OnTabListener {
    }
}
