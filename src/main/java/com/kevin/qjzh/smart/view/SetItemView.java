/*
 * Inflates a settings row with a left icon, an optional right icon, a title and two separator
 * images, and makes the whole row tappable. The owner binds a SetItem and its position with
 * setItem. A tap on the row layout calls setItemOnclickListener with whatever position and item
 * are bound at that moment.
 */
package com.kevin.qjzh.smart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kevin.qjzh.smart.R;

public class SetItemView extends RelativeLayout{

	private Context context;
	
	private ImageView topImg,bottomImg;
	private TextView title, message;
	private SetItem item = null;
	private int position = 0;
	
	private ImageView leftImg, rightImg;
	private LinearLayout setlayout;
	
	/**
	 * Set by the owner; while it is null, taps are ignored.
	 */
	public onSetItemOnclickListener setItemOnclickListener = null;//点击事件
	
	public SetItemView(Context context) {
		super(context);
		this.context = context;
		
		this.initView();
	}

	public SetItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.initView();
	}
	
	/**
	 * A null item returns early and keeps the previous binding. icon goes straight to
	 * setImageResource. A righticon of 0 skips the call, so the right image keeps whatever it
	 * showed before.
	 */
	public void setItem(SetItem item, int position){
		if(item == null)return;
		this.item = item;
		this.position = position;
		
		this.title.setText(item.title);
		this.leftImg.setImageResource(item.icon);
		if(item.righticon != 0)this.rightImg.setImageResource(item.righticon);	//如果设置了右边图片
	}

	public SetItem getItem(){
		return this.item;
	}

	
	public int getPositin(){
		return this.position;
	}
	
	/**
	 * GONE rather than INVISIBLE, so a hidden separator takes no space.
	 */
	public void setShowSp(boolean showTop, boolean showBottom){
		this.topImg.setVisibility(showTop ? View.VISIBLE:View.GONE);
		this.bottomImg.setVisibility(showBottom ? View.VISIBLE:View.GONE);
	}
	
	/**
	 * The arguments are color resource ids, resolved through getResources().getColor.
	 */
	public void setImageSp(int topColor, int bottomColor){
		this.topImg.setBackgroundColor(getResources().getColor(topColor));
		this.bottomImg.setBackgroundColor(getResources().getColor(bottomColor));
	}
	
	private void initView() {
		// attachToRoot is true, so the layout's views become children of this view and can be
		// found below.
		LayoutInflater.from(context).inflate(R.layout.set_item_view, this,true);
		
		LinearLayout layout = (LinearLayout)this.findViewById(R.id.setItemLayout);
		
		topImg = (ImageView)this.findViewById(R.id.topSpImg);
		bottomImg = (ImageView)this.findViewById(R.id.bottomSpImg);
		title = (TextView)this.findViewById(R.id.setTitle);
		leftImg = (ImageView)this.findViewById(R.id.setLeftBtn);
		rightImg = (ImageView)this.findViewById(R.id.setRightBtn);
		setlayout=(LinearLayout) findViewById(R.id.setItemLayout);
		
		// The row layout, not this outer view, takes the clicks.
		layout.setClickable(true);
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads position and item at click time. Before any setItem call this reports
				// position 0 and a null item.
				if(setItemOnclickListener != null)setItemOnclickListener.onSetItemClick(getPositin() ,getItem());
			}
		});
	}
	
	/**
	 * 点击事件
	 */
	public interface onSetItemOnclickListener{
		void onSetItemClick(int position ,SetItem item);
	}
}
