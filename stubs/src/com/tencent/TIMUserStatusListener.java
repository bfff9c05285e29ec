/*
 * Stand-in for the Tencent IM SDK's login-status listener. The in-process chat has a single
 * client, so it never forces it offline nor expires its signature.
 */
package com.tencent;

public interface TIMUserStatusListener {

    void onForceOffline();

    void onUserSigExpired();
}
