/*
 * Wraps one int view_count, which reads as 0 when never set.
 */
package com.evvovan.net.bean;

public class StatisticViewCount {
    private int view_count;

    public int getView_count() {
        return view_count;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }
}
