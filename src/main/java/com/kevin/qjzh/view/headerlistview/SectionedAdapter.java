/*
 * Turns a list of Wi-Fi result lists into a sectioned list for SectionedBaseAdapter. setArray
 * stores both arrays and asks for a redraw. The section count comes from sectionArray and each
 * section's row count comes from the matching entry of contentArray, so contentArray needs at
 * least as many entries as sectionArray. getItemView binds section 0 as detailed rows and section
 * 1 as name-and-icon rows, and getSectionHeaderView builds the headers. Row clicks and map-button
 * clicks are passed to the single OnSectionListViewClickListener field, which is read at click
 * time.
 */
package com.kevin.qjzh.view.headerlistview;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kevin.qjzh.smart.R;
import com.kevin.qjzh.smart.adapter.ScanFreeWifiParam;
import com.pelrovio.frame.app.KLog;

import java.util.ArrayList;

public class SectionedAdapter extends SectionedBaseAdapter {
	
    /** 数据数据*/
    private ArrayList<ArrayList<ScanFreeWifiParam>> contentArray = null;
    
    /**  分组的名称 */
    private ArrayList<String> sectionArray = null;
    
    /**  item 的点击事件 */
    public OnSectionListViewClickListener listViewClickListener;
    
    /**
     * 设置列表数据
     * @param contentArray 数据数据
     * @param sectionArray 分组的名称
     */
    public void setArray(ArrayList<ArrayList<ScanFreeWifiParam>> contentArray,ArrayList<String> sectionArray){
    	this.contentArray = contentArray;
    	this.sectionArray = sectionArray;
    	notifyDataSetChanged();
	}
	
	/**
	 * Rows are bound straight from contentArray in getItemView, so no item object or id is
	 * exposed.
	 */
	@Override
	public Object getItem(int section, int position) {
		return null;
	}

	@Override
	public long getItemId(int section, int position) {
		return 0;
	}

	@Override
	public int getSectionCount() {
		return null == sectionArray?0:sectionArray.size();
	}

	@Override
	public int getCountForSection(int section) {
		// Section 0 with an empty list reports one row instead of none, so that getItemView can
		// draw a single feedback row. For example, counts {0, 4} become 1 and 4, and counts {3, 0}
		// become 3 and 0.
		return null == contentArray?0:(section == 0 && contentArray.get(section).size() == 0)?1:contentArray.get(section).size();
	}

	@Override
	public View getItemView(int section, int position, View convertView, ViewGroup parent) {
		View view = null;
		final ItemCell cell;
		
		// Recycled rows keep their ItemCell in the view tag, so the findViewById lookups run only
		// once per inflated row.
		if (convertView == null) {
			 LayoutInflater layoutInflater = (LayoutInflater) parent
			.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			 view = layoutInflater.inflate(R.layout.scan_wifi_item, null);
			 cell = new ItemCell();
			cell.nameTxt = (TextView) view.findViewById(R.id.nearWifi_item_name);
			cell.levelTxt = (TextView) view.findViewById(R.id.nearWifi_item_levelTxt);
			cell.iconImg = (ImageView) view.findViewById(R.id.nearWifi_item_image);
			cell.messageLayout = (RelativeLayout) view.findViewById(R.id.messageWifirightLayout);
			cell.onLinePeopleTxt = (TextView) view.findViewById(R.id.onLinePeopleTxt);
			cell.speedAvgTxt = (TextView) view.findViewById(R.id.speedAvgTxt);
			cell.distanceTxt = (TextView) view.findViewById(R.id.distanceTxt);
			cell.numberTxt = (TextView) view.findViewById(R.id.nearWifi_item_numberTxt);
			cell.feedbackLayout = (LinearLayout) view.findViewById(R.id.nearWifi_item_feedbackLayout);
			cell.nearWifiMessageSubLayout = (LinearLayout) view.findViewById(R.id.messageWifiSubLayout);
			view.setTag(cell);
		} else {
			view = convertView;
			cell = (ItemCell) view.getTag();
		}
		// The click listener is set again on every bind, because a recycled view would otherwise
		// still report the section and position it had before.
		onItemClick(view, section, position);
		cell.iconImg.setVisibility(View.VISIBLE);
		// Views are reused across sections, so each branch sets the visibility of every part it
		// depends on. Sections other than 0 and 1 only get the icon shown and a click listener.
		if(section == 1){
			cell.levelTxt.setVisibility(View.GONE);
			cell.numberTxt.setVisibility(View.GONE);
			cell.feedbackLayout.setVisibility(View.GONE);
			cell.messageLayout.setVisibility(View.VISIBLE);
			cell.nearWifiMessageSubLayout.setVisibility(View.GONE);
			int signLevel = contentArray.get(section).get(position).rssi;
			// Icon thresholds on rssi: 65 or less uses ic1, 66 to 74 uses ic2, and 75 or more uses
			// ic3. For example, rssi 70 selects ic2.
			if(signLevel <= 65){
				cell.iconImg.setImageResource(R.drawable.ic1_wifi_list);
			}else if(signLevel > 65 && signLevel < 75){
				cell.iconImg.setImageResource(R.drawable.ic2_wifi_list);
			}else if(signLevel >= 75){
				cell.iconImg.setImageResource(R.drawable.ic3_wifi_list);
			}
			cell.nameTxt.setText(contentArray.get(section).get(position).ssid);
		}else if(section == 0){
			// The non-empty check matters because getCountForSection reports one row for an empty
			// section 0, and position 0 has no element in that case.
			if(contentArray.get(section).size() != 0){
				cell.messageLayout.setVisibility(View.VISIBLE);
				cell.nearWifiMessageSubLayout.setVisibility(View.VISIBLE);
				cell.levelTxt.setVisibility(View.VISIBLE);
				cell.feedbackLayout.setVisibility(View.GONE);
				
				int signLevel = contentArray.get(section).get(position).rssi;
				String distanceTxt = ""+contentArray.get(section).get(position).scanResult.level;
				// These defaults are always replaced, since the three rssi branches together cover
				// every int value.
				int levelColor = view.getResources().getColor(R.color.level3Color);
				int levelInt = R.string.level3;
				if(signLevel <= 65){
					levelColor = view.getResources().getColor(R.color.level1Color);
					levelInt = R.string.level1;
					cell.iconImg.setImageResource(R.drawable.ic1_wifi_list);
				}else if(signLevel > 65 && signLevel < 75){
					levelColor = view.getResources().getColor(R.color.level2Color);
					levelInt = R.string.level2;
					cell.iconImg.setImageResource(R.drawable.ic2_wifi_list);
				}
				else if(signLevel >= 75){
					levelColor = view.getResources().getColor(R.color.level3Color);
					levelInt = R.string.level3;
					cell.iconImg.setImageResource(R.drawable.ic3_wifi_list);
				}
				cell.levelTxt.setTextColor(levelColor);
				cell.levelTxt.setText(view.getResources().getString(levelInt));
				cell.numberTxt.setVisibility(View.VISIBLE);
				cell.numberTxt.setText(""+contentArray.get(section).get(position).number);
				// Shows rssi and the scan result's level separated by two spaces. For example,
				// rssi 70 with level -60 gives "70  -60".
				cell.distanceTxt.setText(""+signLevel+"  "+distanceTxt);
				cell.nameTxt.setText(contentArray.get(section).get(position).ssid);
			}else if(contentArray.get(section).size() == 0){
				// This is the placeholder row counted for an empty section 0. A click on it still
				// reports section 0, position 0.
				cell.messageLayout.setVisibility(View.GONE);
				cell.feedbackLayout.setVisibility(View.VISIBLE);
			}
		}
		return view;
	}

