/*
 * Pairs a drawable resource id with a string resource id for one share grid cell.
 */
package com.pelvario.kevin.adapter;

public class ShareItem {
	
	public int drawId = 0;
	public int titleId = 0;
	
	public ShareItem(int drawId , int titleId){
		this.drawId = drawId;
		this.titleId = titleId;
	}
	
}
