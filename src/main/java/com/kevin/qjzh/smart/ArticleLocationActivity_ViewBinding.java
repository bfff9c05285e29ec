/*
 * Lets the base binding handle the toolbar views first, then fills in the activity's WebView, and
 * clears it again on unbind.
 */
package com.kevin.qjzh.smart;

import android.webkit.WebView;

import butterknife.internal.Finder;

public class ArticleLocationActivity_ViewBinding<T extends ArticleLocationActivity> extends BaseToolBarAppCompatActivity_ViewBinding<T> {

  public ArticleLocationActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType fails when the view is absent or is not a WebView.
    target.mapWebview = finder.findRequiredViewAsType(source, R.id.mapWebview, "field 'mapWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = (T) this.target;

    super.unbind();

    target.mapWebview = null;
  }
}
