/*
 * Butter Knife entry point for ArticleLocationActivity: bind returns a new
 * ArticleLocationActivity_ViewBinding, which does the lookups and serves as the Unbinder.
 */
package com.kevin.qjzh.smart;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ArticleLocationActivity_ViewBinder implements ViewBinder<ArticleLocationActivity> {
  @Override
  public Unbinder bind(Finder finder, ArticleLocationActivity target, Object source) {
    return new ArticleLocationActivity_ViewBinding<>(target, finder, source);
  }
}
