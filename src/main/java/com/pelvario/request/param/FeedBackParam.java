/*
 * Carries two feedback text fields with imsi and uuid strings for a feedback request;
 * ParamBean.objectToMap keys each by its declared field name, and unset fields map to null.
 */
package com.pelvario.request.param;

/** 意见反馈 */
public class FeedBackParam extends ParamBean {
	private String imsi;
	private String uuid;
	private String content1;
	private String content2;

	public String getContent1() {
		return content1;
	}

	public String getContent2() {
		return content2;
	}

	public String getImsi() {
		return imsi;
	}

	public String getUuid() {
		return uuid;
	}

	public void setContent1(String content1) {
		this.content1 = content1;
	}

	public void setContent2(String content2) {
		this.content2 = content2;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

}
