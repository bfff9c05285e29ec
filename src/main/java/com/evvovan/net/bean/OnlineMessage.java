package com.evvovan.net.bean;

/**
 * Data of get-viewer: the number of viewers of a cast, 0 until set.
 */
public class OnlineMessage {

    private int count;

    public int getCount() {
        return count;
    }
}
