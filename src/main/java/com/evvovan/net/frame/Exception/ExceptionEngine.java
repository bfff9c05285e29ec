/*
 * Turns any throwable raised during a network call into an ApiException that holds a numeric code
 * and a display message, and never rethrows. handleException tests the type in a fixed order:
 * HttpException gets 1003, ServerException keeps its own code and message, Gson, org.json and text
 * parse failures get 1001, refused connections and unknown hosts get 1002, socket timeouts get
 * 1005, and anything else gets 1000. Each branch wraps the original throwable in a new
 * ApiException and returns it at once.
 */
package com.evvovan.net.frame.Exception;

import android.util.Log;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

public class ExceptionEngine {

    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;
    private static final int BAD_REQUEST = 400;
    private static final String TAG = "ExceptionEngine";


    public static ApiException handleException(Throwable e) {
        // getMessage may be null here, and string concatenation then logs the text null instead of
        // failing.
        Log.i(TAG, "handleException: " + e.getMessage());
        ApiException ex;
        if (e instanceof HttpException) {             //HTTP错误
            HttpException httpExc = (HttpException) e;
            ex = new ApiException(e, 1003);
            // Only 400, 401, 403 and 404 get the request-parameter message. Every other status
            // falls to default, including the declared but unused 408 and 504, so a 408 gets the
            // same service message as a 500.
            switch (httpExc.code()) {
                case UNAUTHORIZED:
                case FORBIDDEN:
                case NOT_FOUND:
                case BAD_REQUEST:
                    ex.setDisplayMessage("请求参数异常");
                    break;
                case INTERNAL_SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                default:
                    ex.setDisplayMessage("服务异常");
                    break;
            }
            return ex;


        } else if (e instanceof ServerException) {    //服务器返回的错误
            ServerException resultException = (ServerException) e;
            ex = new ApiException(resultException, resultException.getCode());
            ex.setDisplayMessage(resultException.getMsg());
            return ex;


        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ex = new ApiException(e, 1001);
            ex.setDisplayMessage("解析错误");
            return ex;


        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            ex = new ApiException(e, 1002);
            ex.setDisplayMessage("连接失败");
            return ex;


        } else if (e instanceof SocketTimeoutException) {
            ex = new ApiException(e, 1005);
            ex.setDisplayMessage("连接超时");
            return ex;
        } else {
            ex = new ApiException(e, 1000);
            ex.setDisplayMessage("未知错误");
            ex.printStackTrace();
            return ex;
        }
    }

}
