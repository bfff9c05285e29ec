/*
 * Fills itemLoyout, the ImageView picUp and the TextView titleUpTextView of a ViewHolderPicUp from
 * the source view, and nulls them on unbind. A lookup throws if its id is absent or its type does
 * not match.
 */
package com.kevin.qjzh.smart.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.kevin.qjzh.smart.R;

public class ShoppingArticleListAdapter$ViewHolderPicUp_ViewBinding<T extends ShoppingArticleListAdapter.ViewHolderPicUp> implements Unbinder {
  protected T target;

  public ShoppingArticleListAdapter$ViewHolderPicUp_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.itemLoyout = finder.findRequiredView(source, R.id.itemLoyout, "field 'itemLoyout'");
    target.picUp = finder.findRequiredViewAsType(source, R.id.picUp, "field 'picUp'", ImageView.class);
    target.titleUpTextView = finder.findRequiredViewAsType(source, R.id.titleUpTextView, "field 'titleUpTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared last, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemLoyout = null;
    target.picUp = null;
    target.titleUpTextView = null;

    this.target = null;
  }
}
