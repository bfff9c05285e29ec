/*
 * ButterKnife.bind, called from the ViewHolderMuNoTtile constructor, reaches bind here, which
 * builds the ViewBinding that fills that holder's fields and returns it as the Unbinder.
 */
package com.kevin.qjzh.smart.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShoppingArticleListAdapter$ViewHolderMuNoTtile_ViewBinder implements ViewBinder<ShoppingArticleListAdapter.ViewHolderMuNoTtile> {
  @Override public Unbinder bind(Finder finder, ShoppingArticleListAdapter.ViewHolderMuNoTtile target, Object source) {
    return new ShoppingArticleListAdapter$ViewHolderMuNoTtile_ViewBinding<>(target, finder, source);
  }
}
