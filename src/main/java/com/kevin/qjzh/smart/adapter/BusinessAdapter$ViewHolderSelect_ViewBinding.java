/*
 * Wires a ViewHolderSelect's nameText and selectImg to views in a row when built, and sets both to
 * null in unbind.
 */
package com.kevin.qjzh.smart.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.kevin.qjzh.smart.R;

public class BusinessAdapter$ViewHolderSelect_ViewBinding<T extends BusinessAdapter.ViewHolderSelect> implements Unbinder {
  protected T target;

  public BusinessAdapter$ViewHolderSelect_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each call throws if the row lacks the id or the view is not of the given type.
    target.nameText = finder.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.selectImg = finder.findRequiredViewAsType(source, R.id.selectImg, "field 'selectImg'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A repeated unbind fails here since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameText = null;
    target.selectImg = null;

    this.target = null;
  }
}
