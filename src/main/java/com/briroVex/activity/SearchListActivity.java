package com.briroVex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.briroVex.asynctask.ContentAsyncTasck;
import com.briroVex.bean.List_dataBean;
import com.briroVex.bean.SearchBean;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Lists the titles of a search's results; a tap fetches that article by id and opens it.
 */
public class SearchListActivity extends Activity {
	private LinkedList<List_dataBean> data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maplist);
		data = ((SearchBean) getIntent().getSerializableExtra("bean")).getData();
		((TextView) findViewById(R.id.map_titleTV)).setText("搜索结果");
		findViewById(R.id.map_backBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ArrayList<String> titles = new ArrayList<String>();
		for (List_dataBean bean : data) {
			titles.add(bean.getTitle());
		}
		ListView listView = (ListView) findViewById(R.id.map_listView);
		listView.setAdapter(new ArrayAdapter<String>(this, R.layout.map_listview_item, R.id.map_listview_item_TV, titles));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				List_dataBean bean = data.get(position);
				new ContentAsyncTasck(SearchListActivity.this, bean.getTitle()).execute(bean.getId());
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
