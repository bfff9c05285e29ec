/*
 * Sets a new password after an SMS code has been verified, then signs the user in with it. The
 * phone and code arrive as intent extras. A click on the finish button checks the two entries and
 * starts a chain of requests through RetrofitForJson. Each request is tagged so that
 * onSuccessDataNull can tell them apart: a token request (15), the reset (22), a second token
 * request (15), then login (16). The isLogin field decides which request follows a token, and a
 * successful login triggers a delayed task that closes the earlier screens and notifies the one
 * named by the entry flag.
 */
package com.kevin.qjzh.smart;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

public class ResetPwdActivity extends BaseToolBarAppCompatActivity implements RetrofitCallBackJson {
    @BindView(R.id.firstPwdEditEdt)
    EditText firstPwdEditEdt;
    @BindView(R.id.secondPwdEdit)
    EditText secondPwdEdit;
    @BindView(R.id.finishBtn)
    Button finishBtn;
    /**
     * Phone number and verified code taken from the caller's extras. Both are sent with the reset
     * request, and phone is also used for login and saved to preferences.
     */
    private String phone;
    private String code;
    /**
     * Chain phase: false while the reset is pending, and true once it has succeeded, so the next
     * token goes to login instead of reset.
     */
    private boolean isLogin = false;
    /**
     * Only the first of these extras present in the intent is read; the others keep false.
     */
    private boolean isFromMineFragment = false;
    private boolean isFromVideo = false;
    private boolean isFromMessage = false;
    private static final String TAG = "ResetPwdActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reset_pwd);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        setTitle("重置密码");
        Intent intent = getIntent();
        if (intent.hasExtra("phone")) {
            phone = intent.getStringExtra("phone");
        }
        if (intent.hasExtra("code")) {
            code = intent.getStringExtra("code");
        }

        if (intent.hasExtra("isFromMineFragment")) {
            isFromMineFragment = intent.getBooleanExtra("isFromMineFragment", false);
        } else if (intent.hasExtra("isFromVideo")) {
            isFromVideo = intent.getBooleanExtra("isFromVideo", false);
        } else if (intent.hasExtra("is_fromessage")) {
            isFromMessage = intent.getBooleanExtra("is_fromessage", false);
        }
    }

    @Override
    @OnClick({R.id.finishBtn})
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()) {
//            确定
            case R.id.finishBtn:
                if (ButtonUtils.isFastDoubleClick(R.id.finishBtn)) {
                    //防止快速点击
                    return;
                }
                // The checks run in order: both fields non-empty, then equal, then at least six
                // characters. For example, "12345" typed twice passes the first two checks and
                // fails only the last.
                if (TextUtils.isEmpty(firstPwdEditEdt.getText()) || TextUtils.isEmpty(secondPwdEdit.getText())) {
                    showToast("密码不能为空!");
                    return;
                }
                if (!TextUtils.equals(firstPwdEditEdt.getText(), secondPwdEdit.getText())) {
                    showToast("您的新密码输入不一致，请重新输入");
                    return;
                }
                if (firstPwdEditEdt.getText().length() < 6) {
                    showToast("新密码不能少于6位，请重新输入");
                    return;
                }
                RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.csrf(), 15, this);
                // Set here so the token reply leads to the reset request. The progress dialog
                // stays up until the chain ends or fails.
                isLogin = false;
                showProgress("加载中......");
                break;
        }
    }


    @Override
    public void onSuccessDataNull(boolean isSuccess, String msg, int method) {
        switch (method) {
            case 15:
                // A non-empty msg is the token from request 15. An empty one closes the dialog
                // and ends the chain with no further request.
                if (!TextUtils.isEmpty(msg) && isLogin == false) {
                    RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.reset(phone, firstPwdEditEdt.getText().toString(), code, msg), 22, this);
                }
                if (!TextUtils.isEmpty(msg) && isLogin == true) {
                    RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.login(firstPwdEditEdt.getText().toString(), "1", phone, msg), 16, this);
                }
                if (TextUtils.isEmpty(msg)) {
                    closeProgress();
                }
                break;
            case 16:
                // The stored isLogin preference, unlike the field, records the sign-in outcome.
                // Either wrong-credential text stores false and closes the dialog.
                if (msg.contains("帐密错了") || msg.contains("账号或密码错误，请重新输入")) {
                    SPUtils.put(app, "isLogin", false);
                    closeProgress();
                } else if (msg.equals("登陆成功") || msg.equals("登录成功")) {
                    SPUtils.put(app, "isLogin", true);
                    SPUtils.put(mContext, "phone", phone);
                    // After 2500 ms the task finishes the forgot-password and login screens if
                    // they are still alive, closes the dialog and finishes this activity. It then
                    // acts on the entry flags: the mine flag selects home tab 1, the message flag
                    // refreshes user info in PlayActivity, and the video flag calls robRedpack
                    // there.
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (ForgetPwdActivity.forgetPwdActivity != null) {
                                ForgetPwdActivity.forgetPwdActivity.finish();
                            }
                            if (LoginActivity.loginActivity != null) {
                                LoginActivity.loginActivity.finish();
                            }
                            closeProgress();
                            finish();
                            if (isFromMineFragment == true) {
                                if (HomeActivity.homeActivity != null) {
                                    HomeActivity.homeActivity.setTabItem(1);
                                }
                            }
                            if (isFromMessage == true) {
                                if (PlayActivity.playActivity != null) {
                                    PlayActivity.playActivity.updateUserInfo();
                                }
                            }
                            if (isFromVideo == true) {
                                if (PlayActivity.playActivity != null) {
                                    PlayActivity.playActivity.robRedpack();
                                }
                            }
                        }
                    }, 2500);
                } else if ("已经登录过了".equals(msg)) {
                    SPUtils.put(app, "isLogin", true);
                    closeProgress();
                } else {
                    SPUtils.put(app, "isLogin", false);
                    closeProgress();
                }
                break;
            case 22:
                if (msg.equals("短信码不正确")) {// 短信码不正确
                    showToast(msg);
                    closeProgress();
                } else if (msg.equals("重置成功了") || msg.equals("修改成功")) {// 重置or修改成功
                    showToast("修改成功");
                    SPUtils.put(mContext, "phone", phone);
                    // Moves the chain to its login phase, so the token requested next is used to
                    // log in with the new password.
                    isLogin = true;
                    RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.csrf(), 15, this);
                } else {// 失败
                    showToast(msg);
                    closeProgress();
                }
                break;
        }
    }

    @Override
    public void onSuccessData(boolean isSuccess, String msg, String json, int method) {
        switch (method) {
            default:
                break;
        }
    }

    @Override
    public void onFail(int errorCode, String errorMsg, int method) {
        // A failure at any step of the chain closes the progress dialog without a toast, which
        // leaves the user on this screen to try again.
        switch (method) {
            case 15:
            case 16:
            case 22:
                closeProgress();
                break;
            default:
                break;
        }
    }

}
