/*
 * A page of nearby-WiFi entries: PageResult adds paging counters, and array holds one
 * NearWifiMessageResultBean per entry with distance, link rates, mac and online_user as strings.
 */
package com.pelvario.request.result;

import java.util.ArrayList;

public class NearWifiMessageListResultBean extends PageResult {
	/**
	 * Public and initialised empty; ResultBean.toString leaves it out because its name contains
	 * "array".
	 */
	public ArrayList<NearWifiMessageResultBean> array = new ArrayList<NearWifiMessageResultBean>();

	public ArrayList<NearWifiMessageResultBean> getArray() {
		return array;
	}

	public void setArray(ArrayList<NearWifiMessageResultBean> array) {
		this.array = array;
	}

	/**
	 * Non-static inner class, so creating one needs an enclosing instance; ResultBean.toString
	 * skips its this$0 field.
	 */
	public class NearWifiMessageResultBean extends ResultBean {
		private String distance;
		private String down_link_rate;
		private String mac;
		private String online_user;
		private String up_link_rate;

		public String getDistance() {
			return distance;
		}

		public String getDown_link_rate() {
			return down_link_rate;
		}

		public String getMac() {
			return mac;
		}

		public String getOnline_user() {
			return online_user;
		}

		public String getUp_link_rate() {
			return up_link_rate;
		}

		public void setDistance(String distance) {
			this.distance = distance;
		}

		public void setDown_link_rate(String down_link_rate) {
			this.down_link_rate = down_link_rate;
		}

		public void setMac(String mac) {
			this.mac = mac;
		}

		public void setOnline_user(String online_user) {
			this.online_user = online_user;
		}

		public void setUp_link_rate(String up_link_rate) {
			this.up_link_rate = up_link_rate;
		}

	}

}
