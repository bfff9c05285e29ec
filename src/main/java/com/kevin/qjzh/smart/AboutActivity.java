/*
 * Shows the about screen, where taps on its rows do one of several things. The user-protocol and
 * privacy rows open bundled pages in AboutWebViewActivity, one row opens the company site in a
 * browser, and another opens LeadAtivity. The QQ and WX rows copy their text to the clipboard. A
 * clipboard listener, registered in onCreate and removed in onDestroy, shows a success message on
 * each clipboard change. A fast run of taps on the environment image opens a passcode dialog that
 * switches the network host between test and production through RetrofitService.setHostUrl.
 */
package com.kevin.qjzh.smart;

import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kevin.qjzh.smart.adapter.GridItem;
import com.evvovan.net.frame.RetrofitService;
import com.evvovan.utils.SPUtils;
import com.pelrovio.frame.utils.Tools;

public class AboutActivity extends SuperActivity {

    private RelativeLayout aboutLayout = null;
    private RelativeLayout aboutFunctionLayout = null;
    private RelativeLayout QQLayout = null;
    private RelativeLayout WXLayout = null;

    private TextView userProtocolTxt, privacyTxt;
    private TextView qqTxt, wxTxt, versionTxt;
    private ImageView envImgView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置该页面的沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The status bar tint is applied only from KitKat on; tintManager is inherited from
            // SuperActivity.
            tintManager.setTintColor(getResources().getColor(R.color.colorPrimary));
        }
        setContentView(R.layout.fragment_about);
        initView();
        setTitleBar();
        setTitle(R.string.aboutSet);
        navigateView.setNavigateBtnOnclick(this, null);
        // The listener stays attached until onDestroy removes it, so every clipboard change in
        // that window triggers the success message, including changes made outside this screen.
        mClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        mClipboard.addPrimaryClipChangedListener(mPrimaryChangeListener);
    }

    /**
     * Looks up each clickable view and sends its clicks to this activity's onClick, which tells
     * them apart by object identity; the version label is filled once from Tools.getVersion.
     */
    private void initView() {
        envImgView=findViewById(R.id.env);
        envImgView.setOnClickListener(this);
        userProtocolTxt = findViewById(R.id.userPortocolTxt);
        privacyTxt = findViewById(R.id.privacyTxt);
        userProtocolTxt.setOnClickListener(this);
        privacyTxt.setOnClickListener(this);
        aboutLayout = findViewById(R.id.aboutUSLayout);
        aboutLayout.setOnClickListener(this);
        aboutFunctionLayout = findViewById(R.id.aboutFunctionLayout);
        aboutFunctionLayout.setOnClickListener(this);
        QQLayout = findViewById(R.id.aboutQQLayout);
        WXLayout = findViewById(R.id.aboutWXLayout);
        qqTxt = findViewById(R.id.abutQQgroudTxt);
        wxTxt = findViewById(R.id.aboutWXTxt);
        QQLayout.setOnClickListener(this);
        WXLayout.setOnClickListener(this);
        versionTxt = findViewById(R.id.versionTxt);
        versionTxt.setText(Tools.getVersion(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both document rows pass a GridItem under the key "value" whose address points into the
        // app's assets folder, so the pages load from inside the package.
        if (v == userProtocolTxt) {
            Intent intent = new Intent(getApplicationContext(), AboutWebViewActivity.class);
            GridItem item = new GridItem();
            item.name = getString(R.string.userProtocol);
            item.address = "file:///android_asset/userProtocol.html";
            intent.putExtra("value", item);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_down_in, R.anim.slide_up_out);
        } else if (v == privacyTxt) {
            Intent intent = new Intent(getApplicationContext(), AboutWebViewActivity.class);
            GridItem item = new GridItem();
            item.name = getString(R.string.privacy);
            item.address = "file:///android_asset/privacyPolicy.html";
            intent.putExtra("value", item);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_down_in, R.anim.slide_up_out);
        } else if (v == aboutLayout) {
            Uri uri = Uri.parse("http://www.company.example");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } else if (v == QQLayout) {
            // Copying only sets the clip; the confirmation message comes from
            // mPrimaryChangeListener reacting to the change.
            mClipboard.setPrimaryClip(ClipData.newPlainText("qjxh", qqTxt.getText()));
        } else if (v == WXLayout) {
            mClipboard.setPrimaryClip(ClipData.newPlainText("qjxh", wxTxt.getText()));
        } else if (v == aboutFunctionLayout) {
            Intent intent = new Intent(getApplicationContext(), LeadAtivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        } else if (v == envImgView) {
            // Counts taps spaced at most 1000 ms apart. A longer gap resets the counter to 0 and
            // returns, so the dialog appears on the sixth tap of an unbroken run: the counter goes
            // 1 to 5 after the first tap. Every tap that is counted also moves lastClickTimeMillis
            // forward at the end, so the limit applies between consecutive taps, not to the whole
            // run.
            hitTime++;
            if ((System.currentTimeMillis() - lastClickTimeMillis) > 1000) {
                lastClickTimeMillis = System.currentTimeMillis();
                hitTime = 0;
                return;
            }
            if (hitTime >= 5) {
                hitTime = 0;
                final EditText editText = new EditText(this);
                new AlertDialog.Builder(this).setTitle("请输入")
                        .setIcon(android.R.drawable.ic_dialog_info).setView(editText)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //按下确定键后的事件
                                if ("YOUR_DEBUG_PASSCODE".equals(editText.getText().toString())) {
                                    isDebug = (boolean) SPUtils.get(AboutActivity.this,"isDebug",false);
                                    isDebug = !isDebug;
                                    RetrofitService.setHostUrl(isDebug);
                                    Toast.makeText(AboutActivity.this, isDebug ? "切换为测试环境" : "切换为生产环境", Toast.LENGTH_SHORT).show();
                                }

                            }
                        }).setCancelable(false).setNegativeButton("取消", null).show();
            }
            lastClickTimeMillis = System.currentTimeMillis();
        }
    }

    /**
     * Tap-sequence state for the environment image, used only by the envImgView branch of onClick.
     */
    private long lastClickTimeMillis = 0;
    private int hitTime = 0;
    ClipboardManager mClipboard;
    private boolean isDebug;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in onCreate so the clipboard service no longer calls back
        // into this destroyed activity.
        mClipboard.removePrimaryClipChangedListener(mPrimaryChangeListener);
    }

    ClipboardManager.OnPrimaryClipChangedListener mPrimaryChangeListener = new ClipboardManager.OnPrimaryClipChangedListener() {
        @Override
        public void onPrimaryClipChanged() {
            showMessage(R.string.clipSuccess);
        }
    };

    /**
     * Supplies the enter, exit, pop-enter and pop-exit animators, in that order, for a fragment
     * transaction.
     */
    protected void animInOut(FragmentTransaction transaction) {
        transaction.setCustomAnimations(R.animator.fragment_slide_down_in,
                R.animator.fragment_slide_up_out, R.animator.fragment_slide_up_in,
                R.animator.fragment_slide_down_out);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so this closing animation replaces the default transition.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }
}
