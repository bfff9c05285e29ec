/*
 * ButterKnife entry point for StoreCommentFragment: bind creates a
 * StoreCommentFragment_ViewBinding, which does the view lookup and later serves as the Unbinder.
 */
package com.kevin.qjzh.smart.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoreCommentFragment_ViewBinder implements ViewBinder<StoreCommentFragment> {
  @Override public Unbinder bind(Finder finder, StoreCommentFragment target, Object source) {
    return new StoreCommentFragment_ViewBinding<>(target, finder, source);
  }
}
