/*
 * Builds the app's home screen. A SlidingMenu holds an inflated left menu with search, settings
 * and cache rows, and a center view with a picture carousel, six category buttons and four count
 * badges. Sizes come from the layout values multiplied by MyApplication.scale. The carousel views,
 * adapter, badges and server counts sit in public static fields, so they are shared by every
 * instance and outlive any one of them. When the activity is started with isFromLoading "1", a
 * default picture is placed in the carousel and the picture and count tasks start. Opening a
 * category stores that category's server count in the "wl" preferences and hides its badge.
 */
package com.briroVex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.update.UmengUpdateAgent;
import com.briroVex.activity.R;
import com.briroVex.app.Constant;
import com.briroVex.app.MyApplication;
import com.briroVex.asynctask.NewCountAsyncTasck;
import com.briroVex.asynctask.PictureAsyncTasck;
import com.briroVex.asynctask.SearchAsyncTasck;
import com.briroVex.bean.NewCountBean;
import com.briroVex.myView.MoveStrip;
import com.briroVex.myView.MyDialog1;
import com.briroVex.myView.MyDialog2;
import com.briroVex.myView.SlidingMenu;
import com.briroVex.myView.SlidingView;
import com.briroVex.tool.Tool;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Most of the view state is static, so a new instance overwrites the references left by an earlier
 * one.
 */
public class MainActivity extends Activity {
	public static ViewPager viewPager;
	private SlidingMenu mSlidingMenu;
	private Button showLeftBtn;
	private Button shareBtn;
	/**
	 * Pages of the carousel, read directly by MyAdapter; after any change, call
	 * adapter.notifyDataSetChanged so the pager sees the new size.
	 */
	public static List<ImageView> list=new ArrayList<ImageView>();
	public static MyAdapter adapter=null;
	public static MoveStrip moveStrip=null;
	/**
	 * Pixels the MoveStrip travels per page. With its default of 0, onPageScrolled always places
	 * the strip at left 0.
	 */
	public static int perWidth=0;
	/**
	 * Index of the most recently selected carousel page.
	 */
	public static int which=0;
	public static final int LEFT_RIGHT=3;
	public static final int RIGHT_LEFT=4;
	public static TextView advanceTV;
	public static TextView dataTV;
	public static TextView answerTV;
	public static TextView freshManTV;
	public static RelativeLayout advance_circleLayout;
	public static RelativeLayout answer_circleLayout;
	public static RelativeLayout data_circleLayout;
	public static RelativeLayout freshMan_circleLayout;
	/**
	 * Holds LEFT_RIGHT or RIGHT_LEFT and starts as RIGHT_LEFT.
	 */
	public static int DIRECTION=RIGHT_LEFT;
	/**
	 * True from onStop until the next onResume.
	 */
	public static boolean onstop=false;
	/**
	 * Server counts in the same order as ids: index 0 is 43, 1 is 41, 2 is 42 and 3 is 44. This
	 * matches the indexes the category buttons pass to saveCount. While it is null, saveCount does
	 * nothing.
	 */
	public static LinkedList<NewCountBean> list_Server=null;
	/**
	 * Category ids sent in one comma-joined string to NewCountAsyncTasck.
	 */
	public static String ids="43,41,42,44";
	/**
	 * Created on the main thread during construction and handed to PictureAsyncTasck.
	 */
	Handler handler=new Handler();
	/**
	 * Serves the static list as pages. The ImageView itself is the key object, which is why
	 * isViewFromObject compares by identity.
	 */
	public class MyAdapter extends PagerAdapter{
		Context context;
		public MyAdapter(Context context){
			this.context=context;
		}
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view==object;
		}
		
		@Override  
        public Object instantiateItem(View container, int position) {  
			// The same ImageView is reused every time its page is instantiated. A view can have
			// only one parent, so it is first detached from any old parent by clearing that
			// parent. That also removes the parent's other children. Without this step, addView
			// would throw IllegalStateException.
			ImageView iv=list.get(position);
			if(iv.getParent()!=null){
				ViewGroup vp=(ViewGroup)iv.getParent();
				vp.removeAllViews();
			}
            ((ViewPager)container).addView(iv, 0);
            return iv;  
        }  
  
