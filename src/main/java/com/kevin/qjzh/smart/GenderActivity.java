/*
 * A gender picker that sends the choice to the server and returns the chosen label to the caller.
 * The layout is bound before super.onCreate. The mark shown on entry comes from the incoming
 * label. A row tap passes two debounce checks, Butter Knife's listener and ButtonUtils. It then
 * records the chosen label, shows a progress dialog and enqueues a request tagged 25. The
 * callbacks close the progress dialog and switch on that tag. Only the no-data success with the
 * exact confirmation text returns a result and closes the screen. Other replies and failures leave
 * the screen open.
 */
package com.kevin.qjzh.smart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvovan.net.frame.RetrofitCallBackJson;
import com.evvovan.net.frame.RetrofitForJson;
import com.evvovan.net.frame.RetrofitService;
import com.evvovan.utils.ButtonUtils;

/**
 * Picks the gender. The "gender" extra holds the current label (男, 女 or empty) and is marked. A
 * tap on a row saves it with modifyUserInfo("gender", M or F); on "修改成功" the label goes back
 * in the "gender" extra with result code 1 and the screen closes.
 */
public class GenderActivity extends BaseToolBarAppCompatActivity implements RetrofitCallBackJson {

    @BindView(R.id.maleLayout)
    RelativeLayout maleLayout;
    @BindView(R.id.femaleLayout)
    RelativeLayout femaleLayout;
    @BindView(R.id.maleCheckTxt)
    TextView maleCheckTxt;
    @BindView(R.id.femaleCheckTxt)
    TextView femaleCheckTxt;
    //结果码
    private int genderResult = 1;
    /**
     * This holds the incoming label, or null without the extra, until a tap replaces it with the
     * requested label.
     */
    private String gender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setting the content view and binding come before super.onCreate and setTitle, so the
        // title view and rows exist when they run.
        setContentView(R.layout.activity_gender);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        setTitle("性别");
        Intent intent = getIntent();
        if (intent.hasExtra("gender")) {
            gender = intent.getStringExtra("gender");
        }
        // A null label, or any text other than 男 or 女, hides both marks.
        showGender(gender);
    }

    private void showGender(String label) {
        // Calling equals on the literal keeps a null label from throwing.
        maleCheckTxt.setVisibility("男".equals(label) ? View.VISIBLE : View.INVISIBLE);
        femaleCheckTxt.setVisibility("女".equals(label) ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick({R.id.maleLayout, R.id.femaleLayout})
    @Override
    public void onViewClicked(View view) {
        // Title bar clicks also reach this method. Their ids match neither case, so only super
        // acts on them.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.maleLayout:
                // ButtonUtils skips a second tap on the same id within 1000 ms. For example, male
                // at 0 ms is sent and male again at 400 ms is skipped. Female at 400 ms is still
                // sent, because the id differs.
                if (!ButtonUtils.isFastDoubleClick(R.id.maleLayout)) {
                    modifyGender("男", "M");
                }
                break;
            case R.id.femaleLayout:
                if (!ButtonUtils.isFastDoubleClick(R.id.femaleLayout)) {
                    modifyGender("女", "F");
                }
                break;
        }
    }

    private void modifyGender(String label, String value) {
        // The label is stored before the reply arrives, so the success branch returns the label
        // that was requested.
        gender = label;
        showProgress("加载中......");
        // 25 is the tag that comes back as methodName in the callbacks.
        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.modifyUserInfo("gender", value), 25, this);
    }

    @Override
    public void onSuccessDataNull(boolean status, String msg, int methodName) {
        closeProgress();
        switch (methodName) {
            case 25:
                showToast(msg);
                // Any other message is only shown as a toast, and the screen stays open.
                if (status && "修改成功".equals(msg)) {
                    Intent intent = new Intent();
                    intent.putExtra("gender", gender);
                    setResult(genderResult, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onSuccessData(boolean status, String msg, String jsonStr, int methodName) {
        closeProgress();
        switch (methodName) {
            case 25:
                showToast(msg);
                break;
        }
    }

    @Override
    public void onFail(int code, String message, int methodName) {
        closeProgress();
        // Code -1 has been toasted already by RetrofitForJson.
        if (code != -1) {
            showToast(message);
        }
    }
}
