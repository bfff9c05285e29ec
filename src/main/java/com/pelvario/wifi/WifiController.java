/*
 * Thin layer over the platform WifiManager and ConnectivityManager: toggles Wi-Fi, requests scans
 * and picks the strongest results for given names, adds open or capability-based network
 * configurations and connects to them, and reports connection and mobile data state. Connecting
 * goes through connectWifiByReflectMethod, which invokes a hidden WifiManager connect method found
 * by reflection on some API levels; when it returns null, callers use enableNetwork instead. Both
 * getScanResults overloads store what they return in arraySource.
 */
package com.pelvario.wifi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WifiController {

    /**
     * Bounds for calculateSignalLevel: at or above -55 gives the top level, at or below -100 gives
     * level 0.
     */
    private static final int MAX_RSSI = -55;
    private static final int MIN_RSSI = -100;
    private Context context;
    private WifiManager wifiManager;
    /**
     * Replaced on every getScanResults call; the range overload refills the list object the
     * platform returned.
     */
    private List<ScanResult> arraySource = null;

    @SuppressLint("WifiManagerPotentialLeak")
    public WifiController(Context context) {
        this.context = context;
        // The service comes from the application context so the controller does not hold an
        // Activity.
        wifiManager = (WifiManager) this.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Builds an open configuration with the SSID quoted as WifiConfiguration expects; any saved
     * configuration with the same quoted SSID is removed first, so the caller's addNetwork creates
     * a fresh entry.
     */
    private WifiConfiguration CreateWifiInfo(String SSID)
    {
        WifiConfiguration config = new WifiConfiguration();
        config.allowedAuthAlgorithms.clear();
        config.allowedGroupCiphers.clear();
        config.allowedKeyManagement.clear();
        config.allowedPairwiseCiphers.clear();
        config.allowedProtocols.clear();
        config.SSID = "\"" + SSID + "\"";
        WifiConfiguration tempConfig = this.IsExsits(config.SSID);
        if (tempConfig != null) {
            wifiManager.removeNetwork(tempConfig.networkId);
        }
        config.wepKeys[0] = "\"\""; //这里直接添加了一个开放的配置
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        config.wepTxKeyIndex = 0;
        return config;
    }

    /**
     * Linear search of saved networks; returns the first whose SSID equals the trimmed argument,
     * or null when none match or the platform returns no list.
     */
    private WifiConfiguration IsExsits(String SSID)
    {
        List<WifiConfiguration> existingConfigs = wifiManager.getConfiguredNetworks();
        if (existingConfigs != null) {
            Iterator<WifiConfiguration> iterator = existingConfigs.iterator();
            WifiConfiguration existingConfig;

            do {
                if (!iterator.hasNext())
                    return null;

                existingConfig = iterator.next();
            } while (!existingConfig.SSID.equals(SSID.trim()));

            return existingConfig;
        } else {
            return null;
        }
    }

    /**
     * Reuses a saved configuration only when both SSID and BSSID match, updating it in place;
     * otherwise adds a new one. Returns the network id, -1 for null input or SSID, or whatever
     * addNetwork returns on failure.
     */
    private int addWifi(WifiConfiguration wf) {
        boolean existsConfig = false;
        if (wf == null) {
            return -1;
        }
        int existsNetworkId = -1;
        String newSsid = wf.SSID;
        if (newSsid == null) {
            return -1;
        }
        List<WifiConfiguration> existingConfigs = wifiManager.getConfiguredNetworks();

        if (existingConfigs != null && existingConfigs.size() > 0) {
            for (WifiConfiguration existingConfig : existingConfigs) {
                if (newSsid.equals(existingConfig.SSID)) {
                    if (wf.BSSID.equals(existingConfig.BSSID)) {
                        existsConfig = true;
                        existsNetworkId = existingConfig.networkId;
                        wf.networkId = existingConfig.networkId;
                        wifiManager.updateNetwork(wf);
                        break;
                    }
                }
            }
        }

        int netId = existsNetworkId;
        if (!existsConfig) {
            netId = wifiManager.addNetwork(wf);
            Log.i("z11", "addWifi: netId = " + netId);
        }
        return netId;
    }

    /**
     * Linear mapping between the bounds, truncated. Example with numLevels 5: rssi -70 gives (4 ×
     * 30) / 45 = 2.67, so level 2; -55 gives 4; -100 gives 0.
     */
    public static int calculateSignalLevel(int rssi, int numLevels) {
        if (rssi <= MIN_RSSI) {
            return 0;
        } else if (rssi >= MAX_RSSI) {
            return numLevels - 1;
        } else {
            return (int) ((float) (numLevels - 1) * (rssi - MIN_RSSI) / (float) (MAX_RSSI - MIN_RSSI));
        }
    }

    /**
     * Returns the method found and invoked without error, or null, which tells callers to fall
     * back to enableNetwork. API 17 and up looks for connect(int, listener); 14–15 looks for
     * connectNetwork(int); API 16 looks for nothing and returns null. When several methods match,
     * the last one in the loop wins.
     */
    private Method connectWifiByReflectMethod(int netId) {
        Method connectMethod = null;
        if (Build.VERSION.SDK_INT >= 17) {
            Log.i("z11", "connectWifiByReflectMethod road 1");
            // 反射方法： connect(int, listener) , 4.2 <= phone's android version
            for (Method methodSub : wifiManager.getClass().getDeclaredMethods()) {
                if ("connect".equalsIgnoreCase(methodSub.getName())) {
                    Class<?>[] types = methodSub.getParameterTypes();
                    if (types != null && types.length > 0) {
                        if ("int".equalsIgnoreCase(types[0].getName())) {
                            connectMethod = methodSub;
                        }
                    }
                }
            }
            if (connectMethod != null) {
                try {
                    // A null listener is passed for the second argument; any invocation error
                    // returns null so the caller falls back.
                    connectMethod.invoke(wifiManager, netId, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("z11", "connectWifiByReflectMethod Android " + Build.VERSION.SDK_INT + " error!");
                    return null;
                }
            }
        } else if (Build.VERSION.SDK_INT == 16) {
            Log.i("z11", "connectWifiByReflectMethod road 2");
        }
        else if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 16) {
            Log.i("z11", "connectWifiByReflectMethod road 3");
            // 反射方法: connectNetwork(int) , 4.0 <= phone's android version < 4.2
            for (Method methodSub : wifiManager.getClass().getDeclaredMethods()) {
                if ("connectNetwork".equalsIgnoreCase(methodSub.getName())) {
                    Class<?>[] types = methodSub.getParameterTypes();
                    if (types != null && types.length > 0) {
                        if ("int".equalsIgnoreCase(types[0].getName())) {
                            connectMethod = methodSub;
                        }
                    }
                }
            }
            if (connectMethod != null) {
                try {
                    connectMethod.invoke(wifiManager, netId);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("z11", "connectWifiByReflectMethod Android " + Build.VERSION.SDK_INT + " error!");
                    return null;
                }
            }
        }
        return connectMethod;
    }


    private String convertToQuotedString(String string) {
        return "\"" + string + "\"";
    }


    private String covertIntIp2StrIp(int ip) {
        return (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF)
                + "." + (ip >> 24 & 0xFF);
    }

    /**
     * Checked in order WEP, PSK, EAP, so a capabilities string with several tokens takes the first
     * hit; "[WPA2-PSK-CCMP][ESS]" gives WPA_PSK, and no token gives NONE.
     */
    private int getSecurity(ScanResult result) {
        if (result.capabilities.contains("WEP")) {
            return WifiConfiguration.KeyMgmt.NONE;
        } else if (result.capabilities.contains("PSK")) {
            return WifiConfiguration.KeyMgmt.WPA_PSK;
        } else if (result.capabilities.contains("EAP")) {
            return WifiConfiguration.KeyMgmt.WPA_EAP;
        }
        return WifiConfiguration.KeyMgmt.NONE;
    }


    /**
     * Compares only network ids, not SSID or BSSID.
     */
    private boolean isConnectedWifi(int netId) {
        WifiInfo mWifiInfo = wifiManager.getConnectionInfo();
        if (mWifiInfo != null && netId == mWifiInfo.getNetworkId()) {
            return true;
        }

        return false;
    }


    private String removeDoubleQuotes(String string) {
        // Strips exactly one pair, and only when the string both starts and ends with a quote:
        // "\"Home\"" becomes Home.
        if (string != null && string.startsWith("\"") && string.endsWith("\"")) {
            return string.substring(1, string.length() - 1);
        } else {
            return string;
        }
    }

    /**
     * Builds a configuration from the scan entry's quoted SSID, BSSID and key management; no key
     * is set before it is passed to addWifi.
     */
    public int addWifi(ScanResult result) {
        WifiConfiguration wf = new WifiConfiguration();
        wf.SSID = convertToQuotedString(result.SSID);
        Log.i("z11", "addWifi: wf.SSID = " + wf.SSID);
        wf.BSSID = result.BSSID;
        wf.networkId = -1;
        wf.status = WifiConfiguration.Status.ENABLED;
        wf.allowedKeyManagement.set(getSecurity(result));
        return addWifi(wf);
    }

    public void closeWifi() {
        if (wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(false);
        }
    }

    public boolean connectWifi(int netId) {
        // Returns true straight away when already on this network; otherwise it disconnects,
        // connects, and reports the result of reassociate.
        if ((!isConnectedWifi(netId))) {
            wifiManager.disconnect();
            Method connectMethod = connectWifiByReflectMethod(netId);
            if (connectMethod == null) {
                boolean flag = wifiManager.enableNetwork(netId, true);
                Log.i("z11", "connectWifi: enableNetwork = " + flag);
            }
            return wifiManager.reassociate();
        } else {
            return true;
        }
    }

    /**
     * Always adds a new configuration, since CreateWifiInfo removed any old one. Returns true when
     * the reflective connect was invoked, otherwise the result of enableNetwork.
     */
    public boolean connectWifi(String wifiName) {
        WifiConfiguration wifiConfig = CreateWifiInfo(wifiName);
        int newNetId = wifiManager.addNetwork(wifiConfig);

        Method connectMethod = connectWifiByReflectMethod(newNetId);
        boolean flag = true;
        if (connectMethod == null) {
            flag = wifiManager.enableNetwork(newNetId, true);   // 1：true  禁用其他netId
            Log.i("z11", "connectWifi: enableNetwork = " + flag);
        }
        return flag;
    }

    public boolean disconnectWifi() {
        return wifiManager.disconnect();
    }

    public String getBSSID() {
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // null when the platform gives no connection info.
        return (wifiInfo != null) ? wifiInfo.getBSSID() : null;
    }


    public WifiInfo getConnectionInfo() {
        return wifiManager.getConnectionInfo();
    }

    public String getCurrentIp() {
        WifiInfo wifiInfo = this.wifiManager.getConnectionInfo();

        if (wifiInfo != null) {
            return  covertIntIp2StrIp(wifiInfo.getIpAddress());
        }

        return null;
    }

    /**
     * Returns a list with at most one entry: the strongest result whose SSID equals the argument
     * exactly. compareSignalLevel is negative when its first argument is weaker. A null or empty
     * argument, or no match, gives an empty list.
     */
    public List<ScanResult> getScanResults(String ssid) {
        List<ScanResult> scanResults = this.wifiManager.getScanResults();
        Log.d("zll", "scanResult wifi : " + this.wifiManager.getScanResults().size());

        arraySource = new ArrayList<>();

        ScanResult tempResult = null;
        if (scanResults != null) {
            if (ssid != null && !"".equals(ssid)) {
                for (ScanResult result : scanResults) {
                    if (result.SSID.equals(ssid)) {
                        if (tempResult == null) {
                            tempResult = result;
                        } else {
                            if (WifiManager.compareSignalLevel(tempResult.level, result.level) < 0) {
                                tempResult = result;
                            }
                        }
                    }
                }
            }
        }

        if (tempResult != null) {
            arraySource.add(tempResult);
        }

        return arraySource;
    }


    /**
     * 获取扫描的信号强度最好的某些wifi
     */
    public List<ScanResult> getScanResults(String [] range) {
        // Despite the plural, keeps only the single strongest entry across all names in range, and
        // on a tie the earlier one. Example: range {A, B} with A(-70), C(-40), B(-60) gives [B]. A
        // null or empty range returns the full platform list; a null platform list gives an empty
        // new one.
        boolean flag;

        arraySource = wifiManager.getScanResults();
        if (arraySource == null) {
            arraySource = new ArrayList<ScanResult>();
            return arraySource;

        }
        if (range == null || range.length <= 0) {
            return arraySource;
        }

        List<ScanResult> anotherList = new ArrayList<ScanResult>();
        flag = false;

        for (ScanResult result : arraySource) {
            for (String ssid : range) {
                if (result.SSID.equals(ssid)) {
                    flag = true;
                    break;
                }
            }
            if (flag) {
                flag = false;
                if (anotherList.size() > 0) {

                    if (WifiManager.compareSignalLevel(anotherList.get(0).level, result.level) < 0) {
                        anotherList.clear();
                        anotherList.add(result);
                    }
                } else {
                    anotherList.add(result);
                }
            }
        }

        // Clears and refills the list object the platform returned, so it holds only the chosen
        // entry.
        arraySource.clear();
        arraySource.addAll(anotherList);

        return arraySource;
    }

    public WifiManager getWifiManager() {
        return this.wifiManager;
    }


    public boolean getWifiState() {
        return wifiManager.isWifiEnabled();
    }

    /**
     * Requires both the SSID, with quotes stripped from the connection's value, and the BSSID to
     * match.
     */
    public boolean isConnectedWifi(ScanResult result) {
        WifiInfo mWifiInfo = wifiManager.getConnectionInfo();
        if (mWifiInfo != null && result != null) {
            String cur = removeDoubleQuotes(mWifiInfo.getSSID());
            if (result.SSID.equals(cur)) {
                String curBSSID = mWifiInfo.getBSSID();
                if (result.BSSID.equals(curBSSID)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Reports whether the mobile network is available, not whether it is active; no info gives
     * false.
     */
    public boolean isGPRSAvailable() {
        ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (info != null) {
            return info.isAvailable();
        }
        return false;
    }

    public boolean isGPRSType() {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();

        if (info == null) {
            return false;
        }

        int netType = info.getType();
        return (netType == ConnectivityManager.TYPE_MOBILE);
    }


    public boolean isWifiType() {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();

        if (info == null) {
            return false;
        }

        int netType = info.getType();
        return (netType == ConnectivityManager.TYPE_WIFI);
    }

    /**
     * Acts only when no network is active: it enables mobile data through the hidden
     * setMobileDataEnabled by reflection, printing any error, then re-reads the active network and
     * returns true only if it is now mobile. When a network is already active, it returns false,
     * even if that network is mobile.
     */
    public boolean openGPRS() {
        ConnectivityManager connectMgr = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectMgr.getActiveNetworkInfo();
        if (info == null) {
            Class connectivityManagerClass = connectMgr.getClass();
            try {
                Method setMobileDataEnabled = connectivityManagerClass.getMethod("setMobileDataEnabled", boolean.class);
                setMobileDataEnabled.invoke(connectMgr, true);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

            info = connectMgr.getActiveNetworkInfo();
            if (info == null) {
                return false;
            } else {
                return info.getType() == ConnectivityManager.TYPE_MOBILE;
            }
        } else {
            return false;
        }
    }

    public boolean openWifi() {
        // Short-circuits: when Wi-Fi is already on it returns true without asking to enable it.
        return wifiManager.isWifiEnabled() || wifiManager.setWifiEnabled(true);
    }

    public void startScan() {
        // Only requests a scan; results are read later through getScanResults.
        wifiManager.startScan();
    }
}
