/*
 * Gives ButterKnife a factory for the comment row's holder: bind creates a ViewBinding that fills
 * the holder's four view fields.
 */
package com.kevin.qjzh.smart.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoCommentAdapter$ViewHolder_ViewBinder implements ViewBinder<VideoCommentAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, VideoCommentAdapter.ViewHolder target, Object source) {
        return new VideoCommentAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
