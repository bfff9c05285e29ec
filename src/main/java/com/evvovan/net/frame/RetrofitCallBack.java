package com.evvovan.net.frame;

/**
 * 网络请求处理
 */
public interface RetrofitCallBack<T> {

    /**
     * 访问服务器成功回调
     *
     * @param t
     */
    void onResponse(T t);

    /**
     * 访问服务器失败回调
     *
     * @param t
     */
    void onFailure(T t);
}
