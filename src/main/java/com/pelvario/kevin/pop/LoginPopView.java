/*
 * Builds a full-screen focusable popup from login_pop_view that offers the user a choice between
 * logging in and continuing without it. The close icon and the continue button only dismiss the
 * popup. The login button does nothing until setLoginOnclick gives it a listener, and showing the
 * popup is done through the PopView methods.
 */
package com.pelvario.kevin.pop;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.pelvario.kevin.play.R;

public class LoginPopView extends PopView {

	private ImageView closeImg;
	private Button continueUseBtn;
	private Button loginBtn;
	private View contentView;
	public LoginPopView(Context context, View popParent) {
		super(context, popParent);
		initView();
	}
	
	private void initView() {
		
		LayoutInflater lf = ((Activity) context).getLayoutInflater();
		
		lf = LayoutInflater.from(context);
		contentView = lf.inflate(R.layout.login_pop_view, null);
		
		closeImg = (ImageView) contentView.findViewById(R.id.closeImg);
		continueUseBtn = (Button) contentView.findViewById(R.id.continueUseBtn);
		loginBtn = (Button) contentView.findViewById(R.id.loginBtn);
		
		pop = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		
		closeImg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		continueUseBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * The listener replaces any earlier one on the login button. It does not dismiss the popup by
	 * itself, so the caller calls dismiss when needed.
	 */
	public void setLoginOnclick(OnClickListener onClickListener) {
		loginBtn.setOnClickListener(onClickListener);
	}
}
