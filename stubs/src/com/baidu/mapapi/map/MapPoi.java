/*
 * Stand-in for the Baidu map SDK's MapPoi: a point of interest printed on the map's base layer. The stand-in
 * map draws no base layer, so it hands out none and never calls OnMapClickListener.onMapPoiClick.
 */
package com.baidu.mapapi.map;

public final class MapPoi {

    private MapPoi() {
    }
}
