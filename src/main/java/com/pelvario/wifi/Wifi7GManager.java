/*
 * Wraps a WifiController in a process-wide singleton that turns app-internal broadcasts into calls
 * on one registered WifiManagerInterface listener; it implements that interface itself, so every
 * callback passes through it first. The receiver added by registeWifiStateBroadcast caches the
 * latest connection info and scan list. startScanWifi and startScanWifiTimer request a scan and,
 * 3000 ms later on the Handler, split the cached list with filterSSID into entries matching the
 * configured names and the rest. startReadRssi polls signal strength every 2000 ms on a Timer
 * thread. setFreeSSIDs has to run before any filtering or isExist7G call, since both iterate its
 * list.
 */
package com.pelvario.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Wifi7GManager implements WifiManagerInterface{
    /**
     * The single listener that receives forwarded callbacks; each forwarding method checks it, so
     * while it is null, events are dropped.
     */
    private WifiManagerInterface delegate = null;
    private boolean needNotify = false;
    /**
     * Set from the result of connectWifi and cleared by wifiDisconnected.
     */
    private boolean isConncted = false;
    private boolean isShowRegisteActivity = false;
    /**
     * Substrings matched against scan SSIDs; set by setFreeSSIDs through Arrays.asList, so it is
     * fixed-size and backed by the caller's array.
     */
    private List<String> filterSSIDList;
    private WifiController wifiController;
    /**
     * The no-argument Handler binds to the Looper of the thread that first builds the singleton,
     * so that thread needs a Looper, and the delayed scan-result runnables run on it.
     */
    private Handler handler = new Handler();
    private Context context;
    private Timer timer = null;
    private TimerTask task = null;
    private Timer scanResultTimer = null;
    private TimerTask scanResultTask = null;
    /**
     * Last list delivered by a "wifiResult" broadcast; it stays null until the first one, and
     * filterSSID returns an empty result for null.
     */
    private ArrayList<ScanResult> scanResultsArray;

    /**
     * Rebuilt in place by every filterSSID call, and the listener is handed this same object, so
     * the list it received changes on the next filter pass.
     */
    private List<ScanResult> otherSSID;
    /**
     * volatile so the double-checked read in getInstance sees a fully built instance.
     */
    private static volatile Wifi7GManager wifi7GManager;
    private Wifi7GManager(Context context) {
        this.context = context;
        wifiController = new WifiController(this.context);
        otherSSID = new ArrayList<>();
        // Read once here so getBSSID has a value before any connection broadcast arrives.
        currentInfo = wifiController.getConnectionInfo();
    }

    /**
     * Replaced by getWifiName and by the connecting and connected broadcasts; getBSSID reads it
     * without refreshing.
     */
    private WifiInfo currentInfo;
    //用于扫描
    private synchronized List<ScanResult> filterSSID(ArrayList<ScanResult> scanResults) {
        // Returns each scan entry whose SSID contains any filter substring, and fills otherSSID
        // with the rest, also excluding any entry that shares a BSSID with a matched one.
        List<ScanResult> result = new ArrayList<>();

        // Cleared before the null check, so a null input also leaves otherSSID empty.
        otherSSID.clear();
        if(scanResults == null) {
            return result;
        }
        ArrayList<ScanResult> tmpArray = new ArrayList<ScanResult>();
        for (ScanResult scanResult : scanResults) {

            for (String ssid : filterSSIDList) {
                // The first matching substring is enough; the break keeps an entry from being
                // added once per matching filter.
                if (scanResult.SSID.contains(ssid)) {
                    result.add(scanResult);
                    break;
                }
            }

            // Every entry goes into tmpArray, matched or not; the positions of matched BSSIDs are
            // removed from it below.
            tmpArray.add(scanResult);
        }

        int tmpIndex = 0;

        ArrayList<Integer> arrayIndex = new ArrayList<>();

        // For each match, record every tmpArray position with the same BSSID. Example: tmpArray
        // [A(x, matched), B(y), C(x, name unmatched)] gives positions 0 and 2, so only B stays in
        // otherSSID.
        for(int i = 0 ; i < result.size(); i++){
            ScanResult powerWifi = result.get(i);
            tmpIndex = 0;
            for (ScanResult scanned : tmpArray) {
                if(scanned.BSSID.equals(powerWifi.BSSID)){
                    Log("tmp index remove : " + tmpIndex + "  " + powerWifi.SSID);
                    arrayIndex.add(tmpIndex);
                }
                tmpIndex++;
            }

        }
        // Reversing puts later positions first, so removal works from the end of tmpArray
        // backward.
        Collections.reverse(arrayIndex);
        Log("arrayIndex size : " + arrayIndex.size());
        {
            for(Integer index : arrayIndex){
                // Skips a position that no longer fits after earlier removals, for example one
                // recorded twice by two matches with the same BSSID.
                if(index < tmpArray.size()){
                    // intValue() selects remove(int) by position; passing the Integer would call
                    // remove(Object) instead.
                    Log(" remove index : " + index + "  remove state ： " + tmpArray.remove(index.intValue()));
                }

            }
        }
        Log("tmpArray size :" + tmpArray.size());
        for(ScanResult othSSID : tmpArray){
            otherSSID.add(othSSID);
        }
        Log.i("zll", "other ssid : " + tmpArray.size());
        StringBuilder builder = new StringBuilder();
        for(int i = 0; i < scanResults.size(); i++) {
            builder.append("\n"+new Integer(i).toString()+".");
            builder.append(scanResults.get(i).SSID);
        }
        StringBuilder other = new StringBuilder();
        for(int i = 0; i < otherSSID.size(); i++) {
            other.append("\n"+new Integer(i).toString()+".");
            other.append(otherSSID.get(i).SSID + "  " + otherSSID.get(i).BSSID);

        }
        return result;

    }

    /**
     * Double-checked lazy creation; the application context is stored so the singleton does not
     * hold an Activity, and the context argument of any later call is ignored.
     */
    public static Wifi7GManager getInstance(Context context) {
        if(wifi7GManager == null) {
            synchronized (Wifi7GManager.class) {
                if(wifi7GManager == null) {
                    wifi7GManager = new Wifi7GManager(context.getApplicationContext());
                }
            }
        }
        return wifi7GManager;
    }

    private void readRssi() {
        if(delegate != null) {
            // Runs on the Timer thread and reads the connection info afresh on each tick, so the
            // signal reported is the current one.
            delegate.wifiReadRssi(wifiController.getConnectionInfo().getRssi());
        }
    }

    public void closeWifi() {
        wifiController.closeWifi();
    }

    public void connectWifi(String wifiName) {
        setConncted(wifiController.connectWifi(wifiName));
    }

    public void disconnectWifi() {
        wifiController.disconnectWifi();
    }

    public String getBSSID() {
        // Returns null when the cached SSID contains "unknown", which the platform reports as
        // "<unknown ssid>" when no network is associated.
        return currentInfo.getSSID().contains("unknown") ? null : currentInfo.getBSSID();
    }

    public String getWifiName() {
        // Refreshes currentInfo, so a getBSSID call after this one sees the same connection.
        // Returns the SSID as the platform gives it, quotes included, or null when it contains
        // either marker.
        currentInfo = wifiController.getConnectionInfo();
        return (currentInfo.getSSID().contains("unknown") || currentInfo.getSSID().contains("0x")) ? null : currentInfo.getSSID();
    }

    public boolean getWifiState() {
        return wifiController.getWifiState();
    }

    public boolean isConncted() {
        return isConncted;
    }

    /**
     * Tests the argument against the same substring list used for SSIDs; null or empty input gives
     * false without touching the list.
     */
    public boolean isExist7G(String BSSID) {
        if(TextUtils.isEmpty(BSSID)) {
            return false;
        }

        for(String ssid: filterSSIDList) {
            if(BSSID.contains(ssid)) {
                return true;
            }
        }
        return false;
    }

    public boolean isNeedNotify() {return needNotify;}

    public boolean isShowRegisteActivity() {return isShowRegisteActivity;}

    public void openWifi() {
        wifiController.openWifi();
    }

    /**
     * Pairs with unRegisteWifiStateBroadcast. "wifi_rssi" is accepted by the filter, but the
     * receiver's switch has no case for it, so it falls to default and is ignored.
     */
    public void registeWifiStateBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("wifi_connected");
        filter.addAction("wifi_connecting");
        filter.addAction("wifi_disconnected");
        filter.addAction("wifi_close");
        filter.addAction("wifi_open");
        filter.addAction("wifi_rssi");
        filter.addAction("wifiResult");
        filter.addAction("supplicant_state_changed");
        // From Android 13 the export flag is passed explicitly; before it, senders need the app's
        // own signature permission. Either way other apps cannot deliver these actions to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(wifiBroadcast, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(wifiBroadcast, filter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    public void setConncted(boolean conncted) {
        isConncted = conncted;
    }

    public void setFreeSSIDs(String[] ssidArray) {
        this.filterSSIDList = Arrays.asList(ssidArray);
    }

    public void setNeedNotify(boolean needNotify) {this.needNotify = needNotify;}

    public void setOnWifiStateChangeListener(WifiManagerInterface delegate) {
        this.delegate = delegate;
    }

    public void setShowRegisteActivity(boolean showRegisteActivity) {
        isShowRegisteActivity = showRegisteActivity;
    }

    /**
     * Cancels any running poll first, so repeated calls never leave two timers. The first read
     * runs immediately (delay 0) and then every 2000 ms, so delegate.wifiReadRssi is called off
     * the main thread.
     */
    public void startReadRssi() {
        stopReadRssi();
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                readRssi();
            }
        };
        timer.schedule(task, 0, 2000);
    }

    /**
     * Also called when a disconnect broadcast arrives; only startReadRssi restarts polling.
     */
    private void stopReadRssi() {
        if(task != null) {
            task.cancel();
            task = null;
        }

        if(timer != null) {
            // purge drops cancelled tasks from the queue before cancel ends the timer thread.
            timer.purge();
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Returns false without scanning when Wi-Fi is off and cannot be enabled.
     */
    public boolean startScanWifi() {
        boolean flag = false;
        if (!wifiController.openWifi()) {
            Log.i("zll","==========openWifi return false");
            return flag;
        } else {
            wifiController.startScan();
            flag = true;
        }

        // After 3000 ms it filters whatever list the last "wifiResult" broadcast cached by then.
        // This runnable is not stored, so stopScanWifiTimer cannot remove it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<ScanResult> allResult = filterSSID(scanResultsArray);
                wifiScanResult(allResult, otherSSID);
            }
        }, 3000);

        return flag;
    }

    /**
     * Each tick, every 7000 ms starting now, requests a scan on the Timer thread and posts a
     * filter pass 3000 ms later on the Handler.
     */
    public void startScanWifiTimer(){
        stopScanWifiTimer();
        scanResultTimer = new Timer();
        scanResultTask = new TimerTask() {
            @Override
            public void run() {
                wifiController.startScan();
                // Overwritten each tick, so only the latest pending runnable can be removed by
                // stopScanWifiTimer.
                wifiResultRunnable = new Runnable() {
                    @Override
                    public void run() {
                        List<ScanResult> allResult = filterSSID(scanResultsArray);
                        wifiScanResult(allResult, otherSSID);
                    }
                };
                handler.postDelayed(wifiResultRunnable, 3000);
            }
        };

        scanResultTimer.schedule(scanResultTask, 0, 7000);
    }

    private Runnable wifiResultRunnable;

    public void stopScanWifiTimer(){
        Log.i("z11","stopScanWifiTimer: ");
        if(scanResultTask != null){
            scanResultTask.cancel();
            scanResultTask = null;
        }

        if(scanResultTimer != null){
            scanResultTimer.purge();
            scanResultTimer.cancel();
            scanResultTimer = null;
        }

        // Drops a filter pass still pending, so no scan result is delivered after stopping.
        handler.removeCallbacks(wifiResultRunnable);
    }

    public void unRegisteWifiStateBroadcast() {
        try {
            context.unregisterReceiver(wifiBroadcast);
        } catch (Exception e) {
            Log.w("zll",e);
        }

    }

    @Override
    public void wifiConnected(String wifiName, String BSSID) {
        if(delegate != null) {
            if(wifiName.contains("\"")) {
            }

            // Strips every double quote, so the listener gets the bare name, for example "Home"
            // rather than "\"Home\"".
            delegate.wifiConnected(wifiName.replace("\"", ""), BSSID);
        }
    }

    @Override
    public void wifiConnecting() {
        if(delegate != null) {
            delegate.wifiConnecting();
        }
    }

    @Override
    public void wifiConnecting(String wifiName, String BSSID) {
        if(delegate != null) {
            // Forwards the SSID with its quotes intact, unlike wifiConnected.
            delegate.wifiConnecting(wifiName, BSSID);
        }
    }

    @Override
    public void wifiDisconnected() {
        // Clears the flag even when no listener is set.
        setConncted(false);
        if(delegate != null) {
            delegate.wifiDisconnected();
        }
    }

    @Override
    public void wifiReadRssi(int rssi) {
    }

    @Override
    public void wifiScanResult(List<ScanResult> array7G, List<ScanResult> other) {
        Log.i("zll", "delegate is null wifiScanResult");

        if (delegate != null) {
            // Passes the live otherSSID list, which the next filterSSID call clears and refills.
            delegate.wifiScanResult(array7G, other);
            if (array7G.size() > 0) {
            }
        } else {
            Log.i("zll", "delegate is null wifiScanResult");
        }

        return;
    }

    @Override
    public void wifiStateClose() {
        if(delegate != null) {
            delegate.wifiStateClose();
        }
    }

    @Override
    public void wifiStateOpen() {
        if(delegate != null) {
            delegate.wifiStateOpen();
        }
    }

    @Override
    public void wifiSupplicantStateChanged() {
        if (delegate != null)
            delegate.wifiSupplicantStateChanged();
    }

    /**
     * A receiver registered without a Handler runs on the main thread, so currentInfo and
     * scanResultsArray are written there.
     */
    private BroadcastReceiver wifiBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {

                case "wifi_connecting":
                    if (intent.hasExtra("WIFI_VALUE")) {
                        // The extra is a WifiInfo parcelable; it replaces the cached connection
                        // used by getBSSID.
                        currentInfo = intent.getParcelableExtra("WIFI_VALUE");
                        wifiConnecting(currentInfo.getSSID(), currentInfo.getBSSID());
                    }
                    break;
                case "wifi_connected":
                    if (intent.hasExtra("WIFI_VALUE")) {
                        currentInfo = intent.getParcelableExtra("WIFI_VALUE");
                        wifiConnected(currentInfo.getSSID(), currentInfo.getBSSID());
                    }
                    break;
                case "wifi_disconnected":
                    wifiDisconnected();
                    // Polling stops with the connection and stays off until startReadRssi is
                    // called again.
                    stopReadRssi();
                    break;
                case "supplicant_state_changed":
                    wifiSupplicantStateChanged();
                    break;
                case "wifiResult":
                    if (intent.hasExtra("WIFI_VALUE")) {
                        Log.i("zll", "wifi 7g  manager扫描到返回的数据");
                        // Only caches the list; listeners receive it at the next delayed filter
                        // pass.
                        scanResultsArray = (ArrayList<ScanResult>) intent.getSerializableExtra("WIFI_VALUE");
                    }
                    break;
                case "wifi_open":
                    wifiStateOpen();
                    break;
                case "wifi_close":
                    wifiStateClose();
                    break;
                default:
                    break;
            }
        }
    };

    private void Log(String log) {
        // Every message from this helper goes out at error level, prefixed with the class's simple
        // name.
        Log.e("zllkevin", getClass().getSimpleName() + "   " + log);
    }
}
