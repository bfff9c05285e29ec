/*
 * Feeds a ListView with a store's videos, one row per list entry, inflated from the video item
 * layout. Rows are recycled: the first use of a row view builds a ViewHolder with its three child
 * views and stores it as the view's tag. Later uses read the holder back and only rebind the texts
 * and the Glide cover.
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
import com.evvovan.net.bean.StorePage;
import com.kevin.qjzh.smart.R;

import java.util.List;

/**
 * ListView rows of a store's videos: cover, name and play count per row.
 */
public class StoreVideoAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * This may be null; getCount then reports 0 rows, so the ListView asks getView for none.
     */
    private List<StorePage.VideosBean> myList;
    private LayoutInflater mInflater;

    public StoreVideoAdapter(Context context, List<StorePage.VideosBean> myList) {
        this.mContext = context;
        this.myList = myList;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Swaps the list only; the rows change after notifyDataSetChanged.
     */
    public void setListData(List<StorePage.VideosBean> myList) {
        this.myList = myList;
    }

    @Override
    public int getCount() {
        return myList == null ? 0 : myList.size();
    }

    @Override
    public Object getItem(int position) {
        return myList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids do not follow a video when setListData
        // reorders or replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StorePage.VideosBean video = myList.get(position);
        ViewHolder viewHolder;
        // Recycled views always carry the holder stored in this branch, which is why the cast in
        // the else branch holds.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.shop_article_video_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.videoName.setText(video.getVideo_name());
        viewHolder.playCount.setText(video.getPlay_count());
        // The load is tied to mContext through Glide. A new load into the same ImageView replaces
        // the request a recycled row still had pending.
        Glide.with(mContext).load(video.getImg2()).into(viewHolder.cover);
        return convertView;
    }

    static class ViewHolder {
        ImageView cover;
        TextView videoName;
        TextView playCount;

        ViewHolder(View view) {
            cover = (ImageView) view.findViewById(R.id.cover);
            videoName = (TextView) view.findViewById(R.id.videoName);
            playCount = (TextView) view.findViewById(R.id.playCount);
        }
    }
}
