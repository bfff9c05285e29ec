/*
 * Holds one message record that DatabaseManager stores and rebuilds: the message text of each
 * side, the time, a send state (one of three constants, DONE by default), a type code, an optional
 * image path, an optional location, and the side it is shown on. The type codes "0", "1" and "2"
 * are the values DatabaseManager.updateData branches on. The side is persisted by enum name in the
 * place column.
 */
package com.kevin.sqlite.database;

import android.graphics.Bitmap;

public class WifiToolsContentParam {
	
	public static final String SENDING = "sending";
	public static final String SENDDONE = "sendDown";
	public static final String SENDFAILED = "sendFailed";
	
	public static final String TYPE_MESSAGE = "0";
	public static final String TYPE_PIC = "1";
	public static final String TYPE_LNGLAT = "2";
	
	public String imageSrc;
	
	private String customMessage;
	
	private String customServiceMessage;
	
	private String messageTime;
	
	private String sendMessageState = SENDDONE;
	
	public String message_type = TYPE_MESSAGE;
	
	private String lat = null;
	
	private String lng = null;
	
	private String addrress = null;
	
	/**
	 * Stays -1 until queryData fills it with the row's autoincrement key. Inserts do not set it.
	 */
	public  int _id = -1;
	
	private ShowFuction isShow = ShowFuction.Left;
	
	private Bitmap bitmap = null;
	
	public String getAddrress() {
		return addrress;
	}

	public void setAddrress(String addrress) {
		this.addrress = addrress;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getImageSrc() {
		return imageSrc;
	}
	
	public String getImageRelaytiveSrc(){
		StringBuffer bf = new StringBuffer();
		bf.append(imageSrc);
		if(bf.toString().contains("file://")){
			bf.delete(0, 7);
		}
		return bf.toString();
	}

	public void setImageSrc(String imageSrc) {
		this.imageSrc = imageSrc;
	}

	public String getCustomServiceMessage() {
		return customServiceMessage;
	}
	
	public ShowFuction getIsShow() {
		return isShow;
	}

	public void setIsShow(ShowFuction isShow) {
		this.isShow = isShow;
	}

	public void setCustomServiceMessage(String customServiceMessage) {
		this.customServiceMessage = customServiceMessage;
	}

	public String getCustomMessage() {
		return customMessage;
	}

	public void setCustomMessage(String customMessage) {
		this.customMessage = customMessage;
	}

	public String getMessageTime() {
		return messageTime;
	}

	public void setMessageTime(String messageTime) {
		this.messageTime = messageTime;
	}

	public String getSendMessageState() {
		return sendMessageState;
	}

	public void setSendMessageState(String sendMessageState) {
		this.sendMessageState = sendMessageState;
	}
	
	
	public String getMessage_type() {
		return message_type;
	}

	public void setMessage_type(String message_type) {
		this.message_type = message_type;
	}
	
	public Bitmap getImageBitmap() {
		return bitmap;
	}
	
	/**
	 * Saved through toString() and read back by comparing names, so renaming a constant makes
	 * stored rows fall back to Left.
	 */
	public enum ShowFuction {
		Left,Right,Center
	}
}
