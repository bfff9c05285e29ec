/*
 * Binds StoreCommentFragment's pull-to-refresh comment list for ButterKnife. The constructor looks
 * up the required view in source and assigns it to the fragment's field. unbind nulls that field
 * and the stored target, and throws if it is called a second time.
 */
package com.kevin.qjzh.smart.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kevin.qjzh.smart.R;

public class StoreCommentFragment_ViewBinding<T extends StoreCommentFragment> implements Unbinder {
  protected T target;

  public StoreCommentFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.commentListView = finder.findRequiredViewAsType(source, R.id.commentListView, "field 'commentListView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commentListView = null;

    this.target = null;
  }
}
