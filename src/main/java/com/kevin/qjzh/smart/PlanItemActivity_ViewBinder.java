/*
 * bind returns a PlanItemActivity_ViewBinding for the target, finder and source, which also acts
 * as the Unbinder.
 */
package com.kevin.qjzh.smart;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlanItemActivity_ViewBinder implements ViewBinder<PlanItemActivity> {
  @Override
  public Unbinder bind(Finder finder, PlanItemActivity target, Object source) {
    return new PlanItemActivity_ViewBinding<>(target, finder, source);
  }
}
