/*
 * Popup that reports a network speed test result: a title, a message, the speed, a user percentage
 * and a one-to-three star rating. The constructor inflates the layout, builds a full-width
 * PopupWindow three fifths of the screen tall and shows it at once through PopView.setPopView, so
 * the setters update a popup that is already on screen. Button presses and dismissal are reported
 * to the public delegate, which the caller assigns after construction.
 */
package com.kevin.qjzh.smart.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kevin.qjzh.smart.R;
import com.pelrovio.frame.utils.Tools;

import java.util.ArrayList;

public class PopNetSpeedView extends PopView implements View.OnClickListener{

    private TextView title;
    private TextView message;
    private Button againBtn;
    private Button sharBtn;
    /**
     * Assigned after construction. While it is null, the buttons do nothing and dismissal is not
     * reported.
     */
    public OnPopNetSpeedViewListener delegate = null;
    private ArrayList<ImageView> starsArray = null;
    private ImageView closeImg;
    private ImageView starImg1;
    private ImageView starImg2;
    private ImageView starImg3;
    private TextView speedTxt;
    private TextView percentTxt;

    public RelativeLayout contentLayout = null;

    public PopNetSpeedView(Context context, View parentLayout){
        super(context,parentLayout);
        initView();
    }

    private void initView(){

        ((Activity)context).getLayoutInflater();
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_net_speed_view,null);
        contentLayout = (RelativeLayout)contentView.findViewById(R.id.pop_netSpeedContentLayout);

        title = (TextView)contentView.findViewById(R.id.pop_netSpeed_TitleTxt);
        message = (TextView)contentView.findViewById(R.id.pop_netSpeed_messageTxt);

        speedTxt = (TextView)contentView.findViewById(R.id.pop_netSpeed_figureTxt);
        percentTxt = (TextView)contentView.findViewById(R.id.pop_netSpeed_percentTxt);

        againBtn = (Button)contentView.findViewById(R.id.testAgainBtn);
        sharBtn = (Button)contentView.findViewById(R.id.pop_netSpeed_sharBtn);

        starImg1 = (ImageView)contentView.findViewById(R.id.pop_netSpeed_firstImg);
        starImg2 = (ImageView)contentView.findViewById(R.id.pop_netSpeed_secondImg);
        starImg3 = (ImageView)contentView.findViewById(R.id.pop_netSpeed_thirdImg);

        // Stars in display order; setStartLevel lights them starting from the first.
        starsArray = new ArrayList<ImageView>(3);
        starsArray.add(starImg1);
        starsArray.add(starImg2);
        starsArray.add(starImg3);

        againBtn.setOnClickListener(this);
        sharBtn.setOnClickListener(this);

        // The height divides before it multiplies, in integers: a 1920 px screen gives 1920 / 5 *
        // 3 = 1152 px. The last argument makes the popup focusable.
        pop = new PopupWindow(contentView,WindowManager.LayoutParams.MATCH_PARENT,Tools.getDisplayMetrics(context).heightPixels / 5 * 3,true);

        // Shows the popup. The close and dismiss handlers below are attached after it is already
        // visible.
        setPopView();

        closeImg = (ImageView)contentView.findViewById(R.id.pop_netSpeedCloseImg);

        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        // Runs for every dismissal, including those from the close image and the retest button.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(delegate != null){
                    delegate.onPopNetSpeedViewDismissed();
                }
            }
        });
    }

    public void setTitle(String title){

        this.title.setText(title);
    }

    public void setMessage(String message){

        this.message.setText(message);
    }

    public void setParams(String speed,String userPercent){
        // Units are appended, so a speed of "12.5MB" and a percent of "80" display as "12.5MB/s"
        // and "80%".
        speedTxt.setText(speed + "/s");
        percentTxt.setText(userPercent + "%");
    }
    public void setStartLevel(int level){

        // All stars are reset first, then the first level stars are lit: level 2 lights two, 0 or
        // less lights none, and 3 or more lights all three.
        int count = 1;

        for(ImageView imgView : starsArray){
            imgView.setImageResource(R.drawable.ic2_speed_level);
        }

        for(ImageView imgView : starsArray){
            if(count <= level){
                imgView.setImageResource(R.drawable.ic_speed_level);
            }
            count++;
        }
    }

    @Override
    public void onClick(View v) {

        if(v == sharBtn){
            if(delegate != null){
                // Share reports tag 1 and leaves the popup open.
                delegate.onPopNetSpeedViewClick(1);
            }
        }else if(v == againBtn){
            if(delegate != null){
                // Retest closes the popup, which also triggers the dismiss callback, and reports
                // tag 0.
                pop.dismiss();
                delegate.onPopNetSpeedViewClick(0);
            }
        }
    }

    public interface OnPopNetSpeedViewListener{

        public void onPopNetSpeedViewClick(int tag);

        public void onPopNetSpeedViewDismissed();
    }
}
