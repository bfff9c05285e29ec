/*
 * Gives ButterKnife a factory that creates a ShoppingArticleListFragment_ViewBinding for a
 * fragment, passing the finder and view source on to it.
 */
package com.kevin.qjzh.smart.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShoppingArticleListFragment_ViewBinder implements ViewBinder<ShoppingArticleListFragment> {
  @Override
  public Unbinder bind(Finder finder, ShoppingArticleListFragment target, Object source) {
    return new ShoppingArticleListFragment_ViewBinding<>(target, finder, source);
  }
}
