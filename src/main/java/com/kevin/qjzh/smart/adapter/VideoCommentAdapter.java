/*
 * Feeds a list view with video comments, and each row shows the commenter's display name, creation
 * time and comment text. Rows are reused through the convertView tag, which holds a ViewHolder
 * whose fields ButterKnife fills once for each inflated row.
 */
package com.kevin.qjzh.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kevin.qjzh.smart.R;
import com.evvovan.net.bean.VideoComments;

import java.util.List;

public class VideoCommentAdapter extends BaseAdapter {
    private List<VideoComments.CommentBean> myList;
    private Context mContext;
    private LayoutInflater mInflater;

    public VideoCommentAdapter(Context context, List<VideoComments.CommentBean> myList) {
        this.myList = myList;
        this.mContext = context;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the list reference only and sends no change notification from here.
     */
    public void setDataList(List<VideoComments.CommentBean> myList) {
        this.myList = myList;
    }

    @Override
    public int getCount() {
        // Reads the current list each time, so the count follows whichever list setDataList last
        // stored.
        return myList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, and not the comment at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoComments.CommentBean myComment = myList.get(position);
        ViewHolder viewHolder;

        if (convertView == null) {
            // Inflated with no parent, so the item layout's root layout params are not applied.
            convertView = mInflater.inflate(R.layout.video_comment_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A reused row already carries its holder in the tag, so no new lookups are needed.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every reused row has all three texts overwritten here, so nothing from its earlier
        // comment remains.
        viewHolder.displayNameText.setText(myComment.getDisplay_name());
        viewHolder.timeCreatedText.setText(myComment.getTime_created());
        viewHolder.contentText.setText(myComment.getContent());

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
