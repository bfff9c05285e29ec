/*
 * Stand-in for the Tencent IM SDK's group member record: the identifier of a member of a group
 * of the in-process chat.
 */
package com.tencent;

public class TIMGroupMemberInfo {

    private final String user;

    TIMGroupMemberInfo(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }
}
