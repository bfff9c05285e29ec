/*
 * Serializable holder of a name, drawable id and address, all set through public fields.
 */
package com.pelvario.kevin.adapter;

import java.io.Serializable;

public class GridItemTest implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public String name;
	public int drawID;
	public String address;
	
}
