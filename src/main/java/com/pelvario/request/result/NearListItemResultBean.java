/*
 * Holds the nearby-hotspot list that NearWifiParser fills, one NearItemResultBean for each
 * answered object, in answer order.
 */
package com.pelvario.request.result;

import java.util.ArrayList;

/** 附近的wifi列表 */
public class NearListItemResultBean extends PageResult {
	/**
	 * Starts empty and non-null, so the parser can add items without a check. getArray returns
	 * this same list, not a copy.
	 */
	public ArrayList<NearItemResultBean> array = new ArrayList<NearItemResultBean>();

	public ArrayList<NearItemResultBean> getArray() {
		return array;
	}

	/**
	 * One nearby hotspot. Inner like the other list beans; coordinates are kept as strings.
	 */
	public class NearItemResultBean extends ResultBean {
		private String lat;
		private String lng;
		private String address;
		private String distance;

		public String getLat() {
			return lat;
		}

		public String getLng() {
			return lng;
		}

		public String getAddress() {
			return address;
		}

		public String getDistance() {
			return distance;
		}

		public void setLat(String lat) {
			this.lat = lat;
		}

		public void setLng(String lng) {
			this.lng = lng;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public void setDistance(String distance) {
			this.distance = distance;
		}
	}
}
