/*
 * Lists NearItemResultBean entries, showing each entry's address and its distance followed by m.
 * getView inflates near_wifi_item, gathers the views with findViewById into an ItemView holder and
 * fills the two text views from the item at the position.
 */
package com.kevin.qjzh.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvario.request.result.NearListItemResultBean;
import com.kevin.qjzh.smart.R;

import java.util.ArrayList;

public class NearWifiAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and the adapter exposes no setter, so changes must be made to this same
     * list, followed by notifyDataSetChanged.
     */
    private ArrayList<NearListItemResultBean.NearItemResultBean> arraySource;
    private LayoutInflater factory;

    public NearWifiAdapter(Context context, ArrayList<NearListItemResultBean.NearItemResultBean> arraySource) {
        this.context = context;
        this.arraySource = arraySource;
        this.factory = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return arraySource.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the bean; read the bean from the list by this index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemView iv = null;
        // Every row is inflated anew; convertView is not reused
        View v = null;
        if (null == v) {
            v = factory.inflate(R.layout.near_wifi_item, null);
            iv = new ItemView();
            iv.image = (ImageView) v.findViewById(R.id.nearWifi_item_image);
            iv.text = (TextView) v.findViewById(R.id.nearWifi_item_name);
            iv.distance = (TextView) v.findViewById(R.id.nearWifi_item_disttanceTxt);
            v.setTag(iv);
        } else {
            iv = (ItemView) v.getTag();
        }
        iv.text.setText(arraySource.get(position).getAddress());
        // Distance is concatenated as is with the unit, so a value of 120 shows as 120m; no
        // rounding or unit change happens here.
        iv.distance.setText(arraySource.get(position).getDistance() + "m");
        return v;
    }

    public class ItemView {
        public TextView text;
        public TextView distance;
        public ImageView image;
    }
}
