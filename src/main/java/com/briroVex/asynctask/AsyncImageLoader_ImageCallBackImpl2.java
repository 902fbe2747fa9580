/*
 * Callback that, when a size is given, ignores the requested width and height. It instead scales
 * the image to a 460-unit width keeping its aspect ratio, then multiplies both sides by
 * MyApplication.scale. Otherwise it shows the image as is, and the optional fade runs afterward
 * either way.
 */
package com.briroVex.asynctask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.briroVex.activity.R;
import com.briroVex.app.MyApplication;

public class AsyncImageLoader_ImageCallBackImpl2 implements AsyncImageLoader.ImageCallBack {

	private ImageView imageView;
	private Context context;
	private int swidth=-1;
	private int sheight=-1;
	private boolean isAlpha=false;
	
	public AsyncImageLoader_ImageCallBackImpl2(ImageView imageView2, Context context,int swidth,int sheight,boolean isAlhpa) {
		imageView = imageView2;
		this.context = context;
		this.swidth=swidth;
		this.sheight=sheight;
		this.isAlpha=isAlhpa;
	}
	@Override
	public void imageLoaded(Drawable imageDrawable) {
		try {
			if(swidth!=-1&&sheight!=-1)
			{
				BitmapDrawable bd=(BitmapDrawable)imageDrawable;
				Bitmap bitmap=bd.getBitmap();
				
				int w=bitmap.getWidth();
				int h=bitmap.getHeight();
				// This is the height a 460-wide copy would have: a 920x600 image gives 600*0.5 =
				// 300, and with scale 1.5 the final bitmap is 690x450.
				int h_Scale=(int) (h*(460/(double) w));
				bitmap=Bitmap.createScaledBitmap(bitmap, (int)(460.0*MyApplication.scale),(int)(h_Scale*MyApplication.scale), true);
				imageView.setImageDrawable(new BitmapDrawable(bitmap));
			}
			else
			{
				imageView.setImageDrawable(imageDrawable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(isAlpha)
		{
			Animation animation=AnimationUtils.loadAnimation(context,R.anim.alhpa);
			imageView.startAnimation(animation);
		}
	}
}
