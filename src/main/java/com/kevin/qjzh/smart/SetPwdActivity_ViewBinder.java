/*
 * Creates the SetPwdActivity_ViewBinding that attaches the fields and the finish click handler
 * when ButterKnife binds the activity.
 */
package com.kevin.qjzh.smart;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetPwdActivity_ViewBinder implements ViewBinder<SetPwdActivity> {
  @Override public Unbinder bind(Finder finder, SetPwdActivity target, Object source) {
    return new SetPwdActivity_ViewBinding<>(target, finder, source);
  }
}
