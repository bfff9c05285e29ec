package com.kevin.qjzh.smart.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evvovan.net.frame.RetrofitCallBackJson;
import com.evvovan.net.frame.RetrofitForJson;
import com.kevin.qjzh.smart.R;
import com.pelrovio.frame.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * A tab of ArticleActivity's pager that lists rows of type T page by page. It asks for the first
 * page when its view is made unless a subclass brought one, and for the next one when the text
 * under the list is tapped. After each change it reports its height to the host, which sizes the
 * pager in its scroll view. A subclass gives its request, the rows of an answer and the adapter.
 */
public abstract class ArticleTabFragment<T> extends MyBaseFragment implements RetrofitCallBackJson {
    static final String ARG_PARAM1 = "param1";
    static final String ARG_PARAM2 = "param2";

    /**
     * The page index of this tab in the host's pager.
     */
    private final int position;
    private final int requestCode;
    /**
     * The text under the list when there are no rows at all.
     */
    private final String emptyText;
    /**
     * The interface the host must implement.
     */
    private final Class<? extends OnTabListener> listenerType;

    private OnTabListener mListener;
    private View rootView;
    private TextView loadMoreText;
    private BaseAdapter adapter;
    protected final List<T> dataList = new ArrayList<>();

    /**
     * Last page shown, 0 before the first one came.
     */
    protected int page = 0;
    /**
     * Page of the request under way: 1 reloads the list, any other appends to it.
     */
    private int requestPage;
    private boolean isLoading = false;
    protected boolean isNoMore = false;

    ArticleTabFragment(int position, int requestCode, String emptyText, Class<? extends OnTabListener> listenerType) {
        this.position = position;
        this.requestCode = requestCode;
        this.emptyText = emptyText;
        this.listenerType = listenerType;
    }

    protected abstract BaseAdapter newAdapter(List<T> list);

    protected abstract Call<String> request(int page);

    /**
     * The rows in the data of an answer.
     */
    protected abstract List<T> rows(String jsonStr);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article_tab, container, false);
        rootView = view;
        ListView listView = (ListView) view.findViewById(R.id.listView);
        loadMoreText = (TextView) view.findViewById(R.id.loading_more_txt);
        adapter = newAdapter(dataList);
        listView.setAdapter(adapter);
        listView.setFocusable(false);
        loadMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isNoMore) {
                    getData(page + 1);
                }
            }
        });
        if (page == 0) {
            getData(1);
        } else {
            showList();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        loadMoreText = null;
    }

    /**
     * Reloads the list from page 1, e.g. after a row was sent.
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
        RetrofitForJson.getInstance().addToEnqueue(request(page), requestCode, this);
    }

    /**
     * Shows the rows and the state under them, then reports the new height to the host once the
     * rows are laid out.
     */
    private void showList() {
        if (rootView == null) return;
        adapter.notifyDataSetChanged();
        if (dataList.size() == 0 && isNoMore) {
            loadMoreText.setText(emptyText);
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
        mListener.changeData(position, view.getMeasuredHeight());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (listenerType.isInstance(context)) {
            mListener = (OnTabListener) context;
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
        if (getContext() == null || methodName != requestCode) return;
        // No rows on the page asked for: the end of the list.
        isLoading = false;
        if (requestPage == 1) {
            dataList.clear();
            page = 1;
        }
        isNoMore = true;
        showList();
    }

    @Override
    public void onSuccessData(boolean isSuccess, String msg, String jsonStr, int methodName) {
        if (getContext() == null || methodName != requestCode) return;
        isLoading = false;
        List<T> rows = rows(jsonStr);
        if (requestPage == 1) {
            dataList.clear();
            page = 1;
        }
        if (rows != null && rows.size() > 0) {
            dataList.addAll(rows);
            page = requestPage;
            isNoMore = false;
        } else {
            isNoMore = true;
        }
        showList();
    }

    @Override
    public void onFail(int code, String message, int methodName) {
        if (getContext() == null || methodName != requestCode) return;
        isLoading = false;
        showList();
    }

    /**
     * What the host of a tab must implement.
     */
    public interface OnTabListener {
        void onFragmentInteraction(Uri uri);

        /**
         * The content of the tab at position is now height pixels high.
         */
        void changeData(int position, int height);
    }
}
