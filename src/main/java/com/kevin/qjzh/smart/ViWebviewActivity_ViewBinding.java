/*
 * Binds the viWebview field of a ViWebviewActivity at construction and nulls it on unbind. A null
 * target marks the binding as released, so a second unbind throws.
 */
package com.kevin.qjzh.smart;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class ViWebviewActivity_ViewBinding<T extends ViWebviewActivity> implements Unbinder {
  protected T target;

  public ViWebviewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.viWebview = finder.findRequiredViewAsType(source, R.id.viWebview, "field 'viWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viWebview = null;

    this.target = null;
  }
}
