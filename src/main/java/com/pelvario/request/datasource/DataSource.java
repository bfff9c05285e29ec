/*
 * Holds the request target and parsing setup for one network load. setWebURLParams builds webURL
 * from a base address, the endpoint name and, for GET, the parameter map. setJsonParserAndResult
 * creates the parser and gives it the result bean and the parameters. Subclasses implement
 * loadData to fetch and parse. Progress goes out through NetParamsDelegate, which LoadDataTask
 * registers.
 */
package com.pelvario.request.datasource;

import android.content.Context;
import android.util.Log;

import com.pelvario.net.NetConstant;
import com.pelvario.request.net.HttpNetConnection;
import com.pelvario.request.net.NetConnectionException;
import com.pelvario.request.net.NoNetException;
import com.pelvario.request.param.ParamBean;
import com.pelvario.request.result.ResultBean;

import java.io.InterruptedIOException;
import java.util.HashMap;
import java.util.Map;

public abstract class DataSource {

    protected String TAG = "dataSource";

    /**
     * Map form of the last ParamBean given to setWebURLParams, or null for a null bean. GET folds
     * it into the URL, and StringDataSource serializes it for POST through param.getJsonParam.
     */
    protected HashMap<String, Object> loadMapData;
    private NetParamsDelegate netParamsDelegate;
    public enum SUBWeb_Function {
        POST, GET;
    }

    /**
     * StringDataSource.loadData picks the request method from this; a null value makes that load
     * return null.
     */
    protected SUBWeb_Function submitFunction = SUBWeb_Function.GET;

    /**
     * The loaders here call setTotalSize once with the content length, then setCurrentSize after
     * each chunk with a percentage, not a byte count.
     */
    public interface NetParamsDelegate {
        void setTotalSize(long totalSize);

        void setCurrentSize(int currentSize);
    }

    protected Context kContext;
    protected StringBuilder webURL;

    /**
     * Null until setJsonParserAndResult succeeds; StringDataSource reads it directly.
     */
    JsonParser kJsonparser;
    protected ParamBean param;

    public DataSource(Context context) {
        param = null;
        kJsonparser = null;
        kContext = context;
        webURL = new StringBuilder();
    }

    /**
     * Each entry becomes "&key=value", using the value's String.valueOf form, in HashMap iteration
     * order: {page=1} gives "&page=1". A null or empty map gives nothing.
     */
    private StringBuilder paramsToGet(HashMap<String, Object> mapData) {
        StringBuilder builder = new StringBuilder();
        if (mapData != null) {
            Log.e(TAG, TAG + " : " + mapData.toString());
            if (mapData != null && !mapData.isEmpty()) {
                for (Map.Entry<String, Object> entry : mapData.entrySet()) {
                    builder.append("&").append(entry.getKey()).append("=")
                            .append(entry.getValue());
                }
            }
        }
        return builder;
    }

    public abstract void postLoad(ResultBean result);

    public abstract void preLoad();

    protected HttpNetConnection getConnection() {
        return new HttpNetConnection(kContext);
    }

    /**
     * Always a GET of the current webURL, whatever submitFunction holds.
     */
    protected HttpNetConnection.NetParams getInputStream() throws NoNetException, NetConnectionException,
            InterruptedIOException {
        return getConnection().doGet(webURL.toString());
    }

    /**
     * Null until a parser is installed; after that, it is the bean passed to
     * setJsonParserAndResult.
     */
    public ResultBean getResultBean() {
        return kJsonparser != null ? kJsonparser.getkResult() : null;
    }

    public String getWebUrl() {
        return webURL.toString();
    }

    public abstract ResultBean loadData() throws NoNetException, NetConnectionException,
            InterruptedIOException;

    protected void setCurrentSize(int currentSize) {
        if (netParamsDelegate != null) {
            netParamsDelegate.setCurrentSize(currentSize);
        }
    }


    /**
     * kClass needs an accessible no-argument constructor; a class that is not a JsonParser throws
     * ClassCastException out of this method. On the three caught failures kJsonparser keeps its
     * earlier value. Call setWebURLParams first, because param is copied into the parser here.
     */
    public <T> void setJsonParserAndResult(Class<T> kClass, ResultBean bean) {
        try {
            kJsonparser = (JsonParser) Class.forName(kClass.getName()).newInstance();
            kJsonparser.setkResult(bean);
            kJsonparser.setParam(param);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setNetParamsDelegate(NetParamsDelegate delegate) {
        netParamsDelegate = delegate;
    }

    public void setResquestFunction(SUBWeb_Function function) {
        submitFunction = function;
    }

    protected void setTotalSize(long totalSize) {
        if (netParamsDelegate != null) {
            netParamsDelegate.setTotalSize(totalSize);
        }
    }

    /**
     * param and loadMapData are stored before the checks, so an early return keeps the old URL and
     * method but the new parameters. Example: webParam "list", GET and a bean mapping to {page=1}
     * give WEB_URL + "list&page=1".
     */
    public void setWebURLParams(String webParam, SUBWeb_Function submitParamsFunction_p,
                                ParamBean param_p) {
        StringBuilder builder = new StringBuilder();
        param = param_p;

        loadMapData = param_p == null ? null : param_p.objectToMap();

        // WEB_URL must be non-empty even for endpoints that use the weather or map base.
        if (NetConstant.WEB_URL == null || NetConstant.WEB_URL.equalsIgnoreCase("")) {
            Log.w(TAG, NetConstant.class.getName() + "  WEB_URL 不能为空（服务器地址）");
            return;
        } else if (webParam == null) {
            Log.w(TAG, "webParam 不能为空（服务器地址中的接口类别）");
            return;
        } else {
            if (webParam.equals("getWeatherForCity")) {
                builder.append(NetConstant.WEB_URL_WEATHER);
            } else if (webParam.equals("apMsg")) {
                builder.append(NetConstant.WEB_URL_MAP);
            } else {
                builder.append(NetConstant.WEB_URL);
            }
            builder.append(webParam);
            // POST sends the parameters in the body; only GET appends them to the URL
            if (submitParamsFunction_p != SUBWeb_Function.POST
                    && submitParamsFunction_p == SUBWeb_Function.GET) {
                builder.append(paramsToGet(loadMapData));
            }

            // A null method appends no parameters above, yet is stored as GET.
            submitFunction = (submitParamsFunction_p == null ? SUBWeb_Function.GET
                    : submitParamsFunction_p);

            webURL = new StringBuilder();
            webURL.append(builder.toString());
        }
    }

    public void setWebURLParams(String webParam, ParamBean param) {
        this.setWebURLParams(webParam, SUBWeb_Function.GET, param);
    }

    /**
     * webParam is the whole URL here, with no base address or parameters.
     */
    public void setWebURLReturnStream(String webParam) {
        submitFunction = SUBWeb_Function.GET;
        webURL = new StringBuilder();
        webURL.append(webParam);
    }


}
