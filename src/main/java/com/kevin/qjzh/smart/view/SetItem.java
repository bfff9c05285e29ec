/*
 * Plain data for one settings row: icon ids, title and description.
 */
package com.kevin.qjzh.smart.view;

public class SetItem {
	
	public int icon, righticon;
	public String title, message;	//标题 item的描述

}
