/*
 * Loads one ResultBean through a DataSource and reports it to the delegates. It registers itself
 * as the source's progress delegate. Percentages go through publishProgress so they reach the size
 * delegate on the UI thread, while the total size is sent straight from the worker thread. A
 * non-null result goes to responseResultData after doInBackground's callbacks.
 */
package com.pelvario.request.datasource;

import android.content.Context;
import android.util.Log;

import com.pelvario.request.net.NetConnectionException;
import com.pelvario.request.net.NoNetException;
import com.pelvario.request.result.ResultBean;

import java.io.InterruptedIOException;

public class LoadDataTask extends DataHandleTask<Void, java.lang.Integer, ResultBean>
        implements DataSource.NetParamsDelegate {

    private static final String TAG = "LoadDataTask";
    private ResponseResultDataContentSizeDelegate responseResultDataSizeDelegate;

    /**
     * Without a context the dialog is still on by default, so setContext must be called before
     * execute.
     */
    public LoadDataTask(ResponseDataDelegate delegate) {
        this(delegate, null, true, false);
    }

    public LoadDataTask(ResponseDataDelegate delegate, Context mContext) {
        this(delegate, mContext, true, false);
    }

    public LoadDataTask(ResponseDataDelegate delegate, Context mContext, boolean isCancelable) {
        this(delegate, mContext, true, isCancelable);
    }

    /**
     * Every other constructor ends here; the progress dialog defaults to shown and cancelable to
     * false.
     */
    public LoadDataTask(ResponseDataDelegate delegate, Context mContext,
                        boolean isShowProgress, boolean isCancelable) {
        super(delegate, isShowProgress, isCancelable);
        setContext(mContext);
    }

    @Override
    protected String getMessage() {
        return "正在加载数据……";
    }

    @Override
    protected ResultBean handleBackground() throws NoNetException, NetConnectionException,
            InterruptedIOException {
        // Returns null without any network call; setDataSource must run before execute.
        if (mSource == null) {
            Log.w(TAG, "the DataSource is null, please set the DataSource then excute");
            return null;
        }
        
        Log.d("test", "debug params : ");
        
        // Network exceptions from loadData propagate to doInBackground, which maps them to error
        // codes.
        return mSource.loadData();
    }

    /**
     * A null result triggers no call here. responseFinished and responseNetError were already
     * called from doInBackground. responseDelegate must be non-null when a result arrives.
     */
    @Override
    protected void onPostExecute(ResultBean result) {
        if (result != null) {
            responseDelegate.responseResultData(result);
        }

    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        if (responseResultDataSizeDelegate != null) {
            // progress[0] is the percentage from the source, paired with the source's current
            // result bean.
            responseResultDataSizeDelegate
                    .updataResultCurrentSize(mSource.getResultBean(), progress[0]);
        }
    }

    @Override
    public void setCurrentSize(int currentSize) {
        // Called on the worker thread while reading; publishProgress moves the value to
        // onProgressUpdate on the UI thread.
        publishProgress(currentSize);
    }

    @Override
    public void setDataSource(DataSource source) {
        super.setDataSource(source);
        mSource.setNetParamsDelegate(this);
    }

    @Override
    public void setTotalSize(long totalSize) {
        // Runs on the worker thread, because loadData calls it directly with no publishProgress.
        if (responseResultDataSizeDelegate != null) {
            responseResultDataSizeDelegate.updataResultTotalSize(mSource.getResultBean(), totalSize);
        }
    }

    public void setUpdataResultDataSizeDelegate(
            ResponseResultDataContentSizeDelegate responseResultDataSizeDelegate) {
        this.responseResultDataSizeDelegate = responseResultDataSizeDelegate;
    }

}
