/*
 * Exercises MainActivity's sliding left menu and the rows and title buttons around it. Menu state
 * is read from the static SlidingView.isLeftVisible, so each assertion follows its click or
 * gesture directly. The tests cover toggling with the button, the back key closing the menu before
 * the two-press exit, horizontal drags that open the menu only at some heights, the about screen,
 * the comment row's toast and the share chooser.
 */
package com.briroVex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.briroVex.myView.SlidingView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends AppTest {
	@Test
	public void menuButtonTogglesAndBackClosesMenuBeforeExiting() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View showLeft = main.findViewById(R.id.main_title_showLeftBtn);
		showLeft.performClick();
		assertTrue(SlidingView.isLeftVisible);
		showLeft.performClick();
		assertFalse(SlidingView.isLeftVisible);

		// Back order: the first press only closes the open menu, the second shows the press-again
		// toast without finishing, and only the third finishes the activity.
		showLeft.performClick();
		back(main);
		assertFalse(SlidingView.isLeftVisible);
		assertFalse(main.isFinishing());
		back(main);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		back(main);
		assertTrue(main.isFinishing());
	}

	@Test
	public void dragOutsidePictureBandOpensMenu() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View menu = main.findViewById(R.id.main_slidingLayout);
		// The same rightward drag leaves the menu closed when made at y 100 and opens it at y 300,
		// so the height of the gesture decides whether it opens the menu.
		drag(menu, 100);
		assertFalse(SlidingView.isLeftVisible);
		drag(menu, 300);
		assertTrue(SlidingView.isLeftVisible);
	}

	/**
	 * Sends one down, three moves and one up, all sharing the down time and 10 ms apart, moving
	 * 200 px to the right in total; the up repeats the last x, so the gesture ends where the final
	 * move did. Each event is recycled after dispatch because obtain hands out pooled objects.
	 */
	private static void drag(View view, float y) {
		long time = SystemClock.uptimeMillis();
		float[] xs = {20, 60, 140, 220, 220};
		for (int i = 0; i < xs.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent event = MotionEvent.obtain(time, time + i * 10, action, xs[i], y, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	@Test
	public void aboutRowOpensAboutScreenAndItsBackButtonClosesIt() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_menu_weileLayout).performClick();
		AboutActivity about = next(main, AboutActivity.class);
		about.findViewById(R.id.about_backBtn).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void feedbackRowSaysTheBoardIsNotAvailable() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_menu_feedbackLayout).performClick();
		// The toast comes from UMSocialService.openComment, which the comment row opens.
		assertEquals("评论功能在此不可用", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareButtonOffersTheTextToShare() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_title_shareBtn).performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the SEND intent as its EXTRA_INTENT; the text checked is the one being
		// shared, which carries the download link.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://www.game-helper.example/download/app.apk"));
	}
}
