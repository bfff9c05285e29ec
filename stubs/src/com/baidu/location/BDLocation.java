/*
 * Stand-in for the Baidu location SDK's BDLocation: one fix read from Android's LocationManager, with its
 * position, accuracy radius and bearing.
 */
package com.baidu.location;

import android.location.Location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final float direction;

    BDLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        radius = location.hasAccuracy() ? location.getAccuracy() : 0f;
        // -1 when the provider gave no bearing.
        direction = location.hasBearing() ? location.getBearing() : -1f;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return radius;
    }

    /** Bearing in degrees clockwise from north, or -1 when unknown. */
    public float getDirection() {
        return direction;
    }
}
