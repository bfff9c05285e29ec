/*
 * Plays a timed scan display: when the view is created, and each time the button is pressed,
 * initScanItem clears the list, then adds one row per label in arraySource at one-second steps.
 * Meanwhile a Timer counts a percentage from 0 to 100, two circle images rotate against each other
 * and two background images cross-fade. Every duration is derived from the label count times
 * interval. The finishing step shows the result text, re-enables the button and stops the
 * rotation. The isCircle flag is shared between the scan and the rotation callbacks so that the
 * otherwise endless rotation ends with the scan.
 */
package com.kevin.qjzh.smart.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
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

import com.kevin.qjzh.smart.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class TestSafeFragment extends BaseFragment {

    private Button checkSafeBtn;
    private ImageView bigCircleImg;
    private ImageView smallCircleImg;
    /**
     * Step length in milliseconds; each row appears one step after the previous one, and the other
     * durations are derived from it times the label count.
     */
    private static final int interval = 1000;

    private TextView messageTxt;
    private TextView percentTxt;

    private ImageView firstImg;
    private ImageView secondImg;

    private LinearLayout contentView;
    private ScrollView scrollView;

    /**
     * One row is shown per label, and its size (9) sets the scan length: 9 × 1000 = 9000 ms.
     */
    private ArrayList<String> arraySource = null;

    /**
     * True while a scan runs; startRotate checks it, so the self-restarting rotation stops once
     * the finishing step clears it.
     */
    private boolean isCircle = true;

    /**
     * Drives the percentage counter from its own thread; timerTask and runnable are replaced on
     * every start, and stopTimerCount cancels them.
     */
    private Timer timer = null;
    private TimerTask timerTask = null;
    private Runnable runnable = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_check_safe,container,false);
        // initView already starts the first scan, so scanning begins as soon as the view is
        // created, before any button press.
        initView(contentView);

        setTitleBar(contentView);
        setTitle(R.string.checkSafe);
        navigateView.setNavigateBtnOnclick(this,null);
        navigateView.setBackgroundColor(Color.TRANSPARENT);

        return contentView;
    }

    private void initView(View view) {

        percentTxt = (TextView) view.findViewById(R.id.percentTxt);

        checkSafeBtn = (Button) view.findViewById(R.id.againCheckSafeBtn);
        // A press hides the previous result and disables the button until the finishing step in
        // initScanItem re-enables it, so scans are not started on top of each other from here.
        checkSafeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageTxt.setVisibility(View.INVISIBLE);
                checkSafeBtn.setEnabled(false);
                checkSafeBtn.setText(R.string.checkSafeing);
                initScanItem();
            }
        });

        messageTxt = (TextView) view.findViewById(R.id.checkSafeStateTxt);
        messageTxt.setVisibility(View.INVISIBLE);
        // The initial button state matches a press, since a scan starts below at once.
        checkSafeBtn.setEnabled(false);
        checkSafeBtn.setText(R.string.checkSafeing);

        scrollView = (ScrollView) view.findViewById(R.id.safeScrollView);
        contentView = (LinearLayout) view.findViewById(R.id.scrollContentLayout);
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

        initViewSub(view);

        // initScanItem also starts the rotation and the fades; the two calls after it restart both
        // from their beginning.
        initScanItem();

        startRotateAnimation();

        changeBackgroundColor();
    }

    private void initViewSub(View view){
        bigCircleImg = (ImageView) view.findViewById(R.id.bigCircleImg);
        smallCircleImg = (ImageView) view.findViewById(R.id.smallCircleImg);
        firstImg = (ImageView) view.findViewById(R.id.checkSafeFirstImg);
        secondImg = (ImageView) view.findViewById(R.id.checkSafeSecondImg);

        firstImg.setImageResource(R.drawable.check_safe_blue_bg);
        secondImg.setImageResource(R.drawable.check_safe_green_bg);
    }

    private void startRotateAnimation(){
        stopRotate();
        startRotate(smallCircleImg,false);
        startRotate(bigCircleImg,true);
    }

    /**
     * When forward is true the view turns 0 to 180 degrees, otherwise 180 to 0. The two circles are
     * started with opposite values so they turn against each other.
     */
    private void startRotate(final View view,final boolean forward){

        if(isCircle){
            int start = 0;
            int end = 180;
            if(!forward){
                start = 180;
                end = 0;
            }
            RotateAnimation rotateAnimation = new RotateAnimation(start,end,Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
            // With 9 labels one turn takes 9 × 1000 / 5 = 1800 ms; repeat count 1 plays it twice,
            // so 3600 ms pass before onAnimationEnd starts the reverse turn.
            rotateAnimation.setDuration(arraySource.size() * interval / 5);
            rotateAnimation.setInterpolator(new DecelerateInterpolator());
            rotateAnimation.setRepeatCount(1);
            // Keeping the final angle lets the reversed animation start from where this one
            // stopped.
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // keep rotating back and forth while the scan is running
                    startRotate(view,!forward);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // Nothing starts when isCircle is false, which is what ends the chain of
            // onAnimationEnd restarts.
            view.startAnimation(rotateAnimation);
        }
    }

    private void stopRotate(){
        // Both circles stay null until initViewSub assigns them, so an earlier call does nothing.
        if(bigCircleImg != null && smallCircleImg != null){
            bigCircleImg.clearAnimation();
            smallCircleImg.clearAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void changeBackgroundColor(){

        firstImg.clearAnimation();
        secondImg.clearAnimation();

        // The first image fades from full to 0.2 while the second rises from 0.2 to full, so over
        // the scan the background shifts from one image to the other.
        startAlphaAnimation(firstImg,false);
        startAlphaAnimation(secondImg,true);

    }

    private void startAlphaAnimation(View view, boolean fadeIn){
        float start = 0.2f;
        float end = 1;

        if(!fadeIn){
            start = 1;
            end = 0.2f;
        }

        AlphaAnimation alphaAnimation = new AlphaAnimation(start,end);
        // Each fade lasts the whole scan, 9 × 1000 = 9000 ms, plays once and holds its end value.
        alphaAnimation.setDuration(arraySource.size() * interval);
        alphaAnimation.setRepeatCount(0);
        alphaAnimation.setFillAfter(true);

        view.startAnimation(alphaAnimation);
    }


    private void initScanItem(){

        // Rows from a previous scan are removed so that a rescan starts from an empty list.
        contentView.removeAllViews();
        int size = arraySource.size();
        // A period of 9 × 1000 / 100 = 90 ms gives 100 ticks × 90 ms = 9000 ms to reach 100,
        // matching the row timing. An empty list would give a period of 0, which Timer.schedule
        // rejects.
        startTimerCount(size * interval / 100);

        isCircle = true;

        startRotateAnimation();

        changeBackgroundColor();

        for (final String s : arraySource) {
            // indexOf returns the first match, so the delay is index × 1000 ms (0, 1000 … 8000 for
            // nine labels), and equal labels would share the first one's delay.
            final int index = arraySource.indexOf(s);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    View view = getItemView(s);
                    contentView.addView(view);

                    // Scrolling is posted 200 ms later, giving the new row time to be laid out
                    // before the view scrolls to the bottom.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    },200);
                }
            },index * interval);
        }

        // Runs half a step after the last row is due: 9 × 1000 + 500 = 9500 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                messageTxt.setVisibility(View.VISIBLE);
                checkSafeBtn.setEnabled(true);
                checkSafeBtn.setText(R.string.againCheckSafe);
                // Clearing the flag before stopRotate keeps any end callback from starting another
                // rotation.
                isCircle = false;
                stopRotate();
            }
        },size * interval + interval / 2);

    }

    /**
     * The parameter shadows the static interval and is the tick period in milliseconds.
     */
    private void startTimerCount(int interval){

        // Cancels a timer left from an earlier scan so that two counters do not tick the same
        // text.
        stopTimerCount();

        // Resetting to "0" also gives the Integer.valueOf parse in the tick runnable numeric text
        // to start from.
        percentTxt.setText("0");
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {

                // Runs on the Timer thread; it rebuilds the runnable field and posts it to
                // handler, so the text is changed on handler's thread, not the timer's.
                getRunnable();
                handler.post(runnable);

            }
        };
        timer.schedule(timerTask,0,interval);

    }

    /**
     * Each tick adds 1 to the number shown until the text reads "100"; then it cancels the timer
     * instead, so the count stops at 100.
     */
    private Runnable getRunnable(){

        runnable = new Runnable() {
            @Override
            public void run() {

                if(percentTxt.getText().toString().equals("100")){
                    stopTimerCount();
                }
                else {
                    percentTxt.setText((Integer.valueOf(percentTxt.getText().toString()) + 1)+"");
                }
            }
        };

        return runnable;
    }

    private void stopTimerCount(){
        if(timer != null){
            // purge drops cancelled tasks and cancel stops the timer; both fields are nulled so
            // the next start creates new ones.
            timer.purge();
            timer.cancel();
            timer = null;
        }

        if(timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }
    }


    /**
     * Builds one row in code: a horizontal layout holding the same icon for every label, then the
     * label in gray 14 dp text, padded from the dimen20 and dimen6 resources, with the text offset
     * from the icon by dimen10.
     */
    private View getItemView(String message){

        LinearLayout linearLayout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(param);
        linearLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);

        int horizontalPadding = (int) getResources().getDimension(R.dimen.dimen20);
        int textMarginLeft = (int) getResources().getDimension(R.dimen.dimen10);
        int verticalPadding = (int) getResources().getDimension(R.dimen.dimen6);

        linearLayout.setPadding(horizontalPadding,verticalPadding,horizontalPadding,verticalPadding);

        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.drawable.ic1_safetytest_qualified);



        TextView messageTxt = new TextView(getActivity());
        messageTxt.setText(message);
        messageTxt.setTextColor(Color.GRAY);
        messageTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(textMarginLeft,0,0,0);
        messageTxt.setLayoutParams(textParams);


        linearLayout.addView(imageView);
        linearLayout.addView(messageTxt);

        return  linearLayout;
    }

    private void initScan(){}

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
