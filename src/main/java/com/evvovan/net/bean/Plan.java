package com.evvovan.net.bean;

/**
 * An entry of the guide's lists: a business of business-list, or a plan of plan-list. The id is a
 * numeric string, since callers read it with Integer.valueOf.
 */
public class Plan {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
