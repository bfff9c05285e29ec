/*
 * Stand-in for the tyk pull-to-refresh library's OnRefreshListener: told when PtrDefRecyclerView starts a refresh.
 */
package com.pulltorefresh.tyk.library.listener;

public interface OnRefreshListener {
    void onRefreshListener();
}
