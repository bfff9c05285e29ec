/*
 * Creates a PlanNavigationActivity_ViewBinding for the target and returns it as the Unbinder that
 * later releases the bound views.
 */
package com.kevin.qjzh.smart;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlanNavigationActivity_ViewBinder implements ViewBinder<PlanNavigationActivity> {
  @Override public Unbinder bind(Finder finder, PlanNavigationActivity target, Object source) {
    return new PlanNavigationActivity_ViewBinding<>(target, finder, source);
  }
}
