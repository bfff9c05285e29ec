package com.pelvario.request.param;

import java.util.ArrayList;

/** 根据mac查询wifi信息 */
public class NearWifiMessageParam extends ParamBean {
	/**
	 * objectToMap keys the map by these field names. macs goes into the JSON body as an array.
	 */
	private ArrayList<String> macs;
	private String lng;
	private String lat;

	public ArrayList<String> getMacs() {
		return macs;
	}

	public String getLng() {
		return lng;
	}

	public String getLat() {
		return lat;
	}

	public void setMacs(ArrayList<String> macs) {
		this.macs = macs;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}
}
