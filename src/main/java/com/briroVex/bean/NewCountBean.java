package com.briroVex.bean;

/**
 * The number of articles the server holds for one category.
 */
public class NewCountBean {
	private String count;

	public String getCount() {
		return count;
	}
}
