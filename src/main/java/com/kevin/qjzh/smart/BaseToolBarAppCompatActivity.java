/*
 * Base activity for screens with a custom title bar. onCreate sets up the status bar tint, the
 * AppSmart instance and a LoadViewHelper. The subclass's ButterKnife.bind fills mToolbarTitle and
 * wires the two back controls. Those controls call onBackClick, which hides the keyboard, and then
 * onBackPressed. It also keeps one reusable MaterialDialog for progress, gated by
 * isCanShowProgress, and offers a toast helper and a login check that opens LoginActivity.
 */
package com.kevin.qjzh.smart;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.kevin.qjzh.smart.app.AppSmart;
import com.kevin.qjzh.smart.view.LoadViewHelper;
import com.evvovan.utils.SPUtils;
import com.pelrovio.frame.utils.SystemBarTintManager;

/**
 * @功能描述：带有toolBar
 */
public abstract class BaseToolBarAppCompatActivity extends AppCompatActivity {
    private static final String TAG = BaseToolBarAppCompatActivity.class.getSimpleName();
    /**
     * This is filled only when a subclass calls ButterKnife.bind, which must happen before
     * setTitle is used.
     */
    @BindView(R.id.navigateTitle)
    TextView mToolbarTitle;
    protected AppSmart app;
    protected Handler handler = new Handler();
    protected SystemBarTintManager tintManager;
    protected boolean needTintManager = true;//是否需要自定义状态栏颜色
    protected LoadViewHelper loadViewHelper;
    protected Context mContext;
    private MaterialDialog materialDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (needTintManager) {
            initTintManager();
        }
        mContext = this;
        // The cast requires the application class to be AppSmart.
        app = (AppSmart) getApplication();
        loadViewHelper = new LoadViewHelper(this, getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * 初始化状态栏
     */
    private void initTintManager() {
        //以下所用方法需要在Android 4.4 以上、SDK版本>=19的情况下才能调用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);/*设置状态栏颜色是否可用*/
            tintManager.setNavigationBarTintEnabled(true); /*设置底部栏颜色是否可用*/
            tintManager.setTintColor(getResources().getColor(R.color.colorPrimary));
        }
    }


    /**
     * 沉侵状态栏
     */
    @TargetApi(value = Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window window = getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        window.setAttributes(winParams);
    }

    /**
     * 设置标题名
     * @param title
     */
    protected void setTitle(String title) {
        mToolbarTitle.setText(title);
    }

    /**
     * Returning false lets onViewClicked go on to onBackPressed. An override that returns true
     * keeps the screen open after the keyboard is hidden.
     */
    public boolean onBackClick() {
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }

    /**
     * Both back controls behave the same way.
     */
    @OnClick({R.id.leftBtn, R.id.backTxt})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                if (!onBackClick())
                    this.onBackPressed();
                break;
            case R.id.backTxt:
                if (!onBackClick())
                    this.onBackPressed();
                break;
        }
    }

    /**
     * While this is false, every showProgress call is a no-op. closeProgress still dismisses a
     * dialog that is already showing.
     */
    private boolean isCanShowProgress = true;

    public void showProgress(@StringRes int rId) {
        showProgress(getText(rId));
    }

    public void showProgress(CharSequence text) {
        showProgress(text, false);
    }

    public void showProgress(@StringRes int rId, boolean cancelable) {
        showProgress(getText(rId), cancelable);
    }

    /**
     * The first call builds an indeterminate dialog with progress(true, 0). Later calls reuse that
     * same instance and only update its text and cancel behaviour before showing it again.
     */
    public void showProgress(CharSequence text, boolean cancelable) {
        if (isCanShowProgress) {
            if (materialDialog == null) {
                materialDialog = new MaterialDialog.Builder(this)
                        .cancelable(cancelable)
                        .canceledOnTouchOutside(cancelable)
                        .content(text)
                        .progress(true, 0)
                        .show();
            } else {
                materialDialog.setContent(text);
                materialDialog.setCancelable(cancelable);
                materialDialog.setCanceledOnTouchOutside(cancelable);
                materialDialog.show();
            }
        }
    }


    /**
     * dismiss keeps the instance, so the next showProgress reshows it instead of building a new
     * one.
     */
    public void closeProgress() {
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
    }

    public boolean isCanShowProgress() {
        return isCanShowProgress;
    }

    public void setCanShowProgress(boolean canShowProgress) {
        isCanShowProgress = canShowProgress;
    }

    /**
     * 显示加载进度
     */
    protected void showLoading() {
        loadViewHelper.showLoading("");
    }

    /**
     * 显示完成
     */
    protected void showLoadFinish() {
        loadViewHelper.showLoadFinish();
    }

    protected void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 判断是否已经登录
     */
    protected boolean isJumpLogin() {
        // Returns true when the stored "isLogin" flag is false or missing. In that case it also
        // shows a toast and starts LoginActivity, so callers should stop what they were doing on
        // true.
        boolean flag;
        boolean isLogin = (Boolean) SPUtils.get(mContext, "isLogin", false);
        if (!isLogin) {
            this.showToast("请先登录！");
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            startActivity(intent);
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除所有消息
        handler.removeCallbacksAndMessages(null);
    }
}
