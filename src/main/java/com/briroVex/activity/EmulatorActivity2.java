/*
 * Second screen of the synthesis simulator. The user picks a material card type, a level and a
 * card count from three spinners. Each confirm press looks up that level's row in the table parsed
 * from the assets file data.txt, multiplies the card type's experience and the level's cost by the
 * count, appends a result row and adds both amounts to running totals. The result button applies
 * the multiplier passed in from the first screen. It then walks the cumulative experience column
 * to find the level reached and the leftover experience, and sends everything to EmulatorActivity3
 * as string extras.
 */
package com.briroVex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.briroVex.app.MyApplication;
import com.briroVex.bean.Bean;
import com.briroVex.tool.ParseJson;
import com.briroVex.tool.Tool;

import java.util.LinkedList;

/**
 * 合成模拟器第二页，选择材料卡，合成
 */
public class EmulatorActivity2 extends Activity {

	private Button backBtn;// 返回键
	Spinner sp1, sp2, sp3;// 3个下拉菜单
	Button btn, resultBtn;// 两个按钮
	LinearLayout layout;// 显示结果的布局容器

	// 6个星级+特殊材料卡
	String[] data1 = new String[] { "1星", "2星", "3星", "4星", "5星", "6星",
			"切尔莉", "超级切尔莉", "究极切尔莉", "极限突破切尔莉", "黄金3星", "黄金4星", "游戏妹5星",
			"妖精讨伐5星" };
	/**
	 * Level labels "1" to "110". Position p means level p+1 and is also the index used into list,
	 * so list must hold at least 110 rows.
	 */
	String[] data2;// 等级
	/**
	 * Card count labels "1" to "100". The selected label itself is parsed as the multiplier, so
	 * position p means p+1 cards.
	 */
	String[] data3;// 卡片数量

	ArrayAdapter<CharSequence> adapter1, adapter2, adapter3;// 适配器

	/**
	 * 传递过来的数据
	 */
	String baseStr1;// 合成前等级
	String baseStr2;// 等级上限
	String baseStr3;// 倍率

	/**
	 * 存放spinner 的字符串
	 */
	String str1, str2, str3;

	/**
	 * bean对象集合
	 */
	LinkedList<Bean> list = new LinkedList<Bean>();

	/**
	 * spinner 相应item位置
	 */
	int position1 = 0;
	int position2 = 0;
	int position3 = 0;

	LayoutInflater inflater = null;

	/**
	 * 输出结果相关数据
	 */

