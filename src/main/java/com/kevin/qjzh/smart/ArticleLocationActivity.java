/*
 * Shows a map page in a WebView and links it to the article's coordinates and the user's stored
 * position. onCreate loads the page from the "mapUrl" extra and cuts the article coordinates out
 * of its "=coord:...;title" segment into location. It also keeps the parsed URL in mapUri. The
 * WebViewClient uses location, with the stored latitude and longitude, to add a start and
 * destination to driving-route URLs. The WebChromeClient grants geolocation only to origins that
 * isMapOrigin accepts. The back key steps through WebView history before leaving the page.
 */
package com.kevin.qjzh.smart;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvovan.utils.SPUtils;

public class ArticleLocationActivity extends BaseToolBarAppCompatActivity {

    private static final String TAG = "ArticleLocationActivity";

    @BindView(R.id.mapWebview)
     WebView mapWebview;
    private String latitude;
    private String longitude;
    private String[] location;
    private Uri mapUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and views are bound before super.onCreate, so mapWebview and the
        // inherited toolbar title exist before setTitle and the WebView setup below.
        setContentView(R.layout.activity_article_location);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("mapTitle");
        setTitle(title);
        // The stored position is read as strings, and "" means no position. An empty latitude
        // turns off the route rewriting in shouldOverrideUrlLoading.
        latitude = (String) SPUtils.get(this, "latitude", "");
        longitude = (String) SPUtils.get(this, "longitude", "");

        mapWebview.getSettings().setJavaScriptEnabled(true); // 设置支持javascript脚本
        mapWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); //允许js自动打开窗口
        mapWebview.getSettings().setDatabaseEnabled(true); //开启js本地缓存数据库功能
        mapWebview.getSettings().setDomStorageEnabled(true); //开启js DOM本地缓存功能，能让html dom对象拥有缓存

        mapWebview.getSettings().setGeolocationEnabled(true); // 设置可以支持定位
        mapWebview.getSettings().setAllowFileAccess(true); // 设置可以访问文件
        mapWebview.getSettings().setBuiltInZoomControls(true); // 设置支持缩放
        mapWebview.getSettings().setDatabaseEnabled(true);
        // The geolocation database lives in the app-private "database" directory.
        String cacheDirPath = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        mapWebview.getSettings().setGeolocationDatabasePath(cacheDirPath); // 设置定位的数据库路径

        mapWebview.getSettings().setBlockNetworkImage(false); // 不阻止加载网络图片

        mapWebview.getSettings().setLoadsImagesAutomatically(true);
        mapWebview.getSettings().setPluginState(WebSettings.PluginState.ON);
        mapWebview.requestFocus(View.FOCUS_DOWN);
        mapWebview.getSettings().setUserAgentString(
                "User-Agent");
        mapWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "shouldOverrideUrlLoading: " + url);
                String qqMapUrl = "qqmap";
                // Any URL starting with "qqmap" is cancelled by returning true, and nothing else
                // is done with it.
                if (url.startsWith(qqMapUrl)) {
                    return true;
                } else {
                    // 驾车路线未带起点时，补上当前位置作为起点、文章位置作为终点
                    if ((url.startsWith("https://map.qq.com/nav/drive#routes")) && !url.contains("&start=") && !TextUtils.isEmpty(latitude)) {
                        // Appends the current stored position as the start and the article
                        // coordinates as the destination, both as latitude,longitude. The
                        // "&start=" check above keeps the reloaded URL from being rewritten again,
                        // and the original navigation is cancelled in favour of the reload.
                        url = url + "&start=" + latitude + "," + longitude + "&dest=" + location[0] + "," + location[1] + "&sword=我的位置";
                        // For example, latitude "30.1", longitude "120.2" and location
                        // {"30.5","120.7"} add "&start=30.1,120.2&dest=30.5,120.7&sword=我的位置" to
                        // the URL.
                        view.loadUrl(url);
                        return true;
                    }
                    // Returning false lets the WebView load every other URL itself.
                    return false;
                }
            }
        });

        mapWebview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onGeolocationPermissionsHidePrompt() {
                super.onGeolocationPermissionsHidePrompt();
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                Log.i(TAG, "onGeolocationPermissionsShowPrompt: " + origin);
                // Permission is granted only when isMapOrigin accepts the origin. Passing false
                // for retain means the decision is not remembered, so each later request asks
                // again.
                callback.invoke(origin, isMapOrigin(origin), false);

                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        String url = getIntent().getStringExtra("mapUrl");
        Log.i(TAG, "onCreate: url = " + url);
        // mapUri is kept so isMapOrigin can compare request origins with the loaded page.
        mapUri = url == null ? null : Uri.parse(url);
        mapWebview.loadUrl(url);
        // The 7 skips the length of "=coord:". For "...=coord:39.9,116.4;title=..." coord is
        // "39.9,116.4", and location[0] and location[1] later become the route destination in that
        // order.
        String coord = url.substring(url.indexOf("=coord:") + 7, url.indexOf(";title"));
       System.out.println(coord);
        location = coord.split(",");
        System.out.println(location.length + "," + location[0] + "," + location[1]);


        mapWebview.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean result = false;
                // Only ACTION_DOWN is handled, so one press goes back one page. With no history,
                // false is returned and the activity's normal back handling runs.
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (mapWebview.canGoBack()) {
                        mapWebview.goBack();
                        result = true;
                    }
                }
                return result;
            }

        });
        testGeolocationOK(); //判断当前的定位模式
    }

    /**
     * 判断请求定位的来源是否为地图页面
     */
    private boolean isMapOrigin(String origin) {
        // A null origin, or one without a host or scheme, is always refused.
        if (origin == null) {
            return false;
        }
        Uri uri = Uri.parse(origin);
        String host = uri.getHost();
        String scheme = uri.getScheme();
        if (host == null || scheme == null) {
            return false;
        }
        // Host and scheme must both match the loaded map URL, ignoring case.
        if (mapUri != null && host.equalsIgnoreCase(mapUri.getHost())
                && scheme.equalsIgnoreCase(mapUri.getScheme())) {
            return true;
        }
        return "https".equalsIgnoreCase(scheme) && "map.qq.com".equalsIgnoreCase(host);
    }

    /**
     * 判断当前的定位模式
     */
    private void testGeolocationOK() {
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsProviderOK = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkProviderOK = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Both the GPS and network providers must be on. The result is only logged and changes
        // nothing.
        boolean geoLocationOK = gpsProviderOK && networkProviderOK;
        Log.i(TAG, "gpsProviderOK = " + gpsProviderOK + "; networkProviderOK = " + networkProviderOK + "; geoLocationOK=" +
                geoLocationOK);
    }

}
