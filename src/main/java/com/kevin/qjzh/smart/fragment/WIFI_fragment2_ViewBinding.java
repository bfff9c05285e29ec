/*
 * Binds the views of a WIFI_fragment2 layout to the fragment's fields through ButterKnife's
 * Finder, and sends clicks on three of those views to the fragment's onViewClicked method. The
 * constructor finds each required view by id and casts it to its declared type. It keeps the three
 * clickable views in its own fields and gives each a debouncing click listener. unbind undoes all
 * of this once: it nulls the target's view fields, detaches the listeners and clears the target.
 */
package com.kevin.qjzh.smart.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.kevin.qjzh.smart.R;
import com.kevin.qjzh.view.headerlistview.ScanNearWifiView;

public class WIFI_fragment2_ViewBinding<T extends WIFI_fragment2> implements Unbinder
{
	/**
	 * Fragment that receives the views; unbind sets this to null, which is how a second unbind is
	 * detected.
	 */
	protected T target;

	/**
	 * Kept so unbind can remove the click listener from each of the three clickable views.
	 */
	private View view2131689908;

	private View view2131689911;

	private View view2131689920;

	public WIFI_fragment2_ViewBinding(final T target, Finder finder, Object source)
	{
		this.target = target;

		View view;
		// findRequiredView fails instead of returning null when the id is missing, and the
		// description string names both the field and the click method in that error.
		view = finder.findRequiredView(source, R.id.wifi_connected_checkSafeLayout, "field 'wifiConnectedCheckSafeLayout' and method 'onViewClicked'");
		target.wifiConnectedCheckSafeLayout = finder.castView(view, R.id.wifi_connected_checkSafeLayout, "field 'wifiConnectedCheckSafeLayout'", LinearLayout.class);
		view2131689908 = view;
		// All three clickable views share the same handler, so onViewClicked must tell them apart
		// by the view passed in; the debouncing listener drops repeated taps that arrive in quick
		// succession.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);

			}
		});
		view = finder.findRequiredView(source, R.id.wifi_connected_checkNetSpeedLayout, "field 'wifiConnectedCheckNetSpeedLayout' and method 'onViewClicked'");
		target.wifiConnectedCheckNetSpeedLayout = finder.castView(
				view, R.id.wifi_connected_checkNetSpeedLayout, "field 'wifiConnectedCheckNetSpeedLayout'", LinearLayout.class);
		view2131689911 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);

			}
		});

		// Views without click handling are found and cast in one step, because unbind needs no
		// extra reference to them.
		target.wifiStateCircleBgImg = finder.findRequiredViewAsType(source, R.id.wifi_state_circle_bgImg, "field 'wifiStateCircleBgImg'", ImageView.class);
		target.wifiStateSingleBgImg = finder.findRequiredViewAsType(source, R.id.wifi_state_single_bgImg, "field 'wifiStateSingleBgImg'", ImageView.class);
		target.wifiConnectedCircleBgImg = finder.findRequiredViewAsType(
				source, R.id.wifi_connected_circle_bgImg, "field 'wifiConnectedCircleBgImg'", ImageView.class);
		target.wifiStateMessageTxt = finder.findRequiredViewAsType(source, R.id.wifi_state_messageTxt, "field 'wifiStateMessageTxt'", TextView.class);
		view = finder.findRequiredView(source, R.id.wifiStateBtn, "field 'wifiStateBtn' and method 'onViewClicked'");
		target.wifiStateBtn = finder.castView(view, R.id.wifiStateBtn, "field 'wifiStateBtn'", Button.class);
		view2131689920 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);

			}
		});
		target.wifiConnectedStateTxt = finder.findRequiredViewAsType(source, R.id.wifiConnectedStateTxt, "field 'wifiConnectedStateTxt'", TextView.class);
		target.scanNearWifiView = finder.findRequiredViewAsType(source, R.id.scanNearWifiView, "field 'scanNearWifiView'", ScanNearWifiView.class);
		target.progressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
	}

	@Override
	public void unbind()
	{
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.wifiConnectedCheckSafeLayout = null;
		target.wifiConnectedCheckNetSpeedLayout = null;
		target.wifiStateCircleBgImg = null;
		target.wifiStateSingleBgImg = null;
		target.wifiConnectedCircleBgImg = null;
		target.wifiStateMessageTxt = null;
		target.wifiStateBtn = null;
		target.wifiConnectedStateTxt = null;
		target.scanNearWifiView = null;
		target.progressBar = null;

		// Removing the listeners stops the anonymous classes from holding the target after unbind.
		view2131689908.setOnClickListener(null);
		view2131689908 = null;
		view2131689911.setOnClickListener(null);
		view2131689911 = null;
		view2131689920.setOnClickListener(null);
		view2131689920 = null;

		this.target = null;
	}
}
