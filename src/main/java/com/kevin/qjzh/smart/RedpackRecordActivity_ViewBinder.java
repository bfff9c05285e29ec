/*
 * Creates a RedpackRecordActivity_ViewBinding for the target and returns it as the Unbinder that
 * later releases the views.
 */
package com.kevin.qjzh.smart;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RedpackRecordActivity_ViewBinder implements ViewBinder<RedpackRecordActivity> {
  @Override public Unbinder bind(Finder finder, RedpackRecordActivity target, Object source) {
    return new RedpackRecordActivity_ViewBinding<>(target, finder, source);
  }
}
