/*
 * Fills the view fields of a ViewHolderMuPicUp from the source view, and clears them on unbind.
 * itemLoyout is found untyped, cover1 to cover3 as ImageViews and muUpTitle as a TextView. A
 * missing id, or a view of the wrong type for a typed field, makes the constructor throw.
 */
package com.kevin.qjzh.smart.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.kevin.qjzh.smart.R;

public class ShoppingArticleListAdapter$ViewHolderMuPicUp_ViewBinding<T extends ShoppingArticleListAdapter.ViewHolderMuPicUp> implements Unbinder {
  protected T target;

  public ShoppingArticleListAdapter$ViewHolderMuPicUp_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.itemLoyout = finder.findRequiredView(source, R.id.itemLoyout, "field 'itemLoyout'");
    target.cover1 = finder.findRequiredViewAsType(source, R.id.cover1, "field 'cover1'", ImageView.class);
    target.cover2 = finder.findRequiredViewAsType(source, R.id.cover2, "field 'cover2'", ImageView.class);
    target.cover3 = finder.findRequiredViewAsType(source, R.id.cover3, "field 'cover3'", ImageView.class);
    target.muUpTitle = finder.findRequiredViewAsType(source, R.id.muUpTitle, "field 'muUpTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so calling unbind twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemLoyout = null;
    target.cover1 = null;
    target.cover2 = null;
    target.cover3 = null;
    target.muUpTitle = null;

    this.target = null;
  }
}
