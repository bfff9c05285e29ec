/*
 * Tests LoginActivity's SMS-code sign-in. The account number is checked before a code is
 * requested, and a request starts a 60-second countdown on the code button. A correct code stores
 * the sign-in and the phone in shared preferences, then finishes with a result code that depends
 * on the caller's extra. A wrong code keeps the screen open and shows a tip below the code field.
 */
package com.kevin.qjzh.smart;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.evvovan.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AccountTest {

    @Test
    public void smsCodeLoginSignsInAndAnswersTheVideoCaller() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("isFromVideo", true)).setup().get();
        assertEquals("登录", text(login, R.id.navigateTitle));
        type(login, R.id.account, "15000000001");
        tap(login, R.id.getVerify);
        // The button shows the countdown right after the request; idling the main looper for 61
        // seconds, one past the countdown, brings back its normal label.
        assertEquals("再发送60s", text(login, R.id.getVerify));
        AlertDialog sent = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("15000000001", shadowOf(sent).getMessage().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(login.getString(R.string.inputverficationNumber), text(login, R.id.getVerify));

        type(login, R.id.pwd, server.smsCode("15000000001"));
        tap(login, R.id.loginBtn);
        assertEquals("登录成功", text(login, R.id.pwd_tip));
        assertTrue(isLogin());
        assertEquals("15000000001", SPUtils.get(app(), "phone", ""));
        // A caller passing isFromVideo gets result 1111111; the is_fromessage caller in the next
        // test gets 2222222.
        assertEquals(1111111, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginRefusesBadInputAndAWrongCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("is_fromessage", true)).setup().get();
        // Tapping login with both fields empty gives the empty-fields toast.
        tap(login, R.id.loginBtn);
        assertEquals("账号或验证码不能为空", ShadowToast.getTextOfLatestToast());
        // Ten digits is one short of an eleven-digit mobile number, so the number is refused, no
        // code dialog appears and the button keeps its label.
        type(login, R.id.account, "1500000000");
        tap(login, R.id.getVerify);
        assertEquals("请输入正确的手机号码!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(login.getString(R.string.inputverficationNumber), text(login, R.id.getVerify));
        type(login, R.id.pwd, "123456");
        tap(login, R.id.loginBtn);
        // The same short number is refused again at login with the account toast, even though a
        // code is typed.
        assertEquals("您的账号有误，请重新输入", ShadowToast.getTextOfLatestToast());

        type(login, R.id.account, "15000000002");
        tap(login, R.id.getVerify);
        String code = server.smsCode("15000000002");
        // Picks a six-digit code that is sure to differ from the issued one: 111111 if the issued
        // code is 000000, otherwise 000000.
        type(login, R.id.pwd, code.equals("000000") ? "111111" : "000000");
        tap(login, R.id.loginBtn);
        assertEquals(View.VISIBLE, login.findViewById(R.id.pwd_tip).getVisibility());
        assertEquals("验证码错了", text(login, R.id.pwd_tip));
        assertFalse(isLogin());
        assertFalse(login.isFinishing());

        // The right code then succeeds on the same screen, so a failed attempt leaves nothing
        // behind that blocks the next one.
        type(login, R.id.pwd, code);
        tap(login, R.id.loginBtn);
        assertTrue(isLogin());
        assertEquals(2222222, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
    }
}
