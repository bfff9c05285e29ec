/*
 * Fills the four view fields of an ArticleCommentAdapter.ViewHolder from a row in its constructor
 * and sets them back to null in unbind. The returned Unbinder is the only handle for undoing that
 * binding.
 */
package com.kevin.qjzh.smart.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.kevin.qjzh.smart.R;

public class ArticleCommentAdapter$ViewHolder_ViewBinding<T extends ArticleCommentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ArticleCommentAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type; the quoted
    // field name goes into that error message.
    target.headPortraitImg = finder.findRequiredViewAsType(source, R.id.headPortraitImg, "field 'headPortraitImg'", ImageView.class);
    target.displayNameText = finder.findRequiredViewAsType(source, R.id.displayNameText, "field 'displayNameText'", TextView.class);
    target.timeCreatedText = finder.findRequiredViewAsType(source, R.id.timeCreatedText, "field 'timeCreatedText'", TextView.class);
    target.contentText = finder.findRequiredViewAsType(source, R.id.contentText, "field 'contentText'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call fails here because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headPortraitImg = null;
    target.displayNameText = null;
    target.timeCreatedText = null;
    target.contentText = null;

    this.target = null;
  }
}
