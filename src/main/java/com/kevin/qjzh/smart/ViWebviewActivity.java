/*
 * Shows the page given by the cast_url intent extra in a WebView with JavaScript, DOM storage and
 * database storage turned on. Every link the page follows opens inside the same view.
 */
package com.kevin.qjzh.smart;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ViWebviewActivity extends AppCompatActivity {

    private static final String TAG = "ArticleLocationActivity";
    @BindView(R.id.viWebview)
    WebView viWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vi_webview);
        String castUrl = getIntent().getStringExtra("cast_url");
        ButterKnife.bind(this);

        viWebview.getSettings().setJavaScriptEnabled(true);               // 设置webView支持JavaScript
        viWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // 使用JavaScript可以打开Window
        viWebview.getSettings().setDatabaseEnabled(true);                 // 启用数据库
        viWebview.getSettings().setDomStorageEnabled(true);               // 启用DomStorage持久化缓存
        viWebview.getSettings().setAllowFileAccess(true);                 // 允许文件访问
        // File URLs may not read other file URLs or any other origin, even though plain file
        // access is allowed above.
        viWebview.getSettings().setAllowFileAccessFromFileURLs(false);
        viWebview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        viWebview.setWebViewClient(new WebViewClient() {
            //页面内的链接在当前WebView中打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "shouldOverrideUrlLoading: " + url);
                // Loading the URL here and returning true keeps navigation in this WebView instead
                // of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        viWebview.loadUrl(castUrl);
    }
}
