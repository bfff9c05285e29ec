/*
 * Result of sending a customer-service request to the assistant, holding chat ids, device,
 * formtype, locationInfo, message, message_id, message_type, pic_data and timestamp as strings.
 * Getters follow the get plus capitalised field name pattern, so ResultBean.toString prints each
 * one.
 */
package com.pelvario.request.result;

/** 
 * 发送联系客服给智能助手
 * */
public class SendCustomHelpResultBean extends ResultBean {

	private String chat_receive_id;
	private String chat_send_id;
	private String device;
	private String formtype;
	private String locationInfo;
	/**
	 * Hides ResultBean.message: getMessage and setMessage use this private field, while the
	 * codeMsg line of ResultBean.toString still reads the inherited one.
	 */
	private String message;
	private String message_id;
	private String message_type;
	private String pic_data;
	/**
	 * Likewise hides ResultBean.timestamp; toString prints this one among the subclass fields and
	 * the inherited one in its closing lines.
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

	public String getFormtype() {
		return formtype;
	}

	public String getLocationInfo() {
		return locationInfo;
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

	public String getPic_data() {
		return pic_data;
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

	public void setFormtype(String formtype) {
		this.formtype = formtype;
	}

	public void setLocationInfo(String locationInfo) {
		this.locationInfo = locationInfo;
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

	public void setPic_data(String pic_data) {
		this.pic_data = pic_data;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

}
