/*
 * A page of chat-history entries: PageResult supplies the paging counters and common result
 * fields, and array holds one HistoryToolResultBean per message with its sender and receiver ids,
 * device, type fields, text and timestamp.
 */
package com.pelvario.request.result;

import java.util.ArrayList;

public class HistoryListToolServiceResultBean extends PageResult {
	/**
	 * Starts as an empty list, not null; ResultBean.toString skips any field whose name contains
	 * "array", so the entries are not printed.
	 */
	private ArrayList<HistoryToolResultBean> array = new ArrayList<HistoryToolResultBean>();

	public ArrayList<HistoryToolResultBean> getArray() {
		return array;
	}

	public void setArray(ArrayList<HistoryToolResultBean> array) {
		this.array = array;
	}

	/**
	 * Inner and not static, so each instance needs an enclosing list-bean instance and carries a
	 * this$0 field, which ResultBean.toString skips.
	 */
	public class HistoryToolResultBean extends ResultBean {
		private String chat_receive_id;
		private String chat_send_id;
		private String device;
		private String from_type;
		private String message;
		private String message_id;
		private String message_type;
		/**
		 * Hides the inherited ResultBean.timestamp: the accessors here use this field, while the
		 * timestamp line ResultBean.toString appends reads the inherited one.
		 */
		private String timestamp;

		public String getChat_receive_id() {
			return chat_receive_id;
		}

		public String getChat_send_id() {
			return chat_send_id;
		}

		public String getDevice() {
			return device;
		}

		public String getFrom_type() {
			return from_type;
		}

		public String getMessage() {
			return message;
		}

		public String getMessage_id() {
			return message_id;
		}

		public String getMessage_type() {
			return message_type;
		}

		public String getTimestamp() {
			return timestamp;
		}

		public void setChat_receive_id(String chat_receive_id) {
			this.chat_receive_id = chat_receive_id;
		}

		public void setChat_send_id(String chat_send_id) {
			this.chat_send_id = chat_send_id;
		}

		public void setDevice(String device) {
			this.device = device;
		}

		public void setFrom_type(String from_type) {
			this.from_type = from_type;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public void setMessage_id(String message_id) {
			this.message_id = message_id;
		}

		public void setMessage_type(String message_type) {
			this.message_type = message_type;
		}

		public void setTimestamp(String timestamp) {
			this.timestamp = timestamp;
		}
	}

}
