/*
 * Stand-in for the Baidu location SDK's BDLocationListener: receives the fixes of a LocationClient on the
 * main thread (null when no fix can be had).
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
