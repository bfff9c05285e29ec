package com.evvovan.net.bean;

/**
 * Body of set-profile: one profile field (tag) of an IM user in a cast, and its value.
 */
public class WeiXinNickNameBody {
    private String castId;
    private String userId;
    private String tag;
    private String value;

    public WeiXinNickNameBody(String castId, String userId, String tag, String value) {
        this.castId = castId;
        this.userId = userId;
        this.tag = tag;
        this.value = value;
    }
}
