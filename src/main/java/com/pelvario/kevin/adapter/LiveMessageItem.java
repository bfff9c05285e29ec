/*
 * Plain data for one chat row, where type picks how LiveMessageAdapter draws it and defaults to
 * TYPE_MESSAGE.
 */
package com.pelvario.kevin.adapter;

public class LiveMessageItem {
	public String name;
	public String message;
	public String creatTime;
	public boolean isNickNameMe = false;
	public static final int TYPE_MESSAGE = 0;//普通消息
	public static final int TYPE_NOTIFICATION = 1;//上下麦等消息通知
	public static final int TYPE_REDPACK = 2;//红包消息
	public int type = TYPE_MESSAGE;//0,普通消息; 1,上下麦等消息通知 2,红包消息

}
