/*
 * ButterKnife entry point for StoreMessageFragment: bind creates a
 * StoreMessageFragment_ViewBinding, which does the view lookups and later serves as the Unbinder.
 */
package com.kevin.qjzh.smart.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoreMessageFragment_ViewBinder implements ViewBinder<StoreMessageFragment> {
  @Override public Unbinder bind(Finder finder, StoreMessageFragment target, Object source) {
    return new StoreMessageFragment_ViewBinding<>(target, finder, source);
  }
}
