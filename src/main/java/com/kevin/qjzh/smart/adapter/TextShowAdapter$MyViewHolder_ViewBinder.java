/*
 * Gives ButterKnife a factory for the text item's holder: bind creates a ViewBinding that fills
 * the holder's view fields from the given source.
 */
package com.kevin.qjzh.smart.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TextShowAdapter$MyViewHolder_ViewBinder implements ViewBinder<TextShowAdapter.MyViewHolder> {
    @Override
    public Unbinder bind(Finder finder, TextShowAdapter.MyViewHolder target, Object source) {
        return new TextShowAdapter$MyViewHolder_ViewBinding<>(target, finder, source);
    }
}
