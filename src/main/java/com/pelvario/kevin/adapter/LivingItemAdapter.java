/*
 * Adapter sized by its list of GridItemTest entries that inflates living_item_view for each
 * position and returns it as it is. No item data is bound, and the fields of the ItemView holder
 * are never assigned.
 */
package com.pelvario.kevin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvario.kevin.play.R;

import java.util.ArrayList;

public class LivingItemAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<GridItemTest> arraySource;
	private LayoutInflater factory;

	public LivingItemAdapter(Context context,ArrayList<GridItemTest> arraySource) {
		this.context = context;
		this.arraySource=arraySource;
		factory = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return arraySource.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId both return the position itself rather than list data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// item starts as null, so every call inflates a new view and the tag branch is not
		// reached.
		ItemView item=null;
		if(item==null){	
			convertView = factory.inflate(R.layout.living_item_view, null);
            item = new ItemView();
            convertView.setTag(item);
		}else {
			 item=(ItemView)convertView.getTag();		 				 		
		}		
		return convertView;
	}

	public class ItemView{
		
		public ImageView image;
		public TextView text;
		
	}
	
}
