/*
 * Runs the first step of sign-up: the user enters a phone number, asks for an SMS verification
 * code, then submits the number and the code for a server check. Requests go through
 * RetrofitForJson with this activity as the callback. The code request is tagged 17 and the check
 * is tagged 18, and onSuccessDataNull switches on that tag. A TimeCount countdown locks the code
 * button for sixty seconds after each accepted request. When the check reports success, the phone,
 * the code and the entry flags are passed on to SetPwdActivity.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvovan.net.frame.RetrofitCallBackJson;
import com.evvovan.net.frame.RetrofitForJson;
import com.evvovan.net.frame.RetrofitService;
import com.evvovan.utils.ButtonUtils;
import com.pelrovio.frame.utils.Tools;

public class RegisterActivity extends BaseToolBarAppCompatActivity implements RetrofitCallBackJson {
    /**
     * Holds the live instance from onCreate until onDestroy clears it, and is null at other times.
     */
    public static RegisterActivity registerActivity = null;
    @BindView(R.id.phoneEdit)
    EditText phoneEdit;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.nextBtn)
    Button nextBtn;
    @BindView(R.id.getVerify)
    Button getVerify;

    /**
     * Created once in onCreate. It is started on each accepted code request and stopped in
     * onBackClick and onDestroy.
     */
    private TimeCount timeCount;
    /**
     * onCreate reads only the first of these three extras that is present, in the order listed, so
     * the others keep false. All three are forwarded unchanged to SetPwdActivity.
     */
    private boolean isFromMineFragment = false;
    private boolean isFromVideo = false;
    private boolean isFromMessage = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        setTitle("快速注册");
        // Sixty seconds in total, ticking once per second, so onTick runs about every second with
        // the time left.
        timeCount = new TimeCount(60000, 1000);
        registerActivity = this;
        Intent intent = getIntent();
        if (intent.hasExtra("isFromMineFragment")) {
            isFromMineFragment = intent.getBooleanExtra("isFromMineFragment", false);
        } else if (intent.hasExtra("isFromVideo")) {
            isFromVideo = intent.getBooleanExtra("isFromVideo", false);
        } else if (intent.hasExtra("is_fromessage")) {
            isFromMessage = intent.getBooleanExtra("is_fromessage", false);
        }
    }


    @Override
    @OnClick({R.id.nextBtn, R.id.getVerify})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.nextBtn:
                if (ButtonUtils.isFastDoubleClick(R.id.nextBtn)) {
                    //防止快速点击
                    return;
                }
                // Both fields must be non-empty. The pwd field holds the SMS code here, since its
                // text is what the check sends and what is later passed on as the code extra.
                if (TextUtils.isEmpty(phoneEdit.getText())) {
                    showToast("账号或验证码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(pwd.getText())) {
                    showToast("账号或验证码不能为空");
                    return;
                }
                // Tag 18 comes back as method in the callbacks, where the matching confirmation
                // text opens the password step.
                RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.regCheck(phoneEdit.getText().toString(), pwd.getText().toString()), 18, this);
                break;
            case R.id.getVerify:
                if (ButtonUtils.isFastDoubleClick(R.id.getVerify)) {
                    //防止快速点击
                    return;
                }
                String phone = phoneEdit.getText().toString();
                if (phone == null || phone.trim().equals("")) {
                    Toast.makeText(this, "请输入正确的手机号码!", Toast.LENGTH_LONG).show();
                    return;
                }
                // The timer starts as soon as the request is queued, without waiting for the
                // reply, so the button stays locked for the full minute whatever the reply is.
                if (Tools.isPhoneNumberStartWithOne(phone) == true) {
                    RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.regCode(phone), 17, this);
                    timeCount.start();
                } else {
                    showToast("请输入正确的手机号码!");
                }
                break;
        }
    }

    @Override
    public void onSuccessDataNull(boolean isSuccess, String msg, int method) {
        switch (method) {
            case 17:
                // The dialog appears only for the exact success text, and any other reply for tag
                // 17 is ignored. The dialog shows the field's current text, which the user may
                // have edited since sending.
                if ("发送成功".equals(msg)) {
                    AlertDialog alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                            .setTitle("验证码已发送至手机号码：")
                            .setMessage(phoneEdit.getText().toString())
                            .setPositiveButton("ok", null).create();
                    alertDialog.show();
                }
                break;
            case 18:
                // Every reply for tag 18 is shown as a toast. Only the exact confirmation text
                // moves on, starting SetPwdActivity with the number, the code and the three entry
                // flags.
                showToast(msg);
                if (msg.equals("验证码错了")) {

                } else if (msg.equals("正确")) {
                    Intent intent = new Intent(getApplicationContext(), SetPwdActivity.class);
                    intent.putExtra("phone", phoneEdit.getText().toString());
                    intent.putExtra("code", pwd.getText().toString());
                    intent.putExtra("isFromMineFragment", isFromMineFragment);
                    intent.putExtra("isFromVideo", isFromVideo);
                    intent.putExtra("is_fromessage", isFromMessage);
                    startActivity(intent);
                } else if (msg.equals("账户已经存在了")) {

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
        // A code of -1 produces nothing, because the else branch has no case for any tag. Any
        // other code shows its message.
        if (errorCode != -1) {
            showToast(errorMsg);
        } else {
            switch (method) {
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onBackClick() {
        super.onBackClick();
        // cancel does not call onFinish by itself, so onFinish is called directly first to put the
        // code button back in its clickable, idle look.
        timeCount.onFinish();
        timeCount.cancel();
        return false;
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference so it does not outlive this instance, then resets the button
        // and stops the countdown.
        registerActivity = null;
        timeCount.onFinish();
        timeCount.cancel();
        super.onDestroy();
    }

    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the button's label, clickability and colours. It also runs directly from
            // onBackClick and onDestroy.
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
            // Shows whole seconds left, truncated: with 45300 ms left the label ends in 45s.
            getVerify.setText("再发送" + millisUntilFinished / 1000 + "s");
        }
    }

}
