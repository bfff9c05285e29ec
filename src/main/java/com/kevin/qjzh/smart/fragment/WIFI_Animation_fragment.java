/*
 * Drives the WiFi status screen of an abstract fragment, switching its views among five display
 * states (WiFi on, ready to connect, connected, none found, WiFi off) and animating each change.
 * Callers choose a state through showAnimationStateView, which runs the matching show method.
 * Those methods share three flags that record whether the status text and layout were moved up,
 * whether the background was squashed, and whether the near-WiFi row was repositioned, so each
 * transform is applied or undone only once. The ready-to-connect state moves a circle image into
 * the root layout and adds copies that pulse outward in staggered rings;
 * onStopRightNowConnectAnimation removes them on pause and before the other states are drawn.
 * Subclasses supply connectRightNow and may override openWifiSwitch, and the status button calls
 * one or the other depending on the current state.
 */
package com.kevin.qjzh.smart.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.Log;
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

import com.kevin.qjzh.smart.R;
import com.kevin.qjzh.smart.view.NotFindWifiView;
import com.kevin.qjzh.smart.view.WifiConnectView;
import com.kevin.qjzh.view.headerlistview.ScanNearWifiView;
import com.pelrovio.frame.app.KLog;

/**
 * WIFI快速连接页面
 *
 */
public abstract class WIFI_Animation_fragment extends BaseFragment implements WifiConnectView.OnWifiConnectedViewClickListener {

    protected static String TAG = "WIFI_fragment";

    protected RelativeLayout wifiStateRootLayout = null;//state照片和文本的最外层
    protected RelativeLayout wifiStateCricleLayout = null;//圈圈
    protected RelativeLayout topNavigateLayout = null;
    protected LinearLayout nearWifiLayout = null;
    protected ImageView wifiStateBg = null;
    protected ImageButton guideBtn = null;
    protected ImageButton mapBtn = null;
    protected TextView foundWifiCountTxt = null;
    protected WifiConnectView wifiConnectView = null;
    protected NotFindWifiView notFindWifiView = null;
    protected ListView freeListView = null;
    protected LinearLayout feedbackLayout = null;

    protected ScanNearWifiView scanNearWifiView = null;
    protected ImageView wifi_state_circle1Img;

    protected ListView otherListView;
    protected TextView otherWifiTxt;
    protected ImageView wifi_state_circleBg;
    /**
     * The five SHOW_ codes are the values that showState and showAnimationStateView work with;
     * 1000 is also the starting state.
     */
    public static final int SHOW_OPEN_WIFI_STATE = 1000; //显示OPEN WIFI STATE
    public static final int SHOW_RIGHTNOW_CONNECTE_STATE = 1001;//立即连接页面
    public static final int SHOW_CONNECTED_STATE = 1002;//已经连接wifi页面
    public static final int SHOW_NOTFOUND_STATE = 1003;
    public static final int SHOW_CLOSED_STATE = 1004;
    private static final int INTERVAL = 500;

    /**
     * Set once the near-WiFi row has been laid out under the squashed background; onResume clears
     * it.
     */
    private boolean isNearWifiLayoutShowPosition = false;
    /**
     * True while the status text and layout sit moved up by translateView; showCloseWifiView moves
     * them back down only when it is true.
     */
    private boolean isTxtBtnMoveUp = false;
    /**
     * True while the background is squashed by scaleZoomOutLayout; scaleZoomInLayout clears it.
     */
    private boolean isScaleZoomout = false;

    private Button wifiStateBtn;
    protected TextView wifiStateTxt;

    /**
     * Last state applied by showAnimationStateView or showRightNowConnecteWifiViewNoAni; the
     * status button's click handler reads it to choose an action.
     */
    protected int showState = SHOW_OPEN_WIFI_STATE;
    protected ImageView wifi_singleImg;
    protected TextView wifiStateConnectedTxt;

