/*
 * Callbacks for a load: its result, its completion with the current bean, and network errors.
 */
package com.pelvario.request.datasource;

import com.pelvario.request.result.ResultBean;

public interface ResponseDataDelegate {

    public void responseResultData(ResultBean data);

    public void responseFinished(ResultBean bean);

    public void responseNetError(ResultBean bean, Throwable e);

}
