/*
 * Holds two booleans and a string value. The booleans default to false when never set, and the
 * getters keep the field names after the "is" prefix.
 */
package com.evvovan.net.bean;

public class GetRedPack {

    private boolean is_user;
    private boolean is_weixin;
    /**
     * The value is a String, so any numeric use needs parsing by the caller.
     */
    private String redpack_value;

    public boolean isIs_user() {
        return is_user;
    }

    public void setIs_user(boolean is_user) {
        this.is_user = is_user;
    }

    public boolean isIs_weixin() {
        return is_weixin;
    }

    public void setIs_weixin(boolean is_weixin) {
        this.is_weixin = is_weixin;
    }

    public String getRedpack_value() {
        return redpack_value;
    }

    public void setRedpack_value(String redpack_value) {
        this.redpack_value = redpack_value;
    }
}
