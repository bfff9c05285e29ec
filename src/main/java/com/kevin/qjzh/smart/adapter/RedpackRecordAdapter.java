/*
 * Shows red-packet records in a list view, one RedpackRecordItem per row. getView reuses a
 * recycled row when it gets one, taking its ButterKnife-bound ViewHolder from the tag, and
 * otherwise inflates redpack_record_item and tags it with a new holder. Each row shows the source,
 * the amount with a currency sign and the date. The status label is hidden for an empty status and
 * otherwise styled by its exact text.
 */
package com.kevin.qjzh.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kevin.qjzh.smart.R;

import java.util.ArrayList;

public class RedpackRecordAdapter extends BaseAdapter {
    private ArrayList<RedpackRecordItem> arraySource;
    private Context context;

    public RedpackRecordAdapter(Context context, ArrayList<RedpackRecordItem> sourceDateList) {
        this.context = context;
        arraySource = sourceDateList;
    }

    @Override
    public int getCount() {
        return arraySource.size();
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
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Passing parent with attachToRoot false lets the row take its layout params from the
            // list without being added to it here.
            convertView = LayoutInflater.from(context).inflate(R.layout.redpack_record_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        holder.fromRedpackTxt.setText(arraySource.get(position).getFromWhere());
        // For example, a money value of "8.88" shows as "￥8.88".
        holder.moneyTxt.setText("￥" + arraySource.get(position).getMoney());
        // getStatus must not be null, since equals is called on it; an empty string hides the
        // label.
        if (arraySource.get(position).getStatus().equals("")) {
            // Rows are reused, so visibility is set in both branches; otherwise a label hidden for
            // one row would stay hidden for a later row that has a status.
            holder.statusTxt.setVisibility(View.GONE);
        } else {
            holder.statusTxt.setVisibility(View.VISIBLE);
            holder.statusTxt.setText(arraySource.get(position).getStatus());

            // Each of the three listed status strings picks its own background drawable. The first
            // two use white text and the third uses level3Color. Any other non-empty status is
            // shown without changing the background or text color.
            if (arraySource.get(position).getStatus().equals("已提现")) {
                holder.statusTxt.setBackground(context.getResources().getDrawable(R.drawable.redpack_record_item1));
                holder.statusTxt.setTextColor(context.getResources().getColor(R.color.white));
            } else if (arraySource.get(position).getStatus().equals("未提现")) {
                holder.statusTxt.setBackground(context.getResources().getDrawable(R.drawable.redpack_record_item2));
                holder.statusTxt.setTextColor(context.getResources().getColor(R.color.white));
            } else if (arraySource.get(position).getStatus().equals("已失效")) {
                holder.statusTxt.setBackground(context.getResources().getDrawable(R.drawable.redpack_record_item3));
                holder.statusTxt.setTextColor(context.getResources().getColor(R.color.level3Color));
            }
        }
        holder.redpackDate.setText(arraySource.get(position).getDate());

        return convertView;
    }

    /**
     * Holds the four row views; the constructor has ButterKnife fill them by id through this
     * class's ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.fromRedpackTxt)
        TextView fromRedpackTxt;
        @BindView(R.id.statusTxt)
        TextView statusTxt;
        @BindView(R.id.moneyTxt)
        TextView moneyTxt;
        @BindView(R.id.redpackDate)
        TextView redpackDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
