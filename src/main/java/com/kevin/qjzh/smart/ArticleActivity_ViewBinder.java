/*
 * Lets ButterKnife bind ArticleActivity by creating an ArticleActivity_ViewBinding for the given
 * target and source.
 */
package com.kevin.qjzh.smart;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ArticleActivity_ViewBinder implements ViewBinder<ArticleActivity> {
  @Override
  public Unbinder bind(Finder finder, final ArticleActivity target, Object source) {
    return new ArticleActivity_ViewBinding<>(target, finder, source);
  }
}
