/*
 * Each bind creates a NickNameActivity_ViewBinding for the given target, finder and source, which
 * also serves as the returned Unbinder.
 */
package com.kevin.qjzh.smart;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NickNameActivity_ViewBinder implements ViewBinder<NickNameActivity> {
  @Override
  public Unbinder bind(Finder finder, NickNameActivity target, Object source) {
    return new NickNameActivity_ViewBinding<>(target, finder, source);
  }
}
