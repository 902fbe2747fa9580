/*
 * Loads the map list for the id in params[0] behind a cancelable progress dialog. When the network
 * reply is null or empty it falls back to the bundled asset data<id>.txt. The reply is parsed into
 * a ListBean whose data replaces MapListActivity's static list before its adapter refreshes.
 */
package com.briroVex.asynctask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.briroVex.activity.MapListActivity;
import com.briroVex.bean.ListBean;
import com.briroVex.net.NetHelper;
import com.briroVex.tool.ParseJson;
import com.briroVex.tool.Tool;

public class MapListAsyncTasck extends AsyncTask<String, Void, String>
{

	private ProgressDialog pd;
	private Context context;

	public MapListAsyncTasck(Context context)
	{
		this.context = context;
	}

	@Override
	protected void onPreExecute()
	{
		pd = ProgressDialog.show(context, "", "努力获取数据中...");
		pd.setCancelable(true);
	}

	@Override
	protected String doInBackground(String... params)
	{
		String result = NetHelper.getInstance().getData_map(params[0]);
		if (result == null || result.length() == 0)
		{
			result = Tool.readAssetsData(context, "data" + params[0] + ".txt");
		}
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
			// Wrapping the reply as {"data": reply} gives parseListBean an object whose data field
			// holds the list.
			ListBean bean = ParseJson.parseListBean("{\"data\":" + result
					+ "}");
			MapListActivity.data = bean.getData();
			MapListActivity.myAdapter
					.notifyDataSetChanged();
		}
	}

	public void pop(String s)
	{
		Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
	}
}
