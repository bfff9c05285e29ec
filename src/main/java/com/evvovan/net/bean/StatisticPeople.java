/*
 * Built with a castId and an inc value. Both are Strings, so a numeric inc must be turned into
 * text before construction.
 */
package com.evvovan.net.bean;

public class StatisticPeople {
    private String castId;
    private String inc;

    public StatisticPeople(String castId, String inc) {
        this.castId = castId;
        this.inc = inc;
    }

    public String getCastId() {
        return castId;
    }

    public void setCastId(String castId) {
        this.castId = castId;
    }

    public String getInc() {
        return inc;
    }

    public void setInc(String inc) {
        this.inc = inc;
    }
}
