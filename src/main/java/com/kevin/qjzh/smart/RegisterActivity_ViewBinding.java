/*
 * Wires RegisterActivity's views. The constructor looks up the two input fields and two buttons by
 * id, stores them in the activity's fields, and routes clicks on both buttons to onViewClicked
 * through debouncing listeners. The button views are kept so that unbind can detach their
 * listeners and null the activity's fields.
 */
package com.kevin.qjzh.smart;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> extends BaseToolBarAppCompatActivity_ViewBinding<T> {
  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View nextBtnView;

  private View getVerifyView;

  public RegisterActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.phoneEdit = finder.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
    target.pwd = finder.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = finder.castView(view, R.id.nextBtn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.getVerify, "field 'getVerify' and method 'onViewClicked'");
    target.getVerify = finder.castView(view, R.id.getVerify, "field 'getVerify'", Button.class);
    getVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind, so the fields below are cleared on the same target
    // whatever the superclass does to this.target.
    T target = this.target;
    super.unbind();

    target.phoneEdit = null;
    target.pwd = null;
    target.nextBtn = null;
    target.getVerify = null;

    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    getVerifyView.setOnClickListener(null);
    getVerifyView = null;
  }
}
