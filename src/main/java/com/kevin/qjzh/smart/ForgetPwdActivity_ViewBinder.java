/*
 * Butter Knife's entry point for ForgetPwdActivity. bind builds the view binding, and the caller
 * keeps the returned Unbinder to release it.
 */
package com.kevin.qjzh.smart;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgetPwdActivity_ViewBinder implements ViewBinder<ForgetPwdActivity> {
  @Override
  public Unbinder bind(Finder finder, ForgetPwdActivity target, Object source) {
    return new ForgetPwdActivity_ViewBinding<>(target, finder, source);
  }
}
