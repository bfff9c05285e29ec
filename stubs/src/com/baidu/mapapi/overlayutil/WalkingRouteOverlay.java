/*
 * Stand-in for the Baidu SDK's overlayutil WalkingRouteOverlay: shows a walking RouteLine on a BaiduMap as a
 * line through its points with a marker at the start and one at the terminal. getStartMarker() and
 * getTerminalMarker() give their icons; null draws the map's plain pin.
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

import java.util.ArrayList;
import java.util.List;

public class WalkingRouteOverlay extends OverlayManager {

    private static final int NODE_Z_INDEX = 10;

    private RouteLine routeLine;

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(RouteLine routeLine) {
        this.routeLine = routeLine;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        if (routeLine == null || routeLine.getWayPoints().isEmpty()) {
            return options;
        }
        List<LatLng> points = routeLine.getWayPoints();
        if (points.size() >= 2) {
            options.add(new PolylineOptions().points(points));
        }
        options.add(new MarkerOptions().position(points.get(0)).icon(getStartMarker()).zIndex(NODE_Z_INDEX));
        options.add(new MarkerOptions().position(points.get(points.size() - 1)).icon(getTerminalMarker())
                .zIndex(NODE_Z_INDEX));
        return options;
    }

    public BitmapDescriptor getStartMarker() {
        return null;
    }

    public BitmapDescriptor getTerminalMarker() {
        return null;
    }
}
