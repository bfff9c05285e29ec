/*
 * Tells ButterKnife how to bind a RedpackRecordAdapter.ViewHolder: bind passes target, finder and
 * source to a new ViewBinding, which does the lookups and is returned as the Unbinder.
 */
package com.kevin.qjzh.smart.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RedpackRecordAdapter$ViewHolder_ViewBinder implements ViewBinder<RedpackRecordAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RedpackRecordAdapter.ViewHolder target, Object source) {
    return new RedpackRecordAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
