/*
 * Creates the ShoppingFragment_ViewBinding that binds a ShoppingFragment's views from the source,
 * and returns it as its Unbinder.
 */
package com.kevin.qjzh.smart.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShoppingFragment_ViewBinder implements ViewBinder<ShoppingFragment> {
  @Override public Unbinder bind(Finder finder, ShoppingFragment target, Object source) {
    return new ShoppingFragment_ViewBinding<>(target, finder, source);
  }
}
