/*
 * Stand-in for the Tencent IM SDK's new-message listener: called on the main thread with the
 * messages posted into a group the logged-in user belongs to. Returning true stops the messages
 * from reaching the listeners added after this one.
 */
package com.tencent;

import java.util.List;

public interface TIMMessageListener {

    boolean onNewMessages(List<TIMMessage> list);
}
