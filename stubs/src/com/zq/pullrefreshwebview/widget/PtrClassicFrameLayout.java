/*
 * Stand-in for the pull-refresh WebView library's PtrClassicFrameLayout: PtrFrameLayout as it is.
 */
package com.zq.pullrefreshwebview.widget;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
