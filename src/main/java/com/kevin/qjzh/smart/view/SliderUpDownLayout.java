/*
 * A panel that collapses so only the strip of its topImg shows, and that opens or closes by touch.
 * After inflation it hides itself and posts a delayed task. That task reads the strip height and
 * calls closeLayout, which stretches the first child to full height, records that height in
 * trueHeight and pushes the panel down by height minus strip. Touching topImg calls openLayout,
 * which moves the panel back up. Drags on the panel move the child's top margin. On release,
 * translateView animates the child to the open or closed position, fixes it with margins in
 * onAnimationEnd, and calls closeLayout again when closing.
 */
package com.kevin.qjzh.smart.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.kevin.qjzh.smart.R;
import com.pelrovio.frame.app.KLog;

public class SliderUpDownLayout extends LinearLayout{

	/**
	 * Duration of the open and close animation, in milliseconds.
	 */
	private final static int INTERVAL = 250;
	
	/**
	 * Captured in initView and moved by every drag and animation. It stays null if the layout has
	 * no children.
	 */
	private View childrenView = null;//包含的第一个View
	private ImageView topImg = null;
	/**
	 * Full measured height recorded by closeLayout; openLayout compares against it and uses it to
	 * undo the shift.
	 */
	private int trueHeight = 0;
	/**
	 * Height of the strip that stays visible when closed; it is set from topImg's measured height.
	 */
	private int showTopHeigth = 0;//需要显示最上面图片的高度
	
	/**
	 * Latest touch point; lastPoint holds the one before, and their difference drives each drag
	 * step.
	 */
	private Point newPoint = new Point();
	private Point lastPoint = new Point();
	private int deltaX, deltaY;
	
