/*
 * Fetches the content for the id in params[0] behind a cancelable progress dialog. On success it
 * opens MapInfoActivity with the given title and the raw reply as extras, while a null or empty
 * reply shows a toast instead. onPostExecute dismisses the dialog made in onPreExecute, so it
 * relies on that call having run first.
 */
package com.briroVex.asynctask;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.briroVex.activity.MapInfoActivity;
import com.briroVex.net.NetHelper;

public class ContentAsyncTasck extends AsyncTask<String, Void, String>
{

	private ProgressDialog pd;
	private Context context;
	private String title;

	public ContentAsyncTasck(Context context, String title)
	{
		this.context = context;
		this.title = title;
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
		String result = NetHelper.getInstance().getData_content(params[0]);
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
			Intent intent = new Intent(context, MapInfoActivity.class);
			intent.putExtra("title", title);
			intent.putExtra("content", result);
			context.startActivity(intent);
		}
	}

	public void pop(String s)
	{
		Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
	}
}
