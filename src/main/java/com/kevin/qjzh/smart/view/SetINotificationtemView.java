/*
 * Inflates a settings row with a title, two separator images and a SwitchView, and passes switch
 * changes on to an outside listener. The owner binds a SetItem and its list position with setItem.
 * When the SwitchView reports a state change through toggleToOn, the row first moves the switch to
 * that state. It then hands position, item and the switch's resulting on/off flag to
 * setItemOnclickListener.
 */
package com.kevin.qjzh.smart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kevin.qjzh.smart.R;

public class SetINotificationtemView extends RelativeLayout implements SwitchView.OnStateChangedListener{

    private Context context;
	
	private ImageView topImg,bottomImg;
	private TextView title,message;
	private SetItem item = null;
	private int position = 0;
	
	private LinearLayout setlayout;
	public SwitchView switchView;

	/**
	 * Set by the owner; it is called after every switch state change, and the call is skipped
	 * while it is null.
	 */
	public onSetNotificationItemOnclickListener setItemOnclickListener = null;//点击事件
	
	public SetINotificationtemView(Context context) {
		super(context);
		this.context = context;
		
		this.initView();
	}

	public SetINotificationtemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.initView();
	}
	
	/**
	 * A null item returns early and keeps the previous item, position and title. Only the title is
	 * shown; the position is stored so the callback can report it.
	 */
	public void setItem(SetItem item, int position){
		if(item == null)return;
		this.item = item;
		this.position = position;
		
		this.title.setText(item.title);
	}
	
	public SetItem getItem(){
		return this.item;
	}

	
	public int getPositin(){
		return this.position;
	}
	
	/**
	 * GONE rather than INVISIBLE, so a hidden separator takes no space in the row.
	 */
	public void setShowSp(boolean showTop, boolean showBottom){
		this.topImg.setVisibility(showTop ? View.VISIBLE:View.GONE);
		this.bottomImg.setVisibility(showBottom ? View.VISIBLE:View.GONE);
	}
	
	/**
	 * Both arguments are color resource ids resolved through getResources().getColor, not ARGB
	 * values.
	 */
	public void setImageSp(int topColor, int bottomColor){
		this.topImg.setBackgroundColor(getResources().getColor(topColor));
		this.bottomImg.setBackgroundColor(getResources().getColor(bottomColor));
	}
	
	
	private void initView() {
		// attachToRoot is true, so the inflated views become children of this layout and the
		// findViewById calls below can find them.
		LayoutInflater.from(context).inflate(R.layout.set_item_notification_view, this,true);
		
		LinearLayout layout = (LinearLayout)this.findViewById(R.id.setItemLayout);
		
		topImg = (ImageView)this.findViewById(R.id.topSpImg);
		bottomImg = (ImageView)this.findViewById(R.id.bottomSpImg);
		title = (TextView)this.findViewById(R.id.setTitle);
		setlayout=(LinearLayout) findViewById(R.id.setItemLayout);
		switchView= (SwitchView) findViewById(R.id.switchID);
		// Registers this row so that toggleToOn receives the switch's state changes.
		switchView.setOnStateChangedListener(this);

        setlayout.setClickable(false);
	}
	/**
	 * isOn carries the switch state as read after toggleSwitch has run.
	 */
	public interface onSetNotificationItemOnclickListener{
		void onSetItemClick(int position, SetItem item, boolean isOn);
	}

    @Override
    public void toggleToOn(boolean isOn) {
        if (isOn){
            switchView.toggleSwitch(SwitchView.STATE_SWITCH_ON);
        }else {
            switchView.toggleSwitch(SwitchView.STATE_SWITCH_OFF);
        }
		// The flag is read back from switchView instead of reusing isOn, so the listener gets the
		// state the switch actually holds.
		if(setItemOnclickListener != null)setItemOnclickListener.onSetItemClick(getPositin() ,getItem(),switchView.getState() == SwitchView.STATE_SWITCH_ON);

    }

}
