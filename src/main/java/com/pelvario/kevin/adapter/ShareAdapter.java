/*
 * Shows ShareItem entries in a grid. Each getView inflates share_grid_item, finds its SquareImage
 * and title TextView, then sets the image from drawId and the text from titleId, treating both as
 * resource ids.
 */
package com.pelvario.kevin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvario.kevin.play.R;
import com.pelvario.kevin.view.SquareImage;

import java.util.ArrayList;

public class ShareAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ShareItem> arraySource;
	private LayoutInflater factory;

	public ShareAdapter(Context context, ArrayList<ShareItem> arraySource) {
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
		// Returns the position rather than the ShareItem.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemView item = null;

		// item is always null at this point, so a new cell is inflated on every call.
		if (item == null) {
			convertView = factory.inflate(R.layout.share_grid_item, null);
			item = new ItemView();
			item.img = (SquareImage) convertView.findViewById(R.id.shareImg);
			item.title = (TextView) convertView.findViewById(R.id.titleTxt);
			convertView.setTag(item);
		} else {
			item = (ItemView) convertView.getTag();
		}
		item.img.setImageResource(arraySource.get(position).drawId);
		// setText(int) looks titleId up as a string resource, so the default value of 0 would make
		// that lookup fail.
		item.title.setText(arraySource.get(position).titleId);
		return convertView;
	}

	public class ItemView {
		public SquareImage img;
		public TextView title;
	}
}
