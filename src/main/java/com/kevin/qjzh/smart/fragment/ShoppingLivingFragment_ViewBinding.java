/*
 * Assigns ShoppingLivingFragment's livingListView field from the inflated view and clears it again
 * on unbind.
 */
package com.kevin.qjzh.smart.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.kevin.qjzh.smart.R;
import com.pulltorefresh.tyk.library.PtrDefRecyclerView;

public class ShoppingLivingFragment_ViewBinding<T extends ShoppingLivingFragment> implements Unbinder {
    protected T target;

    public ShoppingLivingFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the layout has no livingListView of this
        // type.
        target.livingListView = finder.findRequiredViewAsType(source, R.id.livingListView, "field 'livingListView'", PtrDefRecyclerView.class);
    }

    @Override public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.livingListView = null;

        this.target = null;
    }
}
