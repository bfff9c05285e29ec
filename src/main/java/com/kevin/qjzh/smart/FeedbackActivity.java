package com.kevin.qjzh.smart;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelvario.net.ShareRegisteInfoItem;
import com.pelvario.request.datasource.ResponseDataDelegate;
import com.pelvario.request.loadmanager.LoadFeedBackDataManager;
import com.pelvario.request.param.FeedBackParam;
import com.pelvario.request.result.RegisteResultbean;
import com.pelvario.request.result.ResultBean;
import com.kevin.qjzh.smart.view.AutoButtonLineLayout;
import com.kevin.qjzh.smart.view.ToastUntil;
import com.pelrovio.frame.app.KLog;
import com.pelrovio.frame.utils.Tools;

import java.util.ArrayList;

/**
 *
 * 反馈页面
 */
public class FeedbackActivity extends SuperActivity implements
        AutoButtonLineLayout.OnAutoLineLayoutItemClick {

    private AutoButtonLineLayout autoLayout = null;
    private ArrayList<String> arraySource = null;
    private ArrayList<String> feedArray = null;
    private Button feedbackBtn;
    private Button clickInGroupBtn;
    private EditText inputEdti;
    private EditText contactEdit;

    ClipboardManager mClipboard;
    /**
     * This fires for any change to the primary clip while registered, not only for the copy made
     * on this screen. It is unregistered in onDestroy.
     */
    ClipboardManager.OnPrimaryClipChangedListener mPrimaryChangeListener = new ClipboardManager.OnPrimaryClipChangedListener() {
        public void onPrimaryClipChanged() {
            showMessage(R.string.clipSuccess);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            tintManager.setTintColor(getResources().getColor(R.color.colorPrimary));
        }
        setContentView(R.layout.fragment_feedback);
        initView();
        setTitleBar();
        setTitle(R.string.feedbackSet);
        navigateView.setNavigateBtnOnclick(this, null);
        mClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        mClipboard.addPrimaryClipChangedListener(mPrimaryChangeListener);
        feedArray = new ArrayList<>();
        // This must come after initView, which assigns contactEdit.
        setConfirm(contactEdit);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mClipboard.removePrimaryClipChangedListener(mPrimaryChangeListener);
    }

    private void initView() {
        autoLayout = (AutoButtonLineLayout) findViewById(R.id.autoLayout);
        autoLayout.delegate = this;
        inputEdti = (EditText) findViewById(R.id.feedback_editText);
        contactEdit = (EditText) findViewById(R.id.feedbackContact_editText);
        feedbackBtn = (Button) findViewById(R.id.feedbackBtn);
        feedbackBtn.setOnClickListener(this);
        clickInGroupBtn = (Button) findViewById(R.id.qqGroupBtn);
        clickInGroupBtn.setOnClickListener(this);
        arraySource = new ArrayList<String>();
        arraySource.add("搜不到WiFi");
        arraySource.add("WiFi连不上");
        arraySource.add("网速慢");
        arraySource.add("热点少");
        arraySource.add("信号差");
        arraySource.add("网络经常掉线");
        arraySource.add("连接成功没网络");
        autoLayout.addArray(arraySource);
    }

    @Override
    public void onResume() {
        super.onResume();
        ToastUntil.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 记录选中或取消的反馈项
     */
    @Override
    public void onAutoLineLayoutItemClick(int position, boolean isSelect) {
        // position indexes arraySource, in the order it was passed to autoLayout.addArray. remove
        // drops only the first equal entry.
        String tmp = arraySource.get(position);
        if (isSelect) {
            feedArray.add(tmp);
        } else {
            feedArray.remove(tmp);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == feedbackBtn) {
            loadFeedBackData();
        } else if (view == clickInGroupBtn) {
            // Setting the clip triggers mPrimaryChangeListener, which shows the copy-success
            // message.
            ClipData clip = ClipData.newPlainText("qjxh", getString(R.string.QQUser));
            mClipboard.setPrimaryClip(clip);
        }
    }

    /**
     * 提交反馈的信息
     */
    private void loadFeedBackData() {
        // At least one selected tag is required. Free text alone is never sent.
        if (feedArray.size() == 0) {
            showMessage(R.string.feedbacknotNull);
        } else {
            // Each tag is followed by a comma, then the free text: tags 网速慢 and 信号差 with text
            // "abc" give "网速慢,信号差,abc", and with empty text "网速慢,信号差,".
            StringBuilder sb = new StringBuilder();
            for (String tmp : feedArray) {
                sb.append(tmp).append(",");
            }
            sb.append(inputEdti.getText().toString());
            LoadFeedBackDataManager manager = new LoadFeedBackDataManager(this);
            manager.isShowProgress(false);
            FeedBackParam param = new FeedBackParam();
            RegisteResultbean registeResultbean = ShareRegisteInfoItem.getInstance(this).getRegisteInfoItem();
            param.setUuid(registeResultbean.getUuid());
            param.setContent1(sb.toString());
            param.setContent2(contactEdit.getText().toString());
            param.setImsi(Tools.getISMI(this));
            manager.setParam(param);
            manager.setResponseDataDelegate(new ResponseDataDelegate() {
                @Override
                public void responseResultData(ResultBean resultBean) {
                    KLog.d("zll", "feed back  \n " + resultBean.toString());
                    // Only code "0000" counts as success. Other codes and network errors leave the
                    // screen open with no message.
                    if (resultBean.code.equals("0000")) {
                        showMessage(R.string.feedbackSuccess);
                        FeedbackActivity.this.finish();
                    }
                }

                @Override
                public void responseNetError(ResultBean resultBean, Throwable throwable) {

                }

                @Override
                public void responseFinished(ResultBean resultBean) {

                }
            });
            manager.execute();
        }
    }

    /**
     * The field keeps its content across calls, so each call to setConfirm appends the characters
     * again.
     */
    private StringBuilder charSB = new StringBuilder();

    public void setConfirm(EditText edit) {
        edit.setInputType(InputType.TYPE_CLASS_TEXT);
        charSB.append("qwertyuioplkjhgfdsazxcvbnmQWERTYUIOPLKJHGFDSAZXCVBNM").append("1234567890");
        charSB.append(".@-");
        // setKeyListener takes the input type from getInputType below, replacing the setInputType
        // call above. Accepted input is limited to letters, digits and ".@-".
        edit.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            @Override
            protected char[] getAcceptedChars() {
                char[] data = charSB.toString().toCharArray();
                return data;
            }
        });
    }
}
