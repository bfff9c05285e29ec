/*
 * Exposes the inherited code and message fields through getters, message as getCodeMsg.
 */
package com.pelvario.request.result;

/** @descr 获取短信验证码 找回密码*/
public class SMS_PasswordResultBean extends ResultBean {

	public String getCode() {
		return code;
	}

	public String getCodeMsg() {
		return message;
	}
}
