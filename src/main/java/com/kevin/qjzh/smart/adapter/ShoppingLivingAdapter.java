/*
 * Binds LivingData.ListBean entries to rows of a MultipleAdapter list. createCustomViewHolder
 * inflates living_item_layout and wraps it in a ButterKnife-bound ViewHolder. bindCustomViewHolder
 * fills the title, cover image, live badge, comment, store name and address, and sets a row click
 * handler. Clicks are reported by position to the listener set with setItemClickListener; the
 * field is read at click time, so the listener may be set or replaced at any point.
 */
package com.kevin.qjzh.smart.adapter;

import android.app.Activity;
import android.text.TextUtils;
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
import com.evvovan.net.bean.LivingData;

public class ShoppingLivingAdapter extends MultipleAdapter<LivingData.ListBean,ShoppingLivingAdapter.ViewHolder> {

    private Activity activity;
    private OnItemClickListener itemClickListener;

    public ShoppingLivingAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.living_item_layout,parent,false);
        // The inflated params are replaced, so the row fills the width and sizes its height to its
        // content, whatever the layout root asks for.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(param);
        return new ViewHolder(view);
    }

    @Override
    public void bindCustomViewHolder(ViewHolder holder, LivingData.ListBean listBean, int position) {
        holder.titleTextView.setText(listBean.getTitle());

        // Glide loads the cover asynchronously, tied to the activity's lifecycle, so the image may
        // appear after the row is already shown.
        Glide.with(activity).load(listBean.getStore_cover()).into(holder.coverImage);

        // getLive_state must not be null. "N" hides the badge and "Y" shows it; any other value
        // leaves the visibility the row already had.
        if (listBean.getLive_state().equals("N")){
            holder.isLivingLayout.setVisibility(View.INVISIBLE);
        }else if(listBean.getLive_state().equals("Y")){
            holder.isLivingLayout.setVisibility(View.VISIBLE);
        }

        if(!TextUtils.isEmpty(listBean.getComment())){
            holder.commentTxt.setVisibility(View.VISIBLE);
            holder.commentTxt.setText(listBean.getComment());
        }else{
            // INVISIBLE rather than GONE keeps the space the comment takes in the layout.
            holder.commentTxt.setVisibility(View.INVISIBLE);
        }

        holder.storeName.setText(listBean.getStore_name());

        holder.addressTxt.setText(listBean.getAddress());

        // A new listener is set on each bind and captures this position, so a reused row reports
        // the item it now shows; when no listener is set, the click does nothing.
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
        @BindView(R.id.itemLayout)
        View itemLoyout;
        @BindView(R.id.titleTextView)
        TextView titleTextView;
        @BindView(R.id.coverImage)
        ImageView coverImage;
        @BindView(R.id.isLivingLayout)
        LinearLayout isLivingLayout;
        @BindView(R.id.commentTxt)
        TextView commentTxt;
        @BindView(R.id.storeName)
        TextView storeName;
        @BindView(R.id.addressTxt)
        TextView addressTxt;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the position of the clicked row, the same index that was passed to
     * bindCustomViewHolder.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
