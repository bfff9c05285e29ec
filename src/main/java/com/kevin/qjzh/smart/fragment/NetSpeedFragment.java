/*
 * Runs an animated network speed test screen. The background and test button appear 400 ms after
 * the view is built, and at 2000 ms the speed bar is added and the button is enabled. A tap resets
 * the bar, starts a LoadDataTest download with a 4000 ms interval, and flies the rocket up while
 * the planet slides down and the background moves. Each average-speed callback is posted through
 * handler to store currentSpeed and map it onto the 0-100 bar. When the rocket animation ends, a
 * result panel shows the speed and a derived percent, and its content is captured to an image for
 * sharing; dismissing the panel moves the rocket and planet back.
 */
package com.kevin.qjzh.smart.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.kevin.qjzh.download.LoadDataTest;
import com.kevin.qjzh.smart.R;
import com.kevin.qjzh.smart.view.NetSpeedBackgroundView;
import com.kevin.qjzh.smart.view.PopNetSpeedView;
import com.kevin.qjzh.smart.view.SpeedView;
import com.pelrovio.frame.share.KShare;
import com.pelrovio.frame.utils.WifiControl;

/**
 * 网络测速页面
 */
public class NetSpeedFragment extends BaseFragment implements
        PopNetSpeedView.OnPopNetSpeedViewListener, LoadDataTest.OnLoadDataTestListener {

    /**
     * 调用加载网络接口间隔时间
     */
    private static final int INTERVAL = 4000;
    /**
     * 进度动画容器
     */
    private LinearLayout progressContent = null;
    /**
     * 进度动画
     */
    private SpeedView progressView = null;
    /**
     * 动画view 容器
     */
    private LinearLayout netSpeedContentLayout = null;
    /**
     * 动画背景
     */
    private NetSpeedBackgroundView speedBg = null;
    /**
     * 火箭view
     */
    private ImageView rocketImg = null;
    /**
     * 星球
     */
    private ImageView planetImg = null;
    /**
     * 测速按钮
     */
    private Button speedBtn = null;
    /**
     * 分享工具类
     */
    private KShare share = null;
    /**
     * 图片存在文件路径
     */
    private String urlImg = null;
    /**
     * 火箭是否在移动中，
     */
    private boolean rocketIsMove = false;
    /**
     * 是否是第一次点击测速按钮
     */
    private boolean isFisrtAnimation = true;
    /**
     * 星球的高度
     */
    private int plantHeight = 0;
    /**
     * 测速结果面板
     */
    private PopNetSpeedView popNetSpeedView = null;
    /**
     * 当前测到的速度
     */
    private int currentSpeed = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View contentView = inflater.inflate(R.layout.fragment_net_speed,
                container, false);
        initView(contentView);
        setTitleBar(contentView);
        setTitle(R.string.checkNetSpeed);
        navigateView.setNavigateBtnOnclick(this, null);
        navigateView.setBackgroundColor(Color.TRANSPARENT);
        return contentView;
    }

    /**
     * Looks up the views and schedules two delayed steps on handler. Anything that touches speedBg
     * or progressView must run after those steps, and the disabled button enforces this for taps.
     */
    private void initView(View view) {
        progressContent = (LinearLayout) view
                .findViewById(R.id.speedViewContentLayout);
        planetImg = (ImageView) view.findViewById(R.id.netSpeedPlanetImg);
        rocketImg = (ImageView) view.findViewById(R.id.netSpeedRocketImg);
        speedBtn = (Button) view.findViewById(R.id.netSpeedBtn);

        speedBtn.setVisibility(View.INVISIBLE);
        // The button takes taps only once the speed bar it resets exists.
        speedBtn.setEnabled(false);
        netSpeedContentLayout = (LinearLayout) view
                .findViewById(R.id.netSpeedBgContent);

        // The background and the button are only added and shown 400 ms after the view is built.
        // Until then the button stays invisible, and until the speed bar exists it is disabled.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // speedBg is created here rather than in onCreateView, so the moveBgAnimation call
                // in startAnimation depends on this step having run; the 2000 ms enable comes
                // later.
                speedBg = new NetSpeedBackgroundView(getActivity());
                speedBg.setImageResource(R.drawable.bg_speedtest);
                speedBg.setScaleType(ImageView.ScaleType.MATRIX);
                netSpeedContentLayout.addView(speedBg);
                // The background fades from half to full opacity over one second.
                AlphaAnimation animation = new AlphaAnimation(0.5f, 1.0f);
                animation.setDuration(1000);
                speedBg.startAnimation(animation);

                speedBtn.setVisibility(View.VISIBLE);

                // true makes the children share one interpolator. The button fades in from 0.1 and
                // grows from 20% to full size about its own centre, both over 500 ms.
                AnimationSet set = new AnimationSet(true);
                // 透明度渐变
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
                alphaAnimation.setDuration(500);
                set.addAnimation(alphaAnimation);

                // 缩放效果
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.2f, 1.0f,
                        0.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(500);
                set.addAnimation(scaleAnimation);
                if (speedBtn != null) {
                    speedBtn.startAnimation(set);
                }

            }
        }, 400);

        // 添加速度条动画
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Sized from the measured width and height of progressContent, which are zero
                // until a measure pass has run; this relies on the 2000 ms delay to come after the
                // first layout.
                progressView = new SpeedView(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        progressContent.getMeasuredWidth(),
                        progressContent.getMeasuredHeight());
                progressView.setLayoutParams(params);
                progressContent.addView(progressView);
                // Enabling only here, once progressView exists, keeps onClickSpeed from reaching a
                // null progressView through a tap.
                speedBtn.setEnabled(true);

            }
        }, 2000);
        // 测速按钮
        speedBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickSpeed();

            }
        });
        // The rocket starts with the pic1 image. translateView swaps it to pic3 while it flies,
        // and a dismissal goes back through pic1 to pic2.
        rocketImg.setBackgroundResource(R.drawable.pic1_rocket_running);
        // share lives until onDestroy, which calls its deleteFile.
        share = new KShare(getActivity());

    }

    /**
     * 点击测速
     */
    private void onClickSpeed() {
        // Each run starts from an empty bar and a fresh LoadDataTest. The button stays disabled
        // until the end callback in translateView re-enables it, so runs cannot overlap through
        // the button.
        progressView.setProgress(0);
        startDownLoadTestSpeed();
        speedBtn.setEnabled(false);
        startAnimation();
    }

    /**
     * 火箭飞的动画
     */
    private void startAnimation() {
        // 火箭间隔时间，避免点击过快
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Rocket, background and planet start together. The rocket and background run for
                // 4000 ms, the same INTERVAL handed to the download test, while the planet moves
                // for 2000 ms.
                translateView(rocketImg);
                speedBg.moveBgAnimation(INTERVAL);

                // The first run waits 300 ms and later runs wait 500 ms. The flag is cleared
                // inside the runnable, so it changes only once an animation has actually started.
                isFisrtAnimation = false;
                upDownView(planetImg, false);


            }
        }, isFisrtAnimation ? 300 : 500);

        // Set as soon as the run is scheduled, before the delay elapses.
        // onPopNetSpeedViewDismissed checks it to decide whether the rocket and planet need moving
        // back.
        rocketIsMove = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with hideBar(false) in onPause, so the two calls bracket the time this fragment
        // is resumed.
        hideBar(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        hideBar(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        share.deleteFile();
    }

    @SuppressWarnings("deprecation")
    private void translateView(final View view) {
        // RELATIVE_TO_PARENT with -1.5 moves the view up by one and a half times its parent's
        // height; only Y changes.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.5f);

        translateAnimation.setDuration(4000);
        // fillAfter keeps the view drawn at its end position until onAnimationEnd moves its real
        // layout there and clears the animation.
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                rocketImg.setBackgroundResource(R.drawable.pic3_rocket_running);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                int left = view.getLeft();
                // The layout offset is 1.5 times the view's own measured height, the same amount
                // resetTranslateView adds back. For example, a top of 800 with a height of 200
                // becomes 500.
                int top = view.getTop() - (int) (view.getMeasuredHeight() * 1.5f);
                int width = view.getWidth();
                int height = view.getHeight();
                // Clearing drops the filled transform so the new margins are not combined with the
                // animation offset.
                view.clearAnimation();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(view.getLayoutParams());
                params.setMargins(left, top, params.rightMargin,
                        params.leftMargin);
                params.width = width;
                view.setLayoutParams(params);
                // Re-enables the button that onClickSpeed disabled, then opens the result panel
                // with the last currentSpeed stored by an update.
                speedBtn.setEnabled(true);
                showPopView();
            }
        });
        view.startAnimation(translateAnimation);
    }

    /**
     * 恢复火箭初始化位置
     *
     * @param view
     */
    private void resetTranslateView(View view) {
        // Reverses the shift made at the end of translateView by adding back 1.5 times the
        // measured height: a top of 500 with a height of 200 returns to 800. Width and height come
        // from the copied params.
        int left = view.getLeft();
        int top = view.getTop() + (int) (view.getMeasuredHeight() * 1.5f);
        int width = view.getWidth();
        int height = view.getHeight();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                view.getLayoutParams());
        params.setMargins(left, top, params.rightMargin, params.leftMargin);
        view.setLayoutParams(params);
    }

    /**
     * 上下移动view
     *
     * @param view
     * @param flag true 向上移动 false 向下移动
     */
    public void upDownView(final View view, final boolean flag) {
        // flag true moves the view up and false moves it down, by one full parent height over 2000
        // ms. The only call in this class passes false, so the planet moves down.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, flag ? -1.0f : 1.0f);

        translateAnimation.setDuration(2000);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Saved so resetPlantView can undo the move; it stays 0 until a first move has
                // ended.
                plantHeight = view.getMeasuredHeight();
                int left = view.getLeft();
                // The layout shift is one measured height, up for true and down for false. For
                // example, a height of 300 and a top of 100 with flag false gives a top of 400.
                int top = view.getTop() + (int) (plantHeight * (flag ? -1.0f : 1.0f));
                int width = view.getWidth();
                int height = view.getHeight();
                view.clearAnimation();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(view.getLayoutParams());
                params.setMargins(left, top, params.rightMargin,
                        params.leftMargin);
                params.width = width;
                params.height = height;
                view.setLayoutParams(params);
            }
        });
        view.startAnimation(translateAnimation);
    }

    /**
     * 恢复星球初始化位置
     *
     * @param view
     */
    private void resetPlantView(View view) {
        // Subtracts plantHeight, reversing a downward move by upDownView(view, false). While
        // plantHeight is still 0, the top is unchanged.
        int left = view.getLeft();
        int top = view.getTop() - plantHeight;
        int width = view.getWidth();
        int height = view.getHeight();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                view.getLayoutParams());
        params.setMargins(left, top, params.rightMargin, params.leftMargin);
        view.setLayoutParams(params);
    }

    /**
     * Builds a new panel for each finished run, passing the speed and its getSpeedPercent value as
     * strings, and registers this fragment for the panel's click and dismiss callbacks.
     */
    private void showPopView() {
        if (popNetSpeedView != null) {
            popNetSpeedView = null;
        }
        popNetSpeedView = new PopNetSpeedView(getActivity(), this.getView());
        popNetSpeedView.delegate = this;
        popNetSpeedView.setParams(String.valueOf(currentSpeed),
                String.valueOf(getSpeedPercent(currentSpeed)));
        popNetSpeedView.setTitle(app.getWifi7GManager().getWifiName());

        WifiControl wifiControl = WifiControl.getInstance(getActivity());
        // The second title call uses the WifiControl name with every double quote removed, so a
        // quoted SSID shows bare.
        popNetSpeedView.setTitle(wifiControl.getWifiName().replace("\"", ""));

        // The capture runs 500 ms after the panel is built. Until then, urlImg holds the previous
        // capture's path, or null before any capture.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                urlImg = share.captureView(popNetSpeedView.contentLayout);
            }
        }, 500);

    }

    /**
     * Position 0 starts another test run and position 1 shares the image at urlImg; other
     * positions do nothing.
     */
    @Override
    public void onPopNetSpeedViewClick(int position) {
        if (position == 0) {
            // 再测一次
            onClickSpeed();
        } else if (position == 1) {
            // 分享
            share.shareImage("测试分享", urlImg);

        }

    }

    @Override
    public void onPopNetSpeedViewDismissed() {
        // The bar, rocket and planet are put back only after at least one run was scheduled;
        // rocketIsMove is not cleared here.
        if (rocketIsMove) {
            progressView.setProgress(0);
            resetTranslateView(rocketImg);
            resetPlantView(planetImg);
            // The rocket image goes to pic1 right away and to pic2 200 ms later.
            rocketImg.setBackgroundResource(R.drawable.pic1_rocket_running);

            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    rocketImg
                            .setBackgroundResource(R.drawable.pic2_rocket_running);

                }
            }, 200);

        }

    }

    /**
     * 根据当前速度获取百分比
     *
     * @param speed 当前速度
     */
    private int getSpeedPercent(int speed) {
        // Cubic fit of the speed, truncated toward zero. For speed 100: 0.04 - 7.3 + 46.809 =
        // 39.549, giving 39. The leading double factor keeps each product in double arithmetic.
        return (int) (4.0 * 0.00000001 * speed * speed * speed - 0.00073
                * speed * speed + 0.46809 * speed);
    }

    /**
     * 加载网络测试类
     */
    private void startDownLoadTestSpeed() {
        // A new LoadDataTest is made for each run and given INTERVAL and this fragment as its
        // delegate; earlier instances are not kept.
        LoadDataTest testSpeed = new LoadDataTest();
        testSpeed.setInterval(INTERVAL);
        testSpeed.delegate = this;
        testSpeed.startDownLoad();
    }

    @Override
    public void onLoadDataUpdataChange(final long avgSpeed) {
        // Posted through handler so currentSpeed and the bar change on the handler's thread,
        // whichever thread the callback arrives on. The long speed is narrowed to int.
        handler.post(new Runnable() {

            @Override
            public void run() {
                NetSpeedFragment.this.currentSpeed = (int) avgSpeed;
                int progress = countSpeedShowProgress((int) avgSpeed);
                progressView.setProgress(progress);
            }
        });

    }

    /**
     * The start and finish callbacks are unused; the bar and currentSpeed change only in
     * onLoadDataUpdataChange.
     */
    @Override
    public void onLoadDataUpdataStarted() {

    }

    @Override
    public void onLoadDataUpdataFinished() {

    }

    /**
     * 获取速度显示的进度
     *
     * @param speedAvg 测速的速度
     * @return 进度条刻度， 0-100
     */
    private int countSpeedShowProgress(int speedAvg) {
        // These defaults cover speeds of 0 or less, which match no band. With max 1, min 0 and
        // count 0, a speed of 0 maps to 0.
        int maxValue = 1;
        int miniValue = 0;
        // Each of the 16 bands, numbered 0 to 15 by count, starts 6 units above the previous one,
        // and getCountProgress adds up to 10 more within a band.
        int progressAvg = 6;// 速度刻度段根据速度区间平分 progressAvg = 100/15
        int count = 0;

        // Bands include their upper bound: 15 falls in band 0 and 16 in band 1.
        if (speedAvg > 0 && speedAvg <= 15) {
            maxValue = 15;
            miniValue = 0;

            count = 0;
        } else if (speedAvg > 15 && speedAvg <= 30) {
            maxValue = 30;
            miniValue = 15;

            count = 1;
        } else if (speedAvg > 30 && speedAvg <= 45) {
            maxValue = 45;
            miniValue = 30;

            count = 2;
        } else if (speedAvg > 45 && speedAvg <= 90) {
            maxValue = 90;
            miniValue = 45;

            count = 3;
        } else if (speedAvg > 90 && speedAvg <= 120) {
            maxValue = 120;
            miniValue = 90;

            count = 4;
        } else if (speedAvg > 120 && speedAvg <= 150) {
            maxValue = 150;
            miniValue = 120;

            count = 5;
        } else if (speedAvg > 150 && speedAvg <= 225) {
            maxValue = 225;
            miniValue = 150;

            count = 6;
        } else if (speedAvg > 225 && speedAvg <= 300) {
            maxValue = 300;
            miniValue = 225;

            count = 7;
        } else if (speedAvg > 300 && speedAvg <= 400) {
            maxValue = 400;
            miniValue = 300;

            count = 8;
        } else if (speedAvg > 400 && speedAvg <= 500) {
            maxValue = 500;
            miniValue = 400;

            count = 9;
        } else if (speedAvg > 500 && speedAvg <= 762) {
            maxValue = 762;
            miniValue = 500;

            count = 10;
        } else if (speedAvg > 762 && speedAvg <= 1024) {
            maxValue = 1024;
            miniValue = 762;

            count = 11;
        } else if (speedAvg > 1024 && speedAvg <= 3072) {
            maxValue = 3072;
            miniValue = 1024;
            count = 12;
        } else if (speedAvg > 3072 && speedAvg <= 5120) {
            maxValue = 5120;
            miniValue = 3072;
            count = 13;
        } else if (speedAvg > 5120 && speedAvg <= 7680) {
            maxValue = 7680;
            miniValue = 5120;
            count = 14;
        } else if (speedAvg > 7680 && speedAvg <= 10240) {
            maxValue = 10240;
            miniValue = 7680;
            count = 15;
        } else if (speedAvg > 10240) {
            // Any speed above 10240 is pinned to a full bar.
            return 100;
        }
        // For example, 60 falls in band 3 (45 to 90), so getCountProgress gives 15 * 10 / 45 = 3,
        // plus 18, for a progress of 21.
        return getCountProgress(maxValue, miniValue, speedAvg, progressAvg, count);
    }

    /**
     * 获取进度条刻度
     *
     * @param maxValue    最大区间
     * @param minivalue   最小区间
     * @param speedAvg    当前速度
     * @param progressAvg 平均刻度值
     * @param count       第几段
     * @return 进度条刻度, 范围 0-100
     */
    public int getCountProgress(int maxValue, int minivalue, int speedAvg,
                                int progressAvg, int count) {
        // Integer division scales the speed's place in its band to 0..10, then progressAvg is
        // added for each earlier band. At 10240 the top band gives 2560 * 10 / 2560 = 10, plus 90,
        // exactly 100.
        int speedValue = maxValue - minivalue;
        // 平均速度刻度区间
        int avgIntervals = 10;
        // 各区间速度比例再乘以一段区间长度 10
        int value = (speedAvg - minivalue) * avgIntervals / speedValue;
        value += progressAvg * count;
        return value;
    }

}