    private RelativeLayout wifiStateLayout;
    protected ImageView wifiStateCloseImg;
    private ImageView imageAni2;
    private ImageView imageAni3;
    private ImageView imageWhitCircle;
    private ImageView imageSingle;
    /**
     * Inflated once and kept across later onCreateView calls.
     */
    private View contentView;
    /**
     * Height of the root layout when the closed state first showed, before it was grown.
     */
    private int rootLayoutHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the fragment's view is recreated, the kept content view may still be attached to
        // the old container. Detaching it first lets it be returned again, because a view can have
        // only one parent. Views looked up in initView stay valid because initView runs only on
        // the first inflation.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        } else {
            contentView = inflater.inflate(R.layout.fragment_wifi, container, false);
            initView(contentView);
        }
        return contentView;
    }


    /**
     * Only logs here; a subclass can override it.
     */
    protected void autoLogin() {
        Log.i(TAG, "autoLogin: ============================================");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the near-WiFi flag resets on resume, so its repositioning can run again. The kept
        // view still holds its zoom and up-translation, so isScaleZoomout and isTxtBtnMoveUp keep
        // their values and showCloseWifiView can undo them.
        isNearWifiLayoutShowPosition = false;

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause: ");
        // Stops and removes the pulsing ring views so they do not keep animating while the
        // fragment is paused.
        onStopRightNowConnectAnimation();
    }

    protected void initView(final View view) {
        Log.i(TAG, "initView: ");
        wifiStateCloseImg = (ImageView) view.findViewById(R.id.wifi_state_closeImg);
        wifi_state_circle1Img = (ImageView) view.findViewById(R.id.wifi_state_circle1_bgImg);
        wifi_state_circleBg = (ImageView) view.findViewById(R.id.wifi_state_circle_bgImg);
        wifi_singleImg = (ImageView) view.findViewById(R.id.wifi_state_single_bgImg);
        // Both images stay hidden; scaleCircle draws copies of their drawables inside the root
        // layout instead.
        wifi_state_circleBg.setVisibility(View.INVISIBLE);

        wifi_singleImg.setVisibility(View.INVISIBLE);
        wifiStateRootLayout = (RelativeLayout) view.findViewById(R.id.wifi_state_rootLayout);
        wifiStateCricleLayout = (RelativeLayout) view.findViewById(R.id.wifi_state_circleLayout);
        topNavigateLayout = (RelativeLayout) view.findViewById(R.id.topNavigateLayout);
        wifiStateBtn = (Button) view.findViewById(R.id.wifiStateBtn);
        wifiStateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the WiFi-off and ready-to-connect states give the button an action; in any
                // other state a click does nothing.
                if (showState == SHOW_CLOSED_STATE) {

                    openWifiSwitch();
                } else if (showState == SHOW_RIGHTNOW_CONNECTE_STATE) {

                    connectRightNow();
                }
            }
        });

        wifiStateConnectedTxt = (TextView) view.findViewById(R.id.wifiConnectedStateTxt);
        wifiStateLayout = (RelativeLayout) view.findViewById(R.id.wifiStateLayout);
        wifiStateTxt = (TextView) view.findViewById(R.id.wifi_state_messageTxt);
        wifiStateBg = (ImageView) view.findViewById(R.id.wifiFragmentBgImg);
        //附近的免费无线（有xx个）
        nearWifiLayout = (LinearLayout) view.findViewById(R.id.nearWifiLayout);
        //附近的免费无线wifi文本信息（有xx个）
        foundWifiCountTxt = (TextView) view.findViewById(R.id.scanWifiCountTxt);
        //正在连接Wifi页面
        wifiConnectView = (WifiConnectView) view.findViewById(R.id.wifiConnectedView);
        // Registers this fragment for the connect view's safety-check and speed-check clicks,
        // which do nothing here.
        wifiConnectView.delegate = this;
        //没有找到可用的Wifi
        notFindWifiView = (NotFindWifiView) view.findViewById(R.id.notFindWifiView);

        scanNearWifiView = (ScanNearWifiView) view.findViewById(R.id.scanNearWifiView);


    }

    protected void hideFeedbackLayout(boolean isShow) {
        // true shows the free list and hides the feedback layout; false does the reverse.
        feedbackLayout.setVisibility(isShow ? View.GONE : View.VISIBLE);
        freeListView.setVisibility(isShow ? View.VISIBLE : View.GONE);

    }

    /**
     * Empty here. The button calls it in the WiFi-off state, so a subclass overrides it to act on
     * that click.
     */
    protected void openWifiSwitch() {

    }

    /**
     * Called by the status button in the ready-to-connect state.
     */
    public abstract void connectRightNow();


    /**
     * One pulse grows the view to 2.1 times its size around its center while it fades from opaque
     * to clear over 1500 ms. The pulse repeats until clearAnimation is called on the view.
     */
    private void scaleCircleView(View v) {
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 2.1f, 1.0f, 2.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        final int duration = 1500;
        scaleAnimation.setDuration(duration);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.0f);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        v.startAnimation(animationSet);
    }


    /**
     * 缩小
     */
    private void scaleZoomOutLayout(final View view) {

        // Squashes the height to 61% with the top edge fixed, which frees the bottom 39% of the
        // view's height; the width is unchanged. A duration of 0 makes it jump at once, and
        // fillAfter keeps it squashed, because the real layout size does not change.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.61f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
        scaleAnimation.setDuration(0);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(new LinearOutSlowInInterpolator());
        // Set before the animation starts, so a second state change arriving before it ends does
        // not squash the background again.
        isScaleZoomout = true;
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Runs once until onResume clears the flag. The freed strip is 39% of the measured
                // height: for a 1000 px view, dt is 390, so the row gets a height of 390 px and is
                // aligned to the view's bottom edge, filling the gap below the squashed image.
                if (!isNearWifiLayoutShowPosition) {
                    float height_f = view.getMeasuredHeight();
                    float dt = height_f * 0.39f;

                    int left = nearWifiLayout.getLeft();
                    int top = nearWifiLayout.getTop();
                    top = (int) (top - dt);

                    int width = nearWifiLayout.getWidth();
                    int height = (int) dt;
                    nearWifiLayout.clearAnimation();

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            nearWifiLayout.getLayoutParams());
                    // The left margin keeps the row's current x, the top and bottom margins are
                    // zero, and the bottom alignment rule sets its vertical place.
                    params.setMargins(left, 0, params.rightMargin, 0);
                    params.height = height;
                    params.addRule(RelativeLayout.ALIGN_BOTTOM, view.getId());
                    nearWifiLayout.setLayoutParams(params);
                    isNearWifiLayoutShowPosition = true;
                    // Makes the row fully opaque at once in its new place.
                    alphaNearWifiLayout(nearWifiLayout, true);


                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.startAnimation(scaleAnimation);

    }

    /**
     * 放大
     */
    private void scaleZoomInLayout(final View view) {

        // This stretches the height from 65% back to its full size, pinned at the top, with
        // overshoot over 250 ms. fillAfter keeps the final scale.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 0.65f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
        scaleAnimation.setDuration(250);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(new OvershootInterpolator());
        // Cleared at the start, so a later ready, connected or not-found state squashes the
        // background again.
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
     * @param moveUp true: 往上平移  false:往下
     */
    private void translateView(final View view, final boolean moveUp) {
        // Moves the view by 1.5 times its own height, up when moveUp is true and down otherwise,
        // over 250 ms with overshoot.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, moveUp ? -1.5f : 1.5f);
        translateAnimation.setDuration(250);
        translateAnimation.setFillAfter(true);
        translateAnimation.setFillBefore(true);
        translateAnimation.setInterpolator(new OvershootInterpolator());

        // Recorded at the start so the show methods and showCloseWifiView know which way the views
        // currently sit.
        isTxtBtnMoveUp = moveUp;
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                int left = view.getLeft();
                // At the end the animated offset becomes a real margin, so the view stays put
                // after clearAnimation removes the transform. Example: a top of 200 and a height
                // of 40 with moveUp give a top margin of 200 - 60 = 140.
                int top = moveUp ? view.getTop() - (int) (view.getMeasuredHeight() * 1.5f) : view.getTop() + (int) (view.getMeasuredHeight() * 1.5f);
                int width = view.getWidth();
                int height = view.getHeight();
                // Cleared before the new params apply; otherwise the kept offset would add to the
                // new margin and the view would end up twice as far away.
                view.clearAnimation();
                // The ViewGroup.LayoutParams constructor copies only width and height, so earlier
                // rules are dropped and position comes only from these margins.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(view.getLayoutParams());
                params.setMargins(left, top, params.rightMargin, params.leftMargin);
                view.setLayoutParams(params);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.startAnimation(translateAnimation);


    }

    /**
     * @param view
     * @param visible true 表示 从0 ->1
     */
    private void alphaNearWifiLayout(View view, boolean visible) {
        AlphaAnimation alphaAnimation = null;
        float from = 0;
        float end = 0;
        if (visible) {
            from = 0f;
            end = 1f;
        } else {
            from = 1f;
            end = 0f;
        }
        // A duration of 0 with fillAfter changes the opacity at once and keeps it.
        alphaAnimation = new AlphaAnimation(from, end);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setDuration(0);

        view.startAnimation(alphaAnimation);
    }

    /**
     * @param view
     * @param dt
     */
    private void translateNearWiFiView(final View view, final float dt) {

        int x[] = new int[2];


        view.getLocationOnScreen(x);

        KLog.i(TAG, "平移的变量 ： " + dt + "  " + view.getTop() + "  x : " + x[0] + "  y:" + x[1]);
        // Slides the view down by its own height over 500 ms. When the slide ends it is replaced
        // by a top margin of the old top plus dt and a height of dt.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        translateAnimation.setDuration(500);

        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                int left = view.getLeft();
                // Example: a top of 300 and a dt of 120 give a top margin of 420 and a height of
                // 120.
                int top = (int) ((view.getTop() + dt));
                int width = view.getWidth();
                int height = (int) (dt);
                view.clearAnimation();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(view.getLayoutParams());
                params.setMargins(left, top, params.rightMargin, params.leftMargin);
                params.height = height;
                view.setLayoutParams(params);

                int x[] = new int[2];
                view.getLocationOnScreen(x);

                KLog.i(TAG, "平移的变量之后 ： " + dt + "  " + view.getTop() + "  x : " + x[0] + "  y: " + x[1]);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.startAnimation(translateAnimation);

    }


    /**
     * 重新开始立即连接的动画
     */
    public void onRestartRightNowConnectAnimation() {
        // Stopping first removes the current rings, so scaleCircle does not add a second set.
        onStopRightNowConnectAnimation();
        scaleCircle();
    }


    /**
     * 暂停立即连接的动画
     */
    public void onStopRightNowConnectAnimation() {
        // The big circle sits in the root layout only after scaleCircle has moved it there, and
        // that also means imageAni2 and imageAni3 exist. Otherwise nothing has been added and
        // there is nothing to remove.
        if (wifi_state_circle1Img.getParent() == wifiStateRootLayout) {
            wifi_state_circle1Img.clearAnimation();

            imageAni2.clearAnimation();
            imageAni3.clearAnimation();
            wifiStateRootLayout.removeView(wifi_state_circle1Img);
            wifiStateRootLayout.removeView(imageAni2);
            wifiStateRootLayout.removeView(imageAni3);

            wifiStateRootLayout.removeView(imageWhitCircle);
            wifiStateRootLayout.removeView(imageSingle);

        }
    }


    private void scaleCircle() {
        // On the first call the big circle is still in the circle layout, and it must be removed
        // there before the root layout can add it.
        if (wifi_state_circle1Img.getParent() == wifiStateCricleLayout) {
            wifiStateCricleLayout.removeView(wifi_state_circle1Img);
        }
        onStopRightNowConnectAnimation();
        int rootLocation[] = new int[2];
        int circleLocation[] = new int[2];

        wifiStateRootLayout.getLocationOnScreen(rootLocation);
        wifi_state_circleBg.getLocationOnScreen(circleLocation);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) wifi_state_circle1Img.getLayoutParams();

        KLog.i(TAG, "相对屏幕的位置 wifi_state_cicleImg before  ： " + params.topMargin);
        // Positions are in screen pixels. Example: a root at x 0 and a background circle at (120,
        // 500) give a left margin of 120 and a top margin of 400.
        int left = rootLocation[0] + circleLocation[0];
        int top = circleLocation[1] - 100;
        params.leftMargin = left;
        params.topMargin = top;
        // Dropping center-in-parent lets the top margin set the vertical place while the view
        // stays centered horizontally.
        params.removeRule(RelativeLayout.CENTER_IN_PARENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // All five views added here share this one params object, so they are stacked at the same
        // spot and any change to it moves them all.
        wifiStateRootLayout.addView(wifi_state_circle1Img, params);

        // Two extra copies of the ring drawable pulse along with the big circle, giving three
        // waves.
        imageAni2 = new ImageView(getActivity());
        imageAni2.setLayoutParams(params);

        imageAni2.setBackgroundResource(R.drawable.ic2_wifi_circle);
        wifiStateRootLayout.addView(imageAni2);

        imageAni3 = new ImageView(getActivity());
        imageAni3.setLayoutParams(params);
        imageAni3.setBackgroundResource(R.drawable.ic2_wifi_circle);

        wifiStateRootLayout.addView(imageAni3);

        // 三个圈依次错开启动扩散动画
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The thread only schedules work on handler. The chained 600 ms delays start the
                // rings at 600, 1200 and 1800 ms, and each pulse lasts 1500 ms, so the waves stay
                // staggered.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scaleCircleView(imageAni2);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scaleCircleView(imageAni3);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        scaleCircleView(wifi_state_circle1Img);
                                    }
                                }, 600);

                            }
                        }, 600);

                    }
                }, 600);
            }
        }).start();

        // Copies of the white circle and the signal icon are added after the rings and so are
        // drawn on top of them, while the originals stay hidden.
        imageWhitCircle = new ImageView(getActivity());
        imageWhitCircle.setBackground(wifi_state_circleBg.getBackground());

        if (imageWhitCircle != null && imageWhitCircle.getParent() == wifiStateRootLayout) {
            wifiStateRootLayout.removeView(imageWhitCircle);
        }

        imageWhitCircle.setLayoutParams(params);
        wifiStateRootLayout.addView(imageWhitCircle);


        imageSingle = new ImageView(getActivity());
        // The signal drawable is taken from the hidden image's background and shown as content,
        // scaled down to fit without cropping.
        imageSingle.setImageDrawable(wifi_singleImg.getBackground());
        imageSingle.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        if (imageSingle != null && imageSingle.getParent() == wifiStateRootLayout) {
            wifiStateRootLayout.removeView(imageSingle);
        }

        imageSingle.setLayoutParams(params);
        wifiStateRootLayout.addView(imageSingle);

    }

    @Override
    public void onWifiConnectedViewCheckSafeClick() {

    }

    @Override
    public void onWifiConnectedViewCheckNetSpeedClick() {

    }

    /**
     * The connected and ready-to-connect screens are redrawn on every call, which restarts their
     * animations; the other states act only when the state changes. Example: showState starts at
     * SHOW_OPEN_WIFI_STATE, so a first call with that value does nothing, and two calls with
     * SHOW_CLOSED_STATE run showCloseWifiView once.
     */
    public void showAnimationStateView(int state) {
        Log.i(TAG, "showAnimationStateView: " + state);
        if (state == SHOW_CONNECTED_STATE) {
            showConnectedView();
        }

        if (state == SHOW_RIGHTNOW_CONNECTE_STATE) {
            showRightNowConnecteWifiView();
        }
        if (showState != state) {
            showState = state;
            /**
             * {@link #SHOW_OPEN_WIFI_STATE}
             * {@link #SHOW_RIGHTNOW_CONNECTE_STATE}
             * {@link #SHOW_CONNECTED_STATE}
             * {@link #SHOW_NOTFOUND_STATE}
             * {@link #SHOW_CLOSED_STATE}
             */
            if (state == SHOW_OPEN_WIFI_STATE) {
                showOpenWifiView();
            } else if (state == SHOW_RIGHTNOW_CONNECTE_STATE) {

            } else if (state == SHOW_CONNECTED_STATE) {

            } else if (state == SHOW_NOTFOUND_STATE) {
                showNotFouncWifiView();
            } else if (state == SHOW_CLOSED_STATE) {
                showCloseWifiView();
            }

        }
    }


    protected void showOpenWifiView() {//打开了wifi，等待用户点击操作
        KLog.i(TAG, "showOpenWifiView");
        // Leaves moved and squashed views as they are; only the close state reverses those
        // transforms.
        wifi_state_circle1Img.setVisibility(View.INVISIBLE);
        wifiConnectView.setVisibility(View.INVISIBLE);
        wifiConnectView.stopAnimation();
        onStopRightNowConnectAnimation();
        // Both copies exist only after scaleCircle has run once, which is why both are checked for
        // null.
        if (imageSingle != null && imageWhitCircle != null) {

            imageWhitCircle.setVisibility(View.GONE);
            imageSingle.setVisibility(View.GONE);
        }
        notFindWifiView.setVisibility(View.GONE);

        wifiStateCloseImg.setVisibility(View.VISIBLE);
        wifiStateLayout.setVisibility(View.VISIBLE);

    }

    protected void showRightNowConnecteWifiView() {//立即连接手机wifi
        wifiStateCloseImg.setVisibility(View.INVISIBLE);
        wifiConnectView.setVisibility(View.INVISIBLE);
        wifiConnectView.stopAnimation();
        notFindWifiView.setVisibility(View.GONE);
        // Rebuilds the rings on each call, which also restarts their staggered pulses.
        scaleCircle();
        // The flags stop a second entry into this state or another moved state from moving the
        // views up again.
        if (!isTxtBtnMoveUp) {
            translateView(wifiStateLayout, true);//使wifiStateLayout往上平移

            translateView(wifiStateTxt, true);
        }

        if (!isScaleZoomout) {
            scaleZoomOutLayout(wifiStateBg);
        }
        KLog.d("devlog", "showRightNowConnecteWifiView");
        wifiStateLayout.setVisibility(View.VISIBLE);
        wifiStateBtn.setVisibility(View.VISIBLE);
        wifiStateBtn.setText(R.string.rightNowConnect);
        wifiStateConnectedTxt.setVisibility(View.INVISIBLE);//已连接wifi

    }

    /**
     * Shows the same screen as showRightNowConnecteWifiView but without moving the text or
     * squashing the background, so those views keep their current position. Setting showState here
     * means that a later showAnimationStateView call with the ready state sees no change.
     */
    protected void showRightNowConnecteWifiViewNoAni() {//立即连接手机wifi
        wifiStateCloseImg.setVisibility(View.INVISIBLE);
        wifiConnectView.setVisibility(View.INVISIBLE);
        wifiConnectView.stopAnimation();
        notFindWifiView.setVisibility(View.GONE);
        scaleCircle();

        KLog.d("devlog", "showRightNowConnecteWifiView");
        wifiStateLayout.setVisibility(View.VISIBLE);
        wifiStateBtn.setVisibility(View.VISIBLE);
        wifiStateBtn.setText(R.string.rightNowConnect);
        wifiStateConnectedTxt.setVisibility(View.INVISIBLE);//已连接wifi
        showState = SHOW_RIGHTNOW_CONNECTE_STATE;
    }


    protected void showConnectedView() {//已连接wifi，显示正在连接页面
        KLog.i(TAG, "showConnectedView");
        wifiStateCloseImg.setVisibility(View.INVISIBLE);
        onStopRightNowConnectAnimation();
        if (imageSingle != null && imageWhitCircle != null) {

            imageWhitCircle.setVisibility(View.GONE);
            imageSingle.setVisibility(View.GONE);
        }
        notFindWifiView.setVisibility(View.GONE);
        int circleLocation[] = new int[2];
        wifi_state_circleBg.getLocationOnScreen(circleLocation);
        // Tells the connect view where the circle sits, at 100 px above its screen y, the same
        // offset that scaleCircle uses.
        wifiConnectView.setMoveDelateY(circleLocation[1] - 100);
        wifiConnectView.setVisibility(View.VISIBLE);
        wifiConnectView.startAnimation();
        if (!isTxtBtnMoveUp) {
            translateView(wifiStateTxt, true);
            translateView(wifiStateLayout, true);
        }

        if (!isScaleZoomout) {
            scaleZoomOutLayout(wifiStateBg);
        }

        wifiStateLayout.setVisibility(View.VISIBLE);
        // The button is hidden, since a click has no action in this state.
        wifiStateBtn.setVisibility(View.INVISIBLE);
        wifiStateConnectedTxt.setVisibility(View.VISIBLE);//已连接wifi

    }

    protected void showNotFouncWifiView() {//未发现
        KLog.i(TAG, "showNotFouncWifiView");
        wifiStateCloseImg.setVisibility(View.INVISIBLE);
        wifiConnectView.setVisibility(View.INVISIBLE);
        onStopRightNowConnectAnimation();
        if (imageSingle != null && imageWhitCircle != null) {
            imageWhitCircle.setVisibility(View.GONE);
            imageSingle.setVisibility(View.GONE);
        }
        if (!isTxtBtnMoveUp) {
            translateView(wifiStateTxt, true);
            translateView(wifiStateLayout, true);
        }

        if (!isScaleZoomout) {
            scaleZoomOutLayout(wifiStateBg);
        }
        int circleLocation[] = new int[2];
        wifi_state_circleBg.getLocationOnScreen(circleLocation);
        notFindWifiView.setMoveDelateY(circleLocation[1] - 100);
        notFindWifiView.setVisibility(View.VISIBLE);
        // The whole status layout is hidden here; only the message text is changed.
        wifiStateLayout.setVisibility(View.INVISIBLE);
        wifiStateTxt.setText(R.string.notFoundFreeWifi);

    }

    protected void showCloseWifiView() {//关闭wifi开关
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) wifiStateRootLayout.getLayoutParams();
        // Integer division happens first. A measured height of 401 gives 200 * 3 = 600. Every call
        // sizes the layout from its first measured height, so it grows only once.
        if (rootLayoutHeight == 0) {
            rootLayoutHeight = wifiStateRootLayout.getMeasuredHeight();
        }
        params.height = (rootLayoutHeight / 2 * 3);
        wifiStateRootLayout.setLayoutParams(params);

        // Text and layout move back down only if an earlier state moved them up, so repeated close
        // calls do not push them lower each time.
        if (isTxtBtnMoveUp) {
            translateView(wifiStateTxt, false);
            translateView(wifiStateLayout, false);
        }
        // Restores the background height only if it was squashed.
        if (isScaleZoomout) {
            scaleZoomInLayout(wifiStateBg);
        }
        KLog.i(TAG, "showcloseWifiView");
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
        wifiStateConnectedTxt.setVisibility(View.INVISIBLE);//已连接wifi
        wifiStateBtn.setVisibility(View.VISIBLE);
        // In this state a button click calls openWifiSwitch.
        wifiStateBtn.setText(R.string.opentWifiState);
        wifiStateTxt.setText(R.string.currentWifiClose);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
