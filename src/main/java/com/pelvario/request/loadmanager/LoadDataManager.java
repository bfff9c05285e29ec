package com.pelvario.request.loadmanager;

import android.content.Context;

import com.pelvario.request.datasource.DataSource;
import com.pelvario.request.datasource.LoadDataTask;
import com.pelvario.request.datasource.ResponseDataDelegate;
import com.pelvario.request.datasource.StringDataSource;
import com.pelvario.request.param.ParamBean;
import com.pelvario.request.result.ResultBean;

/**
 * Common part of the load managers: one request through StringDataSource and LoadDataTask, whose
 * answer reaches the delegate (responseFinished and responseNetError on the worker thread,
 * responseResultData on the main thread).
 */
public abstract class LoadDataManager<P extends ParamBean> {

    protected Context context;
    private boolean showProgress = true;
    protected P param;
    private ResponseDataDelegate delegate;

    public LoadDataManager(Context context) {
        this.context = context;
    }

    /**
     * The "正在加载数据……" dialog is on unless switched off here; it needs an Activity context.
     */
    public void isShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setParam(P param) {
        this.param = param;
    }

    public void setResponseDataDelegate(ResponseDataDelegate delegate) {
        this.delegate = delegate;
    }

    public abstract void execute();

    /**
     * parser must be a public class with a public no-argument constructor; DataSource makes it by
     * reflection and installs bean in it.
     */
    protected void execute(String webParam, DataSource.SUBWeb_Function function, Class<?> parser,
                           ResultBean bean) {
        StringDataSource dataSource = new StringDataSource(context);
        dataSource.setWebURLParams(webParam, function, param);
        dataSource.setJsonParserAndResult(parser, bean);
        LoadDataTask task = new LoadDataTask(delegate, context, showProgress, true);
        task.setDataSource(dataSource);
        task.execute();
    }
}
