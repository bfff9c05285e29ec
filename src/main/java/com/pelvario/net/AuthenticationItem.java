package com.pelvario.net;

import java.io.Serializable;

/**
 * The portal's parameters, read from the address that the captive portal sends the probe to:
 * the portal base url and the wlan* query values that the connect calls pass on.
 */
public class AuthenticationItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;
    private String wlanacip;
    private String wlanuserip;
    private String wlanapmac;
    private String wlanusermac;
    private String ssid;
    private String wlanacname;

    public String getUrl() {
        return url;
    }

    public String getWlanacip() {
        return wlanacip;
    }

    public String getWlanuserip() {
        return wlanuserip;
    }

    public String getWlanapmac() {
        return wlanapmac;
    }

    public String getWlanusermac() {
        return wlanusermac;
    }

    public String getSsid() {
        return ssid;
    }

    public String getWlanacname() {
        return wlanacname;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWlanacip(String wlanacip) {
        this.wlanacip = wlanacip;
    }

    public void setWlanuserip(String wlanuserip) {
        this.wlanuserip = wlanuserip;
    }

    public void setWlanapmac(String wlanapmac) {
        this.wlanapmac = wlanapmac;
    }

    public void setWlanusermac(String wlanusermac) {
        this.wlanusermac = wlanusermac;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setWlanacname(String wlanacname) {
        this.wlanacname = wlanacname;
    }

    @Override
    public String toString() {
        return "AuthenticationItem{url='" + url + "', wlanacip='" + wlanacip + "', wlanuserip='" + wlanuserip
                + "', wlanapmac='" + wlanapmac + "', wlanusermac='" + wlanusermac + "', ssid='" + ssid
                + "', wlanacname='" + wlanacname + "'}";
    }
}
