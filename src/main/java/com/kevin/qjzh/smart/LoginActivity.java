/*
 * Runs a login screen that uses a phone number and an SMS code. The code button sends request 56
 * and starts a 60-second countdown that locks the button. The login button sends csrf() as request
 * 15; its reply sends wifiLogin (57). All replies arrive in onSuccessDataNull keyed by that
 * integer id, so each step of the chain starts only from the previous step's callback. When the
 * screen is opened from the wifi flow, a successful login sends connectWifi (55), then pings or
 * logs out (23), and broadcasts "success.action" or "fail.action" before finishing. Login state is
 * kept in SPUtils under "isLogin".
 */
package com.kevin.qjzh.smart;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvario.kevin.play.PlayActivity;
import com.pelvario.net.AuthenticationItem;
import com.pelvario.net.ShareAuthenticationItem;
import com.kevin.qjzh.smart.util.PingThread;
import com.evvovan.net.frame.RetrofitCallBackJson;
import com.evvovan.net.frame.RetrofitForJson;
import com.evvovan.net.frame.RetrofitService;
import com.evvovan.utils.ButtonUtils;
import com.evvovan.utils.SPUtils;
import com.pelrovio.frame.utils.Tools;

public class LoginActivity extends BaseToolBarAppCompatActivity implements RetrofitCallBackJson {

