/*
 * Checks the search box in the main menu. search fills the keyword field of a fresh MainActivity
 * and presses search, and results come back asynchronously from the local NewsfeedServer, which
 * matches titles containing the keyword. A hit opens SearchListActivity, whose rows open
 * MapInfoActivity; an empty keyword, or one without hits, starts nothing and answers with a toast.
 */
package com.briroVex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTest {
	private MainActivity search(String keyWord) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((EditText) main.findViewById(R.id.main_menu_searchET)).setText(keyWord);
		main.findViewById(R.id.main_menu_searchBtn).performClick();
		return main;
	}

	@Test
	public void searchListsMatchingTitlesAndOpensTheArticle() throws Exception {
		MainActivity main = search("卡组");
		// The results screen starts only after the server's answer arrives, so the test polls for
		// a started activity before taking it.
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		SearchListActivity results = next(main, SearchListActivity.class);
		ListView listView = (ListView) results.findViewById(R.id.map_listView);
		// Two article titles contain 卡组, and they appear in the order the server lists them.
		assertEquals(2, listView.getAdapter().getCount());
		assertEquals("新手入门：卡组搭配", ListTest.row(listView, 0));
		assertEquals("进阶：高效卡组构筑", ListTest.row(listView, 1));

		shadowOf(listView).performItemClick(1);
		waitFor(() -> shadowOf(results).peekNextStartedActivity() != null);
		MapInfoActivity info = next(results, MapInfoActivity.class);
		assertEquals("进阶：高效卡组构筑", ((TextView) info.findViewById(R.id.mapinfo_titleTV)).getText().toString());
		TextView text = (TextView) ((LinearLayout) info.findViewById(R.id.mapinfo_layout)).getChildAt(0);
		// The expected body keeps the quote marks, which the server escaped with backslashes when
		// sending, and leaves &mdash; as literal text instead of turning it into a dash.
		assertEquals("　　\"高攻卡组\"适合速攻，&mdash;是转义的破折号，—是破折号。", text.getText().toString());
	}

	@Test
	public void emptyKeywordAsksForOne() {
		MainActivity main = search("");
		assertEquals("请输入要搜索的内容！", ShadowToast.getTextOfLatestToast());
		// The empty keyword is turned away before any request, so no activity was started.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void keywordWithoutMatchSaysSo() throws Exception {
		// The keyword holds a space and an ampersand, both of which must be encoded in the query
		// for the server to read it as one value.
		MainActivity main = search("不存在的 标题&内容");
		// The toast only appears after the asynchronous search returns nothing, so the test polls
		// for it.
		waitFor(() -> "没有该内容的文章！".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
