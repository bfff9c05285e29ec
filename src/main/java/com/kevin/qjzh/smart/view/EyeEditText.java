/*
 * Adds a tappable right-hand icon to an edit text for showing or hiding a password. onTouchEvent
 * checks each ACTION_UP against the right compound drawable's area. A tap there removes focus,
 * then either calls the optional RightPicOnclickListener or flips isHidePwd and swaps the icon and
 * transformation. A tap elsewhere makes the field focusable again, and every event still reaches
 * the superclass.
 */
package com.kevin.qjzh.smart.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.kevin.qjzh.smart.R;

public class EyeEditText extends AppCompatEditText {
    protected Drawable mRightDrawable;
    /**
     * Starts true, so the first tap on the icon shows the text.
     */
    private boolean isHidePwd = true;
    private RightPicOnclickListener rightPicOnclickListener;

    public EyeEditText(Context context) {
        super(context);
        init(context);
    }

    public EyeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EyeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mRightDrawable = getCompoundDrawables()[2];
        if (mRightDrawable != null) {
            mRightDrawable.setBounds(0, 0, mRightDrawable.getIntrinsicWidth(), mRightDrawable.getIntrinsicHeight());

        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {

            if (getCompoundDrawables()[2] != null) {

                // The hit zone runs from where the total right padding begins (it includes the
                // drawable and its padding) to where the plain right padding begins. For width
                // 600, right padding 20 and total right padding 76, an x between 524 and 580
                // counts.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                if (touchable) {

                    setFocusableInTouchMode(false);//焦点丢失，隐藏键盘

                    setFocusable(false);//输入框失去焦点
                    if (rightPicOnclickListener != null) {
                        // A set listener replaces the built-in toggle, so the icon and text
                        // visibility stay unchanged, though focus was already dropped above.
                        rightPicOnclickListener.rightPicClick();
                        return super.onTouchEvent(event);
                    }
                    isHidePwd = !isHidePwd;


                    if (isHidePwd) {

                        Drawable right = getResources().getDrawable(R.drawable.bukeshi);
                        right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());

                        // Each toggle installs a new right drawable, so getCompoundDrawables()[2]
                        // stays non-null for later taps.
                        setCompoundDrawables(null, null, right, null);
                        setTransformationMethod(PasswordTransformationMethod.getInstance());// 隐藏密码
                    } else {
                        Drawable right = getResources().getDrawable(R.drawable.keshi);
                        right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());

                        setCompoundDrawables(null, null, right, null);
                        setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 显示密码
                    }
                } else {

                    setFocusableInTouchMode(true);//焦点获取，显示键盘

                    setFocusable(true);//输入框获取焦点


                }
            }
        }

        return super.onTouchEvent(event);
    }


    public void setRightPicOnclickListener(RightPicOnclickListener rightPicOnclickListener) {
        this.rightPicOnclickListener = rightPicOnclickListener;
    }

    public interface RightPicOnclickListener {
        void rightPicClick();
    }
}
