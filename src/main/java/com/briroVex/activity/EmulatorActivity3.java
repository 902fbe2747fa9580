/*
 * Third screen of the simulator. It reads the string extras sent by EmulatorActivity2 and shows
 * the starting level, the limit, the multiplier, the level reached, the scaled synthesis
 * experience, the overflow and the total cost, with no further calculation. Its restart button
 * returns to EmulatorActivity1, and its back button just finishes this screen.
 */
package com.briroVex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

/**
 * 合成模拟器第三个页面，展示结果
 */
public class EmulatorActivity3 extends Activity {

	private Button backBtn;// 返回键

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.emulator3);
		Intent intent=this.getIntent();
		String baseStr1=intent.getStringExtra("baseStr1");//所选等级
		String baseStr2=intent.getStringExtra("baseStr2");//所填上限
		String baseStr3=intent.getStringExtra("baseStr3");//倍率
		String expAll2=intent.getStringExtra("expAll2");
		String moneyAll=intent.getStringExtra("moneyAll");
		String resultLevel=intent.getStringExtra("resultLevel");
		String moreExp=intent.getStringExtra("moreExp");
		
		TextView tv1=(TextView)findViewById(R.id.emulator3_tv1);//所选等级
		TextView tv2=(TextView)findViewById(R.id.emulator3_tv2);//上限
		TextView tv3=(TextView)findViewById(R.id.emulator3_tv3);//倍率
		TextView tv4=(TextView)findViewById(R.id.emulator3_tv4);//最终合成等级
		TextView tv5=(TextView)findViewById(R.id.emulator3_tv5);//总合成经验
		TextView tv6=(TextView)findViewById(R.id.emulator3_tv6);//溢出经验
		TextView tv7=(TextView)findViewById(R.id.emulator3_tv7);//合成总费用
		tv1.setText(baseStr1);
		tv2.setText(baseStr2);
		tv3.setText(baseStr3);
		tv4.setText(resultLevel);
		// Shows expAll2, the material experience after the multiplier was applied.
		tv5.setText("合成经验:"+expAll2);
		tv6.setText("溢出经验:"+moreExp);
		tv7.setText(moneyAll);
		
		//返回键
		backBtn = (Button) findViewById(R.id.emulator3_backBtn);
		//返回键监听器
		backBtn.setOnClickListener(new MyOnclickListener_backBtn());
		
		
		Button btn=(Button)findViewById(R.id.emulator3_btn);
		btn.setOnClickListener(new MyOnclickListener_btn());
	}
	class MyOnclickListener_btn implements OnClickListener{

		@Override
		public void onClick(View v) {
			// If EmulatorActivity1 is already in the task, FLAG_ACTIVITY_CLEAR_TOP finishes every
			// screen above it, including this one and EmulatorActivity2. A new run then starts
			// from the first page instead of stacking more pages.
			Intent intent=new Intent(EmulatorActivity3.this,EmulatorActivity1.class);
			/**
			 * 清除activity栈
			 */
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		
	}
	
	/**
	 * 监听返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first down event of a back press finishes the screen; other events get the
		// default handling.
		if((event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK && event
				.getRepeatCount() == 0)){
			EmulatorActivity3.this.finish();
			return true;
		}else{
		return super.onKeyDown(keyCode, event);
		}
	}
	/**
	 * 返回键
	 * 
	 */
	class MyOnclickListener_backBtn implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Uses a synthetic back key-down event with a repeat count of 0, so the button shares
			// the hardware back key's finish path.
			KeyEvent kEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_BACK);
			onKeyDown(KeyEvent.KEYCODE_BACK, kEvent);
		}

	}
	
	/**
	 * 友盟应用统计
	 */

	@Override
	public void onResume() {
		super.onResume();
		// Resume and pause are reported in pairs to the Umeng statistics agent.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