	@Override
	public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
		View rowView = null;
		
		final ItemSection itemSection;
		// rowView is null at this point, so every call inflates a new header and builds a new
		// ItemSection, and convertView is not used.
		if (null == rowView) {
			rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_item, null);
			itemSection = new ItemSection();
			itemSection.sectionTxt = (TextView) rowView.findViewById(R.id.scanWifiCountTxt);
			itemSection.mapBtn = (ImageButton) rowView.findViewById(R.id.mapBtn);
			rowView.setTag(itemSection);
		} else {
			itemSection = (ItemSection) rowView.getTag();
		}

		// set the data
		if(section == 1){
			itemSection.mapBtn.setVisibility(View.GONE);
		}else{
			itemSection.mapBtn.setVisibility(View.VISIBLE);
		}
		itemSection.mapBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				KLog.d("zll", "itemSection : mapBtn'");
				if (listViewClickListener != null) {
					listViewClickListener.onSectionMapOnclick();
				}
			}
		});
		if(section == 0){
			// Builds three HTML font runs: the "found" string in gray, then the section's name
			// padded with two spaces in blue, then the "freeWifi" string in gray. For example, a
			// name of "5" reads as found, "  5  ", freeWifi.
			itemSection.sectionTxt.setText(Html.fromHtml("<font size=\"3\" color=\"#b3b3b3\">"+rowView.getContext().getString(R.string.found)+"</font><font size=\"3\" color=\"#4684eb\">  "+sectionArray.get(section)+"  </font><font size=\"3\" color=\"#b3b3b3\">"+rowView.getContext().getString(R.string.freeWifi)+"</font>"));
		}else{
			itemSection.sectionTxt.setText(sectionArray.get(section));
		}
		return rowView;
	}

	public class ItemSection {
		/** 头部分类的名称 */
		public TextView sectionTxt;
		/**头部分类的按钮*/
		public ImageButton mapBtn;
	}
    public class ItemCell {
    	/** wifi的名称 */
        public TextView nameTxt;
        /** wifi的信号强度*/
        public TextView levelTxt;
        /**wifi 的图标 */
        public ImageView iconImg;
        /**wifi 的信息*/
        public RelativeLayout messageLayout;
        /**wifi 的信息子布局*/
        public LinearLayout nearWifiMessageSubLayout;
        /**wifi 的在线人数*/
        public TextView onLinePeopleTxt;
        /**wifi 的平均速度*/
        public TextView speedAvgTxt;
        /**wifi 的信号的距离*/
        public TextView distanceTxt;
        /**wifi 的反馈*/
        public LinearLayout feedbackLayout;
        /**wifi 的数量*/
        public TextView numberTxt;
    }

    
	/**
	 * Public so it can be called from outside, but getItemView calls it on every bind so that each
	 * row carries its current coordinates.
	 */
	public void onItemClick(View view, int section, int position) {
		ItemClick listener = new ItemClick(section, position);
		view.setOnClickListener(listener);
	}

	/**
	 * Keeps the section and position from bind time and forwards them when the row is tapped.
	 * Nothing is sent while no listener is set.
	 */
	private class ItemClick implements View.OnClickListener {
		
		int section, position;

		public ItemClick(int section, int position) {
			this.section = section;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (listViewClickListener != null) {
				listViewClickListener.onSectionPositionClick(section, position);
			}
		}
	}

	public interface OnSectionListViewClickListener {
		/** 点击section 的地图*/
		public void onSectionMapOnclick();
		/** 点击section 中position 下标的行*/
		public void onSectionPositionClick(int section, int position);
	}
}
