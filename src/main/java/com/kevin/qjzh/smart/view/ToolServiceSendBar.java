/*
 * Inflates a message bar with a text field, a plus button and a send button. It lets callers read
 * or clear the text and attach a click listener to each button. Every constructor inflates first,
 * so the fields exist before any other method runs.
 */
package com.kevin.qjzh.smart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.kevin.qjzh.smart.R;

public class ToolServiceSendBar extends LinearLayout {

    private EditText inputEdit;
    private Button plusBtn;
    private Button sendBtn;

    public ToolServiceSendBar(Context context) {
        super(context);
        initView();
    }

    public ToolServiceSendBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ToolServiceSendBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.tool_service_send_bar, this);
        inputEdit = (EditText) findViewById(R.id.inputMessageEdit);

        plusBtn = (Button) findViewById(R.id.addBtn);
        sendBtn = (Button) findViewById(R.id.sendBtn);

    }

    public String getMessageTxt() {
        return inputEdit.getText().toString();
    }

    /**
     * Passing false stops a touch from focusing the field; true allows it again.
     */
    public void setHideKeyBroad(boolean focusable) {
        inputEdit.setFocusableInTouchMode(focusable);
    }

    /**
     * Replaces any earlier listener on the plus button; sendOnclick does the same for the send
     * button.
     */
    public void addOnclick(OnClickListener listener) {
        plusBtn.setOnClickListener(listener);
    }

    public void sendOnclick(OnClickListener listener) {
        sendBtn.setOnClickListener(listener);
    }

    public void clearMessage() {
        inputEdit.setText("");
    }
}
