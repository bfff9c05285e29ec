/*
 * Sets itemLoyout and the ImageView picOnly on a ViewHolderPicOnly from the source view, and nulls
 * both on unbind. A missing id, or a picOnly view that is not an ImageView, throws in the
 * constructor.
 */
package com.kevin.qjzh.smart.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.kevin.qjzh.smart.R;

public class ShoppingArticleListAdapter$ViewHolderPicOnly_ViewBinding<T extends ShoppingArticleListAdapter.ViewHolderPicOnly> implements Unbinder {
  protected T target;

  public ShoppingArticleListAdapter$ViewHolderPicOnly_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.itemLoyout = finder.findRequiredView(source, R.id.itemLoyout, "field 'itemLoyout'");
    target.picOnly = finder.findRequiredViewAsType(source, R.id.picOnly, "field 'picOnly'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared last, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemLoyout = null;
    target.picOnly = null;

    this.target = null;
  }
}
