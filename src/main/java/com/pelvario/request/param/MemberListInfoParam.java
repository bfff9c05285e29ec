/*
 * Paging values for a member-list request.
 */
package com.pelvario.request.param;

/** 认证员列表 */
public class MemberListInfoParam extends ParamBean {
	private String page = null; // 当前页
	private String page_size = null; // 每页最大记录数

	public String getPage() {
		return page;
	}

	public String getPage_size() {
		return page_size;
	}

	/**
	 * Takes an int but stores its decimal string, e.g. setPage(2) stores "2", so the map value is
	 * a String.
	 */
	public void setPage(int page) {
		this.page = String.valueOf(page);
	}

	public void setPage_size(int page_size) {
		this.page_size = String.valueOf(page_size);
	}
}
