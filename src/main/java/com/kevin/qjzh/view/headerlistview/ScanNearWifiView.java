/*
 * Wraps a pinned-header list of nearby Wi-Fi networks in a LinearLayout. Both constructors inflate
 * the layout, find the list, give it a one-pixel header row and attach a fresh SectionedAdapter.
 * Callers then pass data through setArray and a click listener through setOnItem, and both simply
 * forward to that adapter.
 */
package com.kevin.qjzh.view.headerlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kevin.qjzh.smart.R;
import com.kevin.qjzh.smart.adapter.ScanFreeWifiParam;

import java.util.ArrayList;

public class ScanNearWifiView extends LinearLayout{

	/** 子view 的对象*/
	private PinnedHeaderListView listView = null;
	
	private SectionedAdapter adapter = null;
	
	public ScanNearWifiView(Context context) {
		super(context);
		initView();
	}
	
	public ScanNearWifiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView(){
		LayoutInflater.from(getContext()).inflate(R.layout.scan_near_wifi_view, this);
		
		listView = (PinnedHeaderListView) findViewById(R.id.sectionListView);
		
		TextView tv = new TextView(getContext());
		tv.setHeight(1);
		listView.addHeaderView(tv);

	    adapter = new SectionedAdapter(); 
	    listView.setAdapter(adapter);
	}
	
	/**
	 * Each inner list must line up by index with a section name, because the adapter looks up rows
	 * in contentArray by section number.
	 */
	public void setArray(ArrayList<ArrayList<ScanFreeWifiParam>> contentArray,ArrayList<String> sectionArray){
	    	adapter.setArray(contentArray, sectionArray);
	}
	
	/**
	 * Stores the listener in the adapter's public field. The adapter reads that field only when a
	 * click happens, so it may be set before or after the data.
	 */
	public void setOnItem(SectionedAdapter.OnSectionListViewClickListener listViewClickListener){
		adapter.listViewClickListener = listViewClickListener;
	}
}
