/*
 * Part of the Tencent IM SDK stand-in: the in-process group chat behind TIMManager and
 * TIMGroupManager. It keeps the logged-in user, the members of each group and the users'
 * nicknames, and delivers on the main thread what is posted into a group to the listeners of
 * TIMManager while the logged-in user is a member of that group.
 * The public methods are the entry for the app's backend stand-in and for tests: set a
 * nickname, let another user join, post a text or custom message as any sender. They may be
 * called from any thread.
 */
package com.tencent;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TIMLocalChat {

    public static final int ERR_INVALID_USER = 1;
    public static final int ERR_NOT_LOGGED_IN = 2;
    public static final int ERR_INVALID_GROUP = 3;

    private static final Object LOCK = new Object();
    private static final Map<String, Set<String>> groups = new HashMap<>();
    private static final Map<String, String> nickNames = new HashMap<>();
    private static String loginUser;
    private static int loginAppId;

    private TIMLocalChat() {
    }

    /**
     * Sets the nickname shown with the user's messages and join notices ("" clears it).
     */
    public static void setNickName(String identifier, String nickName) {
        synchronized (LOCK) {
            nickNames.put(identifier, nickName == null ? "" : nickName);
        }
    }

    /**
     * Adds a user to a group as if it had joined from another device; if it was not a member yet,
     * the group's members get a Join notice. Returns whether it was added.
     */
    public static boolean joinGroup(String groupId, String identifier) {
        boolean added = addMember(groupId, identifier);
        if (added) {
            sendJoinTips(groupId, identifier);
        }
        return added;
    }

    /**
     * Posts a text message into a group as the given sender.
     */
    public static void postText(String groupId, String sender, String text) {
        List<TIMElem> elements = new ArrayList<>();
        elements.add(new TIMTextElem(text));
        post(groupId, sender, elements);
    }

    /**
     * Posts a custom message (a description and data, e.g. JSON text) into a group as the given
     * sender.
     */
    public static void postCustom(String groupId, String sender, String desc, byte[] data) {
        List<TIMElem> elements = new ArrayList<>();
        elements.add(new TIMCustomElem(desc, data, null));
        post(groupId, sender, elements);
    }

    /**
     * Same as postCustom with the data given as UTF-8 text.
     */
    public static void postCustom(String groupId, String sender, String desc, String data) {
        postCustom(groupId, sender, desc, data == null ? null : data.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The members of a group in the order they joined (empty for an unknown group).
     */
    public static List<String> getMembers(String groupId) {
        synchronized (LOCK) {
            Set<String> members = groups.get(groupId);
            return members == null ? Collections.<String>emptyList() : new ArrayList<>(members);
        }
    }

    /**
     * The identifier of the logged-in user, or null.
     */
    public static String getLoginUser() {
        synchronized (LOCK) {
            return loginUser;
        }
    }

    /**
     * The sdkAppId given at the last login.
     */
    public static int getLoginAppId() {
        synchronized (LOCK) {
            return loginAppId;
        }
    }

    /**
     * Forgets users, groups and nicknames and drops TIMManager's listeners (between tests).
     */
    public static void reset() {
        synchronized (LOCK) {
            groups.clear();
            nickNames.clear();
            loginUser = null;
            loginAppId = 0;
        }
        TIMManager.getInstance().clearListeners();
    }

    static void login(int appId, String identifier) {
        synchronized (LOCK) {
            if (loginUser != null && !loginUser.equals(identifier)) {
                leaveAll(loginUser);
            }
            loginUser = identifier;
            loginAppId = appId;
        }
    }

    static void logout() {
        synchronized (LOCK) {
            if (loginUser != null) {
                leaveAll(loginUser);
            }
            loginUser = null;
        }
    }

    static boolean addMember(String groupId, String identifier) {
        synchronized (LOCK) {
            Set<String> members = groups.get(groupId);
            if (members == null) {
                members = new LinkedHashSet<>();
                groups.put(groupId, members);
            }
            return members.add(identifier);
        }
    }

    /**
     * Queues a Join notice for the user; it reaches the group listener if, when it is delivered,
     * the logged-in user is a member of the group.
     */
    static void sendJoinTips(final String groupId, String identifier) {
        Map<String, TIMGroupMemberInfo> memberInfo = new LinkedHashMap<>();
        memberInfo.put(identifier, new TIMGroupMemberInfo(identifier));
        Map<String, TIMUserProfile> userInfo = new LinkedHashMap<>();
        userInfo.put(identifier, profileOf(identifier));
        final TIMGroupTipsElem tips = new TIMGroupTipsElem(TIMGroupTipsType.Join, groupId, memberInfo, userInfo);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (loginUserIsMember(groupId)) {
                    TIMManager.getInstance().dispatchGroupTips(tips);
                }
            }
        });
    }

    static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static void post(final String groupId, String sender, List<TIMElem> elements) {
        final TIMMessage message = new TIMMessage(groupId, profileOf(sender), elements, System.currentTimeMillis());
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (loginUserIsMember(groupId)) {
                    List<TIMMessage> list = new ArrayList<>();
                    list.add(message);
                    TIMManager.getInstance().dispatchMessages(list);
                }
            }
        });
    }

    private static TIMUserProfile profileOf(String identifier) {
        synchronized (LOCK) {
            return new TIMUserProfile(identifier, nickNames.get(identifier));
        }
    }

    private static boolean loginUserIsMember(String groupId) {
        synchronized (LOCK) {
            Set<String> members = groups.get(groupId);
            return loginUser != null && members != null && members.contains(loginUser);
        }
    }

    private static void leaveAll(String identifier) {
        for (Set<String> members : groups.values()) {
            members.remove(identifier);
        }
    }
}
