package com.briroVex.bean;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * The results of one search, as {"data": [...]}; it travels to SearchListActivity in a Bundle.
 */
public class SearchBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private LinkedList<List_dataBean> data;

	public LinkedList<List_dataBean> getData() {
		return data;
	}
}
