/*
 * Connects StoreMessageFragment's layout to its fields for ButterKnife. The constructor finds each
 * required view in source and assigns it to the matching fragment field. It routes cover image and
 * order button clicks to onViewClicked and list row clicks to onItemClick. unbind nulls every
 * field, removes the three listeners through views it saved for that purpose, and throws if called
 * a second time.
 */
package com.kevin.qjzh.smart.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.kevin.qjzh.smart.R;

public class StoreMessageFragment_ViewBinding<T extends StoreMessageFragment> implements Unbinder {
  protected T target;

  /**
   * These are kept only so unbind can remove the listeners after the fragment's own fields have
   * been set to null.
   */
  private View coverImgView;
  private View orderBtnView;
  private View listViewView;

  public StoreMessageFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws when the id is absent from the layout, and the message names the
    // field it was bound to.
    target.pullToRefreshScrollView = finder.findRequiredViewAsType(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
    View view;
    view = finder.findRequiredView(source, R.id.coverImg, "field 'coverImg' and method 'onViewClicked'");
    target.coverImg = finder.castView(view, R.id.coverImg, "field 'coverImg'", ImageView.class);
    coverImgView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on the order
    // button opens the dialer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orderBtn, "field 'orderBtn' and method 'onViewClicked'");
    target.orderBtn = finder.castView(view, R.id.orderBtn, "field 'orderBtn'", Button.class);
    orderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.openTimeText = finder.findRequiredViewAsType(source, R.id.openTimeText, "field 'openTimeText'", TextView.class);
    target.openTimeLayout = finder.findRequiredViewAsType(source, R.id.openTimeLayout, "field 'openTimeLayout'", LinearLayout.class);
    target.traficText = finder.findRequiredViewAsType(source, R.id.traficText, "field 'traficText'", TextView.class);
    target.traficLayout = finder.findRequiredViewAsType(source, R.id.traficLayout, "field 'traficLayout'", LinearLayout.class);
    target.anounceText = finder.findRequiredViewAsType(source, R.id.anounceText, "field 'anounceText'", TextView.class);
    target.announceMentLayout = finder.findRequiredViewAsType(source, R.id.announceMentLayout, "field 'announceMentLayout'", LinearLayout.class);
    target.storeName = finder.findRequiredViewAsType(source, R.id.storeName, "field 'storeName'", TextView.class);
    target.contactNumber = finder.findRequiredViewAsType(source, R.id.contactNumber, "field 'contactNumber'", TextView.class);
    view = finder.findRequiredView(source, R.id.listView, "field 'listView' and method 'onItemClick'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'", ListView.class);
    listViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullToRefreshScrollView = null;
    target.coverImg = null;
    target.orderBtn = null;
    target.openTimeText = null;
    target.openTimeLayout = null;
    target.traficText = null;
    target.traficLayout = null;
    target.anounceText = null;
    target.announceMentLayout = null;
    target.storeName = null;
    target.contactNumber = null;
    target.listView = null;

    // The listeners are removed through the saved views, because the fragment's fields for them
    // are already null.
    coverImgView.setOnClickListener(null);
    coverImgView = null;
    orderBtnView.setOnClickListener(null);
    orderBtnView = null;
    ((AdapterView<?>) listViewView).setOnItemClickListener(null);
    listViewView = null;

    this.target = null;
  }
}
