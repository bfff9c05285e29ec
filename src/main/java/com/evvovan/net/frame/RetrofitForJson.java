/*
 * Sends a Retrofit Call<String> and turns its JSON reply into one of three RetrofitCallBackJson
 * callbacks, tagged with the caller's method code. A 200 response with a body is parsed for
 * status, msg and data; an empty data array goes to onSuccessDataNull, and anything else goes to
 * onSuccessData. Other outcomes go to onFail, and any response carrying a PHPSESSID Set-Cookie
 * header updates the shared App.cookiePHPSESSID before the callback runs.
 */
package com.evvovan.net.frame;

import android.util.Log;
import android.widget.Toast;

import com.evvovan.net.frame.Exception.ApiException;
import com.evvovan.net.frame.Exception.ExceptionEngine;
import com.pelrovio.frame.app.App;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 网络请求
 */
public class RetrofitForJson {

    /**
     * Holds the single instance that getInstance creates on first use.
     */
    private static RetrofitForJson retrofit = null;
    private static final String TAG = "RetrofitForJson";

    /**
     * The instance keeps no per-request state, so every caller shares one object and can enqueue
     * calls at the same time.
     */
    public static RetrofitForJson getInstance() {

        if (retrofit == null) {
            synchronized (RetrofitForJson.class) {
                if (retrofit == null) {
                    retrofit = new RetrofitForJson();
                }
            }
        }
        return retrofit;
    }

    /**
     * 发起请求，按 method 区分回调
     */
    public void addToEnqueue(final Call<String> call,
                             final int method,
                             final RetrofitCallBackJson retrofitCallBackJson) {

        // enqueue returns at once; the callbacks run on Retrofit's callback executor, which on
        // Android is the main thread by default, so Toast can be shown there.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.i(TAG, "retrofit back code ====" + response.code());
                Log.i(TAG, "retrofit json = " + response.body());
                Log.i(TAG, "retrofit json herders =  " + response.headers().names());
                Log.i(TAG, "retrofit json herders2 = " + (response.headers().get("Set-Cookie") != null));

                // 保存会话 cookie
                if (response.headers() != null && response.headers().get("Set-Cookie") != null && response.headers().get("Set-Cookie").contains("PHPSESSID")) {
                    // Stores the whole header value, attributes included, and only when it
                    // mentions PHPSESSID; OkHttp's get returns the last Set-Cookie header, and
                    // responses without one keep the earlier value.
                    App.cookiePHPSESSID = response.headers().get("Set-Cookie");
                }

                // Retrofit leaves body null for non-2xx replies, so a 404 takes the else branch
                // below, while a 201 with a body reaches onFail(201, "", method).
                if (response.body() != null) {
                    if (response.code() == 200) {
                        try {
                            // A missing status gives "" from optString, so the status is false
                            // only for the literal "false"; for example,
                            // {"status":false,"msg":"x","data":[]} becomes
                            // onSuccessDataNull(false, "x", method).
                            JSONObject jsonObj = new JSONObject(response.body());
                            Object obj = jsonObj.opt("data");
                            if (obj instanceof JSONArray && ((JSONArray) obj).length() == 0) {
                                retrofitCallBackJson.onSuccessDataNull(
                                        jsonObj.optString("status").equals("false") ? false : true,
                                        jsonObj.optString("msg"),method);
                            } else {
                                // A missing data value reaches the listener as "", and an empty
                                // object as "{}", because only an empty JSONArray counts as null
                                // data.
                                retrofitCallBackJson.onSuccessData(
                                        jsonObj.optString("status").equals("false") ? false : true,
                                        jsonObj.optString("msg"), jsonObj.optString("data"), method);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that is not a JSON object, such as plain "OK", fails here
                            // with code 200 and the parser's message.
                            retrofitCallBackJson.onFail(response.code()
                                    , e.getMessage(),method);
                        }
                    } else {
                        Log.i(TAG, "toEnqueue, onResponse Fail:" + response.code());
                        retrofitCallBackJson.onFail(response.code()
                                , "",method);
                    }
                } else {
                    Log.i(TAG, "toEnqueue, onResponse Fail m:" + response.message());
                    if (method != MethodName.ERROR_LOG)
                    Toast.makeText(App.getContext(), "网络连接错误 " + response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                    // The HTTP code moves into the message string, so a 404 becomes onFail(-1,
                    // "404", method).
                    retrofitCallBackJson.onFail(-1
                            , "" + response.code(),method);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Transport failures with no response also report -1. Here the toast shows for
                // every method, including ERROR_LOG.
                ApiException exception = ExceptionEngine.handleException(t);
                // ExceptionEngine turns the throwable into an ApiException, and the same display
                // message goes to both the toast and onFail.
                Toast.makeText(App.getContext(), exception.getDisplayMessage(), Toast.LENGTH_SHORT).show();
                retrofitCallBackJson.onFail(-1
                        , exception.getDisplayMessage(), method);
            }
        });
    }



}
