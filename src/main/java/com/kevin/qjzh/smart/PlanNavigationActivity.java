/*
 * Shows a Baidu map for one PlanItem passed in the intent, centres it on the device's location and
 * marks the item's position with a popup. onCreate reads the item, initView creates the route
 * search and map, and initLocation starts the location client. Each fix reaches
 * MyLocationListenner, which updates the location layer. Only the first fix after a start or a
 * refresh centres the map, clears overlays and calls initOverLay, which builds its popup with
 * getPopView. The client is stopped after each non-null fix, so the refresh button restarts it,
 * and the popup's navigate button hands planItem to SelectMapPopView.
 */
package com.kevin.qjzh.smart;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.kevin.qjzh.smart.view.SelectMapPopView;
import com.evvovan.net.bean.PlanItem;
import com.pelrovio.frame.app.KLog;

/**
 * Also the listener for walking, transit, driving and biking route results from mSearch.
 */
public class PlanNavigationActivity extends BaseToolBarAppCompatActivity implements OnGetRoutePlanResultListener {

    // 当前定位模式
    private MyLocationConfiguration.LocationMode mCurrentMode;
    //精度圈
    private static final int accuracyCircleFillColor = 0x60EEBF3F;
    /**
     * Stroke colour of the accuracy circle; both colours are passed to MyLocationConfiguration in
     * initLocation.
     */
    private static final int accuracyCircleStrokeColor = 0xAADDB23D;
    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.currentLocationBtn)
    Button currentLocationBtn;
    @BindView(R.id.refreshLocationBtn)
    Button refreshLocationBtn;
    /**
     * Read from the "planItem" extra in onCreate and required afterwards: getPopView reads its
     * title and address, and the first fix reads its coordinates.
     */
    private PlanItem planItem;
    private BaiduMap mBaiduMap;
    //声明LocationClient类
    LocationClient mLocClient;
    /**
     * Receives every fix from mLocClient after initLocation registers it.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    //是否首次定位
    boolean isFirstLoc = true;
    /**
     * Not assigned in this class, so initLocation passes null as the custom location icon.
     */
    BitmapDescriptor mCurrentMarker;
    /**
     * Normal marker icon; it and bdSelecte are recycled in onDestroy.
     */
    BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_wifi);
    /**
     * Icon of the highlighted marker; initOverLay switches the previous highlighted marker back to
     * bd before giving this icon to the new one.
     */
    BitmapDescriptor bdSelecte = BitmapDescriptorFactory.fromResource(R.drawable.ic2_map_wifi);  //选中后的地址图片
    /**
     * Set only on a first fix and null until then; the current-location button does nothing while
     * it is null.
     */
    private LatLng currentLatLng = null;
    /**
     * Marker that currently shows bdSelecte; each initOverLay call replaces it.
     */
    private Marker currentMarker = null;
    private InfoWindow mInfoWindow;
    /**
     * Created in initView with this activity as its result listener; loadWalkRoute sends walking
     * searches through it.
     */
    RoutePlanSearch mSearch = null;    // 搜索模块

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound here, so bmapView and the buttons are set before initView runs.
        setContentView(R.layout.activity_plan_navigation);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        setTitle("导航");

        planItem = (PlanItem) getIntent().getSerializableExtra("planItem");

        initView();
    }

    private void initView() {

        // 初始化地图
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this); //注册监听路由结果

        mBaiduMap = bmapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        bmapView.setVisibility(View.VISIBLE);

        // Location setup uses mBaiduMap, so it runs only after the map is obtained.
        initLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理

        if (bmapView != null) {
            bmapView.onResume();
        }
    }

    @Override
    @OnClick({
            R.id.currentLocationBtn,
            R.id.refreshLocationBtn
    })
    public void onViewClicked(View view) {
        super.onViewClicked(view);

        switch (view.getId()) {
            case R.id.currentLocationBtn:

                // No fix has been recorded yet, so there is no point to centre on.
                if (currentLatLng == null) {
                    break;
                }
                // Moves the map centre to the last recorded position and leaves the zoom level as
                // it is.
                MapStatusUpdate update = MapStatusUpdateFactory
                        .newLatLng(currentLatLng);
                mBaiduMap.animateMapStatus(update);
                break;

            case R.id.refreshLocationBtn:
                // Resetting the flag makes the next fix recentre the map, clear overlays and
                // redraw the item marker; the client is started again because the listener stops
                // it after each fix.
                isFirstLoc = true;
                mLocClient.start();
                break;
        }
    }

    /**
     * 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bmapView != null) {
            bmapView.onDestroy();
        }
        // The icons are released only after the map view is destroyed.
        bd.recycle();
        bdSelecte.recycle();
        // 退出时销毁定位
        mLocClient.stop();
    }


    // 声明LocationClient类实例并配置定位参数
    private void initLocation() {
        // 定位初始化
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL; //设置定位模式

        // Normal mode with direction enabled; the two colour constants style the accuracy circle
        // around the location dot.
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker, accuracyCircleFillColor, accuracyCircleStrokeColor));
        mBaiduMap.setMyLocationEnabled(true);

        bmapView.showScaleControl(false);// 隐藏比例尺
        bmapView.showZoomControls(false);// 隐藏放大缩小按钮

        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps，设置坐标类型
        // Fixes come in Baidu's bd09ll coordinates, the system the map uses, so they are drawn
        // without conversion.
        option.setCoorType("bd09ll");
        // Request interval of 800 milliseconds; the listener still stops the client after its
        // first non-null fix.
        option.setScanSpan(800);

        mLocClient.setLocOption(option);
        // Fixes arrive asynchronously in myListener.
        mLocClient.start();
    }

    /**
     * Route results come here through the listener registered in initView; none of the four route
     * callbacks changes the map.
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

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

    /**
     * Adds a marker at the given coordinates, highlights it, centres the map on it and opens the
     * popup at it. An empty latitude means nothing is drawn; otherwise both strings must parse as
     * doubles. isSelect only adds the grow animation. Example: with "31.2", "121.5" and true, a
     * growing marker appears at (31.2, 121.5), the previous currentMarker goes back to bd, and the
     * new marker becomes currentMarker with bdSelecte.
     */
    private void initOverLay(String latitude, String longitude, boolean isSelect) {
        if (!TextUtils.isEmpty(latitude)) {
            // add marker overlay
            LatLng llCircle = new LatLng(
                    Double.valueOf(latitude),
                    Double.valueOf(longitude));

            // zIndex 9 draws this marker above overlays with a lower index.
            MarkerOptions ooCircle = new MarkerOptions().position(llCircle)
                    .icon(bd).zIndex(9);
            if (isSelect) {
                ooCircle.animateType(MarkerOptions.MarkerAnimateType.grow);
            }
            Marker marker = (Marker) mBaiduMap.addOverlay(ooCircle);
            // The previously highlighted marker, if there is one, loses its highlight before the
            // new one gets it.
            if (currentMarker != null)
                currentMarker.setIcon(bd);
            MapStatusUpdate update = MapStatusUpdateFactory
                    .newLatLng(marker.getPosition());
            mBaiduMap.animateMapStatus(update);
            marker.setIcon(bdSelecte);
            LatLng ll = marker.getPosition();
            // The popup is anchored at the marker's position and shifted by -90 on the y axis.
            mInfoWindow = new InfoWindow(getPopView(), ll, -90);
            mBaiduMap.showInfoWindow(mInfoWindow);
            currentMarker = marker;
        }
    }

    /**
     * Builds the popup view with the item's title and address, plus a navigate button that opens
     * SelectMapPopView over the activity's content view for planItem.
     */
    private View getPopView() {

        final View popView = LayoutInflater.from(this).inflate(
                R.layout.plan_map_pop_layout, null);
        final Button mapPopNavigateBtn = (Button) popView.findViewById(R.id.mapPopNavigateBtn);

        TextView mapStoreName = (TextView) popView.findViewById(R.id.mapStoreName);
        TextView addressText = (TextView) popView.findViewById(R.id.addressText);
        mapStoreName.setText(planItem.getTitle());
        addressText.setText(planItem.getAddress());

        mapPopNavigateBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SelectMapPopView selectMapPopView = new SelectMapPopView(PlanNavigationActivity.this, getWindow().getDecorView().findViewById(android.R.id.content), planItem);
                selectMapPopView.setPopView();
            }
        });
        return popView;
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        /**
         * Every non-null fix goes to the location layer. On the first fix after a start or a
         * refresh it also records currentLatLng, zooms to level 18 there, clears all overlays and
         * redraws the item marker. Any non-null fix then stops the client, so later fixes need a
         * restart; a null location is ignored and the client keeps running.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                // 构造定位数据
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(location.getDirection())
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();

                // 设置定位数据
                mBaiduMap.setMyLocationData(locData);

                if (isFirstLoc) {
                    isFirstLoc = false;
                    LatLng ll = currentLatLng = new LatLng(location.getLatitude(),
                            location.getLongitude());// 记录当前最新的定位点

                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll).zoom(18.0f);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                    KLog.d("zll", "baidu 定位 : " + ll.latitude + "  " + ll.longitude);
                    // Clearing first removes the old item marker before initOverLay draws the new
                    // one.
                    mBaiduMap.clear();

                    initOverLay(planItem.getLatitude(),
                            planItem.getLongitude(), true);

                }
                mLocClient.stop();
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }

    }


    /**
     * 路线规划
     *
     * @param myLatLng 我的位置
     * @param latLng   终点位置
     */
    private void loadWalkRoute(LatLng myLatLng, LatLng latLng) {
        //通过设置起终点位置来发起路线规划
        PlanNode startNode = PlanNode.withLocation(myLatLng);                              //起终的经纬度
        PlanNode endNode = PlanNode.withLocation(latLng);
        // Removes all overlays, including the item marker, before the search starts.
        mBaiduMap.clear();
        // The search runs asynchronously, and its result comes back through
        // onGetWalkingRouteResult.
        mSearch.walkingSearch(new WalkingRoutePlanOption().from(startNode).to(endNode));

    }
}
