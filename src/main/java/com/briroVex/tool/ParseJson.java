/*
 * Turns JSON text into bean objects with Gson. Two methods map a single JSON object onto ListBean
 * or SearchBean. The other two read a JSON array into a LinkedList, using an anonymous TypeToken
 * subclass to keep the generic element type that erasure would otherwise lose. Each method catches
 * any parse failure and returns null.
 */
package com.briroVex.tool;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briroVex.bean.Bean;
import com.briroVex.bean.ListBean;
import com.briroVex.bean.NewCountBean;
import com.briroVex.bean.SearchBean;

import java.lang.reflect.Type;
import java.util.LinkedList;

public class ParseJson {
	public static ListBean parseListBean(String json){
		ListBean bean = null;
		try {
			Gson gson = new Gson();
			// A new Gson is created on every call, and nothing is shared between the parse
			// methods.
			bean = gson.fromJson(json, ListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			bean = null;
		}
		return bean;
	}
	public static SearchBean parseSearchBean(String json){
		SearchBean bean = null;
		try {
			Gson gson = new Gson();
			bean = gson.fromJson(json, SearchBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			bean = null;
		}
		return bean;
	}
	public static LinkedList<Bean> parseBean(String json) {
		LinkedList<Bean> list = null;
		try {
			// The token gives Gson LinkedList<Bean> at run time. With LinkedList.class alone, the
			// elements would come back as untyped maps instead of Bean objects.
			Type listType = new TypeToken<LinkedList<Bean>>() {
			}.getType();
			Gson gson = new Gson();
			list = gson.fromJson(json, listType);
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}
	public static LinkedList<NewCountBean> parseNewCountBean(String json) {
		LinkedList<NewCountBean> list = null;
		try {
			Type listType = new TypeToken<LinkedList<NewCountBean>>() {
			}.getType();
			Gson gson = new Gson();
			list = gson.fromJson(json, listType);
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}
}
