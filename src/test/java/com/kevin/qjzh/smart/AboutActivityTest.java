/*
 * Checks the about screen on Robolectric: its version text, the rows that start the protocol and
 * privacy pages, the site and lead-page rows, the rows that copy QQ and WeChat text, and the code
 * dialog behind six taps on the logo. Each screen is built with setup, and each click is followed
 * by reading the next started intent or idling the main looper for posted work. The debug choice
 * lives in SPUtils under isDebug, so it carries over from one new screen to the next within a
 * test.
 */
package com.kevin.qjzh.smart;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evvovan.utils.SPUtils;
import com.kevin.qjzh.smart.adapter.GridItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutActivityTest extends AppTest {

    /**
     * Reads a TextView's text as a String for comparing with the expected labels.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutShowsTheVersionAndOpensItsPages() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("1.0", text(about, R.id.versionTxt));

        // Parallel arrays: row i opens the page titled titles[i], which loads the asset pages[i].
        int[] rows = {R.id.userPortocolTxt, R.id.privacyTxt};
        String[] titles = {"用户协议", "隐私政策"};
        String[] pages = {"userProtocol.html", "privacyPolicy.html"};
        for (int i = 0; i < 2; i++) {
            about.findViewById(rows[i]).performClick();
            Intent started = shadowOf(about).getNextStartedActivity();
            // The started intent carries a serializable GridItem under value, and its name becomes
            // the web page's title.
            GridItem item = (GridItem) started.getSerializableExtra("value");
            assertEquals(titles[i], item.name);
            AboutWebViewActivity web = Robolectric.buildActivity(AboutWebViewActivity.class, started).setup().get();
            assertEquals(titles[i], text(web, R.id.navigateTitle));
            WebView webView = web.findViewById(R.id.aboutWebView);
            assertEquals("file:///android_asset/" + pages[i], shadowOf(webView).getLastLoadedUrl());
            // Opening the asset throws if the file is not packaged, so this also checks that the
            // page exists.
            about.getAssets().open(pages[i]).close();
        }

        about.findViewById(R.id.aboutUSLayout).performClick();
        Intent site = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        // The about-us row opens the site with ACTION_VIEW, using the intent's data as the URL.
        assertEquals("http://www.company.example", site.getDataString());

        about.findViewById(R.id.aboutFunctionLayout).performClick();
        Intent lead = shadowOf(about).getNextStartedActivity();
        LeadAtivity leadScreen = Robolectric.buildActivity(LeadAtivity.class, lead).setup().get();
        ViewPager pages3 = leadScreen.findViewById(R.id.viewpager);
        ViewGroup dots = leadScreen.findViewById(R.id.point_layout);
        assertEquals(3, pages3.getAdapter().getCount());
        // The dot of the current page is disabled; with page 0 shown, dot 0 is off.
        assertFalse(dots.getChildAt(0).isEnabled());
        pages3.setCurrentItem(2);
        // Idles the main looper so that work posted by the page change has run before the dots are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dots.getChildAt(2).isEnabled());
        assertTrue(dots.getChildAt(0).isEnabled() && dots.getChildAt(1).isEnabled());
    }

    @Test
    public void qqAndWeChatRowsCopyTheirText() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        int[] rows = {R.id.aboutQQLayout, R.id.aboutWXLayout};
        int[] texts = {R.id.abutQQgroudTxt, R.id.aboutWXTxt};
        for (int i = 0; i < 2; i++) {
            // Cleared each round so that the toast checked below comes from this tap.
            ShadowToast.reset();
            about.findViewById(rows[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(text(about, texts[i]), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * The sixth quick tap on the logo opens the code dialog; only the code flips the stored server choice.
     */
    @Test
    public void hiddenSwitchTogglesTheTestServerOnlyWithItsCode() {
        // A wrong code changes nothing: isDebug stays false and no toast is shown.
        assertFalse(enterCode("123456"));
        assertNull(ShadowToast.getTextOfLatestToast());

        assertTrue(enterCode("YOUR_DEBUG_PASSCODE"));
        assertEquals("切换为测试环境", ShadowToast.getTextOfLatestToast());

        // Entering the same code again flips the stored choice back to false.
        assertFalse(enterCode("YOUR_DEBUG_PASSCODE"));
        assertEquals("切换为生产环境", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps the logo of a new about screen six times, enters the code and returns the stored isDebug.
     */
    private static boolean enterCode(String code) {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        for (int tap = 1; tap <= 6; tap++) {
            // Taps one to five open no dialog; a new one appears only after the sixth.
            assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
            about.findViewById(R.id.env).performClick();
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(before, dialog);
        ((EditText) shadowOf(dialog).getView()).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the stored isDebug, which defaults to false when unset.
        return (Boolean) SPUtils.get(about, "isDebug", false);
    }
}
