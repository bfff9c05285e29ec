/*
 * Binds RedNoteActivity's textView25 after the base bindings and clears it again in unbind, after
 * the base unbind. The lookup throws if the layout lacks that id.
 */
package com.kevin.qjzh.smart;

import android.widget.TextView;

import butterknife.internal.Finder;

public class RedNoteActivity_ViewBinding<T extends RedNoteActivity> extends BaseToolBarAppCompatActivity_ViewBinding<T> {
  public RedNoteActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.textView25 = finder.findRequiredViewAsType(source, R.id.textView25, "field 'textView25'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = (T) this.target;

    super.unbind();

    target.textView25 = null;
  }
}
