/*
 * Stand-in for the Baidu SDK's overlayutil OverlayManager: puts a group of overlays, described by
 * getOverlayOptions(), on a BaiduMap, zooms the map to show them, and as the map's marker click listener
 * takes the clicks on its own markers.
 */
package com.baidu.mapapi.overlayutil;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

    /** Part of the screen that zoomToSpan fills with the overlays. */
    private static final double SPAN_FILL = 0.7;

    private final BaiduMap baiduMap;
    private final List<Overlay> overlays = new ArrayList<Overlay>();

    public OverlayManager(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public abstract List<OverlayOptions> getOverlayOptions();

    public final void addToMap() {
        if (baiduMap == null) {
            return;
        }
        List<OverlayOptions> options = getOverlayOptions();
        if (options == null) {
            return;
        }
        for (OverlayOptions option : options) {
            Overlay overlay = baiduMap.addOverlay(option);
            if (overlay != null) {
                overlays.add(overlay);
            }
        }
    }

    /** Centres the map on this group's markers and sets the zoom so that they all fit on the screen. */
    public void zoomToSpan() {
        if (baiduMap == null) {
            return;
        }
        double north = -90, south = 90, east = -180, west = 180;
        int count = 0;
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                LatLng position = ((Marker) overlay).getPosition();
                north = Math.max(north, position.latitude);
                south = Math.min(south, position.latitude);
                east = Math.max(east, position.longitude);
                west = Math.min(west, position.longitude);
                count++;
            }
        }
        if (count == 0) {
            return;
        }
        LatLng centre = new LatLng((north + south) / 2, (east + west) / 2);
        if (count == 1 || (north == south && east == west)) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(centre));
            return;
        }
        // Web Mercator: the world is 256 * 2^zoom pixels wide; pick the zoom at which the span fills SPAN_FILL
        // of the screen.
        double spanX = (east - west) / 360.0;
        double spanY = Math.abs(mercatorY(north) - mercatorY(south));
        DisplayMetrics screen = Resources.getSystem().getDisplayMetrics();
        double zoomX = spanX > 0 ? log2(screen.widthPixels * SPAN_FILL / (spanX * 256)) : Double.MAX_VALUE;
        double zoomY = spanY > 0 ? log2(screen.heightPixels * SPAN_FILL / (spanY * 256)) : Double.MAX_VALUE;
        MapStatus mapStatus = new MapStatus.Builder().target(centre).zoom((float) Math.min(zoomX, zoomY)).build();
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
    }

    /** Mercator y of a latitude, 0 at the top of the world and 1 at the bottom. */
    private static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude)));
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2;
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A click on one of this group's markers is taken; the route markers have no action of their own.
        return overlays.contains(marker);
    }
}
