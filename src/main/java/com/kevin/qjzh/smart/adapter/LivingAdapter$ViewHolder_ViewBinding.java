/*
 * Binds LivingAdapter.ViewHolder's six fields, including the LinearLayout isLivingLayout, to views
 * in a row as soon as it is constructed. unbind nulls them all so the holder no longer references
 * the row.
 */
package com.kevin.qjzh.smart.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.kevin.qjzh.smart.R;

public class LivingAdapter$ViewHolder_ViewBinding<T extends LivingAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public LivingAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not the expected class, so the row
    // layout must supply all six ids.
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.coverImage = finder.findRequiredViewAsType(source, R.id.coverImage, "field 'coverImage'", ImageView.class);
    target.isLivingLayout = finder.findRequiredViewAsType(source, R.id.isLivingLayout, "field 'isLivingLayout'", LinearLayout.class);
    target.commentTxt = finder.findRequiredViewAsType(source, R.id.commentTxt, "field 'commentTxt'", TextView.class);
    target.storeName = finder.findRequiredViewAsType(source, R.id.storeName, "field 'storeName'", TextView.class);
    target.addressTxt = finder.findRequiredViewAsType(source, R.id.addressTxt, "field 'addressTxt'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind may run only once: target is cleared below, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.coverImage = null;
    target.isLivingLayout = null;
    target.commentTxt = null;
    target.storeName = null;
    target.addressTxt = null;

    this.target = null;
  }
}
