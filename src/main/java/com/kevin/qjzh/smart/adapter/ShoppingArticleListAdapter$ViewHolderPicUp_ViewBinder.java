/*
 * ButterKnife.bind, called from the ViewHolderPicUp constructor, reaches bind here, which creates
 * the ViewBinding that fills that holder's fields and returns it as the Unbinder.
 */
package com.kevin.qjzh.smart.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShoppingArticleListAdapter$ViewHolderPicUp_ViewBinder implements ViewBinder<ShoppingArticleListAdapter.ViewHolderPicUp> {
  @Override public Unbinder bind(Finder finder, ShoppingArticleListAdapter.ViewHolderPicUp target, Object source) {
    return new ShoppingArticleListAdapter$ViewHolderPicUp_ViewBinding<>(target, finder, source);
  }
}
