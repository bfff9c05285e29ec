package com.kevin.qjzh.smart.service.bean;

import java.io.Serializable;

/**
 * The payload of a push notification: the live room it leads to.
 */
public class PlayloadData implements Serializable {

    private int value;

    public int getValue() {
        return value;
    }
}
