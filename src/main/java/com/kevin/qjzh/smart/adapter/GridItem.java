/*
 * Serializable record of an int drawID plus name and address strings, accessed as public fields.
 */
package com.kevin.qjzh.smart.adapter;

import java.io.Serializable;

public class GridItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public int drawID;

	public String name;

	public String address;
}
