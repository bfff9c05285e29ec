/*
 * Shows a full-screen popup where the user reviews an amount and enters a phone number to claim
 * it. The layout is inflated once in the constructor. A text watcher on the phone field keeps the
 * claim button greyed and unclickable unless the entry is exactly 11 characters. At that length it
 * restyles the button and binds a click handler that passes the number to the registered callback.
 * setEditTextPhoneNumber prefills the field through the same path, and the close image dismisses
 * the popup.
 */
package com.pelvario.kevin.pop;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvario.kevin.play.R;

public class ToRedpackView extends PopView {

    private static final String TAG = "ToRedpackView";
    private View contentView;
    private TextView moneyTextView;
    private Button getMoneyButton;
    private EditText phoneEdit;

    /**
     * The context must be an Activity, because initView casts it to one before inflating.
     */
    public ToRedpackView(Context c,View parent) {
        super(c,parent);
        initView();
    }

    private void initView() {
        ((Activity) context).getLayoutInflater();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        contentView = layoutInflater.inflate(R.layout.to_redpack, null);

        moneyTextView = (TextView) contentView.findViewById(R.id.money);
        getMoneyButton = (Button) contentView.findViewById(R.id.button);
        phoneEdit = (EditText) contentView.findViewById(R.id.phoneEdit);
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneEdit.addTextChangedListener(mTextWatcher);
        // The popup fills the parent in both directions and is created focusable, so the phone
        // field can take keyboard input.
        pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);


        contentView.findViewById(R.id.closeImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Sets the displayed amount text exactly as given, with no formatting.
     */
    public void setMoney(String money) {
        moneyTextView.setText(money);
    }

    /**
     * Rebinds the click listener on each call, capturing the number current at that moment, so a
     * later edit to another 11-character number replaces the captured value. The callback is
     * called without a null check, so setListener must run before the button can be tapped.
     */
    private void setOnClickGetMoney(final String phoneNumber) {
        getMoneyButton.setBackgroundResource(R.drawable.anniu2);
        getMoneyButton.setTextColor(context.getResources().getColor(R.color.white));
        getMoneyButton.setClickable(true);

        getMoneyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "onClick: "+phoneNumber);
                toRedpackViewCallBack.onGetMoneyButtonClick(phoneNumber);
            }
        });
    }

    /**
     * Lengths are checked against 11 characters. With 12 characters the watcher shows the
     * over-limit toast and disables the button, with 10 it disables the button without a toast,
     * and with exactly 11 it enables the button with that text.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;//监听前的文本
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = phoneEdit.getSelectionStart();
            editEnd = phoneEdit.getSelectionEnd();
            if (temp.length() > 11) {
                Toast.makeText(context,
                        "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
                getMoneyButton.setTextColor(context.getResources().getColor(R.color.redPackGetColor));
                getMoneyButton.setBackgroundResource(R.drawable.anniu1);
                getMoneyButton.setClickable(false);
            } else if (temp.length() < 11) {
                getMoneyButton.setTextColor(context.getResources().getColor(R.color.redPackGetColor));
                getMoneyButton.setBackgroundResource(R.drawable.anniu1);
                getMoneyButton.setClickable(false);
            } else if (temp.length() == 11) {
                setOnClickGetMoney(temp.toString());
            }
        }
    };

    public void setEditTextPhoneNumber(String phoneNumber) {
        phoneEdit.setText(phoneNumber);
        // The text watcher has reacted to setText; the button is enabled here too only for a
        // number of exactly 11 characters.
        if (phoneEdit.length() == 11)
            setOnClickGetMoney(phoneNumber);
    }

    /**
     * Stores the single callback used by the claim button; a later call replaces the earlier one.
     */
    public void setListener(ToRedpackViewCallBack toRedpackViewCallBack){
        this.toRedpackViewCallBack=toRedpackViewCallBack;
    }

    private ToRedpackViewCallBack toRedpackViewCallBack;
    public interface ToRedpackViewCallBack{
        void onGetMoneyButtonClick(String phoneNumber);
    }
}
