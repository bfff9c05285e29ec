/*
 * Wires the forgotten-password form to a ForgetPwdActivity, after the base binding has bound the
 * title bar. It binds two inputs, a tip text and two buttons. The getVerify and nextBtn buttons
 * both forward clicks through debouncing listeners to the one onViewClicked, which tells them
 * apart by id. Only these two buttons are also kept in private fields, so unbind can remove their
 * listeners.
 */
package com.kevin.qjzh.smart;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/**
 * Binds the phone and code fields, the tip text and both buttons; button clicks go to
 * onViewClicked. unbind reverses it.
 */
public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> extends BaseToolBarAppCompatActivity_ViewBinding<T> {
  private View getVerifyView;

  private View nextBtnView;

  public ForgetPwdActivity_ViewBinding(final T target, Finder finder, Object source) {
    // The title bar is bound first by the base, so mToolbarTitle is set before the form's views.
    super(target, finder, source);

    View view;
    target.phoneEdit = finder.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
    target.pwdTip = finder.findRequiredViewAsType(source, R.id.pwd_tip, "field 'pwdTip'", TextView.class);
    // A view that is both a field and a click source is found once, then cast. The description
    // names both uses for the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.getVerify, "field 'getVerify' and method 'onViewClicked'");
    target.getVerify = finder.castView(view, R.id.getVerify, "field 'getVerify'", Button.class);
    getVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pwd field is an EditText with no listener, so nothing but the target field refers to it.
    target.pwd = finder.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    view = finder.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = finder.castView(view, R.id.nextBtn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is taken before super.unbind nulls it. The fields are then cleared on that saved
    // reference.
    T target = this.target;
    super.unbind();

    target.phoneEdit = null;
    target.pwdTip = null;
    target.getVerify = null;
    target.pwd = null;
    target.nextBtn = null;

    getVerifyView.setOnClickListener(null);
    getVerifyView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
