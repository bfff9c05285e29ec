/*
 * Binds the two password fields and the finish button of SetPwdActivity to views found by id,
 * after the superclass binding runs. It routes finish button clicks to onViewClicked through
 * ButterKnife's debouncing listener. unbind reverses this by clearing the three fields and
 * detaching the click listener, so the activity's view fields are null afterwards.
 */
package com.kevin.qjzh.smart;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class SetPwdActivity_ViewBinding<T extends SetPwdActivity> extends BaseToolBarAppCompatActivity_ViewBinding<T> {
  /**
   * Holds the finish button so unbind can remove its listener.
   */
  private View view2131689711;

  public SetPwdActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.firstPwdEditEdt = finder.findRequiredViewAsType(source, R.id.firstPwdEditEdt, "field 'firstPwdEditEdt'", EditText.class);
    target.secondPwdEdit = finder.findRequiredViewAsType(source, R.id.secondPwdEdit, "field 'secondPwdEdit'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.finishBtn, "field 'finishBtn' and method 'onViewClicked'");
    target.finishBtn = finder.castView(view, R.id.finishBtn, "field 'finishBtn'", Button.class);
    view2131689711 = view;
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

    target.firstPwdEditEdt = null;
    target.secondPwdEdit = null;
    target.finishBtn = null;

    view2131689711.setOnClickListener(null);
    view2131689711 = null;
  }
}
