/*
 * Drives the Wi-Fi tab of the home screen and runs its portal sign-in chain. Callbacks from the
 * app's Wi-Fi manager (scan results, connect, disconnect, radio on or off) pick one of the show*
 * views and record it in showState, and the single state button reads showState to decide whether
 * to turn Wi-Fi on or start a connection. Authentication starts with netResponseManager.excute().
 * Its answer in onNetResponseCode enqueues a connectWifi or connectAc request, whose result in
 * onSuccessDataNull ends in a ping, the login screen or the failure view. Ping outcomes arrive
 * either through PingThread callbacks or as ping, success and fail broadcasts. Many steps are
 * delayed on the shared handler, and onDestroyView clears every pending handler callback, detaches
 * the Wi-Fi delegate and stops the scan timer.
 */
package com.kevin.qjzh.smart.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelvario.net.AuthenticationItem;
import com.pelvario.net.NetConstant;
import com.pelvario.net.NetResponseManager;
import com.pelvario.net.ResponseCodeBase;
import com.pelvario.net.ShareAuthenticationItem;
import com.pelvario.request.datasource.ResponseDataDelegate;
import com.pelvario.request.loadmanager.LoadNearWifiMessageManager;
import com.pelvario.request.param.NearWifiMessageParam;
import com.pelvario.request.result.NearWifiMessageListResultBean;
import com.pelvario.request.result.ResultBean;
import com.pelvario.wifi.WifiManagerInterface;
import com.kevin.qjzh.smart.CheckNetSpeedActivity;
import com.kevin.qjzh.smart.FeedbackActivity;
import com.kevin.qjzh.smart.HomeActivity;
import com.kevin.qjzh.smart.LoginActivity;
import com.kevin.qjzh.smart.NearWifiSearchActivity;
import com.kevin.qjzh.smart.R;
import com.kevin.qjzh.smart.adapter.ScanFreeWifiParam;
import com.kevin.qjzh.smart.app.AppSmart;
import com.kevin.qjzh.smart.util.AES128;
import com.kevin.qjzh.smart.util.PingThread;
import com.kevin.qjzh.view.headerlistview.ScanNearWifiView;
import com.kevin.qjzh.view.headerlistview.SectionedAdapter;
import com.evvovan.net.frame.MethodName;
import com.evvovan.net.frame.RetrofitCallBackJson;
import com.evvovan.net.frame.RetrofitForJson;
import com.evvovan.net.frame.RetrofitService;
import com.evvovan.utils.SPUtils;
import com.evvovan.utils.UMengUtils;
import com.evvovan.utils.VersionUtils;
import com.pelrovio.frame.app.KLog;
import com.pelrovio.frame.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WIFI界面
 */
public class WIFI_fragment2 extends MyBaseFragment implements ResponseCodeBase.ResponseCodeDelegate, WifiManagerInterface, SectionedAdapter.OnSectionListViewClickListener, RetrofitCallBackJson {

    /**
     * The views below are bound by ButterKnife in onCreateView and are null before that and after
     * unbind, which is why connectStateText, showReconnectButtonView and initWifiList null-check
     * them.
     */
    @BindView(R.id.wifi_connected_circle_bgImg)
    ImageView wifiConnectedCircleBgImg;
    @BindView(R.id.wifi_connected_checkSafeLayout)
    LinearLayout wifiConnectedCheckSafeLayout;
    @BindView(R.id.wifi_connected_checkNetSpeedLayout)
    LinearLayout wifiConnectedCheckNetSpeedLayout;
    @BindView(R.id.scanNearWifiView)
    ScanNearWifiView scanNearWifiView;
    @BindView(R.id.wifi_state_circle_bgImg)
    ImageView wifiStateCircleBgImg;
    @BindView(R.id.wifi_state_single_bgImg)
    ImageView wifiStateSingleBgImg;
    @BindView(R.id.wifi_state_messageTxt)
    TextView wifiStateMessageTxt;
    @BindView(R.id.wifiStateBtn)
    Button wifiStateBtn;
    @BindView(R.id.wifiConnectedStateTxt)
    TextView wifiConnectedStateTxt;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * 自己免费WIFI数组
     */
    private ArrayList<ScanFreeWifiParam> ourWifiArray = new ArrayList<>();
    /**
     * 其他WIFI数组
     */
    private ArrayList<ScanFreeWifiParam> otherWifiArray = new ArrayList<>();
    /**
     * 每个section的名字
     */
    private ArrayList<String> sectionArray = new ArrayList<>(2);
    /**
     * 每个section的列表集合
     */
    private ArrayList<ArrayList<ScanFreeWifiParam>> scanAllWifiArray = new ArrayList<>();

    /**
     * Created in onCreate; initView sets its delegate to this fragment, so authentication results
     * come back through onNetResponseCode.
     */
    private NetResponseManager netResponseManager = null;
    /**
     * Holds the last non-null item passed to onNetResponseCode. loginOrWifiConnect sends four of
     * its addresses, and the FAILED branch falls back to it when a later call brings no item.
     */
    private AuthenticationItem authenticationItem;
    private AppSmart app;
    /**
     * Makes loadWifiMessageData run once per fragment instance, on the first scan result.
     */
    private boolean isInitWifiListFirst = false;
    /**
     * 显示打开WIFI开关状态
     */
    private static final int SHOW_OPEN_WIFI_STATE = 1000;
    /**
     * 显示当前已连接的wifi
     */
    private static final int SHOW_CONNECTED_STATE = 1002;
    /**
     * 显示立即连接状态
     */
    private static final int SHOW_RIGHTNOW_CONNECTE_STATE = 1001;
    /**
     * 显示未发现WIFI状态
     */
    private static final int SHOW_NOTFOUND_STATE = 1003;
    /**
     * 显示WIFI关闭状态
     */
    private static final int SHOW_CLOSED_STATE = 1004;

