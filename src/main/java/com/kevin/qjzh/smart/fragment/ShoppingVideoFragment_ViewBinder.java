/*
 * Gives ButterKnife the binding for ShoppingVideoFragment by creating a
 * ShoppingVideoFragment_ViewBinding, which assigns its list view.
 */
package com.kevin.qjzh.smart.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShoppingVideoFragment_ViewBinder implements ViewBinder<ShoppingVideoFragment> {
    @Override
    public Unbinder bind(Finder finder, ShoppingVideoFragment target, Object source) {
        return new ShoppingVideoFragment_ViewBinding<>(target, finder, source);
    }
}
