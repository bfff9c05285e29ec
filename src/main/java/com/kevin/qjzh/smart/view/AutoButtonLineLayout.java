/*
 * Shows a set of toggle buttons inside a vertical layout whose one child is an AutoLineLayout, and
 * reports each toggle to a delegate. initArraySource or addArray builds one Button per label.
 * Three parallel lists keep, at the same index, the label, its Button and its selected flag.
 * onClick finds the pressed Button's index, flips its flag, swaps its background and passes the
 * index and new state to delegate.
 */
package com.kevin.qjzh.smart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.kevin.qjzh.smart.R;
import com.pelrovio.frame.utils.Until;

import java.util.ArrayList;
import java.util.List;

public class AutoButtonLineLayout extends LinearLayout implements View.OnClickListener {
	
	private AutoLineLayout contentLayout = null;
	private ArrayList<String> arraySource = null;
	private ArrayList<Button> arrayButton = null;
	private ArrayList<Boolean> arraySelected = null;
	/**
	 * Public callback for selection changes; while it is null, clicks still toggle the button but
	 * report nothing.
	 */
	public OnAutoLineLayoutItemClick delegate = null;
	
	public AutoButtonLineLayout(Context context) {
		super(context);
		initView();
	}

	public AutoButtonLineLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	private void initView(){
		setOrientation(LinearLayout.VERTICAL);
		
		contentLayout = new AutoLineLayout(getContext());
		addView(contentLayout);
		
		arraySource = new ArrayList<String>();
		arrayButton = new ArrayList<Button>();
		arraySelected = new ArrayList<Boolean>();
	}
	
	/**
	 * Appends seven fixed Wi-Fi problem labels; margins and padding here are raw pixel values
	 * rather than dimension resources.
	 */
	public void initArraySource(){
		
		arraySource.add("搜不到WiFi");
		arraySource.add("WiFi连不上");
		arraySource.add("网速慢");
		arraySource.add("热点少");
		arraySource.add("信号差");
		arraySource.add("网络经常掉线");
		arraySource.add("连接成功没网络");
		
		for (String string : arraySource) {
			Button button = new Button(getContext());
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 18, 30, 18);
			button.setPadding(10, 10, 10, 10);
			button.setLayoutParams(params);
			button.setBackgroundResource(R.drawable.auto_item_corner_round_body);
			button.setText(string);
			button.setTextSize(13f);
			button.setOnClickListener(this);
			// Each button starts unselected, and adding the flag and the button together keeps
			// their indexes aligned for onClick.
			arraySelected.add(false);
			arrayButton.add(button);
			contentLayout.addView(button);
		}
	}
	
	public void addArray(List<String> listArray){
		arraySource.clear();
		arraySource.addAll(listArray);
		for (String string : arraySource) {
			Button button = new Button(getContext());
			// Buttons built here get a fixed 38dp height, with padding and margins taken from
			// dimension resources.
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
					Until.dip2px(getContext(), 38));
			button.setPadding(
					(int)getResources().getDimension(R.dimen.paddingleftAuto), 
					(int)getResources().getDimension(R.dimen.paddingtopAuto), 
					(int)getResources().getDimension(R.dimen.paddingrightAuto), 
					(int)getResources().getDimension(R.dimen.paddingbottomAuto));
			
			int marginAuto = (int)getResources().getDimension(R.dimen.marginAuto);
			params.setMargins(marginAuto, marginAuto, marginAuto, marginAuto);
			
			button.setLayoutParams(params);
			button.setBackgroundResource(R.drawable.auto_item_corner_round_body);
			button.setText(string);
			button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			button.setOnClickListener(this);
			arraySelected.add(false);
			arrayButton.add(button);
			contentLayout.addView(button);
		}
	}
	
	public interface OnAutoLineLayoutItemClick{
		public void onAutoLineLayoutItemClick(int number, boolean select);
	}

	@Override
	public void onClick(View v) {
		// indexOf matches by identity because Button does not override equals, so this is the
		// pressed button's position. For example, tapping the third button flips arraySelected at
		// index 2 and reports number 2.
		int number = arrayButton.indexOf(v);
		arraySelected.set(number, !arraySelected.get(number));
		if (arraySelected.get(number)) {
			v.setBackgroundResource(R.drawable.auto_item_corner_round_body_selected);
		}else {
			v.setBackgroundResource(R.drawable.auto_item_corner_round_body);
		}
		if (delegate != null) {
			delegate.onAutoLineLayoutItemClick(number, arraySelected.get(number));
		}
	}
}
