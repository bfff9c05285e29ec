package com.kevin.qjzh.smart;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import com.kevin.qjzh.smart.adapter.GridItem;

/**
 * Shows one page in a WebView. The GridItem extra "value" gives the title (name) and the page to
 * load (address).
 */
public class AboutWebViewActivity extends SuperActivity {

    private WebView webView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            tintManager.setTintColor(getResources().getColor(R.color.colorPrimary));
        }
        setContentView(R.layout.activity_about_web_view);
        setTitleBar();
        navigateView.setNavigateBtnOnclick(this, null);
        webView = (WebView) findViewById(R.id.aboutWebView);

        GridItem item = (GridItem) getIntent().getSerializableExtra("value");
        setTitle(item.name);
        webView.loadUrl(item.address);
    }
}
