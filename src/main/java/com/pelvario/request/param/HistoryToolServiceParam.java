/*
 * Holds paging, device and registration_id values for a chat-history request, as public fields and
 * as accessors named get plus the capitalised field name, which ParamBean.toString looks up.
 */
package com.pelvario.request.param;

/** @descr 获取聊天记录 */
public class HistoryToolServiceParam extends ParamBean{
	/**
	 * Starts as "Android", so objectToMap returns that value until setDevice replaces it.
	 */
	public String device = "Android";
	public int pageNum;
	public int pageSize;
	public String registration_id;

	public String getDevice() {
		return device;
	}

	public int getPageNum() {
		return pageNum;
	}

	public int getPageSize() {
		return pageSize;
	}

	public String getRegistration_id() {
		return registration_id;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setRegistration_id(String registration_id) {
		this.registration_id = registration_id;
	}
}