	TextView expAllTV, moneyAllTV;
	/**
	 * Running totals across every confirm press since the screen opened. Nothing resets them, and
	 * they stay unscaled until the result button applies the multiplier.
	 */
	int expAll = 0;
	int moneyAll = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.emulator2);
		Intent intent = this.getIntent();
		// The three values stay strings here and are parsed with Integer.parseInt only when the
		// result button is pressed. A missing or non-numeric extra therefore throws
		// NumberFormatException at that point, not in onCreate.
		baseStr1 = intent.getStringExtra("str1");
		baseStr2 = intent.getStringExtra("str2");
		baseStr3 = intent.getStringExtra("str3");

		backBtn = (Button) findViewById(R.id.emulator2_backBtn);
		// 返回键监听器
		backBtn.setOnClickListener(new MyOnclickListener_backBtn());

		// 布局设置
		RelativeLayout relativeLayout1 = (RelativeLayout) findViewById(R.id.emulator2_reLaytiveLayout1);
		RelativeLayout relativeLayout2 = (RelativeLayout) findViewById(R.id.emulator2_reLaytiveLayout2);
		RelativeLayout relativeLayout3 = (RelativeLayout) findViewById(R.id.emulator2_reLaytiveLayout3);
		LinearLayout layout4 = (LinearLayout) findViewById(R.id.emulator2_topLayout);
		LinearLayout layout5 = (LinearLayout) findViewById(R.id.emulator2_bottomLayout);

		LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) relativeLayout1
				.getLayoutParams();
		// Layout sizes are multiplied by MyApplication.scale and truncated to int. For example,
		// with a scale of 1.5, a width of 442 becomes 663 and a height of 62 becomes 93.
		lp1.width = (int) (442 * MyApplication.scale);
		lp1.height = (int) (62 * MyApplication.scale);
		LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) relativeLayout2
				.getLayoutParams();
		lp2.width = (int) (442 * MyApplication.scale);
		lp2.height = (int) (60 * MyApplication.scale);
		LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) relativeLayout3
				.getLayoutParams();
		lp3.width = (int) (442 * MyApplication.scale);
		lp3.height = (int) (62 * MyApplication.scale);

		LinearLayout.LayoutParams lp4 = (LinearLayout.LayoutParams) layout4
				.getLayoutParams();
		lp4.width = (int) (443 * MyApplication.scale);
		lp4.height = (int) (40 * MyApplication.scale);

		LinearLayout.LayoutParams lp5 = (LinearLayout.LayoutParams) layout5
				.getLayoutParams();
		lp5.width = (int) (443 * MyApplication.scale);
		lp5.height = (int) (47 * MyApplication.scale);

		// 初始化几个Spinner
		sp1 = (Spinner) findViewById(R.id.emulator2_sp1);
		sp2 = (Spinner) findViewById(R.id.emulator2_sp2);
		sp3 = (Spinner) findViewById(R.id.emulator2_sp3);

		// 初始化data2
		data2 = new String[110];
		for (int i = 0; i < 110; i++) {
			data2[i] = (i + 1) + "";
		}
		// 初始化data3
		data3 = new String[100];
		for (int i = 0; i < 100; i++) {
			data3[i] = (i + 1) + "";
		}

		// 绑定3个适配器
		adapter1 = new ArrayAdapter<CharSequence>(this, R.layout.myspinner,
				data1);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp1.setAdapter(adapter1);
		// The selection listeners only store the chosen index. The label arrays and the data table
		// are read by that index later, when a button is clicked.
		sp1.setOnItemSelectedListener(new MyOnItemSelectedListener1());
		adapter2 = new ArrayAdapter<CharSequence>(this, R.layout.myspinner,
				data2);
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp2.setAdapter(adapter2);
		sp2.setOnItemSelectedListener(new MyOnItemSelectedListener2());
		adapter3 = new ArrayAdapter<CharSequence>(this, R.layout.myspinner,
				data3);
		adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp3.setAdapter(adapter3);
		sp3.setOnItemSelectedListener(new MyOnItemSelectedListener3());

		// 确定按钮
		btn = (Button) findViewById(R.id.emulator2_btn1);
		btn.setOnClickListener(new MyOnclickListener());

		// 添加View
		layout = (LinearLayout) findViewById(R.id.emulator2_resultLayout);

		expAllTV = (TextView) findViewById(R.id.emulator2_expAllTV);
		moneyAllTV = (TextView) findViewById(R.id.emulator2_moneyAllTV);

		// 合成结果按钮
		resultBtn = (Button) findViewById(R.id.emulator2_btn2);
		resultBtn.setOnClickListener(new MyOnclickListener2());

		// 读取assets中data.txt的所有数据
		list = ParseJson.parseBean(Tool.readAssetsData(this, "data.txt"));

	}

	class MyOnItemSelectedListener1 implements OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			position1 = position;
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}

	}

	class MyOnItemSelectedListener2 implements OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			position2 = position;
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}

	}

	class MyOnItemSelectedListener3 implements OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			position3 = position;
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}

	}

	class MyOnclickListener implements OnClickListener {

		@Override
		public void onClick(View v) {

			// Spinner positions index straight into the label arrays. str2 and str3 are shown in
			// the row, and str3 is also parsed as the card count.
			str1 = data1[position1];
			str2 = data2[position2];
			str3 = data3[position3];
			String exp = "";
			String money = "";

			/**
			 * 从集合中获取相应位置的数据
			 */
			Bean bean = list.get(position2);
			/**
			 * 根据选择的等级选择经验
			 */
			switch (position1) {
			// Each of the 14 positions of data1 picks its matching experience column from the
			// level's row, so the case order must stay in step with the order of data1.
			case 0:// 1星
				exp = bean.getExp1();
				break;
			case 1:// 2星
				exp = bean.getExp2();
				break;
			case 2:// 3星
				exp = bean.getExp3();
				break;
			case 3:// 4星
				exp = bean.getExp4();
				break;
			case 4:// 5星
				exp = bean.getExp5();
				break;
			case 5:// 6星
				exp = bean.getExp6();
				break;
			case 6:// 切尔莉
				exp = bean.getExp_qel();
				break;
			case 7:// 超级切尔莉
				exp = bean.getExp_cjqel();
				break;
			case 8:// 究极切尔莉
				exp = bean.getExp_jjqel();
				break;
			case 9:// 极限突破切尔莉
				exp = bean.getExp_jxtpqel();
				break;
			case 10:// 黄金3星
				exp = bean.getExp_gold3();
				break;
			case 11:// 黄金4星
				exp = bean.getExp_gold4();
				break;
			case 12:// 游戏妹5星
				exp = bean.getExp_game5();
				break;
			case 13:// 妖精讨伐5星
				exp = bean.getExp_fairy5();
				break;
			default:
				break;
			}
			// 执行完毕得到的是单个卡片的经验
			/**
			 * 总卡片数量乘以数据中相应等级的exp
			 */
			exp = (Integer.parseInt(exp) * Integer.parseInt(str3)) + "";
			/**
			 * 消耗金钱=数据中相应等级的金钱 X 卡片数量
			 */
			money = (Integer.parseInt(bean.getMoney()) * Integer
					.parseInt((str3))) + "";

			// At this point exp and money hold the totals for this row. For example, 3 cards with
			// a per-card experience of 100 and a cost of 50 give "300" and "150". The row is drawn
			// first, then the same strings are added to the totals.
			addContent(str1, str2, str3, exp, money);
			changeAll(exp, money);
		}

	}

	class MyOnclickListener2 implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Prints the inputs and totals to standard output for tracing only; the result does
			// not depend on them.
			System.out.println("合成前等级：" + baseStr1);
			System.out.println("等级上限：" + baseStr2);
			System.out.println("倍率：" + baseStr3);
			System.out.println("材料卡总经验：" + expAll);
			System.out.println("合成总费用：" + moneyAll);
			/**
			 * 材料卡+现在等级exp 如果超过了数据中对应等级的总exp,则提升等级 并记录多余的exp
			 */

			// 明确当前基础信息
			int expAll2 = expAll * Integer.parseInt(baseStr3);
			System.out.println("乘以倍率后材料卡总经验：" + expAll2);

			// The row at index level-1 holds the cumulative experience for that level. Adding the
			// scaled material experience gives the absolute experience after synthesis; for
			// example, expAll 1000 with a multiplier of 2 adds 2000.
			Bean bean = list.get(Integer.parseInt(baseStr1) - 1);
			String expBefore = bean.getExp();// 获取数据中记载的该等级的经验
			int expAfter = Integer.parseInt(expBefore) + expAll2;// 计算总经验+该等级经验

			String expMostStr = list.get(Integer.parseInt(baseStr2) - 1)
					.getExp();// 上限经验
			// The cap is the cumulative experience of the level limit. Reaching or passing it ends
			// at the limit, with everything above the cap reported as overflow.
			int expMost = Integer.parseInt(expMostStr);
			String resultLevel = "";
			String moreExp = "";
			//判断计算后的经验是否达到等级上限的经验
			if (expAfter < expMost) {
				// 找到第一个经验超过计算后经验的等级
				for (int i = Integer.parseInt(baseStr1); i < list.size(); i++) {
					// The scan starts at index baseStr1, the row for the next level, and stops at
					// the first row whose cumulative experience is above expAfter. That row is
					// level i+1, so the level reached is i and the leftover is measured from row
					// i-1. Example: starting at level 10, if row 12 (level 13) is the first above
					// expAfter, the result is level 12 and moreExp is expAfter minus row 11. If no
					// row is above expAfter, both strings stay empty.
					String expStr = list.get(i).getExp();
					int exp = Integer.parseInt(expStr);
					if (expAfter < exp) {
						resultLevel = i + "";
						moreExp = (expAfter - Integer.parseInt(list.get(i - 1)
								.getExp())) + "";
						break;
					}
				}
			} else {
				resultLevel = baseStr2;
				moreExp = (expAfter - expMost) + "";
			}

			System.out.println("最后提升到的等级:" + resultLevel);
			System.out.println("溢出的经验:" + moreExp);

			// Every value travels as a string. expAll is the unscaled material total and expAll2
			// is the total after the multiplier.
			Intent intent = new Intent(EmulatorActivity2.this,
					EmulatorActivity3.class);
			intent.putExtra("baseStr1", baseStr1);
			intent.putExtra("baseStr2", baseStr2);
			intent.putExtra("baseStr3", baseStr3);
			intent.putExtra("expAll", expAll + "");
			intent.putExtra("expAll2", expAll2 + "");
			intent.putExtra("moneyAll", moneyAll + "");
			intent.putExtra("resultLevel", resultLevel);
			intent.putExtra("moreExp", moreExp);
			startActivity(intent);
		}

	}

	/**
	 * 在结果的view中添加一行view
	 * 
	 * @param str1
	 * @param str2
	 * @param str3
	 * @param exp
	 * @param money
	 */
	public void addContent(String str1, String str2, String str3, String exp,
			String money) {
		// The inflater is created on first use and reused for every later row.
		if (inflater == null) {
			inflater = LayoutInflater.from(this);
		}
		// The row is inflated without a parent, so the content container's params come from the
		// row layout itself, where they are RelativeLayout params. Each call appends a new row,
		// and rows are never removed.
		View v = inflater.inflate(R.layout.emulator2_content, null);

		LinearLayout linearLayout = (LinearLayout) v
				.findViewById(R.id.emulator2_content_Layout);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linearLayout
				.getLayoutParams();
		lp.width = (int) (443 * MyApplication.scale);
		lp.height = (int) (43 * MyApplication.scale);
		TextView tv1 = (TextView) v.findViewById(R.id.emulator2_content_tv1);
		TextView tv2 = (TextView) v.findViewById(R.id.emulator2_content_tv2);
		TextView tv3 = (TextView) v.findViewById(R.id.emulator2_content_tv3);
		TextView tv4 = (TextView) v.findViewById(R.id.emulator2_content_tv4);
		TextView tv5 = (TextView) v.findViewById(R.id.emulator2_content_tv5);

		tv1.setText(str1);
		tv2.setText(str2);
		tv3.setText(str3);
		tv4.setText(exp);
		tv5.setText(money);

		layout.addView(v);
	}

	/**
	 * 总经验、费用的改变
	 * 
	 * @param exp
	 *            更新的exp数值
	 * @param money
	 *            更新的money数值
	 */
	public void changeAll(String exp, String money) {
		// Each confirm press adds to the shown sums rather than replacing them.
		expAll += Integer.parseInt(exp);
		moneyAll += Integer.parseInt(money);
		expAllTV.setText(expAll + "");
		moneyAllTV.setText(moneyAll + "");
	}

	/**
	 * 监听返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first down event of a back press finishes the screen. Repeats and other keys
		// fall through to the default handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			EmulatorActivity2.this.finish();
			return true;
		} else {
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
			// Builds a back key-down event with a repeat count of 0, so the on-screen button
			// follows the same finish path as the hardware back key.
			KeyEvent kEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_BACK);
			onKeyDown(KeyEvent.KEYCODE_BACK, kEvent);
		}

	}

	/**
	 * 友盟应用统计
	 * 
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Reports resume and pause to the Umeng statistics agent, pairing each onResume call with
		// the onPause below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
