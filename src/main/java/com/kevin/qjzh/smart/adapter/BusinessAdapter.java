/*
 * Lists BusinessPlanItem names with a selection mark. A selected item shows its name in the
 * loginButton color with selectImg visible; the others show it in black with the mark hidden. The
 * list comes only through setListData, and rows are recycled through a ViewHolderSelect stored in
 * each view's tag.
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
import com.evvovan.net.bean.BusinessPlanItem;

import java.util.List;

public class BusinessAdapter extends BaseAdapter {

    private Context mContext;

    private LayoutInflater mInflater;

    /**
     * Null until setListData is called; getCount and getView read it directly, so the list must be
     * set before the adapter is attached.
     */
    private List<BusinessPlanItem> myList;

    public BusinessAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Swaps the list by reference. Selection flags are read from the items on each getView, so
     * toggling isSelect and then calling notifyDataSetChanged redraws the marks.
     */
    public void setListData(List<BusinessPlanItem> myList){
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

        ViewHolderSelect viewHolderSelect = null;

        BusinessPlanItem businessPlanItem = myList.get(position);
        if(convertView == null){

            convertView = mInflater.inflate(R.layout.business_item_select, null);
            viewHolderSelect = new ViewHolderSelect(convertView);
            convertView.setTag(viewHolderSelect);
        }else{
            viewHolderSelect = (ViewHolderSelect) convertView.getTag();
        }
        //设置数据
        viewHolderSelect.nameText.setText(businessPlanItem.getName());

        // Both branches set the color and the visibility, so a recycled row never keeps the
        // previous item's selected look.
        if(businessPlanItem.isSelect()){
            viewHolderSelect.nameText.setTextColor(mContext.getResources().getColor(R.color.loginButton));
            viewHolderSelect.selectImg.setVisibility(View.VISIBLE);
        }else{
            viewHolderSelect.nameText.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolderSelect.selectImg.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolderSelect {

        @BindView(R.id.nameText)
        TextView nameText;
        @BindView(R.id.selectImg)
        ImageView selectImg;

        ViewHolderSelect(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
