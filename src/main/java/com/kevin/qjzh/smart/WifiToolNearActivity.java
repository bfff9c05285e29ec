/*
 * Shows the user's position on a Baidu map and returns it to the calling screen as latitude,
 * longitude, a reverse-geocoded address and a saved map snapshot. onResume starts a one-shot
 * location request. The first fix sets currentLatLng, centres the map, drops a marker and fills
 * the address text. Nearby wifi points from loadData are held in arraySource, which the list
 * adapter and the map markers both read by index. Tapping a marker or a list row highlights it and
 * opens a popup whose navigate button asks for a walking route from currentLatLng, drawn in
 * onGetWalkingRouteResult.
 */
package com.kevin.qjzh.smart;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.pelvario.request.datasource.ResponseDataDelegate;
import com.pelvario.request.loadmanager.LoadNearWifiDataManager;
import com.pelvario.request.param.NearWifiParam;
import com.pelvario.request.result.NearListItemResultBean;
import com.pelvario.request.result.ResultBean;
import com.kevin.qjzh.smart.adapter.NearWifiAdapter;
import com.pelrovio.frame.app.KLog;
import com.pelrovio.frame.share.KShare;
import com.pelrovio.frame.utils.Tools;

import java.util.ArrayList;

public class WifiToolNearActivity extends SuperActivity implements
		OnGetRoutePlanResultListener, AdapterView.OnItemClickListener {
	/**
	 * The same list instance is handed to NearWifiAdapter, so loadData replaces its contents in
	 * place and only needs notifyDataSetChanged, never a new adapter.
	 */
	ArrayList<NearListItemResultBean.NearItemResultBean> arraySource = null;
	MapView mMapView;
	BaiduMap mBaiduMap;
	LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();
	/**
	 * Cleared on the first fix and never set back, so later fixes from a new resume do not
	 * re-centre the map, add another marker or repeat the reverse geocode.
	 */
	boolean isFirstLoc = true;// 是否首次定位
	BitmapDescriptor mCurrentMarker;
	/**
	 * Normal wifi marker icon; every deselect path (map click, new selection, navigate) switches
	 * currentMarker back to it. Recycled in onDestroy.
	 */
	BitmapDescriptor bd = BitmapDescriptorFactory
			.fromResource(R.drawable.ic_map_wifi);
	/**
	 * Highlight icon applied to the marker picked from the map or the list.
	 */
	BitmapDescriptor bdSelecte = BitmapDescriptorFactory
			.fromResource(R.drawable.ic2_map_wifi);
	private RelativeLayout contentLayout = null;
	private MyLocationConfiguration.LocationMode mCurrentMode;
	private InfoWindow mInfoWindow;
	// 精度圈颜色
	private static final int accuracyCircleFillColor = 0xEEBF3F;
	private static final int accuracyCircleStrokeColor = 0xDDB23D;
	private LatLng currentLatLng = null;
	private ListView nearListView = null;
	private NearWifiAdapter nearAdapter = null;
	private TextView topRightTxt = null;
	private TextView addressTxt = null;
	private Marker currentMarker = null;// 当前点击的marker
	/**
	 * Rebuilt by every initOverLay call, so it holds only the markers from the latest redraw.
	 */
	ArrayList<Marker> markers = null;
	private Button currentLocationBtn = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_near_map);
		initView();
		initListView();
		setTitleBar();
		setTitle(R.string.mylocation);
		navigateView.setNavigateBtnOnclick(this, null);
		// Only walking searches are issued, so only onGetWalkingRouteResult among the route
		// callbacks does any work.
		mSearch = RoutePlanSearch.newInstance();
		mSearch.setOnGetRoutePlanResultListener(this);
		topRightTxt = (TextView) findViewById(R.id.rightTopTxt);
		topRightTxt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// currentLatLng stays null until the first location fix arrives; until then there
				// is no position to send back.
				if (currentLatLng == null) {
					return;
				}
				final MapStatusUpdate msu = MapStatusUpdateFactory
						.newLatLng(currentLatLng);
				mBaiduMap.animateMapStatus(msu);

				// The one-second delay gives the map time to finish centring on currentLatLng, so
				// the projection and snapshot below use the new position.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// savePic's return value becomes the "url" extra handed back with the
						// result.
						final KShare clipView = new KShare(
								WifiToolNearActivity.this);
						DisplayMetrics metrics = Tools
								.getDisplayMetrics(WifiToolNearActivity.this);
						int screenWidth = metrics.widthPixels;
						int screenHeight = metrics.heightPixels;
						Projection mProjection = mBaiduMap.getProjection();
						Point point = mProjection.toScreenLocation(currentLatLng);
						Rect rect = new Rect();
						// Snapshot area is 480 by 320 screen pixels centred on the position's
						// screen point, for example a point at (540, 900) gives the rectangle
						// (300, 740) to (780, 1060).
						rect.set(point.x-240,point.y-160, point.x+240, point.y+160);
						mBaiduMap.snapshotScope(rect, new BaiduMap.SnapshotReadyCallback() {
								@Override
								public void onSnapshotReady(Bitmap snapshot) {
									Intent intent = new Intent();
									intent.putExtra("lat", String.valueOf(currentLatLng.latitude));
									intent.putExtra("lng", String.valueOf(currentLatLng.longitude));
									intent.putExtra("url", clipView.savePic(snapshot, "map"));
									intent.putExtra("address", addressTxt.getText().toString());
									setResult(RESULT_OK, intent);
									finish();
									overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
								}
						});
					}
				}, 1000);
			}
		});

		// Assigned after the click listener is set, which works because the listener reads
		// addressTxt only when it runs later.
		addressTxt = (TextView) findViewById(R.id.near_map_addressTxt);
	}

	private void initView() {
		contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		arraySource = new ArrayList<NearListItemResultBean.NearItemResultBean>();

		currentLocationBtn = (Button) findViewById(R.id.currentLocationBtn);
		currentLocationBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// currentLatLng stays null until the first location fix arrives.
				if (currentLatLng == null) {
					return;
				}
				final MapStatusUpdate msu = MapStatusUpdateFactory
						.newLatLng(currentLatLng);
				mBaiduMap.animateMapStatus(msu);

			}
		});
	}

	@Override
	public void onResume() {
		// The map is made visible and location restarts 300 ms after the map resumes, and onPause
		// hides it again; each resume therefore creates a new LocationClient.
		if (mMapView != null) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mMapView.setVisibility(View.VISIBLE);
					iniLocation();
				}
			}, 300);
			mMapView.onResume();
		}
		super.onResume();
		setStatusColor("#4684eb");
	}

	@Override
	public void onPause() {
		if (mMapView != null) {
			mMapView.setVisibility(View.GONE);
			mMapView.onPause();
		}
		super.onPause();
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
	}

	@Override
	public void onDestroy() {
		if (mMapView != null) {
			mMapView.onDestroy();
		}
		// The shared icons are released only here, so no marker may use bd or bdSelecte after the
		// activity is destroyed.
		bd.recycle();
		bdSelecte.recycle();
		if (mLocClient != null) {
			mLocClient.stop();
		}
		super.onDestroy();
	}

	// 定位
	private void iniLocation() {
		// 定位图层显示方式
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		mCurrentMarker = BitmapDescriptorFactory
				.fromResource(R.drawable.ic2_map_wifi);
		// The true argument enables direction display, and the two colour constants style the
		// accuracy circle around the position.
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				mCurrentMode, true, mCurrentMarker, accuracyCircleFillColor,
				accuracyCircleStrokeColor));

		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

			@Override
			public void onMapClick(LatLng latLng) {
				// A tap on empty map closes the popup and un-highlights the selection, but
				// currentMarker keeps pointing at the last marker.
				mBaiduMap.hideInfoWindow();
				if (currentMarker != null) {
					currentMarker.setIcon(bd);
				}
			}

			@Override
			public boolean onMapPoiClick(MapPoi mapPoi) {
				// Returning false leaves POI taps unhandled by this listener.
				return false;
			}
		});

		mBaiduMap.setMyLocationEnabled(false);
		// 隐藏比例尺
		mMapView.showScaleControl(false);
		// 隐藏缩放按钮
		mMapView.showZoomControls(false);
		// 定位初始化
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		// bd09ll coordinates match the map's own coordinate system, so the LatLng built from a fix
		// can be plotted and geocoded directly.
		option.setCoorType("bd09ll"); // 设置坐标类型
		mLocClient.setLocOption(option);
		mLocClient.start();

	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null location is ignored, which leaves the client running until a real fix
			// arrives.
			if (location == null) {
				return;
			}
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(location.getDirection())
					.latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			if (isFirstLoc) {
				isFirstLoc = false;
				currentLatLng = new LatLng(location.getLatitude(),
						location.getLongitude());
				MarkerOptions ooA = new MarkerOptions()
						.position(currentLatLng).icon(bd).zIndex(9);
				ooA.animateType(MarkerOptions.MarkerAnimateType.grow);
				mBaiduMap.addOverlay(ooA);
				MapStatus.Builder builder = new MapStatus.Builder();
				builder.target(currentLatLng).zoom(15.0f);
				mBaiduMap.animateMapStatus(MapStatusUpdateFactory
						.newMapStatus(builder.build()));
				KLog.d("zll", "baidu 定位 : " + currentLatLng.latitude + "  "
						+ currentLatLng.longitude);
				searchAddress(currentLatLng);

			}
			// Stopping after each fix makes every iniLocation call a one-shot request; a fix that
			// arrives after the first only updates the location data.
			mLocClient.stop();
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	// 经纬度换地址
	private void searchAddress(LatLng currentLatLng) {
		// Local GeoCoder shadows the route-search field mSearch; a new coder is made for every
		// lookup.
		GeoCoder mSearch = GeoCoder.newInstance();
		mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(currentLatLng));
		mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

			@Override
			public void onGetReverseGeoCodeResult(
					ReverseGeoCodeResult reverseGeoCodeResult) {
				if (reverseGeoCodeResult == null
						|| reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
					// On failure the address text keeps whatever it held, which the top-right
					// button then sends back as the address.
					Toast.makeText(WifiToolNearActivity.this, "抱歉，未能找到结果",
							Toast.LENGTH_LONG).show();
				} else {
					addressTxt
							.setText(reverseGeoCodeResult.getAddress());
				}
			}

			@Override
			public void onGetGeoCodeResult(GeoCodeResult result) {

			}
		});
	}

	private void loadData(LatLng latLng) {
		LoadNearWifiDataManager loadNearWifiDataManager = new LoadNearWifiDataManager(
				this);
		NearWifiParam nearWifiParam = new NearWifiParam();
		nearWifiParam.setLat(String.valueOf(latLng.latitude));
		nearWifiParam.setLng(String.valueOf(latLng.longitude));
		// Radius and page are sent as strings; the request always asks for the first page within
		// 1000.
		nearWifiParam.setRadius("1000");
		nearWifiParam.setPageNumber("1");

		loadNearWifiDataManager.setParam(nearWifiParam);
		loadNearWifiDataManager
				.setResponseDataDelegate(new ResponseDataDelegate() {

					@Override
					public void responseResultData(ResultBean resultBean) {
						NearListItemResultBean result = (NearListItemResultBean) resultBean;
						// Throws if getArray returns null; an empty array leaves the current list
						// and markers untouched.
						if (result.getArray().size() == 0) {// 异常处理
							KLog.d("zll", "Near wifi is null ");
						} else {
							KLog.d("zll",
									"NearItem "
											+ result.getArray().get(0)
													.toString());
							arraySource.clear();
							arraySource.addAll(result.getArray());
							// Clearing the map removes the position marker and any route before
							// the wifi markers are redrawn with grow animation.
							mBaiduMap.clear();
							initOverLay(arraySource, true);
							nearAdapter.notifyDataSetChanged();
						}
					}

					@Override
					public void responseNetError(ResultBean resultBean,
							Throwable ex) {

					}

					@Override
					public void responseFinished(ResultBean resultBean) {

					}
				});
		loadNearWifiDataManager.execute();
	}

	// 添加 overlay
	private void initOverLay(
			ArrayList<NearListItemResultBean.NearItemResultBean> arraySource, boolean isAnim) {
		// Markers are added in the same order as arraySource, so markers.get(i) is the marker
		// for arraySource.get(i). getPopView relies on this index match.
		markers = new ArrayList<Marker>(arraySource.size());

		for (NearListItemResultBean.NearItemResultBean bean : arraySource) {
			// Coordinates arrive as strings and are parsed with Double.valueOf, so a non-numeric
			// value throws NumberFormatException and stops the redraw.
			LatLng ll = new LatLng(Double.valueOf(bean.getLat()),
					Double.valueOf(bean.getLng()));
			MarkerOptions ooA = new MarkerOptions().position(ll).icon(bd)
					.zIndex(9);
			if (isAnim) {
				ooA.animateType(MarkerOptions.MarkerAnimateType.grow);
			}
			Marker marker = (Marker) mBaiduMap.addOverlay(ooA);
			markers.add(marker);

		}

		// 设置所有Marker的 点击事件
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				if (currentMarker != null) {
					currentMarker.setIcon(bd);
				}
				final MapStatusUpdate msu = MapStatusUpdateFactory
						.newLatLng(marker.getPosition());
				mBaiduMap.animateMapStatus(msu);
				marker.setIcon(bdSelecte);
				// Finds the clicked marker's index by identity. If it is not in markers, index stays
				// 0 and the first item's details are shown.
				int index = 0;
				int count = 0;
				for (Marker markerTmp : markers) {
					if (markerTmp == marker) {
						index = count;
					}
					count++;
				}

				// The -90 offset places the popup above the marker's anchor point instead of on
				// top of it.
				mInfoWindow = new InfoWindow(getPopView(index), marker.getPosition(),
						-90);
				mBaiduMap.showInfoWindow(mInfoWindow);
				currentMarker = marker;
				// Returning true marks the tap as handled by this listener.
				return true;
			}
		});
	}

	private View getPopView(int index) {
		View popView = LayoutInflater.from(WifiToolNearActivity.this).inflate(
				R.layout.map_pop_layout, null);
		// Local view shadows the activity's addressTxt field; it belongs to the inflated popup
		// only.
		final TextView addressTxt = (TextView) popView
				.findViewById(R.id.map_pop_addressTxt);
		final TextView countPeopleTxt = (TextView) popView
				.findViewById(R.id.map_pop_countPeopleTxt);
		final TextView netSpeedTxt = (TextView) popView
				.findViewById(R.id.map_pop_netSpeedTxt);
		Button navigateBtn = (Button) popView
				.findViewById(R.id.map_pop_navigateBtn);
		// index comes from the markers list, so it must be within arraySource's bounds; both lists
		// are rebuilt together in initOverLay.
		final NearListItemResultBean.NearItemResultBean bean = arraySource.get(index);

		addressTxt.setText(bean.getAddress());
		countPeopleTxt.setText("10");
		netSpeedTxt.setText("300");

		navigateBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mBaiduMap.hideInfoWindow();
				// currentMarker here is the marker assigned right after getPopView returned, which
				// is the one this popup belongs to.
				currentMarker.setIcon(bd);
				// currentLatLng is set by the first location fix before any wifi marker can exist
				// in the normal flow, giving the route a starting point.
				LatLng startLL = currentLatLng;
				LatLng endLL = currentMarker.getPosition();
				loadWalkRoute(startLL, endLL);
			}
		});
		return popView;
	}

	// 获取路线
	private void loadWalkRoute(LatLng startLatLng, LatLng endLatLng) {
		PlanNode startNode = PlanNode.withLocation(startLatLng);
		PlanNode endNode = PlanNode.withLocation(endLatLng);
		// Clearing first removes the wifi markers and popup so only the route is drawn; tapping a
		// list row later redraws the markers.
		mBaiduMap.clear();
		// The search is asynchronous; its result comes back through onGetWalkingRouteResult.
		mSearch.walkingSearch(new WalkingRoutePlanOption().from(startNode).to(endNode));
	}

	/**
	 * Route state set by onGetWalkingRouteResult; route and routeOverlay keep the most recent
	 * walking route and its overlay.
	 */
	RouteLine route = null;
	OverlayManager routeOverlay = null;
	RoutePlanSearch mSearch = null;
	int nodeIndex = -1;
	/**
	 * Picks between the custom start and end icons and null in MyWalkingRouteOverlay; no shown
	 * code sets it to true.
	 */
	boolean useDefaultIcon = false;

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {

		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		// Always true here, since the error case already returned above.
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			nodeIndex = -1;
			// Only the first suggested route line is drawn, and the same one is passed to setData.
			route = result.getRouteLines().get(0);
			MyWalkingRouteOverlay overlay = new MyWalkingRouteOverlay(mBaiduMap);
			// The overlay takes over marker taps, so wifi marker clicks stop opening popups until
			// the markers are redrawn.
			mBaiduMap.setOnMarkerClickListener(overlay);
			routeOverlay = overlay;
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			// Zooms the map so the whole route fits on screen.
			overlay.zoomToSpan();
		}

	}

	/**
	 * Route overlay whose start and end icons depend on useDefaultIcon.
	 */
	private class MyWalkingRouteOverlay extends WalkingRouteOverlay {

		public MyWalkingRouteOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			// With useDefaultIcon false this returns null and the icon choice is left to
			// WalkingRouteOverlay.
			if (useDefaultIcon) {
				return BitmapDescriptorFactory
						.fromResource(R.drawable.ic1_wifi_list);
			}
			return null;
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			// Same switch as getStartMarker, with its own drawable for the route's end.
			if (useDefaultIcon) {
				return BitmapDescriptorFactory
						.fromResource(R.drawable.ic3_wifi_list);
			}
			return null;
		}

	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

	}

	@Override
	public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

	}

	private void initListView() {
		nearListView = (ListView) findViewById(R.id.near_wifi_map_list);
		// The adapter and the markers share arraySource, so list position i and markers.get(i)
		// describe the same wifi point.
		nearAdapter = new NearWifiAdapter(this, arraySource);
		nearListView.setAdapter(nearAdapter);
		nearListView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		if (currentMarker != null) {
			currentMarker.setIcon(bd);
		}
		// Clearing the map also removes any route and the position marker. Redrawing without
		// animation rebuilds markers, so position matches the list row again.
		mBaiduMap.clear();

		// 重新添加所有标记，不带动画
		initOverLay(arraySource, false);
		// Throws IndexOutOfBoundsException if the list has more rows than arraySource, which
		// cannot happen while the adapter reads that same list.
		Marker marker = markers.get(position);
		final MapStatusUpdate msu = MapStatusUpdateFactory
				.newLatLng(marker.getPosition());
		mBaiduMap.animateMapStatus(msu);
		marker.setIcon(bdSelecte);
		// Since markers was just rebuilt from arraySource, index ends up equal to position.
		int index = 0, count = 0;
		for (Marker markerTmp : markers) {
			if (markerTmp == marker) {
				index = count;
			}
			count++;
		}
		// The popup opens on a list tap the same way as on a marker tap, with the same -90 offset
		// and the same navigate button.
		mInfoWindow = new InfoWindow(getPopView(index), marker.getPosition(), -90);
		mBaiduMap.showInfoWindow(mInfoWindow);
		currentMarker = marker;

	}

}
