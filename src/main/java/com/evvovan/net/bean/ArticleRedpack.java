/*
 * Holds a redpack string and an int countdown. It has the same shape as Redpack and carries no
 * logic.
 */
package com.evvovan.net.bean;

public class ArticleRedpack {
    private String redpack;
    /**
     * An unset countdown reads as 0.
     */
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
