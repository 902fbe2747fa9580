/*
 * Checks the three settings rows in the menu. Text size and picture loading are chosen in a
 * dialog, shown on their row and kept in shared preferences; the cache row shows the size of the
 * picture cache and empties it on click. Later screens see the kept choices, so the text size test
 * opens a second MainActivity and a MapInfoActivity built from extras, with no server involved.
 */
package com.briroVex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AppTest {
	private static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	@Test
	public void textSizeChoiceShowsOnTheRowAndSizesArticles() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Before any choice is made, the row shows the small size.
		assertEquals("小号字", text(main, R.id.main_menu_textSizeTV2));
		main.findViewById(R.id.main_menu_textSizeLayout).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog's third option picks the large size; choosing it dismisses the dialog and
		// updates the row at once.
		dialog.findViewById(R.id.mydialog1_layout3).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("大号字", text(main, R.id.main_menu_textSizeTV2));

		Intent intent = new Intent(main, MapInfoActivity.class).putExtra("title", "标题").putExtra("content", "正文");
		MapInfoActivity info = Robolectric.buildActivity(MapInfoActivity.class, intent).setup().get();
		TextView body = (TextView) ((LinearLayout) info.findViewById(R.id.mapinfo_layout)).getChildAt(0);
		// Article body text is sized from the stored choice, and the large size is expected to
		// come out at 20.
		assertEquals(20f, body.getTextSize(), 0.01f);
		// A MainActivity built afterwards still shows the large size, so the choice outlived the
		// first activity.
		assertEquals("大号字", text(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.main_menu_textSizeTV2));
	}

	@Test
	public void pictureChoiceShowsOnTheRowAndIsStored() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("自动加载", text(main, R.id.main_menu_textPicTV2));
		main.findViewById(R.id.main_menu_textPicLayout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.mydialog2_layout2).performClick();
		assertEquals("不加载图片", text(main, R.id.main_menu_textPicTV2));
		// The picture choice is stored as its label under loadmodeltext in the preferences file
		// named wl, opened in mode 0, which is private.
		assertEquals("不加载图片", main.getSharedPreferences("wl", 0).getString("loadmodeltext", ""));
	}

	@Test
	public void cacheRowShowsTheCacheSizeAndClearsIt() throws Exception {
		File cacheFolder = new File(Environment.getExternalStorageDirectory(), "weile/BWYSW");
		cacheFolder.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(cacheFolder, "picture.jpg"))) {
			// Writes 3 × 1024 bytes of zeros, which the row shows as 3072 / 1024 = 3kb.
			out.write(new byte[3 * 1024]);
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("3kb", text(main, R.id.main_menu_cacheTV2));
		main.findViewById(R.id.main_menu_cacheLayout).performClick();
		// Clearing deletes the files but leaves the folder, so listFiles returns an empty array
		// rather than null.
		assertEquals("0kb", text(main, R.id.main_menu_cacheTV2));
		assertEquals(0, cacheFolder.listFiles().length);
	}
}
