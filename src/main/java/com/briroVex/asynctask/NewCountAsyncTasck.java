/*
 * Compares per-section counts fetched from the server for params[0] with counts saved under
 * "count" in the wl preferences. For each section whose server count is higher, it shows that
 * section's badge on MainActivity with the difference. A null or empty reply does nothing, with no
 * toast.
 */
package com.briroVex.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briroVex.activity.MainActivity;
import com.briroVex.net.NetHelper;
import com.briroVex.tool.ParseJson;

public class NewCountAsyncTasck extends AsyncTask<String, Void, String>
{

	private Context context;

	public NewCountAsyncTasck(Context context)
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
		String result = NetHelper.getInstance().getNewCount(params[0]);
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
		} else
		{
			MainActivity.list_Server = ParseJson.parseNewCountBean(result);
			String s = context.getSharedPreferences("wl", Context.MODE_PRIVATE).getString(
					"count", "");
			String[] sArray = null;
			// With no saved counts, every section starts at 0, with one slot per comma-separated
			// id in MainActivity.ids, so any positive server count shows.
			if (s != null && s.length() > 0)
			{
				sArray = s.split(",");
			} else
			{
				sArray = new String[MainActivity.ids.split(",").length];
				for (int i = 0; i < sArray.length; i++)
				{
					sArray[i] = "0";
				}
			}
			RelativeLayout[] layouts = { MainActivity.freshMan_circleLayout,
					MainActivity.answer_circleLayout,
					MainActivity.data_circleLayout,
					MainActivity.advance_circleLayout };
			TextView[] textViews = { MainActivity.freshManTV,
					MainActivity.answerTV, MainActivity.dataTV,
					MainActivity.advanceTV };
			// Server entries map by position to the four badges in order, so server count 7
			// against saved 3 shows 4. A badge is never hidden here when the counts match.
			for (int i = 0; i < MainActivity.list_Server.size(); i++)
			{
				int count_Server = Integer.parseInt(MainActivity.list_Server
						.get(i).getCount());
				int count_sp = Integer.parseInt(sArray[i]);
				if (count_Server > count_sp)
				{
					layouts[i].setVisibility(View.VISIBLE);
					textViews[i]
							.setText((count_Server - count_sp) + "");
				}
			}
		}
	}

	public void pop(String s)
	{
		Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
	}
}
