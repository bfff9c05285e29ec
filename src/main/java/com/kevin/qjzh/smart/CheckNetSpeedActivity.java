/*
 * Runs a download speed test and animates the result on screen. Pressing the button resets the
 * gauge, starts a LoadDataTest and, after a short delay, lifts the rocket, scrolls the background
 * and lowers the planet. Each rate update from the test is posted through handler, stored in
 * currentSpeed and mapped onto the gauge. When the rocket's INTERVAL-long flight ends, the button
 * is re-enabled and a popup shows the last rate as a size, a percentage, a star level and a
 * message, then captures itself for sharing. Dismissing the popup moves the rocket and planet back
 * by reversing the offsets they were moved by.
 */
package com.kevin.qjzh.smart;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.kevin.qjzh.download.LoadDataTest;
import com.kevin.qjzh.smart.app.AppSmart;
import com.kevin.qjzh.smart.view.NetSpeedBackgroundView;
import com.kevin.qjzh.smart.view.PopNetSpeedView;
import com.kevin.qjzh.smart.view.SpeedView;
import com.pelrovio.frame.share.KShare;
import com.pelrovio.frame.utils.WifiControl;

/**
 * 检测网速
 */
public class CheckNetSpeedActivity extends SuperActivity implements PopNetSpeedView.OnPopNetSpeedViewListener, LoadDataTest.OnLoadDataTestListener {

	private LinearLayout progressContent = null;		// 用于构建自定义控件
	private SpeedView progressView = null;				// 自定义控件
	
	private LinearLayout netSpeedContentLayout = null;		// 背景内容控件
	private NetSpeedBackgroundView speedBg = null;			// 背景图片
	private ImageView rocketImg = null;									// 火箭图片对象
	private ImageView planetImg = null;									// 附带动画的星球对象
	private Button speedBtn = null;											// 测速按钮
	private KShare share = null;		// 分享对象
	private String urlImg = null;
	
	/**
	 * Shared timing in milliseconds: the rocket flight and background scroll last this long, the
	 * planet moves for half of it, and the download test uses it as its interval.
	 */
	private static final int INTERVAL = 4000;	// 动画间隔时间

	private RelativeLayout contentLayout = null;
	
	/**
	 * Set once a test has been started; the popup-dismiss callback only restores the rocket and
	 * planet when it is true.
	 */
	private boolean rocketIsMove = false;				// 标记火箭是否需要复位
	/**
	 * Chooses the start delay in startAnimation: 300 ms for the first run, 500 ms for later runs.
	 */
	private boolean isFisrtAnimation = true;			// 标记是否第一次绘制动画
	
	/**
	 * Planet height captured when its move starts; used as the pixel offset to apply when the move
	 * ends and to undo it in resetPlantView.
	 */
	private int plantHeight = 0;
	
	private PopNetSpeedView popNetSpeedView = null;
	
