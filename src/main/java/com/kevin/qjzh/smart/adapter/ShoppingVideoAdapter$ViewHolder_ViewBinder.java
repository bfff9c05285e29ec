/*
 * Tells ButterKnife how to bind a ShoppingVideoAdapter.ViewHolder: bind passes target, finder and
 * source to a new ViewBinding, which does the lookups and is returned as the Unbinder.
 */
package com.kevin.qjzh.smart.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShoppingVideoAdapter$ViewHolder_ViewBinder implements ViewBinder<ShoppingVideoAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ShoppingVideoAdapter.ViewHolder target, Object source) {
    return new ShoppingVideoAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
