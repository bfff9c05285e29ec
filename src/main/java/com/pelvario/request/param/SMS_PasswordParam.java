/*
 * Carries mobile and wlanusermac for an SMS-code request used in password recovery;
 * ParamBean.objectToMap keys both by field name.
 */
package com.pelvario.request.param;

/** @descr 获取短信验证码 ,找回密码*/
public class SMS_PasswordParam extends ParamBean {
	private String mobile;// 手机号
	private String wlanusermac;//用户机器mac

	public String getMobile() {
		return mobile;
	}

	public String getWlanusermac() {
		return wlanusermac;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setWlanusermac(String wlanusermac) {
		this.wlanusermac = wlanusermac;
	}
}
