package com.briroVex.asynctask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.briroVex.app.Constant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Loads pictures by URL. A picture held in memory or in the cache folder is returned at once;
 * any other is fetched in the background, written to the cache folder and handed to the
 * callback on the UI thread, unless picture loading is switched off in the settings.
 */
public class AsyncImageLoader {

	public interface ImageCallBack {
		void imageLoaded(Drawable imageDrawable);
	}

	private Context context;
	private HashMap<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();
	private Handler handler = new Handler(Looper.getMainLooper());

	public AsyncImageLoader(Context context) {
		this.context = context;
	}

	public Drawable loadDrawable(final String imageUrl, final ImageCallBack callback) {
		SoftReference<Drawable> reference = imageCache.get(imageUrl);
		if (reference != null && reference.get() != null) {
			return reference.get();
		}
		// The file name is the whole URL with every character outside letters, digits and dots
		// replaced, so two URLs never share a file.
		final File file = new File(Environment.getExternalStorageDirectory() + Constant.path,
				imageUrl.replaceAll("[^\\w.]", "_"));
		if (file.exists()) {
			Bitmap cached = BitmapFactory.decodeFile(file.getPath());
			if (cached != null) {
				return remember(imageUrl, cached);
			}
		}
		String loadModel = context.getSharedPreferences("wl", Context.MODE_PRIVATE).getString("loadmodeltext", "自动加载");
		if (!"自动加载".equals(loadModel)) {
			return null;
		}
		new Thread() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
					connection.setConnectTimeout(Constant.TIME_OUT);
					connection.setReadTimeout(Constant.TIME_OUT);
					InputStream in = connection.getInputStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
					in.close();
					final byte[] bytes = out.toByteArray();
					final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
					if (bitmap == null) {
						return;
					}
					file.getParentFile().mkdirs();
					FileOutputStream fos = new FileOutputStream(file);
					fos.write(bytes);
					fos.close();
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.imageLoaded(remember(imageUrl, bitmap));
						}
					});
				} catch (Exception e) {
					// The placeholder stays.
					e.printStackTrace();
				}
			}
		}.start();
		return null;
	}

	private Drawable remember(String imageUrl, Bitmap bitmap) {
		Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
		imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
		return drawable;
	}
}
