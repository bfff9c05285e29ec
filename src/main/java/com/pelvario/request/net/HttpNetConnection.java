package com.pelvario.request.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * The transport of the request stack: one GET or POST per call, answered by the open body stream
 * and its length.
 */
public class HttpNetConnection {

    private static final String TAG = "HttpNetConnection";
    private static final int TIMEOUT = 20 * 1000;

    private Context kContext;

    /**
     * inputStream is the open body of the answer; the reader closes it. contentLength is -1 when
     * the server sends none.
     */
    public static class NetParams {
        public InputStream inputStream;
        public long contentLength;
    }

    public HttpNetConnection(Context context) {
        kContext = context;
    }

    /**
     * DataSource appends GET parameters as "&k=v" with no "?", so the first "&" after a path
     * without a query is turned into the "?" here: "http://h/apMsg&a=1&b=2" is sent as
     * "http://h/apMsg?a=1&b=2".
     */
    public NetParams doGet(String url) throws NoNetException, NetConnectionException,
            InterruptedIOException {
        checkNet();
        String getUrl = url;
        int and = getUrl.indexOf('&');
        if (getUrl.indexOf('?') < 0 && and > 0) {
            getUrl = getUrl.substring(0, and) + "?" + getUrl.substring(and + 1);
        }
        Log.i(TAG, "GET " + getUrl);
        try {
            HttpURLConnection connection = open(getUrl);
            connection.setRequestMethod("GET");
            return answer(connection);
        } catch (InterruptedIOException e) {
            throw e;
        } catch (IOException e) {
            throw new NetConnectionException("GET " + getUrl + " : " + e, e);
        }
    }

    /**
     * Sends body as JSON text in a POST. With post false the url is fetched by doGet and the body
     * is not sent.
     */
    public NetParams doPost(String url, JSONObject body, boolean post) throws NoNetException,
            NetConnectionException, InterruptedIOException {
        if (!post) {
            return doGet(url);
        }
        checkNet();
        Log.i(TAG, "POST " + url);
        try {
            HttpURLConnection connection = open(url);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            byte[] data = (body == null ? "{}" : body.toString()).getBytes("UTF-8");
            connection.setFixedLengthStreamingMode(data.length);
            OutputStream out = connection.getOutputStream();
            out.write(data);
            out.close();
            return answer(connection);
        } catch (InterruptedIOException e) {
            throw e;
        } catch (IOException e) {
            throw new NetConnectionException("POST " + url + " : " + e, e);
        }
    }

    private void checkNet() throws NoNetException {
        ConnectivityManager manager = (ConnectivityManager) kContext.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            throw new NoNetException("no network");
        }
    }

    private HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        connection.setUseCaches(false);
        return connection;
    }

    private NetParams answer(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            throw new NetConnectionException("http code " + code);
        }
        NetParams params = new NetParams();
        params.contentLength = connection.getContentLength();
        params.inputStream = connection.getInputStream();
        return params;
    }
}
