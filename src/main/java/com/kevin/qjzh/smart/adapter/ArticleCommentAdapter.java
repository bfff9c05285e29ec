/*
 * Feeds a list of article comments into a list widget, one row per CommentBean. getView reuses
 * rows through a ViewHolder stored in each view's tag, whose fields ButterKnife fills, then writes
 * the name, time, text and avatar of the comment at that position. The list is held by reference
 * and can be swapped with setDataList.
 */
package com.kevin.qjzh.smart.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.kevin.qjzh.smart.R;
import com.evvovan.net.bean.ArticleView;
import com.pelrovio.frame.utils.Tools;

import java.util.List;

public class ArticleCommentAdapter extends BaseAdapter {
    private Context mContext;
    private List<ArticleView.CommentBean> myList;
    private LayoutInflater mInflater;

    public ArticleCommentAdapter(Context mContext, List<ArticleView.CommentBean> myList) {
        this.myList = myList;
        this.mContext = mContext;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the widget to redraw
     * with the new rows.
     */
    public void setDataList(List<ArticleView.CommentBean> myList) {
        this.myList = myList;
    }

    @Override
    public int getCount() {
        return myList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        ArticleView.CommentBean commentBean = myList.get(position);

        // A null convertView means there is no row to recycle, so a row is inflated, a holder
        // bound and stored as the tag; later calls with a recycled row skip these lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.video_comment_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every field is set on each call because a recycled row still shows the last comment it
        // held.
        viewHolder.displayNameText.setText(commentBean.getDisplay_name());
        viewHolder.timeCreatedText.setText(commentBean.getTime_created());
        viewHolder.contentText.setText(commentBean.getContent());
        // Rows with a null or empty avatar skip the image load and clear what a recycled row showed.
        if(!TextUtils.isEmpty(commentBean.getAvatar())){
            Tools.loadCirclePic(mContext,commentBean.getAvatar(),viewHolder.headPortraitImg);
        }else{
            Glide.clear(viewHolder.headPortraitImg);
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.headPortraitImg)
        ImageView headPortraitImg;
        @BindView(R.id.displayNameText)
        TextView displayNameText;
        @BindView(R.id.timeCreatedText)
        TextView timeCreatedText;
        @BindView(R.id.contentText)
        TextView contentText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
