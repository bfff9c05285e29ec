/*
 * Lets the user set a password after a phone number and code arrive in the launching intent, then
 * registers and logs in through a chain of queued requests. Each request's result comes back
 * through onSuccessDataNull with the integer it was queued under: 15 calls csrf, 19 registers and
 * 16 logs in. The isLogin field decides what follows a 15 reply. False sends reg, and true sends
 * login. A successful registration sets it true and queues 15 again. The progress dialog shown on
 * submit stays up until a final reply or onFail closes it.
 */
package com.kevin.qjzh.smart;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvario.kevin.play.PlayActivity;
import com.evvovan.net.frame.RetrofitCallBackJson;
import com.evvovan.net.frame.RetrofitForJson;
import com.evvovan.net.frame.RetrofitService;
import com.evvovan.utils.ButtonUtils;
import com.evvovan.utils.SPUtils;

public class SetPwdActivity extends BaseToolBarAppCompatActivity implements RetrofitCallBackJson {

    private static final String TAG = "SetPwdActivity";
    @BindView(R.id.firstPwdEditEdt)
    EditText firstPwdEditEdt;
    @BindView(R.id.secondPwdEdit)
    EditText secondPwdEdit;
    @BindView(R.id.finishBtn)
    Button finishBtn;
    private String phone;
    private String code;
    private boolean isLogin = false;

    private boolean isFromMineFragment = false;//该字段用来判断是否来自于MineFragment
    private boolean isFromVideo = false;//从视频页抢红包进入
    private boolean isFromMessage = false;//从发信息进入



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_pwd);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        setTitle("设置密码");
        Intent intent = getIntent();
        if (intent.hasExtra("phone"))
            phone = intent.getStringExtra("phone");
        if (intent.hasExtra("code"))
            code = intent.getStringExtra("code");
        // Only the first extra present is read because of the else-if chain, so an intent carrying
        // isFromMineFragment never sets isFromVideo or isFromMessage.
        if (intent.hasExtra("isFromMineFragment"))
            isFromMineFragment = intent.getBooleanExtra("isFromMineFragment", false);
        else if (intent.hasExtra("isFromVideo"))
            isFromVideo = intent.getBooleanExtra("isFromVideo", false);
        else if (intent.hasExtra("is_fromessage"))
            isFromMessage = intent.getBooleanExtra("is_fromessage", false);

    }

    @Override
    @OnClick(R.id.finishBtn)
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.finishBtn:
                if (ButtonUtils.isFastDoubleClick(R.id.finishBtn))
                    return;
                if (TextUtils.isEmpty(firstPwdEditEdt.getText()) || TextUtils.isEmpty(secondPwdEdit.getText())) {
                    showToast("密码不能为空!");
                    return;
                }

                // The fields must match exactly, and the length rule is then checked on the first
                // one alone, which covers both. For example, "12345" typed twice is refused for
                // being shorter than 6.
                if (!TextUtils.equals(firstPwdEditEdt.getText(), secondPwdEdit.getText())) {
                    showToast("您的密码输入不一致，请重新输入");
                    return;
                } else if (firstPwdEditEdt.getText().toString().length() < 6) {
                    showToast("密码不能少于6位，请重新输入");
                    return;
                } else {
                    Log.i(TAG, "onViewClicked: finishBtn "+phone);
                    // The reply is queued under 15, and isLogin is reset so that it leads to
                    // registration even if an earlier attempt left the flag true.
                    RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.csrf(), 15, this);
                    isLogin = false;
                    showProgress("加载中......");
                }
                break;

        }
    }

    @Override
    public void onSuccessDataNull(boolean status, String msg, int methodName) {
        switch (methodName) {
            case 15:
                // The msg from request 15 becomes the last argument of reg or login. The password
                // is read again from the first field here, so it is taken as it stands when the
                // reply arrives. An empty msg queues nothing and only closes the dialog below.
                if (!TextUtils.isEmpty(msg) && !isLogin) {
                    RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.reg(phone, firstPwdEditEdt.getText().toString(), code, msg), 19, this);
                } else if (!TextUtils.isEmpty(msg) && isLogin) {
                    RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.login(firstPwdEditEdt.getText().toString(), "1", phone, msg), 16, this);
                }
                if (TextUtils.isEmpty(msg)) {
                    closeProgress();
                }
                break;
            case 19:
                // The outcome is judged by exact server message text, and any other wording falls
                // to the else branch, which just shows it.
                if (msg.equals("短信码不正确")) {
                    showToast(msg);
                    closeProgress();
                } else if (msg.equals("注册成功了")) {
                    showToast("注册成功");
                    SPUtils.put(mContext, "phone", phone);
                    // This turns the next 15 reply toward login, so a successful registration is
                    // followed by a login with the same phone and password.
                    isLogin = true;
                    RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.csrf(), 15, this);
                } else {
                    showToast(msg);
                    closeProgress();
                }

                break;
            case 16:
                // Bad credentials, an unknown message and the already-logged-in case all close the
                // dialog but leave this screen open. Only a success message finishes it.
                if (msg.contains("帐密错了") || msg.contains("账号或密码错误，请重新输入")) {
                    SPUtils.put(app, "isLogin", false);
                    closeProgress();
                } else if ("已经登录过了".equals(msg)) {
                    SPUtils.put(app, "isLogin", true);
                    closeProgress();
                } else if (msg.equals("登陆成功") || msg.equals("登录成功")) {
                    SPUtils.put(app, "isLogin", true);
                    SPUtils.put(mContext, "phone", phone);
                    // After 2500 ms the register and login screens are finished if their static
                    // instances are set, and then this screen is finished. The flag read in
                    // onCreate then picks the follow-up: home tab 1, a user info refresh, or
                    // robRedpack.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if(RegisterActivity.registerActivity!=null){
                                RegisterActivity.registerActivity.finish();
                            }
                            if(LoginActivity.loginActivity!=null){
                                LoginActivity.loginActivity.finish();
                            }
                            closeProgress();
                            finish();
                            if(isFromMineFragment&&HomeActivity.homeActivity!=null){
                                HomeActivity.homeActivity.setTabItem(1);
                            }

                            if (isFromMessage&&PlayActivity.playActivity!=null){//from message
                                PlayActivity.playActivity.updateUserInfo();
                            }

                            if(isFromVideo&&PlayActivity.playActivity!=null){
                                PlayActivity.playActivity.robRedpack();
                            }

                        }
                    }, 2500);
                } else {
                    SPUtils.put(app, "isLogin", false);
                    closeProgress();
                }
                break;
        }
    }

    @Override
    public void onSuccessData(boolean status, String msg, String jsonStr, int methodName) {
        switch (methodName) {

        }
    }

    @Override
    public void onFail(int code, String message, int methodName) {
        // A failure of any of the three chained requests only closes the dialog, so the user can
        // tap finish again.
        switch (methodName) {
            case 15:
            case 19:
            case 16:
                closeProgress();
                break;
        }
    }

}
