/*
 * Stand-in for the Baidu map SDK's Overlay: something a BaiduMap holds and its MapView draws (a Marker or a
 * Polyline), with the z-index that orders the drawing.
 */
package com.baidu.mapapi.map;

public abstract class Overlay {

    int zIndex;
    /** The map that holds this overlay, told when it changes. */
    BaiduMap map;

    Overlay() {
    }

    void changed() {
        if (map != null) {
            map.overlaysChanged();
        }
    }
}
