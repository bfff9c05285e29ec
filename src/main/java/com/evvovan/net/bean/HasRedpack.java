/*
 * Pairs an int cast_id with an int countdown. Both read as 0 when never set, which cannot be told
 * apart from a real 0.
 */
package com.evvovan.net.bean;

public class HasRedpack {
    private int cast_id;
    private int countdown;

    public int getCast_id() {
        return cast_id;
    }

    public void setCast_id(int cast_id) {
        this.cast_id = cast_id;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
            this.countdown = countdown;
    }
}
