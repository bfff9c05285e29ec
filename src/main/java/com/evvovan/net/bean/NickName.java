package com.evvovan.net.bean;

/**
 * Body of set-nickname: the IM user, the name to show and the cast.
 */
public class NickName {
    private String userId;
    private String nickname;
    private int castId;

    public NickName(String userId, String nickname, int castId) {
        this.userId = userId;
        this.nickname = nickname;
        this.castId = castId;
    }
}
