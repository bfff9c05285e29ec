/*
 * Drives the animated Wi-Fi status area of a fragment through five display states.
 * showAnimationStateView records the requested state in showState and calls one show method, which
 * toggles views, slides the text and button up or down by 1.8 of their height, squeezes the
 * background to 61% height and, in the ready-to-connect state, builds pulsing ring image views
 * inside wifiStateRootLayout. The flags isTxtBtnMoveUp and isScaleZoomout record which move and
 * zoom were last started, so each show method runs them only when the direction changes. onPause
 * removes the rings and onResume rebuilds them when the state is still ready-to-connect.
 * Subclasses must supply connectRightNow and may override openWifiSwitch and the connect view
 * callbacks.
 */
package com.kevin.qjzh.smart;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kevin.qjzh.smart.fragment.BaseFragment;
import com.kevin.qjzh.smart.view.NotFindWifiView;
import com.kevin.qjzh.smart.view.WifiConnectView;
import com.kevin.qjzh.view.headerlistview.ScanNearWifiView;
import com.pelrovio.frame.app.KLog;

/**
 * 相关Wifi动画Fragment
 */

public abstract class WIFI_Animation_fragment extends BaseFragment implements WifiConnectView
        .OnWifiConnectedViewClickListener {

    /**
     * State codes passed to showAnimationStateView and kept in showState; the status button's
     * click handler and onResume branch on them.
     */
    public static final int SHOW_OPEN_WIFI_STATE = 1000;
    public static final int SHOW_RIGHTNOW_CONNECTE_STATE = 1001;
    public static final int SHOW_CONNECTED_STATE = 1002;
    public static final int SHOW_NOTFOUND_STATE = 1003;
    public static final int SHOW_CLOSED_STATE = 1004;
    /**
     * Base delay in milliseconds: showRightNowConnecteWifiView waits one INTERVAL before building
     * the rings, and scaleCircle starts the three ring pulses at 3/5, 6/5 and 9/5 of it (600, 1200
     * and 1800 ms).
     */
    private static final int INTERVAL = 1000;
    protected RelativeLayout wifiStateRootLayout = null;
    protected RelativeLayout wifiStateCricleLayout = null;
    protected RelativeLayout topNavigateLayout = null;
    protected LinearLayout nearWifiLayout = null;
    protected ImageView wifiStateBg = null;
    ;
    protected ImageButton guideBtn = null;
    protected ImageButton mapBtn = null;
    protected TextView foundWifiCountTxt = null;
    protected WifiConnectView wifiConnectView = null;
    protected NotFindWifiView notFindWifiView = null;
    protected ListView freeListView = null;
    protected LinearLayout feedbackLayout = null;


    protected ScanNearWifiView scanNearWifiView = null;
    protected ImageView wifi_state_circle1Img, wifiStateCloseImg, wifi_state_circleBg, wifi_singleImg;
    protected TextView wifiStateTxt, wifiStateConnectedTxt, otherWifiTxt;
    protected ListView otherListView;
    private Button wifiStateBtn;
    private ImageView imageWhitCircle, imageSingle, imageAni2, imageAni3;
    private RelativeLayout wifiStateLayout;
    //nearWifiLayout 是否处于正确的位置
    private boolean isNearWifiLayoutShowPosition = false, isTxtBtnMoveUp = false, isScaleZoomout = false;
    /**
     * Because the initial value is SHOW_OPEN_WIFI_STATE, a first call of showAnimationStateView
     * with that value returns at once and showOpenWifiView is not run for it.
     */
    protected int showState = SHOW_OPEN_WIFI_STATE;
    //wifiStateRootLayout 原始高度
    private int rootLayoutHeight = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_wifi, container, false);
        // All view fields are filled here, before onResume or any show method can touch them.
        initView(contentView);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause removed the rings, so on return in the ready-to-connect state any leftovers are
        // cleared and the whole delayed sequence is started again.
        if (showState == SHOW_RIGHTNOW_CONNECTE_STATE) {
            onStopRightNowConnectAnimation();
            showRightNowConnecteWifiView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Rings are removed on every pause, whatever the state, so their infinite animations do
        // not keep running while the fragment is hidden.
        onStopRightNowConnectAnimation();
    }

    protected void initView(View contentView) {
        this.wifiStateCloseImg = (ImageView) contentView.findViewById(R.id.wifi_state_closeImg);
        this.wifi_state_circle1Img = (ImageView) contentView.findViewById(R.id.wifi_state_circle1_bgImg);
        this.wifi_state_circleBg = (ImageView) contentView.findViewById(R.id.wifi_state_circle_bgImg);
        this.wifi_singleImg = (ImageView) contentView.findViewById(R.id.wifi_state_single_bgImg);
        // These two templates stay hidden; scaleCircle copies their backgrounds into new views
        // placed in the root layout.
        wifi_state_circleBg.setVisibility(View.INVISIBLE);
        wifi_singleImg.setVisibility(View.INVISIBLE);

        wifiStateRootLayout = (RelativeLayout) contentView.findViewById(R.id.wifi_state_rootLayout);
        wifiStateCricleLayout = (RelativeLayout) contentView.findViewById(R.id.wifi_state_circleLayout);
        topNavigateLayout = (RelativeLayout) contentView.findViewById(R.id.topNavigateLayout);
        wifiStateBtn = (Button) contentView.findViewById(R.id.wifiStateBtn);
        wifiStateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The one button has two meanings by state: open Wi-Fi when closed, connect when
                // ready-to-connect; taps in any other state are ignored.
                if (showState == SHOW_CLOSED_STATE) {
                    openWifiSwitch();
                } else if (showState == SHOW_RIGHTNOW_CONNECTE_STATE) {
                    connectRightNow();
                }
            }
        });
        wifiStateConnectedTxt = (TextView) contentView.findViewById(R.id.wifiConnectedStateTxt);
        wifiStateLayout = (RelativeLayout) contentView.findViewById(R.id.wifiStateLayout);

        wifiStateTxt = (TextView) contentView.findViewById(R.id.wifi_state_messageTxt);
        wifiStateBg = (ImageView) contentView.findViewById(R.id.wifiFragmentBgImg);

        nearWifiLayout = (LinearLayout) contentView.findViewById(R.id.nearWifiLayout);
        foundWifiCountTxt = (TextView) contentView.findViewById(R.id.scanWifiCountTxt);
        mapBtn = (ImageButton) contentView.findViewById(R.id.mapBtn);
        mapBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NearWifiActivity and replaces the default transition with a slide from the
                // right.
                Intent mapIntent = new Intent(getActivity(), NearWifiActivity.class);
                startActivity(mapIntent);
                getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            }
        });
        wifiConnectView = (WifiConnectView) contentView.findViewById(R.id.wifiConnectedView);
        // The fragment becomes the connect view's listener, so its check-safe and net-speed taps
        // arrive at the two empty callbacks near the end, which subclasses can override.
        wifiConnectView.delegate = this;
        notFindWifiView = (NotFindWifiView) contentView.findViewById(R.id.notFindWifiView);
        scanNearWifiView = (ScanNearWifiView) contentView.findViewById(R.id.scanNearWifiView);
    }

    protected void hideFeedbackLayout(boolean hide) {
        // true hides the feedback layout and shows the free list; false does the reverse, so
        // exactly one of the two is visible.
        feedbackLayout.setVisibility(hide ? View.GONE : View.VISIBLE);
        freeListView.setVisibility(hide ? View.VISIBLE : View.GONE);
    }

    /**
     * Called when the status button is tapped in the ready-to-connect state.
     */
    abstract public void connectRightNow();

    /**
     * Called when the status button is tapped in the closed state; it does nothing here, so a
     * subclass has to override it for the tap to act.
     */
    protected void openWifiSwitch() {
    }

    ;

    private void scaleCircleView(View view) {
        // One pulse: the view grows to 2.1 times its size around its centre while fading from
        // opaque to transparent over 3000 ms, repeating without end until
        // onStopRightNowConnectAnimation clears it. AnimationSet(true) makes both parts share one
        // interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation;
        AlphaAnimation alphaAnimation;
        int aniTime = 3000;
        scaleAnimation = new ScaleAnimation(1f, 2.1f, 1f, 2.1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(aniTime);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(aniTime);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        view.startAnimation(animationSet);
    }

    /**
     * 屏幕上移,显示列表和图标值
     *
     * @param view
     */
    private void scaleZoomOutLayout(final View view) {
        // Width stays, height shrinks to 61% with the pivot on the top edge, so the bottom 39% of
        // the background is freed; setFillAfter keeps the shrunken look after the end, though the
        // view's real layout size does not change.
        ScaleAnimation scaleZoomOutAnimation = new ScaleAnimation(1f, 1f, 1f, 0.61f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0f);
        scaleZoomOutAnimation.setDuration(500);
        scaleZoomOutAnimation.setFillAfter(true);
        scaleZoomOutAnimation.setInterpolator(new LinearOutSlowInInterpolator());
        // Set at start, so showCloseWifiView knows to zoom back even if this animation has not
        // finished.
        isScaleZoomout = true;
        scaleZoomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //屏幕大小比例发生了改变 layout需要向上移动
                if (isNearWifiLayoutShowPosition == false) {
                    // Example: a background measuring 1000 px tall frees 390 px, so nearWifiLayout
                    // gets height 390, is aligned to the background's bottom and fills the freed
                    // strip, then fades in over 1000 ms.
                    float delateY = view.getMeasuredHeight() * 0.39f;
                    //屏幕两边的距离
                    int x = nearWifiLayout.getLeft();
                    //屏幕的顶部的距离
                    int y = (int) (nearWifiLayout.getTop() - delateY);
                    //layout的宽度
                    int width = nearWifiLayout.getWidth();
                    //layout的高度
                    int h = (int) (delateY);
                    // Any running transform is dropped before the new layout params apply, so the
                    // view is drawn only at its new place.
                    nearWifiLayout.clearAnimation();
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(nearWifiLayout
                            .getLayoutParams());
                    // Top and bottom margins are zero so the ALIGN_BOTTOM rule alone sets the
                    // vertical position.
                    layoutParams.setMargins(x, 0, layoutParams.rightMargin, 0);
                    layoutParams.height = h;
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, view.getId());
                    nearWifiLayout.setLayoutParams(layoutParams);
                    isNearWifiLayoutShowPosition = true;
                    //layout 位置发生改变
                    alphaNearWifiLayout(nearWifiLayout, true);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(scaleZoomOutAnimation);
    }

    /**
     * 屏幕下滑,隐去列表与图标
     *
     * @param view 图标的缩放比下的
     */
    private void scaleZoomInLayout(final View view) {
        // The height scales from 65% back to its full size, pivoting on the top edge. The overshoot
        // interpolator briefly passes the end value.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1f, 0.65f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(new OvershootInterpolator());
        // Cleared at start; this listener does nothing on end, so nearWifiLayout keeps the place
        // and height set by the zoom out.
        isScaleZoomout = false;
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(scaleAnimation);
    }

    /**
     * 位移动画
     */
    private void translateView(final View view, final boolean up) {
        //向上或向下平移1.8倍自身高度
        float delateY = up ? -1.8f : 1.8f;
        // The Y offset is in units of the view's own height: -1.8 moves a 50 px tall view 90 px
        // up, 1.8 moves it 90 px down.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation
                .RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, delateY);
        translateAnimation.setDuration(500);
        //动画停留在最后
        translateAnimation.setFillAfter(true);
        translateAnimation.setFillBefore(true);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        // Records the last requested direction, so the show methods can tell whether the text and
        // button are up or down.
        isTxtBtnMoveUp = up;
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animated offset is turned into real margins so the view stays put after
                // clearAnimation removes the transform. Example: top 400 and measured height 50
                // moving up give a top margin of 400 - 90 = 310; moving down gives 490.
                int x = view.getLeft();
                int y = up ? view.getTop() - (int) (view.getMeasuredHeight() * 1.8f)
                        : view.getTop() + (int) (view.getMeasuredHeight() * 1.8f);
                int width = view.getWidth();
                int h = view.getHeight();
                view.clearAnimation();
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(view.getLayoutParams());
                layoutParams.setMargins(x, y, layoutParams.rightMargin, layoutParams.leftMargin);
                view.setLayoutParams(layoutParams);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(translateAnimation);
    }

    /**
     * 透明度变化
     *
     * @param view
     * @param showView
     */
    private void alphaNearWifiLayout(View view, boolean showView) {
        // Fades in from 0 to 1 by default; showView false swaps the ends to fade out. setFillAfter
        // keeps the final alpha.
        float start = 0, stop = 1;
        if (showView == false) {
            start = 1;
            stop = 0;
        }
        AlphaAnimation alphaAnimation = new AlphaAnimation(start, stop);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setDuration(1000);
        view.startAnimation(alphaAnimation);
    }

    /**
     * 向下平移View，结束后按平移量调整位置和高度
     */
    private void translateNearWiFiView(final View view, final float delateY) {
        // Slides the view down by its own height over 1000 ms, then sets its top margin to the old
        // top plus delateY and its height to delateY; the screen position is logged before and
        // after.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        KLog.d("zll", "平移的变量 ： " + delateY + "  " + view.getTop() + "  x : " + location[0] + "  y:" + location[1]);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation
                .RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f);
        translateAnimation.setDuration(1000);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                int x = view.getLeft();
                int y = (int) (view.getTop() + delateY);
                int width = view.getWidth();
                int h = (int) delateY;
                view.clearAnimation();
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(view.getLayoutParams());
                layoutParams.setMargins(x, y, layoutParams.rightMargin, layoutParams.leftMargin);
                layoutParams.height = h;
                view.setLayoutParams(layoutParams);
                int[] location2 = new int[2];
                view.getLocationOnScreen(location2);
                KLog.d("zll", "平移的变量之后 ： " + delateY + "  " + view.getTop() + "  x : " + location2[0] + "  y: " +
                        location2[1]);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(translateAnimation);
    }

    public void onRestartRightNowConnectAnimation() {
        // Clears any existing rings first so scaleCircle never adds a second set.
        onStopRightNowConnectAnimation();
        scaleCircle();
    }

    /**
     * 停止立即连接动画
     */
    public void onStopRightNowConnectAnimation() {
        // scaleCircle adds wifi_state_circle1Img to wifiStateRootLayout together with imageAni2
        // and imageAni3, so this parent test tells whether the ring views are there to clear and
        // remove.
        if (wifi_state_circle1Img.getParent() == wifiStateRootLayout) {
            wifi_state_circle1Img.clearAnimation();
            imageAni2.clearAnimation();
            imageAni3.clearAnimation();
            // Only the three pulsing rings go; imageWhitCircle and imageSingle stay and are hidden
            // by the show methods instead.
            wifiStateRootLayout.removeView(wifi_state_circle1Img);
            wifiStateRootLayout.removeView(imageAni2);
            wifiStateRootLayout.removeView(imageAni3);
        }

    }

    /**
     * 调用动画切换
     */
    private void scaleCircle() {
        // A view can have only one parent and addView on an attached view throws
        // IllegalStateException, so the ring image is detached from the circle layout first.
        if (wifi_state_circle1Img.getParent() == wifiStateCricleLayout) {
            wifiStateCricleLayout.removeView(wifi_state_circle1Img);
        }
        onStopRightNowConnectAnimation();
        int[] location = new int[2];
        int[] location_L = new int[2];
        wifiStateRootLayout.getLocationOnScreen(location);
        wifi_state_circleBg.getLocationOnScreen(location_L);
        // These params are shared by all five views added below, so they overlap at one spot. Left
        // margin is the root's screen x plus the circle background's screen x; top margin is the
        // background's screen y minus 100 px.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) wifi_state_circle1Img.getLayoutParams();
        KLog.d("zll", "相对屏幕的位置 wifi_state_cicleImg before  ： " + params.topMargin);
        params.leftMargin = location[0] + location_L[0];
        params.topMargin = location_L[1] - 100;
        //通过加入imageView的座标，添加到指定的id下
        params.removeRule(RelativeLayout.CENTER_IN_PARENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        wifiStateRootLayout.addView(wifi_state_circle1Img, params);
        imageAni2 = new ImageView(getActivity());
        imageAni2.setLayoutParams(params);
        imageAni2.setBackgroundResource(R.drawable.ic2_wifi_circle);
        wifiStateRootLayout.addView(imageAni2);

        imageAni3 = new ImageView(getActivity());
        imageAni3.setLayoutParams(params);
        imageAni3.setBackgroundResource(R.drawable.ic2_wifi_circle);
        wifiStateRootLayout.addView(imageAni3);
        //时间差的动画
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scaleCircleView(imageAni2);
                    }
                }, INTERVAL * 3 / 5);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scaleCircleView(imageAni3);
                    }
                }, INTERVAL * 6 / 5);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scaleCircleView(wifi_state_circle1Img);
                    }
                }, INTERVAL * 9 / 5);
            }
        }).start();

        // A new view is made on every call. The previous imageWhitCircle and imageSingle are taken
        // out of the root layout first, so only one of each is ever there.
        if (imageWhitCircle != null && imageWhitCircle.getParent() == wifiStateRootLayout)
            wifiStateRootLayout.removeView(imageWhitCircle);
        imageWhitCircle = new ImageView(getActivity());
        imageWhitCircle.setBackground(wifi_state_circleBg.getBackground());
        imageWhitCircle.setLayoutParams(params);
        wifiStateRootLayout.addView(imageWhitCircle);

        if (imageSingle != null && imageSingle.getParent() == wifiStateRootLayout) {
            wifiStateRootLayout.removeView(imageSingle);
        }
        imageSingle = new ImageView(getActivity());
        // The template's background is set as the image with CENTER_INSIDE, so it keeps its aspect
        // ratio inside the shared params.
        imageSingle.setImageDrawable(wifi_singleImg.getBackground());
        imageSingle.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageSingle.setLayoutParams(params);
        wifiStateRootLayout.addView(imageSingle);
    }

    /**
     * Empty callbacks from the connect view; subclasses may override them.
     */
    @Override
    public void onWifiConnectedViewCheckSafeClick() {
    }

    @Override
    public void onWifiConnectedViewCheckNetSpeedClick() {
    }

    /**
     * 根据状态显示View的动画效果
     *
     * @param showViewState
     */
    public void showAnimationStateView(int showViewState) {
        // Asking for the current state again does nothing, so running animations are not
        // restarted; onResume handles rebuilding the rings.
        if (showState != showViewState) {
            showState = showViewState;
            if (showViewState == SHOW_OPEN_WIFI_STATE) {
                showOpenWifiView();
            } else if (showViewState == SHOW_RIGHTNOW_CONNECTE_STATE) {
                showRightNowConnecteWifiView();
            } else if (showViewState == SHOW_CONNECTED_STATE) {
                showConnectedView();
            } else if (showViewState == SHOW_NOTFOUND_STATE) {
                showNotFouncWifiView();
            } else if (showViewState == SHOW_CLOSED_STATE) {
                showCloseWifiView();
            }
        }
    }

    /**
     * Hides rings, connected view and not-found view and shows the closed icon; unlike the closed
     * state it neither moves the text and button back down nor zooms the background back.
     */
    protected void showOpenWifiView() {
        KLog.d("zll", "showOpenWifiView");
        wifi_state_circle1Img.setVisibility(View.INVISIBLE);
        wifiConnectView.setVisibility(View.INVISIBLE);
        wifiConnectView.stopAnimation();
        onStopRightNowConnectAnimation();
        if (imageSingle != null && imageWhitCircle != null) {
            imageWhitCircle.setVisibility(View.GONE);
            imageSingle.setVisibility(View.GONE);
        }
        notFindWifiView.setVisibility(View.GONE);
        wifiStateCloseImg.setVisibility(View.VISIBLE);
        wifiStateLayout.setVisibility(View.VISIBLE);
    }

    protected void showRightNowConnecteWifiView() {
        // The delay of INTERVAL (1000 ms) is longer than the 500 ms move and zoom animations
        // started below, so scaleCircle reads screen positions after they have ended. By then the
        // state may have changed or the fragment may have left its activity; then it does nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (showState != SHOW_RIGHTNOW_CONNECTE_STATE || getActivity() == null) {
                    return;
                }
                wifiStateCloseImg.setVisibility(View.INVISIBLE);
                wifiConnectView.setVisibility(View.INVISIBLE);
                wifiConnectView.stopAnimation();
                notFindWifiView.setVisibility(View.GONE);
                scaleCircle();
            }
        }, INTERVAL);
        // The move and zoom run only when not already applied, so switching between the three
        // upper states keeps the layout in place.
        if (isTxtBtnMoveUp == false) {
            //如果是下降的状态 就上升
            translateView(wifiStateLayout, true);
            translateView(wifiStateTxt, true);
        }
        if (isScaleZoomout == false) {
            scaleZoomOutLayout(wifiStateBg);
        }

        KLog.d("zll", "showRightNowConnecteWifiView");
        wifiStateLayout.setVisibility(View.VISIBLE);
        wifiStateBtn.setVisibility(View.VISIBLE);
        // Button label becomes the connect text, matching the click handler that calls
        // connectRightNow in this state.
        wifiStateBtn.setText(R.string.rightNowConnect);
        wifiStateConnectedTxt.setVisibility(View.INVISIBLE);

    }

    protected void showConnectedView() {
        KLog.d("zll", "showConnectedView");
        wifiStateCloseImg.setVisibility(View.INVISIBLE);
        onStopRightNowConnectAnimation();
        if (imageSingle != null && imageWhitCircle != null) {
            imageWhitCircle.setVisibility(View.GONE);
            imageSingle.setVisibility(View.GONE);
        }
        notFindWifiView.setVisibility(View.GONE);

        int[] location_L = new int[2];
        // The background's screen position is read here only for the log line.
        wifi_state_circleBg.getLocationOnScreen(location_L);
        KLog.d("zll", "showConnectedView  + location : " + location_L[1]);
        wifiConnectView.setVisibility(View.VISIBLE);
        wifiConnectView.startAnimation();
        // Same guarded move and zoom as the ready-to-connect state, so the connected view appears
        // in the raised layout.
        if (isTxtBtnMoveUp == false) {
            translateView(wifiStateTxt, true);
            translateView(wifiStateLayout, true);
        }
        if (isScaleZoomout == false) {
            scaleZoomOutLayout(wifiStateBg);
        }

        wifiStateLayout.setVisibility(View.VISIBLE);
        // The button is hidden in this state, so it cannot be tapped; the connected text shows
        // instead.
        wifiStateBtn.setVisibility(View.INVISIBLE);
        wifiStateConnectedTxt.setVisibility(View.VISIBLE);
    }

    protected void showNotFouncWifiView() {
        KLog.d("zll", "showNotFouncWifiView");
        wifiStateCloseImg.setVisibility(View.INVISIBLE);
        wifiConnectView.setVisibility(View.INVISIBLE);
        onStopRightNowConnectAnimation();
        if (imageSingle != null && imageWhitCircle != null) {
            imageWhitCircle.setVisibility(View.GONE);
            imageSingle.setVisibility(View.GONE);
        }
        // The move and zoom are only started if needed, before the not-found view is placed.
        if (isTxtBtnMoveUp == false) {
            translateView(wifiStateTxt, true);
            translateView(wifiStateLayout, true);
        }

        if (isScaleZoomout == false) {
            scaleZoomOutLayout(wifiStateBg);
        }

        //位移
        int[] location_L = new int[2];
        wifi_state_circleBg.getLocationOnScreen(location_L);

        // The not-found view gets the background's screen y minus 100 px, the same offset
        // scaleCircle uses for the rings' top margin.
        notFindWifiView.setMoveDelateY(location_L[1] - 100);
        notFindWifiView.setVisibility(View.VISIBLE);
        // The button and connected text are hidden by hiding their layout; only the message text
        // changes.
        wifiStateLayout.setVisibility(View.INVISIBLE);
        wifiStateTxt.setText(R.string.notFoundFreeWifi);
    }

    protected void showCloseWifiView() {
        // The closed state first makes the root 1.5 times its first measured height, then moves
        // the text and button down and zooms the background back only if they were last moved up
        // and zoomed out.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) wifiStateRootLayout.getLayoutParams();
        // Integer division runs first, so a measured height of 601 gives 300 * 3 = 900. The height
        // first measured is kept, so each switch into the closed state gives the same height.
        if (rootLayoutHeight == 0) {
            rootLayoutHeight = wifiStateRootLayout.getMeasuredHeight();
        }
        layoutParams.height = rootLayoutHeight / 2 * 3;
        wifiStateRootLayout.setLayoutParams(layoutParams);
        if (isTxtBtnMoveUp == true) {
            translateView(wifiStateTxt, false);
            translateView(wifiStateLayout, false);
        }
        if (isScaleZoomout == true) {
            scaleZoomInLayout(wifiStateBg);
        }


        KLog.d("zll", "showcloseWifiView");
        // After the layout is reset, every ring, connected and not-found view is hidden and the
        // closed icon shown.
        wifi_state_circle1Img.setVisibility(View.INVISIBLE);
        wifiConnectView.setVisibility(View.INVISIBLE);
        wifiConnectView.stopAnimation();
        onStopRightNowConnectAnimation();
        if (imageSingle != null && imageWhitCircle != null) {
            imageWhitCircle.setVisibility(View.GONE);
            imageSingle.setVisibility(View.GONE);
        }
        notFindWifiView.setVisibility(View.GONE);
        wifiStateCloseImg.setVisibility(View.VISIBLE);
        wifiStateLayout.setVisibility(View.VISIBLE);
        wifiStateConnectedTxt.setVisibility(View.INVISIBLE);
        wifiStateBtn.setVisibility(View.VISIBLE);
        // The button text asks to open Wi-Fi, matching the click handler that calls openWifiSwitch
        // in this state.
        wifiStateBtn.setText(R.string.opentWifiState);
        wifiStateTxt.setText(R.string.currentWifiClose);
    }


}
