/*
 * Upgrade answer holding apkSize, content, isupdate, url and versionName beside the common result
 * fields. Each getter is named get plus the capitalised field name, which ResultBean.toString
 * relies on to print values.
 */
package com.pelvario.request.result;

public class AppResultBean extends ResultBean{

	private int apkSize;
	private String content;
	private int isupdate;
	private String url;
	private String versionName;
	public int getApkSize() {
		return apkSize;
	}
	public String getContent() {
		return content;
	}
	public int getIsupdate() {
		return isupdate;
	}
	public String getUrl() {
		return url;
	}
	public String getVersionName() {
		return versionName;
	}
	public void setApkSize(int apkSize) {
		this.apkSize = apkSize;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setIsupdate(int isupdate) {
		this.isupdate = isupdate;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
}
