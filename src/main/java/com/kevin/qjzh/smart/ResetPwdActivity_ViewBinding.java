/*
 * Wires ResetPwdActivity's views. The constructor looks up both password fields and the finish
 * button by id into the activity's fields, and routes button clicks to onViewClicked through a
 * debouncing listener. unbind nulls those fields and removes the listener from the kept button
 * view.
 */
package com.kevin.qjzh.smart;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class ResetPwdActivity_ViewBinding<T extends ResetPwdActivity> extends BaseToolBarAppCompatActivity_ViewBinding<T> {
  private View finishBtnView;

  public ResetPwdActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.firstPwdEditEdt = finder.findRequiredViewAsType(source, R.id.firstPwdEditEdt, "field 'firstPwdEditEdt'", EditText.class);
    target.secondPwdEdit = finder.findRequiredViewAsType(source, R.id.secondPwdEdit, "field 'secondPwdEdit'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.finishBtn, "field 'finishBtn' and method 'onViewClicked'");
    target.finishBtn = finder.castView(view, R.id.finishBtn, "field 'finishBtn'", Button.class);
    finishBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind, so the fields below are cleared on the same target regardless of
    // what the superclass does with this.target.
    T target = this.target;
    super.unbind();

    target.firstPwdEditEdt = null;
    target.secondPwdEdit = null;
    target.finishBtn = null;

    finishBtnView.setOnClickListener(null);
    finishBtnView = null;
  }
}
