/*
 * Fills a RaidersFragment's view fields from its inflated layout, routes clicks on three views to
 * its onViewClicked, and undoes all of it on unbind. The constructor looks up each required view
 * through the finder. The three clickable views are kept in fields so that unbind can detach their
 * listeners. unbind clears the target's fields and its own, so a second call throws.
 */
package com.kevin.qjzh.smart.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.kevin.qjzh.smart.R;
import com.evvovan.recycleview.CommonRecyclerView;

public class RaidersFragment_ViewBinding<T extends RaidersFragment> implements Unbinder {
  protected T target;

  /**
   * The businessText view, kept only so unbind can remove its click listener.
   */
  private View view2131689883;

  /**
   * The businessIcon view, kept for the same reason.
   */
  private View view2131689884;

  /**
   * The closeRedpackMessageImg view, kept for the same reason.
   */
  private View view2131690228;

  public RaidersFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the message names the
    // field and method that needed it.
    view = finder.findRequiredView(source, R.id.businessText, "field 'businessText' and method 'onViewClicked'");
    target.businessText = finder.castView(view, R.id.businessText, "field 'businessText'", TextView.class);
    view2131689883 = view;
    // DebouncingOnClickListener drops clicks that follow each other too quickly; each click it
    // passes reaches onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.businessIcon, "field 'businessIcon' and method 'onViewClicked'");
    target.businessIcon = finder.castView(view, R.id.businessIcon, "field 'businessIcon'", ImageView.class);
    view2131689884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single call.
    target.redpackMessageText = finder.findRequiredViewAsType(source, R.id.redpackMessageText, "field 'redpackMessageText'", TextView.class);
    view = finder.findRequiredView(source, R.id.closeRedpackMessageImg, "field 'closeRedpackMessageImg' and method 'onViewClicked'");
    target.closeRedpackMessageImg = finder.castView(view, R.id.closeRedpackMessageImg, "field 'closeRedpackMessageImg'", ImageView.class);
    view2131690228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.repackMessageLayout = finder.findRequiredView(source, R.id.repackMessageLayout, "field 'repackMessageLayout'");
    target.toobar = finder.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", RelativeLayout.class);
    target.commonRecyclerView = finder.findRequiredViewAsType(source, R.id.commonRecyclerView, "field 'commonRecyclerView'", CommonRecyclerView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.businessText = null;
    target.businessIcon = null;
    target.redpackMessageText = null;
    target.closeRedpackMessageImg = null;
    target.repackMessageLayout = null;
    target.toobar = null;
    target.commonRecyclerView = null;
    target.swipeRefreshLayout = null;

    // The anonymous listeners hold the target, so detaching them stops the views from keeping the
    // fragment reachable.
    view2131689883.setOnClickListener(null);
    view2131689883 = null;
    view2131689884.setOnClickListener(null);
    view2131689884 = null;
    view2131690228.setOnClickListener(null);
    view2131690228 = null;

    this.target = null;
  }
}
