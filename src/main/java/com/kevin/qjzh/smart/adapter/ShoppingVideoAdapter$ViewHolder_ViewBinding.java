/*
 * Looks up the four views of a ShoppingVideoAdapter.ViewHolder by id in its constructor and nulls
 * them on unbind. Each lookup is required, so a missing id fails to bind; itemLoyout is taken as a
 * plain View, since it only needs a click listener.
 */
package com.kevin.qjzh.smart.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.kevin.qjzh.smart.R;

public class ShoppingVideoAdapter$ViewHolder_ViewBinding<T extends ShoppingVideoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ShoppingVideoAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.videoName = finder.findRequiredViewAsType(source, R.id.videoName, "field 'videoName'", TextView.class);
    target.playCount = finder.findRequiredViewAsType(source, R.id.playCount, "field 'playCount'", TextView.class);
    target.cover = finder.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.itemLoyout = finder.findRequiredView(source, R.id.itemLoyout, "field 'itemLoyout'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoName = null;
    target.playCount = null;
    target.cover = null;
    target.itemLoyout = null;

    this.target = null;
  }
}
