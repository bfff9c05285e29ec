/*
 * Shows three notification settings as switch rows and stores each row's state in a private
 * preferences file named after the class. initView builds the rows in order and gives each one its
 * index, which is also its preference key. It loads each row's saved state, which is false if it
 * was never set. A row click writes the new state under that key, and the third row also opens an
 * update prompt.
 */
package com.kevin.qjzh.smart;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.kevin.qjzh.smart.view.PopUpdateView;
import com.kevin.qjzh.smart.view.SetINotificationtemView;
import com.kevin.qjzh.smart.view.SetItem;

import java.util.ArrayList;

public class SetNotificationActivity extends SuperActivity implements
		SetINotificationtemView.onSetNotificationItemOnclickListener {

	private LinearLayout contentLayout = null;

	private SharedPreferences sharedPreferences = null;

	/**
	 * Row data in display order; a row's position in this list is its index and its preference
	 * key.
	 */
	private ArrayList<SetItem> arraySource = new ArrayList<SetItem>(3);

	private ArrayList<SetINotificationtemView> arrayViews = new ArrayList<SetINotificationtemView>(
			3);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sharedPreferences = getSharedPreferences(getClass().getSimpleName(),
				MODE_PRIVATE);
		setContentView(R.layout.fragment_set_notification);
		setTitleBar();
		setTitle(R.string.notificationSet);
		navigateView.setNavigateBtnOnclick(this, null);
		initView();
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
	}

	private void initView() {
		contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		SetItem item = new SetItem();
		item.title = getString(R.string.showNotificationMessage);
		arraySource.add(item);

		item = new SetItem();
		item.title = getString(R.string.nearWifiShow);
		arraySource.add(item);

		item = new SetItem();
		item.title = getString(R.string.launchAutoUpdata);
		arraySource.add(item);

		int index = 0;
		SetINotificationtemView setINotificationtemView;
		for (SetItem setItem : arraySource) {
			setINotificationtemView = new SetINotificationtemView(this);
			setINotificationtemView.setItem(setItem, index);
			setINotificationtemView.setItemOnclickListener = this;
			// Keys are the index as text, "0" to "2", which matches what onSetItemClick writes.
			boolean state = sharedPreferences.getBoolean(
					String.valueOf(index), false);
			setINotificationtemView.switchView.setState(state);
			contentLayout.addView(setINotificationtemView);
			if (index == 0) {
				// Read after addView, which gives the row LinearLayout params; the cast relies on
				// that.
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) setINotificationtemView
						.getLayoutParams();
				layoutParams.setMargins(
						0,
						(int) getResources()
								.getDimension(R.dimen.setTopMargin),
						0, 0);
				setINotificationtemView.setLayoutParams(layoutParams);
				setINotificationtemView.setImageSp(R.color.setSpColor,
						R.color.setSpColor);
			}
			if (index == 1) {
				setINotificationtemView.setShowSp(false, false);
			}
			if (index == 2) {
				setINotificationtemView.setImageSp(R.color.setSpColor,
						R.color.setSpColor);
			}
			index++;
		}
	}

	@Override
	public void onClick(View v) {
		// Only the navigation's left button is handled, and the superclass does that; other clicks
		// are ignored.
		if (navigateView.leftBtn == v) {
			super.onClick(v);
			return;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onSetItemClick(int index, SetItem item, boolean isChecked) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(String.valueOf(index), isChecked);
		// commit writes synchronously, so the value is stored before the prompt is created.
		editor.commit();
	 
		// Only index 2 opens the prompt, whether the switch was turned on or off.
		if(index == 2){
			final PopUpdateView prompt = new PopUpdateView(this,contentLayout);
			// Either button closes the prompt.
			prompt.delegate = new PopUpdateView.OnPopUpdateViewListener() {
				@Override
				public void onPopUpdateListener(int tag) {
					prompt.dismiss();
				}
			};
		}
	}
}
