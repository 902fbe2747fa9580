package com.briroVex.myView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.briroVex.activity.R;

/**
 * The strip under the banner: draws its bitmap at a horizontal offset that follows the pager.
 */
public class MoveStrip extends View {
	public Bitmap bitmap;
	private float left = 0;

	public MoveStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wl_trip);
	}

	public void setLeft(float left) {
		this.left = left;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, left, 0, null);
	}
}
