/*
 * Lists the user's red-packet records and their total. onCreate binds the views, sets the titles
 * and finishes at once when isJumpLogin() returns true. Tapping the 说明 subtitle opens
 * RedNoteActivity. Each onResume fetches the records again, but only when the stored "isLogin"
 * flag is true, and getNetData turns the JSON reply into the total and the list rows.
 */
package com.kevin.qjzh.smart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kevin.qjzh.smart.adapter.RedpackRecordAdapter;
import com.kevin.qjzh.smart.adapter.RedpackRecordItem;
import com.evvovan.net.bean.RedpackRecord;
import com.evvovan.net.frame.GsonUtil;
import com.evvovan.net.frame.RetrofitCallBackJson;
import com.evvovan.net.frame.RetrofitForJson;
import com.evvovan.net.frame.RetrofitService;
import com.evvovan.utils.SPUtils;
import com.pelrovio.frame.utils.Tools;

import java.util.ArrayList;

public class RedpackRecordActivity extends BaseToolBarAppCompatActivity {
    @BindView(R.id.subTitleTxt)
    TextView subTitleTxt;
    @BindView(R.id.totalMoneyTxt)
    TextView totalMoneyTxt;
    @BindView(R.id.redpackRecordListView)
    ListView redpackRecordListView;
    private boolean isLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_redpack_record);
        ButterKnife.bind(this);

        super.onCreate(savedInstanceState);

        initView();
        if (isJumpLogin()) finish();
    }

    private void initView() {

        setTitle("红包记录");
        subTitleTxt.setText("说明");
    }

    @Override
    @OnClick({
            R.id.subTitleTxt
    })
    public void onViewClicked(View view) {
        super.onViewClicked(view);

        switch (view.getId()) {
            case R.id.subTitleTxt:
                startActivity(new Intent(getApplicationContext(), RedNoteActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read from shared preferences with false as the default, so a missing flag means no
        // request is made.
        boolean isLogin = (boolean) SPUtils.get(mContext, "isLogin", false);
        if (isLogin) {
            getNetData();
        }
    }

    private void getNetData() {
        showProgress("加载中......");
        // 26 is the method id that comes back to each callback as methodName.
        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.redpackRecord(), 26, new RetrofitCallBackJson() {

            // Every outcome closes the progress dialog opened above.
            @Override
            public void onSuccessDataNull(boolean status, String msg, int methodName) {
                closeProgress();
            }

            @Override
            public void onSuccessData(boolean status, String msg, String jsonStr, int methodName) {
                closeProgress();
                // When status is false, nothing changes beyond closing the progress dialog.
                if (status) {
                    RedpackRecord redpackRecord = GsonUtil.GsonToBean(jsonStr, RedpackRecord.class);
                    totalMoneyTxt.setText("￥" + redpackRecord.getRedpack_sum());
                    // When the list is null, the previous rows stay in place and only the total is
                    // updated.
                    if (redpackRecord.getRedpacks() != null) {
                        ArrayList<RedpackRecordItem> redpackRecordItemList = new ArrayList<RedpackRecordItem>();

                        for (RedpackRecord.RedpacksBean redpacksBean : redpackRecord.getRedpacks()) {
                            String statusText = "";
                            // Only status "C" gets a label; any other status shows an empty
                            // string.
                            if ("C".equals(redpacksBean.getStatus())) {
                                statusText = "已提现";
                            }
                            // time_updated is multiplied by 1000 and passed to stampToDate as a
                            // string: "1700" becomes 1700000 and then "1700000".
                            long time = Long.valueOf((redpacksBean.getTime_updated())) * 1000;
                            String timeStr = String.valueOf(time);
                            RedpackRecordItem redpackRecordItem = new RedpackRecordItem(redpacksBean.getStore_name(), redpacksBean.getValue(), statusText, Tools.stampToDate(timeStr));
                            redpackRecordItemList.add(redpackRecordItem);
                            // The adapter is rebuilt and set again after each row is added, so
                            // after the loop it shows every row in server order.
                            RedpackRecordAdapter redpackRecordAdapter = new RedpackRecordAdapter(mContext, redpackRecordItemList);
                            redpackRecordListView.setAdapter(redpackRecordAdapter);

                        }
                    }

                }
            }

            @Override
            public void onFail(int code, String message, int methodName) {
                closeProgress();
            }

        });
    }
}
