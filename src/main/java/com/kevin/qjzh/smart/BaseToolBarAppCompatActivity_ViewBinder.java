/*
 * Butter Knife entry point for BaseToolBarAppCompatActivity: bind returns a new
 * BaseToolBarAppCompatActivity_ViewBinding, which also serves as the Unbinder.
 */
package com.kevin.qjzh.smart;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseToolBarAppCompatActivity_ViewBinder implements ViewBinder<BaseToolBarAppCompatActivity> {
  @Override
  public Unbinder bind(Finder finder, BaseToolBarAppCompatActivity target, Object source) {
    return new BaseToolBarAppCompatActivity_ViewBinding<>(target, finder, source);
  }
}
