/*
 * Stand-in for the Tencent IM SDK's user profile: the identifier and nickname of a chat user, as
 * kept by the in-process chat (TIMLocalChat.setNickName). An unset nickname is "".
 */
package com.tencent;

public class TIMUserProfile {

    private final String identifier;
    private final String nickName;

    TIMUserProfile(String identifier, String nickName) {
        this.identifier = identifier;
        this.nickName = nickName == null ? "" : nickName;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }
}
