/*
 * ButterKnife.bind, called from the ViewHolderPicDown constructor, reaches bind here, which
 * creates the ViewBinding that fills that holder's fields and returns it as the Unbinder.
 */
package com.kevin.qjzh.smart.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShoppingArticleListAdapter$ViewHolderPicDown_ViewBinder implements ViewBinder<ShoppingArticleListAdapter.ViewHolderPicDown> {
  @Override public Unbinder bind(Finder finder, ShoppingArticleListAdapter.ViewHolderPicDown target, Object source) {
    return new ShoppingArticleListAdapter$ViewHolderPicDown_ViewBinding<>(target, finder, source);
  }
}
