/*
 * Stand-in for the pull-refresh WebView library's PtrClassicFrameLayout: PtrFrameLayout with a plain text header
 * that tells the pull and refresh state.
 */
package com.zq.pullrefreshwebview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    private final TextView headerText;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerText = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        headerText.setPadding(padding, padding, padding, padding);
        headerText.setGravity(Gravity.CENTER);
        setHeaderView(headerText);
        headerText.setText("下拉刷新");
    }

    @Override
    protected void onUIChange(int state, boolean overRefreshLine) {
        switch (state) {
            case STATE_REFRESHING:
                headerText.setText("正在刷新...");
                break;
            case STATE_COMPLETE:
                headerText.setText("刷新完成");
                break;
            default:
                headerText.setText(overRefreshLine ? "松开刷新" : "下拉刷新");
                break;
        }
    }
}
