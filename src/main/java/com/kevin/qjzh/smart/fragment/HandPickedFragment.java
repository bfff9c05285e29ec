/*
 * Web-page fragment whose start URL and current URL both point to the guide index page on the
 * service host.
 */
package com.kevin.qjzh.smart.fragment;

import com.evvovan.net.frame.RetrofitService;

public class HandPickedFragment extends WebViewFragment {

    public HandPickedFragment() {
        super();
        webviewUrl = RetrofitService.HOST_URL + "portal/guide/index?isApp=Y";
        initUrl = RetrofitService.HOST_URL + "portal/guide/index?isApp=Y";
    }

}