	/**
	 * Last rate reported by the download test; showPopView builds the whole result from this
	 * value.
	 */
	private int currentSpeed = 0;	// 实时速率 单位为KB
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_net_speed);
		
		initView();	// 初始化控件对象
		setTitleBar();

		setTitle(R.string.checkNetSpeed);
		// The navigate bar is drawn transparent so the animated background shows behind it.
		navigateView.setNavigateBtnOnclick(this, null);
		navigateView.setBackgroundColor(Color.TRANSPARENT);
		
	}

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish() so the exit slide applies to this closing activity.
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
		setStatusColor("#46aaeb");
	}
	
	// 初始化显示对象
	private void initView() {

		progressContent = (LinearLayout) findViewById(R.id.speedViewContentLayout);
		contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
		planetImg = (ImageView) findViewById(R.id.netSpeedPlanetImg);
		rocketImg = (ImageView) findViewById(R.id.netSpeedRocketImg);
		speedBtn = (Button) findViewById(R.id.netSpeedBtn);
		// Stays hidden until the first posted runnable below fades and scales it in.
		speedBtn.setVisibility(View.INVISIBLE);		// 初始化隐藏按钮
		netSpeedContentLayout = (LinearLayout) findViewById(R.id.netSpeedBgContent);

		// 绘制背景动画
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				speedBg = new NetSpeedBackgroundView(CheckNetSpeedActivity.this);
				speedBg.setImageResource(R.drawable.bg_speedtest);
				speedBg.setScaleType(ImageView.ScaleType.MATRIX);
				netSpeedContentLayout.addView(speedBg);

				AlphaAnimation alpha = new AlphaAnimation(0.5f, 1.0f);
				alpha.setDuration(1000);
				speedBg.startAnimation(alpha);
				
				speedBtn.setVisibility(View.VISIBLE);
				AnimationSet btnAnimation = new AnimationSet(true);
				AlphaAnimation btnAlpha = new AlphaAnimation(0.1f, 1.0f);
				btnAlpha.setDuration(500);
				btnAnimation.addAnimation(btnAlpha);
				ScaleAnimation scale = new ScaleAnimation(0.2f, 1.0f, 0.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				scale.setDuration(500);
				btnAnimation.addAnimation(scale);
				if (speedBtn != null) {
					speedBtn.startAnimation(btnAnimation);
				}
			}
		}, 0);
		
		// 生成自定义进度条
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				progressView = new SpeedView(CheckNetSpeedActivity.this);
				// Posted 100 ms later to give progressContent time to be measured; before
				// measurement its measured width and height read as 0, so the gauge would get a
				// zero size.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(progressContent.getMeasuredWidth(), progressContent.getMeasuredHeight());
				progressView.setLayoutParams(layoutParams);
				progressContent.addView(progressView);
			}
		}, 100);
		
		// 开始测速
		speedBtn.setOnClickListener(new View.OnClickListener()  {
			
			@Override
			public void onClick(View v) {
				onClickSpeed();
			}

		});

		// Idle rocket image; the flight swaps in another one and onPopNetSpeedViewDismissed
		// restores this one.
		rocketImg.setBackgroundResource(R.drawable.pic1_rocket_running);

		share = new KShare(this);
	}

	// 进行测速
	private void onClickSpeed() {
		progressView.setProgress(0);	// 重置进度显示为0
		startDownLoadTestSpeed();
		// Disabled for the length of the run and re-enabled in the rocket animation's end
		// callback.
		speedBtn.setEnabled(false);
		startAnimation();
	}

	// 背景水波动画，火箭和星球动画
	private void startAnimation() {
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				translateView(rocketImg);
				speedBg.moveBgAnimation(INTERVAL);
				// Cleared inside the runnable, so a second click before it runs still gets the 300
				// ms delay.
				isFisrtAnimation = false;
				upDownView(planetImg, false);
				
			}
		}, isFisrtAnimation ? 300 : 500);
		
		// Set right away, not when the delayed runnable runs.
		rocketIsMove = true;
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		setStatusColor("#00000000");
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		share.deleteFile();
	}
	
	// 火箭平移上升
	private void translateView(final View view) {
		
		// Moves the view up by 1.5 times its own height; with a 200 px tall rocket that is 300 px.
		TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.5f);
		translateAnimation.setDuration(INTERVAL);
		// Keeps the rocket drawn at its end point until onAnimationEnd moves it there through its
		// layout margins.
		translateAnimation.setFillAfter(true);
		translateAnimation.setAnimationListener(new Animation.AnimationListener() {

			// 动画开始时切换火箭图片
			@Override
			public void onAnimationStart(Animation animation) {
				rocketImg.setBackgroundResource(R.drawable.pic3_rocket_running);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// 更新view位置
				int left = view.getLeft();
				// Same 1.5 × height offset as the animation, so the real position matches where
				// the rocket was drawn.
				int top = view.getTop() - (int)(view.getMeasuredHeight()*1.5f);
				int width = view.getWidth();
				int height = view.getHeight();
				
				// The animation is cleared before the new margins are set; otherwise the
				// fill-after offset would be added a second time on top of the moved layout.
				view.clearAnimation();

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(view.getLayoutParams());
				params.setMargins(left, top, params.rightMargin, params.leftMargin);
				params.width = width;
				view.setLayoutParams(params);
				
				speedBtn.setEnabled(true);
				// The popup appears only when the flight ends, so it shows the last rate reported
				// by then.
				showPopView();
			}
		});
		
		view.startAnimation(translateAnimation);
	}
	
	// 重置火箭在初始位置
	private void resetTranslateView(View view) {
		// 更新view位置
		int left = view.getLeft();
		// Reverses the upward offset applied at the end of translateView by adding the same 1.5 ×
		// height.
		int top = view.getTop() + (int)(view.getMeasuredHeight()*1.5f);
		int width = view.getWidth();
		int height = view.getHeight();
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(view.getLayoutParams());
		params.setMargins(left, top, params.rightMargin, params.leftMargin);
		view.setLayoutParams(params);
	}
	
	// 星球上下浮动动画
	public void upDownView(final View view, final boolean isUp) {

		// With isUp false the view moves down by its own height, and with true it moves up by it.
		// Only false is used here, and resetPlantView undoes exactly that downward case.
		TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, isUp ? -1f : 1f);
		translateAnimation.setDuration(INTERVAL/2);
		translateAnimation.setFillAfter(true);
		translateAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// 在动画开始时保存当前view的尺寸
				plantHeight = view.getMeasuredHeight();
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				//更新view位置
				int left = view.getLeft();
				// Turns the animated offset into a real top position: plus plantHeight when moving
				// down, minus it when moving up.
				int top = view.getTop() + (int)( plantHeight * (isUp ? -1.0f : 1.0f) );
				
				int width = view.getWidth();
				int height = view.getHeight();
				
				view.clearAnimation();

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(view.getLayoutParams());
				params.setMargins(left, top, params.rightMargin, params.leftMargin);
				params.width = width;
				params.height = height;
				view.setLayoutParams(params);
			}
		});
		
		view.startAnimation(translateAnimation);
	}

	// 重置星球在初始位置
	private void resetPlantView(View view) {
		//更新view位置
		int left = view.getLeft();
		// Subtracts plantHeight, which undoes the downward move made by upDownView(planetImg,
		// false).
		int top = view.getTop() - plantHeight;
		
		int width = view.getWidth();
		int height = view.getHeight();

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(view.getLayoutParams());
		params.setMargins(left, top, params.rightMargin, params.leftMargin);
		view.setLayoutParams(params);
	}
	
	// 显示测试速度视图
	private void showPopView() {
		
		if (popNetSpeedView != null) {
			popNetSpeedView = null;
		}
		
		// A new popup is built for every result, attached to contentLayout, and this activity gets
		// its button and dismiss callbacks.
		popNetSpeedView = new PopNetSpeedView(this, contentLayout);
		popNetSpeedView.delegate = this;		// 设置回调
		
		int speed = getSpeedPercent(currentSpeed);	// 使用拟合曲线映射

		// The rate is in KB/s, so it is multiplied by 1024 to get the byte count passed to
		// getPrintSize.
		popNetSpeedView.setParams(LoadDataTest.getPrintSize(currentSpeed*1024), String.valueOf(speed));
		popNetSpeedView.setMessage(getSpeedCanDo(currentSpeed));
		// 标题显示wifi
		AppSmart application = (AppSmart) getApplication();
		popNetSpeedView.setTitle( application.getWifi7GManager().getWifiName() );
		// The percentage is capped at 100, so integer division by 30 gives 0 to 3 stars; for
		// example, 85 gives 2.
		popNetSpeedView.setStartLevel(speed/30);		// 点亮星数
		WifiControl wc = WifiControl.getInstance(this);
		// Replaces the title set two lines above; the quote characters around the network name are
		// removed.
		popNetSpeedView.setTitle(wc.getWifiName().replace("\"", ""));
		
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// Delayed 500 ms so the popup has been drawn before it is captured; the saved path
				// is what the share button sends.
				urlImg = share.captureView(popNetSpeedView.contentLayout);	// 获得当前view的截图路径
			}
		}, 500);
	}
	
	// 弹出框按钮点击时的回调，按flag标识来区分
	@Override
	public void onPopNetSpeedViewClick(int flag) {
		// Flag 0 runs the test again, and flag 1 shares the captured image.
		if (flag == 0) {
			onClickSpeed();
		}else if (flag == 1) {
			share.shareImage("测试分享", urlImg);
		}
	}

	// 弹出框消失时的回调，火箭和星球需重置
	@Override
	public void onPopNetSpeedViewDismissed() {

		// 恢复火箭和星球初始位置并重置控件
		if (rocketIsMove) {
			// Puts the gauge, rocket position, planet position and rocket image back to their idle
			// state.
			progressView.setProgress(0);	// 恢复进度的初始化 0
			resetTranslateView(rocketImg);
			resetPlantView(planetImg);
			rocketImg.setBackgroundResource(R.drawable.pic1_rocket_running);
		}
	}
	
	// 使用拟合曲线求百分比 y=(4E-07)x^3-(0.00073)x^2+0.46809x  x的单位为KB
	private int getSpeedPercent(int speed) {
		
		long x = speed;
		// The cubic keeps rising as x grows. Example: x = 100 gives 0.4 − 7.3 + 46.809 = 39.9,
		// which truncates to 39. x = 300 gives 85, and x = 500 gives about 101.5, which is capped
		// at 100.
		double y = (4E-07)*x*x*x - (0.00073)*x*x + 0.46809*x;
		
		if (y >= 100) {
			y = 100.0;
		}
		// There is no lower clamp; 0 KB/s gives 0.
		return (int)y;
	}

	// 开始下载测速
	private void startDownLoadTestSpeed() {
		// A new tester is made for each run and reports back to this activity through its
		// delegate.
		LoadDataTest loadDataTest = new LoadDataTest();
		loadDataTest.setInterval(INTERVAL);
		loadDataTest.delegate = this;
		loadDataTest.startDownLoad();
	}
	
	// 状态改变时的回调
	@Override
	public void onLoadDataUpdataChange(long data) {
		// The update is posted through handler so the field and the gauge are changed on the
		// handler's thread.
		handler.post(new Runnable() {
			@Override
			public void run() {
				currentSpeed = (int) data;				// KB/s
				int speedM = countSpeedShowProgress((int)data);	// 用于显示的进度值
				progressView.setProgress( speedM);	// 重绘进度控件
			}
		});
	}
	
	@Override
	public void onLoadDataUpdataStarted() {
	}

	@Override
	public void onLoadDataUpdataFinished() {
	}
	
	// 根据速率所在的刻度区间求出进度条显示值
	private int countSpeedShowProgress(int datatest) {	// datatest的单位为KB/s
		// Sixteen bands are used, each worth 6 units of progress plus up to 10 more inside the
		// band. A rate of 0 matches no band, so min 0 and max 1 give 0.
		int speedM = 0;	// 实际显示值
		// 记录尺度上的节点信息
		int s = 6;						// 每个区间的进度跨度
		int pageCount = 0;		// 区间序号
		int maxSpeed = 1;
		int miniSpeed = 0;
		if (datatest > 0 && datatest <= 15) {
			pageCount = 0;
			miniSpeed = 0;
			maxSpeed = 15;
		}else if (datatest > 15 && datatest <= 30) {
			pageCount = 1;
			miniSpeed = 15;
			maxSpeed = 30;
		}else if (datatest > 30 && datatest <= 45) {
			pageCount = 2;
			miniSpeed = 30;
			maxSpeed = 45;
		}else if (datatest > 45 && datatest <= 90) {
			pageCount = 3;
			miniSpeed = 45;
			maxSpeed = 90;
		}else if (datatest > 90 && datatest <= 120) {
			pageCount = 4;
			maxSpeed = 120;
			miniSpeed = 90;
		}else if (datatest > 120 && datatest <= 150) {
			pageCount = 5;
			maxSpeed = 150;
			miniSpeed = 120;
		}else if (datatest > 150 && datatest <= 225) {
			pageCount = 6;
			maxSpeed = 225;
			miniSpeed = 150;
		}else if (datatest > 225 && datatest <= 300) {
			pageCount = 7;
			maxSpeed = 300;
			miniSpeed = 225;
		}else if (datatest > 300 && datatest <= 400) {
			pageCount = 8;
			maxSpeed = 400;
			miniSpeed = 300;
		}else if (datatest > 400 && datatest <= 500) {
			pageCount = 9;
			miniSpeed = 400;
			maxSpeed = 500;
		}else if (datatest > 500 && datatest <= 762) {
			pageCount = 10;
			miniSpeed = 500;
			maxSpeed = 762;
		}else if (datatest > 762 && datatest <= 1024) {
			pageCount = 11;
			miniSpeed = 762;
			maxSpeed = 1024;
		}else if (datatest > 1024 && datatest <= 3072) {
			pageCount = 12;
			miniSpeed = 1024;
			maxSpeed = 3072;
		}else if (datatest > 3072 && datatest <= 5120) {
			pageCount = 13;
			miniSpeed = 3072;
			maxSpeed = 5120;
		}else if (datatest > 5120 && datatest <= 7680) {
			pageCount = 14;
			miniSpeed = 5120;
			maxSpeed = 7680;
		}else if (datatest > 7680 && datatest <= 10240) {
			pageCount = 15;
			miniSpeed = 7680;
			maxSpeed = 10240;
		}else if (datatest > 10240) {
			// At or above the top of the last band the gauge is simply full; 10240 itself gives 10
			// + 6 × 15 = 100.
			return 100;
		}
		// 在所在区间内按比例求出实际的数值
		speedM = getCountProgress(maxSpeed, miniSpeed, datatest, s, pageCount);
		return speedM;
	}
	
	// 根据标尺定义和速率，求出具体的显示数值
	public int getCountProgress(int maxSpeed, int miniSpeed, int datatest, int s, int pageCount) {
		// Integer division truncates. Example: 60 KB/s falls in band 3 (45 to 90), so (15 × 10 /
		// 45) = 3 and 3 + 6 × 3 = 21.
		int progress = ( (datatest-miniSpeed) * 10/(maxSpeed - miniSpeed) + s*pageCount) ;
		return progress;
	}
	
	// 速度显示对应的详解
	private String getSpeedCanDo(int speedAvg) {
		String speedResult = null;
		// Bands in KB/s are 0–20, 21–50 and 51–149. Rates of 150 and above take the last message.
		if (speedAvg >= 0 && speedAvg < 21) {
			speedResult = getResources().getString(R.string.onlyChating);
		}else if (speedAvg >= 21 && speedAvg < 51) {
			speedResult = getResources().getString(R.string.canSurfing);
		}else if (speedAvg >= 51 && speedAvg < 150) {
			speedResult = getResources().getString(R.string.canPlayGame);
		}else {
			// Negative rates also reach this branch, because the first band starts at 0.
			speedResult = getResources().getString(R.string.canWatchVideo);
		}
		return speedResult;
	}
}
