/*
 * Shows a drop-down popup listing business plan items and forwards taps to a callback.
 * initAttributes sets a full-width, wrap-height layout, and initViews finds the ListView and
 * creates the adapter. setDataList later fills the adapter and attaches it. onItemClick passes
 * only the tapped position to the BussinessClick given to the constructor.
 */
package com.kevin.qjzh.smart.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.kevin.qjzh.smart.R;
import com.kevin.qjzh.smart.adapter.BusinessAdapter;
import com.evvovan.net.bean.BusinessPlanItem;
import com.zyyoona7.lib.BaseCustomPopup;

import java.util.List;

public class BelowPopup extends BaseCustomPopup implements AdapterView.OnItemClickListener {
    private static final String TAG = "BelowPopup";
    private ListView listView;
    private BusinessAdapter selectAdapter;
    private BussinessClick bussinessClick;


    public BelowPopup(Context context, BussinessClick bussinessClick) {
        super(context);
        this.bussinessClick = bussinessClick;
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.layout_below, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initViews(View view) {
        listView = getView(R.id.listView);
        selectAdapter = new BusinessAdapter(getContext());
        listView.setOnItemClickListener(this);
    }


    /**
     * Uses listView and selectAdapter from initViews, so it must run after the popup's views
     * exist.
     */
    public void setDataList(List<BusinessPlanItem> dataList) {
        selectAdapter.setListData(dataList);
        listView.setAdapter(selectAdapter);
        selectAdapter.notifyDataSetChanged();

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The callback is used without a null check, so the constructor needs a non-null listener.
        bussinessClick.onBussinessItemClick(position);
    }

    public interface BussinessClick {
        public void onBussinessItemClick(int position);
    }

}
