/*
 * Provides a title bar inflated from a layout, with a title and optional left and right image
 * buttons. setNavigateBtnOnclick shows a button only when it receives a listener and hides it
 * otherwise. setBackgroundColor paints both this view and the inner top layout.
 */
package com.kevin.qjzh.smart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kevin.qjzh.smart.R;

public class NavigateView extends RelativeLayout {

	private Context context;
	private TextView title = null;
	public ImageView leftBtn = null;
	public ImageView rightBtn = null;
	private RelativeLayout topContentLayout;
	public NavigateView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public NavigateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {
		LayoutInflater inflate = LayoutInflater.from(context);
		inflate.inflate(R.layout.navigate_view, this, true);
		title = (TextView) findViewById(R.id.navigateTitle);
		leftBtn = (ImageView) findViewById(R.id.leftBtn);
		rightBtn = (ImageView) findViewById(R.id.rightBtn);
		topContentLayout = (RelativeLayout) findViewById(R.id.topContentLayout);
	}

	@Override
	public void setBackgroundColor(int color) {
		super.setBackgroundColor(color);
		topContentLayout.setBackgroundColor(color);
	}
	public void setTitle(String string) {
		title.setText(string);
	}

	public void setTitle(int resId) {
		title.setText(resId);
	}

	/**
	 * Hiding uses GONE, so the button also gives up its space in the layout.
	 */
	public void setLeftHideBtn(boolean hide) {
		setViewHide(leftBtn, hide);
	}

	public void setRightHideBtn(boolean hide) {
		setViewHide(rightBtn, hide);
	}

	private void setViewHide(View view, boolean hide) {
		if (hide) {
			view.setVisibility(View.GONE);
		}else {
			view.setVisibility(View.VISIBLE);
		}
	}

	public void setNavigateBtnOnclick(OnClickListener leftListener, 
			OnClickListener rigthListenter) {
		// Passing null for a side hides that button, and its click listener is then set to null
		// below.
		if (leftListener != null) {
			setLeftHideBtn(false);
		}else {
			setLeftHideBtn(true);
		}
		if (rigthListenter != null) {
			setRightHideBtn(false);
		}else {
			setRightHideBtn(true);
		}
		this.leftBtn.setOnClickListener(leftListener);
		this.rightBtn.setOnClickListener(rigthListenter);
	}
	
	

}
