/*
 * Creates a RedNoteActivity_ViewBinding for the target and returns it as the Unbinder that later
 * releases it.
 */
package com.kevin.qjzh.smart;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RedNoteActivity_ViewBinder implements ViewBinder<RedNoteActivity> {
  @Override public Unbinder bind(Finder finder, RedNoteActivity target, Object source) {
    return new RedNoteActivity_ViewBinding<>(target, finder, source);
  }
}
