/*
 * Carries uuid, password, wlanacip, ssid, wlanapmac, wlanusermac and wlanuserip for a login
 * request. ParamBean.objectToMap turns them into a map keyed by field name, the kind of map
 * getJsonParam serialises and encrypts.
 */
package com.pelvario.request.param;

/** 用户登陆 */
public class LoginParam extends ParamBean {
	/**
	 * Every field starts null; one left unset still appears in the objectToMap result with a null
	 * value.
	 */
	private String uuid = null; // 手机号
	private String password = null; // 注册时返回的用户密码，在请求的时候要加密这里无需加密
	private String wlanacip = null;
	private String ssid = null;
	private String wlanapmac = null;
	private String wlanusermac = null;
	private String wlanuserip = null;

	public String getPassword() {
		return password;
	}

	public String getSsid() {
		return ssid;
	}

	public String getUuid() {
		return uuid;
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

	public void setPassword(String password) {
		this.password = password;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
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
