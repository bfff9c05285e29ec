/*
 * Fetches the response for webURL with GET or POST and decodes it as UTF-8 text. It gives the text
 * to the installed JsonParser and returns that parser's result bean. The parser and its bean must
 * be set with setJsonParserAndResult, and POST also needs a ParamBean from setWebURLParams.
 * Without a parser or bean, the load logs a line and returns null. Progress is reported while the
 * body is read.
 */
package com.pelvario.request.datasource;

import android.content.Context;
import android.util.Log;

import com.pelvario.request.net.HttpNetConnection;
import com.pelvario.request.net.NetConnectionException;
import com.pelvario.request.net.NoNetException;
import com.pelvario.request.result.ResultBean;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.HashMap;

public class StringDataSource extends DataSource {

    public StringDataSource(Context context) {
        super(context);
    }

    /**
     * A read failure is only logged and gives null, so the parser then receives null text.
     */
    private String getResultString(HttpNetConnection.NetParams connectionDatas) {

        String kResult = null;

        BufferedInputStream bir = new BufferedInputStream(connectionDatas.inputStream);

        setTotalSize(connectionDatas.contentLength);

        byte[] byteArray = new byte[1024];
        long writeByteSum = 0;
        int tempLoadIn = 0;
        ByteArrayOutputStream builder = new ByteArrayOutputStream();
        try {
            while ((tempLoadIn = bir.read(byteArray, 0, 1024)) != -1) {
                writeByteSum += tempLoadIn;
                // Same percentage as StreamDataSource; for example, 512 of 2048 bytes gives 25.
                int kpercent = (int) ((writeByteSum * 100) / connectionDatas.contentLength);
                setCurrentSize(kpercent);
                builder.write(byteArray, 0, tempLoadIn);
            }
            // Decoding happens once, after all bytes arrive, so UTF-8 characters split across
            // 1024-byte reads stay intact.
            kResult = builder.toString("UTF-8");
        } catch (IOException e) {
            Log.w(TAG, e);
        } finally {
            try {
                // Both the buffer and the raw stream are closed, and the field is nulled, so
                // connectionDatas holds no open stream afterwards.
                if (bir != null) {
                    bir.close();
                }
                if (connectionDatas.inputStream != null) {
                    connectionDatas.inputStream.close();
                    connectionDatas.inputStream = null;
                }
            } catch (IOException e) {
                Log.w(TAG, e);
            }
        }
        return kResult;
    }

    @Override
    public ResultBean loadData() throws NoNetException, NetConnectionException,
            InterruptedIOException {
        ResultBean kResult = null;
        // Any other value, null included, runs neither branch, so postLoad gets null and null is
        // returned.
        if (submitFunction == SUBWeb_Function.GET) {
            Log.i(TAG, "采用 GET  方式提交数据");
            kResult = parseData();
        } else if (submitFunction == SUBWeb_Function.POST) {
            Log.i(TAG, "采用 POST  方式提交数据");
            kResult = parseData(loadMapData, true);
        }
        postLoad(kResult);

        Log.i("datasource", "loadData3--->result=" + (kResult == null ? null : kResult.getClass().getName()));
        return kResult;
    }

    @Override
    public void postLoad(ResultBean result) {

    }

    @Override
    public void preLoad() {

    }

    /**
     * Returns the parser's bean, the same object getResultBean gives, so the delegates see one
     * bean for both the finish callback and the result callback.
     */
    protected ResultBean parseData() throws NoNetException, NetConnectionException,
            InterruptedIOException {
        if (kJsonparser != null) {
            if (kJsonparser.getkResult() != null) {
                Log.w(TAG, "parser get submit : " + webURL.toString());
                HttpNetConnection.NetParams connectionDatas = getConnection().doGet(webURL.toString());
                String resultString = getResultString(connectionDatas);
                Log.e(TAG, "result = " + resultString);
                kJsonparser.setInputStreamString(resultString);
                return kJsonparser.getParserResult();
            } else {
                Log.w(TAG, " ResultBean 不为空  setJsonParser(JsonParser parser, ResultBean bean)");
            }
        } else {
            Log.w(TAG, "解析对象不能为空  setJsonParser(JsonParser parser, ResultBean bean)");
        }
        return null;
    }

    /**
     * post is handed to doPost unchanged; params is serialized through param, which must be
     * non-null.
     */
    protected ResultBean parseData(HashMap<String, Object> params, boolean post)
            throws NoNetException, NetConnectionException, InterruptedIOException {

        if (kJsonparser != null) {
            if (kJsonparser.getkResult() != null) {
                Log.w(TAG, "parser post submit : " + webURL.toString());
                // When setWebURLParams built webURL for POST, it has no query string, and the
                // parameters travel in the body.
                HttpNetConnection.NetParams connectionDatas = getConnection().doPost(webURL.toString(),
                        param.getJsonParam(params), post);
                kJsonparser.setInputStreamString(getResultString(connectionDatas));
                return kJsonparser.getParserResult();
            } else {
                Log.w(TAG, " ResultBean 不为空  setJsonParser(JsonParser parser, ResultBean bean)");
            }
        } else {
            Log.w(TAG, "解析对象不能为空  setJsonParser(JsonParser parser, ResultBean bean)");
        }
        return null;
    }

}
