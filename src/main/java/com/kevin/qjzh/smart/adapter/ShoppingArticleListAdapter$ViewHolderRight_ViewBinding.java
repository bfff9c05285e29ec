/*
 * Fills itemLoyout, the ImageView picRight and the TextView leftTitle of a ViewHolderRight from
 * the source view, and nulls them on unbind. A lookup throws if its id is absent or its type does
 * not match.
 */
package com.kevin.qjzh.smart.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.kevin.qjzh.smart.R;

public class ShoppingArticleListAdapter$ViewHolderRight_ViewBinding<T extends ShoppingArticleListAdapter.ViewHolderRight> implements Unbinder {
  protected T target;

  public ShoppingArticleListAdapter$ViewHolderRight_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.itemLoyout = finder.findRequiredView(source, R.id.itemLoyout, "field 'itemLoyout'");
    target.picRight = finder.findRequiredViewAsType(source, R.id.picRight, "field 'picRight'", ImageView.class);
    target.leftTitle = finder.findRequiredViewAsType(source, R.id.leftTitle, "field 'leftTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared last, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemLoyout = null;
    target.picRight = null;
    target.leftTitle = null;

    this.target = null;
  }
}
