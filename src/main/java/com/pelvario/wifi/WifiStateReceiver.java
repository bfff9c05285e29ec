package com.pelvario.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the system's Wi-Fi broadcasts into the app's own actions that Wifi7GManager's receiver
 * listens for, sent to this package only:
 * scan results → "wifiResult" (WIFI_VALUE = ArrayList of ScanResult),
 * network connected / connecting → "wifi_connected" / "wifi_connecting" (WIFI_VALUE = WifiInfo),
 * network disconnected → "wifi_disconnected", Wi-Fi enabled / disabled → "wifi_open" /
 * "wifi_close", a handshake step of the supplicant → "supplicant_state_changed", RSSI change →
 * "wifi_rssi". The sticky broadcasts replayed at registration are skipped: they tell the state the
 * screens read for themselves when they start.
 */
public class WifiStateReceiver extends BroadcastReceiver {

    private static final String TAG = "WifiStateReceiver";

    public static final String WIFI_VALUE = "WIFI_VALUE";

    /**
     * Registers a receiver for the system Wi-Fi broadcasts on the application context.
     */
    public static void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        Context appContext = context.getApplicationContext();
        // Broadcasts of the system reach a receiver that is not exported as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(new WifiStateReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(new WifiStateReceiver(), filter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null || isInitialStickyBroadcast()) {
            return;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        switch (action) {
            case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION: {
                List<ScanResult> results = wifiManager.getScanResults();
                ArrayList<ScanResult> array = results == null ? new ArrayList<ScanResult>() : new ArrayList<>(results);
                Intent out = appIntent(context, "wifiResult");
                out.putExtra(WIFI_VALUE, array);
                context.sendBroadcast(out);
                break;
            }
            case WifiManager.NETWORK_STATE_CHANGED_ACTION: {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (info == null) {
                    break;
                }
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    sendWifiInfo(context, "wifi_connected", wifiManager.getConnectionInfo());
                } else if (info.getState() == NetworkInfo.State.CONNECTING) {
                    sendWifiInfo(context, "wifi_connecting", wifiManager.getConnectionInfo());
                } else if (info.getState() == NetworkInfo.State.DISCONNECTED) {
                    context.sendBroadcast(appIntent(context, "wifi_disconnected"));
                }
                break;
            }
            case WifiManager.WIFI_STATE_CHANGED_ACTION: {
                int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                if (state == WifiManager.WIFI_STATE_ENABLED) {
                    context.sendBroadcast(appIntent(context, "wifi_open"));
                } else if (state == WifiManager.WIFI_STATE_DISABLED) {
                    context.sendBroadcast(appIntent(context, "wifi_close"));
                }
                break;
            }
            case WifiManager.SUPPLICANT_STATE_CHANGED_ACTION: {
                // Only the steps of joining a network count: idle states such as SCANNING or
                // DISCONNECTED, which repeat with every scan, would keep the Wi-Fi screen from
                // offering its connect button.
                SupplicantState state = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
                if (state != null && SupplicantState.isHandshakeState(state)) {
                    context.sendBroadcast(appIntent(context, "supplicant_state_changed"));
                }
                break;
            }
            case WifiManager.RSSI_CHANGED_ACTION:
                context.sendBroadcast(appIntent(context, "wifi_rssi"));
                break;
            default:
                break;
        }
    }

    private void sendWifiInfo(Context context, String action, WifiInfo info) {
        if (info == null) {
            Log.w(TAG, action + " without connection info");
            return;
        }
        Intent out = appIntent(context, action);
        out.putExtra(WIFI_VALUE, info);
        context.sendBroadcast(out);
    }

    private Intent appIntent(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        return intent;
    }
}
