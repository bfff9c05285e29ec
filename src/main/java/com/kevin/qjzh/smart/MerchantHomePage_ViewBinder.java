/*
 * Butter Knife binder for MerchantHomePage: bind returns a MerchantHomePage_ViewBinding built from
 * the target, finder and source.
 */
package com.kevin.qjzh.smart;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MerchantHomePage_ViewBinder implements ViewBinder<MerchantHomePage> {
  @Override public Unbinder bind(Finder finder, MerchantHomePage target, Object source) {
    return new MerchantHomePage_ViewBinding<>(target, finder, source);
  }
}
