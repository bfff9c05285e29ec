/*
 * Drives the password-reset flow through ForgetPwdActivity and ResetPwdActivity. A code is
 * requested and checked on the first screen, whose start intent carries the phone on to the reset
 * screen. There the two new-password entries are checked before the change succeeds. checkCode and
 * setPassword are the shared steps. The intent extra chooses the entry point: isFromMineFragment
 * changes a signed-in password, isForgetPwd is the signed-out path, and no extra is the refused
 * case. After success the tests expect both flow screens to finish and the screen that started the
 * flow to react.
 */
package com.kevin.qjzh.smart;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.evvovan.net.frame.RetrofitService;
import com.evvovan.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForgetPwdActivityTest extends AccountTest {

    /** Asks for a code on FORGET and passes its check: the reset screen it opens. */
    private static ResetPwdActivity checkCode(ForgetPwdActivity forget, String phone) {
        tap(forget, R.id.getVerify);
        // The dialog shown after a code request has the phone number as its message, which
        // confirms which number the code went to.
        assertEquals(phone, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The code field reuses the pwd id; typing the code that server.smsCode reports for this
        // phone makes the next tap pass the check.
        type(forget, R.id.pwd, server.smsCode(phone));
        tap(forget, R.id.nextBtn);
        Intent next = shadowOf(forget).getNextStartedActivity();
        assertEquals(phone, next.getStringExtra("phone"));
        // Building the reset screen from the captured intent reproduces exactly the start the app
        // asked for, phone extra included.
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, next).setup().get();
        assertEquals("重置密码", text(reset, R.id.navigateTitle));
        return reset;
    }

    private static void setPassword(ResetPwdActivity reset, String first, String second) {
        type(reset, R.id.firstPwdEditEdt, first);
        type(reset, R.id.secondPwdEdit, second);
        tap(reset, R.id.finishBtn);
    }

    @Test
    public void changedPasswordSignsInAgainWithTheNewOne() throws Exception {
        signIn("15200000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The isFromMineFragment extra puts the screen into change mode: the change title, the
        // phone filled from the signed-in account, and the phone field not focusable, so it can't
        // be edited.
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, new Intent().putExtra("isFromMineFragment", true)).setup().get();
        assertEquals("修改密码", text(forget, R.id.navigateTitle));
        assertEquals("15200000001", text(forget, R.id.phoneEdit));
        assertFalse(forget.findViewById(R.id.phoneEdit).isFocusable());

        ResetPwdActivity reset = checkCode(forget, "15200000001");
        setPassword(reset, "changed1", "changed1");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Sign-in state and the finishing of the screens are checked only after closeDelay.
        closeDelay();
        assertTrue(isLogin());
        assertTrue(reset.isFinishing());
        assertTrue(forget.isFinishing());
        // Changing the password from home keeps the user signed in and leaves home on tab position
        // 1.
        assertEquals(1, ((TabLayout) home.findViewById(R.id.homeTabLayout)).getSelectedTabPosition());
    }

    @Test
    public void forgottenPasswordChecksTheEntriesThenSignsIn() throws Exception {
        signIn("15200000002");
        RetrofitService.setHostUrl(false);
        // Clearing isLogin after signIn leaves an account the server knows but an app that is
        // signed out, the state the forgotten-password path starts from.
        SPUtils.put(app(), "isLogin", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, new Intent().putExtra("isForgetPwd", true)).setup().get();
        assertEquals("忘记密码", text(forget, R.id.navigateTitle));
        // Tapping next with both fields empty gives the empty-fields toast.
        tap(forget, R.id.nextBtn);
        assertEquals("手机号或验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.phoneEdit, "15200000002");
        // "1" is not the issued code, so the check fails with the wrong-code toast and no next
        // screen is started.
        type(forget, R.id.pwd, "1");
        tap(forget, R.id.nextBtn);
        assertEquals("验证码错了", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(forget).getNextStartedActivity());

        ResetPwdActivity reset = checkCode(forget, "15200000002");
        // The reset entries are refused in order: both empty, then a mismatched pair, then a
        // matching pair of five characters ("short"), one under the six-character minimum; the
        // eight-character pair then succeeds.
        setPassword(reset, "", "");
        assertEquals("密码不能为空!", ShadowToast.getTextOfLatestToast());
        setPassword(reset, "forgot12", "forgot13");
        assertEquals("您的新密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        setPassword(reset, "short", "short");
        assertEquals("新密码不能少于6位，请重新输入", ShadowToast.getTextOfLatestToast());
        setPassword(reset, "forgot12", "forgot12");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        closeDelay();
        assertTrue(isLogin());
        assertTrue(reset.isFinishing());
        assertTrue(forget.isFinishing());
        // The login screen that was open beneath the flow also finishes, so the user does not land
        // back on it after signing in.
        assertTrue(login.isFinishing());
    }

    @Test
    public void changingAsksForLoginAndAStaleCodeIsRefused() throws Exception {
        // With no extra and no sign-in, the screen shows the please-sign-in toast, starts
        // LoginActivity and finishes itself.
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(forget).getNextStartedActivity().getComponent().getClassName());
        assertTrue(forget.isFinishing());

        signIn("15200000003");
        // This code goes straight into the intent, with no code requested for the phone in this
        // test; finishing is refused with the SMS-code toast, and the screen stays open even after
        // closeDelay.
        Intent intent = new Intent().putExtra("phone", "15200000003").putExtra("code", "000000");
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, intent).setup().get();
        setPassword(reset, "stale123", "stale123");
        assertEquals("短信码不正确", ShadowToast.getTextOfLatestToast());
        closeDelay();
        assertFalse(reset.isFinishing());
    }
}
