/*
 * Creates the LivingListFragmentV14_ViewBinding for a target; its constructor does all the
 * lookups, and bind returns it as the Unbinder.
 */
package com.kevin.qjzh.smart.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LivingListFragmentV14_ViewBinder
    implements ViewBinder<LivingListFragmentV14> {
  @Override
  public Unbinder bind(Finder finder, LivingListFragmentV14 target, Object source) {
    return new LivingListFragmentV14_ViewBinding<>(target, finder, source);
  }
}
