/*
 * Looks up the seven views of a ShoppingLivingAdapter.ViewHolder by id in its constructor and
 * nulls them on unbind. Every lookup is required, so a layout without one of these ids fails to
 * bind, and the quoted field name appears in the message.
 */
package com.kevin.qjzh.smart.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.kevin.qjzh.smart.R;

public class ShoppingLivingAdapter$ViewHolder_ViewBinding<T extends ShoppingLivingAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ShoppingLivingAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // itemLoyout is taken as a plain View with no type check, since the adapter only sets a click
    // listener on it; its id is itemLayout, which differs from the field name.
    target.itemLoyout = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLoyout'");
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.coverImage = finder.findRequiredViewAsType(source, R.id.coverImage, "field 'coverImage'", ImageView.class);
    target.isLivingLayout = finder.findRequiredViewAsType(source, R.id.isLivingLayout, "field 'isLivingLayout'", LinearLayout.class);
    target.commentTxt = finder.findRequiredViewAsType(source, R.id.commentTxt, "field 'commentTxt'", TextView.class);
    target.storeName = finder.findRequiredViewAsType(source, R.id.storeName, "field 'storeName'", TextView.class);
    target.addressTxt = finder.findRequiredViewAsType(source, R.id.addressTxt, "field 'addressTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: the first one leaves target null, so a repeat call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemLoyout = null;
    target.titleTextView = null;
    target.coverImage = null;
    target.isLivingLayout = null;
    target.commentTxt = null;
    target.storeName = null;
    target.addressTxt = null;

    this.target = null;
  }
}
