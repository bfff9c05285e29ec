/*
 * Feeds a grid of service entries from a list of GridItem objects, one cell per item. Each getView
 * call inflates service_grid_item, keeps its image and name views in an ItemView tag, and fills
 * them with the item's name and drawID.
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

public class ServiceAdapter extends BaseAdapter {
	/**
	 * Held by reference and read on every getCount and getView call, so it must not be null.
	 */
	private ArrayList<GridItem> arraySource;
	private LayoutInflater factory = null;
	private Context context;
	
  public ServiceAdapter(Context context, ArrayList<GridItem> sourceDateList) {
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
            convertView = factory.inflate(R.layout.service_grid_item, null);
            view = new ItemView();
            view.image = (ImageView) convertView.findViewById(R.id.grid_item_image);
            view.text = (TextView) convertView.findViewById(R.id.grid_item_name);
            convertView.setTag(view);
        }else{
            view = (ItemView) convertView.getTag();
        }
        
        // The name and the icon are both written on every call, so a cell always shows its own
        // item's values.
        view.text.setText(arraySource.get(position).name);
        view.image.setImageResource(arraySource.get(position).drawID);
		return convertView;
	}

	public class ItemView{
		public TextView text;
		public ImageView image;
	}

}
