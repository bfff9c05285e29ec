/*
 * Stand-in for the Baidu search SDK's RouteLine: one route as the points it passes, from start to terminal,
 * and its length in metres computed from them (great-circle distance).
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteLine {

    private static final double EARTH_RADIUS = 6371008.8;

    private final List<LatLng> wayPoints;
    private final int distance;

    public RouteLine(List<LatLng> wayPoints) {
        this.wayPoints = Collections.unmodifiableList(new ArrayList<LatLng>(wayPoints));
        double metres = 0;
        for (int i = 1; i < wayPoints.size(); i++) {
            metres += distance(wayPoints.get(i - 1), wayPoints.get(i));
        }
        this.distance = (int) Math.round(metres);
    }

    /** The points of the route, start first and terminal last. */
    public List<LatLng> getWayPoints() {
        return wayPoints;
    }

    /** Length in metres. */
    public int getDistance() {
        return distance;
    }

    private static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
