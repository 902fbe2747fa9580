/*
 * Shows a loaded image in a given ImageView, optionally rescaled to a fixed size and faded in. The
 * loader calls imageLoaded with the fetched Drawable, and the target size and fade flag stay fixed
 * from the constructor.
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

public class AsyncImageLoader_ImageCallBackImpl implements AsyncImageLoader.ImageCallBack {

	private ImageView imageView;
	private Context context;
	private int swidth=-1;
	private int sheight=-1;
	private boolean isAlpha=false;
	
	public AsyncImageLoader_ImageCallBackImpl(ImageView imageView2, Context context,int swidth,int sheight,boolean isAlhpa) {
		imageView = imageView2;
		this.context = context;
		this.swidth=swidth;
		this.sheight=sheight;
		this.isAlpha=isAlhpa;
	}
	@Override
	public void imageLoaded(Drawable imageDrawable) {
		try {
			// Both sizes must differ from -1 to rescale. The cast assumes a BitmapDrawable, and
			// any failure here is caught and printed, leaving the view unchanged.
			if(swidth!=-1&&sheight!=-1)
			{
				BitmapDrawable bd=(BitmapDrawable)imageDrawable;
				Bitmap bitmap=bd.getBitmap();
				
				bitmap=Bitmap.createScaledBitmap(bitmap, swidth, sheight, true);
				imageView.setImageDrawable(new BitmapDrawable(bitmap));
			}
			else
			{
				imageView.setImageDrawable(imageDrawable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The fade sits outside the try, so it still runs when setting the image failed above.
		if(isAlpha)
		{
			Animation animation=AnimationUtils.loadAnimation(context,R.anim.alhpa);
			imageView.startAnimation(animation);
		}
	}
}