	public SliderUpDownLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SliderUpDownLayout(Context context) {
		super(context);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		// Kept hidden until the delayed task has collapsed the panel, so the full panel is not
		// seen before it closes.
		this.setVisibility(View.INVISIBLE);
		topImg = (ImageView)this.findViewById(R.id.topImg);
		
		// Every touch event on topImg calls openLayout. Returning false lets topImg's own touch
		// handling run as well.
		topImg.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				openLayout();
				return false;
			}
		});
		initView();
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	private void initView(){
		if(this.getChildCount() > 0){
			this.childrenView = this.getChildAt(0);
			// Created on the thread running onFinishInflate, so the task runs on that same thread.
			Handler handler = new Handler();
			Runnable animation = new Runnable() {
			    public void run() {
			    	setShowTopHeigth(topImg.getMeasuredHeight());
			    	closeLayout();
					
					SliderUpDownLayout.this.setVisibility(View.VISIBLE);
			    }
			};
			// Measured heights are only filled in after a layout pass, and the task reads them,
			// which is why it is delayed.
			handler.postDelayed(animation, 500);// 间隔500ms
		}
	}

	public void openLayout(){
		// A measured height equal to trueHeight is treated as already open, and the method only
		// logs.
		if(this.getMeasuredHeight() != this.trueHeight){
			// The cast requires the parent to be a RelativeLayout.
			RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) this.getLayoutParams(); //取当前的布局参数
			// The layout goes back up by what closeLayout moved it down: its height minus the strip.
			int x = this.getLeft(), y = this.getTop() - trueHeight + showTopHeigth, w = this.getWidth(), h = this.getMeasuredHeight();
			linearParams.setMargins(x, y, 0, 0);
			this.setLayoutParams(linearParams); //应用设置好的布局参数
			
			LayoutParams childParams = (LayoutParams) this.childrenView.getLayoutParams();
			childParams.height = this.getMeasuredHeight();
			
			// The child is offset down by the same distance the panel moves up, and it is given
			// the full recorded height.
			childParams.setMargins(0, trueHeight - showTopHeigth, 0, 0);
			childParams.height = trueHeight;
			this.childrenView.setLayoutParams(childParams);
			KLog.d("zll", "childrenView height : " + childrenView.getMeasuredHeight());
		}else{
			KLog.d("zll", "layout 已经展开");
		}
	}
	
	public void closeLayout(){
		//将childView拉伸到与本View同高
		LayoutParams childParams = (LayoutParams) this.childrenView.getLayoutParams();
		// The child takes the panel's full height with no offset before the panel is shifted.
		childParams.height = this.getMeasuredHeight();
		childParams.setMargins(0, 0, 0, 0);
		this.childrenView.setLayoutParams(childParams);
		
		//本View收缩(setMargins是以左上角为起点偏移)
		trueHeight = this.getMeasuredHeight();
		RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) this.getLayoutParams(); //取当前的布局参数
		// Example: top 100, height 400 and strip 40 give a top margin of 100 + 400 - 40 = 460.
		// openLayout then computes 460 - 400 + 40 = 100.
		int x = this.getLeft(), y = this.getTop()+ this.getMeasuredHeight()  - showTopHeigth, w = this.getWidth(), h = this.getMeasuredHeight();
		linearParams.setMargins(x, y, 0, 0);
		this.setLayoutParams(linearParams); //应用设置好的布局参数
	}
	
	public void showSliderUpDownLayout(){
		// With a strip of 40, the animation moves the child by 40 - 400 = -360 px and treats the
		// result as open.
		translateView(this.childrenView,-400, true);
	}
	
	private View getTestView(){
		View view = new View(this.getContext());
		LayoutParams layoutParames = new LayoutParams(700,300);
		layoutParames.setMargins(0, 300, 0, 0);
		view.setLayoutParams(layoutParames);
		view.setBackgroundColor(Color.WHITE);
		return view;
	}
	
	/**
	 * 手指坐标改变导致view改变位置
	 * @param x
	 * @param y
	 */
	private void changeContentPoint(int x, int y){
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) this.childrenView.getLayoutParams(); //取当前的布局参数
		// Example: with topMargin 100, a step of -30 gives 70 and is applied. A step of -120 gives
		// -20 and is dropped whole, not clamped. The same holds for steps past the panel's height.
		int margins = linearParams.topMargin + y;
		if(margins < 0 || margins > this.getMeasuredHeight())return;
		linearParams.setMargins(0, margins, 0, 0);
		this.childrenView.setLayoutParams(linearParams);
	}
	
	public void setShowTopHeigth(int heigth){
		showTopHeigth = heigth;
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Stops any running slide, so a new drag starts from the child's laid-out position.
		this.childrenView.clearAnimation();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:    //手指按下
			newPoint.set((int) event.getX(), (int) event.getY());
			break;
		case MotionEvent.ACTION_UP: {
			// Distance from the child's top down to the panel's bottom.
			int deltaDistance = this.getMeasuredHeight() - this.childrenView.getTop();

			// Example: height 400 and child top 250 means 250 >= 200, so the panel closes with
			// deltaDistance 150. A top of 120 opens it by sliding up 120.
			if(this.childrenView.getTop() >= this.getMeasuredHeight()/2){
				//放开时 展开差值 大于 box高度一半 关闭布局
				translateView(this.childrenView, deltaDistance,false);
			}else{
				//放开时 展开差值小于 box高度一半 展开布局
				translateView(this.childrenView,-this.childrenView.getTop(),true);
			}

			break;
		}
		case MotionEvent.ACTION_MOVE:  //手指滑动
			if(this.lastPoint != this.newPoint){
				// The previous point shifts into lastPoint before the new one is stored. The first
				// move therefore measures from the ACTION_DOWN point.
				this.lastPoint.set(this.newPoint.x, this.newPoint.y);
				this.newPoint.set((int) event.getX(), (int) event.getY());
				this.deltaX = this.newPoint.x - this.lastPoint.x;
				this.deltaY = this.newPoint.y - this.lastPoint.y;
				changeContentPoint(deltaX, deltaY);
			}
				
			break;
		default:
			break;
		}
		// Consuming every event keeps later MOVE and UP events coming to this view.
		return true;
	}
	
	private void translateView(final View view,int y,final boolean upDown){
		TranslateAnimation anim=new TranslateAnimation(Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0, Animation.ABSOLUTE,0,Animation.ABSOLUTE,y <0?showTopHeigth+y:y - showTopHeigth);
		anim.reset();
		anim.setDuration(INTERVAL);
		// Holds the end position on screen until onAnimationEnd replaces it with real margins.
		anim.setFillAfter(true);
		anim.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			/**
			 * 动画完成只能取消 TranslateAnimation移动的效果，需要重新确定布局
			 */
			@Override
			public void onAnimationEnd(Animation animation) {
				LinearLayout.LayoutParams linearParams;
				// The final top margin is 0 when opening, and height minus strip when closing (400
				// - 40 = 360).
				int x = view.getLeft(),y = upDown ? 0 :SliderUpDownLayout.this.getMeasuredHeight() - SliderUpDownLayout.this.showTopHeigth;
				int w = view.getWidth(), h = 	SliderUpDownLayout.this.getMeasuredHeight();
				view.clearAnimation();
				linearParams= new LinearLayout.LayoutParams(view.getLayoutParams());
				linearParams.setMargins(x, y, linearParams.rightMargin, linearParams.leftMargin);
				view.setLayoutParams(linearParams);
				// Closing also runs closeLayout to stretch the child again and shift the panel.
				if(!upDown){
					SliderUpDownLayout.this.closeLayout();
				}
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
		});
		
		view.startAnimation(anim);
	}

}
