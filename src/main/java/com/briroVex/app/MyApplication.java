package com.briroVex.app;

import android.app.Application;

public class MyApplication extends Application {
	/**
	 * The display's width in pixels, and that width over the 480-pixel design width the layout
	 * sizes in the code are given for.
	 */
	public static int screenWidth;
	public static float scale;

	@Override
	public void onCreate() {
		super.onCreate();
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		scale = screenWidth / 480f;
	}
}
