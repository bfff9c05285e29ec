/*
 * ButterKnife.bind, called from the ViewHolderMuPicUp constructor, reaches bind here, which
 * creates the ViewBinding that fills that holder's fields and returns it as the Unbinder.
 */
package com.kevin.qjzh.smart.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShoppingArticleListAdapter$ViewHolderMuPicUp_ViewBinder implements ViewBinder<ShoppingArticleListAdapter.ViewHolderMuPicUp> {
  @Override public Unbinder bind(Finder finder, ShoppingArticleListAdapter.ViewHolderMuPicUp target, Object source) {
    return new ShoppingArticleListAdapter$ViewHolderMuPicUp_ViewBinding<>(target, finder, source);
  }
}
