package com.kevin.qjzh.smart;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.evvovan.net.frame.RetrofitService;
import com.evvovan.utils.ButtonUtils;
import com.evvovan.utils.SPUtils;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the account screens' tests share: typing, tapping and reading views, and a user signed in
 * before the screen opens.
 */
public abstract class AccountTest extends AppTest {

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A tap as a user makes it, a while after the last one: ButtonUtils forgets the last button
     * (as a second of waiting would), then the replies the tap asks for are awaited.
     */
    protected static void tap(Activity activity, int id) {
        ButtonUtils.isFastDoubleClick(0);
        activity.findViewById(id).performClick();
        settle();
    }

    /**
     * Runs the 2.5 s the password screens wait before they close.
     */
    protected static void closeDelay() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
    }

    protected static boolean isLogin() {
        return (Boolean) SPUtils.get(app(), "isLogin", false);
    }

    /**
     * Signs PHONE in with an SMS code on the app's client (making the account if new) and stores
     * what the login screen stores.
     */
    protected static void signIn(String phone) throws Exception {
        RetrofitService.iPelvaRioApi.wifiLoginCode(phone).execute();
        String csrf = new JSONObject(RetrofitService.iPelvaRioApi.csrf().execute().body()).getString("msg");
        String reply = RetrofitService.iPelvaRioApi.wifiLogin(server.smsCode(phone), phone, csrf).execute().body();
        assertTrue(reply, new JSONObject(reply).getBoolean("status"));
        SPUtils.put(app(), "isLogin", true);
        SPUtils.put(app(), "phone", phone);
    }
}
