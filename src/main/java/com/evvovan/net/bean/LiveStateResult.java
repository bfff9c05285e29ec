package com.evvovan.net.bean;

/**
 * Data of live-v1/state: the state of a cast as text, "off" once it has ended.
 */
public class LiveStateResult {

    private String state;

    public String getState() {
        return state;
    }
}
