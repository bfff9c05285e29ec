/*
 * Holds the custom permission name declared for this package as a constant.
 */
package com.kevin.qjzh.smart;

public final class Manifest {
  public static final class permission {
    public static final String smart = "getui.permission.GetuiService.com.kevin.qjzh.smart";
  }
}
