/*
 * Stand-in for the Baidu map SDK's LatLng: an immutable latitude/longitude pair in degrees. The stand-ins
 * use the coordinates that Android's LocationManager gives everywhere (map, routes, geocoder), so no datum
 * conversion is made.
 */
package com.baidu.mapapi.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