    /**
     * 显示 WIFI 打开，但是没有连接
     */
    private static final int SHOW_OPEN_NOCONNECT = 1005;
    /**
     * 显示WIFI 正在连接
     */
    private static final int SHOW_OPEN_CONNECTING = 1006;
    /**
     * Starts as SHOW_OPEN_WIFI_STATE and is overwritten by each show* method. onViewClicked acts
     * on the state button only for SHOW_CLOSED_STATE and SHOW_RIGHTNOW_CONNECTE_STATE.
     */
    private int showState = SHOW_OPEN_WIFI_STATE;
    /**
     * Incremented once per onNetResponseCode call.
     */
    private int count = 0;
    Unbinder unbinder;
    /**
     * True for 2 s after a disconnect event, until disconnectedRunnable clears it; while set,
     * wifiScanResult does not switch to the connect-now view.
     */
    private boolean isWifiDisconnected = false;
    /**
     * Set when a named network starts connecting and cleared by the connected, disconnected, open
     * and close events; while set it also blocks the connect-now view.
     */
    private boolean isWifiConnecting = false;
    /**
     * Set by a supplicant state change and cleared by every other connection event; it blocks the
     * connect-now view like the two flags above.
     */
    private boolean isWifiSupplicantStateChanged = false;

    /**
     * Posted 2000 ms after each disconnect. wifiDisconnected removes the pending copy first, so
     * every new disconnect restarts the 2 s window.
     */
    private Runnable disconnectedRunnable = new Runnable() {
        @Override
        public void run() {
            isWifiDisconnected = false;
        }
    };
    /**
     * Runs 2000 ms after a connect event with a real SSID. It restarts the scan timer and shows
     * the connected view, then starts authentication if isExist7G accepts the current SSID.
     */
    private Runnable wifiConnectedRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, "wifiConnected: ==========");
            app.getWifi7GManager().startScanWifiTimer();
            showConnectedView();
            if (app.getWifi7GManager().isExist7G(getCurrentSSIDname())) {
                connectStateText(CONNECTING);
                netResponseManager.excute();
            }

        }
    };
    private static final String TAG = "WIFI_fragment2";
    private static final String VERYFY_NET = "正在认证上网...";
    private static final String CONNECTING = "正在连接...";
    private static final String CHECK_NET = "正在检查是否能上网";
    private static final String SUCCESS = "连接成功";
    /**
     * Gives the same outcomes as doPing's PingThread callbacks: ping shows the checking text;
     * success shows the success text, logs the analytics event and switches to tab 1; fail runs
     * failShowResult.
     */
    private BroadcastReceiver myBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ping.action")) {
                connectStateText(CHECK_NET);
            } else if (intent.getAction().equals("success.action")) {
                connectStateText(SUCCESS);
                // The same event is logged in both ping success callbacks, so each path that ends
                // in success counts once.
                UMengUtils.onEvent(getContext(), "Internet_certification_number_people");
                gotoLiveTab();
            } else if (intent.getAction().equals("fail.action")) {
                failShowResult();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host application to be AppSmart; the fragment reaches the Wi-Fi
        // manager and delegate registration through it.
        app = (AppSmart) getActivity().getApplication();
        // Created here, before onCreateView, because initView sets its delegate and may trigger
        // excute from a delayed runnable.
        netResponseManager = new NetResponseManager(getActivity());
        // These three actions are the ones myBroadCastReceiver compares against.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ping.action");
        intentFilter.addAction("success.action");
        intentFilter.addAction("fail.action");
        // From this API level the flags overload is used, so only this app's broadcasts are
        // received. Older devices ask senders for the app's own signature permission instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(myBroadCastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(myBroadCastReceiver, intentFilter, getActivity().getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreate. onDestroyView leaves the receiver
        // registered, so broadcasts can still arrive while the views are unbound;
        // connectStateText's null check covers that gap.
        getActivity().unregisterReceiver(myBroadCastReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_wifi2, container, false);
        // The unbinder is kept for onDestroyView, which releases the bound views.
        unbinder = ButterKnife.bind(this, contentView);
        // initView touches the bound views, so it must run after bind.
        initView(contentView);
        return contentView;
    }

    @Override
    public void onSuccessDataNull(final boolean status, String msg, int methodName) {
        switch (methodName) {

            case MethodName.CONNECT_AC:
                if (status) {
                    doPing();
                } else {
                    loginActivity();
                }
                break;
            case MethodName.CONNECT_WIFI:

                if (status) {
                    // The 500 ms delay runs the toast and the ping on the handler. msg is captured
                    // by the inner class, so it must stay effectively final.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                            doPing();
                        }
                    }, 500);

                } else {
                    failShowResult();
                    // The logout request uses this fragment as its callback, so its result comes
                    // back into the LOGOUT case below.
                    RetrofitForJson.getInstance().addToEnqueue(
                            RetrofitService.iPelvaRioApi.logout(),
                            MethodName.LOGOUT, WIFI_fragment2.this);
                }
                break;
            case MethodName.LOGOUT:
                if (status) {
                    // Clearing the flag makes the next loginOrWifiConnect choose connectAc instead
                    // of connectWifi.
                    SPUtils.put(app, "isLogin", false);
                    loginActivity();
                }
                break;

        }
    }

    @Override
    public void onSuccessData(boolean status, String msg, String jsonStr, int methodName) {
        switch (methodName) {

        }
    }

    @Override
    public void onFail(int errorCode, String errorMessage, int methodName) {

        switch (methodName) {

        }
    }

    /**
     * Wires the delegates, starts a scan and picks the first view from the radio state and the
     * current SSID. After 1.5 s it verifies the connection and binds push messages.
     */
    private void initView(View contentView) {
        boolean wifiState;

        // This must be set before any excute call, including the one that can follow a failed ping
        // in the delayed block below.
        netResponseManager.delegate = this;
        app.setWifiDelegate(this);
        // Scan results arrive in wifiScanResult through the delegate set on the line above.
        app.getWifi7GManager().startScanWifi();


        // Both stay hidden until a show* method decides what to display.
        wifiConnectedCircleBgImg.setVisibility(View.INVISIBLE);
        wifiStateBtn.setVisibility(View.INVISIBLE);


        wifiState = app.getWifi7GManager().getWifiState();
        Log.i(TAG, "onResume:  wifi_fragment info = " + getCurrentSSIDname() + ",wifiState = " + wifiState);
        if (wifiState) {
            app.getWifi7GManager().startScanWifiTimer();
            // An empty SSID after the quotes are stripped is treated as not connected.
            if (!TextUtils.isEmpty(getCurrentSSIDname())) {
                showConnectedView();
            } else {
                showOpenNoConnect();
            }

        } else {
            showCloseWifiView();
        }

        // Runs 1500 ms after the view is built; onDestroyView removes it if the view goes first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // On an accepted network it pings first, and only a failed ping starts
                // authentication (see pingAndAutoVerify).
                if (app.getWifi7GManager().isExist7G(getCurrentSSIDname())) {
                    pingAndAutoVerify();
                }

                // This local shadows the field, so the field is not changed here.
                AuthenticationItem authenticationItem = ShareAuthenticationItem.getInstance(getContext()).getAuthenticationItem();
                Log.i(TAG, "======authenticationItem = " + authenticationItem);
                // The MAC from the stored authentication item is preferred, and the device's own
                // Wi-Fi MAC is the fallback below.
                if (authenticationItem != null && !TextUtils.isEmpty(authenticationItem.getWlanusermac()
                )) {
                    //mac地址格式化（00:00:00:00:00:00）
                    String wifiMac = Tools.formatWifiMac(authenticationItem.getWlanusermac());
                    Log.i(TAG, "wifiMac: " + wifiMac);

                    SPUtils.put(getContext(), "wifi_mac", wifiMac);
                    // Push binding happens only when a client id was stored earlier; with an empty
                    // id nothing is sent.
                    String clientId = (String) SPUtils.get(getContext(), "getui_clientid", "");
                    Log.i(TAG, "clientId = " + clientId);
                    if (!TextUtils.isEmpty(clientId)) {
                        bindPuhsMessage(clientId, wifiMac);
                    }
                } else {

                    String wifiMac = Tools.getWIFIMac(getContext());
                    // Empty MACs and MACs containing the zero pattern are skipped, so neither
                    // wifi_mac nor push binding is updated from them.
                    if (!TextUtils.isEmpty(wifiMac) &&
                            !wifiMac.contains("00:00:00:00:00")) {
                        SPUtils.put(getContext(), "wifi_mac", wifiMac);
                        String clientId = (String) SPUtils.get(getContext(), "getui_clientid", "");
                        Log.i(TAG, "clientId = " + clientId + wifiMac);
                        if (!TextUtils.isEmpty(clientId)) {
                            bindPuhsMessage(clientId, wifiMac);
                        }
                    }

                }
            }
        }, 1500);


    }

    /**
     * 获取当前连接的wifi的SSID
     */
    private String getCurrentSSIDname() {
        // Returns an empty string when the manager reports no name, and removes every double quote
        // otherwise, so "\"Cafe\"" becomes Cafe. Callers compare this result with scan SSIDs and
        // pass it to isExist7G.
        String name = "";
        String wifiName = app.getWifi7GManager().getWifiName();
        if (!TextUtils.isEmpty(wifiName)) {
            name = wifiName.replace("\"", "");
        }
        Log.i(TAG, "getCurrentSSIDname: " + name);
        return name;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "onDestroyView: ");
        // Detaching the delegate stops scan and connection callbacks from reaching a fragment
        // whose views are being released.
        app.setWifiDelegate(null);
        handler.removeCallbacks(disconnectedRunnable);
        handler.removeCallbacks(wifiConnectedRunnable);
        // Passing null removes every pending callback and message on this handler. That also drops
        // the anonymous runnables posted by failShowResult, loginActivity and the CONNECT_WIFI
        // success path.
        handler.removeCallbacksAndMessages(null);
        // The flags are reset so that a recreated view starts with no block on the connect-now
        // view.
        isWifiDisconnected = false;
        isWifiConnecting = false;
        isWifiSupplicantStateChanged = false;
        app.getWifi7GManager().stopScanWifiTimer();
        // After unbind the bound view fields are null again.
        unbinder.unbind();
    }

    @OnClick({R.id.wifi_connected_checkSafeLayout, R.id.wifi_connected_checkNetSpeedLayout, R.id.wifiStateBtn})
    public void onViewClicked(View view) {

        // The state button's meaning depends on showState. In the connected, connecting, not-found
        // and open-but-unconnected states a tap does nothing.
        switch (view.getId()) {
            case R.id.wifi_connected_checkSafeLayout:
                // The cast requires the host activity to be HomeActivity.
                HomeActivity homeActivity = (HomeActivity) getActivity();
                homeActivity.startCheckSafeActivity();
                break;
            case R.id.wifi_connected_checkNetSpeedLayout:
                Intent intent = new Intent(getActivity().getApplicationContext(), CheckNetSpeedActivity.class);
                startActivity(intent);
                break;
            case R.id.wifiStateBtn:
                if (showState == SHOW_CLOSED_STATE) {
                    openWifiSwitch();
                } else if (showState == SHOW_RIGHTNOW_CONNECTE_STATE) {
                    connectRightNow();
                }

                break;
        }
    }

    /**
     * 立即连接WIFI
     */
    private void connectRightNow() {
        // On an accepted network it authenticates at once. Otherwise it asks the manager to join
        // the first own network, and the later wifiConnected event starts authentication 2 s after
        // the link comes up.
        hideConnectButton();
        connectStateText(CONNECTING);
        if (app.getWifi7GManager().isExist7G(getCurrentSSIDname())) {
            netResponseManager.excute();
        } else {
            // With no own networks, only the status text changes and no connection is attempted.
            if (ourWifiArray != null && ourWifiArray.size() > 0) {
                KLog.e(TAG, "连接已点击 ： " + ourWifiArray.get(0).ssid);
                app.getWifi7GManager().connectWifi(ourWifiArray.get(0).ssid);
            }
        }
    }

    /**
     * 打开wifi开关
     */
    private void openWifiSwitch() {
        //打开WIFI
        if (app.getWifi7GManager().startScanWifi()) {
            // The scan timer starts only when startScanWifi reports true.
            app.getWifi7GManager().startScanWifiTimer();
        }
        // The list is emptied and the spinner shown until the next wifiScanResult hides the
        // spinner.
        scanNearWifiView.setArray(null, null);
        progressBar.setVisibility(View.VISIBLE);
    }


    @Override
    public void onNetResponseCode(int code, AuthenticationItem item) {

        // A non-null item replaces the stored one before any branch reads it, so
        // authenticationItem and item are the same object in the success branch.
        Log.i(TAG, "onNetResponseCode: ============" + item + ",code = " + code);

        if (item != null) {
            authenticationItem = item;
        }
        // Both the library's SUCCESS code and a plain 200 count as success.
        if (code == ResponseCodeBase.SUCCESS || code == 200) {
            if (item != null) {
                // WEB_URL is replaced unless the URL contains the probe host. When it contains
                // that host (checked next), the network is already online, so the fragment pings
                // without signing in.
                if (!authenticationItem.getUrl().contains("baidu")) {
                    NetConstant.WEB_URL = item.getUrl();
                }
                Log.e(TAG, "onNetResponseCode  : " + authenticationItem.getWlanacip() + "   " + authenticationItem.getWlanapmac() + "," + item.getUrl());
                if (item.getUrl().contains("baidu.com")) {
                    Log.i(TAG, "========onNetResponseCode: " + item.getUrl() + "," + code + ",没有调用登录接口");
                    //联网成功返回
                    doPing();
                    return;
                }
                loginOrWifiConnect();
            } else {

                // A success without an item also counts as already online and goes straight to the
                // ping.
                Log.i(TAG, "========onNetResponseCode:  item null," + code + ",没有调用登录接口，本身可以上网");
                doPing();
            }
        } else if (code == ResponseCodeBase.FAILED) {
            // If this call brought no item, the one kept from an earlier call is used; with none
            // at all, only a log line is written.
            if (authenticationItem != null) {
                KLog.i(TAG, "不能上网，但是有认证信息返回");
                NetConstant.WEB_URL = authenticationItem.getUrl();
                loginOrWifiConnect();
            } else {
                Log.e(TAG, getClass().getSimpleName() + " 查询ap返回的 认证信息为空  ");
            }
        }
        count++;
    }

    private void loginOrWifiConnect() {
        // Requires authenticationItem to be non-null. The stored isLogin flag picks connectWifi or
        // connectAc, and both send the same four address fields. The result returns to
        // onSuccessDataNull under CONNECT_WIFI or CONNECT_AC.
        Boolean isLogin = (Boolean) SPUtils.get(getContext(), "isLogin", false);
        if (isLogin) {
            //如果已经登录，直接调用wifi接口
            RetrofitForJson.getInstance().addToEnqueue(
                    RetrofitService.iPelvaRioApi.connectWifi(
                            authenticationItem.getWlanacip(),
                            authenticationItem.getWlanuserip(),
                            authenticationItem.getWlanusermac(),
                            authenticationItem.getWlanapmac()
                    ),
                    MethodName.CONNECT_WIFI,
                    WIFI_fragment2.this);
        } else {
            //如果没有登录，调用登录接口
            RetrofitForJson.getInstance().addToEnqueue(
                    RetrofitService.iPelvaRioApi.connectAc(
                            authenticationItem.getWlanacip(),
                            authenticationItem.getWlanuserip(),
                            authenticationItem.getWlanusermac(),
                            authenticationItem.getWlanapmac()
                    ),
                    MethodName.CONNECT_AC,
                    WIFI_fragment2.this);
        }
    }

    @Override
    public void wifiConnected(String SSID, String mac) {
        //连接接收到连接通知
        isWifiSupplicantStateChanged = false;
        isWifiConnecting = false;
        Log.i(TAG, "wifiConnected: " + SSID + ",mac " + mac);
        // Unknown or empty SSIDs are ignored. Otherwise the pending run is removed and re-posted,
        // so a burst of connect events within 2 s leads to one run of wifiConnectedRunnable.
        if (SSID.equals("<unknown ssid>") || SSID.equals("")) {

        } else {
            handler.removeCallbacks(wifiConnectedRunnable);
            handler.postDelayed(wifiConnectedRunnable, 2000);
        }
    }

    @Override
    public void wifiSupplicantStateChanged() {
        //返回wifi连接
        Log.i(TAG, "wifiSupplicantStateChanged: ");
        // This flag stays set until the next connecting, connected, disconnected, open or close
        // event.
        isWifiSupplicantStateChanged = true;
    }

    @Override
    public void wifiConnecting() {
        //返回wifi正在连接

    }

    @Override
    public void wifiConnecting(String SSID, String mac) {
        isWifiSupplicantStateChanged = false;
        Log.i(TAG, "wifiConnecting: " + SSID);
        if (SSID.contains("0x") || SSID.equals("<unknown ssid>") || SSID.equals("")) {

        } else {
            isWifiConnecting = true;
            showConnectingView(SSID);
        }
    }

    @Override
    public void wifiDisconnected() {
        //返回wifi已经断开
        isWifiSupplicantStateChanged = false;
        Log.i(TAG, "wifiDisconnected: ");
        isWifiConnecting = false;
        // This opens the 2 s window in which scan results cannot switch to the connect-now view.
        isWifiDisconnected = true;
        handler.removeCallbacks(disconnectedRunnable);
        handler.postDelayed(disconnectedRunnable, 2000);

    }

    @Override
    public void wifiStateOpen() {
        //返回wifi打开状态

        isWifiSupplicantStateChanged = false;
        isWifiConnecting = false;
        Log.i(TAG, "wifiStateOpen: ");
        // It takes the same path as the open button: the list is cleared and the spinner shown
        // until scan results arrive.
        openWifiSwitch();
    }

    @Override
    public void wifiStateClose() {
        //返回wifi关闭状态
        isWifiSupplicantStateChanged = false;
        isWifiConnecting = false;
        Log.i(TAG, "wifiStateClose: ");
        // showCloseWifiView also stops the scan timer and empties the list.
        showCloseWifiView();
    }

    /**
     * Only the first 5 entries of wifiArray are kept as free networks; the rest are dropped, not
     * moved to the other list. For example, 8 results become 5, numbered 1 to 5. otherWifiArray is
     * passed through unchanged.
     */
    @Override
    public void wifiScanResult(List<ScanResult> wifiArray, List<ScanResult> otherWifiArray) {

        int freeWifiCount = 5;
        Log.i(TAG, "wifiScanResult: ");
        // Only the free list is written to the log, numbered from 1.
        printScanResult(wifiArray, otherWifiArray);
        int size = wifiArray.size();
        ArrayList<ScanResult> freeWifiArray = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            KLog.i(TAG, i + "  " + size);
            if (i == freeWifiCount) {
                break;
            }
            freeWifiArray.add(wifiArray.get(i));
        }
        // This rebuilds both sections. ourWifiArray now mirrors freeWifiArray, which
        // showRightNowConnecteWifiView relies on.
        initWifiList(freeWifiArray, otherWifiArray);

        if (!isInitWifiListFirst) {
            // The flag is set before the request, so only the first scan's own networks are sent
            // to loadWifiMessageData.
            isInitWifiListFirst = true;
            //第一次加载
            loadWifiMessageData(ourWifiArray);
        }
        if (freeWifiArray.size() != 0) {
            // Example: with free networks found but a disconnect 1 s ago, isWifiDisconnected is
            // still true and the current view stays. The connect-now view also waits while a
            // connection or supplicant change is in progress, or while the phone is on an accepted
            // network.
            if (!app.getWifi7GManager().isExist7G(getCurrentSSIDname()) && !isWifiDisconnected&&!isWifiConnecting&&!isWifiSupplicantStateChanged) {
                showRightNowConnecteWifiView();
            }
        } else if (freeWifiArray.size() == 0) {
            // Without free networks, a current SSID keeps the connected view and no SSID shows the
            // not-found view.
            if (!TextUtils.isEmpty(getCurrentSSIDname())) {
                showConnectedView();
            } else {
                showNotFouncWifiView();
            }
        }
        // This hides the spinner shown by openWifiSwitch.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void wifiReadRssi(int rssi) {
        Log.i(TAG, "wifiReadRssi: " + rssi);

    }

    @Override
    public void onSectionMapOnclick() {
        // The section header's map action opens the nearby-network search screen.
        Intent intent = new Intent();
        intent.setClass(getActivity(), NearWifiSearchActivity.class);
        startActivity(intent);
    }

    @Override
    public void onSectionPositionClick(int section, int position) {
        // In section 0, an empty list opens the feedback screen. Tapping the network the phone is
        // already on starts authentication, and tapping any other network asks the manager to join
        // it. Taps in section 1 do nothing.
        KLog.i(TAG, "section :  " + section + "   postion  :  " + position);
        if (section == 0 && scanAllWifiArray.get(section).size() == 0) {
            Intent intent = new Intent(getActivity().getApplicationContext(), FeedbackActivity.class);
            startActivity(intent);
        } else if (section == 0 && scanAllWifiArray.get(section) != null && scanAllWifiArray.get(section).size() > 0) {
            KLog.e(TAG, "连接已点击 ： " + scanAllWifiArray.get(section).get(position).ssid);
            if (getCurrentSSIDname().equals(scanAllWifiArray.get(section).get(position).ssid)) {
                hideConnectButton();
                connectStateText(CONNECTING);
                netResponseManager.excute();
            } else {
                app.getWifi7GManager().connectWifi(scanAllWifiArray.get(section).get(position).ssid);
            }

        }
    }

    /**
     * 显示正在连接界面
     */
    private void showConnectingView(String SSID) {
        // The connecting view hides the check buttons and shows the SSID with its quotes removed.
        showState = SHOW_OPEN_CONNECTING;
        wifiConnectedCheckSafeLayout.setVisibility(View.INVISIBLE);
        wifiConnectedCheckNetSpeedLayout.setVisibility(View.INVISIBLE);
        wifiStateSingleBgImg.setVisibility(View.VISIBLE);
        wifiStateCircleBgImg.setVisibility(View.VISIBLE);
        wifiConnectedCircleBgImg.setVisibility(View.INVISIBLE);
        wifiStateMessageTxt.setText(SSID.replace("\"", ""));
        wifiConnectedStateTxt.setVisibility(View.VISIBLE);
        wifiConnectedStateTxt.setText(R.string.connecting);
        wifiStateBtn.setVisibility(View.INVISIBLE);
    }

    /***
     * 显示连接到当前WIFI的界面
     */
    private void showConnectedView() {

        // Example: on a network not accepted by isExist7G, the status line reads "connected". On
        // an accepted one the line is hidden, and connectStateText fills it as authentication
        // progresses.
        showState = SHOW_CONNECTED_STATE;
        wifiConnectedCheckSafeLayout.setVisibility(View.VISIBLE);
        wifiConnectedCheckNetSpeedLayout.setVisibility(View.VISIBLE);
        wifiStateSingleBgImg.setVisibility(View.VISIBLE);
        wifiStateCircleBgImg.setVisibility(View.VISIBLE);
        wifiConnectedCircleBgImg.setVisibility(View.INVISIBLE);
        String connectWifiName = getCurrentSSIDname();
        wifiStateBtn.setVisibility(View.INVISIBLE);

        boolean isX7G = app.getWifi7GManager().isExist7G(connectWifiName);
        if (!isX7G) {
            wifiConnectedStateTxt.setVisibility(View.VISIBLE);
            wifiConnectedStateTxt.setText(getString(R.string.connected));
        } else {
            wifiConnectedStateTxt.setVisibility(View.INVISIBLE);
        }
        // With an empty name, the message keeps whatever text it showed before.
        if (!TextUtils.isEmpty(connectWifiName)) {
            wifiStateMessageTxt.setText(connectWifiName);
        }
    }

    /***
     * 打开了wifi开关，但是没有连接wifi，在加载wifi信息界面
     */
    private void showOpenNoConnect() {
        // Wi-Fi is on but no SSID is known yet; placeholder texts stay until scan results or a
        // connection event replace this view.
        showState = SHOW_OPEN_NOCONNECT;
        wifiConnectedCheckSafeLayout.setVisibility(View.INVISIBLE);
        wifiConnectedCheckNetSpeedLayout.setVisibility(View.INVISIBLE);
        wifiStateMessageTxt.setText("请稍后...");
        wifiConnectedStateTxt.setVisibility(View.VISIBLE);
        wifiConnectedStateTxt.setText("未连接");
        wifiStateSingleBgImg.setVisibility(View.VISIBLE);
        wifiStateCircleBgImg.setVisibility(View.VISIBLE);
        wifiConnectedCircleBgImg.setVisibility(View.INVISIBLE);
    }

    /***
     * 没有发现可用wifi界面
     */
    private void showNotFouncWifiView() {
        KLog.i(TAG, "showNotFouncWifiView");
        // Unlike the other views, this one leaves the check-safety and speed layouts as they were.
        showState = SHOW_NOTFOUND_STATE;

        wifiStateSingleBgImg.setVisibility(View.VISIBLE);
        wifiStateCircleBgImg.setVisibility(View.VISIBLE);
        wifiConnectedCircleBgImg.setVisibility(View.INVISIBLE);

        wifiStateBtn.setVisibility(View.INVISIBLE);

        wifiStateMessageTxt.setText(R.string.notFoundFreeWifi);
        wifiConnectedStateTxt.setVisibility(View.VISIBLE);
        wifiConnectedStateTxt.setText("未连接");
    }

    /***
     * 没有打开wifi界面
     */
    private void showCloseWifiView() {

        // The scan timer is stopped before the view changes. The button then offers to turn Wi-Fi
        // on, and onViewClicked routes that tap to openWifiSwitch.
        app.getWifi7GManager().stopScanWifiTimer();
        showState = SHOW_CLOSED_STATE;
        wifiConnectedCheckSafeLayout.setVisibility(View.INVISIBLE);
        wifiConnectedCheckNetSpeedLayout.setVisibility(View.INVISIBLE);

        wifiStateBtn.setVisibility(View.VISIBLE);
        wifiStateBtn.setText(R.string.opentWifiState);

        wifiStateMessageTxt.setText(getString(R.string.currentWifiClose));
        wifiConnectedStateTxt.setVisibility(View.INVISIBLE);

        wifiStateSingleBgImg.setVisibility(View.INVISIBLE);
        wifiStateCircleBgImg.setVisibility(View.INVISIBLE);
        wifiConnectedCircleBgImg.setVisibility(View.VISIBLE);
        wifiConnectedCircleBgImg.setBackground(getResources().getDrawable(R.drawable.ic_wifi_closed));
        scanNearWifiView.setArray(null, null);
    }

    /**
     * 显示发现免费WIFI的界面
     */
    private void showRightNowConnecteWifiView() {
        KLog.d("zll", "showRightNowConnecteWifiView");
        // Requires section 0 to be non-empty, because the message reads
        // scanAllWifiArray.get(0).get(0). wifiScanResult calls it only after filling ourWifiArray
        // with at least one entry. The message is the SSID, its list number (1) and a level label.
        showState = SHOW_RIGHTNOW_CONNECTE_STATE;
        wifiConnectedCheckSafeLayout.setVisibility(View.INVISIBLE);
        wifiConnectedCheckNetSpeedLayout.setVisibility(View.INVISIBLE);

        wifiStateSingleBgImg.setVisibility(View.VISIBLE);
        wifiStateCircleBgImg.setVisibility(View.VISIBLE);
        wifiConnectedCircleBgImg.setVisibility(View.INVISIBLE);
        wifiStateBtn.setVisibility(View.VISIBLE);
        wifiStateBtn.setText(getString(R.string.rightNowConnect));
        wifiConnectedStateTxt.setVisibility(View.INVISIBLE);
        String connectMessage = scanAllWifiArray.get(0).get(0).ssid + "  " + scanAllWifiArray.get(0).get(0).number + " " + getString(R.string.netlevel1);
        wifiStateMessageTxt.setText(connectMessage);

    }

    /**
     * 显示重新连接状态
     */
    private void showReconnectButtonView() {
        // This runs 2 s after failShowResult, when the views may already be unbound, hence the
        // null check. It sets the same state as the connect-now view, so a tap on the reconnect
        // button runs connectRightNow.
        KLog.d(TAG,"showReconnectButtonView");
        if (wifiConnectedCheckSafeLayout != null) {
            showState = SHOW_RIGHTNOW_CONNECTE_STATE;
            wifiConnectedCheckSafeLayout.setVisibility(View.INVISIBLE);
            wifiConnectedCheckNetSpeedLayout.setVisibility(View.INVISIBLE);

            wifiStateSingleBgImg.setVisibility(View.VISIBLE);
            wifiStateCircleBgImg.setVisibility(View.VISIBLE);
            wifiConnectedCircleBgImg.setVisibility(View.INVISIBLE);
            wifiStateBtn.setVisibility(View.VISIBLE);
            wifiStateBtn.setText(getString(R.string.reConnect));
            wifiConnectedStateTxt.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 点击了连接按钮
     */
    private void hideConnectButton() {
        // Only visibility changes here; showState keeps its value, so the button stays wired to
        // its last meaning.
        wifiConnectedCheckSafeLayout.setVisibility(View.INVISIBLE);
        wifiConnectedCheckNetSpeedLayout.setVisibility(View.INVISIBLE);
        wifiStateSingleBgImg.setVisibility(View.VISIBLE);
        wifiStateCircleBgImg.setVisibility(View.VISIBLE);
        wifiConnectedCircleBgImg.setVisibility(View.INVISIBLE);
        wifiStateBtn.setVisibility(View.INVISIBLE);
    }


    /**
     * 当前WIFI连接状态文字
     */
    private void connectStateText(String str) {
        Log.i(TAG, "connectStateText: " + str);
        // The status line is updated from broadcasts, ping callbacks and delayed runnables that
        // can arrive after unbind, so a null view is skipped.
        if (wifiConnectedStateTxt != null) {
            wifiConnectedStateTxt.setVisibility(View.VISIBLE);
            wifiConnectedStateTxt.setText(str);
        }

    }

    /**
     * 打印扫描结果
     *
     * @param freeWifiList
     * @param otherWifiList
     */
    private void printScanResult(List<ScanResult> freeWifiList, List<ScanResult> otherWifiList) {
        StringBuilder wifiArrayMessage = new StringBuilder();
        for (int i = 0; i < freeWifiList.size(); i++) {
            // Entries are numbered from 1, e.g. "1.    Cafe".
            wifiArrayMessage.append("\n").append(i + 1).append(".    ");
            wifiArrayMessage.append(freeWifiList.get(i).SSID);
        }
        Log.i(TAG, "扫描结果" + wifiArrayMessage.toString());

        StringBuilder otherWifiArrayMessage = new StringBuilder();
        for (int i = 0; i < otherWifiList.size(); i++) {
            otherWifiArrayMessage.append("\n").append(i + 1).append(".    ");
            otherWifiArrayMessage.append(otherWifiList.get(i).SSID);

        }

    }

    /**
     * 初始化WIFI列表信息.
     */
    private void initWifiList(List<ScanResult> freeWifiArray, List<ScanResult> otherWifiArray) {
        // Both field lists are cleared and refilled in place. scanAllWifiArray holds these same
        // list objects, so section 0 and ourWifiArray are one list.
        ourWifiArray.clear();
        formateScanArray(ourWifiArray, freeWifiArray);
        this.otherWifiArray.clear();
        formateScanArray(this.otherWifiArray, otherWifiArray);


        this.sectionArray.clear();
        // The first section title is the own-network count as text, e.g. "3"; the second is a
        // fixed resource string.
        this.sectionArray.add(String.valueOf(ourWifiArray.size()));
        this.sectionArray.add(getActivity().getResources().getString(R.string.nearOtherWiFi));

        scanAllWifiArray.clear();
        scanAllWifiArray.add(ourWifiArray);
        scanAllWifiArray.add(this.otherWifiArray);

        // Scan results can arrive while the view is unbound, so the list view is updated only when
        // bound.
        if (scanNearWifiView != null) {
            scanNearWifiView.setArray(this.scanAllWifiArray, this.sectionArray);
            scanNearWifiView.setOnItem(this);
        }

    }


    /**
     * 格式化ScanArray
     *
     * @param formateArray
     * @param scanArray
     */
    private void formateScanArray(ArrayList<ScanFreeWifiParam> formateArray, List<ScanResult> scanArray) {
        // Appends to formateArray without clearing it, numbering each entry from 1 in scan order;
        // three results become numbers 1, 2 and 3. Callers clear the target list first.
        int i = 1;
        for (ScanResult scanResult : scanArray) {
            ScanFreeWifiParam scanParam = new ScanFreeWifiParam();
            scanParam.setScanResult(scanResult);
            scanParam.number = i;
            formateArray.add(scanParam);
            i++;
        }

    }

    /**
     * 请求WIFI名称信息
     */
    private void loadWifiMessageData(ArrayList<ScanFreeWifiParam> wifiArray) {
        // Sends the SSIDs of the given list with fixed coordinates and no progress indicator. The
        // SSIDs are copied into a new list before execute, so a later clear of ourWifiArray does
        // not change the request. The response is only logged.
        LoadNearWifiMessageManager loadManager = new LoadNearWifiMessageManager(getActivity());
        loadManager.isShowProgress(false);
        NearWifiMessageParam nearWifiMessageParam = new NearWifiMessageParam();
        ArrayList<String> arrayList = new ArrayList<>();
        for (ScanFreeWifiParam scanResult : wifiArray) {
            arrayList.add(scanResult.ssid);
        }
        nearWifiMessageParam.setMacs(arrayList);
        nearWifiMessageParam.setLng("224.11917");
        nearWifiMessageParam.setLat("22.53091");
        loadManager.setParam(nearWifiMessageParam);

        loadManager.setResponseDataDelegate(new ResponseDataDelegate() {
            @Override
            public void responseResultData(ResultBean resultBean) {
                NearWifiMessageListResultBean nearWifiMessageListResultBean = (NearWifiMessageListResultBean) resultBean;
                if (nearWifiMessageListResultBean.getArray().size() > 0) {
                    KLog.w(TAG, getClass().getSimpleName() + "  " + nearWifiMessageListResultBean.getArray().get(0).toString());
                }
            }

            @Override
            public void responseNetError(ResultBean resultBean, Throwable e) {
            }

            @Override
            public void responseFinished(ResultBean resultBean) {


            }
        });
        loadManager.execute();
    }


    private void doPing() {
        // On a network not accepted by isExist7G it shows the failure result without pinging.
        // Otherwise a PingThread is given the shared handler, and its callbacks set the status
        // text, count the event and switch tabs, or show the failure result.
        boolean isX7G = app.getWifi7GManager().isExist7G(getCurrentSSIDname());
        if (!isX7G) {
            failShowResult();
            return;
        }

        PingThread pingThread = new PingThread(handler, new PingThread.PingCallback() {
            @Override
            public void beforPing() {
                connectStateText(CHECK_NET);
            }

            @Override
            public void pingSuccess() {

                connectStateText(SUCCESS);

                UMengUtils.onEvent(getContext(), "Internet_certification_number_people");

                gotoLiveTab();
            }

            @Override
            public void pingFail() {
                failShowResult();
            }
        });
        pingThread.start();
    }

    private void pingAndAutoVerify() {
        // Unlike doPing, it does not check the network itself, because initView checks first. A
        // failed ping starts authentication instead of showing failure, and after a success the
        // status text is set again 3 s later.
        PingThread pingThread = new PingThread(handler, new PingThread.PingCallback() {
            @Override
            public void beforPing() {
                connectStateText(CHECK_NET);

            }

            @Override
            public void pingSuccess() {
                connectStateText(SUCCESS);

                UMengUtils.onEvent(getContext(), "Internet_certification_number_people");
                gotoLiveTab();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        connectStateText(SUCCESS);
                    }
                }, 3000);
            }

            @Override
            public void pingFail() {
                connectStateText(CONNECTING);
                netResponseManager.excute();
            }
        });
        pingThread.start();
    }

    private void gotoLiveTab() {
        // Switches the home screen to tab index 1 through its static reference; with no home
        // activity nothing happens.
        if (HomeActivity.homeActivity != null) {
            HomeActivity.homeActivity.setTabItem(1);

        }
    }

    private void loginActivity() {
        //跳转到登录页面
        if (!app.getWifi7GManager().isShowRegisteActivity()) {
            app.getWifi7GManager().setShowRegisteActivity(true);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.putExtra("is_From_wifi_net", true);
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }, 1000);

        }
    }

    private void failShowResult() {
        // The failure text is posted at once and the reconnect view 2 s later, both through the
        // handler, so they keep that order and are dropped if onDestroyView clears the handler
        // first.
        handler.post(new Runnable() {
            @Override
            public void run() {
                connectStateText("认证失败，请稍后再试");

            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showReconnectButtonView();

            }
        }, 2000);

    }

    /**
     * Builds a JSON device profile with MAC and push id, encrypts it with AES128 and sends it to
     * bindPush under request id 1000. If encryption throws, encrypt stays null and that null is
     * still sent. A success status stores bind_push as true.
     */
    public void bindPuhsMessage(String clientId, String mac) {

        JSONObject jsonObject = new JSONObject();
        TelephonyManager tm = (TelephonyManager) getContext().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);


        String number = tm.getLine1Number();
        try {
            jsonObject.put("platform", "android");
            jsonObject.put("version", VersionUtils.getVersionName(getContext()));
            // TextUtils.isEmpty treats null as empty, so a missing line number just leaves out the
            // phone field.
            if (!TextUtils.isEmpty(number)) {
                // The country prefix is removed before sending, so "+8613800000000" becomes
                // "13800000000".
                if (number.contains("+86")) {
                    number = number.replace("+86", "");
                }
                jsonObject.put("phone", number);
            }
            jsonObject.put("model", android.os.Build.MODEL);
            jsonObject.put("name", BluetoothAdapter.getDefaultAdapter().getName());
            jsonObject.put("os", "android " + Build.VERSION.RELEASE);
            // The type comes from the stored install value, and "install" is used when none is
            // stored.
            jsonObject.put("type", SPUtils.get(getContext(), "install", "install"));
            jsonObject.put("mac", mac);
            jsonObject.put("push_id", clientId);
        } catch (JSONException e) {
            // A JSON error keeps the fields added so far and skips the remaining ones; the request
            // is still sent.
            e.printStackTrace();
        }
        String encrypt = null;
        try {
            String jsonString = jsonObject.toString();
            Log.i(TAG, "bindPuhsMessage: jsonObject =  " + jsonString);
            encrypt = AES128.Encrypt(jsonString, "YOUR_AES128_KEY_");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(TAG, "Encrypt =  " + encrypt);
        RetrofitForJson.getInstance().addToEnqueue(
                RetrofitService.iPelvaRioApi.bindPush(encrypt),
                1000, new RetrofitCallBackJson() {
                    @Override
                    public void onSuccessDataNull(boolean status, String msg, int methodName) {
                        Log.i(TAG, "onSuccessDataNull: " + status + "," + msg);
                        if (status) {
                            // The flag is stored only on a true status; failures are only logged.
                            SPUtils.put(getContext(), "bind_push", true);
                        }
                    }

                    @Override
                    public void onSuccessData(boolean status, String msg, String result, int methodName) {
                        Log.i(TAG, "onSuccessData: " + status + "," + msg + "," + result);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage, int methodName) {
                        Log.i(TAG, "onFail: " + errorCode + "," + errorMessage);
                    }
                });
    }

}
