/*
 * Stand-in for the pull-refresh WebView library's PtrFrameLayout: a plain FrameLayout around its content (declared
 * in layout XML). autoRefresh calls the PtrHandler's onRefreshBegin; refreshComplete ends the refresh. There is no
 * drag and no header; the pull settings are accepted and ignored.
 */
package com.zq.pullrefreshwebview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PtrFrameLayout extends FrameLayout {

    private PtrHandler ptrHandler;
    private boolean refreshing;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    public void setResistance(float resistance) {
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
    }

    public void setDurationToClose(int duration) {
    }

    public void setDurationToCloseHeader(int duration) {
    }

    public void setPullToRefresh(boolean pullToRefresh) {
    }

    public void setKeepHeaderWhenRefresh(boolean keepOrNot) {
    }

    public void autoRefresh() {
        if (refreshing || ptrHandler == null) {
            return;
        }
        refreshing = true;
        ptrHandler.onRefreshBegin(this);
    }

    public void refreshComplete() {
        refreshing = false;
    }
}
