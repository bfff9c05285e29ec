/*
 * Finds the list, banner image and pull-to-refresh view of a LivingListFragmentV14 in source,
 * assigns them to its fields and forwards list item clicks to the fragment's onItemClick. The list
 * view is also kept in a private field, so unbind can remove that listener. unbind nulls the
 * fields, detaches the listener and clears target, so calling it a second time throws
 * IllegalStateException.
 */
package com.kevin.qjzh.smart.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.kevin.qjzh.smart.R;
import com.kevin.qjzh.smart.view.MyHeightListView;

public class LivingListFragmentV14_ViewBinding<T extends LivingListFragmentV14> implements Unbinder {
  protected T target;

  private View view2131689871;

  public LivingListFragmentV14_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Fails with an exception that includes this description when the list id is missing, so
    // construction never leaves livingListView null.
    view = finder.findRequiredView(source, R.id.livingListView, "field 'livingListView' and method 'onItemClick'");
    target.livingListView = finder.castView(view, R.id.livingListView, "field 'livingListView'", MyHeightListView.class);
    view2131689871 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.gifImageView = finder.findRequiredViewAsType(source, R.id.gifImageView, "field 'gifImageView'", ImageView.class);
    target.pullRefreshScrollview = finder.findRequiredViewAsType(source, R.id.pullRefreshScrollview, "field 'pullRefreshScrollview'", PullToRefreshScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.livingListView = null;
    target.gifImageView = null;
    target.pullRefreshScrollview = null;

    ((AdapterView<?>) view2131689871).setOnItemClickListener(null);
    view2131689871 = null;

    // Cleared last, so the guard at the top turns any later unbind call into an exception.
    this.target = null;
  }
}
