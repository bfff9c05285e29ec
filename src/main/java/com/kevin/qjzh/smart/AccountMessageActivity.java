/*
 * Displays and edits the signed-in user's account details. onCreate fetches the profile (method id
 * 24), and the RetrofitCallBackJson callbacks fill the fields. Nickname and gender are edited in
 * child activities whose results come back through onActivityResult. Birthday is picked in a date
 * dialog and sent as modifyUserInfo (id 25). Logout sends id 23 and, on the server's success
 * message, clears the stored login flag and closes the screen. Every callback branches on the
 * integer id passed to addToEnqueue.
 */
package com.kevin.qjzh.smart;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kevin.qjzh.smart.util.Util;
import com.lvfq.pickerview.TimePickerView;
import com.evvovan.net.bean.GetUserInfo;
import com.evvovan.net.frame.GsonUtil;
import com.evvovan.net.frame.RetrofitCallBackJson;
import com.evvovan.net.frame.RetrofitForJson;
import com.evvovan.net.frame.RetrofitService;
import com.evvovan.utils.ButtonUtils;
import com.evvovan.utils.SPUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AccountMessageActivity extends BaseToolBarAppCompatActivity implements RetrofitCallBackJson {
    private static final String TAG = "AccountMessageActivity";
    @BindView(R.id.nickNameLayout)
    RelativeLayout nickNameLayout;
    @BindView(R.id.genderLayout)
    RelativeLayout genderLayout;
    @BindView(R.id.birthdayLayout)
    RelativeLayout birthdayLayout;
    @BindView(R.id.logoutBtn)
    Button logoutBtn;
    @BindView(R.id.touxianLayout)
    RelativeLayout touxianLayout;
    @BindView(R.id.nickPhoneLayout)
    RelativeLayout nickPhoneLayout;
    @BindView(R.id.birthdayTxt)
    TextView birthdayTxt;
    @BindView(R.id.gederTxt)
    TextView gederTxt;
    @BindView(R.id.nickNameTxt)
    TextView nickNameTxt;
    @BindView(R.id.phoneTxt)
    TextView phoneTxt;
    /**
     * Holds the date last chosen in the picker until the server confirms the change; only then is
     * it copied to birthdayTxt.
     */
    private String birthday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so the @BindView fields
        // are already filled when the base class's onCreate runs.
        setContentView(R.layout.activity_account_message);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        setTitle("账户信息");

        getNetData();
    }

    /**
     * 获取网络数据
     */
    private void getNetData() {
        // The progress indicator opened here is closed by whichever callback arrives for id 24.
        showProgress("加载中......");
        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.getUserInfo(), 24, this);
    }

    @OnClick({R.id.nickNameLayout, R.id.genderLayout, R.id.birthdayLayout, R.id.touxianLayout,
            R.id.nickPhoneLayout,R.id.logoutBtn})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.nickNameLayout:
                // The current text is passed along so the child screen can start from it. Request
                // codes 1000 and 1001 are not checked in onActivityResult, which looks at the
                // returned extras instead.
                Intent intent = new Intent(AccountMessageActivity.this, NickNameActivity.class);
                intent.putExtra("nickName",nickNameTxt.getText().toString());
                startActivityForResult(intent, 1000);
                break;
            case R.id.genderLayout:
                Intent genderIntent = new Intent(AccountMessageActivity.this, GenderActivity.class);
                genderIntent.putExtra("gender",gederTxt.getText().toString());
                startActivityForResult(genderIntent, 1001);
                break;
            case R.id.birthdayLayout:
                TimePickerView.Type type = TimePickerView.Type.YEAR_MONTH_DAY;
                String format = "yyyy-MM-dd";
                // The picker starts at the shown birthday when it parses as yyyy-MM-dd, e.g.
                // "1990-05-12"; an empty label or a parse failure leaves it at today's date.
                final DateFormat simpleDateFormat = new SimpleDateFormat(format);
                Date currentDate = new Date();
                if (!TextUtils.isEmpty(birthdayTxt.getText().toString())) {
                    try {
                        currentDate = simpleDateFormat.parse(birthdayTxt.getText().toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                Util.alertTimerPicker(AccountMessageActivity.this, type, format, currentDate, new Util.TimerPickerCallBack() {
                    @Override
                    public void onTimeSelect(String date) {
                        Log.i(TAG, "onTimeSelect: "+date);
                        birthday=date;
                        // The birthday label is not changed here; it waits for the id 25 reply.
                        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.modifyUserInfo("birthday", String.valueOf(date)), 25, AccountMessageActivity.this);
                    }
                });
                break;
            case R.id.logoutBtn:
                // ButtonUtils.isFastDoubleClick drops a tap that it judges too soon after the
                // previous one, so a quick double tap does not queue a second logout.
                if (!ButtonUtils.isFastDoubleClick(R.id.logoutBtn)) {
                    RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.logout(), 23, this);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: "+requestCode+","+resultCode+","+data);
        // Result codes are ignored. A returned Intent with a "nickName" extra updates the
        // nickname; otherwise one with "gender" updates the gender. A child that returns no data
        // changes nothing.
        if (data != null) {
            if (data.hasExtra("nickName")){
                String nickName = data.getStringExtra("nickName" );
                nickNameTxt.setText(nickName);
            }else if (data.hasExtra("gender")){
                String gender = data.getStringExtra("gender" );
                gederTxt.setText(gender);
            }
        }
    }

    @Override
    public void onSuccessDataNull(boolean status, String msg, int methodName) {
        closeProgress();
        switch (methodName) {
            case 23:
                showToast(msg);
                // Logout counts as done only when the message equals "登出成功"; then the stored
                // "isLogin" flag becomes false and the activity finishes.
                if (msg.equals("登出成功")) {
                    SPUtils.put(app, "isLogin", false);
                    finish();
                }
                break;
            case 24:
                closeProgress();
                break;
            case 25:
                showToast(msg);
                //修改成功，修改界面
                if (status&&"修改成功".equals(msg)){
                    birthdayTxt.setText(birthday);
                }
                break;
        }
    }

    @Override
    public void onSuccessData(boolean status, String msg, String jsonStr, int methodName) {
        closeProgress();
        switch (methodName) {
            case 24:
                // Gender codes map M to 男, F to 女 and A to an empty label, and any other code
                // leaves the label as it was. A false status leaves all fields untouched.
                if (status){
                GetUserInfo getUserInfo = GsonUtil.GsonToBean(jsonStr, GetUserInfo.class);
                nickNameTxt.setText(getUserInfo.getName());
                phoneTxt.setText(getUserInfo.getPhone());
                if ("M".equals(getUserInfo.getGender())){
                    gederTxt.setText("男");
                }else if ("F".equals(getUserInfo.getGender())){
                    gederTxt.setText("女");
                }else if ("A".equals(getUserInfo.getGender())){
                    gederTxt.setText("");
                }
                if (TextUtils.isEmpty(getUserInfo.getBirthday())) {
                    birthdayTxt.setText("");
                } else {
                    birthdayTxt.setText(getUserInfo.getBirthday());
                }
                }
                break;
            // A birthday reply that carries data only shows its message; the label is updated only
            // on the data-less path in onSuccessDataNull.
            case 25:
                showToast(msg);
                break;
        }
    }

    @Override
    public void onFail(int code, String message, int methodName) {
        // Every failure closes the progress indicator and shows the message; no id gets handling
        // of its own.
        closeProgress();
        showToast(message);
        switch (methodName) {

        }
    }
}
