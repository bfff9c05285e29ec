/*
 * A request body built with a token and a number. Both are Strings, and both can be replaced later
 * through the setters.
 */
package com.evvovan.net.bean;

public class RandomNickNameBody {
    private String access_token;
    private String number;

    public RandomNickNameBody(String access_token, String number) {
        this.access_token = access_token;
        this.number = number;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
