/*
 * Opens feedback from the tab's third row once a weak network has been found, and checks what
 * reaches the server. Sending with no type tag only toasts and sends nothing, as the unchanged
 * count of server.feedbacks() shows. Tags toggle on each click: clicking 2, 3, 4 then 3 again
 * leaves tags 2 and 4 chosen. The server receives the chosen tag texts and the typed text joined
 * by commas in content1, and the contact in content2.
 */
package com.kevin.qjzh.smart;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackActivityTest extends WifiTest {

    @Test
    public void feedbackFromTheTabNeedsATagAndSendsTheTagsTextAndContact() throws Exception {
        openTab();
        found(network("Home", "0a:00:00:00:00:09", -80));
        // Three seconds of clock let the tab show the found network before its row is clicked.
        later(3000);
        row(2).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, started).setup().get();
        assertEquals("意见反馈", text(feedback, R.id.navigateTitle));
        // Counted first so the new feedback is found by index, whatever earlier tests sent.
        int sent = server.feedbacks().size();

        ((EditText) feedback.findViewById(R.id.feedback_editText)).setText("晚上很慢");
        feedback.findViewById(R.id.feedbackBtn).performClick();
        settle();
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.feedbacks().size());

        feedback.findViewById(R.id.qqGroupBtn).performClick();
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) feedback.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("QQ群：10000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ViewGroup tags = (ViewGroup) ((ViewGroup) feedback.findViewById(R.id.autoLayout)).getChildAt(0);
        assertEquals(7, tags.getChildCount());
        tags.getChildAt(2).performClick();
        tags.getChildAt(3).performClick();
        tags.getChildAt(4).performClick();
        tags.getChildAt(3).performClick();
        ((EditText) feedback.findViewById(R.id.feedbackContact_editText)).setText("14000000003");
        feedback.findViewById(R.id.feedbackBtn).performClick();
        // The activity finishes once the server accepts the feedback.
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功，谢谢您的意见", ShadowToast.getTextOfLatestToast());
        Map<String, String> received = server.feedbacks().get(sent);
        assertEquals("网速慢,信号差,晚上很慢", received.get("content1"));
        assertEquals("14000000003", received.get("content2"));
    }
}
