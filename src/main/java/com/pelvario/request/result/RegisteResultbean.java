/*
 * Result bean whose one field of its own is the uuid string.
 */
package com.pelvario.request.result;

/** 注册 */
public class RegisteResultbean extends ResultBean {
	private String uuid;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
