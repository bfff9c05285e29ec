/*
 * Checks that the web screen loads the URL passed as "cast_url" with JavaScript on, and that its
 * WebViewClient loads a followed link in the same WebView.
 */
package com.kevin.qjzh.smart;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ViWebviewActivityTest extends AppTest {

    @Test
    public void showsTheCastPageAndFollowsLinksInPlace() {
        String page = server.baseUrl() + "portal/cast/live/cast_id/101";
        ViWebviewActivity activity = Robolectric.buildActivity(ViWebviewActivity.class, new Intent().putExtra("cast_url", page)).setup().get();
        WebView web = activity.findViewById(R.id.viWebview);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        String link = server.baseUrl() + "portal/guide/view?id=201";
        // True means the client took the link over; the last-loaded URL then shows that it loaded
        // the link in this WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
    }
}
