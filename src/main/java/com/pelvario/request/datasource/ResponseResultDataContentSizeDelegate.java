/*
 * Receives a load's total length and its running percentage, each with the current bean.
 */
package com.pelvario.request.datasource;

import com.pelvario.request.result.ResultBean;

public interface ResponseResultDataContentSizeDelegate {

    public void updataResultTotalSize(ResultBean bean, long totalSize);

    public void updataResultCurrentSize(ResultBean bean, int currentSize);

}
