/*
 * Adds one view to the base activity binding: the required CommonRecyclerView with id
 * commonRecyclerView is assigned after the base lookups, and unbind nulls it after the base unbind
 * runs.
 */
package com.kevin.qjzh.smart;

import butterknife.internal.Finder;

import com.evvovan.recycleview.CommonRecyclerView;

public class PlanItemActivity_ViewBinding<T extends PlanItemActivity> extends BaseToolBarAppCompatActivity_ViewBinding<T> {
  public PlanItemActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.commonRecyclerView = finder.findRequiredViewAsType(source, R.id.commonRecyclerView, "field 'commonRecyclerView'", CommonRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.commonRecyclerView = null;
  }
}
