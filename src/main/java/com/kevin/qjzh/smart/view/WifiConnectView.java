/*
 * Inflates the connected-Wi-Fi panel and forwards taps on its two check rows to the public
 * delegate. startAnimation and stopAnimation run and end an endless spin of the circle image.
 * setMoveDelateY stores a target value and, 10 ms later through a Handler, sets the root layout's
 * top margin to that value minus stateCircleBgImg's top.
 */
package com.kevin.qjzh.smart.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kevin.qjzh.smart.R;
import com.pelrovio.frame.app.KLog;

// Wifi连接成功View page
public class WifiConnectView extends LinearLayout implements View.OnClickListener {

    private TextView checkSafeTxt;
    private TextView checkNetSpeedTxt;
    private ImageView checkSafeImg;
    private ImageView checkNetSpeedImg;
    private LinearLayout checkSafeLayout;
    private LinearLayout checkNetSpeedLayout;
    private ImageView stateCircleBgImg;
    private ImageView stateSingleBgImg;
    private ImageView circleBgImg;
    private RelativeLayout state_circleLayout;
    private Context context;
    /**
     * Created in initView, so it posts to the Looper of the thread that constructed the view.
     */
    private Handler handler = null;

    private LinearLayout rootLayout;

    private int moveDelateY = 0;// 移动的差值

    public WifiConnectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WifiConnectView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {

        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.wifi_connected_view, this);
        checkSafeTxt = (TextView) this.findViewById(R.id.wifi_connected_checkSaveTxt);
        checkNetSpeedTxt = (TextView) this.findViewById(R.id.wifi_connected_checkNetSpeedTxt);
        checkSafeImg = (ImageView) this.findViewById(R.id.wifi_connected_checkSaveImg);
        checkNetSpeedImg = (ImageView) this.findViewById(R.id.wifi_connected_checkNetSpeedImg);
        checkSafeLayout = (LinearLayout) this.findViewById(R.id.wifi_connected_checkSafeLayout);
        checkNetSpeedLayout = (LinearLayout) this.findViewById(R.id.wifi_connected_checkNetSpeedLayout);
        state_circleLayout = (RelativeLayout) this.findViewById(R.id.wifi_connected_state_circleLayout);
        circleBgImg = (ImageView) this.findViewById(R.id.wifi_connected_circle_bgImg);
        stateCircleBgImg = (ImageView) this.findViewById(R.id.wifi_connected_state_circle_bgImg);
        stateSingleBgImg = (ImageView) this.findViewById(R.id.wifi_connected_state_single_bgImg);

        checkSafeLayout.setOnClickListener(this);
        checkNetSpeedLayout.setOnClickListener(this);

        rootLayout = (LinearLayout) this.findViewById(R.id.wifi_connected_state_rootLayout);
        handler = new Handler();

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * The margin is worked out when the runnable runs, from the latest stored value. E.g. 300 with
     * stateCircleBgImg at top 120 gives a top margin of 180.
     */
    public void setMoveDelateY(int delateY) {
        this.moveDelateY = delateY;
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                KLog.d("dbg", "wifionfinishinflate :stateCircleBgImg  top   :  " + stateCircleBgImg.getTop());
                KLog.d("dbg", "wifionfinishinflate :circleBgImg  top   :  " + circleBgImg.getTop());
                KLog.d("dbg", "wifionfinishinflate :moveDelateY    :  " + moveDelateY);
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
                // Only the top margin changes; left, right and bottom keep their current values.
                param.setMargins(param.leftMargin, moveDelateY - stateCircleBgImg.getTop(), param.rightMargin, param.bottomMargin);
                rootLayout.setLayoutParams(param);
            }
        }, 10);
    }

    public int getMoveDelateY() {
        return this.moveDelateY;
    }

    public void startAnimation() {
        // Clears any running spin first, so each call starts again from 0 degrees.
        stopAnimation();

        // One full turn around the image's center every 5 s, at constant speed, repeating until
        // stopAnimation.
        RotateAnimation animation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(5000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        circleBgImg.startAnimation(animation);
    }

    public void stopAnimation() {
        circleBgImg.clearAnimation();
    }

    public interface OnWifiConnectedViewClickListener {
        public void onWifiConnectedViewCheckSafeClick();

        public void onWifiConnectedViewCheckNetSpeedClick();
    }

    /**
     * While null, taps on the check rows do nothing.
     */
    public OnWifiConnectedViewClickListener delegate = null;

    @Override
    public void onClick(View v) {
        if (delegate != null) {
            // Rows are matched by identity; only these two views have this listener.
            if (v == checkSafeLayout) {
                delegate.onWifiConnectedViewCheckSafeClick();
            } else if (v == checkNetSpeedLayout) {
                delegate.onWifiConnectedViewCheckNetSpeedClick();
            }
        }
    }

}
