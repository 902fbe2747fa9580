/*
 * Builds the main-screen banner from a fixed content page, or from data2932.txt when the reply is
 * empty. The page is cut into image-and-link pairs, and MainActivity.list gets one ImageView per
 * pair, each showing a scaled placeholder until AsyncImageLoader supplies its picture. Once the
 * views are built, the Runnable r auto-slides the ViewPager every 5 seconds through MainActivity's
 * shared which, DIRECTION and onstop fields, and destroy removes it from the handler.
 */
package com.briroVex.asynctask;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.briroVex.activity.MainActivity;
import com.briroVex.activity.R;
import com.briroVex.app.MyApplication;
import com.briroVex.net.NetHelper;
import com.briroVex.tool.Tool;

import java.util.ArrayList;
import java.util.HashMap;

public class PictureAsyncTasck extends AsyncTask<Void, Void, String>
{

	Context context;
	Handler handler;
	/**
	 * data stays null until onPostExecute, and r reads its size, so r is posted only after data is
	 * set.
	 */
	ArrayList<HashMap<String, String>> data;
	

	// Slides the banner back and forth, turning around at either end
	Runnable r = new Runnable()
	{

		@Override
		public void run()
		{
			// While MainActivity.onstop is true no slide moves, but r still reposts itself every 5
			// seconds.
			if (!MainActivity.onstop)
			{
				if (MainActivity.DIRECTION == MainActivity.RIGHT_LEFT)
				{

					if (MainActivity.which < data.size() - 1)
					{
						MainActivity.which++;
						MainActivity.viewPager
								.setCurrentItem(MainActivity.which);
					} else if (MainActivity.which == data.size() - 1 && data.size() > 1)
					{
						// At an end the direction flips and r is reposted at once, so turning
						// around costs no 5-second tick; return skips the delayed repost. A single
						// slide never turns, so r waits its 5 seconds.
						MainActivity.DIRECTION = MainActivity.LEFT_RIGHT;
						handler.post(r);
						return;
					}
				} else if (MainActivity.DIRECTION == MainActivity.LEFT_RIGHT)
				{

					if (MainActivity.which > 0)
					{
						MainActivity.which--;
						MainActivity.viewPager
								.setCurrentItem(MainActivity.which);
					} else if (MainActivity.which == 0)
					{
						MainActivity.DIRECTION = MainActivity.RIGHT_LEFT;
						handler.post(r);
						return;
					}
				}
			}
			handler.postDelayed(r, 5000);
		}
	};

	AsyncImageLoader loader;

	public PictureAsyncTasck(Context context, Handler handler)
	{
		this.context = context;
		this.handler = handler;
		loader = new AsyncImageLoader(context);
	}

	@Override
	protected void onPreExecute()
	{
	}

	@Override
	protected String doInBackground(Void... params)
	{
		String result = NetHelper.getInstance().getData_content("2932");
		if (result == null || result.length() == 0)
		{
			result = Tool.readAssetsData(context, "data2932.txt");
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
		if (result == null || result.length() == 0)
		{
			pop("网络好像有点儿问题哦!");
		} else
		{
			data = devideContent(result);
			MainActivity.list = new ArrayList<ImageView>();
			for (int i = 0; i < data.size(); i++)
			{
				ImageView iv = new ImageView(context);
				iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				Bitmap bitmap = BitmapFactory.decodeResource(
						context.getResources(), R.drawable.wl_default_main);
				bitmap = Bitmap.createScaledBitmap(bitmap,
						MyApplication.screenWidth,
						(int) (245.0 * MyApplication.scale), true);
				iv.setImageDrawable(new BitmapDrawable(bitmap));

				final String aUrl = data.get(i).get("aUrl");
				// eventID is the 1-based slide position, so the third slide logs event 3.
				final String eventID = (i + 1) + "";

				// A missing, empty or "#" link leaves the slide unclickable.
				if (aUrl != null && aUrl.length() > 0 && !aUrl.equals("#"))
				{
					iv.setOnClickListener(new View.OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							Uri uri = Uri.parse(aUrl);
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							context.startActivity(intent);
							
							MobclickAgent.onEvent(context, eventID);
						}
					});
				}
				MainActivity.list.add(iv);
				MainActivity.adapter.notifyDataSetChanged();
				// perWidth spreads the screen width left beside the strip bitmap over the gaps
				// between slides. A 720-wide screen, a 120-wide strip and 4 slides give
				// (720-120)/3 = 200, and a single slide gives 0 rather than dividing by zero.
				if (MainActivity.list.size() == 1)
				{
					MainActivity.perWidth = 0;
				} else
				{
					MainActivity.perWidth = (MyApplication.screenWidth - MainActivity.moveStrip.bitmap
							.getWidth())
							/ (MainActivity.list.size() - 1);
				}

				loadImage(data.get(i).get("picUrl"), iv);

			}

			// r is first posted only here, so a failed load never starts auto-sliding.
			handler.postDelayed(r, 5000);
		}
	}

	public void loadImage(String imageUrl, ImageView iv)
	{
		AsyncImageLoader_ImageCallBackImpl callBack = new AsyncImageLoader_ImageCallBackImpl(
				iv, context, MyApplication.screenWidth,
				(int) (245.0 * MyApplication.scale), false);
		// When loadDrawable returns a drawable it is scaled here to the banner size. The callback
		// is built with the same size, so an image delivered later matches.
		Drawable drawable = loader.loadDrawable(imageUrl, callBack);
		if (drawable != null)
		{
			BitmapDrawable bd = (BitmapDrawable) drawable;
			Bitmap bitmap = bd.getBitmap();
			bitmap = Bitmap.createScaledBitmap(bitmap,
					MyApplication.screenWidth,
					(int) (245.0 * MyApplication.scale), true);
			iv.setImageDrawable(new BitmapDrawable(bitmap));
		}
	}

	public ArrayList<HashMap<String, String>> devideContent(String content)
	{
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

		int start = 0;
		int imgStart = 0;
		while (imgStart != -1)
		{
			imgStart = content.indexOf("<img src=", start);
			int imgEnd = content.indexOf("alt=", start);
			int aStart = content.indexOf("<a href=", imgEnd);
			int aEnd = content.indexOf("</a>", imgEnd);
			if (imgStart != -1)
			{
				// The +11 skips the nine-character <img src= plus two more characters, the -3
				// trims three before alt=, and the path is prefixed with the portal host.
				String imgUrl = "http://www.sample-portal.example"
						+ content.substring(imgStart + 11, imgEnd - 3);
				// The +10 skips the eight-character <a href= plus two more, and the link is then
				// cut at its first backslash-quote-bracket sequence.
				String aUrl = content.substring(aStart + 10, aEnd);
				int index = aUrl.indexOf("\\\">");
				aUrl = aUrl.substring(0, index);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("picUrl", imgUrl);
				map.put("aUrl", aUrl);
				list.add(map);
			}
			// start moves to the link's closing tag, so the next pass finds the next image.
			start = aEnd;
		}
		return list;
	}

	/**
	 * Removes pending posts of r, which stops the auto-slide.
	 */
	public void destroy()
	{
		handler.removeCallbacks(r);
	}

	public void pop(String s)
	{
		Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
	}
}
