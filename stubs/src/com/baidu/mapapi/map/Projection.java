/*
 * Stand-in for the Baidu map SDK's Projection: turns a position into a screen point of the MapView, with a
 * Web Mercator projection (256 px world at zoom 0) centred on the map's centre at the time it was taken.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

    private static final double MAX_LATITUDE = 85.05112878;
    private static final double EARTH_CIRCUMFERENCE = 40075016.686;

    private final double worldSize;
    private final double centreX;
    private final double centreY;
    private final int width;
    private final int height;
    private final double centreLatitude;

    Projection(LatLng centre, float zoom, int width, int height) {
        this.worldSize = 256 * Math.pow(2, zoom);
        this.centreX = worldX(centre.longitude);
        this.centreY = worldY(centre.latitude);
        this.width = width;
        this.height = height;
        this.centreLatitude = centre.latitude;
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(screenX(latLng)), (int) Math.round(screenY(latLng)));
    }

    double screenX(LatLng latLng) {
        return worldX(latLng.longitude) - centreX + width / 2.0;
    }

    double screenY(LatLng latLng) {
        return worldY(latLng.latitude) - centreY + height / 2.0;
    }

    LatLng fromScreenLocation(float x, float y) {
        double wx = centreX + x - width / 2.0;
        double wy = centreY + y - height / 2.0;
        double longitude = wx / worldSize * 360.0 - 180.0;
        longitude = ((longitude + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        double n = Math.PI * (1 - 2 * wy / worldSize);
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)), longitude);
    }

    /** Metres on the ground per screen pixel at the centre. */
    double metresPerPixel() {
        return EARTH_CIRCUMFERENCE * Math.cos(Math.toRadians(centreLatitude)) / worldSize;
    }

    private double worldX(double longitude) {
        return (longitude + 180.0) / 360.0 * worldSize;
    }

    private double worldY(double latitude) {
        double lat = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * worldSize;
    }
}
