/*
 * Stand-in for the Baidu map SDK's Marker: an icon that a BaiduMap holds at a position; the MapView draws it
 * with its bottom centre on the position and reports taps on it to the marker click listener.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    private final LatLng position;
    private BitmapDescriptor icon;

    Marker(LatLng position, BitmapDescriptor icon, int zIndex) {
        this.position = position;
        this.icon = icon;
        this.zIndex = zIndex;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        changed();
    }

    BitmapDescriptor getIcon() {
        return icon;
    }
}
