/*
 * Checks the article list screens. A category button on MainActivity opens MapListActivity, whose
 * rows arrive asynchronously from the local NewsfeedServer, and a tapped row opens MapInfoActivity
 * with that article's title and body. A second test stops the server and expects the answer
 * category to list rows from data bundled with the app instead, then restarts the server so that
 * later tests can still reach it.
 */
package com.briroVex.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import newsfeed.NewsfeedServer;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ListTest extends AppTest {
	/**
	 * Builds the row view straight from the adapter, with no view to reuse, and reads its title,
	 * so any position can be read whether or not the ListView has laid it out; SearchTest uses it
	 * too.
	 */
	static String row(ListView listView, int position) {
		return ((TextView) listView.getAdapter().getView(position, null, listView)
				.findViewById(R.id.map_listview_item_TV)).getText().toString();
	}

	@Test
	public void categoryListsTheSiteArticlesAndOpensOne() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_freshManBtn).performClick();
		MapListActivity list = next(main, MapListActivity.class);
		assertEquals("新手指南", ((TextView) list.findViewById(R.id.map_titleTV)).getText().toString());
		ListView listView = (ListView) list.findViewById(R.id.map_listView);
		// Rows load in the background, so the count is polled until the three articles of this
		// category have arrived.
		waitFor(() -> listView.getAdapter().getCount() == 3);
		assertEquals("新手入门：阵营选择", row(listView, 0));
		assertEquals("新手常见问题汇总", row(listView, 2));

		shadowOf(listView).performItemClick(1);
		MapInfoActivity info = next(list, MapInfoActivity.class);
		assertEquals("新手入门：卡组搭配", ((TextView) info.findViewById(R.id.mapinfo_titleTV)).getText().toString());
		LinearLayout page = (LinearLayout) info.findViewById(R.id.mapinfo_layout);
		// The body is split into views inside mapinfo_layout; the first child holds the first
		// paragraph, indented with two full-width spaces.
		assertEquals("　　卡组的总费用不能超过上限，先放主力卡，再用低费卡补位。", ((TextView) page.getChildAt(0)).getText().toString());
	}

	@Test
	public void offlineListComesFromTheBundledData() throws Exception {
		NewsfeedServer.stop();
		try {
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			main.findViewById(R.id.main_answerBtn).performClick();
			ListView listView = (ListView) next(main, MapListActivity.class).findViewById(R.id.map_listView);
			waitFor(() -> listView.getAdapter().getCount() == 2);
			assertEquals("答疑：体力与行动力恢复", row(listView, 0));
		} finally {
			// Restarted in finally so that a failing assertion cannot leave later tests without
			// the server; start returns at once if the server already runs.
			NewsfeedServer.start();
		}
	}
}