    private static final String TAG = "LoginActivity";

    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.account)
    EditText account;
    @BindView(R.id.loginBtn)
    Button loginBtn;
    @BindView(R.id.pwd_tip)
    TextView pwdTip;

    @BindView(R.id.getVerify)
    Button getVerify;

    private boolean isFromVideo = false;
    private boolean isFromMessage = false;
    private boolean isFromMineFragment = false;

    private TimeCount timeCount;
    /**
     * Set in onCreate and cleared in onDestroy, so it points at the live screen or is null.
     */
    public static LoginActivity loginActivity = null;
    private AuthenticationItem authenticationItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and bound before super.onCreate, so the bound fields already exist
        // when the base class's onCreate runs.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        loginActivity = this;
        setTitle("登录");
        Intent intent = getIntent();
        // Only the first extra found is read, so at most one flag is set: an intent that carries
        // both isFromVideo and is_From_wifi_net sets only isFromVideo, and authenticationItem
        // stays null.
        if (intent.hasExtra("isFromVideo")) {
            isFromVideo = intent.getBooleanExtra("isFromVideo", false);
        } else if (intent.hasExtra("is_fromessage")) {
            isFromMessage = intent.getBooleanExtra("is_fromessage", false);
        } else if (intent.hasExtra("isFromMineFragment")) {
            isFromMineFragment = intent.getBooleanExtra("isFromMineFragment", false);
        } else if (intent.hasExtra("is_From_wifi_net")) {
            isFromWifi = intent.getBooleanExtra("is_From_wifi_net", false);
            // Loaded only on the wifi path; case 57 reads it only when isFromWifi is true.
            authenticationItem = ShareAuthenticationItem.getInstance(this).getAuthenticationItem();
        }

        // The countdown runs 60,000 ms in 1,000 ms ticks, so the label goes from about 59s down to
        // 1s.
        timeCount = new TimeCount(1000 * 60, 1000);
        initView();
    }

    /**
     * Locks and relabels the code button while counting, and restores its text, colour and
     * clickability on finish.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            getVerify.setText(getResources().getString(R.string.inputverficationNumber));
            getVerify.setClickable(true);
            getVerify.setTextColor(getResources().getColor(R.color.quickLogin));
            getVerify.setBackgroundColor(getResources().getColor(R.color.activityBack));
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            getVerify.setClickable(false);
            getVerify.setTextColor(getResources().getColor(R.color.white));
            getVerify.setBackgroundColor(getResources().getColor(R.color.activityBack));
            // Integer division truncates: 59,500 ms left shows "59s".
            getVerify.setText("再发送" + millisUntilFinished / 1000 + "s");
        }
    }

    private void initView() {
    }

    @OnClick({R.id.getVerify, R.id.loginBtn})
    public void onClick(View view) {
        Log.i(TAG, "onClick: " + view);
        switch (view.getId()) {
            case R.id.loginBtn:
                pwdTip.setVisibility(View.GONE);
                // A rapid repeat, as judged by ButtonUtils.isFastDoubleClick for this id, skips
                // loginEvent, which adds to the debouncing in the view binding.
                if (!ButtonUtils.isFastDoubleClick(R.id.loginBtn)) {
                    Log.i(TAG, "onClick: loginBtn");
                    loginEvent();
                }
                break;
            case R.id.getVerify:
                // 获取验证码
                pwdTip.setVisibility(View.GONE);
                String phone = account.getText().toString();
                if (phone == null || phone.trim().equals("")) {
                    Toast.makeText(this, "请输入正确的手机号码!", Toast.LENGTH_LONG).show();
                } else if (Tools.isPhoneNumberStartWithOne(phone)) {
                    RetrofitForJson.getInstance().addToEnqueue(
                            RetrofitService.iPelvaRioApi.wifiLoginCode(phone),
                            56, this
                    );

                    // Starts right after the request is queued, without waiting for the reply, so
                    // the button stays locked even if request 56 fails.
                    timeCount.start();
                } else {
                    Toast.makeText(this, "请输入正确的手机号码!", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Checks that both fields are filled and that the account passes the phone check, then starts
     * the chain with request 15; the progress shown here is closed by case 57 or by onFail.
     */
    private void loginEvent() {
        pwdTip.setVisibility(View.GONE);
        if (TextUtils.isEmpty(account.getText())) {
            showToast("账号或验证码不能为空");
        } else if (TextUtils.isEmpty(pwd.getText())) {
            showToast("账号或验证码不能为空");
        } else {
            if (Tools.isPhoneNumberStartWithOne(account.getText().toString())) {
                showProgress("登录中......");
                RetrofitForJson.getInstance().
                        addToEnqueue(RetrofitService.iPelvaRioApi.csrf(),
                                15, this);
            } else {
                showToast("您的账号有误，请重新输入");
            }
        }
    }

    @Override
    public void onSuccessDataNull(boolean status, String msg, int methodName) {

        switch (methodName) {
            case 15:
                // With an empty msg the progress closes here, but wifiLogin is still sent with
                // that empty value as its third argument.
                if (TextUtils.isEmpty(msg)) {
                    closeProgress();
                }
                RetrofitForJson.getInstance().
                        addToEnqueue(RetrofitService.
                                        iPelvaRioApi.wifiLogin(pwd.getText().toString(),
                                        account.getText().toString(), msg),
                                57, this);
                break;
            case 23:
                // The logout reply marks the user logged out, broadcasts "fail.action" and closes
                // the screen.
                if (status) {
                    SPUtils.put(app, "isLogin", false);
                    Intent intent = new Intent();
                    intent.setAction("fail.action");
                    sendBroadcast(intent);
                    finish();
                }
                break;
            case 57:
                // A rejected login shows the server's msg under the fields and keeps the screen
                // open.
                if (!status) {
                    pwdTip.setVisibility(View.VISIBLE);
                    pwdTip.setText(msg);
                    SPUtils.put(app, "isLogin", false);
                } else {
                    pwdTip.setVisibility(View.VISIBLE);
                    pwdTip.setText("登录成功");
                    SPUtils.put(app, "isLogin", true);
                    SPUtils.put(mContext, "phone", account.getText().toString());
                    // Only one of these flags can be true, because onCreate reads the extras with
                    // else-if, so one result code at most is set.
                    if (isFromVideo) {
                        setResult(1111111);
                    }
                    if (isFromMessage) {
                        setResult(2222222);
                    }
                    // The wifi path keeps the screen open and swaps the progress text;
                    // connectWifi's reply decides what happens next.
                    if (isFromWifi) {
                        showProgress("正在检测能否上网......");
                        RetrofitForJson.getInstance().
                                addToEnqueue(
                                        RetrofitService.iPelvaRioApi.
                                                connectWifi(authenticationItem.getWlanacip(),
                                                        authenticationItem.getWlanuserip(),
                                                        authenticationItem.getWlanusermac(),
                                                        authenticationItem.getWlanapmac()),
                                        55, this
                                );
                    } else {
                        finish();
                    }
                }
                // On the wifi path the check's progress stays up until connectWifi answers.
                if (!status || !isFromWifi) {
                    closeProgress();
                }
                break;
            case 56:
                // Request 56 succeeded: a dialog shows the number the code was sent to. On
                // failure, the server's message is shown as a toast.
                if (status) {
                    AlertDialog alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).
                            setTitle("验证码已发送至手机号码：").
                            setMessage(account.getText().toString()).
                            setPositiveButton("ok", null).create();
                    alertDialog.show();
                } else {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
                break;
            case 55:
                if (status) {
                    // Waits 1 second before closing the progress, showing msg and starting the
                    // ping.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            closeProgress();
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            doPing();
                        }
                    }, 1000);
                } else {
                    // A failed connect sends a logout (23); that reply broadcasts "fail.action"
                    // and finishes.
                    closeProgress();
                    RetrofitForJson.getInstance().
                            addToEnqueue(RetrofitService.iPelvaRioApi.logout(),
                                    23, this);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccessData(boolean status, String msg, String jsonStr, int methodName) {
        switch (methodName) {
            default:
                break;
        }
    }

    @Override
    public void onFail(int code, String message, int methodName) {
        closeProgress();
        switch (methodName) {
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the video flow without a saved login calls robContinue on PlayActivity's static
        // instance.
        if (isFromVideo) {
            boolean isLogin = (Boolean) SPUtils.get(mContext, "isLogin", false);
            if (!isLogin) {
                PlayActivity.playActivity.robContinue();
            }
        }
        if (isFromWifi) {
            // Resets the wifi manager's setShowRegisteActivity flag to false when this screen goes
            // away from the wifi flow.
            app.getWifi7GManager().setShowRegisteActivity(false);
        }
        loginActivity = null;
        isSuccess = false;
        // onFinish is called directly to restore the button's look, and cancel then stops any
        // further ticks.
        timeCount.onFinish();
        timeCount.cancel();
    }

    /**
     * Strips the quotes from the wifi name, so "\"Lobby\"" becomes "Lobby"; it returns "" when the
     * manager reports no name.
     */
    private String getCurrentSSIDname() {
        String name = "";
        String wifiName = app.getWifi7GManager().getWifiName();
        if (!TextUtils.isEmpty(wifiName)) {
            name = wifiName.replace("\"", "");
        }
        Log.i(TAG, "getCurrentSSIDname: " + name);
        return name;
    }

    private boolean isFromWifi = false;

    private boolean isSuccess = false;

    private void doPing() {
        // A ping runs only when isExist7G accepts the current name. Its callbacks broadcast
        // "ping.action" before the ping, then "success.action" or "fail.action", and finish. Any
        // other name broadcasts "fail.action" at once.
        if (app.getWifi7GManager().isExist7G(getCurrentSSIDname())) {
            new PingThread(handler, new PingThread.PingCallback() {
                @Override
                public void beforPing() {
                    Intent intent = new Intent();
                    intent.setAction("ping.action");
                    sendBroadcast(intent);
                }

                @Override
                public void pingSuccess() {
                    Intent intent = new Intent();
                    intent.setAction("success.action");
                    sendBroadcast(intent);
                    // Read by onBackPressed and reset in onDestroy.
                    isSuccess = true;
                    finish();
                }

                @Override
                public void pingFail() {
                    Intent intent = new Intent();
                    intent.setAction("fail.action");
                    sendBroadcast(intent);
                    finish();
                }
            }).start();
        } else {
            Intent intent = new Intent();
            intent.setAction("fail.action");
            sendBroadcast(intent);
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Going back without a successful ping broadcasts "fail.action", so listeners learn that
        // this screen ended without success.
        if (!isSuccess) {
            Intent intent = new Intent();
            intent.setAction("fail.action");
            sendBroadcast(intent);
        }
    }
}
