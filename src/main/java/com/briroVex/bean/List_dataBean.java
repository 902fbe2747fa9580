package com.briroVex.bean;

import java.io.Serializable;

/**
 * One article: a search result carries only id and title.
 */
public class List_dataBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String content;

	public String getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public String getContent() {
		return content;
	}
}
