/*
 * Butter Knife's entry point for GenderActivity. bind returns a new GenderActivity_ViewBinding as
 * the Unbinder that the caller later releases.
 */
package com.kevin.qjzh.smart;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GenderActivity_ViewBinder implements ViewBinder<GenderActivity> {
  @Override
  public Unbinder bind(Finder finder, GenderActivity target, Object source) {
    return new GenderActivity_ViewBinding<>(target, finder, source);
  }
}
