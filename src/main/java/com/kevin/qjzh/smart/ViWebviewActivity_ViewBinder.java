/*
 * Creates the ViWebviewActivity_ViewBinding that attaches the activity's WebView field when
 * ButterKnife binds it.
 */
package com.kevin.qjzh.smart;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ViWebviewActivity_ViewBinder implements ViewBinder<ViWebviewActivity> {
  @Override public Unbinder bind(Finder finder, ViWebviewActivity target, Object source) {
    return new ViWebviewActivity_ViewBinding<>(target, finder, source);
  }
}
