/*
 * Runs a search for params[0] behind a cancelable progress dialog and wraps the reply as {"data":
 * reply} for parseSearchBean. On success it opens SearchListActivity with the whole bean as a
 * serializable extra. A null or empty reply, and a search with no results, each show their own
 * toast instead.
 */
package com.briroVex.asynctask;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.briroVex.activity.SearchListActivity;
import com.briroVex.bean.SearchBean;
import com.briroVex.net.NetHelper;
import com.briroVex.tool.ParseJson;

public class SearchAsyncTasck extends AsyncTask<String, Void, String>
{

	private Context context;
	private ProgressDialog pd;

	public SearchAsyncTasck(Context context)
	{
		this.context = context;
	}

	@Override
	protected void onPreExecute()
	{
		pd = ProgressDialog.show(context, "", "请稍后...");
		pd.setCancelable(true);
	}

	@Override
	protected String doInBackground(String... params)
	{
		String result = NetHelper.getInstance().getData_search(params[0]);
		return result;
	}

	@Override
	protected void onProgressUpdate(Void... values)
	{

	}

	@Override
	protected void onPostExecute(String result)
	{
		pd.dismiss();
		if (result == null || result.length() == 0)
		{
			pop("网络好像有点儿问题哦!");
		} else
		{
			SearchBean bean = ParseJson.parseSearchBean("{\"data\":" + result
					+ "}");
			// A null bean, a null list or an empty list all count as no articles found.
			if (bean == null || bean.getData() == null
					|| bean.getData().size() == 0)
			{
				pop("没有该内容的文章！");
			} else
			{
				Intent intent = new Intent(context, SearchListActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("bean", bean);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}

		}
	}

	public void pop(String s)
	{
		Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
	}
}
