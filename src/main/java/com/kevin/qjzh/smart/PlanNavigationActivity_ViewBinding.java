/*
 * Binds PlanNavigationActivity's map view and two buttons, and sends clicks on both buttons to
 * onViewClicked. The constructor looks up each view through the Finder after the base binding has
 * run, and unbind releases them after the base unbind. Required lookups throw when a view is
 * missing, so the layout must contain all three ids.
 */
package com.kevin.qjzh.smart;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;

public class PlanNavigationActivity_ViewBinding<T extends PlanNavigationActivity> extends BaseToolBarAppCompatActivity_ViewBinding<T> {
  private View currentLocationBtnView;
  private View refreshLocationBtnView;

  public PlanNavigationActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.bmapView = finder.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
    View view;
    view = finder.findRequiredView(source, R.id.currentLocationBtn, "field 'currentLocationBtn' and method 'onViewClicked'");
    target.currentLocationBtn = finder.castView(view, R.id.currentLocationBtn, "field 'currentLocationBtn'", Button.class);
    currentLocationBtnView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another, so one tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refreshLocationBtn, "field 'refreshLocationBtn' and method 'onViewClicked'");
    target.refreshLocationBtn = finder.castView(view, R.id.refreshLocationBtn, "field 'refreshLocationBtn'", Button.class);
    refreshLocationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = (T) this.target;

    super.unbind();

    target.bmapView = null;
    target.currentLocationBtn = null;
    target.refreshLocationBtn = null;

    // The listeners are detached so these views no longer call into the activity.
    currentLocationBtnView.setOnClickListener(null);
    currentLocationBtnView = null;
    refreshLocationBtnView.setOnClickListener(null);
    refreshLocationBtnView = null;
  }
}
