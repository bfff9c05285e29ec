/*
 * Wires the account screen's views to an AccountMessageActivity after the base binding has already
 * bound the title bar. Each clickable view is looked up by id, cast to the type of its field, and
 * stored in the target's field. The same view is also kept in a private field of this binding, so
 * unbind can detach its listener later. Each such view gets a debouncing listener that forwards to
 * the one onViewClicked. The target must tell the six clickable views apart by id. The four text
 * views get no listener.
 */
package com.kevin.qjzh.smart;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/**
 * Binds the five rows, the logout button and the four value texts. Clicks on the rows and on the
 * button go to onViewClicked. unbind reverses it.
 */
public class AccountMessageActivity_ViewBinding<T extends AccountMessageActivity> extends BaseToolBarAppCompatActivity_ViewBinding<T> {
  /**
   * These hold the six views with click listeners, so unbind can clear their listeners even after
   * the target's fields are nulled.
   */
  private View nickNameLayoutView;

  private View genderLayoutView;

  private View birthdayLayoutView;

  private View logoutBtnView;

  private View touxianLayoutView;

  private View nickPhoneLayoutView;

  /**
   * super runs first, so the title bar is bound before the screen's own views.
   */
  public AccountMessageActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // findRequiredView throws if the id is absent from the layout. The description string is used
    // only in that error message.
    view = finder.findRequiredView(source, R.id.nickNameLayout, "field 'nickNameLayout' and method 'onViewClicked'");
    target.nickNameLayout = finder.castView(view, R.id.nickNameLayout, "field 'nickNameLayout'", RelativeLayout.class);
    nickNameLayoutView = view;
    // Butter Knife's debouncing listener ignores clicks that follow too closely on one already
    // passed on. Other clicks go to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.genderLayout, "field 'genderLayout' and method 'onViewClicked'");
    target.genderLayout = finder.castView(view, R.id.genderLayout, "field 'genderLayout'", RelativeLayout.class);
    genderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.birthdayLayout, "field 'birthdayLayout' and method 'onViewClicked'");
    target.birthdayLayout = finder.castView(view, R.id.birthdayLayout, "field 'birthdayLayout'", RelativeLayout.class);
    birthdayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.logoutBtn, "field 'logoutBtn' and method 'onViewClicked'");
    target.logoutBtn = finder.castView(view, R.id.logoutBtn, "field 'logoutBtn'", Button.class);
    logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.touxianLayout, "field 'touxianLayout' and method 'onViewClicked'");
    target.touxianLayout = finder.castView(view, R.id.touxianLayout, "field 'touxianLayout'", RelativeLayout.class);
    touxianLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nickPhoneLayout, "field 'nickPhoneLayout' and method 'onViewClicked'");
    target.nickPhoneLayout = finder.castView(view, R.id.nickPhoneLayout, "field 'nickPhoneLayout'", RelativeLayout.class);
    nickPhoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views only show values. They get no listener and so no private field.
    target.birthdayTxt = finder.findRequiredViewAsType(source, R.id.birthdayTxt, "field 'birthdayTxt'", TextView.class);
    target.gederTxt = finder.findRequiredViewAsType(source, R.id.gederTxt, "field 'gederTxt'", TextView.class);
    target.nickNameTxt = finder.findRequiredViewAsType(source, R.id.nickNameTxt, "field 'nickNameTxt'", TextView.class);
    target.phoneTxt = finder.findRequiredViewAsType(source, R.id.phoneTxt, "field 'phoneTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is read before super.unbind, because the base sets this.target to null. A second
    // unbind throws from the base.
    T target = this.target;
    super.unbind();

    target.nickNameLayout = null;
    target.genderLayout = null;
    target.birthdayLayout = null;
    target.logoutBtn = null;
    target.touxianLayout = null;
    target.nickPhoneLayout = null;
    target.birthdayTxt = null;
    target.gederTxt = null;
    target.nickNameTxt = null;
    target.phoneTxt = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // listener classes.
    nickNameLayoutView.setOnClickListener(null);
    nickNameLayoutView = null;
    genderLayoutView.setOnClickListener(null);
    genderLayoutView = null;
    birthdayLayoutView.setOnClickListener(null);
    birthdayLayoutView = null;
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;
    touxianLayoutView.setOnClickListener(null);
    touxianLayoutView = null;
    nickPhoneLayoutView.setOnClickListener(null);
    nickPhoneLayoutView = null;
  }
}
