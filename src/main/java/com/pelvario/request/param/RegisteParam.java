/*
 * Carries a registration request: wlanacip, ssid, wlanapmac, wlanusermac, wlanuserip, mobile,
 * dycode, imsi, imei and an int clientType. Accessors follow the get plus capitalised name pattern
 * that ParamBean.toString looks up, and objectToMap keys each value by its field name.
 */
package com.pelvario.request.param;

/** 用户注册参数 */
public class RegisteParam extends ParamBean {
    /**
     * Null until set; objectToMap still emits an entry for each, with a null value.
     */
    private String wlanacip = null;
    private String ssid = null;
    private String wlanapmac = null;
    private String wlanusermac = null;
    private String wlanuserip = null;
    private String mobile;
    private String dycode;
    private String imsi;
    private String imei;
    /**
     * Kept as an int, so objectToMap stores it as an Integer, and it stays 0 when never set.
     */
    private int clientType = 0; // 用户终端类型 0表示android 1表示IOS

    public int getClientType() {
        return clientType;
    }

    public String getDycode() {
        return dycode;
    }

    public String getImei() {
        return imei;
    }

    public String getImsi() {
        return imsi;
    }


    public String getMobile() {
        return mobile;
    }

    public String getSsid() {
        return ssid;
    }

    public String getWlanacip() {
        return wlanacip;
    }

    public String getWlanapmac() {
        return wlanapmac;
    }

    public String getWlanuserip() {
        return wlanuserip;
    }

    public String getWlanusermac() {
        return wlanusermac;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setDycode(String dycode) {
        this.dycode = dycode;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setWlanacip(String wlanacip) {
        this.wlanacip = wlanacip;
    }

    public void setWlanapmac(String wlanapmac) {
        this.wlanapmac = wlanapmac;
    }

    public void setWlanuserip(String wlanuserip) {
        this.wlanuserip = wlanuserip;
    }

    public void setWlanusermac(String wlanusermac) {
        this.wlanusermac = wlanusermac;
    }
}
