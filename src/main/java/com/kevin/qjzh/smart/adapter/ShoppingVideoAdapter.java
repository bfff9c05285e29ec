/*
 * Binds ArticleVideos.ListBean entries to rows of a MultipleAdapter list. createCustomViewHolder
 * inflates shop_article_video_item into a ButterKnife-bound ViewHolder. bindCustomViewHolder
 * writes the play count, title and cover and sets a click handler. Clicks go by position to the
 * listener given to setItemClickListener, which is read only when a click happens.
 */
package com.kevin.qjzh.smart.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.kevin.qjzh.smart.R;
import com.pulltorefresh.tyk.library.adapter.MultipleAdapter;
import com.pulltorefresh.tyk.library.adapter.viewholder.BaseViewHolder;
import com.evvovan.net.bean.ArticleVideos;

public class ShoppingVideoAdapter extends MultipleAdapter<ArticleVideos.ListBean,ShoppingVideoAdapter.ViewHolder> {

    private Activity activity;
    private OnItemClickListener itemClickListener;

    public ShoppingVideoAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.shop_article_video_item,parent,false);
        // The inflated params are replaced, so each row fills the list width and wraps its content
        // height.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(param);
        return new ViewHolder(view);
    }

    @Override
    public void bindCustomViewHolder(ViewHolder holder, ArticleVideos.ListBean listBean, int position) {
        // The play count is shown as the bean gives it, with no formatting here.
        holder.playCount.setText(listBean.getView_count_fake());
        holder.videoName.setText(listBean.getTitle());

        // Glide fetches the cover asynchronously, tied to the activity's lifecycle, so the image
        // may appear after the row does.
        Glide.with(activity).load(listBean.getCover1()).into(holder.cover);
        // Rebuilt on each bind so the captured position matches the row's current item; when no
        // listener is set, the click does nothing.
        holder.itemLoyout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int customItemViewType(int position) {
        return position;
    }

    static class ViewHolder extends BaseViewHolder{
        @BindView(R.id.videoName)
        TextView videoName;
        @BindView(R.id.playCount)
        TextView playCount;
        @BindView(R.id.cover)
        ImageView cover;
        @BindView(R.id.itemLoyout)
        View itemLoyout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
