/*
 * Lets the user edit the nickname passed in the "nickName" extra and submits it when the user
 * leaves by the toolbar back button, the back key or onBackPressed. getNetData checks the text
 * and, if it passes, sends it to the server; each server callback closes the screen, and only the
 * success message returns the new name to the caller. The incoming intent is reused as the result,
 * carrying its original extras plus the updated name.
 */
package com.kevin.qjzh.smart;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kevin.qjzh.smart.view.EyeEditText;
import com.evvovan.net.frame.RetrofitCallBackJson;
import com.evvovan.net.frame.RetrofitForJson;
import com.evvovan.net.frame.RetrofitService;

public class NickNameActivity extends BaseToolBarAppCompatActivity implements EyeEditText.RightPicOnclickListener {

    @BindView(R.id.nicknameEdt)
    EyeEditText nicknameEdt;
    private Intent intent;
    //结果码
    private int nickNameResult = 1;
    private String nickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_nick_name);
        ButterKnife.bind(this);

        super.onCreate(savedInstanceState);

        setTitle("修改昵称");
        intent = getIntent();
        if (intent.hasExtra("nickName")) {
            nickName = intent.getStringExtra("nickName");
        }

        initView();
    }


    private void initView() {

        nicknameEdt.setRightPicOnclickListener(this);

        // If the extra was absent, nickName is null and the field starts empty.
        nicknameEdt.setText(nickName);
    }


    @Override
    public void rightPicClick() {
        nicknameEdt.setText("");
    }

    @Override
    public boolean onBackClick() {
        super.onBackClick();
        getNetData();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        getNetData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key sends the request instead of closing; when validation fails
        // nothing calls finish, so the screen stays open with a toast.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getNetData();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void getNetData() {
        //1.先判断是不是为空 或者全是空格
        //不能包含空格
        if (TextUtils.isEmpty(nicknameEdt.getText().toString()) || nicknameEdt.getText().toString().trim().isEmpty()) {
            showToast("昵称不能为空");
        } else if (nicknameEdt.getText().toString().contains(" ")) {
            showToast("昵称不能包含空格");
        } else if (nicknameEdt.getText().toString().length() < 4) {
            showToast("昵称不能小于4个字符");
        } else if (nicknameEdt.getText().toString().length() > 20) {
            showToast("昵称不能大于20个字符");
        } else {
            //确定修改  请求修改
            RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.modifyUserInfo("name", nicknameEdt.getText().toString()), 25, new RetrofitCallBackJson() {
                @Override
                public void onSuccessDataNull(boolean success, String msg, int methodIndex) {
                    // Only this exact server message counts as success and updates the result; any
                    // other message is shown and the screen still closes.
                    if (msg.equals("修改成功")) {
                        intent.putExtra("nickName", nicknameEdt.getText().toString());
                        setResult(nickNameResult, intent);
                        showToast(msg);
                    } else {
                        showToast(msg);
                    }
                    finish();
                }

                @Override
                public void onSuccessData(boolean success, String msg, String data, int methodIndex) {
                    showToast(msg);
                    finish();
                }

                @Override
                public void onFail(int httpCode, String msg, int methodIndex) {
                    if (httpCode != -1) {  //错误码为 -1 时不吐司提示
                        showToast(msg);
                    }
                    finish();
                }
            });
        }
    }
}
