/*
 * Full-screen popup that lists business plan items in a ListView and reports the tapped row to a
 * callback. The constructor only builds the window; setDataList fills the list and setPopView
 * shows it at the bottom of the parent's window. A tap passes its position to BussinessClick
 * without closing the popup, so the callback decides when to call dismiss.
 */
package com.kevin.qjzh.smart.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.kevin.qjzh.smart.R;
import com.kevin.qjzh.smart.adapter.BusinessAdapter;
import com.evvovan.net.bean.BusinessPlanItem;

import java.util.List;

public class SelectBusinessPopView implements AdapterView.OnItemClickListener {
    private ListView listView;
    private BusinessAdapter businessAdapter;
    private Context context = null;
    private PopupWindow pop = null;
    private View popParent = null;
    private BussinessClick bussinessClick;
    private View view;
    private View contentView;

    public SelectBusinessPopView(Context context, View parentLayout, BussinessClick mBussinessClick) {
        this.context = context;
        this.popParent = parentLayout;
        this.bussinessClick = mBussinessClick;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(
                R.layout.select_business_pop_view, null);
        listView = (ListView) contentView.findViewById(R.id.listView);
        view = contentView.findViewById(R.id.poplayout);
        listView.setOnItemClickListener(this);
        businessAdapter = new BusinessAdapter(context);

        pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The popup is created focusable and then made non-focusable; the later setting is the one
        // in effect.
        pop.setFocusable(false);
    }

    public void setPopView() {
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.showAtLocation(popParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(false);
    }

    public void dismiss() {
        pop.dismiss();
    }

    /**
     * Returns false instead of throwing when no window exists.
     */
    public boolean isShowing() {
        if (pop != null) {
            return pop.isShowing();
        } else {
            return false;
        }
    }

    public void setDataList(List<BusinessPlanItem> list) {
        // Setting the adapter again on each call rebinds the list, and notifyDataSetChanged then
        // redraws it with the new items.
        businessAdapter.setListData(list);
        listView.setAdapter(businessAdapter);
        businessAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The position is the row index in the adapter's order, for example 0 for the first row.
        this.bussinessClick.onBussinessItemClick(position);
    }

    public interface BussinessClick {
        void onBussinessItemClick(int position);
    }
}
