/*
 * Stand-in for the tyk pull-to-refresh library's OnLoadListener: told when PtrDefRecyclerView starts loading more.
 */
package com.pulltorefresh.tyk.library.listener;

public interface OnLoadListener {
    void onLoadListener();
}
