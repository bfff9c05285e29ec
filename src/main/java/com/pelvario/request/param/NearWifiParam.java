package com.pelvario.request.param;

/** 附近的wifi */
public class NearWifiParam extends ParamBean {
	/**
	 * objectToMap keys the map by these field names, so they are the request keys. All values are
	 * strings; fields left unset go out as null.
	 */
	private String lat;
	private String lng;
	private String radius;
	private String pageNumber;
	private String pageSize;

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	public String getRadius() {
		return radius;
	}

	public String getPageNumber() {
		return pageNumber;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public void setRadius(String radius) {
		this.radius = radius;
	}

	public void setPageNumber(String pageNumber) {
		this.pageNumber = pageNumber;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
}
