/*
 * ButterKnife entry point for LivingAdapter.ViewHolder. It returns the ViewBinding that finds the
 * row's six views and can null them.
 */
package com.kevin.qjzh.smart.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LivingAdapter$ViewHolder_ViewBinder implements ViewBinder<LivingAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LivingAdapter.ViewHolder target, Object source) {
    return new LivingAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
