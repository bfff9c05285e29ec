/*
 * Display record for one Wi-Fi scan entry. The constructor sets zero, null or "0" defaults, and
 * setScanResult keeps the raw ScanResult and fills ssid and rssi from it. The other fields are
 * public and stay at their defaults unless set directly.
 */
package com.kevin.qjzh.smart.adapter;

import android.net.wifi.ScanResult;

/*用于展示扫描结果*/
public class ScanFreeWifiParam {
    public String ssid;
    public int number;
    public String rssiLevel;
    public int rssi;
    public int onLinePeople;
    public int speedAvg;
    public String distance;

    public ScanResult scanResult;

    public ScanFreeWifiParam() {
        ssid = null;
        number = 0;
        rssiLevel = null;
        rssi = 0;
        onLinePeople = 0;
        speedAvg = 0;
        distance = "0";
    }

    public void setScanResult(ScanResult scanResult) {
        this.scanResult = scanResult;//设置原始扫描结果
        ssid = scanResult.SSID.equals("") ? (scanResult.BSSID) : (scanResult.SSID);//用bssid代替SSID
        // level is a negative dBm value, so for example -67 is stored as 67; a larger rssi here
        // therefore means a weaker signal.
        rssi = Math.abs(scanResult.level);//转换成绝对值
    }

    @Override
    public String toString() {
        return "ScanFreeWifiParam{ssid='" + ssid + "', number=" + number + ", rssiLevel='" + rssiLevel + "', rssi="
                + rssi + ", onLinePeople=" + onLinePeople + ", speedAvg=" + speedAvg + ", distance='" + distance + "'}";
    }
}
