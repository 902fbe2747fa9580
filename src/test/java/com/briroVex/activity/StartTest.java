/*
 * Checks the splash path: once two seconds of main-looper time pass, LoadingActivity finishes and
 * starts MainActivity with isFromLoading set to "1". That screen's root SlidingMenu holds two
 * children, the second a SlidingView, and the search field is visible.
 */
package com.briroVex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.briroVex.myView.SlidingMenu;
import com.briroVex.myView.SlidingView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {
	@Test
	public void splashOpensMainScreenWithItsMenu() {
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		// Advances the main looper's clock by two seconds so the splash's delayed work runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(loading.isFinishing());
		MainActivity main = next(loading, MainActivity.class);
		assertEquals("1", main.getIntent().getStringExtra("isFromLoading"));
		SlidingMenu menu = (SlidingMenu) main.findViewById(R.id.main_slidingLayout);
		assertEquals(2, menu.getChildCount());
		assertTrue(menu.getChildAt(1) instanceof SlidingView);
		assertTrue(menu.findViewById(R.id.main_menu_searchET).isShown());
	}
}
