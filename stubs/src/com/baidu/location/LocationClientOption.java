/*
 * Stand-in for the Baidu location SDK's LocationClientOption: the settings a LocationClient reads (GPS on or
 * off, the interval between fixes; the coordinate type is kept but no conversion is made).
 */
package com.baidu.location;

public class LocationClientOption {

    private boolean openGps;
    private String coorType;
    private int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Milliseconds between fixes; 0 asks for a single fix per start. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    boolean isOpenGps() {
        return openGps;
    }

    int getScanSpan() {
        return scanSpan;
    }
}
