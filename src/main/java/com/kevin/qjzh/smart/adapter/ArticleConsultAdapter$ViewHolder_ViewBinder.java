/*
 * Entry point ButterKnife calls to bind a consult row's ViewHolder. It returns the ViewBinding
 * that looks up the six views and can clear them.
 */
package com.kevin.qjzh.smart.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ArticleConsultAdapter$ViewHolder_ViewBinder implements ViewBinder<ArticleConsultAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ArticleConsultAdapter.ViewHolder target, Object source) {
    return new ArticleConsultAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
