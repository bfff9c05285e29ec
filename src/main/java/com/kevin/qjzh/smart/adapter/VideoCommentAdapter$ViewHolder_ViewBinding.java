/*
 * Looks up the comment row's portrait, name, time and content views by id and stores them in the
 * holder, and unbind sets them back to null. The binding keeps its holder until unbind, which can
 * succeed only once.
 */
package com.kevin.qjzh.smart.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.kevin.qjzh.smart.R;

public class VideoCommentAdapter$ViewHolder_ViewBinding<T extends VideoCommentAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public VideoCommentAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // If a view cannot be found or cast, the quoted field name is the one the finder reports.
        target.headPortraitImg = finder.findRequiredViewAsType(source, R.id.headPortraitImg, "field 'headPortraitImg'", ImageView.class);
        target.displayNameText = finder.findRequiredViewAsType(source, R.id.displayNameText, "field 'displayNameText'", TextView.class);
        target.timeCreatedText = finder.findRequiredViewAsType(source, R.id.timeCreatedText, "field 'timeCreatedText'", TextView.class);
        target.contentText = finder.findRequiredViewAsType(source, R.id.contentText, "field 'contentText'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null after the first unbind, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headPortraitImg = null;
        target.displayNameText = null;
        target.timeCreatedText = null;
        target.contentText = null;

        this.target = null;
    }
}
