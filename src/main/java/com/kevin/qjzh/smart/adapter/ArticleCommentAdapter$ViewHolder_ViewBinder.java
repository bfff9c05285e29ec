/*
 * Entry point ButterKnife calls to bind a comment row's ViewHolder. It builds the matching
 * ViewBinding, whose constructor looks up every view at once.
 */
package com.kevin.qjzh.smart.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ArticleCommentAdapter$ViewHolder_ViewBinder implements ViewBinder<ArticleCommentAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ArticleCommentAdapter.ViewHolder target, Object source) {
    return new ArticleCommentAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
