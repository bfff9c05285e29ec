/*
 * Shows LivingData list entries with title, store name, address, a cover image loaded by Glide, a
 * badge layout driven by live_state and an optional comment. getView recycles rows through a
 * ViewHolder stored in the view's tag and refreshes each field for the item at the position.
 * setListData swaps the backing list by reference.
 */
package com.kevin.qjzh.smart.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.kevin.qjzh.smart.R;
import com.evvovan.net.bean.LivingData;

import java.util.List;

public class LivingAdapter extends BaseAdapter {

    private Context mContext;

    private LayoutInflater mInflater;

    private List<LivingData.ListBean> myList;

    public LivingAdapter(Context mContext, List<LivingData.ListBean> myList) {
        this.myList = myList;
        this.mContext = mContext;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the list without notifying; call notifyDataSetChanged so the widget re-reads
     * getCount and the rows.
     */
    public void setListData(List<LivingData.ListBean> myList){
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
        LivingData.ListBean listBean = myList.get(position);
        if(convertView == null){

            convertView = mInflater.inflate(R.layout.living_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //设置数据
        viewHolder.titleTextView.setText(listBean.getTitle());
        // Glide is tied to mContext and loads the store_cover value into coverImage. When the view
        // is recycled, Glide replaces the previous request on that ImageView.
        Glide.with(mContext).load(listBean.getStore_cover()).into(viewHolder.coverImage);
        // Only the exact strings N and Y change the badge. N makes it INVISIBLE, which keeps its
        // space so the row layout does not shift, and any other value leaves the badge's
        // visibility as it was.
        if(listBean.getLive_state().equals("N")){
            viewHolder.isLivingLayout.setVisibility(View.INVISIBLE);
        }else if (listBean.getLive_state().equals("Y")){
            viewHolder.isLivingLayout.setVisibility(View.VISIBLE);
        }
        // An empty or null comment hides commentTxt with INVISIBLE, again keeping its space; its
        // old text stays but is not shown.
        if(!TextUtils.isEmpty(listBean.getComment())){
            viewHolder.commentTxt.setVisibility(View.VISIBLE);
            viewHolder.commentTxt.setText(listBean.getComment());
        }else{
            viewHolder.commentTxt.setVisibility(View.INVISIBLE);
        }
        viewHolder.storeName.setText(listBean.getStore_name());
        viewHolder.addressTxt.setText(listBean.getAddress());
        return convertView;
    }

    static class ViewHolder {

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
            ButterKnife.bind(this, view);
        }
    }
}
