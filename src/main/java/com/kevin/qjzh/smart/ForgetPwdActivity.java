/*
 * Handles the first step of resetting or changing a password: the user enters a phone number,
 * requests a verification code and submits the code for checking. Intent extras choose the title
 * and record where the flow came from. In change mode the screen closes when isJumpLogin() returns
 * true; otherwise a saved phone is filled in and locked. Both requests go through RetrofitForJson
 * with tags 20 (send code) and 21 (check code), and replies arrive in onSuccessDataNull keyed by
 * that tag. A correct code opens ResetPwdActivity with the phone, the code and the origin flags.
 */
package com.kevin.qjzh.smart;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvovan.net.frame.RetrofitCallBackJson;
import com.evvovan.net.frame.RetrofitForJson;
import com.evvovan.net.frame.RetrofitService;
import com.evvovan.utils.ButtonUtils;
import com.evvovan.utils.SPUtils;
import com.pelrovio.frame.utils.Tools;

public class ForgetPwdActivity extends BaseToolBarAppCompatActivity implements RetrofitCallBackJson {

    @BindView(R.id.phoneEdit)
    EditText phoneEdit;
    @BindView(R.id.pwd_tip)
    TextView pwdTip;
    @BindView(R.id.getVerify)
    Button getVerify;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.nextBtn)
    Button nextBtn;

    private boolean isForgetPwd = false;
    private boolean isFromMineFragment = false;
    private boolean isFromVideo = false;
    private boolean isFromMessage=false;
    private TimeCount timeCount;

    /**
     * Holds the most recently created instance; onDestroy sets it back to null.
     */
    public static ForgetPwdActivity forgetPwdActivity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class's onCreate already has the
        // content in place.
        setContentView(R.layout.activity_forget_pwd);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle("修改密码");
        forgetPwdActivity = this;
        //判断是忘记密码 还是修改密码
        Intent intent = getIntent();
        // The three origin extras are read in an else-if chain, so only the first one present is
        // used. For example, an intent with both isForgetPwd and isFromVideo leaves isFromVideo
        // false. isFromMineFragment is read independently of the chain.
        if (intent.hasExtra("isForgetPwd")) {
            isForgetPwd = intent.getBooleanExtra("isForgetPwd", false);
            if (isForgetPwd) {
                setTitle("忘记密码");
            }
        } else if(intent.hasExtra("isFromVideo")){
            isFromVideo = intent.getBooleanExtra("isFromVideo", false);
        }else if(intent.hasExtra("is_fromessage")){
            isFromMessage = intent.getBooleanExtra("is_fromessage", false);
        }
        if (intent.hasExtra("isFromMineFragment")) {
            isFromMineFragment = intent.getBooleanExtra("isFromMineFragment", false);
        }
        // A 60 s countdown that ticks each second; it is started only when a code is requested.
        timeCount = new TimeCount(60000, 1000);

        if(!isForgetPwd){
            if (isJumpLogin()) {
                finish();
            }else {
                initView();
            }
        }else {
            initView();
        }

    }

    private void initView() {
        if(!isForgetPwd){
            // In change mode a stored phone is shown and made unfocusable, so the code goes to
            // that number; with no stored phone the field stays editable.
            String phone = (String) SPUtils.get(app, "phone", "");
            if(!TextUtils.isEmpty(phone)){
                phoneEdit.setText(phone);
                phoneEdit.setFocusable(false);
                phoneEdit.setFocusableInTouchMode(false);
            }
        }

    }


    @OnClick({R.id.nextBtn, R.id.getVerify})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            //下一步
            case R.id.nextBtn:
                // Both fields must be non-empty. The pwd field's text is sent to resetCheck as the
                // code and, if the check succeeds, forwarded as the extra "code".
                if (!ButtonUtils.isFastDoubleClick(R.id.nextBtn)) {
                    if (TextUtils.isEmpty(phoneEdit.getText())) {
                        showToast("手机号或验证码不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(pwd.getText())) {
                        showToast("手机号或验证码不能为空");
                        return;
                    }
                    RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.resetCheck(phoneEdit.getText().toString(), pwd.getText().toString()), 21,this);

                }

                break;
            //验证码
            case R.id.getVerify:
                if (ButtonUtils.isFastDoubleClick(R.id.getVerify)) {
                    return;
                }
                String phone = phoneEdit.getText().toString();
                // Blank input and numbers that fail Tools.isPhoneNumberStartWithOne get the same
                // toast and send nothing.
                if (phone == null || phone.trim().equals("")) {
                    Toast.makeText(this, "请输入正确的手机号码!", Toast.LENGTH_LONG).show();
                } else if (Tools.isPhoneNumberStartWithOne(phone)) {
                    RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.resetCode(phone), 20,this);
                    // The countdown starts right after the request is queued, without waiting for
                    // the reply, and keeps the button unclickable for 60 s.
                    timeCount.start();
                }else {
                    Toast.makeText(this, "请输入正确的手机号码!", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }




    /*定义一个倒计时的内部类*/
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Makes the request button clickable again and restores its label once the 60 s have
            // passed.
            getVerify.setText(getResources().getString(R.string.inputverficationNumber));
            getVerify.setClickable(true);
            getVerify.setTextColor(getResources().getColor(R.color.quickLogin));
            getVerify.setBackgroundColor(getResources().getColor(R.color.activityBack));
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            getVerify.setClickable(false);
            getVerify.setTextColor(getResources().getColor(R.color.white));
            getVerify.setBackgroundColor(getResources().getColor(R.color.activityBack));
            // Example: with 42,300 ms left the button shows 再发送42s, because the division
            // truncates.
            getVerify.setText("再发送"+millisUntilFinished / 1000+"s");
        }
    }


    @Override
    public void onSuccessDataNull(boolean requestSuccess, String msg, int methodName) {
        switch (methodName) {
            //获取验证码成功
            case 20:
                // The dialog appears only for the exact message 发送成功; any other reply to tag 20 is
                // ignored.
                if ("发送成功".equals(msg)) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).
                            setTitle("验证码已发送至手机号码：").
                            setMessage(phoneEdit.getText().toString()).
                            setPositiveButton("ok", null).
                            create();
                    alertDialog.show();
                }
                break;
            case 21:
                // Only these two messages are handled; any other reply to tag 21 does nothing on
                // this screen.
                if(msg.equals("验证码错了")){
                    showToast(msg);
                }else if(msg.equals("正确")){
                    Intent intent=new Intent(this, ResetPwdActivity.class);
                    intent.putExtra("phone",phoneEdit.getText().toString());
                    intent.putExtra("code",pwd.getText().toString());
                    // The origin flags are passed on so ResetPwdActivity gets the same context
                    // this screen was opened with.
                    intent.putExtra("isFromMineFragment",isFromMineFragment);
                    intent.putExtra("isFromVideo",isFromVideo);
                    intent.putExtra("is_fromessage",isFromMessage);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onSuccessData(boolean requestSuccess, String msg, String jsonString, int methodName) {
        switch (methodName) {
        }
    }

    @Override
    public void onFail(int errorCode, String errorMessage, int methodName) {
        switch (methodName) {


        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating getVerify after the screen is gone.
        timeCount.cancel();
        forgetPwdActivity = null;
    }

}
