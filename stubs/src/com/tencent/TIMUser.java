/*
 * Stand-in for the Tencent IM SDK's user account: holds the identifier that TIMManager.login
 * records as the logged-in user of the in-process chat.
 */
package com.tencent;

public class TIMUser {

    private String identifier;

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
