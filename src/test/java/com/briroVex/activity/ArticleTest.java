package com.briroVex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briroVex.app.MyApplication;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ArticleTest extends AppTest {
	static final String URL = "http://www.game-helper.example/pic/guide1.jpg";

	private static MapInfoActivity open(String content) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapInfoActivity.class);
		intent.putExtra("title", "标题");
		intent.putExtra("content", content);
		return Robolectric.buildActivity(MapInfoActivity.class, intent).setup().get();
	}

	private static int pictureWidth(ImageView iv) {
		return ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void pageShowsTextAndPictureInOrderAndCachesThePicture() throws Exception {
		MapInfoActivity info = open("前文<img src=\"/pic/guide1.jpg\" width=\"600\" height=\"300\" />后文");
		LinearLayout page = (LinearLayout) info.findViewById(R.id.mapinfo_layout);
		assertEquals(3, page.getChildCount());
		TextView before = (TextView) page.getChildAt(0);
		assertEquals("前文", before.getText().toString());
		assertEquals(16f, before.getTextSize(), 0.01f);
		assertEquals("后文", ((TextView) page.getChildAt(2)).getText().toString());
		ImageView iv = (ImageView) page.getChildAt(1).findViewById(R.id.IV);
		ViewGroup.LayoutParams box = iv.getLayoutParams();
		assertEquals((int) (460 * MyApplication.scale), box.width);
		assertEquals((int) (230 * MyApplication.scale), box.height);

		// The 120-pixel-wide picture replaces the placeholder, which is scaled to the box.
		waitFor(() -> pictureWidth(iv) == 120);
		File cacheFolder = new File(Environment.getExternalStorageDirectory(), "weile/BWYSW");
		assertEquals(1, cacheFolder.listFiles().length);
		assertNotNull(info.loader.loadDrawable(URL, null));
		assertNotNull(open("").loader.loadDrawable(URL, null));
	}

	@Test
	public void picturesOfOtherFormsGetTheirBoxes() {
		MapInfoActivity info = open("<img src=\"/pic/guide1.png\">"
				+ "<img height=\"300\" src=\"/pic/guide1.jpg\" width=\"600\" />");
		LinearLayout page = (LinearLayout) info.findViewById(R.id.mapinfo_layout);
		assertEquals(2, page.getChildCount());
		// A tag without a size keeps the shape of the 96x59 placeholder.
		ViewGroup.LayoutParams box = page.getChildAt(0).findViewById(R.id.IV).getLayoutParams();
		assertEquals((int) (282 * MyApplication.scale), box.height);
		box = page.getChildAt(1).findViewById(R.id.IV).getLayoutParams();
		assertEquals((int) (230 * MyApplication.scale), box.height);
	}

	@Test
	public void picturesSwitchedOffAreNotDownloaded() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("wl", 0).edit()
				.putString("loadmodeltext", "不加载图片").commit();
		MapInfoActivity info = open("<img src=\"/pic/guide1.jpg\" width=\"600\" height=\"300\" />");
		ImageView iv = (ImageView) info.findViewById(R.id.IV);
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals((int) (460 * MyApplication.scale), pictureWidth(iv));
		assertFalse(new File(Environment.getExternalStorageDirectory(), "weile/BWYSW").exists());
	}

	@Test
	public void introduceButtonOpensTheBuiltInIntroduction() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_introduceBtn).performClick();
		MapInfoActivity info = next(main, MapInfoActivity.class);
		Intent intent = info.getIntent();
		assertEquals(intent.getStringExtra("title"), ((TextView) info.findViewById(R.id.mapinfo_titleTV)).getText().toString());
		TextView text = (TextView) ((LinearLayout) info.findViewById(R.id.mapinfo_layout)).getChildAt(0);
		assertEquals(intent.getStringExtra("content"), text.getText().toString());
	}
}
