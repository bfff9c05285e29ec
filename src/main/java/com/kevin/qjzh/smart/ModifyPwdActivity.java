/*
 * Password-change screen with three text fields and a finish button: it inflates its layout, binds
 * the views with ButterKnife and sets the title. On a finish click it ignores a fast double click.
 * It shows a toast if any field is empty and another if the second and third entries differ. When
 * both checks pass, the switch ends without further action.
 */
package com.kevin.qjzh.smart;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvovan.utils.ButtonUtils;

public class ModifyPwdActivity extends BaseToolBarAppCompatActivity {

    @BindView(R.id.finishBtn)
    Button finishBtn;
    @BindView(R.id.firstPwdEditEdt)
    EditText firstPwdEditEdt;
    @BindView(R.id.secondPwdEdit)
    EditText secondPwdEdit;
    @BindView(R.id.thirdPwdEdit)
    EditText thirdPwdEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so the bound fields are
        // already filled when the base class and initView run.
        setContentView(R.layout.activity_modify_pwd);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
    }



    private void initView(){
        setTitle("修改密码");
    }

    @OnClick(R.id.finishBtn)
    @Override
    public void onViewClicked(View view) {
        // The base class handler runs first for every click, before this class checks the id.
        super.onViewClicked(view);
        switch (view.getId()){
            case R.id.finishBtn:
                if(ButtonUtils.isFastDoubleClick(R.id.finishBtn)) return;
                if(TextUtils.isEmpty(firstPwdEditEdt.getText().toString()) || TextUtils.isEmpty(secondPwdEdit.getText().toString())
                        || TextUtils.isEmpty(thirdPwdEdit.getText().toString())){
                    showToast("旧密码或者新密码不能空");
                    return;
                }
                // TextUtils.equals compares the text contents, so "abc" and "abd" fail here and
                // show the mismatch toast, while equal entries fall through to break.
                if(!TextUtils.equals(secondPwdEdit.getText(), thirdPwdEdit.getText())){
                    showToast("两次输入的新密码不一致!");
                    return;
                }

                break;
        }
    }
}
