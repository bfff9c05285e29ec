/*
 * Creates the binding for a RaidersFragment by handing the finder and source view to
 * RaidersFragment_ViewBinding.
 */
package com.kevin.qjzh.smart.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RaidersFragment_ViewBinder implements ViewBinder<RaidersFragment> {
  @Override public Unbinder bind(Finder finder, RaidersFragment target, Object source) {
    return new RaidersFragment_ViewBinding<>(target, finder, source);
  }
}
