/*
 * Inflates a layout of five buttons and sets itself as each button's click listener. It passes the
 * clicked view's id to the public delegate, or logs the click when no delegate is set.
 */
package com.kevin.qjzh.smart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.kevin.qjzh.smart.R;
import com.pelrovio.frame.app.KLog;

public class WifiTestView extends LinearLayout implements View.OnClickListener {

    private Button openWifiBtn;
    private Button connectRightNowBtn;
    private Button connectedBtn;
    private Button notFoundBtn;
    private Button closedBtn;
    private Context context;

    public WifiTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WifiTestView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.wifi_test_btn, this);
        openWifiBtn = (Button) this.findViewById(R.id.openWifiBtn);
        connectRightNowBtn = (Button) this.findViewById(R.id.rightNowConnectBtn);
        connectedBtn = (Button) this.findViewById(R.id.connectedBtn);
        notFoundBtn = (Button) this.findViewById(R.id.notFoundBtn);
        closedBtn = (Button) this.findViewById(R.id.closedBtn);

        openWifiBtn.setOnClickListener(this);
        connectedBtn.setOnClickListener(this);
        connectRightNowBtn.setOnClickListener(this);
        notFoundBtn.setOnClickListener(this);
        closedBtn.setOnClickListener(this);

    }

    public interface WifiTestViewListener {
        public void onWifiTestViewListener(int wifiviewId);
    }

    /**
     * Receives ids such as R.id.openWifiBtn, so the owner tells the buttons apart by comparing
     * against the same resource ids.
     */
    public WifiTestViewListener delegate = null;

    @Override
    public void onClick(View v) {
        if (delegate != null) {
            delegate.onWifiTestViewListener(v.getId());
        } else {
            // Without a delegate, logging is a tap's only effect.
            KLog.d("dbg", "wifitestView delegate is null");
        }

    }

}
