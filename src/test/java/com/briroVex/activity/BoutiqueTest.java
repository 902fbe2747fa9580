package com.briroVex.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BoutiqueTest extends AppTest {
	@Test
	public void recommendedAppsShowTitleTextAndDownloadLink() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_menu_boutiqueLayout).performClick();
		BoutiqueActivity boutique = next(main, BoutiqueActivity.class);
		ListView listView = (ListView) boutique.findViewById(R.id.boutique_listView);
		// The page ends with a link to the site's other apps, which is no entry.
		waitFor(() -> listView.getAdapter().getCount() == 2);
		View row = listView.getAdapter().getView(1, null, listView);
		assertEquals("攻略视频", ((TextView) row.findViewById(R.id.boutique_listView_item_titleTV)).getText().toString());
		assertEquals("        每日更新的游戏攻略视频。", ((TextView) row.findViewById(R.id.boutique_listView_item_myTV)).getText().toString());

		row.findViewById(R.id.boutique_listView_item_downLoadBtn).performClick();
		Intent intent = shadowOf(boutique).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.game-helper.example/download/videos.apk", intent.getDataString());
	}
}
