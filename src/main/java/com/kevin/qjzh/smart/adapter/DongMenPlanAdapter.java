/*
 * Binds plans to a RecyclerView grid through the shared header-and-footer adapter. Each cell is
 * inflated from the plan item layout without being attached to the parent, shows only the plan's
 * name, and sends taps to whatever listener setItemClickListener last stored.
 */
package com.kevin.qjzh.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kevin.qjzh.smart.R;
import com.evvovan.net.bean.NewPlanList;
import com.evvovan.recycleview.HeaderAndFooterAdapter;
import com.evvovan.recycleview.ViewHolder;

import java.util.List;

/**
 * The plan grid of the guide tab: one cell per plan with its name. A tap reports the plan's index
 * in the list, so getItem(index) is the plan tapped.
 */
public class DongMenPlanAdapter extends HeaderAndFooterAdapter<NewPlanList.ListBean> {

    private Context mContext;
    /**
     * This is null until setItemClickListener is called, so taps before that do nothing.
     */
    private OnItemClickListener itemClickListener;

    public DongMenPlanAdapter(Context context, List<NewPlanList.ListBean> list) {
        super(list);
        mContext = context;
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dong_men_plan_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(ViewHolder holder, int position, NewPlanList.ListBean item) {
        TextView nameText = (TextView) holder.itemView.findViewById(R.id.nameText);
        nameText.setText(item.getName());
        // The position counts header rows too, and subtracting getHeaderCount turns it into a list
        // index. For example, with one header the cell at adapter position 3 reports 2.
        final int index = position - getHeaderCount();
        // A fresh listener is set on each bind, so a recycled cell reports the index of the plan
        // it shows now, not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(index);
                }
            }
        });
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
