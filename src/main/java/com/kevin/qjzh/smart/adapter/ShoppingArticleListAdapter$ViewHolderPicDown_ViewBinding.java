/*
 * Fills the view fields of a ViewHolderPicDown from the source view, and clears them on unbind.
 * itemLoyout is found untyped, titleDownTextView as a TextView and picDown as an ImageView. A
 * missing id or a mismatched type throws in the constructor.
 */
package com.kevin.qjzh.smart.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.kevin.qjzh.smart.R;

public class ShoppingArticleListAdapter$ViewHolderPicDown_ViewBinding<T extends ShoppingArticleListAdapter.ViewHolderPicDown> implements Unbinder {
  protected T target;

  public ShoppingArticleListAdapter$ViewHolderPicDown_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.itemLoyout = finder.findRequiredView(source, R.id.itemLoyout, "field 'itemLoyout'");
    target.titleDownTextView = finder.findRequiredViewAsType(source, R.id.titleDownTextView, "field 'titleDownTextView'", TextView.class);
    target.picDown = finder.findRequiredViewAsType(source, R.id.picDown, "field 'picDown'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemLoyout = null;
    target.titleDownTextView = null;
    target.picDown = null;

    this.target = null;
  }
}
