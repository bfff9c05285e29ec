package com.pelvario.wifi;

import android.net.wifi.ScanResult;

import java.util.List;

/**
 * Wi-Fi state callbacks that Wifi7GManager turns its broadcasts into and hands on to its delegate.
 */
public interface WifiManagerInterface {

    void wifiConnected(String wifiName, String BSSID);

    void wifiConnecting();

    void wifiConnecting(String wifiName, String BSSID);

    void wifiDisconnected();

    void wifiReadRssi(int rssi);

    void wifiScanResult(List<ScanResult> array7G, List<ScanResult> other);

    void wifiStateClose();

    void wifiStateOpen();

    void wifiSupplicantStateChanged();
}
