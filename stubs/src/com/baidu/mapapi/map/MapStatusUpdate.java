/*
 * Stand-in for the Baidu map SDK's MapStatusUpdate: a change of centre and/or zoom that
 * BaiduMap.animateMapStatus applies.
 */
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
