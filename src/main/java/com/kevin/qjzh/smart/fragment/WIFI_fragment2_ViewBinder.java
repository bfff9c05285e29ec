/*
 * Lets ButterKnife bind a WIFI_fragment2 by creating a WIFI_fragment2_ViewBinding from the target,
 * finder and source it receives.
 */
package com.kevin.qjzh.smart.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WIFI_fragment2_ViewBinder implements ViewBinder<WIFI_fragment2> {
  @Override
  public Unbinder bind(Finder finder, WIFI_fragment2 target, Object source) {
    return new WIFI_fragment2_ViewBinding<>(target, finder, source);
  }
}
