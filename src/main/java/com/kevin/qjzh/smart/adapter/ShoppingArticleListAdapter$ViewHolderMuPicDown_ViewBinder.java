/*
 * ButterKnife.bind, called from the ViewHolderMuPicDown constructor, reaches bind here, which
 * creates the ViewBinding that fills that holder's fields and returns it as the Unbinder.
 */
package com.kevin.qjzh.smart.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShoppingArticleListAdapter$ViewHolderMuPicDown_ViewBinder implements ViewBinder<ShoppingArticleListAdapter.ViewHolderMuPicDown> {
  @Override public Unbinder bind(Finder finder, ShoppingArticleListAdapter.ViewHolderMuPicDown target, Object source) {
    return new ShoppingArticleListAdapter$ViewHolderMuPicDown_ViewBinding<>(target, finder, source);
  }
}
