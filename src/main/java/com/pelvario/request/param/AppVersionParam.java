/*
 * Carries the app code, client type, integer version code and version name for an upgrade request.
 * ParamBean.objectToMap reads these declared fields by reflection and keys each by its field name,
 * so renaming a field changes its key.
 */
package com.pelvario.request.param;

/** @descr 升级信息 */
public class AppVersionParam extends ParamBean {
	private String appCode;
	private String clientType;
	private int versionCode;
	private String versionName;

	public String getAppCode() {
		return appCode;
	}

	public String getClientType() {
		return clientType;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
}
