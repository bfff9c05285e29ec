/*
 * Stand-in for the Tencent IM SDK's group manager: joining a group of the in-process chat
 * (TIMLocalChat) as the logged-in user.
 */
package com.tencent;

import android.text.TextUtils;

public class TIMGroupManager {

    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    private TIMGroupManager() {
    }

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /**
     * Adds the logged-in user to the group (created on first use) and reports success on the main
     * thread; then, if the user was not a member yet, a Join notice goes to the group's members.
     * Fails when nobody is logged in or the group id is empty.
     */
    public void applyJoinGroup(String groupId, String reason, final TIMCallBack callBack) {
        String user = TIMLocalChat.getLoginUser();
        if (user == null) {
            fail(callBack, TIMLocalChat.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (TextUtils.isEmpty(groupId)) {
            fail(callBack, TIMLocalChat.ERR_INVALID_GROUP, "no group id");
            return;
        }
        boolean added = TIMLocalChat.addMember(groupId, user);
        TIMLocalChat.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
        if (added) {
            TIMLocalChat.sendJoinTips(groupId, user);
        }
    }

    private static void fail(final TIMCallBack callBack, final int code, final String desc) {
        TIMLocalChat.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onError(code, desc);
                }
            }
        });
    }
}
