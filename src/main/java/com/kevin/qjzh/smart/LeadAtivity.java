package com.kevin.qjzh.smart;

import android.os.Bundle;

import com.pelrovio.frame.main.BaseActivity;

/**
 * 功能介绍: the guide pages, shown full screen by the PagerView of the layout.
 */
public class LeadAtivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }
}
