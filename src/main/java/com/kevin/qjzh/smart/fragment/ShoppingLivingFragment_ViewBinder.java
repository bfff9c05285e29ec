/*
 * Gives ButterKnife the binding for ShoppingLivingFragment by creating a
 * ShoppingLivingFragment_ViewBinding, which assigns its list view.
 */
package com.kevin.qjzh.smart.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShoppingLivingFragment_ViewBinder implements ViewBinder<ShoppingLivingFragment> {
    @Override public Unbinder bind(Finder finder, ShoppingLivingFragment target, Object source) {
        return new ShoppingLivingFragment_ViewBinding<>(target, finder, source);
    }
}
