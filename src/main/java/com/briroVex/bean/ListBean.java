package com.briroVex.bean;

import java.util.LinkedList;

/**
 * The articles of one category, as {"data": [...]}.
 */
public class ListBean {
	private LinkedList<List_dataBean> data;

	public LinkedList<List_dataBean> getData() {
		return data;
	}
}
