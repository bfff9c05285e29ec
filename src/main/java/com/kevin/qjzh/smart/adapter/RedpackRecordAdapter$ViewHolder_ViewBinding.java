/*
 * Fills the four TextView fields of a RedpackRecordAdapter.ViewHolder by id in its constructor,
 * and clears them on unbind. Each lookup is required, so a layout without one of these ids fails
 * to bind, and the quoted field name appears in the error.
 */
package com.kevin.qjzh.smart.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.kevin.qjzh.smart.R;

public class RedpackRecordAdapter$ViewHolder_ViewBinding<T extends RedpackRecordAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public RedpackRecordAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.fromRedpackTxt = finder.findRequiredViewAsType(source, R.id.fromRedpackTxt, "field 'fromRedpackTxt'", TextView.class);
    target.statusTxt = finder.findRequiredViewAsType(source, R.id.statusTxt, "field 'statusTxt'", TextView.class);
    target.moneyTxt = finder.findRequiredViewAsType(source, R.id.moneyTxt, "field 'moneyTxt'", TextView.class);
    target.redpackDate = finder.findRequiredViewAsType(source, R.id.redpackDate, "field 'redpackDate'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once only; after the first call target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fromRedpackTxt = null;
    target.statusTxt = null;
    target.moneyTxt = null;
    target.redpackDate = null;

    this.target = null;
  }
}
