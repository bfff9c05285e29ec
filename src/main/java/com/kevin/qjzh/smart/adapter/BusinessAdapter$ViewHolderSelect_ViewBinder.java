/*
 * ButterKnife entry point for BusinessAdapter.ViewHolderSelect. It returns a ViewBinding that
 * looks up nameText and selectImg and can later clear them.
 */
package com.kevin.qjzh.smart.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BusinessAdapter$ViewHolderSelect_ViewBinder implements ViewBinder<BusinessAdapter.ViewHolderSelect> {
  @Override
  public Unbinder bind(Finder finder, BusinessAdapter.ViewHolderSelect target, Object source) {
    return new BusinessAdapter$ViewHolderSelect_ViewBinding<>(target, finder, source);
  }
}
