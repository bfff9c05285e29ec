/*
 * Sends a one-time install report for the app. The constructor checks a shared-preference flag and
 * then a marker file on external storage. Only when the flag holds neither "install" nor "update"
 * and the file is absent does it create the file and call installMesage(false). installMesage
 * stores the flag, gathers device details into a JSON object, encrypts its text with AES128 and
 * queues it through the shared Retrofit client, whose callbacks only log.
 */
package com.kevin.qjzh.smart.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.evvovan.net.frame.RetrofitCallBackJson;
import com.evvovan.net.frame.RetrofitForJson;
import com.evvovan.net.frame.RetrofitService;
import com.evvovan.utils.SPUtils;
import com.evvovan.utils.VersionUtils;
import com.pelrovio.frame.utils.Tools;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallSys {
    private Context mContext;
    private String SHARE_INSTALLKEY = "install";
    private static final String TAG = "InstallSys";
    private final TelephonyManager telephonyManager;


    public InstallSys(Context context) {
        this.mContext = context;
        telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // The flag is checked first, so once installMesage has stored either value, no file access
        // or report happens again.
        String sp = (String) SPUtils.get(context, SHARE_INSTALLKEY, "");

        if ("install".equals(sp) || "update".equals(sp)) {
            return;
        }

        String path = Environment.getExternalStorageDirectory()
                .getPath() + "/Example_zhcs/" + SHARE_INSTALLKEY;
        File file = new File(path);
        // If the flag is cleared but the marker file remains, no report is sent and the flag stays
        // unset. An IOException from createNewFile, such as when the directory could not be made,
        // skips the report, so the next construction tries again.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
                installMesage(false);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void installMesage(boolean succeed) {
        // The flag is written before anything is sent, so a failed upload is never retried by the
        // constructor.
        SPUtils.put(mContext, SHARE_INSTALLKEY, succeed ? "update" : "install");
        String phone = telephonyManager
                .getLine1Number();
        JSONObject json = new JSONObject();
        try {
            json.put("platform", "android");
            json.put("version", VersionUtils.getVersionName(mContext));
            if (!TextUtils.isEmpty(phone)) {
                // A "+86" country prefix is removed wherever it appears; a null or empty number
                // leaves the phone key out entirely.
                if (phone.contains("+86")) {
                    phone = phone.replace("+86", "");
                }
                json.put("phone", phone);
            }
            json.put("model", android.os.Build.MODEL);
            BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
            // org.json drops a key put with a null value, so on a device without a Bluetooth
            // adapter the name key is absent.
            json.put("name", bluetooth == null ? null : bluetooth.getName());
            json.put("os", "android " + android.os.Build.VERSION.RELEASE);
            json.put("type", succeed ? "update" : "install");
            json.put("mac", Tools.getWIFIMac(mContext));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String encrypted = null;
        try {
            // If encryption throws, encrypted stays null and the request below is still queued
            // with that value.
            encrypted = AES128.Encrypt(json.toString(),"AES_KEY_16_BYTES");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(TAG, "Encrypt =  " + encrypted);
    
        RetrofitForJson.getInstance().addToEnqueue(RetrofitService.iPelvaRioApi.installAES( encrypted), 1000, new RetrofitCallBackJson() {
            @Override
            public void onSuccessDataNull(boolean isResultSuccess, String msg, int methodName) {
                Log.i(TAG, "onSuccessDataNull: " + isResultSuccess + "," + msg);
                Log.i(TAG, "onSuccessDataNull: " + isResultSuccess + "提交信息成功");
            }

            @Override
            public void onSuccessData(boolean isResultSuccess, String msg, String jsonData, int methodName) {
                Log.i(TAG, "onSuccessData: " + isResultSuccess + "," + msg + "," + jsonData);

            }

            @Override
            public void onFail(int code, String msg, int methodName) {
                Log.i(TAG, "onFail: " + code + "," + msg);
            }
        });
    }
}
