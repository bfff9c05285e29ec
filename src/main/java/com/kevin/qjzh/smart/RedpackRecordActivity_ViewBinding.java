/*
 * Binds RedpackRecordActivity's subtitle, total and list views, and sends subtitle clicks through
 * a debouncing listener to onViewClicked. Views are looked up after the base binding, and a
 * missing id makes the required lookup throw. unbind clears the views and detaches the listener
 * after the base unbind.
 */
package com.kevin.qjzh.smart;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class RedpackRecordActivity_ViewBinding<T extends RedpackRecordActivity> extends BaseToolBarAppCompatActivity_ViewBinding<T> {
  private View subTitleTxtView;

  public RedpackRecordActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    view = finder.findRequiredView(source, R.id.subTitleTxt, "field 'subTitleTxt' and method 'onViewClicked'");
    target.subTitleTxt = finder.castView(view, R.id.subTitleTxt, "field 'subTitleTxt'", TextView.class);
    subTitleTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.totalMoneyTxt = finder.findRequiredViewAsType(source, R.id.totalMoneyTxt, "field 'totalMoneyTxt'", TextView.class);
    target.redpackRecordListView = finder.findRequiredViewAsType(source, R.id.redpackRecordListView, "field 'redpackRecordListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = (T) this.target;

    super.unbind();

    target.subTitleTxt = null;
    target.totalMoneyTxt = null;
    target.redpackRecordListView = null;

    // Detaching the listener stops the view from calling onViewClicked after unbinding.
    subTitleTxtView.setOnClickListener(null);
    subTitleTxtView = null;
  }
}
