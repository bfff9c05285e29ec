/*
 * Stand-in for the Tencent IM SDK's callback of an asynchronous call: the in-process chat of this
 * package calls one of the two methods on the main thread.
 */
package com.tencent;

public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
