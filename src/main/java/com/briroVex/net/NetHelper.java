/*
 * Fetches JSON text from a fixed news host over HTTP GET, through one lazily created shared
 * instance. Each query method only builds a URL and passes it to getData. getData opens a new
 * client for each call, waits for the reply within Constant.TIME_OUT, and returns the body or an
 * empty string.
 */
package com.briroVex.net;

import java.net.URI;

import android.net.Uri;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import com.briroVex.app.Constant;

public class NetHelper {
	public static NetHelper netHelper = null;
	public static NetHelper getInstance(){
		if(netHelper==null){
			netHelper = new NetHelper();
		}
		return netHelper;
	}
	public String getData_map(String id){
		return getData("http://www.newsfeed.example/json.php?classid="+id);
	}
	public String getData_search(String key){
		// The keyword is percent-encoded so spaces and non-ASCII text stay valid in the query
		// string. The ids in the other builders are appended unchanged.
		return getData("http://www.newsfeed.example/json_search2.php?keyboard="+Uri.encode(key));
	}
	public String getData_content(String s_id) {
		return getData("http://www.newsfeed.example/json_id.php?id="+s_id);
	}
	public String getNewCount(String id){
		return getData("http://www.newsfeed.example/json_count.php?classid="+id);
	}
	public String getData(String http){
		HttpClient httpClient = null;
		HttpGet httpget = null;
		// Stays empty unless the status is 200, so a bad URI, a timeout, a non-OK status or a read
		// error all give the caller "".
		String result = "";
		try {
			httpget = new HttpGet();
			URI uri = new URI(http);// 初始化地址
			print(uri);
			httpget.setURI(uri);
			httpClient = new DefaultHttpClient();
			HttpParams httpParameters = httpClient.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, Constant.TIME_OUT);// 设置请求超时30秒
			HttpConnectionParams.setSoTimeout(httpParameters, Constant.TIME_OUT); // 设置等待数据超时30秒
			HttpResponse response = httpClient.execute(httpget); // 发送请求
			print("返回码:" + response.getStatusLine().getStatusCode());
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) { // 如果返回成功
				result = EntityUtils.toString(response.getEntity()); // 获得返回的字符串
				print("result:" + result);
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e);
		} finally {
			// The client is still null when the URI was rejected before it was built, so the
			// shutdown is skipped in that case.
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown(); // 关闭本次的连接
			}
		}
		return result;
	}

	public void  print(Object s){
	}
}
