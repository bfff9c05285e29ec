/*
 * Lets ButterKnife bind AccountMessageActivity by creating an AccountMessageActivity_ViewBinding
 * for the given target and source.
 */
package com.kevin.qjzh.smart;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountMessageActivity_ViewBinder implements ViewBinder<AccountMessageActivity> {
  @Override
  public Unbinder bind(Finder finder, final AccountMessageActivity target, Object source) {
    return new AccountMessageActivity_ViewBinding<>(target, finder, source);
  }
}
