/*
 * Adds public paging counters sumNums, starting at 0, pageIdx and pageSum to the common result
 * fields.
 */
package com.pelvario.request.result;

public class PageResult extends ResultBean{
	public int sumNums = 0;
	public int pageIdx;
	public int pageSum;
}
