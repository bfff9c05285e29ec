/*
 * Drives the bottom bar of the live screen. It holds a swipeable pager with a message page and an
 * empty page, a placeholder input that opens a full input row, and a rotating system notice line.
 * A repeating Timer fires every 1.5 seconds from construction; each tick posts to the handler,
 * which takes the oldest queued notice, removes it and shows it with a slide-and-fade animation.
 * showInputEdit switches between the placeholder row and the input row. Sending from the keyboard
 * or the send button hides the row and reports to the listener, which reads the text through
 * getText, and onDestory stops the timer and hides the keyboard.
 */
package com.pelvario.kevin.view;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvario.kevin.adapter.LiveMessageItem;
import com.pelvario.kevin.adapter.LivePagerAdapter;
import com.pelvario.kevin.play.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 底部
 */
public class PlayBottomView extends BaseLayout {

    private EditText inputEdit = null;  //未点击输入框之前
    private EditText inputContentEdit = null;    //输入框
    private ViewPager pager = null; //集合列表
    private LivePagerAdapter pagerAdapter = null;
    private ArrayList<BaseLayout> pagerItems = null;
    private LiveItemView itemViewVisible = null;
    private BaseLayout itemViewInvisible = null;

    private Button sendMessageBtn;

    /**
     * Queue of pending notices. addSystemNotificationTxt keeps it free of duplicates and nulls,
     * and each timer tick consumes one entry.
     */
    private ArrayList<String> systemNotificationArray = null; //系统数组
    private boolean isFirstClickInput = true; //是否是第一次点击输入框
    private PlayButtonViewStateListener listener = null;
    private Timer timer = null;
    private TimerTask task = null;
    /**
     * Created on the thread that constructs the view, so work posted here from the timer thread
     * runs on that thread's looper.
     */
    private Handler handler = new Handler();
    private static final int INTERVAL_ANIMATION = 1500;//系统通知间隔

    public PlayBottomView(Context context) {
        super(context);
        initView();
    }

