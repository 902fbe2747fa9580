package com.briroVex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import newsfeed.NewsfeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app under Robolectric with the newsfeed stand-in serving the article site.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	@BeforeClass
	public static void startSite() throws Exception {
		NewsfeedServer.start();
	}

	/**
	 * MainActivity keeps the banner and the counts in static fields, which a new process starts
	 * empty; tests share one process, so each starts them afresh.
	 */
	@Before
	public void freshMainState() {
		MainActivity.list = new ArrayList<ImageView>();
		MainActivity.which = 0;
		MainActivity.DIRECTION = MainActivity.RIGHT_LEFT;
		MainActivity.list_Server = null;
	}

	/**
	 * Lets the tasks a test started finish here, so that none of them reaches into the next test.
	 */
	@After
	public void finishTasks() throws InterruptedException {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Runs the main looper until the condition holds, giving background tasks time to finish.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.nanoTime() + 15_000_000_000L;
		while (!condition.getAsBoolean()) {
			if (System.nanoTime() > end) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/**
	 * Asserts that the activity started the given screen and opens it as the system would.
	 */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Presses and releases the back key, as the system delivers it.
	 */
	static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * MainActivity as LoadingActivity opens it.
	 */
	static MainActivity openMain() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		intent.putExtra("isFromLoading", "1");
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}
}
