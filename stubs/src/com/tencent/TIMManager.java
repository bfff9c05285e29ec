/*
 * Stand-in for the Tencent IM SDK's manager: login and logout of the single client of the
 * in-process group chat (TIMLocalChat), and the listeners that receive its messages and group
 * notices on the main thread.
 */
package com.tencent;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {

    private static final TIMManager INSTANCE = new TIMManager();

    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private volatile TIMGroupEventListener groupEventListener;
    private volatile TIMUserStatusListener userStatusListener;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * Records the user as the logged-in user (a user logged in before is logged out first) and
     * reports success on the main thread; a user without identifier is refused.
     */
    public void login(int sdkAppId, TIMUser user, String userSig, final TIMCallBack callBack) {
        final String identifier = user == null ? null : user.getIdentifier();
        if (TextUtils.isEmpty(identifier)) {
            TIMLocalChat.runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.onError(TIMLocalChat.ERR_INVALID_USER, "no user identifier");
                    }
                }
            });
            return;
        }
        TIMLocalChat.login(sdkAppId, identifier);
        TIMLocalChat.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }

    /**
     * Logs the user out; it leaves the groups it joined, as a member of a live room does.
     */
    public void logout() {
        TIMLocalChat.logout();
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
    }

    public void setGroupEventListener(TIMGroupEventListener listener) {
        groupEventListener = listener;
    }

    /**
     * Hands the messages to the listeners in the order they were added, until one returns true.
     * Called on the main thread.
     */
    void dispatchMessages(List<TIMMessage> messages) {
        for (TIMMessageListener listener : messageListeners) {
            if (listener.onNewMessages(messages)) {
                break;
            }
        }
    }

    /**
     * Called on the main thread.
     */
    void dispatchGroupTips(TIMGroupTipsElem tips) {
        TIMGroupEventListener listener = groupEventListener;
        if (listener != null) {
            listener.onGroupTipsEvent(tips);
        }
    }

    void clearListeners() {
        messageListeners.clear();
        groupEventListener = null;
        userStatusListener = null;
    }
}
