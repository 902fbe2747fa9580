package com.briroVex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.briroVex.asynctask.PictureAsyncTasck;
import com.briroVex.myView.MoveStrip;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import newsfeed.NewsfeedServer;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BannerTest extends AppTest {
	@Test
	public void bannerSlidesBackAndForthAndOpensItsLinks() throws Exception {
		MainActivity main = openMain();
		waitFor(() -> MainActivity.list.size() == 3);
		int[] pages = new int[3];
		for (int i = 0; i < 3; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			pages[i] = MainActivity.viewPager.getCurrentItem();
		}
		assertEquals("[1, 2, 1]", java.util.Arrays.toString(pages));

		MainActivity.list.get(1).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.game-helper.example/event/2.html", intent.getDataString());
	}

	@Test
	public void singleSlideWaitsBetweenTurns() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		List<Long> delays = new ArrayList<Long>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
				delays.add(uptimeMillis - SystemClock.uptimeMillis());
				return delays.size() < 5 && super.sendMessageAtTime(msg, uptimeMillis);
			}
		};
		// A subclass hands the task a one-slide page, as its background step would.
		new PictureAsyncTasck(main, handler) {
			{
				onPostExecute("<img src=\\\"/banner/b1.jpg\\\" alt=\\\"1\\\" /><a href=\\\"#\\\">1</a>");
			}
		};
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		assertEquals(1, MainActivity.list.size());
		assertEquals("[5000, 5000, 5000, 5000]", delays.toString());
	}

	@Test
	public void stripFollowsThePager() throws Exception {
		openMain();
		waitFor(() -> MainActivity.list.size() == 3);
		MainActivity.viewPager.setCurrentItem(0, false);
		MainActivity.viewPager.beginFakeDrag();
		MainActivity.viewPager.fakeDragBy(-MainActivity.viewPager.getWidth() * 0.5f);
		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 10, Bitmap.Config.ARGB_8888));
		((MoveStrip) MainActivity.moveStrip).draw(canvas);
		int left = (int) (MainActivity.perWidth * 0.5f);
		assertTrue(shadowOf(canvas).getDescription(), shadowOf(canvas).getDescription().contains("wl_trip at (" + left + ",0)"));
	}

	@Test
	public void offlineSlidesComeFromTheBundledPage() throws Exception {
		NewsfeedServer.stop();
		try {
			openMain();
			waitFor(() -> MainActivity.list.size() == 2);
		} finally {
			NewsfeedServer.start();
		}
	}

	@Test
	public void badgesShowNewArticlesUntilTheirCategoryIsOpened() throws Exception {
		MainActivity main = openMain();
		waitFor(() -> MainActivity.list_Server != null);
		assertEquals(View.VISIBLE, MainActivity.freshMan_circleLayout.getVisibility());
		TextView[] badges = {MainActivity.freshManTV, MainActivity.answerTV, MainActivity.dataTV, MainActivity.advanceTV};
		String[] counts = {"3", "2", "2", "2"};
		for (int i = 0; i < 4; i++) {
			assertEquals(counts[i], badges[i].getText().toString());
		}
		main.findViewById(R.id.main_freshManBtn).performClick();
		assertEquals(View.INVISIBLE, MainActivity.freshMan_circleLayout.getVisibility());
		assertEquals("3,0,0,0", main.getSharedPreferences("wl", 0).getString("count", ""));
		assertEquals("43", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
	}

	@Test
	public void countThatDidNotGrowShowsNoBadge() throws Exception {
		SharedPreferences sp = org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("wl", 0);
		sp.edit().putString("count", "3,1,2,2").commit();
		openMain();
		waitFor(() -> MainActivity.list_Server != null);
		assertEquals(View.INVISIBLE, MainActivity.freshMan_circleLayout.getVisibility());
		assertEquals(View.VISIBLE, MainActivity.answer_circleLayout.getVisibility());
		assertEquals("1", MainActivity.answerTV.getText().toString());
		assertEquals(View.INVISIBLE, MainActivity.data_circleLayout.getVisibility());
		assertEquals(View.INVISIBLE, MainActivity.advance_circleLayout.getVisibility());
	}
}
