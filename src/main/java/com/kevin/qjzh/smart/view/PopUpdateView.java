/*
 * Update prompt popup with cancel and OK buttons, shown as soon as it is constructed through
 * PopView.setPopView. The buttons only report to the delegate, 0 for cancel and 1 for OK. Neither
 * button closes the popup, so the listener must call dismiss.
 */
package com.kevin.qjzh.smart.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kevin.qjzh.smart.R;
import com.pelrovio.frame.utils.Tools;

public class PopUpdateView extends PopView implements View.OnClickListener{

    private Button cancelBtn;
    private Button okBtn;
    private TextView titleTxt;
    private TextView contentTxt;

    public OnPopUpdateViewListener delegate = null;

    public PopUpdateView(Context context, View parentLayout) {
        super(context, parentLayout);

        initView();
    }

    private void initView(){

        ((Activity)context).getLayoutInflater();
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_update_view,null);

        cancelBtn = (Button)contentView.findViewById(R.id.cancelBtn);
        okBtn = (Button)contentView.findViewById(R.id.okBtn);

        cancelBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);

        titleTxt = (TextView)contentView.findViewById(R.id.titleTxt);
        contentTxt = (TextView)contentView.findViewById(R.id.contentTxt);

        // Sized like the speed popup: full width, and three fifths of the screen height by integer
        // division.
        pop = new PopupWindow(contentView,WindowManager.LayoutParams.MATCH_PARENT,Tools.getDisplayMetrics(context).heightPixels / 5 * 3,true);

        setPopView();
    }

    @Override
    public void onClick(View v) {

        if(v == cancelBtn){

            if(delegate != null){
                // With no delegate set, the buttons do nothing and the popup stays on screen.
                delegate.onPopUpdateListener(0);
            }

        }else if(v == okBtn){

            if(delegate != null){
                delegate.onPopUpdateListener(1);
            }
        }
    }

    public interface OnPopUpdateViewListener{

        public void onPopUpdateListener(int tag);
    }
}
