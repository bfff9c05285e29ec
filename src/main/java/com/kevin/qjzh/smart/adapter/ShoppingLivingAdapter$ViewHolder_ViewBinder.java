/*
 * Tells ButterKnife how to bind a ShoppingLivingAdapter.ViewHolder: bind passes target, finder and
 * source to a new ViewBinding, which does the lookups and is returned as the Unbinder.
 */
package com.kevin.qjzh.smart.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShoppingLivingAdapter$ViewHolder_ViewBinder implements ViewBinder<ShoppingLivingAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ShoppingLivingAdapter.ViewHolder target, Object source) {
    return new ShoppingLivingAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
