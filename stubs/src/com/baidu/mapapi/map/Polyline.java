/*
 * Stand-in for the Baidu map SDK's Polyline: a line through several points that a BaiduMap holds and its
 * MapView draws (the route overlays use it for the route).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {

    private final List<LatLng> points;

    Polyline(List<LatLng> points, int zIndex) {
        this.points = points;
        this.zIndex = zIndex;
    }

    List<LatLng> getPoints() {
        return points;
    }
}
