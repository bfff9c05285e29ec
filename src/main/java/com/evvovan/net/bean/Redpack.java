/*
 * Holds a redpack string and an int countdown, which reads as 0 when unset. It has the same shape
 * as ArticleRedpack.
 */
package com.evvovan.net.bean;

public class Redpack {
    private String redpack;
    private int countdown;

    public String getRedpack() {
        return redpack;
    }

    public void setRedpack(String redpack) {
        this.redpack = redpack;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }
}
