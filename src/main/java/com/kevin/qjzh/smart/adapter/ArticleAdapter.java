/*
 * Feeds a ListView one row per featured article, with the title text and the first cover image
 * loaded by Glide. The list can be replaced through setListData without copying. Rows are recycled
 * through a ViewHolder stored as the row's tag, so each view lookup happens only once per inflated
 * row.
 */
package com.kevin.qjzh.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvovan.net.bean.HandpickMessage;
import com.kevin.qjzh.smart.R;

import java.util.List;

/**
 * ListView rows of the featured articles: first cover and title per row.
 */
public class ArticleAdapter extends BaseAdapter {
    private Context mContext;
    private List<HandpickMessage.AllArticleBean> myList;
    private LayoutInflater mInflater;

    public ArticleAdapter(Context context, List<HandpickMessage.AllArticleBean> myList) {
        this.mContext = context;
        this.myList = myList;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Swaps the list only; the rows change after notifyDataSetChanged.
     */
    public void setListData(List<HandpickMessage.AllArticleBean> myList) {
        // The same list object is kept without copying, so later edits to it show after a notify.
        this.myList = myList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView and getItem are never called for it.
        return myList == null ? 0 : myList.size();
    }

    @Override
    public Object getItem(int position) {
        // This assumes a position the ListView got from getCount, so it is never out of range.
        return myList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HandpickMessage.AllArticleBean article = myList.get(position);
        ViewHolder viewHolder;
        // Only a fresh row is inflated and gets a holder. A recycled row reuses the holder in its
        // tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.article_pic_right, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.leftTitle.setText(article.getTitle());
        // Glide loads the image asynchronously into the recycled ImageView, replacing whatever
        // request that view had before.
        Glide.with(mContext).load(article.getCover1()).into(viewHolder.picRight);
        return convertView;
    }

    /**
     * The holder caches the two child views of one row so findViewById runs once per inflated row.
     */
    static class ViewHolder {
        ImageView picRight;
        TextView leftTitle;

        ViewHolder(View view) {
            picRight = (ImageView) view.findViewById(R.id.picRight);
            leftTitle = (TextView) view.findViewById(R.id.leftTitle);
        }
    }
}