        @Override  
        public void destroyItem(ViewGroup container, int position, Object object) {  
        	container.removeView((View)object);
        }  
	}

	class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int arg0) {}

		@Override
		public void onPageScrolled(int index, float percent, int offset) {
			// Strip position is the page width times the fractional page position. For example,
			// perWidth 100, index 1 and percent 0.5 give left 150.
			float left=(perWidth*index+perWidth*percent);
			moveStrip.setLeft(left);
		}

		@Override
		public void onPageSelected(int index) {
			which=index;
		}
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		UmengUpdateAgent.update(this);
		mSlidingMenu=(SlidingMenu)findViewById(R.id.main_slidingLayout);
		View leftView=getLayoutInflater().inflate(R.layout.main_left, null);
		View centerView=getLayoutInflater().inflate(R.layout.main_center, null);
		showLeftBtn=(Button)centerView.findViewById(R.id.main_title_showLeftBtn);
		shareBtn=(Button)centerView.findViewById(R.id.main_title_shareBtn);
		introduceBtn=(Button)centerView.findViewById(R.id.main_introduceBtn);
		answerBtn=(Button)centerView.findViewById(R.id.main_answerBtn);
		dataBtn=(Button)centerView.findViewById(R.id.main_dataBtn);
		freshManBtn=(Button)centerView.findViewById(R.id.main_freshManBtn);
		advanceBtn=(Button)centerView.findViewById(R.id.main_advanceBtn);
		emulatorBtn=(Button)centerView.findViewById(R.id.main_emulatorBtn);

		searchET=(EditText)leftView.findViewById(R.id.main_menu_searchET);
		searchBtn=(Button)leftView.findViewById(R.id.main_menu_searchBtn);
		weileLayout=(RelativeLayout)leftView.findViewById(R.id.main_menu_weileLayout);
		boutiqueLayout=(RelativeLayout)leftView.findViewById(R.id.main_menu_boutiqueLayout);
		textSizeLayout=(RelativeLayout)leftView.findViewById(R.id.main_menu_textSizeLayout);
		textSizeTV=(TextView)leftView.findViewById(R.id.main_menu_textSizeTV2);
		textPicTV=(TextView)leftView.findViewById(R.id.main_menu_textPicTV2);
		textPicLayout=(RelativeLayout)leftView.findViewById(R.id.main_menu_textPicLayout);
		cacheLayout=(RelativeLayout)leftView.findViewById(R.id.main_menu_cacheLayout);
		cacheTV2=(TextView)leftView.findViewById(R.id.main_menu_cacheTV2);
		feedbackLayout=(RelativeLayout)leftView.findViewById(R.id.main_menu_feedbackLayout);
		// Integer division runs first, so a 481-pixel screen gives 481/5=96, and 96*4=384.
		mSlidingMenu.setAlignScreenWidth(MyApplication.screenWidth/5*4);
		mSlidingMenu.setLeftView(leftView);
		mSlidingMenu.setCenterView(centerView);
		showLeftBtn.setOnClickListener(new MyOnclickListener_showLeftBtn());
		shareBtn.setOnClickListener(new MyOnclickListener_shareBtn());

		RelativeLayout pictureAreaLayout=(RelativeLayout)centerView.findViewById(R.id.main_pictureArea);
		LinearLayout.LayoutParams lp_pictureAreaLayout=(LinearLayout.LayoutParams)pictureAreaLayout.getLayoutParams();
		// Carousel height is 245 layout units times scale. For example, scale 1.5 gives 367.
		lp_pictureAreaLayout.height=(int) (245*MyApplication.scale);
		viewPager=(ViewPager)centerView.findViewById(R.id.main_ViewPager);
		moveStrip=(MoveStrip)centerView.findViewById(R.id.main_MoveStrip);
		adapter=new MyAdapter(this);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

		//Button监听器
		introduceBtn.setOnClickListener(new MyOnclickListener_introduceBtn());
		answerBtn.setOnClickListener(new MyOnclickListener_answerBtn());
		dataBtn.setOnClickListener(new MyOnclickListener_dataBtn());
		freshManBtn.setOnClickListener(new MyOnclickListener_freshManBtn());
		advanceBtn.setOnClickListener(new MyOnclickListener_advanceBtn());
		emulatorBtn.setOnClickListener(new MyOnclickListener_emulatorBtn());
		
		//设置Button的宽和高
		introduceBtn.setWidth((int)(220*MyApplication.scale));
		introduceBtn.setHeight((int)(122*MyApplication.scale));
		answerBtn.setWidth((int)(220*MyApplication.scale));
		answerBtn.setHeight((int)(122*MyApplication.scale));
		dataBtn.setWidth((int)(220*MyApplication.scale));
		dataBtn.setHeight((int)(122*MyApplication.scale));
		freshManBtn.setWidth((int)(220*MyApplication.scale));
		freshManBtn.setHeight((int)(122*MyApplication.scale));
		advanceBtn.setWidth((int)(220*MyApplication.scale));
		advanceBtn.setHeight((int)(122*MyApplication.scale));
		emulatorBtn.setWidth((int)(220*MyApplication.scale));
		emulatorBtn.setHeight((int)(122*MyApplication.scale));
		
		//设置Btn的左边距
		RelativeLayout.LayoutParams lp_freshManBtn=(RelativeLayout.LayoutParams)freshManBtn.getLayoutParams();
		RelativeLayout.LayoutParams lp_dataBtn=(RelativeLayout.LayoutParams)dataBtn.getLayoutParams();
		RelativeLayout.LayoutParams lp_emulatorBtn=(RelativeLayout.LayoutParams)emulatorBtn.getLayoutParams();
		lp_freshManBtn.leftMargin=(int)(15*MyApplication.scale);
		lp_dataBtn.leftMargin=(int)(15*MyApplication.scale);
		lp_emulatorBtn.leftMargin=(int)(15*MyApplication.scale);
		freshManBtn.setLayoutParams(lp_freshManBtn);
		dataBtn.setLayoutParams(lp_dataBtn);
		emulatorBtn.setLayoutParams(lp_emulatorBtn);

		//设置Layout间的topMargin
		RelativeLayout layout1=(RelativeLayout)centerView.findViewById(R.id.main_btnsLayout1);
		RelativeLayout layout2=(RelativeLayout)centerView.findViewById(R.id.main_btnsLayout2);
		RelativeLayout layout3=(RelativeLayout)centerView.findViewById(R.id.main_btnsLayout3);
		// One LayoutParams object is shared by all three rows, so changing it later would affect
		// all of them.
		LinearLayout.LayoutParams lp_layout=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_layout.topMargin=(int) (10*MyApplication.scale);
		layout1.setLayoutParams(lp_layout);
		layout2.setLayoutParams(lp_layout);
		layout3.setLayoutParams(lp_layout);
		
		// The four badge containers get identical scaled margins and a 38-unit square size.
		freshMan_circleLayout=(RelativeLayout)centerView.findViewById(R.id.main_freshMan_circleLayout);
		RelativeLayout.LayoutParams lp_freshMan_circleLayout=(RelativeLayout.LayoutParams)freshMan_circleLayout.getLayoutParams();
		lp_freshMan_circleLayout.topMargin=(int)(4*MyApplication.scale);
		lp_freshMan_circleLayout.rightMargin=(int)(8*MyApplication.scale);
		lp_freshMan_circleLayout.width=(int)(38*MyApplication.scale);
		lp_freshMan_circleLayout.height=(int)(38*MyApplication.scale);
		answer_circleLayout=(RelativeLayout)centerView.findViewById(R.id.main_answer_circleLayout);
		RelativeLayout.LayoutParams lp_answer_circleLayout=(RelativeLayout.LayoutParams)answer_circleLayout.getLayoutParams();
		lp_answer_circleLayout.topMargin=(int)(4*MyApplication.scale);
		lp_answer_circleLayout.rightMargin=(int)(8*MyApplication.scale);
		lp_answer_circleLayout.width=(int)(38*MyApplication.scale);
		lp_answer_circleLayout.height=(int)(38*MyApplication.scale);
		data_circleLayout=(RelativeLayout)centerView.findViewById(R.id.main_data_circleLayout);
		RelativeLayout.LayoutParams lp_data_circleLayout=(RelativeLayout.LayoutParams)data_circleLayout.getLayoutParams();
		lp_data_circleLayout.topMargin=(int)(4*MyApplication.scale);
		lp_data_circleLayout.rightMargin=(int)(8*MyApplication.scale);
		lp_data_circleLayout.width=(int)(38*MyApplication.scale);
		lp_data_circleLayout.height=(int)(38*MyApplication.scale);
		advance_circleLayout=(RelativeLayout)centerView.findViewById(R.id.main_advance_circleLayout);
		RelativeLayout.LayoutParams lp_advance_circleLayout=(RelativeLayout.LayoutParams)advance_circleLayout.getLayoutParams();
		lp_advance_circleLayout.topMargin=(int)(4*MyApplication.scale);
		lp_advance_circleLayout.rightMargin=(int)(8*MyApplication.scale);
		lp_advance_circleLayout.width=(int)(38*MyApplication.scale);
		lp_advance_circleLayout.height=(int)(38*MyApplication.scale);
		
		freshManTV=(TextView)centerView.findViewById(R.id.main_freshMan_circleTV);
		answerTV=(TextView)centerView.findViewById(R.id.main_answer_circleTV);
		dataTV=(TextView)centerView.findViewById(R.id.main_data_circleTV);
		advanceTV=(TextView)centerView.findViewById(R.id.main_advance_circleTV);
		
		searchBtn.setOnClickListener(new MyOnclickListener_searchBtn());
		weileLayout.setOnClickListener(new MyOnclickListener_weileLayout());
		boutiqueLayout.setOnClickListener(new MyOnclickListener_boutiqueLayout());
		textSizeLayout.setOnClickListener(new MyOnclickListener_textSizeLayout());
		textPicLayout.setOnClickListener(new MyOnclickListener_textPicLayout());
		cacheLayout.setOnClickListener(new MyOnclickListener_cacheLayout());
		feedbackLayout.setOnClickListener(new MyOnclickListener_feedbackLayout());
		
		// The "wl" preferences hold the texts shown for the size and load-mode rows. The literals
		// are shown when nothing has been saved yet.
		SharedPreferences sp=getSharedPreferences("wl", MODE_PRIVATE);
		String text=sp.getString("text", "小号字");
		textSizeTV.setText(text);
		String loadmodeltext=sp.getString("loadmodeltext", "自动加载");
		textPicTV.setText(loadmodeltext);
		
		final RelativeLayout searchLayout=(RelativeLayout)leftView.findViewById(R.id.main_menu_searchLayout);
		LinearLayout centerLayout=(LinearLayout)centerView.findViewById(R.id.main_centerLayout);
		// An empty click listener still marks centerLayout as clickable, so it receives the full
		// touch sequence.
		centerLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {}
		});
		// Focus is moved onto the search layout at start so that searchET does not hold it.
		searchLayout.setFocusable(true);
		searchLayout.setFocusableInTouchMode(true);
		searchLayout.requestFocus();
		// On every touch-down in the center area, focus is taken off the search field again.
		// Returning false lets the touch continue to the views' own handling.
		centerLayout.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					searchLayout.setFocusable(true);
					searchLayout.setFocusableInTouchMode(true);
					searchLayout.requestFocus();
					break;
				}
				return false;
			}
		});
		ScrollView scrollView=(ScrollView)centerView.findViewById(R.id.main_scrollView);
		scrollView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					searchLayout.setFocusable(true);
					searchLayout.setFocusableInTouchMode(true);
					searchLayout.requestFocus();
					break;
				}
				return false;
			}
		});
		// Passes a vertical band from 72*scale to that value plus the carousel height. For
		// example, scale 1.5 gives 108 to 108+367=475. The third argument is 0.
		mSlidingMenu.setNoscroll((int)(72*MyApplication.scale),(int)(72*MyApplication.scale)+lp_pictureAreaLayout.height,0);
		
		//分享
		UMServiceFactory.getUMSocialService("zk",RequestType.SOCIAL).getConfig().setSinaSsoHandler(new SinaSsoHandler());
		
		String isFromLoading=getIntent().getStringExtra("isFromLoading");
		// Only a launch carrying isFromLoading "1" seeds the carousel and starts the picture and
		// count tasks. Any other launch leaves the static list as it is.
		if("1".equals(isFromLoading)){
			ImageView iv=new ImageView(this);
			iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
			Bitmap bitmap=BitmapFactory.decodeResource(getResources(), R.drawable.wl_default_main);
			// The default picture is scaled to the carousel's scaled size, 480 by 245 units.
			bitmap=Bitmap.createScaledBitmap(bitmap, (int)(480*MyApplication.scale),(int)(245*MyApplication.scale), true);
			iv.setImageDrawable(new BitmapDrawable(bitmap));
			list.add(iv);
			adapter.notifyDataSetChanged();
			// Kept in a field so that onDestroy can stop it. It stays null when the loading path
			// did not run.
			pictureAsyncTasck=new PictureAsyncTasck(this,handler);
			pictureAsyncTasck.execute();
			new NewCountAsyncTasck(this).execute(ids);
		}
	}
	PictureAsyncTasck pictureAsyncTasck;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// Only the first key-down of a back press is handled here; repeats and other keys go to
		// the superclass. An open left menu is toggled shut, and the press is consumed.
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0&&event.getAction()==KeyEvent.ACTION_DOWN){
			flag=SlidingView.isLeftVisible;
			if(flag){
				mSlidingMenu.showLeftView();
				flag=false;
			}else if((System.currentTimeMillis()-lastTime)>2000){
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastTime=System.currentTimeMillis();
				flag=false;
			}else{
				flag=super.onKeyDown(keyCode, event);
			}
		}else{
			flag=super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	long lastTime=0;
	class MyOnclickListener_showLeftBtn implements OnClickListener{
		@Override
		public void onClick(View v) {
			mSlidingMenu.showLeftView();
		}
	}
	class MyOnclickListener_shareBtn implements OnClickListener{
		@Override
		public void onClick(View v) {
			share();
		}
	}
	class MyOnclickListener_introduceBtn implements OnClickListener{
		@Override
		public void onClick(View v) {
			Intent intent=new Intent(MainActivity.this,MapInfoActivity.class);
			intent.putExtra("title", "《扩散性百万亚瑟王》简介");
			intent.putExtra("content", "　　《扩散性百万亚瑟王》是由SQUARE ENIX出品的卡牌RPG游戏，游戏中玩家的主要目的是和其他的亚瑟争夺不列颠的霸权，保护本国的土地不受外敌的侵略。随着亚瑟战斗力的增强以及故事的推进，阴谋渐渐浮出水面。\r\n\r\n　　游戏中玩家从3种类型的亚瑟王里选择一个来完成游戏内容。故事是从亚瑟拔出石中剑的画面开始的，成为王的亚瑟将在仙女和属下骑士的陪同下保卫不列颠并驱逐外来的侵略者。所选的不同的亚瑟王将经历3中不同的场景。战斗以卡片对战的形式，主人公的卡片和骑士的卡片设定完了之后即可进行战斗，其战斗为自动进行的。此外，在攻击当中玩家的Super槽张到100%的时候，可以使用神剑发动强力必杀技，卡片的不同组合将产生不同的变化，卡片也可以进行合成与强化。\r\n\r\n　　玩家选择的三大阵营分别是：剑术之城、魔法之派、技巧之场。\r\n\r\n　　不同阵营之间的剧情稍有差异（主要是剧情需要对阵其他两个阵营的亚瑟王时会有不同）。但是敌人强度、获得奖励完全一样。\r\n\r\n　　此外，不同阵营的主角和助手妖精的样子和配音都不一样。\r\n\r\n　　各阵营的能力也有所不同：剑术之城为物理卡牌，ATK比较高，缺点是基本无魔法附加属性；魔法之派为魔法卡牌，附加各种属性攻击，缺点是HP低；技巧之场为物理卡牌，附加削弱属性的攻击，缺点是ATK不足\r\n\r\n　　战斗中，敌对阵营的牌组若含克制我方的阵营的角色牌时，该等角色牌得到+5%攻击力加成；同理，自己拥有克制对方的牌也有相同加成：剑术之城 克 技巧之场 克 魔法之派 克 剑术之城");
			startActivity(intent);
		}
		
	}
	
	class MyOnclickListener_answerBtn implements OnClickListener{
		@Override
		public void onClick(View v) {
			// Each category button opens the list for its id. It then passes its own index in ids
			// to saveCount, so its badge can be hidden.
			turn2MapList("41", "游戏答疑");
			saveCount(1);
			answer_circleLayout.setVisibility(View.INVISIBLE);
		}
	}
	
	class MyOnclickListener_dataBtn implements OnClickListener{
		@Override
		public void onClick(View v) {
			turn2MapList("42", "游戏资料");
			saveCount(2);
			data_circleLayout.setVisibility(View.INVISIBLE);
		}
	}
	class MyOnclickListener_freshManBtn implements OnClickListener{
		@Override
		public void onClick(View v) {
			turn2MapList("43", "新手指南");
			saveCount(0);
			freshMan_circleLayout.setVisibility(View.INVISIBLE);
		}
	}
	class MyOnclickListener_advanceBtn implements OnClickListener{
		@Override
		public void onClick(View v) {
			turn2MapList("44", "进阶攻略");
			saveCount(3);
			advance_circleLayout.setVisibility(View.INVISIBLE);
		}
	}
	class MyOnclickListener_emulatorBtn implements OnClickListener{
		@Override
		public void onClick(View v) {
			startActivity(new Intent(MainActivity.this,EmulatorActivity1.class));
		}
	}
	class MyOnclickListener_searchBtn implements OnClickListener{
		@Override
		public void onClick(View v) {
			String keyWord=searchET.getText().toString();
			// toString does not return null here, so in practice only the empty-text check
			// applies. A non-empty keyword runs the search task.
			if(keyWord==null||keyWord.length()==0){
				pop("请输入要搜索的内容！");
			}else{
				SearchAsyncTasck task=new SearchAsyncTasck(MainActivity.this);
				task.execute(keyWord);
			}
		}
	}
	class MyOnclickListener_weileLayout implements OnClickListener{
		@Override
		public void onClick(View v) {
			startActivity(new Intent(MainActivity.this,AboutActivity.class));
		}
	}
	class MyOnclickListener_boutiqueLayout implements OnClickListener{
		@Override
		public void onClick(View v) {
			startActivity(new Intent(MainActivity.this,BoutiqueActivity.class));
		}
	}
	class MyOnclickListener_textSizeLayout implements OnClickListener{
		@Override
		public void onClick(View v) {
			new MyDialog1(MainActivity.this, R.style.MyDialog, textSizeTV).show();
		}
	}
	class MyOnclickListener_textPicLayout implements OnClickListener{
		@Override
		public void onClick(View v) {
			new MyDialog2(MainActivity.this, R.style.MyDialog, textPicTV).show();
		}
	}
	class MyOnclickListener_cacheLayout implements OnClickListener{
		@Override
		public void onClick(View v) {
			// Deletes the cached files under external storage plus Constant.path, then shows the
			// recomputed size in kb.
			Tool.deleteFiles(Environment.getExternalStorageDirectory()+Constant.path);
			cacheTV2.setText(Tool.getDirSize(Environment.getExternalStorageDirectory()+Constant.path)+"kb");
		}
	}
	class MyOnclickListener_feedbackLayout implements OnClickListener{
		@Override
		public void onClick(View v) {
			comment();
		}
	}

	Button introduceBtn;
	Button answerBtn;
	Button dataBtn;
	Button freshManBtn;
	Button advanceBtn;
	Button emulatorBtn;
	EditText searchET;
	Button searchBtn;
	RelativeLayout weileLayout;
	RelativeLayout boutiqueLayout;
	RelativeLayout textSizeLayout;
	RelativeLayout textPicLayout;
	RelativeLayout cacheLayout;
	RelativeLayout feedbackLayout;
	TextView textSizeTV;
	TextView textPicTV;
	TextView cacheTV2;
	public void turn2MapList(String id,String title){
		Intent intent=new Intent(MainActivity.this,MapListActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("title", title);
		startActivity(intent);
	}
	
	/**
	 * Replaces one entry of the stored comma list with the server count at the same index. If
	 * nothing is stored yet, four zeros are used. For example, stored "3,5,0,2", index 2 and a
	 * server count of "7" give "3,5,7,2".
	 */
	public void saveCount(int count){
		if(list_Server!=null){
			SharedPreferences sp=getSharedPreferences("wl", MODE_PRIVATE);
			String countS=sp.getString("count", "");
			String[] counts=null;
			if(countS!=null&&countS.length()>0){
				counts=countS.split(",");
			}else{
				counts=new String[]{"0","0","0","0"};
			}
			counts[count]=list_Server.get(count).getCount();
			// Joins the entries back with commas and no trailing separator.
			String s="";
			for (int i = 0; i < counts.length; i++) {
				if(i==counts.length-1){
					s+=counts[i];
				}else{
					s+=counts[i]+",";
				}
			}
			// commit writes synchronously before returning.
			sp.edit().putString("count", s).commit();
		}
	}
	
	public void share(){
		// Opens the share flow with fixed share text and no image.
		UMServiceFactory.shareTo(this, "一般来说越是不让发的越是好东西，比如这个百万亚瑟王掌游游戏助手  http://www.game-helper.example/download/app.apk ", null);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMSocialService controller = UMServiceFactory.getUMSocialService("zk", RequestType.SOCIAL);
		UMSsoHandler ssoHandler = controller.getConfig().getSinaSsoHandler();
		// The result is forwarded to the Sina handler only when one is registered and the request
		// code equals 64132. Other results are ignored here.
		if(ssoHandler != null){
			if(requestCode==64132){
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		}
	}
	public void comment(){
		// Opens comments on the "wl" service key, not the "zk" key used for sharing.
		UMServiceFactory.getUMSocialService("wl", RequestType.SOCIAL).openComment(this, true); 
	}
	@Override
	public void onResume() {
		super.onResume();
		onstop=false;
		// Recomputes the cache size every time the screen returns to the foreground, so changes
		// made elsewhere are shown.
		cacheTV2.setText(Tool.getDirSize(Environment.getExternalStorageDirectory()+Constant.path)+"kb");
		// The analytics session is opened here and closed in onPause.
		MobclickAgent.onResume(this);
	}
	
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); 
	}
	
	protected void onStop() {
		super.onStop();
		onstop=true;
	}
	
	public void pop(String str){
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}
	
	protected void onDestroy() {
		// the task is only started when coming from the loading screen
		if(pictureAsyncTasck!=null){
			// The picture task is stopped before the superclass tears the activity down.
			pictureAsyncTasck.destroy();
		}
		super.onDestroy();
	}
}
