/*
 * Looks up each view of the shopping layout through the Finder, stores it in the fragment's
 * matching field, and wires five clickable views to onViewClicked. Those five views are also kept
 * in private fields so unbind can detach their listeners later. unbind clears the fragment's
 * fields, the listeners and these references, and a second call throws.
 */
package com.kevin.qjzh.smart.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.kevin.qjzh.smart.R;

public class ShoppingFragment_ViewBinding<T extends ShoppingFragment> implements Unbinder {
  /**
   * Set to null by unbind. That null is what makes a repeated unbind fail.
   */
  protected T target;

  private View businessTextView;

  private View businessIconView;

  private View closeRedpackMessageImgView;

  private View beforeRobLayoutView;

  private View robImgView;

  public ShoppingFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description names the
    // field and method so that error is easy to trace.
    view = finder.findRequiredView(source, R.id.businessText, "field 'businessText' and method 'onViewClicked'");
    target.businessText = finder.castView(view, R.id.businessText, "field 'businessText'", TextView.class);
    businessTextView = view;
    // The debouncing listener lets through only one of several rapid taps before passing the view
    // on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.businessIcon, "field 'businessIcon' and method 'onViewClicked'");
    target.businessIcon = finder.castView(view, R.id.businessIcon, "field 'businessIcon'", ImageView.class);
    businessIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call and are not kept in this binding.
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.redpackMessageText = finder.findRequiredViewAsType(source, R.id.redpackMessageText, "field 'redpackMessageText'", TextView.class);
    view = finder.findRequiredView(source, R.id.closeRedpackMessageImg, "field 'closeRedpackMessageImg' and method 'onViewClicked'");
    target.closeRedpackMessageImg = finder.castView(view, R.id.closeRedpackMessageImg, "field 'closeRedpackMessageImg'", ImageView.class);
    closeRedpackMessageImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The banner is stored as a plain View, so no cast is needed.
    target.repackMessageLayout = finder.findRequiredView(source, R.id.repackMessageLayout, "field 'repackMessageLayout'");
    target.redbagTimeTxt = finder.findRequiredViewAsType(source, R.id.redbagTimeTxt, "field 'redbagTimeTxt'", TextView.class);
    view = finder.findRequiredView(source, R.id.beforeRobLayout, "field 'beforeRobLayout' and method 'onViewClicked'");
    target.beforeRobLayout = finder.castView(view, R.id.beforeRobLayout, "field 'beforeRobLayout'", RelativeLayout.class);
    beforeRobLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.robImg, "field 'robImg' and method 'onViewClicked'");
    target.robImg = finder.castView(view, R.id.robImg, "field 'robImg'", ImageView.class);
    robImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.holeRedpack = finder.findRequiredView(source, R.id.holeRedpack, "field 'holeRedpack'");
    target.toobar = finder.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.businessText = null;
    target.businessIcon = null;
    target.tabLayout = null;
    target.redpackMessageText = null;
    target.closeRedpackMessageImg = null;
    target.viewPager = null;
    target.repackMessageLayout = null;
    target.redbagTimeTxt = null;
    target.beforeRobLayout = null;
    target.robImg = null;
    target.holeRedpack = null;
    target.toobar = null;

    // Detaching the listeners stops the views from calling back into the fragment after unbinding.
    businessTextView.setOnClickListener(null);
    businessTextView = null;
    businessIconView.setOnClickListener(null);
    businessIconView = null;
    closeRedpackMessageImgView.setOnClickListener(null);
    closeRedpackMessageImgView = null;
    beforeRobLayoutView.setOnClickListener(null);
    beforeRobLayoutView = null;
    robImgView.setOnClickListener(null);
    robImgView = null;

    this.target = null;
  }
}
