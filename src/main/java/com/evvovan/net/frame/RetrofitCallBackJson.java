package com.evvovan.net.frame;

/**
 * 网络请求处理
 */
public interface RetrofitCallBackJson {

    /**
     * 访问服务器成功返回data 有内容
     */
    void onSuccessData(boolean isSuccess, String msg, String data,
                       int method);

    /**
     * 访问服务器成功返回data 空
     */
    void onSuccessDataNull(boolean isSuccess, String msg,
                           int method);

    /**
     * 访问服务器失败返回内容
     */
    void onFail(int callbackCode, String errorLog,
                int method);
}
