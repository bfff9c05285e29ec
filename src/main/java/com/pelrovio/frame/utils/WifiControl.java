/*
 * Wraps WifiManager and ConnectivityManager to switch Wi-Fi, scan, pick the strongest access point
 * among results for given SSIDs, add or reuse a saved network and connect by network id. The scan
 * getters only read the manager's latest results, so they reflect whatever scan finished after
 * scanWifi requested one. addWifi turns a ScanResult into a configuration and returns the netId
 * that connectWifi and isConnectedWifi take. One lazily created instance holds the manager and its
 * first caller's context, and the filtering methods store their last result in wifiList.
 */
package com.pelrovio.frame.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import com.pelrovio.frame.app.KLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WifiControl {

	private WifiManager wifiManager;

	/**
	 * Created on the first getInstance call; later calls return it and ignore their own context.
	 */
	private static WifiControl instance;

	/**
	 * Context from the first caller, used to reach ConnectivityManager in the network type checks.
	 */
	private Context context;
	
	//wifi最小的信号强度
	private static final int MIN_RSSI = -100;
	//wifi最大的信号强度
	private static final int MAX_RSSI = -55;
	
	/**
	 * Overwritten by each getScanResults overload with the list it returns.
	 */
	private List<ScanResult> wifiList;

	public static WifiControl getInstance(Context context) {
		if (instance == null) {
			instance = new WifiControl(context);
		}
		return instance;
	}

	private WifiControl(Context context) {
		this.context = context;
		wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
	}
	
	/**
	 * 打开Wifi
	 */
	public void openWifi() {
		// Only calls setWifiEnabled when the state actually needs to change.
		boolean isEnabled = wifiManager.isWifiEnabled();
		if (!isEnabled) {
			wifiManager.setWifiEnabled(true);
		}
	}
	
	/**
	 * 关闭Wifi
	 */
	public void closeWifi() {
		boolean isEnabled = wifiManager.isWifiEnabled();
		if (isEnabled) {
			wifiManager.setWifiEnabled(false);
		}
	}
	
	/**
	 * 扫描Wifi
	 */
	@SuppressLint("NewApi")
	public void scanWifi() {
		// Only requests a scan; results are read later through the getScanResults methods.
		wifiManager.startScan();
	}

	/**
	 * 获取扫描结果
	 */
	public List<ScanResult> getScanReults() {
		for (ScanResult scanResult : wifiManager.getScanResults()) {
			KLog.e("zll", "扫描到的ssid : " + scanResult.SSID);
		}
		return wifiManager.getScanResults();
	}

	/**
	 * 获取扫描结果 (获取到过个时，取信号强的那个)
	 */
	public List<ScanResult> getScanResults(String ssid) {
		List<ScanResult> list = wifiManager.getScanResults();
		Log.d("zll", "scanResult wifi : " + wifiManager.getScanResults().size());
		String filterSSID = ssid; // 过滤的SSID
		// A new list is built on every call, so the return holds at most one entry: the strongest
		// result whose SSID matches exactly.
		wifiList = new ArrayList<ScanResult>();
		ScanResult tempSr = null;

		// 获取信号强的那个
		if ((list != null) && (filterSSID != null) && (!"".equals(filterSSID))) {
			for (ScanResult sr : list) {
				if (sr.SSID.equals(filterSSID)) {
					if (tempSr == null) { // 如果tempSR为空，则第一次进来
						tempSr = sr;
					} else {
						// 如果已经有一个SSID了，则取信号强的那个
						int rssiA = tempSr.level;
						int rssiB = sr.level;
						// compareSignalLevel is negative when the first level is weaker. For
						// example, a kept -70 against a new -60 compares below zero, so the -60
						// entry replaces it, while equal levels keep the earlier entry.
						int comparison = WifiManager.compareSignalLevel(rssiA,
								rssiB);
						if (comparison < 0) {// rssiA<rssiB，则sr信号强
							tempSr = sr;
						}
					}
				}
			}

		}

		if (tempSr != null) {
			wifiList.add(tempSr);
		}

		return wifiList;
	}

	/**
	 * 获取扫描结果 (获取到过个时，取信号强的那个)
	 */
	public List<ScanResult> getScanResults(String[] ssids) {
		// The manager's returned list becomes wifiList itself, and when filtering it is cleared
		// and refilled in place.
		wifiList = wifiManager.getScanResults();
		if (wifiList == null) {
			wifiList = new ArrayList<ScanResult>();
		} else {
			// Null or empty ssids leave the full scan list unfiltered.
			if (ssids != null && ssids.length > 0) {
				List<ScanResult> list = new ArrayList<ScanResult>();
				boolean isHas = false;
				// list keeps at most one entry, the strongest result matching any given SSID. For
				// example, matches at -80 and -65 leave only the -65 result.
				for (ScanResult sr : wifiList) {
					for (String ssid : ssids) {
						if (sr.SSID.equals(ssid)) {
							isHas = true;
							break;
						}
					}
					if (isHas) {
						// Reset so the next scan result is tested afresh against the SSIDs.
						isHas = false;
						int size = list.size();
						if (size > 0) {
							ScanResult tempSr = list.get(0);

							int rssiA = tempSr.level;
							int rssiB = sr.level;
							int comparison = WifiManager.compareSignalLevel(rssiA, rssiB);
							if (comparison < 0) {// rssiA<rssiB，则sr信号强
								list.clear();
								list.add(sr);
							}
						} else {
							list.add(sr);
						}

					}
				}
				
				wifiList.clear();
				wifiList.addAll(list);
			}
		}
		return wifiList;
	}

	/**
	 * Enables netId with disableOthers true, then returns whether the reassociate request was
	 * accepted, not whether the link is up.
	 */
	public boolean connectWifi(int netId) {
		wifiManager.disconnect();
		wifiManager.enableNetwork(netId, true);
		return wifiManager.reassociate();
	}

	public boolean isConnectedWifi(int netId) {
		WifiInfo info = wifiManager.getConnectionInfo();
		if (info != null) {
			int currentId = info.getNetworkId();
			if (netId == currentId) {
				return true;
			}
		}
		return false;
	}

	public boolean isConnectedWifi(ScanResult sr) {
		WifiInfo info = wifiManager.getConnectionInfo();
		if (info != null && sr != null) {
			// WifiInfo.getSSID wraps a UTF-8 name in double quotes while ScanResult.SSID has none,
			// so the quotes are stripped before comparing. The BSSID must match too, which ties
			// the check to one access point.
			String ssid = WifiControl.removeDoubleQuotes(info.getSSID());
			if (sr.SSID.equals(ssid) && sr.BSSID.equals(info.getBSSID())) {
				return true;
			}
		}
		return false;
	}

	public boolean disconnectWifi() {
		return wifiManager.disconnect();
	}

	public WifiInfo getConnectionInfo() {
		return wifiManager.getConnectionInfo();
	}

	// 添加Wifi,注意：该方法的返回值表示的是netId
	public int addWifi(WifiConfiguration config) {
		// Stays -1 when config or its SSID is null.
		int netId = -1;
		if (config != null) {
			String ssid = config.SSID;
			if (ssid != null) {
				List<WifiConfiguration> configs = wifiManager
						.getConfiguredNetworks();
				boolean isHas = false;
				if (configs != null && configs.size() > 0) {
					for (WifiConfiguration cg : configs) {
						// An existing entry must match both the SSID and the BSSID;
						// TextUtils.equals treats two nulls as equal.
						if (ssid.equals(cg.SSID)
								&& TextUtils.equals(config.BSSID, cg.BSSID)) {
							isHas = true;

							// 如果已经存在，则不添加，并返回已经存在的id,但是需要更改信号
							netId = cg.networkId;
							// The existing id is copied into config so updateNetwork rewrites that
							// saved entry instead of adding another.
							config.networkId = cg.networkId;
							wifiManager.updateNetwork(config);

							break;
						}
					}
				}
				if (!isHas) { // 如果不存在
					// addNetwork returns the new network id, or -1 on failure.
					netId = wifiManager.addNetwork(config);
				}
			}
		}
		return netId;
	}

	// 添加Wifi,注意：该方法的返回值表示的是netId
	public int addWifi(ScanResult result) {
		WifiConfiguration wf = new WifiConfiguration();
		// Quoted to match the form in which saved configurations hold SSIDs, so addWifi(config)
		// can find an existing entry.
		wf.SSID = convertToQuotedString(result.SSID);
		wf.BSSID = result.BSSID;
		wf.networkId = -1;
		wf.status = WifiConfiguration.Status.ENABLED;
		// Sets one bit of allowedKeyManagement at the index getSecurity returns.
		wf.allowedKeyManagement.set(getSecurity(result));
		return addWifi(wf);
	}

	/**
	 * Tests capabilities in the order WEP, PSK, EAP and returns 0, 1 or 2 for the first match; a
	 * string with none of them also returns 0.
	 */
	public int getSecurity(ScanResult result) {
		int security = 0;
		if (result.capabilities.contains("WEP")) {
			security = 0;
		} else if (result.capabilities.contains("PSK")) {
			security = 1;
		} else if (result.capabilities.contains("EAP")) {
			security = 2;
		}
		return security;
	}

	public String getBSSID() {
		WifiInfo info = wifiManager.getConnectionInfo();
		return info != null ? info.getBSSID() : null;
	}

	public String getWifiName() {
		WifiInfo info = wifiManager.getConnectionInfo();
		return info != null ? info.getSSID() : null;
	}

	public String getCurrentIp() {
		WifiInfo info = wifiManager.getConnectionInfo();
		return info != null ? covertIntIp2StrIp(info.getIpAddress()) : null;
	}

	private String covertIntIp2StrIp(int ipInt) {
		return (ipInt & 0xFF) + "." + ((ipInt >> 8) & 0xFF) + "."
				+ ((ipInt >> 16) & 0xFF) + "." + (ipInt >> 24 & 0xFF);
	}

	/**
	 * Removes double quotes (") that might surround a SSID.
	 * 
	 * @param string
	 *            String which might be enclosed by double quotes
	 * @return String without double quotes
	 */
	public static String removeDoubleQuotes(final String string) {
		// Strips one pair only when the string both starts and ends with a quote; otherwise,
		// including null, it is returned unchanged.
		if (string != null
				&& string.startsWith("\"") && string.endsWith("\"")) {
			return string.substring(1, string.length() - 1);
		}
		return string;
	}

	/**
	 * Surrounds a given String with double quotes (").
	 * 
	 * @param string
	 *            String to surround
	 * @return String which is surrounded with double quotes
	 */
	public static String convertToQuotedString(final String string) {
		return "\"" + string + "\"";
	}

	/**
	 * 判断当前连接是否wifi
	 * 
	 * @return
	 */
	public boolean isWifiType() {
		boolean isWifi = false;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Looks only at the active network, so the result is false when nothing is connected or
		// mobile data is active.
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null) {
			int type = info.getType();
			if (type == ConnectivityManager.TYPE_WIFI) {
				isWifi = true;
			}
		}
		return isWifi;
	}

	/**
	 * 判断当前连接是否GPRS
	 * 
	 * @return
	 */
	public boolean isGPRSType() {
		boolean isGprs = false;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null) {
			int type = info.getType();
			if (type == ConnectivityManager.TYPE_MOBILE) {
				isGprs = true;
			}
		}

		return isGprs;
	}

	/**
	 * 判断GPRS是否可用
	 * 
	 * @return
	 */
	public boolean isGPRSAvailable() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobileInfo = cm
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// isAvailable reports whether a mobile connection is possible, not that one is active. The
		// result is false when no mobile network info exists.
		return mobileInfo != null ? mobileInfo.isAvailable() : false;
	}

	/**
	 * 打开GPRS
	 * 
	 * @return
	 */
	public boolean openGPRS() {
		boolean isGprs = false;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Acts only when no network is active; if any network is already active, it returns false
		// without trying.
		if (info == null) {
			Class clazz = cm.getClass();
			try {
				// setMobileDataEnabled is not in the public ConnectivityManager API, so it is
				// reached by reflection. Any failure is only printed, and the state is still
				// checked afterwards.
				Method method = clazz.getMethod("setMobileDataEnabled",
						boolean.class);
				method.invoke(cm, true);
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}

			// Returns true only if the active network read right after the call is mobile.
			info = cm.getActiveNetworkInfo();
			if (info != null) {
				int type = info.getType();
				if (type == ConnectivityManager.TYPE_MOBILE) {
					isGprs = true;
				}
			}
		}

		return isGprs;
	}
	
	/**
	 * 将信号强度分为0~(numLevels-1)个等级
	 * @param rssi	信号强度(负数)
	 * @param numLevels	分为的信号强度等级
	 * @return	返回转换后的信号等级信息
	 */
	public static int calculateSignalLevel(int rssi, int numLevels) {
		
		int level = 0;
		if (rssi <= MIN_RSSI) {
			level = 0;
		} else if (rssi >= MAX_RSSI) {  
			level = numLevels - 1;
		} else {
		      // Values strictly between -100 and -55 scale linearly onto 0 to numLevels - 1 and
		      // are truncated. For example, rssi -70 with 5 levels gives 30 * 4 / 45 = 2.67, so
		      // level 2, while -55 or above gives 4 and -100 or below gives 0.
		      float inputRange = (MAX_RSSI - MIN_RSSI);
		      float outputRange = (numLevels - 1);
		      level = (int)((float)(rssi - MIN_RSSI) * outputRange / inputRange);
		}
		
		return level;
	}

}
