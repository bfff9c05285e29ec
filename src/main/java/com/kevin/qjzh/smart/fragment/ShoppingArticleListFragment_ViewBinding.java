/*
 * Binds and releases the fragment's articleListView. The constructor looks up the required view by
 * id as a PtrDefRecyclerView and stores it in the fragment, and unbind sets both that field and
 * the target to null.
 */
package com.kevin.qjzh.smart.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.kevin.qjzh.smart.R;
import com.pulltorefresh.tyk.library.PtrDefRecyclerView;

public class ShoppingArticleListFragment_ViewBinding<T extends ShoppingArticleListFragment> implements Unbinder {
  protected T target;

  public ShoppingArticleListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.articleListView = finder.findRequiredViewAsType(source, R.id.articleListView, "field 'articleListView'", PtrDefRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.articleListView = null;

    this.target = null;
  }
}
