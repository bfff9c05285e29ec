/*
 * Drives sign-up. The first test follows the whole path: phone number, SMS code, then setting a
 * password. It ends signed in, with the phone stored, the sign-up and login screens finished and
 * the launcher on tab 1. The other two tests check each refusal of the register and set-password
 * screens, and that a refused step starts no next screen and signs no one in.
 */
package com.kevin.qjzh.smart;

import android.content.Intent;
import android.support.design.widget.TabLayout;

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

public class RegisterActivityTest extends AccountTest {

    @Test
    public void registerSetsAPasswordSignsInAndClosesTheScreens() {
        // The launcher and the login screen are built first, so that the end of sign-up can be
        // seen to finish the login screen and to switch the launcher's tab.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, new Intent().putExtra("isFromMineFragment", true)).setup().get();
        assertEquals("快速注册", text(register, R.id.navigateTitle));
        type(register, R.id.phoneEdit, "15100000001");
        tap(register, R.id.getVerify);
        // The verification request shows a dialog whose message is the number, which shows that a
        // code was requested for it.
        assertEquals("15100000001", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The code field is filled with the code that the server issued for this number, so the
        // next step is accepted.
        type(register, R.id.pwd, server.smsCode("15100000001"));
        tap(register, R.id.nextBtn);
        assertEquals("正确", ShadowToast.getTextOfLatestToast());

        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(SetPwdActivity.class.getName(), next.getComponent().getClassName());
        SetPwdActivity setPwd = Robolectric.buildActivity(SetPwdActivity.class, next).setup().get();
        assertEquals("设置密码", text(setPwd, R.id.navigateTitle));
        type(setPwd, R.id.firstPwdEditEdt, "secret1");
        type(setPwd, R.id.secondPwdEdit, "secret1");
        tap(setPwd, R.id.finishBtn);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(isLogin());
        assertEquals("15100000001", SPUtils.get(app(), "phone", ""));
        // The finishing checks follow closeDelay(), so that a close which the screens post for
        // later has already run.
        closeDelay();
        assertTrue(setPwd.isFinishing());
        assertTrue(register.isFinishing());
        assertTrue(login.isFinishing());
        // Home's tab layout must now be on position 1.
        assertEquals(1, ((TabLayout) home.findViewById(R.id.homeTabLayout)).getSelectedTabPosition());
    }

    @Test
    public void registerRefusesBadInputAWrongCodeAndAnExistingAccount() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Both fields are still empty, so the first refusal is the empty-input toast.
        tap(register, R.id.nextBtn);
        assertEquals("账号或验证码不能为空", ShadowToast.getTextOfLatestToast());
        // A number that starts with 2 fails the phone check before any code is requested.
        type(register, R.id.phoneEdit, "25100000002");
        tap(register, R.id.getVerify);
        assertEquals("请输入正确的手机号码!", ShadowToast.getTextOfLatestToast());

        type(register, R.id.phoneEdit, "15100000002");
        tap(register, R.id.getVerify);
        String code = server.smsCode("15100000002");
        // A code that surely differs from the issued one is typed: if the server issued "000000",
        // "111111" is typed, and otherwise "000000".
        type(register, R.id.pwd, code.equals("000000") ? "111111" : "000000");
        tap(register, R.id.nextBtn);
        assertEquals("验证码错了", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).getNextStartedActivity());

        // signIn makes an account for this number. The dialog record is reset, so the null check
        // below proves that no code dialog appeared for a number that already exists.
        signIn("15100000003");
        ShadowAlertDialog.reset();
        type(register, R.id.phoneEdit, "15100000003");
        tap(register, R.id.getVerify);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Any code will do here: the existing-account refusal is expected whatever is typed.
        type(register, R.id.pwd, "123456");
        tap(register, R.id.nextBtn);
        assertEquals("账户已经存在了", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void setPasswordChecksBothEntriesAndTheCode() {
        // The set-password screen is started directly with a code that was never requested for
        // this number, so only the server's code check can refuse the last attempt.
        Intent intent = new Intent().putExtra("phone", "15100000004").putExtra("code", "000000");
        SetPwdActivity setPwd = Robolectric.buildActivity(SetPwdActivity.class, intent).setup().get();
        // The local checks are met in order: empty, then different entries, then too short
        // ("12345" has 5 characters, fewer than the 6 required).
        tap(setPwd, R.id.finishBtn);
        assertEquals("密码不能为空!", ShadowToast.getTextOfLatestToast());
        type(setPwd, R.id.firstPwdEditEdt, "secret1");
        type(setPwd, R.id.secondPwdEdit, "secret2");
        tap(setPwd, R.id.finishBtn);
        assertEquals("您的密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        type(setPwd, R.id.firstPwdEditEdt, "12345");
        type(setPwd, R.id.secondPwdEdit, "12345");
        tap(setPwd, R.id.finishBtn);
        assertEquals("密码不能少于6位，请重新输入", ShadowToast.getTextOfLatestToast());

        type(setPwd, R.id.firstPwdEditEdt, "secret1");
        type(setPwd, R.id.secondPwdEdit, "secret1");
        tap(setPwd, R.id.finishBtn);
        // Both entries now pass the local checks, so the refusal comes from the server's code
        // check.
        assertEquals("短信码不正确", ShadowToast.getTextOfLatestToast());
        closeDelay();
        // A refused code leaves the user signed out and the screen open, even after any delayed
        // close has run.
        assertFalse(isLogin());
        assertFalse(setPwd.isFinishing());
    }
}
