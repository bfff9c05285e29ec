/*
 * Carries a single castId, which is set through the constructor and can be changed by the setter.
 */
package com.evvovan.net.bean;

public class LiveStateBody {

    private String castId;

    public LiveStateBody(String castId) {
        this.castId = castId;
    }

    public String getCastId() {
        return castId;
    }

    public void setCastId(String castId) {
        this.castId = castId;
    }
}
