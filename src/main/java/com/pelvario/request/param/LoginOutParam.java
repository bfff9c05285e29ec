/*
 * Carries uuid, wlanacip and wlanuserip for a logout request; ParamBean.objectToMap keys each by
 * its field name, and unset fields map to null.
 */
package com.pelvario.request.param;

/** 退出登录 */
public class LoginOutParam extends ParamBean {
	private String uuid;
	private String wlanacip;// AC的IP
	private String wlanuserip;

	public String getUuid() {
		return uuid;
	}

	public String getWlanacip() {
		return wlanacip;
	}

	public String getWlanuserip() {
		return wlanuserip;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setWlanacip(String wlanacip) {
		this.wlanacip = wlanacip;
	}

	public void setWlanuserip(String wlanuserip) {
		this.wlanuserip = wlanuserip;
	}
}
