package com.evvovan.net.bean;

import java.io.Serializable;

/**
 * One place of a plan, as plan-item lists it. Serializable, since it goes to
 * PlanNavigationActivity as the "planItem" extra. Latitude and longitude are decimal strings.
 */
public class PlanItem implements Serializable {
    private String title;
    private String address;
    private String latitude;
    private String longitude;

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
