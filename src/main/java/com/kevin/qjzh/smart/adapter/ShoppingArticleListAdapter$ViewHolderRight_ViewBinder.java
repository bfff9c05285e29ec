/*
 * ButterKnife.bind, called from the ViewHolderRight constructor, reaches bind here, which creates
 * the ViewBinding that fills that holder's fields and returns it as the Unbinder.
 */
package com.kevin.qjzh.smart.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShoppingArticleListAdapter$ViewHolderRight_ViewBinder implements ViewBinder<ShoppingArticleListAdapter.ViewHolderRight> {
  @Override public Unbinder bind(Finder finder, ShoppingArticleListAdapter.ViewHolderRight target, Object source) {
    return new ShoppingArticleListAdapter$ViewHolderRight_ViewBinding<>(target, finder, source);
  }
}
