/*
 * Feeds a list of scanned Wi-Fi entries to a list view, one row per ScanFreeWifiParam in the list
 * given to the constructor. Each getView call inflates scan_wifi_item, stores the looked-up child
 * views in an ItemView tag, and writes only the entry's ssid into the name text.
 */
package com.kevin.qjzh.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kevin.qjzh.smart.R;

import java.util.ArrayList;

public class OurWifiAdapter extends BaseAdapter {
    /**
     * Held by reference, so changes the caller makes to this list are seen on the next getCount or
     * getView call; it must not be null.
     */
    private ArrayList<ScanFreeWifiParam> arraySource;
    private LayoutInflater factory = null;
    private Context context;

    public OurWifiAdapter(Context context,ArrayList<ScanFreeWifiParam> sourceDateList) {
        this.context = context;
        this.arraySource = sourceDateList;
        this.factory = LayoutInflater.from(this.context);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemView view;
        // a fresh item view is always inflated; recycled views are not reused
        if(true){
            convertView = factory.inflate(R.layout.scan_wifi_item, null);
            view = new ItemView();
            view.image = (ImageView) convertView.findViewById(R.id.nearWifi_item_image);
            view.text = (TextView) convertView.findViewById(R.id.nearWifi_item_name);
            view.distance = (TextView) convertView.findViewById(R.id.nearWifi_item_disttanceTxt);
            convertView.setTag(view);
        }else{
            view = (ItemView) convertView.getTag();
        }
        // ssid is filled by ScanFreeWifiParam.setScanResult, which puts the BSSID there when the
        // scan's SSID is empty.
        view.text.setText(arraySource.get(position).ssid);
        return convertView;
    }

    public class ItemView{
        public TextView text;
        public ImageView image;
        public TextView distance;
    }

}
