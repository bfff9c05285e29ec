/*
 * Wires the gender screen's two selectable rows and their check marks to a GenderActivity, after
 * the base binding has bound the title bar. Both rows forward clicks through debouncing listeners
 * to the same onViewClicked, which tells them apart by id. The rows are also kept in private
 * fields, so unbind can detach their listeners. The check marks are plain text views with no
 * listener.
 */
package com.kevin.qjzh.smart;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/**
 * Binds the two rows and their check marks; row clicks go to onViewClicked. unbind reverses it.
 */
public class GenderActivity_ViewBinding<T extends GenderActivity> extends BaseToolBarAppCompatActivity_ViewBinding<T> {
  private View maleLayoutView;

  private View femaleLayoutView;

  public GenderActivity_ViewBinding(final T target, Finder finder, Object source) {
    // Calling super first binds the title text and back controls before the rows.
    super(target, finder, source);

    View view;
    view = finder.findRequiredView(source, R.id.maleLayout, "field 'maleLayout' and method 'onViewClicked'");
    target.maleLayout = finder.castView(view, R.id.maleLayout, "field 'maleLayout'", RelativeLayout.class);
    maleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.femaleLayout, "field 'femaleLayout' and method 'onViewClicked'");
    target.femaleLayout = finder.castView(view, R.id.femaleLayout, "field 'femaleLayout'", RelativeLayout.class);
    femaleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get no listener, so they need no private field.
    target.maleCheckTxt = finder.findRequiredViewAsType(source, R.id.maleCheckTxt, "field 'maleCheckTxt'", TextView.class);
    target.femaleCheckTxt = finder.findRequiredViewAsType(source, R.id.femaleCheckTxt, "field 'femaleCheckTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    // target must be read before super.unbind, which nulls it and throws if unbind already ran.
    T target = this.target;
    super.unbind();

    target.maleLayout = null;
    target.femaleLayout = null;
    target.maleCheckTxt = null;
    target.femaleCheckTxt = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    maleLayoutView.setOnClickListener(null);
    maleLayoutView = null;
    femaleLayoutView.setOnClickListener(null);
    femaleLayoutView = null;
  }
}
