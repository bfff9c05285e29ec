/*
 * Binds ArticleActivity's views and click handlers for ButterKnife, on top of the bindings made by
 * BaseToolBarAppCompatActivity_ViewBinding. The constructor looks up each required view in source,
 * casts it where a typed field is wanted and stores it on the target. It attaches listeners that
 * forward clicks to target.onViewClicked and editor actions to target.EditTextAction. Views that
 * carry listeners are also kept in this object's own fields, so unbind can clear the target's
 * fields and then detach every listener.
 */
package com.kevin.qjzh.smart;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.kevin.qjzh.smart.view.CustomScrollView;
import com.kevin.qjzh.smart.view.CustomViewPager;
import com.kevin.qjzh.smart.view.RedPacketTest;

public class ArticleActivity_ViewBinding<T extends ArticleActivity> extends BaseToolBarAppCompatActivity_ViewBinding<T> {
  /**
   * References to the views that received listeners. Several of them, such as shareImg, homeImg
   * and the other click-only views, are never stored on the target, so unbind relies on these
   * fields to remove the listeners.
   */
  private View writeEditText;

  private View locationLayout;

  private View closeRedpackMessageImg;

  private View robLayout;

  private View shareImg;

  private View homeImg;

  private View buttomGoodImg;

  private View consultImg;

  private View buttomCommentImg;

  private View goodLayout;

  /**
   * Each lookup passes a description that ButterKnife puts in the error it raises when the id is
   * absent from source, so one missing view stops the whole binding.
   */
  public ArticleActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.articleWebview = finder.findRequiredViewAsType(source, R.id.articleWebview, "field 'articleWebview'", WebView.class);
    target.showLayout = finder.findRequiredViewAsType(source, R.id.showLayout, "field 'showLayout'", LinearLayout.class);
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.locateText = finder.findRequiredViewAsType(source, R.id.locateText, "field 'locateText'", TextView.class);
    target.customScrollView = finder.findRequiredViewAsType(source, R.id.customScrollView, "field 'customScrollView'", CustomScrollView.class);
    // The write box is fetched once as a plain View and then cast because it needs a field and two
    // listeners: clicks go through a DebouncingOnClickListener, editor actions straight to
    // EditTextAction.
    View view = finder.findRequiredView(source, R.id.writeEditText, "field 'writeEditText', method 'onViewClicked', and method 'EditTextAction'");
    target.writeEditText = finder.castView(view, R.id.writeEditText, "field 'writeEditText'", EditText.class);
    writeEditText = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks on any debounced view until the
    // current one has been handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The boolean from EditTextAction goes back to the framework; true marks the editor action
        // as handled.
        return target.EditTextAction(p0, p1, p2);
      }
    });
    target.toTopImg = finder.findRequiredViewAsType(source, R.id.toTopImg, "field 'toTopImg'", ImageView.class);
    view = finder.findRequiredView(source, R.id.locationLayout, "field 'locationLayout' and method 'onViewClicked'");
    target.locationLayout = finder.castView(view, R.id.locationLayout, "field 'locationLayout'", ConstraintLayout.class);
    locationLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewCountFake = finder.findRequiredViewAsType(source, R.id.viewCountFake, "field 'viewCountFake'", TextView.class);
    target.likeFake = finder.findRequiredViewAsType(source, R.id.likeFake, "field 'likeFake'", TextView.class);
    target.redpackMessageText = finder.findRequiredViewAsType(source, R.id.redpackMessageText, "field 'redpackMessageText'", TextView.class);
    view = finder.findRequiredView(source, R.id.closeRedpackMessageImg, "field 'closeRedpackMessageImg' and method 'onViewClicked'");
    target.closeRedpackMessageImg = finder.castView(view, R.id.closeRedpackMessageImg, "field 'closeRedpackMessageImg'", ImageView.class);
    closeRedpackMessageImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleUpWebText = finder.findRequiredViewAsType(source, R.id.titleUpWebText, "field 'titleUpWebText'", TextView.class);
    target.redpackImg = finder.findRequiredViewAsType(source, R.id.redpackImg, "field 'redpackImg'", ImageView.class);
    target.redpackTimeText = finder.findRequiredViewAsType(source, R.id.redpackTimeText, "field 'redpackTimeText'", TextView.class);
    target.timeCreatedText = finder.findRequiredViewAsType(source, R.id.timeCreatedText, "field 'timeCreatedText'", TextView.class);
    view = finder.findRequiredView(source, R.id.robLayout, "field 'robLayout' and method 'onViewClicked'");
    target.robLayout = finder.castView(view, R.id.robLayout, "field 'robLayout'", ConstraintLayout.class);
    robLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.repackMessageLayout = finder.findRequiredViewAsType(source, R.id.repackMessageLayout, "field 'repackMessageLayout'", ConstraintLayout.class);
    target.redpacketRainView = finder.findRequiredViewAsType(source, R.id.redpacketRainView, "field 'redpacketRainView'", RedPacketTest.class);
    // mainLayout is kept as a plain View, so it needs no cast.
    target.mainLayout = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    // These views only trigger onViewClicked and have no field on the target, so the reference
    // kept in this binding is the only one later used to detach the listener.
    view = finder.findRequiredView(source, R.id.shareImg, "method 'onViewClicked'");
    shareImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.homeImg, "method 'onViewClicked'");
    homeImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buttomGoodImg, "method 'onViewClicked'");
    buttomGoodImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.consultImg, "method 'onViewClicked'");
    consultImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buttomCommentImg, "method 'onViewClicked'");
    buttomCommentImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goodLayout, "method 'onViewClicked'");
    goodLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied before super.unbind so the target's fields can still be cleared below, whatever the
    // base binding does with this.target.
    T target = this.target;

    super.unbind();

    // Nulling these fields drops the activity's references to the view tree.
    target.articleWebview = null;
    target.showLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.locateText = null;
    target.customScrollView = null;
    target.writeEditText = null;
    target.toTopImg = null;
    target.locationLayout = null;
    target.viewCountFake = null;
    target.likeFake = null;
    target.redpackMessageText = null;
    target.closeRedpackMessageImg = null;
    target.titleUpWebText = null;
    target.redpackImg = null;
    target.redpackTimeText = null;
    target.timeCreatedText = null;
    target.robLayout = null;
    target.repackMessageLayout = null;
    target.redpacketRainView = null;
    target.mainLayout = null;

    // Each listener is removed before its reference is dropped. Call unbind at most once per
    // binding, since a second call would find these view fields already null.
    writeEditText.setOnClickListener(null);
    ((TextView) writeEditText).setOnEditorActionListener(null);
    writeEditText = null;
    locationLayout.setOnClickListener(null);
    locationLayout = null;
    closeRedpackMessageImg.setOnClickListener(null);
    closeRedpackMessageImg = null;
    robLayout.setOnClickListener(null);
    robLayout = null;
    shareImg.setOnClickListener(null);
    shareImg = null;
    homeImg.setOnClickListener(null);
    homeImg = null;
    buttomGoodImg.setOnClickListener(null);
    buttomGoodImg = null;
    consultImg.setOnClickListener(null);
    consultImg = null;
    buttomCommentImg.setOnClickListener(null);
    buttomCommentImg = null;
    goodLayout.setOnClickListener(null);
    goodLayout = null;
  }
}
