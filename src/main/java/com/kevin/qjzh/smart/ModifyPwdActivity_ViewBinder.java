/*
 * Creates a ModifyPwdActivity_ViewBinding for the given target and source and returns it as the
 * Unbinder the caller uses to release the bindings.
 */
package com.kevin.qjzh.smart;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyPwdActivity_ViewBinder
    implements ViewBinder<ModifyPwdActivity> {
  @Override
  public Unbinder bind(Finder finder, ModifyPwdActivity target, Object source) {
    return new ModifyPwdActivity_ViewBinding<>(target, finder, source);
  }
}
