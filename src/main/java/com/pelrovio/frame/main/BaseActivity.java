/*
 * Base activity that requests a window without a title bar, keeps the Application cast to App and
 * the context, and on KitKat and later makes the status bar translucent and tints it through a
 * SystemBarTintManager. Subclasses recolor the bars with setStatusColor, which does nothing when
 * the tint manager was never created. A static helper watches a window's layout passes to report
 * soft keyboard show and hide changes. A shared alert dialog closes the activity once it is
 * confirmed.
 */
package com.pelrovio.frame.main;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.pelrovio.frame.app.App;
import com.pelrovio.frame.app.KLog;
import com.pelrovio.frame.utils.SystemBarTintManager;

public class BaseActivity extends Activity{

    protected static final String TAG = "BaseActivity";

    /**
     * Same object as this activity, kept for subclasses that need a Context reference.
     */
    protected Context mContext;

    protected App app = null;

    /**
     * Created when the activity instance is constructed, so it posts to the Looper of the
     * constructing thread.
     */
    protected Handler handler = new Handler();

    /**
     * Assigned only in onCreate on KitKat or later, otherwise it stays null.
     */
    protected SystemBarTintManager tintManager;

    /**通知状态栏的颜色－普通*/
    public static final String STATUS_BAR_NORMAL_COLOR = "#4684eb";
    /**通知状态栏的颜色－state_line*/
    public static final String STATUR_BAR_SELF_COLOR = "#46aaeb";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE); //一定要在setContentView之前调用
        super.onCreate(savedInstanceState);
        app = (App)getApplication();
        mContext = this;
        // Below KitKat neither translucency nor tint is applied. Above it, translucent status is
        // turned on before the tint manager is created and set to the normal color.
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT){
            setTranslucentStatus(true);

            tintManager = new SystemBarTintManager(this);
            // enable status bar tint
            tintManager.setStatusBarTintEnabled(true);
            // enable navigation bar tint
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setStatusBarTintColor(Color.parseColor(STATUS_BAR_NORMAL_COLOR));
        }

    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so callers
     * must pass a valid color string.
     */
    public void setStatusColor(String color) {
        if (tintManager != null) {
            tintManager.setTintColor(Color.parseColor(color));
        }
    }

    /**
     * Takes an already packed ARGB int rather than a string.
     */
    public void setStatusColor(int color) {
        if (tintManager != null) {
            tintManager.setTintColor(color);
        }
    }
    @TargetApi(19)
    private void  setTranslucentStatus(boolean on){
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on){
            winParams.flags |= bits;
        }else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public interface IKeyBoardVisibleListener {
        public void onSoftKeyBoardVisible(boolean visiable, int bottomKeyboardHeight);
    }

    /**
     * Static, so one value is shared by every listener registered through
     * addOnSoftKeyBoardVisibleListener in the process. It holds the last reported visibility so
     * callbacks fire only on a change.
     */
    public static boolean isVisiableForLast = false;
    /**
     * 添加软件盘是否显示监听
     * @param activity
     * @param listener
     */
    public static void addOnSoftKeyBoardVisibleListener(Activity activity, final IKeyBoardVisibleListener listener) {
        // Each global layout pass compares the bottom of the visible display frame with the decor
        // view height. For example, with a decor height of 1920 and a frame bottom of 1100, the
        // ratio 0.57 is under 0.8, so the keyboard counts as visible with a reported height of
        // 820.
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int displayHight = rect.bottom;
                int hight = decorView.getHeight();
                int keyboardHeight = hight - displayHight;
                KLog.d("zll", "bottom height : " + keyboardHeight);
                boolean visible = (double) displayHight / hight < 0.8;
                // The listener is called only when visibility differs from the stored value, so
                // repeated layouts with the keyboard still open report once.
                if (visible != isVisiableForLast) {
                    listener.onSoftKeyBoardVisible(visible, keyboardHeight);
                }
                isVisiableForLast = visible;
            }
        });
    }

    /**
     * Hides the soft keyboard attached to the window that holds the given field, with no extra
     * flags.
     */
    private void hideKeyBroad(EditText inputEdt) {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);;
        imm.hideSoftInputFromWindow(inputEdt.getWindowToken(), 0);
    }

    /**
     * 显示提示框
     * @param message
     */
    protected void showAlertDialog(String message) {
        // The dialog cannot be dismissed by back or outside taps, so the button, which finishes
        // this activity, is the only way out.
        AlertDialog alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setCancelable(false).create();
        alertDialog.show();
    }
}
