/*
 * Runs a data load on an AsyncTask worker thread. onPreExecute shows an optional progress dialog
 * and calls the source's preLoad. doInBackground then runs handleBackground and reports the
 * outcome to the response delegate. Caught network exceptions become numeric codes: the delegate
 * gets them through responseNetError, and dismiss hands them to a Handler. kContext and mSource
 * must be set through the setters before execute.
 */
package com.pelvario.request.datasource;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.pelvario.request.net.NetConnectionException;
import com.pelvario.request.net.NoNetException;

import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * The second type variable is named Integer and hides java.lang.Integer inside this class, so
 * onProgressUpdate takes whatever type a subclass binds there.
 */
public abstract class DataHandleTask<Params, Integer, Result>
        extends AsyncTask<Params, Integer, Result> {

    private static final String TAG = "DataHandleTask";

    /**
     * Given to dismiss, it only hides the dialog and posts no message; doInBackground starts its
     * kErrorType with it.
     */
    public static final int DISMISS_ONLY = -1;
    /**
     * May be null; loadFinish and throwError then skip their callbacks.
     */
    protected ResponseDataDelegate responseDelegate;

    /**
     * Exists only while a dialog is shown; dismiss drops it, so later calls skip the dismissal.
     */
    private ProgressDialog mProgress;
    protected Context kContext = null;
    protected DataSource mSource;

    private boolean mIsShowProgress;
    private boolean mIsCancelable;

    public DataHandleTask(ResponseDataDelegate delegate, boolean isShowProgress,
                          boolean isCancelable) {
        responseDelegate = delegate;
        mIsShowProgress = isShowProgress;
        mIsCancelable = isCancelable;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Codes come from doInBackground: 3 for NoNetException, 2 for NetConnectionException
            // and 1 for InterruptedIOException. Only 3 shows a toast.
            switch (msg.what) {
                case 3:
                    Toast.makeText(kContext, "没有开启网络", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                case 2:
                    break;
            }
        }
    };

    /**
     * Hides the dialog first, then posts the code to mHandler so it is handled on the thread that
     * created the task; DISMISS_ONLY only hides.
     */
    protected void dismiss(int message) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
            mProgress = null;
        }
        if (message != DISMISS_ONLY) {
            mHandler.obtainMessage(message).sendToTarget();
        }
    }

    /**
     * The arguments given to execute are not passed on; the no-argument handleBackground does the
     * work, and after a caught exception null goes to onPostExecute.
     */
    protected Result doInBackground(Params... params) {
        int kErrorType = DISMISS_ONLY;
        Result result = null;
        try {
            result = handleBackground();
        } catch (NoNetException e) {
            kErrorType = 3;
            throwError(e);
        } catch (NetConnectionException e) {
            kErrorType = 2;
            throwError(e);
        } catch (InterruptedIOException e) {
            kErrorType = 1;
            throwError(e);
        } finally {
            // Runs on the worker thread on success, on each caught error, and before any other
            // exception propagates. So after an error responseFinished follows responseNetError,
            // and both come before onPostExecute.
            dismiss(kErrorType);
            loadFinish();
        }
        return result;
    }

    public Context getContext() {
        return kContext;
    }

    protected String getMessage() {
        return "";
    }

    protected Result handleBackground(Params... params) throws NoNetException,
            NetConnectionException, InterruptedIOException {
        return null;
    }

    protected Result handleBackground() throws InterruptedIOException, NoNetException,
            NetConnectionException {
        return null;
    }

    /**
     * Sends the source's current bean, which is null when no parser is installed; mSource must be
     * set whenever a delegate is.
     */
    protected void loadFinish() {
        if (responseDelegate != null) {
            responseDelegate.responseFinished(mSource.getResultBean());
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        if (mIsShowProgress) {
            mProgress = ProgressDialog.show(kContext, null, getMessage());
            mProgress.setCancelable(mIsCancelable);
        }
        // A missing source is only logged here; subclasses decide in handleBackground what it
        // means.
        if (mSource != null) {
            mSource.preLoad();
        } else {
            Log.w("", "DataSource is null, please check!");
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    public void setContext(Context context) {
        kContext = context;
    }

    public void setDataSource(DataSource source) {
        mSource = source;
    }

    /**
     * Throws nothing: it reports e with the current bean to the delegate, then logs it.
     */
    protected void throwError(IOException e) {
        if (responseDelegate != null) {
            responseDelegate.responseNetError(mSource.getResultBean(), e);
        }
        Log.w(TAG, "error : " + e);
    }

}
