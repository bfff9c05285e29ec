/*
 * Binds the views of a HandPickedFragmentV14 on construction and releases them in unbind. The
 * constructor finds each required view by id in source and casts it to its field's type. For each
 * clickable view it also keeps the raw View in a private field and attaches a listener that
 * forwards to target.onViewClicked. The article list instead gets an item-click listener that
 * forwards to target.onItemClick. unbind nulls the target's fields, detaches every listener
 * through the saved views and then drops target, so it works once per binding.
 */
package com.kevin.qjzh.smart.fragment;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.kevin.qjzh.smart.R;
import com.kevin.qjzh.smart.view.MyHeightListView;
import com.evvovan.CycleView.ImageCycleView;

/**
 * T is bounded by HandPickedFragmentV14, so the same binding serves that fragment and any
 * subclass, and the field assignments type-check against it.
 */
public class HandPickedFragmentV14_ViewBinding<T extends HandPickedFragmentV14> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value is how unbind detects
   * that the bindings were already cleared.
   */
  protected T target;

  /**
   * Each private View field holds a view that received a listener, so unbind can remove that
   * listener without searching the hierarchy again; these fields are non-null from the constructor
   * until unbind.
   */
  private View view2131689849;

  private View view2131689850;

  private View view2131689851;

  private View view2131689852;

  private View view2131689857;

  private View view2131689862;

  private View view2131690225;

  private View view2131690184;

  private View view2131690228;

  /**
   * Every findRequired call fails with an exception when the id is absent from source, and the
   * description string ends up in that error, so a missing view stops construction instead of
   * leaving a null field.
   */
  public HandPickedFragmentV14_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.bannerView = finder.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ImageCycleView.class);
    // Clickable views are fetched as a plain View first and cast separately, because the uncast
    // View is also needed to store it and attach the listener.
    view = finder.findRequiredView(source, R.id.dongMenGongLue, "field 'dongMenGongLue' and method 'onViewClicked'");
    target.dongMenGongLue = finder.castView(view, R.id.dongMenGongLue, "field 'dongMenGongLue'", LinearLayout.class);
    view2131689849 = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a fast double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share the single onViewClicked handler, which has to tell them apart
        // by the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dongMenYouXian, "field 'dongMenYouXian' and method 'onViewClicked'");
    target.dongMenYouXian = finder.castView(view, R.id.dongMenYouXian, "field 'dongMenYouXian'", LinearLayout.class);
    view2131689850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wonderfulVideo, "field 'wonderfulVideo' and method 'onViewClicked'");
    target.wonderfulVideo = finder.castView(view, R.id.wonderfulVideo, "field 'wonderfulVideo'", LinearLayout.class);
    view2131689851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a listener use findRequiredViewAsType, and no extra reference to them is kept,
    // because unbind only has to null the target field.
    target.videoImg1 = finder.findRequiredViewAsType(source, R.id.videoImg1, "field 'videoImg1'", ImageView.class);
    target.videoCount1 = finder.findRequiredViewAsType(source, R.id.videoCount1, "field 'videoCount1'", TextView.class);
    target.videoTitle1 = finder.findRequiredViewAsType(source, R.id.videoTitle1, "field 'videoTitle1'", TextView.class);
    view = finder.findRequiredView(source, R.id.video1, "field 'video1' and method 'onViewClicked'");
    target.video1 = finder.castView(view, R.id.video1, "field 'video1'", LinearLayout.class);
    view2131689852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoImg2 = finder.findRequiredViewAsType(source, R.id.videoImg2, "field 'videoImg2'", ImageView.class);
    target.videoCount2 = finder.findRequiredViewAsType(source, R.id.videoCount2, "field 'videoCount2'", TextView.class);
    target.videoTitle2 = finder.findRequiredViewAsType(source, R.id.videoTitle2, "field 'videoTitle2'", TextView.class);
    view = finder.findRequiredView(source, R.id.video2, "field 'video2' and method 'onViewClicked'");
    target.video2 = finder.castView(view, R.id.video2, "field 'video2'", LinearLayout.class);
    view2131689857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The article list gets an item-click listener instead of a click listener, so it needs the
    // AdapterView cast; onItemClick receives the row position in p2 and the row id in p3.
    view = finder.findRequiredView(source, R.id.articleListView, "field 'articleListView' and method 'onItemClick'");
    target.articleListView = finder.castView(view, R.id.articleListView, "field 'articleListView'", MyHeightListView.class);
    view2131689862 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.pullToRefreshScrollView = finder.findRequiredViewAsType(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.redbagTimeTxt = finder.findRequiredViewAsType(source, R.id.redbagTimeTxt, "field 'redbagTimeTxt'", TextView.class);
    view = finder.findRequiredView(source, R.id.beforeRobLayout, "field 'beforeRobLayout' and method 'onViewClicked'");
    target.beforeRobLayout = finder.castView(view, R.id.beforeRobLayout, "field 'beforeRobLayout'", RelativeLayout.class);
    view2131690225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.robImg, "field 'robImg' and method 'onViewClicked'");
    target.robImg = finder.castView(view, R.id.robImg, "field 'robImg'", ImageView.class);
    view2131690184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.closeRedpackMessageImg, "field 'closeRedpackMessageImg' and method 'onViewClicked'");
    target.closeRedpackMessageImg = finder.castView(view, R.id.closeRedpackMessageImg, "field 'closeRedpackMessageImg'", ImageView.class);
    view2131690228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.repackMessageLayout = finder.findRequiredViewAsType(source, R.id.repackMessageLayout, "field 'repackMessageLayout'", ConstraintLayout.class);
    target.redpackMessageText = finder.findRequiredViewAsType(source, R.id.redpackMessageText, "field 'redpackMessageText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after target was cleared, throws here instead of failing later on a
    // null view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to views that are going away, so using
    // one of them after unbind fails with a null reference.
    target.bannerView = null;
    target.dongMenGongLue = null;
    target.dongMenYouXian = null;
    target.wonderfulVideo = null;
    target.videoImg1 = null;
    target.videoCount1 = null;
    target.videoTitle1 = null;
    target.video1 = null;
    target.videoImg2 = null;
    target.videoCount2 = null;
    target.videoTitle2 = null;
    target.video2 = null;
    target.articleListView = null;
    target.pullToRefreshScrollView = null;
    target.redbagTimeTxt = null;
    target.beforeRobLayout = null;
    target.robImg = null;
    target.closeRedpackMessageImg = null;
    target.repackMessageLayout = null;
    target.redpackMessageText = null;

    // Each listener is an anonymous class that refers to target, so removing it stops the views
    // from reaching the fragment after unbind.
    view2131689849.setOnClickListener(null);
    view2131689849 = null;
    view2131689850.setOnClickListener(null);
    view2131689850 = null;
    view2131689851.setOnClickListener(null);
    view2131689851 = null;
    view2131689852.setOnClickListener(null);
    view2131689852 = null;
    view2131689857.setOnClickListener(null);
    view2131689857 = null;
    ((AdapterView<?>) view2131689862).setOnItemClickListener(null);
    view2131689862 = null;
    view2131690225.setOnClickListener(null);
    view2131690225 = null;
    view2131690184.setOnClickListener(null);
    view2131690184 = null;
    view2131690228.setOnClickListener(null);
    view2131690228 = null;

    // Cleared last so the guard above makes any further unbind call throw.
    this.target = null;
  }
}
