/*
 * Stand-in for the pull-refresh WebView library's PtrHandler: asked whether a pull may start, and told when a
 * refresh begins.
 */
package com.zq.pullrefreshwebview.widget;

import android.view.View;

public interface PtrHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
