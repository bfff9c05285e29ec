/*
 * Control runs from the location client started in onCreate to MyLocationListenner, which hands
 * the first usable fix to loadData and stops the client. The response delegate either ends the
 * scan or fills arraySource and queues timed work on the inherited handler: one marker per item,
 * then the switch to the results screen. Marker positions come from circle geometry fields that
 * initPointValue sets when the zero-length scale step of the circle animation ends, so
 * getRandomPoint relies on that having happened first. onDestroy drops any queued work.
 */
package com.kevin.qjzh.smart;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.pelvario.request.datasource.ResponseDataDelegate;
import com.pelvario.request.loadmanager.LoadNearWifiDataManager;
import com.pelvario.request.param.NearWifiParam;
import com.pelvario.request.result.NearListItemResultBean;
import com.pelvario.request.result.ResultBean;
import com.pelrovio.frame.app.KLog;
import com.pelrovio.frame.utils.Tools;

import java.util.ArrayList;

/**
 * Radar-style search screen. It takes one location fix and asks for nearby Wi-Fi around it. For
 * each result it drops a marker at a random spot inside the scan circle, then opens
 * NearWifiActivity. If nothing is found or the request fails, it shows the feedback button instead.
 */
public class NearWifiSearchActivity extends SuperActivity implements
		View.OnClickListener {

	private ImageView circleImg = null ;
	private ImageView circleScanImg = null ;
	/**
	 * Centre of the scan circle, set by initPointValue and used by getRandomPoint for its
	 * inside-the-circle test.
	 */
	private Point centerPoint = null ;
	private int rCircle = 0  ;
	//随机点纵坐标的上下限
	private int maxY = 0 ;
	/**
	 * After initPointValue, minY is the top of the square band around the circle and maxY has had
	 * minY subtracted from the view height; getRandomPoint draws y from [minY, maxY).
	 */
	private int minY = 0 ;
	private Point randomPoint = null ;
	private RelativeLayout scanItemLayout = null ;
	private Button feedBackBtn = null ;
	private TextView stateTxt = null ;

	private ImageView ghostImg = null ;

	LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();

	/**
	 * Items of the latest non-empty response; it is cleared and refilled each time, and one marker
	 * is queued per entry.
	 */
	private ArrayList<NearListItemResultBean.NearItemResultBean> arraySource = null ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_near_wifi_search);

		initView();

		setTitleBar();

		setTitle(R.string.wifisearch);

		arraySource = new ArrayList<>() ;

		navigateView.setNavigateBtnOnclick(this , null);
		navigateView.setBackgroundColor(Color.TRANSPARENT);
		setStatusColor("#00ffffff");

		stateTxt = (TextView)findViewById(R.id.findwifistateTxt);
		feedBackBtn = (Button)findViewById(R.id.feedbackBtn);
		feedBackBtn.setVisibility(View.INVISIBLE);
		feedBackBtn.setOnClickListener(this);

		// 定位初始化
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Asks for a fix every 1000 ms; only the listener's stop call ends these updates.
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();

	}

	private void initView(){
		circleImg = (ImageView)findViewById(R.id.circleImg);
		// Starting the animation here makes initPointValue run when its scale step ends;
		// circleScanImg is assigned on the next line, before that callback can fire, so the height
		// read there is available. Both circles trigger it, and the second run only recomputes the
		// same values.
		scaleCircleView(circleImg);
		circleScanImg = (ImageView)findViewById(R.id.circleScanImg);
		scaleCircleView(circleScanImg);

		ghostImg = (ImageView)findViewById(R.id.ghostImg);
		ghostImg.setVisibility(View.INVISIBLE);
		scanItemLayout = (RelativeLayout)findViewById(R.id.scanItemLayout);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Runs from the scale step's end callback, after the view has been measured, so
	 * getMeasuredHeight is non-zero. minY centres a band of height 2·rCircle inside the view
	 * height, and the centre is the screen's horizontal middle at half the view height.
	 */
	private void initPointValue(){
		DisplayMetrics metrics = Tools.getDisplayMetrics(this);
		int width = metrics.widthPixels ;
		rCircle = width / 2 ;
		int height = circleScanImg.getMeasuredHeight();
		maxY = height  ;
		minY = (height - rCircle * 2) /  2 ;
		// Example: width 1080 and height 1400 give rCircle 540, minY 160, maxY 1240, and a centre
		// of (540, 700).
		maxY = maxY - minY ;

		KLog.e("zll" , "rCircle " + rCircle  + "   height : " + height + "   top: " + minY );
		centerPoint = new Point() ;
		centerPoint.set(rCircle , height / 2 );
	}

	/**
	 * Grows a marker from 10% to 80% of its size about its centre over one second and keeps the
	 * end state.
	 */
	private void scaleItemView(View v){
		ScaleAnimation scaleAnimation = new ScaleAnimation(
				0.1f, 0.8f, 0.1f, 0.8f,
				Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnimation.setDuration(1000);
		scaleAnimation.setFillAfter(true);
		v.startAnimation(scaleAnimation);
	}

	/**
	 * Combines a zero-length 1.2x scale with an endless 6000 ms linear spin; the scale exists so
	 * its end callback can run initPointValue, and fill-after keeps the view at 1.2x while it
	 * turns.
	 */
	private void scaleCircleView(View v ){
		AnimationSet animationSet = new AnimationSet(true) ;
		//scale
		int delayTime = 0 ;
		ScaleAnimation scaleAnimation = new ScaleAnimation(
				1.0f , 1.2f , 1.0f , 1.2f ,
				Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnimation.setDuration(delayTime);
		scaleAnimation.setFillAfter(true);
		scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				initPointValue();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

		RotateAnimation rotateAnimation = new RotateAnimation(0f , 359f , Animation.RELATIVE_TO_SELF,
		0.5f, Animation.RELATIVE_TO_SELF,
		0.5f ) ;
		delayTime = 6000 ;
		rotateAnimation.setDuration(delayTime);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setRepeatCount(Animation.INFINITE);

		//增加到集合
		animationSet.setInterpolator(new LinearInterpolator());
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(rotateAnimation);
		animationSet.setFillAfter(true);

		v.startAnimation(animationSet);
	}

	/**
	 * Plays the slide-back transition whenever the screen closes through this method; the forward
	 * exits in onClick and startWifiActivity call super.finish so their own transition is not
	 * replaced.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.slide_left_in,
				R.anim.slide_right_out);
	}

	/**
	 * Rejection sampling: draws x in [0, 2·rCircle) and y in [minY, maxY), then draws again by
	 * recursion until the point is strictly inside the circle. With centre (540, 700) and radius
	 * 540, (100, 200) gives 440² + 500² = 443600 ≥ 291600 and is redrawn, while (540, 700) is
	 * kept.
	 */
	private Point getRandomPoint(){
		Point point = new Point(
			getRandomInt( 0 , rCircle * 2) , getRandomInt( minY , maxY)
		);
		int x = point.x;
		int y = point.y;
		KLog.d("zll" , "point : (" + point.x + "," + point.y  + ")");
		if (((centerPoint.x - x)*(centerPoint.x - x)) + (((centerPoint.y - y)*(centerPoint.y - y)))
				>= rCircle*rCircle ){
			point = getRandomPoint() ;
		}

		return point;
	}

	/**
	 * Returns a value from min up to but not including max, truncated toward zero; equal bounds
	 * give min. Example: min 160, max 1240 and a random 0.5 give 160 + 540 = 700.
	 */
	private int getRandomInt(int min , int max) {
		return (int)(min + (Math.random()* (max-min)));
	}

	private boolean isInCircle(Point point){
		return false;
	}

	private void addItemView( Point point , int drawableId){
		int x = point.x ;
		int y = point.y ;

		ImageView img = new ImageView(this);
		RelativeLayout.LayoutParams layoutParams =
				new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT
				);
		//按提示点图片偏移，使其对准随机点
		layoutParams.setMargins(x-10 , y-20 , 0 , 0 );
		img.setLayoutParams(layoutParams);

		img.setImageResource( drawableId );

		scaleItemView(img);
		scanItemLayout.addView( img
				);
	}

	/**
	 * Asks for page 1, page size 10, radius 1000 around the fix, with no progress dialog.
	 */
	private void loadData(LatLng latLng ) {
		LoadNearWifiDataManager loadNearWifiDataManager = new LoadNearWifiDataManager( this );
		loadNearWifiDataManager.isShowProgress( false );
		NearWifiParam nearWifiParam = new NearWifiParam() ;
		nearWifiParam.setLat( String.valueOf( latLng.latitude ) );
		nearWifiParam.setLng( String.valueOf( latLng.longitude ) );
		nearWifiParam.setRadius( "1000" );
		nearWifiParam.setPageNumber( "1" );
		nearWifiParam.setPageSize( "10" );
		loadNearWifiDataManager.setParam( nearWifiParam );
		loadNearWifiDataManager.setResponseDataDelegate(new ResponseDataDelegate() {
			@Override
			public void responseResultData(ResultBean resultBean) {
				NearListItemResultBean result = (NearListItemResultBean) resultBean;
				// An empty list stops and hides the spinning scan and offers the feedback button;
				// the screen stays open.
				if (result.getArray().size() == 0){
					KLog.d ( "zll" , "Near wifi is null ");
					stateTxt.setText(R.string.notFindWifiNow);
					circleScanImg.clearAnimation();
					circleScanImg.setVisibility(View.INVISIBLE);
					feedBackBtn.setVisibility(View.VISIBLE);
				}else {
					// Clearing first means markers are queued only for this response's items.
					if (arraySource!=null && arraySource.size() > 0){
						arraySource.clear();
					}
					arraySource.addAll(result.getArray());
					KLog.d( "zll" , "NearItem " + result.getArray().get(0).toString());
					//产生随机点
					addItemViewFromArraySource();
					// Posted size × 200 ms out, one step after the last marker: with 3 items,
					// markers appear at 0, 200 and 400 ms and the list opens at 600 ms.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							startWifiActivity();
						}
					} , arraySource.size() * 200 );
				}
			}
			@Override
			public void responseFinished(ResultBean resultBean) {
			}
			@Override
			public void responseNetError(ResultBean resultBean, Throwable throwable) {
				// Called on the worker thread. As for an empty result, the scan stops and
				// feedback is offered, with the failure as the message.
				handler.post(new Runnable() {
					@Override
					public void run() {
						stateTxt.setText(R.string.nearWifiNetError);
						circleScanImg.clearAnimation();
						circleScanImg.setVisibility(View.INVISIBLE);
						feedBackBtn.setVisibility(View.VISIBLE);
					}
				});
			}
		});
		loadNearWifiDataManager.execute();
	}

	/**
	 * Queues one marker per item, spaced 200 ms apart by list position. indexOf returns the first
	 * equal element, so items that compare equal share a delay.
	 */
	private void addItemViewFromArraySource(){
		for (NearListItemResultBean.NearItemResultBean item: arraySource ) {
			final int index = arraySource.indexOf(item);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// The point is drawn when the runnable runs, so each marker gets its own
					// random spot.
					addItemView(getRandomPoint(), R.drawable.ic1_wifi_pot);
				}
			} , index * 200);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick( v );
		if (v == feedBackBtn){
			Intent intent = new Intent( getApplicationContext() , FeedbackActivity.class );
			startActivity(intent);
			overridePendingTransition(R.anim.slide_right_in,
					R.anim.slide_left_out);
			// super.finish keeps the slide-in transition set just above instead of the overridden
			// finish's slide-back.
			super.finish();
		}
	}

	/**
	 * 启动搜索wifi界面
	 */
	private void startWifiActivity(){
		Intent intent = new Intent(getApplicationContext() , NearWifiActivity.class );
		startActivity(intent);
		overridePendingTransition(R.anim.slide_right_in,
				R.anim.slide_left_out);
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops queued marker and launch runnables so none run after the activity is gone.
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * 定位请求回调函数
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix is ignored and the client keeps delivering fixes.
			if (location == null)
				return;
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(location.getDirection())
					.latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
			loadData(latLng);
			// Stopping here ends the 1000 ms updates, so normally one search request is sent.
			mLocClient.stop();
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
}
