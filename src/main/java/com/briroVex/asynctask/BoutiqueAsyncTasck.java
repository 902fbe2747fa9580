/*
 * Fetches a fixed content page in the background and parses the reply into entries that replace
 * BoutiqueActivity's static data list, then tells its adapter to refresh. A null or empty reply
 * shows a toast instead. BoutiqueActivity.myAdapter must exist before the task finishes, since
 * onPostExecute uses it directly.
 */
package com.briroVex.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.briroVex.activity.BoutiqueActivity;
import com.briroVex.net.NetHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class BoutiqueAsyncTasck extends AsyncTask<String, Void, String>
{

	private Context context;

	public BoutiqueAsyncTasck(Context context)
	{
		this.context = context;
	}

	@Override
	protected void onPreExecute()
	{
	}

	@Override
	protected String doInBackground(String... params)
	{
		// params is ignored and the content id is fixed.
		String result = NetHelper.getInstance().getData_content("2358");
		return result;
	}

	@Override
	protected void onProgressUpdate(Void... values)
	{

	}

	@Override
	protected void onPostExecute(String result)
	{
		if (result == null || result.length() == 0)
		{
			pop("网络好像有点儿问题哦!");
		} else
		{
			BoutiqueActivity.data = devideContent(result);
			BoutiqueActivity.myAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Cuts the page into entries with picUrl, text and download keys, each with hasLoad starting
	 * at "-1". Stops once no further complete entry is found.
	 */
	public ArrayList<HashMap<String, String>> devideContent(String content)
	{
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

		// start moves to the end of each parsed entry, so the next search begins after it.
		int start = 0;
		int picStart = 0;
		while (picStart != -1)
		{
			picStart = content.indexOf("<a href=\\\"", start);
			int picEnd = content.indexOf("\"><img", start);
			int textStart = content.indexOf("</a>&nbsp;", picEnd);
			int textEnd = content.indexOf("<a href=", picEnd);
			int downStart = content.indexOf("<a href=\\\"", textEnd);
			int downEnd = content.indexOf("\">", textEnd);
			// A link opening without the image, text and download markers after it in turn, such as
			// a footer link, ends the list.
			if (picEnd < picStart || textStart < picEnd || textEnd < textStart || downStart < textEnd || downEnd < downStart)
			{
				picStart = -1;
			}
			if (picStart != -1)
			{
				// Each +10 skips its ten-character marker, and each -1 drops the one character
				// just before the closing quote.
				String picUrl = content.substring(picStart + 10, picEnd - 1);
				String text = content.substring(textStart + 10, textEnd);
				String download = content.substring(downStart + 10, downEnd - 1);

				HashMap<String, String> map = new HashMap<String, String>();
				map.put("picUrl", picUrl);
				System.out.println("-==========picUrl：" + picUrl);
				map.put("text", text);
				map.put("download", download);
				map.put("hasLoad", "-1");

				list.add(map);
			}
			// When the order check fails the loop ends on this pass, so a -1 here is never used to
			// search again.
			start = downEnd;
		}
		return list;
	}

	public void pop(String s)
	{
		Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
	}
}
