/*
 * Manages the top bar of the live screen: return, share, title, viewer count and a red-packet area
 * that alternates between a countdown label and a grab button. setCountTimeTxt parses a whole
 * number of seconds and starts a one-second Timer. Each tick posts the formatted remaining time to
 * the handler and decrements it; at zero it stops the timer, swaps the label for the grab button
 * and fires countTimeListener. Tapping the grab button hides the area before calling the supplied
 * listener, and showContinueRob or showRobRedPack bring the area back.
 */
package com.pelvario.kevin.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvario.kevin.play.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 顶部视图
 * <p>
 * 控件
 * 1. 返回按钮
 * 2. 分享
 * 3. 红包
 * 4. 标题
 * 5. 在线人数
 * 6. 倒计时
 */
public class PlayTopView extends BaseLayout {

    private static final String TAG = "PlayTopView";
    private View redBagLayoutView;
    private ImageView returnImg;
    private ImageView shareImg;
    private TextView titleTxt;
    private TextView numberTxt;
    private ImageView robImg;   //红包按钮
    private TextView countTimeTxt;  //倒计时文案
    private Handler handler = new Handler();
    private Timer timer = null;
    private TimerTask task = null;
    private int time = 0;
    /**
     * Set true when a countdown starts, and cleared by showContinueRob and, through a handler
     * post, by stopTimer.
     */
    private boolean isCountDown = false; //是否正在倒计时
    private View.OnClickListener countTimeListener = null;

    public PlayTopView(Context context) {
        super(context);
        initView();
    }

    public PlayTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlayTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.play_top_view, this, true);
        redBagLayoutView = findViewById(R.id.redBagLayout);
        titleTxt = (TextView) findViewById(R.id.titleTxt);
        numberTxt = (TextView) findViewById(R.id.people_numberTxt);
        returnImg = (ImageView) findViewById(R.id.returnImg);
        shareImg = (ImageView) findViewById(R.id.shareImg);
        robImg = (ImageView) findViewById(R.id.robImg);
        countTimeTxt = (TextView) findViewById(R.id.redbagTimeTxt);
        //默认为4
        robImg.setVisibility(INVISIBLE);
        // Along with the grab button above, the whole red-packet area starts hidden until a
        // countdown or showRobRedPack shows it.
        findViewById(R.id.redBagLayout).setVisibility(INVISIBLE);
    }

    public void setOnReturnImgClick(OnClickListener click) {
        returnImg.setOnClickListener(click);
    }

    public void setOnShareImgClick(OnClickListener click) {
        shareImg.setOnClickListener(click);
    }

    public void setOnRobImgClick(final OnClickListener click) {
        //点击后先隐藏红包按钮
        robImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                robImg.setVisibility(INVISIBLE);
                redBagLayoutView.setVisibility(INVISIBLE);
                // A null listener is allowed; the button and area are still hidden.
                if (click != null) {
                    click.onClick(v);
                }
            }
        });
    }

    /**
     * 再抢一个红包
     */
    public void showContinueRob() {
        redBagLayoutView.setVisibility(VISIBLE);
        robImg.setVisibility(VISIBLE);
        isCountDown = false;
    }

    public void setTitleTxt(String title) {
        // A null or empty title hides the view with INVISIBLE, which keeps its space, and sets
        // empty text.
        titleTxt.setVisibility(title != null && !title.equals("") ? VISIBLE : INVISIBLE);
        titleTxt.setText((title != null && !title.equals("")) ? title : "");
    }

    public void setNumberTxt(String number) {
        numberTxt.setText(number);
    }

    public void setCountTimeTxt(String countTime) {
        countTimeTxt.setText(countTime);
        // Integer.valueOf throws NumberFormatException for text that is not a whole number, and by
        // then the label already shows that text.
        time = Integer.valueOf(countTime);
        startTimer();
    }


    private void setTimeTxt(int time) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The parameter shadows the field, so the posted text uses the value from the tick
                // that posted it, not whatever the field holds when the runnable runs.
                countTimeTxt.setText(getTime(time));
            }
        });
    }

    public boolean isCountDown() {
        return isCountDown;
    }

    public View.OnClickListener getCountTimeListener() {
        return countTimeListener;
    }

    public void setCountTimeListener(View.OnClickListener countTimeListener) {
        this.countTimeListener = countTimeListener;
    }

    /**
     * Runs the countdown on a Timer thread, one tick per second starting at once. Starting from 3,
     * the ticks show 00:03, 00:02, 00:01 and 00:00, and the fourth tick also stops the timer and
     * calls the listener.
     */
    public void startTimer() {
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                setTimeTxt(time);
                if (time == 0) {
                    stopTimer();
                    if (countTimeListener != null) {
                        // The listener receives a null view, so it must not use its argument, and
                        // it runs on the Timer thread rather than the UI thread.
                        countTimeListener.onClick(null);
                    }
                } else {
                    time--;
                }
            }
        };
        timer.schedule(task, 0, 1000);
        redBagLayoutView.setVisibility(VISIBLE);
        redBagLayoutView.animate().alpha(255).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                redBagLayoutView.setVisibility(VISIBLE);
            }
        });
        countTimeTxt.setVisibility(VISIBLE);
        robImg.setVisibility(INVISIBLE);
        isCountDown = true; //开始倒计时
    }

    public void stopTimer() {
        if (timer != null) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }

        // The field reset happens at once, but the view changes are posted so this can be called
        // from the Timer thread. isCountDown turns false only after the post has run.
        time = 0;
        handler.post(new Runnable() {
            @Override
            public void run() {
                countTimeTxt.setVisibility(INVISIBLE);
                robImg.setVisibility(VISIBLE);
                isCountDown = false;
            }
        });
    }

    /**
     * 显示抢红包按钮
     */
    public void showRobRedPack() {
        redBagLayoutView.setVisibility(VISIBLE);
        countTimeTxt.setVisibility(INVISIBLE);
        // Unlike showContinueRob, this also hides the countdown label and leaves isCountDown
        // unchanged.
        robImg.setVisibility(VISIBLE);
    }

    /**
     * 将秒转化为 分:秒
     *
     * @param seconds
     * @return
     */
    private String getTime(int seconds) {
        String separator = ":";
        String hh = "";
        String mis = "";
        String sss = "";

        // Only minutes and seconds appear in the result, so 125 gives 02:05, and 3725, which is
        // over an hour, also gives 02:05.
        int hhInt = seconds / 60 / 60;
        int misInt = seconds / 60 % 60;
        int ssInt = seconds % 60;

        if (String.valueOf(misInt).length() == 1) {
            mis = "0" + misInt;
        } else {
            mis += misInt;
        }

        separator = hh.equals("") ? separator : ":";
        hh = String.valueOf(hhInt).length() == 1 ? "0" + hhInt : "" + hhInt;

        if (String.valueOf(ssInt).length() == 1) {
            sss = "0" + ssInt;
        } else {
            sss += ssInt;
        }
        return mis + separator + sss;
    }
}
