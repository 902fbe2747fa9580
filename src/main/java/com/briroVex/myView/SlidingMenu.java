package com.briroVex.myView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The main screen's root: the left menu underneath and, as the last child, a SlidingView that
 * holds the centre view and slides it right to show the menu.
 */
public class SlidingMenu extends RelativeLayout {
	private SlidingView mSlidingView;
	private int alignScreenWidth;

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The menu's width; set it before the menu and the centre.
	 */
	public void setAlignScreenWidth(int alignScreenWidth) {
		this.alignScreenWidth = alignScreenWidth;
	}

	public void setLeftView(View view) {
		addView(view, new LayoutParams(alignScreenWidth, LayoutParams.MATCH_PARENT));
	}

	public void setCenterView(View view) {
		mSlidingView = new SlidingView(getContext(), alignScreenWidth);
		mSlidingView.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(mSlidingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Shows the menu while it is hidden, else hides it.
	 */
	public void showLeftView() {
		mSlidingView.showLeftView();
	}

	/**
	 * A horizontal drag that starts with y between top and bottom and x from left on does not
	 * move the menu, so the view there (the banner) gets it.
	 */
	public void setNoscroll(int top, int bottom, int left) {
		mSlidingView.setNoscroll(top, bottom, left);
	}
}
