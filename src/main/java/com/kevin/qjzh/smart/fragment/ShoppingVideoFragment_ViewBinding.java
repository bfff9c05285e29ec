/*
 * Assigns ShoppingVideoFragment's ptrDefRecyclerView field from the inflated view and clears it
 * again on unbind.
 */
package com.kevin.qjzh.smart.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.kevin.qjzh.smart.R;
import com.pulltorefresh.tyk.library.PtrDefRecyclerView;

public class ShoppingVideoFragment_ViewBinding<T extends ShoppingVideoFragment> implements Unbinder {
    protected T target;

    public ShoppingVideoFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the layout has no ptrDefRecyclerView of
        // this type.
        target.ptrDefRecyclerView = finder.findRequiredViewAsType(source, R.id.ptrDefRecyclerView, "field 'ptrDefRecyclerView'", PtrDefRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ptrDefRecyclerView = null;

        this.target = null;
    }
}
