/*
 * Lists ScanFreeWifiParam entries by their ssid field, one scan_wifi_item row each. getView
 * inflates the row, gathers its views into an ItemView holder via findViewById and sets only the
 * name text. The image and distance views keep the layout's own content.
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

public class OtherWifiAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference with no setter; modify this list and call notifyDataSetChanged to refresh.
     */
    private ArrayList<ScanFreeWifiParam> arraySource;
    private LayoutInflater factory;

    public OtherWifiAdapter(Context context, ArrayList<ScanFreeWifiParam> arraySource){
        this.context = context;
        this.arraySource = arraySource;
        factory = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return arraySource.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the ScanFreeWifiParam; index the list for the
        // item.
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
        if(null == v){
            v = factory.inflate(R.layout.scan_wifi_item, null);
            iv = new ItemView();
            iv.image = (ImageView) v.findViewById(R.id.nearWifi_item_image);
            iv.text = (TextView) v.findViewById(R.id.nearWifi_item_name);
            iv.distance = (TextView) v.findViewById(R.id.nearWifi_item_disttanceTxt);
            v.setTag(iv);
        }else{
            iv = (ItemView) v.getTag();
        }
        // A null ssid is passed to setText as is, and TextView shows null as empty text.
        iv.text.setText(arraySource.get(position).ssid);
        return v;
    }

    public class ItemView{
        public TextView text;
        public TextView distance;
        public ImageView image;
    }
}
