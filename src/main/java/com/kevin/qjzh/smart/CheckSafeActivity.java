/*
 * Plays a timed WiFi safety check on screen. Nine fixed check labels appear one row per second, a
 * percentage counter climbs to 100, two circle images swing back and forth, and two background
 * images cross-fade. Every duration comes from the list size and the shared interval, so one run
 * lasts size × interval = 9000 ms. initScanItem starts a run: it resets the rows, the timer and
 * the animations, then posts each row addition plus a final step at 9500 ms. That step shows the
 * result text, re-enables the button and stops the rotation. onDestroy tears down the timer and
 * any pending posts.
 */
package com.kevin.qjzh.smart;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * WiFi 检测安全 的界面
 */
public class CheckSafeActivity extends SuperActivity {

    private ScrollView scrollView; // 滚动条
    private Button checkSafeBtn;     // 再次检测的按钮
    private TextView percentTxt;     // 展示百分比的文字
    private TextView messageTxt;  // 信息  显示 安全或者不安全的 文字
    private LinearLayout contentView;   // 描述 存放 描述文字的 布局

    private ImageView firstImg;
    private ImageView secondImg;
    private ImageView smallCircleImg;
    private ImageView bigCircleImg;

    /**
     * Check labels in display order. Its size sets every duration on this screen, so each added
     * label lengthens the scan by one interval.
     */
    private ArrayList<String> arraySource = null;
    /**
     * Milliseconds per check row. It is also the base for the rotation, fade and counter timings.
     */
    private final static int interval = 1000;    // 间隔 1s

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_check_safe);
        setTitleBar();
        setTitle(R.string.checkSafe);
        navigateView.setNavigateBtnOnclick(this, null);
        navigateView.setBackgroundColor(Color.TRANSPARENT);
        setStatusColor("#00ffffff");

        percentTxt = (TextView) findViewById(R.id.percentTxt);

        checkSafeBtn = (Button) findViewById(R.id.againCheckSafeBtn);
        // A rerun puts the button and the result text back into the same running state that
        // onCreate sets below, then calls initScanItem again.
        checkSafeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageTxt.setVisibility(View.INVISIBLE);
                checkSafeBtn.setEnabled(false);
                checkSafeBtn.setText(R.string.checkSafeing);
                initScanItem();
            }
        });

        // Assigned after the click listener above is built; this works because the listener only
        // reads messageTxt when clicked, after onCreate has returned.
        messageTxt = (TextView) findViewById(R.id.checkSafeStateTxt);
        messageTxt.setVisibility(View.INVISIBLE);
        checkSafeBtn.setEnabled(false);
        checkSafeBtn.setText(R.string.checkSafeing);
        scrollView = (ScrollView) findViewById(R.id.safeScrollView);
        contentView = (LinearLayout) findViewById(R.id.scrollContentLayout);

        arraySource = new ArrayList<>();
        arraySource.add("是否能正常上网");
        arraySource.add("检测DNS是否正常");
        arraySource.add("检测是否受到Kama攻击");
        arraySource.add("检测是否受到ARP欺骗攻击");
        arraySource.add("检测是否受到SSLStrip攻击");
        arraySource.add("检测WPS是否存在异常");
        arraySource.add("检测加密方式是否存在异常");
        arraySource.add("检测虚假WiFi");
        arraySource.add("检测钓鱼WiFi");
        initView();
        initScanItem();
        startRotateAnimation();
        changeBackgroundColor();
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the slide-back transition whenever finish is called on this screen.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    private void initView() {
        bigCircleImg = (ImageView) findViewById(R.id.bigCircleImg);
        smallCircleImg = (ImageView) findViewById(R.id.smallCircleImg);
        firstImg = (ImageView) findViewById(R.id.checkSafeFirstImg);
        secondImg = (ImageView) findViewById(R.id.checkSafeSecondImg);
        firstImg.setImageResource(R.drawable.check_safe_blue_bg);
        secondImg.setImageResource(R.drawable.check_safe_green_bg);
    }

    /**
     * Any running rotation is cleared first so a restart does not leave an old animation attached;
     * the small circle starts at 180→0 and the big one at 0→180.
     */
    private void startRotateAnimation() {
    	stopRotate();
        startRotate(smallCircleImg, false);
        startRotate(bigCircleImg, true);
    }

    /**
     * Gate for the rotation loop: startRotate does nothing while this is false, so clearing it
     * ends the back-and-forth once the scan is done.
     */
    private boolean isCircle = true;

    private void startRotate(final View view, final boolean clockwise) {
        if (isCircle) {
            int fromDegrees = 0;
            int toDegress = 180;
            if (!clockwise) {
                fromDegrees = 180;
                toDegress = 0;
            }
            RotateAnimation animation = new RotateAnimation(fromDegrees, toDegress,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // With nine labels, 9 × 1000 / 5 = 1800 ms per swing; repeat count 1 plays it twice,
            // so each direction lasts 3600 ms before onAnimationEnd reverses it.
            animation.setDuration((arraySource.size() * interval) / 5);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setRepeatCount(1);
            // Fill after keeps the view at its end angle, so the reversed swing starts where the
            // last one stopped: 0→180 is followed by 180→0 with no jump.
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Flipping clockwise reverses the direction, so each circle swings back and forth
                    // instead of spinning one way.
                    startRotate(view, !clockwise);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(animation);
        }
    }
    
    private void stopRotate(){
    	// Guard for calls made before initView has looked up both circle images.
    	if(bigCircleImg!=null&&smallCircleImg!=null){
    		bigCircleImg.clearAnimation();
            smallCircleImg.clearAnimation();
    	}
    	
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusColor(getResources().getColor(R.color.clear));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 改变背景色
     */
    private void changeBackgroundColor() {
    	// Clearing first makes both fades restart from their start values on each run instead of
    	// staying at the filled end state of the previous one.
    	firstImg.clearAnimation();
    	secondImg.clearAnimation();
        startAlphaAnimation(firstImg, false);
        startAlphaAnimation(secondImg, true);
    }

    /**
     * When alive is false the view fades 1.0→0.2, and when true it fades 0.2→1.0. The first image
     * fades out while the second fades in over size × interval (9000 ms), so the blue background
     * gives way to the green one. Fill after holds the final alpha until the next run clears it.
     */
    private void startAlphaAnimation(View view, boolean alive) {
        float from = 0.2f;
        float to = 1.0f;
        if (!alive) {
            from = 1.0f;
            to = 0.2f;
        }
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(arraySource.size() * interval);
        animation.setRepeatCount(0);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    /**
     * 依次 添加文字
     */
    private void initScanItem() {
        // Rows from a previous run are removed so a rerun starts with an empty list.
        contentView.removeAllViews();
        int size = arraySource.size();
        // (9 × 1000) / 100 = 90 ms per tick, so the counter's 100 steps span the same 9000 ms as
        // the rows.
        startTimerCount((size * interval) / 100);
        isCircle = true;
        startRotateAnimation();
        changeBackgroundColor();
        for (final String s : arraySource) {
            // index is the label's list position, so row n appears n × interval after the start: 0
            // ms for the first and 8000 ms for the ninth.
            final int index = arraySource.indexOf(s);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    View view = getItemView(s);
                    contentView.addView(view);
                    // The scroll is posted 200 ms later rather than run at once, giving the layout
                    // time to include the new row so that FOCUS_DOWN reaches it.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN); // 滚动到底部
                        }
                    }, 200);
                }
            }, index * interval);
        }

        // The final step runs at size × interval + 500 = 9500 ms, after the last row (8000 ms) and
        // the counter (about 9000 ms). isCircle is cleared before stopRotate so that startRotate
        // cannot continue the loop.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                messageTxt.setVisibility(View.VISIBLE);
                checkSafeBtn.setEnabled(true);
                checkSafeBtn.setText(R.string.againCheckSafe);
                isCircle = false;
                stopRotate();
            }
        }, (size * interval) + 500);
    }

    private Timer timer = null;
    private TimerTask timerTask = null;
    private Runnable runnable = null;

    /**
     * Uses a java.util.Timer whose first tick runs at once. Each tick builds a fresh runnable and
     * posts it through handler, so the text change runs on the handler's thread rather than the
     * timer thread.
     */
    private void startTimerCount(int intervalTimer) {
        // Any earlier timer is stopped first, so an older timer still running cannot keep posting
        // increments alongside the new one.
        stopTimerCount();
        percentTxt.setText("0");
        timer = new Timer();
        timerTask = new TimerTask() {

            @Override
            public void run() {
                getRunnable();
                handler.post(runnable);
            }
        };
        timer.schedule(timerTask, 0, intervalTimer);
    }


    /**
     * The runnable is stored in the field that the TimerTask posts. Each run adds one to the shown
     * number, so "57" becomes "58". Once the text reads "100" it stops the timer instead, so the
     * display ends at 100. It relies on percentTxt holding an integer string, which
     * startTimerCount ensures by writing "0".
     */
    private Runnable getRunnable() {
        runnable = new Runnable() {

            @Override
            public void run() {
                if (percentTxt.getText().toString().equals("100")) {
                    stopTimerCount();
                } else {
                    percentTxt.setText((Integer.valueOf(percentTxt.getText().toString()) + 1) + "");
                }
            }
        };
        return runnable;
    }

    /**
     * Both fields are nulled so a later startTimerCount builds new ones; a cancelled
     * java.util.Timer cannot be scheduled again.
     */
    private void stopTimerCount() {
        if (timer != null) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * 得到 单个的 布局
     */
    private View getItemView(String s) {
        // Builds one result row in code: the qualified icon, then the label in 14dip gray text.
        // The row has dimen20 horizontal padding and dimen6 vertical padding, with a dimen10 gap
        // between icon and text.
        LinearLayout itemLayout = new LinearLayout(CheckSafeActivity.this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemLayout.setOrientation(LinearLayout.HORIZONTAL);
        itemLayout.setLayoutParams(layoutParams);
        itemLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);

        int dimen20 = (int) getResources().getDimension(R.dimen.dimen20);
        int dimen10 = (int) getResources().getDimension(R.dimen.dimen10);
        int dimen6 = (int) getResources().getDimension(R.dimen.dimen6);
        itemLayout.setPadding(dimen20, dimen6, dimen20, dimen6);
        ImageView img = new ImageView(this);
        img.setImageResource(R.drawable.ic1_safetytest_qualified);
        TextView txt = new TextView(this);
        txt.setText(s);

        txt.setTextColor(Color.GRAY);
        txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(dimen10, 0, 0, 0);
        txt.setLayoutParams(params);
        itemLayout.addView(img);
        itemLayout.addView(txt);
        return itemLayout;
    }

    private void initScan() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // A scan still running stops with the screen: its timer and its posted steps.
        stopTimerCount();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
