/*
 * Stand-in for the Baidu map SDK's InfoWindow: a view shown over the map at a position, its bottom edge
 * yOffset pixels below the position's screen point (negative lifts it). The MapView hosts the view as a
 * child, so its buttons can be clicked.
 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    private final View view;
    private final LatLng position;
    private final int yOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }

    View getView() {
        return view;
    }

    LatLng getPosition() {
        return position;
    }

    int getYOffset() {
        return yOffset;
    }
}
