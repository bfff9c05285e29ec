/*
 * Finds LoginActivity's views by id, stores them in the activity's fields, and routes both buttons
 * to its onClick through debouncing listeners; unbind undoes every step after the parent binding
 * has unbound.
 */
package com.kevin.qjzh.smart;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseToolBarAppCompatActivity_ViewBinding<T> {
  private View loginBtnView;
  private View getVerifyView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // If the id is missing or the view has the wrong type, ButterKnife throws, and the quoted
    // description names the field in the error.
    target.pwd = finder.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    target.account = finder.findRequiredViewAsType(source, R.id.account, "field 'account'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = finder.castView(view, R.id.loginBtn, "field 'loginBtn'", Button.class);
    // The view is kept so that unbind can detach its listener.
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pwdTip = finder.findRequiredViewAsType(source, R.id.pwd_tip, "field 'pwdTip'", TextView.class);
    view = finder.findRequiredView(source, R.id.getVerify, "field 'getVerify' and method 'onClick'");
    target.getVerify = finder.castView(view, R.id.getVerify, "field 'getVerify'", Button.class);
    getVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is saved in a local before super.unbind, so its fields can still be cleared
    // afterward.
    T target = this.target;

    super.unbind();

    target.pwd = null;
    target.account = null;
    target.loginBtn = null;
    target.pwdTip = null;
    target.getVerify = null;

    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    getVerifyView.setOnClickListener(null);
    getVerifyView = null;
  }
}
