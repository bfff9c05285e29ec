/*
 * Drives real requests through RetrofitService's API and RetrofitForJson's enqueue against the
 * test server, and checks which single callback each answer reaches. send hands a call to the
 * RetrofitForJson singleton with a fresh Answer, waits until a callback has filled it, and checks
 * that the method id came back unchanged. The client keeps the session cookie from one request to
 * the next, so the SMS code, csrf token, registration and login calls must run in that order.
 */
package com.evvovan.net.frame;

import com.evvovan.net.bean.GetUserInfo;
import com.kevin.qjzh.smart.AppTest;
import com.pelrovio.frame.app.App;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;

import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The app's request code (RetrofitService's client, RetrofitForJson's envelope reading) against
 * the stand-in server: which callback each kind of answer reaches.
 */
public class RetrofitForJsonTest extends AppTest {

    /**
     * Fixed number used for the SMS code, registration, login and reset, so server.smsCode can
     * look up the code sent to it.
     */
    private static final String PHONE = "13000000301";

    /** The one callback a request reached. */
    private static class Answer implements RetrofitCallBackJson {
        /**
         * kind names the callback reached: data, null or fail; it stays null until one fires,
         * which is what send waits on.
         */
        String kind, msg, data;
        boolean status;
        /**
         * method starts at -1, so send's check only passes with the id a callback handed back.
         */
        int code, method = -1;

        @Override
        public void onSuccessData(boolean isSuccess, String msg, String data, int method) {
            set("data", isSuccess, msg, method);
            this.data = data;
        }

        @Override
        public void onSuccessDataNull(boolean isSuccess, String msg, int method) {
            set("null", isSuccess, msg, method);
        }

        @Override
        public void onFail(int callbackCode, String errorLog, int method) {
            set("fail", false, errorLog, method);
            code = callbackCode;
        }

        /**
         * Shared by all three callbacks; onFail records status false and its error log as msg.
         */
        private void set(String kind, boolean status, String msg, int method) {
            // A second callback on the same Answer fails here, so each request must reach exactly
            // one.
            assertEquals("one callback a request", null, this.kind);
            this.kind = kind;
            this.status = status;
            this.msg = msg;
            this.method = method;
        }
    }

    private static Answer send(Call<String> call, int method) {
        Answer answer = new Answer();
        RetrofitForJson.getInstance().addToEnqueue(call, method, answer);
        // Blocks until a callback has run, since enqueued calls answer asynchronously.
        waitFor(() -> answer.kind != null);
        assertEquals(method, answer.method);
        return answer;
    }

    @Test
    public void dataGoesToOnSuccessDataAndAnEmptyArrayToOnSuccessDataNull() {
        Answer list = send(RetrofitService.iPelvaRioApi.businessList(), MethodName.BUSINESS_LIST);
        assertEquals("data", list.kind);
        assertTrue(list.status);
        assertTrue(list.data, list.data.startsWith("[") && list.data.contains("\"name\":\"东门商圈\""));

        Answer info = send(RetrofitService.iPelvaRioApi.getUserInfo(), MethodName.GETUSERINFO);
        // Without a login, the reply's failed status goes to onSuccessDataNull with status false
        // and the server's message, not to onFail.
        assertEquals("null", info.kind);
        assertFalse(info.status);
        assertEquals("未登录", info.msg);
    }

    /**
     * The csrf token of core/api/csrf is only good in the session whose cookie the client keeps;
     * a POST without it is refused with HTTP 400, which reaches onFail with the code as text.
     */
    @Test
    public void theSessionCarriesTheCsrfTokenAndARefusedPostReachesOnFail() {
        // Asks for the SMS code first so that server.smsCode has one to return for reg.
        assertEquals("发送成功", send(RetrofitService.iPelvaRioApi.regCode(PHONE), MethodName.REGCODE).msg);
        Answer csrf = send(RetrofitService.iPelvaRioApi.csrf(), MethodName.CSRF);
        assertEquals("null", csrf.kind);
        assertFalse(csrf.msg.isEmpty());
        // The session cookie is recorded in App.cookiePHPSESSID once the csrf request has run.
        assertTrue(App.cookiePHPSESSID, App.cookiePHPSESSID.contains("PHPSESSID="));

        Answer reg = send(RetrofitService.iPelvaRioApi.reg(PHONE, "secret1", server.smsCode(PHONE), csrf.msg), MethodName.REG);
        assertEquals("注册成功了", reg.msg);
        assertTrue(reg.status);
        assertEquals("登录成功", send(RetrofitService.iPelvaRioApi.login("secret1", "1", PHONE, csrf.msg), MethodName.LOGIN).msg);
        Answer info = send(RetrofitService.iPelvaRioApi.getUserInfo(), MethodName.GETUSERINFO);
        assertEquals("data", info.kind);
        assertEquals(PHONE, GsonUtil.GsonToBean(info.data, GetUserInfo.class).getPhone());

        Answer refused = send(RetrofitService.iPelvaRioApi.reset(PHONE, "secret2", "000000", ""), MethodName.RESET);
        assertEquals("fail", refused.kind);
        // An HTTP error reaches onFail with code -1 and the status code as msg, and is also shown
        // as a toast.
        assertEquals(-1, refused.code);
        assertEquals("400", refused.msg);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络连接错误 400"));
    }

    @Test
    public void anUnreachableHostReachesOnFail() throws IOException {
        int port;
        // Binding port 0 gets a free port; closing the socket at once leaves nothing listening
        // there.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        System.setProperty("host_url", "http://127.0.0.1:" + port + "/");
        try {
            // Rebuilds the client from the host_url property, so requests go to the dead port.
            RetrofitService.setHostUrl(false);
            Answer answer = send(RetrofitService.iPelvaRioApi.businessList(), MethodName.BUSINESS_LIST);
            assertEquals("fail", answer.kind);
            assertEquals(-1, answer.code);
            assertEquals("连接失败", answer.msg);
            assertEquals("连接失败", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restores the test server's URL and rebuilds the client, so later tests are not left
            // on the dead port.
            System.setProperty("host_url", server.baseUrl());
            RetrofitService.setHostUrl(false);
        }
    }
}
