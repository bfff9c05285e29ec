/*
 * ButterKnife.bind, called from the ViewHolderPicOnly constructor, reaches bind here, which
 * creates the ViewBinding that fills that holder's fields and returns it as the Unbinder.
 */
package com.kevin.qjzh.smart.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShoppingArticleListAdapter$ViewHolderPicOnly_ViewBinder implements ViewBinder<ShoppingArticleListAdapter.ViewHolderPicOnly> {
  @Override public Unbinder bind(Finder finder, ShoppingArticleListAdapter.ViewHolderPicOnly target, Object source) {
    return new ShoppingArticleListAdapter$ViewHolderPicOnly_ViewBinding<>(target, finder, source);
  }
}
