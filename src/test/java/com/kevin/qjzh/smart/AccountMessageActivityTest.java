/*
 * Checks the account screen and the nickname and gender screens it starts for a result, using
 * AccountTest's helpers on a user signed in through the app's client. Each child screen is built
 * from the intent the account screen started, and its result is handed back with receiveResult so
 * the account screen's result handling runs. Values are then checked again on a freshly opened
 * account screen, so what was saved, and not only what was shown, is tested.
 */
package com.kevin.qjzh.smart;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountMessageActivityTest extends AccountTest {

    private static AccountMessageActivity open() {
        AccountMessageActivity account = Robolectric.buildActivity(AccountMessageActivity.class).setup().get();
        // Waits for the replies the screen asks for when it opens, so the views hold the loaded
        // user.
        settle();
        return account;
    }

    /** Taps ROW of ACCOUNT and builds the screen it starts for a result. */
    private static <T extends Activity> T openFor(AccountMessageActivity account, int row, Class<T> screen, int requestCode) {
        tap(account, row);
        // Checks that the screen was started for a result with the expected class and request
        // code, then builds it from that intent so its extras arrive.
        ShadowActivity.IntentForResult started = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    private static void pickDate(AccountMessageActivity account, int year, int month, int day) {
        tap(account, R.id.birthdayLayout);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here: 1990, 4, 17 shows as 1990-05-17.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void showsTheUserAndSavesNicknameGenderAndBirthday() throws Exception {
        // Each test signs in its own number so that accounts do not share state.
        signIn("15300000001");
        AccountMessageActivity account = open();
        assertEquals("账户信息", text(account, R.id.navigateTitle));
        assertEquals("用户0001", text(account, R.id.nickNameTxt));
        assertEquals("15300000001", text(account, R.id.phoneTxt));
        // No gender is set on a new account, so the text is empty.
        assertEquals("", text(account, R.id.gederTxt));

        NickNameActivity nick = openFor(account, R.id.nickNameLayout, NickNameActivity.class, 1000);
        assertEquals("用户0001", text(nick, R.id.nicknameEdt));
        type(nick, R.id.nicknameEdt, "Nick0001");
        // leftBtn saves the typed name and finishes the screen.
        tap(nick, R.id.leftBtn);
        assertTrue(nick.isFinishing());
        shadowOf(account).receiveResult(nick.getIntent(), shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("Nick0001", text(account, R.id.nickNameTxt));

        GenderActivity gender = openFor(account, R.id.genderLayout, GenderActivity.class, 1001);
        assertEquals("性别", text(gender, R.id.navigateTitle));
        // The female mark stays hidden until female is the saved gender.
        assertEquals(View.INVISIBLE, gender.findViewById(R.id.femaleCheckTxt).getVisibility());
        tap(gender, R.id.femaleLayout);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(gender.isFinishing());
        shadowOf(account).receiveResult(gender.getIntent(), shadowOf(gender).getResultCode(), shadowOf(gender).getResultIntent());
        assertEquals("女", text(account, R.id.gederTxt));

        pickDate(account, 1990, 4, 17);
        assertEquals("1990-05-17", text(account, R.id.birthdayTxt));
        // A birthday in the coming year is refused with a toast, and the shown date is kept.
        pickDate(account, Calendar.getInstance().get(Calendar.YEAR) + 1, 0, 1);
        assertEquals("生日不正确", ShadowToast.getTextOfLatestToast());
        assertEquals("1990-05-17", text(account, R.id.birthdayTxt));

        // A new screen reloads the user, so these values came back saved.
        AccountMessageActivity again = open();
        assertEquals("Nick0001", text(again, R.id.nickNameTxt));
        assertEquals("女", text(again, R.id.gederTxt));
        assertEquals("1990-05-17", text(again, R.id.birthdayTxt));
        GenderActivity marked = openFor(again, R.id.genderLayout, GenderActivity.class, 1001);
        assertEquals(View.VISIBLE, marked.findViewById(R.id.femaleCheckTxt).getVisibility());
    }

    @Test
    public void nicknameKeepsItsRulesAndNeedsALogin() {
        // Opened directly with an empty nickname and no user signed in.
        NickNameActivity nick = Robolectric.buildActivity(NickNameActivity.class, new Intent().putExtra("nickName", "")).setup().get();
        // Two spaces count as empty before the space rule applies; 3 characters is below the 4
        // minimum and 21 is above the 20 maximum.
        String[][] refused = {{"  ", "昵称不能为空"}, {"ab cd", "昵称不能包含空格"}, {"abc", "昵称不能小于4个字符"},
                {"abcdefghijklmnopqrstu", "昵称不能大于20个字符"}};
        for (String[] entry : refused) {
            type(nick, R.id.nicknameEdt, entry[0]);
            tap(nick, R.id.leftBtn);
            assertEquals(entry[0], entry[1], ShadowToast.getTextOfLatestToast());
            assertFalse(nick.isFinishing());
        }
        type(nick, R.id.nicknameEdt, "abcdefghijklmnopqrst");
        // With a valid 20-character name and no login, tapping backTxt toasts 未登录 and finishes
        // with RESULT_CANCELED.
        tap(nick, R.id.backTxt);
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
        assertTrue(nick.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(nick).getResultCode());
    }

    @Test
    public void logoutSignsOutHereAndOnTheServer() throws Exception {
        signIn("15300000002");
        AccountMessageActivity account = open();
        assertEquals("15300000002", text(account, R.id.phoneTxt));
        // Logout clears the stored login and finishes the screen; a new screen then shows no
        // phone.
        tap(account, R.id.logoutBtn);
        assertEquals("登出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(isLogin());
        assertTrue(account.isFinishing());
        assertEquals("", text(open(), R.id.phoneTxt));
    }
}
