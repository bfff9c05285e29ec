/*
 * Stand-in for the Tencent IM SDK's group notice listener: called on the main thread with the
 * notices of the groups the logged-in user belongs to (a Join when a member enters).
 */
package com.tencent;

public interface TIMGroupEventListener {

    void onGroupTipsEvent(TIMGroupTipsElem timGroupTipsElem);
}
