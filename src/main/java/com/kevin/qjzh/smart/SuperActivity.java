/*
 * Base activity that stores the application, cast to AppSmart, on create and drives a NavigateView
 * title bar. It finishes when that bar's left button is clicked and shows short toasts through
 * ToastUntil.
 */
package com.kevin.qjzh.smart;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.kevin.qjzh.smart.app.AppSmart;
import com.kevin.qjzh.smart.view.NavigateView;
import com.kevin.qjzh.smart.view.ToastUntil;
import com.pelrovio.frame.main.BaseActivity;

public class SuperActivity extends BaseActivity implements View.OnClickListener {

	protected AppSmart appSmart;

	/**
	 * Stays null until setTitleBar runs, so both setTitle overloads and onClick need that call
	 * first.
	 */
	protected NavigateView navigateView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appSmart = (AppSmart) getApplication();
	}

	protected void setTitleBar() {
		navigateView = (NavigateView) findViewById(R.id.navigateView);
	}

	@Override
	public void setTitle(int title) {
		navigateView.setTitle(title);
	}

	public void setTitle(String title) {
		navigateView.setTitle(title);
	}

	@Override
	public void onClick(View v) {
		if (v == navigateView.leftBtn) {
			finish();
		}
	}

	protected void showMessage(String message) {
		ToastUntil.makeText(this, message, Toast.LENGTH_SHORT);
	}

	protected void showMessage(int message) {
		ToastUntil.makeText(this, message, Toast.LENGTH_SHORT);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
