/*
 * Inflates a fixed layout into this LinearLayout and lets a caller shift its root block
 * vertically. setMoveDelateY stores a target y and, after a short delay, sets the root layout's
 * top margin so the state circle image lands near that y.
 */
package com.kevin.qjzh.smart.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.kevin.qjzh.smart.R;
import com.pelrovio.frame.app.KLog;

public class NotFindWifiView extends LinearLayout {
    private ImageView circleBgImg;
    private ImageView stateCircleBgImg;
    private ImageView stateSingleBgImg;
    private LinearLayout rootLayout;
    private Handler handler = null;
    private RelativeLayout state_circleLayout;
    /**
     * Target y offset in pixels. The delayed runnable reads it when it runs, so a second call made
     * before then changes what the first one applies.
     */
    private int moveDelateY = 0;

    public NotFindWifiView(Context context) {
        super(context);
        initView();
    }

    public NotFindWifiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void initView() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.not_find_wifi_view, this);
        state_circleLayout = (RelativeLayout) view
                .findViewById(R.id.not_findwifi_state_circleLayout);
        circleBgImg = (ImageView) view
                .findViewById(R.id.not_findwifi_circle_bgImg);
        stateCircleBgImg = (ImageView) view
                .findViewById(R.id.not_findwifi_state_circle_bgImg);
        stateSingleBgImg = (ImageView) view
                .findViewById(R.id.not_findwifi_state_single_bgImg);
        // This view's params are cast to LinearLayout.LayoutParams later, so its parent in the
        // layout must be a LinearLayout.
        rootLayout = (LinearLayout) view.findViewById(R.id.wifi_connected_state_rootLayout);
        handler = new Handler();
    }

    public void setMoveDelateY(int delateY) {
        this.moveDelateY = delateY;
        // The 10 ms delay gives layout a chance to run first. Before layout, getTop returns 0 and
        // the margin would equal the raw offset.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                KLog.d("NotFindWifiView", "wifionfinishinflate :moveDelateY    :  " + moveDelateY);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
                // The top margin is the target minus the image's top within its parent; for
                // example, a delateY of 300 and a getTop of 120 give a 180 px margin.
                params.setMargins(params.leftMargin, moveDelateY - stateCircleBgImg.getTop(), params.rightMargin, params.bottomMargin);
                rootLayout.setLayoutParams(params);
            }
        }, 10);
    }
}
