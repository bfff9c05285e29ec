package com.kevin.qjzh.smart.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.kevin.qjzh.smart.R;
import com.kevin.qjzh.smart.app.ImageBean;
import com.evvovan.recycleview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture grid of one store message. It shows the pictures of getImageBeanList, which the
 * caller fills with one ImageBean per gallery URL.
 */
public class TextShowPicAdapter extends RecyclerView.Adapter<ViewHolder> {

    private Activity mActivity;
    private List<ImageBean> imageBeanList = new ArrayList<>();

    /**
     * gallery is the message's list of picture URLs, null when it has none; what the grid shows is
     * the ImageBean list built from it.
     */
    public TextShowPicAdapter(Activity activity, List<String> gallery) {
        mActivity = activity;
    }

    public List<ImageBean> getImageBeanList() {
        return imageBeanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_show_pic_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageView coverImg = (ImageView) holder.itemView.findViewById(R.id.coverImg);
        Glide.with(mActivity).load(imageBeanList.get(position).getUrl()).centerCrop().into(coverImg);
    }

    @Override
    public int getItemCount() {
        return imageBeanList.size();
    }
}
