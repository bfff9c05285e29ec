/*
 * Stand-in for the pull-refresh WebView library's PtrDefaultHandler: the usual answer to "may a pull start", namely
 * when the content is scrolled to its top.
 */
package com.zq.pullrefreshwebview.widget;

import android.view.View;

public final class PtrDefaultHandler {

    private PtrDefaultHandler() {
    }

    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }
}
