/*
 * Lists entries for the id passed in the intent and opens MapInfoActivity with a tapped entry's
 * title and content. onCreate sets the title, creates a fresh data list and adapter, then runs
 * MapListAsyncTasck with the id. data and myAdapter are public static, so other classes can reach
 * them; the activity itself never adds entries, and the adapter reads data on every call. Back
 * handling and analytics hooks follow the same pattern as MapInfoActivity.
 */
package com.briroVex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.briroVex.app.MyApplication;
import com.briroVex.asynctask.MapListAsyncTasck;
import com.briroVex.bean.List_dataBean;

import java.util.LinkedList;

public class MapListActivity extends Activity {
	private ListView listView;
	/**
	 * Replaced by a new empty list on each onCreate, so entries from an earlier instance are
	 * dropped.
	 */
	public static LinkedList<List_dataBean> data = null;
	public static MyAdapter myAdapter;
	private Button backBtn;
	private TextView titleTV;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maplist);
		Intent intent = getIntent();
		backBtn = (Button)findViewById(R.id.map_backBtn);
		backBtn.setOnClickListener(new MyOnclickListener_backBtn());
		
		titleTV = (TextView)findViewById(R.id.map_titleTV);
		String title = intent.getStringExtra("title");
		titleTV.setText(title);
		// Created before the adapter is set, since getCount reads data.size() as soon as the list
		// view asks.
		data = new LinkedList<List_dataBean>();
        listView = (ListView)findViewById(R.id.map_listView);
        myAdapter = new MyAdapter(this);
        listView.setAdapter(myAdapter);
        listView.setOnItemClickListener(new MyOnItemClickListener());
        
        String id = intent.getStringExtra("id");
        // Executed after the adapter and listener are in place; the id extra is passed on
        // unchanged.
        new MapListAsyncTasck(this).execute(id);
	}
	
	
	public class MyAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		public MyAdapter(Context context) {
			super();
			inflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return data.size();
		}

		public Object getItem(int position) {
			return data.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows are recycled through the ViewHolder stored as the view's tag, so findViewById runs
		 * only for new rows.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.map_listview_item, null);
				holder.relativeLayout = (RelativeLayout)convertView.findViewById(R.id.map_listView_item_Layout);
				holder.textView = (TextView)convertView.findViewById(R.id.map_listview_item_TV);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)holder.relativeLayout.getLayoutParams();
			// Re-applied on every bind: the row box is 416 by 72 times MyApplication.scale.
			lp.width = (int)(416*MyApplication.scale);
			lp.height = (int)(72*MyApplication.scale);
			holder.relativeLayout.setLayoutParams(lp);
			holder.textView.setText(data.get(position).getTitle());

			return convertView;
		}

		private class ViewHolder {
			private RelativeLayout relativeLayout;
			private TextView textView;
		}
	}
	
	class MyOnItemClickListener implements AdapterView.OnItemClickListener {

		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// position indexes data directly, so data must still match what the adapter last
			// showed.
			List_dataBean bean = data.get(position);
			Intent intent = new Intent(MapListActivity.this,MapInfoActivity.class);
			intent.putExtra("title", bean.getTitle());
			intent.putExtra("content", bean.getContent());
			startActivity(intent);
		}
	}
	/**
	 * Shows s as a short toast on this activity.
	 */
	public void pop(String s) {
		Toast.makeText(MapListActivity.this, s, Toast.LENGTH_SHORT).show();
	}
	
	 /**
	 * 返回按钮专用
	 * @param keyCode
	 * @param event
	 * @return
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
        boolean flag=false;
        // As in MapInfoActivity, only the first back press finishes, and the back button reaches
        // here through a synthetic event.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK&& event.getRepeatCount()==0) {
        	finish();//销毁此Activity    
        	flag=true;
        } else {  
            flag=super.onKeyDown(keyCode, event);  
        }
        return flag;
    }
	/**
	 * 返回按钮监听
	 */
	 class MyOnclickListener_backBtn implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);  
	    	onKeyDown(KeyEvent.KEYCODE_BACK, event); 
		}
	}
	 public void onResume() {
			super.onResume();
			MobclickAgent.onResume(this);
		}
		public void onPause() {
			super.onPause();
			MobclickAgent.onPause(this);
		}
}
