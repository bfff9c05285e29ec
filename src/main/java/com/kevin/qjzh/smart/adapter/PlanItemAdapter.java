/*
 * Lists the places of a plan in a RecyclerView through the shared header-and-footer adapter,
 * inflating one row per place from the plan item layout. The MapClick given to the constructor
 * stays fixed for the adapter's life.
 */
package com.kevin.qjzh.smart.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kevin.qjzh.smart.R;
import com.evvovan.net.bean.PlanItem;
import com.evvovan.recycleview.HeaderAndFooterAdapter;
import com.evvovan.recycleview.ViewHolder;

import java.util.List;

/**
 * The places of a plan: title, address and a map button, whose tap hands the place and its list
 * index to MapClick.
 */
public class PlanItemAdapter extends HeaderAndFooterAdapter<PlanItem> {

    private Activity mActivity;
    /**
     * This may be null, in which case taps on the map button are ignored.
     */
    private MapClick mapClick;

    public PlanItemAdapter(Activity activity, List<PlanItem> list, MapClick mapClick) {
        super(list);
        mActivity = activity;
        this.mapClick = mapClick;
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.plan_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(ViewHolder holder, int position, final PlanItem item) {
        // Header rows shift adapter positions, so the header count is subtracted. With two
        // headers, the row at position 5 is list index 3.
        final int index = position - getHeaderCount();
        ((TextView) holder.itemView.findViewById(R.id.titleTxt)).setText(item.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.addressTxt)).setText(item.getAddress());
        // Only the map button gets a listener here, so tapping elsewhere in the row does nothing
        // from this adapter.
        holder.itemView.findViewById(R.id.mapBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mapClick != null) {
                    mapClick.onClick(index, item);
                }
            }
        });
    }

    public interface MapClick {
        void onClick(int position, PlanItem planItem);
    }
}
