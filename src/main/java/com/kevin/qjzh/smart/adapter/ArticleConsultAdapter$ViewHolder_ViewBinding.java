/*
 * Binds the six view fields of ArticleConsultAdapter.ViewHolder to views in a row when constructed
 * and sets them back to null in unbind. After unbind the holder's fields can no longer be used.
 */
package com.kevin.qjzh.smart.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.kevin.qjzh.smart.R;

public class ArticleConsultAdapter$ViewHolder_ViewBinding<T extends ArticleConsultAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ArticleConsultAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the row lacks the id or holds a view of another type, so the bound
    // layout must define all six ids with these types; the quoted name appears in the error.
    target.answerText = finder.findRequiredViewAsType(source, R.id.answerText, "field 'answerText'", TextView.class);
    target.headPortraitImg = finder.findRequiredViewAsType(source, R.id.headPortraitImg, "field 'headPortraitImg'", ImageView.class);
    target.displayNameText = finder.findRequiredViewAsType(source, R.id.displayNameText, "field 'displayNameText'", TextView.class);
    target.timeCreatedText = finder.findRequiredViewAsType(source, R.id.timeCreatedText, "field 'timeCreatedText'", TextView.class);
    target.questionText = finder.findRequiredViewAsType(source, R.id.questionText, "field 'questionText'", TextView.class);
    target.answerLable = finder.findRequiredViewAsType(source, R.id.answerLable, "field 'answerLable'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target is set to null at the end, so a repeated call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.answerText = null;
    target.headPortraitImg = null;
    target.displayNameText = null;
    target.timeCreatedText = null;
    target.questionText = null;
    target.answerLable = null;

    this.target = null;
  }
}
