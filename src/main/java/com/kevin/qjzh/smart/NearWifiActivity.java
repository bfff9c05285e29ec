/*
 * Shows a Baidu map, finds the device location, fetches nearby wifi spots around the first fix,
 * and shows them both as map markers and in a slide-up list. onResume schedules iniLocation, which
 * starts a LocationClient. Its listener recenters the map and calls loadData on the first fix. The
 * response fills arraySource, and initOverLay draws one marker per entry. arraySource, markers and
 * the list rows share one order, so a marker tap or a row tap picks the same bean. The info
 * window's navigate button calls loadWalkRoute, and onGetWalkingRouteResult draws the result.
 */
package com.kevin.qjzh.smart;

import android.os.Build;
import android.os.Bundle;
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
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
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
import com.kevin.qjzh.smart.view.SliderUpDownLayout;
import com.pelrovio.frame.app.KLog;

import java.util.ArrayList;

/**
 * 周边wifi
 */
public class NearWifiActivity extends SuperActivity implements OnGetRoutePlanResultListener,AdapterView.OnItemClickListener{

    /**
     * Holds the wifi spots from the latest non-empty response. The list adapter wraps this same
     * object, so it is cleared and refilled in place rather than replaced, and getPopView indexes
     * into it.
     */
    ArrayList<NearListItemResultBean.NearItemResultBean> arraySource=null;
    //百度地图相关
    MapView mMapView;
    BaiduMap mBaiduMap;
    // 定位相关
    LocationClient mLocClient;
    /**
     * One instance is registered on every LocationClient that iniLocation creates.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    private MyLocationConfiguration.LocationMode mCurrentMode;
    BitmapDescriptor mCurrentMarker;
    /**
     * While true, the next fix recenters the map, sets currentLatLng and reloads data; the
     * listener clears it on that fix and the refresh button sets it again.
     */
    boolean isFirstLoc = true; // 是否首次定位
    /**
     * Normal wifi marker icon; bdSelecte below marks the highlighted one. Both are recycled in
     * onDestroy.
     */
    BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_wifi);
    BitmapDescriptor bdSelecte=BitmapDescriptorFactory.fromResource(R.drawable.ic2_map_wifi);

    /**
     * ARGB colours for the accuracy circle; the top byte is alpha, so the fill (0x60) is more
     * transparent than the stroke (0xAA).
     */
    private static final int accuracyCircleFillColor = 0x60EEBF3F;
    private static final int accuracyCircleStrokeColor = 0xAADDB23D;

    private RelativeLayout contentLayout=null;
    private Button currentLocationBtn;//我的位置
    private Button refreshLocationBtn;//刷新位置
    /**
     * Set only on a first fix, and null before it; the my-location button and the route start both
     * read it.
     */
    private LatLng currentLatLng=null;//当前位置

    private ListView nearListView=null;
    private SliderUpDownLayout sliderLayout=null;
    private NearWifiAdapter nearAdapter=null;

    /**
     * The marker currently showing bdSelecte; each handler resets it to bd before highlighting
     * another.
     */
    private Marker currentMarker=null;
    private InfoWindow mInfoWindow;
    /**
     * Rebuilt by every initOverLay call, in the same order as arraySource.
     */
    ArrayList<Marker> markers=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar tint is applied only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            tintManager.setTintColor(getResources().getColor(R.color.colorPrimary));
        }
        setContentView(R.layout.fragment_wifi_map);
        initView();
        initListView();
        setTitleBar();
        setTitle(R.string.wifiMap);
        navigateView.setNavigateBtnOnclick(this,null);
        // 初始化搜索模块，注册事件监听
        mSearch = RoutePlanSearch.newInstance();
        // Walking results come back to onGetWalkingRouteResult on this activity.
        mSearch.setOnGetRoutePlanResultListener(this);
    }
    private void initView(){
        contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
        // 地图初始化
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // Created here, before initListView runs, so the adapter is built on this same list.
        arraySource=new ArrayList<NearListItemResultBean.NearItemResultBean>();

        currentLocationBtn = (Button) findViewById(R.id.currentLocationBtn);
        refreshLocationBtn = (Button) findViewById(R.id.refreshLocationBtn);

        currentLocationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the first fix arrives there is no position to move to, so the tap is
                // ignored.
                if (currentLatLng == null)
                    return;
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(currentLatLng);
                mBaiduMap.animateMapStatus(mapStatusUpdate);
            }
        });
        refreshLocationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener stops the client after each fix, so start() is needed here;
                // resetting the flag makes that fix recenter and reload like the first one.
                isFirstLoc = true;
                if (mLocClient != null)
                    mLocClient.start();
            }
        });
    }

    /**
     * Asks for page 1 with page size 10 and radius 1000 around latLng, all sent as strings. On a
     * non-empty result it replaces arraySource, redraws the markers with the grow animation,
     * refreshes the list and shows the slider.
     */
    private void loadData(LatLng latLng){
        LoadNearWifiDataManager loadNearWifiDataManager=new LoadNearWifiDataManager(this);
        NearWifiParam nearWifiParam=new NearWifiParam();
        nearWifiParam.setLat(String.valueOf(latLng.latitude));
        nearWifiParam.setLng(String.valueOf(latLng.longitude));
        nearWifiParam.setRadius("1000");
        nearWifiParam.setPageNumber("1");
        nearWifiParam.setPageSize("10");
        loadNearWifiDataManager.setParam(nearWifiParam);
        loadNearWifiDataManager.setResponseDataDelegate(new ResponseDataDelegate() {
            @Override
            public void responseResultData(ResultBean responseData) {
                NearListItemResultBean result = (NearListItemResultBean) responseData;
                // An empty result changes nothing, so the previous list and markers stay on
                // screen.
                if (result.getArray().size() == 0) {
                    KLog.d("zll", "Near wifi is null ");
                } else {

                    KLog.d("zll", "NearItem " + result.getArray().get(0).toString());
                    arraySource.clear();
                    arraySource.addAll(result.getArray());
                    // Clearing first removes old markers and any route overlay before the new set
                    // is drawn.
                    mBaiduMap.clear();
                    initOverLay(arraySource,true);
                    nearAdapter.notifyDataSetChanged();
                    sliderLayout.showSliderUpDownLayout();

                }
            }

            @Override
            public void responseNetError(ResultBean responseData, Throwable error) {

            }

            @Override
            public void responseFinished(ResultBean responseData) {

            }
        });
        loadNearWifiDataManager.execute();

    }
    @Override
    public void onResume() {

        if(mMapView!=null) {
            // The map is shown and location starts 300 ms after resume. Each resume builds a new
            // LocationClient in iniLocation, which stops the one before.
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

    }
    @Override
    public void onPause() {
        if(mMapView!=null) {
            // The map is hidden on pause and shown again by the delayed runnable posted in
            // onResume.
            mMapView.setVisibility(View.GONE);
            mMapView.onPause();
        }
        super.onPause();
    }
    @Override
    public void finish() {
        super.finish();
        // 设置finish动画
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }
    @Override
    public void onDestroy() {
        if(mMapView!=null)
            mMapView.onDestroy();
        // The marker bitmaps are released here and must not be used after this point.
        bd.recycle();
        bdSelecte.recycle();
        // mLocClient is still null when the activity closes before the delayed iniLocation runs.
        if (mLocClient != null)
            mLocClient.stop();
        super.onDestroy();
        // This drops the pending delayed iniLocation, so it cannot run after destruction.
        handler.removeCallbacksAndMessages(null);
    }
    /**
     * Sets the my-location layer to normal mode with direction shown and the accuracy colours. It
     * makes a map tap close the info window and unhighlight the marker, and it hides the scale and
     * zoom controls. Then it replaces the location client with one that requests GPS fixes in
     * bd09ll coordinates.
     */
    private void iniLocation(){
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;

        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode,true,mCurrentMarker,accuracyCircleFillColor,accuracyCircleStrokeColor));

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                mBaiduMap.hideInfoWindow();
                if(currentMarker!=null)
                    currentMarker.setIcon(bd);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);

        // 定位初始化
        if (mLocClient != null)
            mLocClient.stop();
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // The client asks for an update every 800 ms, but the listener stops it after the first
        // delivered fix, so each start() gives one update.
        option.setScanSpan(800);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }
    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored and the client is not stopped, so it keeps delivering.
            if (location == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius()).direction(location.getDirection())// 设置定位数据的精度信息，单位：米
                    .latitude(location.getLatitude())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            // Only the first fix after isFirstLoc is set zooms to 18 on the position and triggers
            // loadData. Later fixes only move the location dot.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                currentLatLng=ll;
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                KLog.d("zll","baidu 定位 : "+ll.latitude+"  "+ll.longitude);
                loadData(ll);
            }
            // The client stops after every fix. The refresh button and each resume, through
            // iniLocation, start it again.
            mLocClient.stop();
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * 加载地图上Marker
     * @param arraySource
     */
    private void initOverLay(ArrayList<NearListItemResultBean.NearItemResultBean> arraySource,boolean animate){
        markers=new ArrayList<Marker>(arraySource.size());
        for(NearListItemResultBean.NearItemResultBean bean : arraySource){
           LatLng latLng=new LatLng(Double.valueOf(bean.getLat()),Double.valueOf(bean.getLng()));
           MarkerOptions option=new MarkerOptions().position(latLng).icon(bd).zIndex(9);
           if(animate){
               option.animateType(MarkerOptions.MarkerAnimateType.grow);
           }
           Marker marker=(Marker) mBaiduMap.addOverlay(option);
           markers.add(marker);
        }
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                // The previously highlighted marker goes back to the normal icon before the tapped
                // one is highlighted.
                if(currentMarker!=null){
                    currentMarker.setIcon(bd);
                }
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(marker.getPosition());
                mBaiduMap.animateMapStatus(mapStatusUpdate);
                marker.setIcon(bdSelecte);
                // Finds the clicked marker by identity. If it is not in markers, index stays 0
                // and the first bean is shown.
                int index=0;
                int count=0;
                for(Marker markerTmp : markers){
                    if(markerTmp==marker)
                        index=count;
                    count++;
                }
                // The window opens at the marker's position with a y offset of -90.
                mInfoWindow = new InfoWindow(getPopView(index), marker.getPosition(), -90);
                mBaiduMap.showInfoWindow(mInfoWindow);
                currentMarker=marker;
                // Returning true reports the tap as handled.
                return true;
            }
        });

    }
    /**
     * Builds the info window for arraySource[index]. Callers assign currentMarker right after
     * showing this view, so when the navigate button is tapped, currentMarker is the marker this
     * window belongs to.
     */
    private View getPopView(int index) {
        final View view = LayoutInflater.from(this).inflate(R.layout.map_pop_layout, null);
        final TextView addressTxt=(TextView) view.findViewById(R.id.map_pop_addressTxt);
        final TextView countPeopleTxt=(TextView) view.findViewById(R.id.map_pop_countPeopleTxt);
        final TextView netSpeedTxt=(TextView) view.findViewById(R.id.map_pop_netSpeedTxt);
        final Button navigateBtn=(Button) view.findViewById(R.id.map_pop_navigateBtn);

        final NearListItemResultBean.NearItemResultBean itemResultBean=arraySource.get(index);
        addressTxt.setText(itemResultBean.getAddress());
        countPeopleTxt.setText("10");
        netSpeedTxt.setText("300");
        navigateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaiduMap.hideInfoWindow();
                currentMarker.setIcon(bd);
                LatLng startLL=currentLatLng;
                // The route runs from the last first-fix position to the selected wifi marker.
                LatLng endLL=currentMarker.getPosition();
                loadWalkRoute(startLL, endLL);
            }
        });

        return view;
    }

    /**
     * route keeps the first walking route found; routeOverlay keeps the overlay that draws it.
     */
    RouteLine route = null;
    OverlayManager routeOverlay = null;
    /**
     * Created in onCreate, so it exists before any navigate button can be tapped.
     */
    RoutePlanSearch mSearch = null;
    /**
     * 路线搜索
     * @param startLatLng
     * @param endLatLng
     */
    private void loadWalkRoute(LatLng startLatLng,LatLng endLatLng){
        PlanNode stNode = PlanNode.withLocation(startLatLng);
        PlanNode enNode = PlanNode.withLocation(endLatLng);
        // Clearing the map also removes the wifi markers, while markers and currentMarker still
        // refer to them.
        mBaiduMap.clear();
        mSearch.walkingSearch((new WalkingRoutePlanOption()).from(stNode).to(enNode));
    }
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

        // A null result or any error shows the toast, and only null stops here. Other errors go on
        // to the checks below, and only NO_ERROR draws anything.
        if (walkingRouteResult == null || walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            if (walkingRouteResult == null) {
                return;
            }
        }
        // With an ambiguous start or end address, nothing is drawn and the map stays cleared.
        if (walkingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有岐义
            return;
        }
        if (walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            nodeIndex = -1;
            route = walkingRouteResult.getRouteLines().get(0);
            WalkingRouteOverlay overlay = new MyWalkingRouteOverlay(mBaiduMap);
            // From here on the route overlay handles marker taps, so wifi markers no longer open
            // info windows until initOverLay runs again after a list row tap.
            mBaiduMap.setOnMarkerClickListener(overlay);
            routeOverlay = overlay;
            overlay.setData(walkingRouteResult.getRouteLines().get(0));
            overlay.addToMap();
            // Moves the camera so the whole route fits on screen.
            overlay.zoomToSpan();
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

    boolean useDefaultIcon = false;
    /**
     * 覆盖物入口，可自定义起终点图标
     */
    private class MyWalkingRouteOverlay extends WalkingRouteOverlay {

        public MyWalkingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            if (useDefaultIcon) {
                return BitmapDescriptorFactory.fromResource(R.drawable.ic1_wifi_list);
            }
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            if (useDefaultIcon) {
                return BitmapDescriptorFactory.fromResource(R.drawable.ic3_wifi_list);
            }
            return null;
        }
    }

    int nodeIndex = -1;


    /**
     * 初始化listview
     */
    private void initListView(){
        nearListView=(ListView) findViewById(R.id.near_wifi_map_list);
        nearAdapter=new NearWifiAdapter(this,arraySource);
        nearListView.setAdapter(nearAdapter);
        nearListView.setOnItemClickListener(this);

        sliderLayout=(SliderUpDownLayout) findViewById(R.id.sliderLayout);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        if(currentMarker!=null){
            currentMarker.setIcon(bd);
        }
        // Redrawing clears any route overlay and restores the wifi marker click listener.
        // Rebuilding markers keeps list row index and marker index aligned.
        mBaiduMap.clear();
        initOverLay(arraySource,false);

        // An index past the markers rebuilt above would throw here; rows come from arraySource, so
        // the two lists have the same size.
        Marker marker=markers.get(index);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(marker.getPosition());
        mBaiduMap.animateMapStatus(mapStatusUpdate);
        marker.setIcon(bdSelecte);
        // The marker comes from markers.get(index), so the loop ends with indexTmp equal to
        // index.
        int indexTmp=0;
        int count=0;
        for(Marker markerTmp : markers){
            if(markerTmp==marker)
                indexTmp=count;
            count++;
        }
        mInfoWindow = new InfoWindow(getPopView(indexTmp), marker.getPosition(), -90);
        mBaiduMap.showInfoWindow(mInfoWindow);
        // Recording the marker here lets the next tap on the map, a marker or a row restore its
        // normal icon.
        currentMarker=marker;
    }
}
