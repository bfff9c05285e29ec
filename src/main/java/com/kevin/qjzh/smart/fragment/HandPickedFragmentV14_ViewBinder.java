/*
 * ButterKnife binder that builds the view binding for HandPickedFragmentV14 from the given finder
 * and source, and returns it as the Unbinder.
 */
package com.kevin.qjzh.smart.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HandPickedFragmentV14_ViewBinder implements ViewBinder<HandPickedFragmentV14> {
  @Override
  public Unbinder bind(Finder finder, HandPickedFragmentV14 target, Object source) {
    return new HandPickedFragmentV14_ViewBinding<>(target, finder, source);
  }
}
