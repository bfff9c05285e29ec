/*
 * Points the inherited web view at the business casts guide page under RetrofitService.HOST_URL,
 * using the same URL for both fields.
 */
package com.kevin.qjzh.smart.fragment;

import com.evvovan.net.frame.RetrofitService;

/**
 * 服务列表界面
 */

public class LivingListFragment2 extends WebViewFragment {

    public LivingListFragment2() {
        webviewUrl = RetrofitService.HOST_URL+"portal/guide/casts/business/"+(1)+"?isApp=Y";
        initUrl = RetrofitService.HOST_URL+"portal/guide/casts/business/"+(1)+"?isApp=Y";
    }
}