    public PlayBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlayBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.play_bottom_view, this, true);
        inputEdit = (EditText) findViewById(R.id.bottomEdit);
        inputContentEdit = (EditText) findViewById(R.id.inputContentEdit);
        sendMessageBtn = (Button) findViewById(R.id.sendMessageBtn);
        systemNotificationArray = new ArrayList<>();
        inputEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The placeholder is made non-focusable, and opening the real input row is left to
                // the listener. The listener must be set before the first tap, since it is called
                // without a null check.
                inputEdit.setFocusable(false);
                listener.onFirstClickInput();
            }
        });


        inputContentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isOK = true;
                // Only the send action is handled; for any other action isOK stays true, so the
                // event is reported as consumed.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:
                        showInputEdit(false);
                        // The input row closes even when the text is empty, but then false is
                        // returned, so the event is not consumed and the listener is not told.
                        if (inputContentEdit.getText().toString().equals("")) {
                            isOK = false;
                        } else {
                            listener.onKeyBoardSendMessage();
                            // hideKeyBoard also clears the text, so the listener must read getText
                            // before it returns.
                            hideKeyBoard();
                        }
                        break;
                }
                return isOK;
            }
        });
        inputContentEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isConsume = false;
                // Back is consumed only to close the input row and keyboard; every other key falls
                // through with false.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    isConsume = true;
                    showInputEdit(false);
                    hideKeyBoard();
                }
                return isConsume;
            }
        });
        // initAdapter runs before the timer so that itemViewVisible exists before any notice is
        // shown; startTimer schedules its first tick with no delay.
        initAdapter();
        startTimer();
        // Starts with the input row hidden and the placeholder and home image showing.
        showInputEdit(false);

        //上传信息
        sendMessageBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputEdit(false);

                // Unlike the keyboard send path, this path leaves the text in place and does not
                // call hideKeyBoard.
                if (!inputContentEdit.getText().toString().equals("")) { //发送信息不为空
                    listener.onKeyBoardSendMessage();
                }
            }
        });
    }

    public boolean isSendLayoutVisible() {
        // isShown also requires every ancestor to be visible, so this returns false while the
        // whole bar is hidden even if the row itself is VISIBLE.
        return findViewById(R.id.inputLayout).isShown();
    }

    public View getInputLayout() {
        return findViewById(R.id.inputLayout);
    }

    public void setListener(PlayButtonViewStateListener playButtonViewStateListener) {
        listener = playButtonViewStateListener;
    }

    /**
     * 初始化pager适配器
     */
    private void initAdapter() {
        pager = (ViewPager) findViewById(R.id.viewPager);
        pagerItems = new ArrayList<>();
        itemViewVisible = new LiveItemView(getContext());
        // The second page is a plain BaseLayout with no content of its own.
        itemViewInvisible = new BaseLayout(getContext());
        pagerItems.add(itemViewVisible);
        pagerItems.add(itemViewInvisible);
        pagerAdapter = new LivePagerAdapter(pagerItems);
        pager.setAdapter(pagerAdapter);
    }

    /**
     * 开启系统公告通知
     */
    private void startTimer() {
        // Stopping first means a repeated call replaces the running timer rather than adding a
        // second one.
        stopTimer();
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                setRandomTxt();
            }
        };
        // INTERVAL_ANIMATION is in milliseconds, so a notice is taken every 1500 ms, with the
        // first tick at once.
        timer.schedule(task, 0, INTERVAL_ANIMATION);
    }

    /**
     * 更新系统公告
     */
    private void setRandomTxt() {
        // A TimerTask runs on the Timer's background thread, so the view update is posted to the
        // handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                //取出第一条通知
                if (systemNotificationArray.size() > 0) {    //通知数组多余0
                    // Notices are shown in the order they were added; one tick with ["a","b"]
                    // shows "a" and leaves ["b"].
                    String notification = systemNotificationArray.get(0);
                    removeSystemNotificationTxt(notification);  //移除通知
                    setSystemNotificationTxt(notification);
                }
            }
        });
    }

    /**
     * item文案
     *
     * @param txt
     */
    public void setSystemNotificationTxt(String txt) {
        // Writes to the same notice TextView as setNoticeTextView, so whichever call runs last
        // decides the text.
        itemViewVisible.getNoticeTextView().setText(txt);
        leftInAni();
    }

    /**
     * 地址
     *
     * @param txt
     */
    public void setAddressTextView(SpannableStringBuilder txt) {
        itemViewVisible.getAddressTextView().setText(txt);
    }

    /**
     * 直播公告
     *
     * @param txt
     */
    public void setAnnouncementTextView(SpannableStringBuilder txt) {
        itemViewVisible.getAnnouncementTextView().setText(txt);
    }

    /**
     * 分销公告
     *
     * @param txt
     */
    public void setNoticeTextView(SpannableStringBuilder txt) {
        itemViewVisible.getNoticeTextView().setText(txt);
    }

    /**
     * 新公告
     *
     * @param txt
     */
    public void setNewNoticeTextView(SpannableStringBuilder txt) {
        itemViewVisible.getNewNoticeTextView().setText(txt);
    }

    /**
     * Slides the notice in from one width to the left over 500 ms while fading it from opaque to
     * transparent over 3000 ms. fillAfter keeps it transparent after the animation ends, until the
     * next notice restarts it.
     */
    private void leftInAni() {
        AnimationSet animationSet;
        AlphaAnimation alphaAnimation;
        animationSet = new AnimationSet(true);
        alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(3000);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(500);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setFillAfter(true);
        itemViewVisible.getNoticeTextView().startAnimation(animationSet);
    }

    public void stopTimer() {
        if (timer != null) {
            // purge and cancel drop queued tasks and end the Timer thread. Both fields are then
            // nulled, so a second call does nothing.
            timer.purge();
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * 返回按钮
     *
     * @param onHomeImgClick
     */
    public void setOnHomeImgClick(View.OnClickListener onHomeImgClick) {
        findViewById(R.id.homeImg).setOnClickListener(onHomeImgClick);
    }


    @Override
    public void onDestory() {
        super.onDestory();
        stopTimer();
        hideKeyBroad(inputContentEdit);
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyBroad(EditText inputEdt) {
        if (inputEdt != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputEdt.getWindowToken(), 0);
        }
    }

    public void hideKeyBoard() {
        // Clears the text first, so after this call getText returns an empty buffer.
        inputContentEdit.setText("");
        hideKeyBroad(inputContentEdit);
    }

    public Editable getText() {
        return inputContentEdit.getText();
    }

    public void addItemData(LiveMessageItem itemData) {
        itemViewVisible.addItemData(itemData);
        itemViewVisible.scrollListViewToBottom();
    }

    public void addSystemNotificationTxt(String notificatTxt) {
        // Ignores null and any text already queued, so the same notice cannot wait twice. It can
        // still be queued again after it has been shown and removed.
        if (notificatTxt != null)
            if (!systemNotificationArray.contains(notificatTxt)) {
                systemNotificationArray.add(notificatTxt);
            }
    }

    public void removeSystemNotificationTxt(String notificatTxt) {
        if (notificatTxt != null) {
            // List.remove(Object) drops only the first equal entry, which is enough here because
            // additions are filtered for duplicates.
            systemNotificationArray.remove(notificatTxt);
        }
    }

    /**
     * 显示输入框
     */
    public void showInputEdit(boolean visible) {
        if (visible) {
            findViewById(R.id.inputLayout).setVisibility(VISIBLE);
            findViewById(R.id.bottomEdit).setVisibility(INVISIBLE);
            findViewById(R.id.homeImg).setVisibility(INVISIBLE);
            // Focus is requested and the soft keyboard is toggled so the user can type at once.
            inputContentEdit.setFocusable(true);
            inputContentEdit.setFocusableInTouchMode(true);
            inputContentEdit.requestFocus();
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            findViewById(R.id.inputLayout).setVisibility(INVISIBLE);
            findViewById(R.id.bottomEdit).setVisibility(VISIBLE);
            findViewById(R.id.homeImg).setVisibility(VISIBLE);
            // The placeholder is made non-focusable again here, matching what its click handler
            // sets.
            inputEdit.setFocusable(false);
            inputEdit.setFocusableInTouchMode(false);
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputContentEdit.getWindowToken(), 0); //强制隐藏键盘
        }
    }

    public interface PlayButtonViewStateListener {

        void onFirstClickInput();

        void onKeyBoardSendMessage();

    }
}
