package com.kevin.qjzh.smart.fragment;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.evvovan.net.bean.Questions;
import com.evvovan.net.frame.GsonUtil;
import com.evvovan.net.frame.MethodName;
import com.evvovan.net.frame.RetrofitService;
import com.kevin.qjzh.smart.adapter.ArticleConsultAdapter;

import java.util.List;

import retrofit2.Call;

/**
 * The question tab of an article (page 1 of ArticleActivity's pager). It loads the questions and
 * their answers page by page (request code 41): the first page when its view is made, the next one
 * when the text under the list is tapped.
 * Activities that contain this fragment must implement
 * {@link ArticleQuestionFragment.OnFragmentInteractionListener}.
 */
public class ArticleQuestionFragment extends ArticleTabFragment<Questions.DataBean> {

    /**
     * The article id.
     */
    private String articleId;

    public ArticleQuestionFragment() {
        super(1, MethodName.ARTICLE_QUESTIONS, "暂无咨询", OnFragmentInteractionListener.class);
    }

    public static ArticleQuestionFragment newInstance(String articleId, String param2) {
        ArticleQuestionFragment fragment = new ArticleQuestionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, articleId);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            articleId = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected BaseAdapter newAdapter(List<Questions.DataBean> list) {
        return new ArticleConsultAdapter(getContext(), list);
    }

    @Override
    protected Call<String> request(int page) {
        return RetrofitService.iPelvaRioApi.articleQuestions(Integer.valueOf(articleId), page);
    }

    @Override
    protected List<Questions.DataBean> rows(String jsonStr) {
        // The page comes as a bare array; wrapped as {"data":[...]} it reads into Questions.
        String json = jsonStr.trim().startsWith("[") ? "{\"data\":" + jsonStr + "}" : jsonStr;
        return GsonUtil.GsonToBean(json, Questions.class).getData();
    }

    /**
     * This interface must be implemented by activities that contain this fragment.
     */
    public interface OnFragmentInteractionListener extends OnTabListener {
    }
}
