/*
 * Looks up each view of the text item by resource id and stores it in the matching field of the
 * holder, and unbind sets those fields back to null. The binding keeps its holder until unbind
 * runs, and unbind can succeed only once.
 */
package com.kevin.qjzh.smart.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.kevin.qjzh.smart.R;
import com.evvovan.recycleview.CommonRecyclerView;

public class TextShowAdapter$MyViewHolder_ViewBinding<T extends TextShowAdapter.MyViewHolder> implements Unbinder {
    protected T target;

    public TextShowAdapter$MyViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // The quoted field name is what the finder reports if a required view cannot be found
        // under its id or cast to the given class.
        target.commonRecyclerView = finder.findRequiredViewAsType(source, R.id.commonRecyclerView, "field 'commonRecyclerView'", CommonRecyclerView.class);
        target.storeNameTxt = finder.findRequiredViewAsType(source, R.id.storeNameTxt, "field 'storeNameTxt'", TextView.class);
        target.timeCreatedTxt = finder.findRequiredViewAsType(source, R.id.timeCreatedTxt, "field 'timeCreatedTxt'", TextView.class);
        target.contentTxt = finder.findRequiredViewAsType(source, R.id.contentTxt, "field 'contentTxt'", TextView.class);
        target.likeImg = finder.findRequiredViewAsType(source, R.id.likeImg, "field 'likeImg'", ImageView.class);
        target.likeTxt = finder.findRequiredViewAsType(source, R.id.likeTxt, "field 'likeTxt'", TextView.class);
        target.coverImg = finder.findRequiredViewAsType(source, R.id.coverImg, "field 'coverImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound just
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.commonRecyclerView = null;
        target.storeNameTxt = null;
        target.timeCreatedTxt = null;
        target.contentTxt = null;
        target.likeImg = null;
        target.likeTxt = null;
        target.coverImg = null;

        // Clearing the reference is what makes the check above fail on any later call.
        this.target = null;
    }
}
