/*
 * Binds the title bar shared by BaseToolBarAppCompatActivity and its subclasses, whose bindings
 * extend this class and call this constructor first. The two back controls are not stored as
 * fields on the target. They are kept here only so unbind can detach their listeners. A null
 * target marks the binding as already released.
 */
package com.kevin.qjzh.smart;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/**
 * Binds the title bar of every BaseToolBarAppCompatActivity: the title text and the two back
 * controls, whose clicks go to onViewClicked. unbind reverses it.
 */
public class BaseToolBarAppCompatActivity_ViewBinding<T extends BaseToolBarAppCompatActivity> implements Unbinder {
  /**
   * This field is protected so subclass bindings can read it in their unbind before calling super.
   * It is null after unbind.
   */
  protected T target;

  private View leftBtnView;

  private View backTxtView;

  public BaseToolBarAppCompatActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.navigateTitle, "field 'mToolbarTitle'", TextView.class);
    // The lookup only wires the method, with no target field, so the description names just
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.leftBtn, "method 'onViewClicked'");
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.backTxt, "method 'onViewClicked'");
    backTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than silently reusing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;

    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    backTxtView.setOnClickListener(null);
    backTxtView = null;

    // Clearing the target last makes any later unbind call hit the check above.
    this.target = null;
  }
}
