/*
 * Shows one article whose title and HTML-like body arrive as the intent extras "title" and
 * "content". onCreate decodes a fixed set of entities, devideContent splits the body into ordered
 * text/image entries in list, and addView turns each entry into a TextView or an inflated image
 * slot in parentLayout. Each image slot first shows the placeholder stretched to its final size,
 * then loadImage asks the shared loader for the real picture. The on-screen back button sends a
 * synthetic back key through onKeyDown, and the resume/pause hooks report to MobclickAgent.
 */
package com.briroVex.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.briroVex.app.MyApplication;
import com.briroVex.asynctask.AsyncImageLoader;
import com.briroVex.asynctask.AsyncImageLoader_ImageCallBackImpl2;

import java.util.ArrayList;
import java.util.HashMap;

public class MapInfoActivity extends Activity {
	private LinearLayout parentLayout;
	private TextView titleTV;
	private Button backBtn;
	
	/**
	 * One loader per activity, used for every image slot by loadImage.
	 */
	AsyncImageLoader loader = new AsyncImageLoader(this);
	
	/**
	 * Filled in reading order by devideContent and read once by addView; each map has keys "text"
	 * and "img", and either may be empty.
	 */
	ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String,String>>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mapinfo);
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		String content = intent.getStringExtra("content");
		titleTV = (TextView)findViewById(R.id.mapinfo_titleTV);
		parentLayout = (LinearLayout)findViewById(R.id.mapinfo_layout);
		backBtn = (Button)findViewById(R.id.mapinfo_backBtn);
		backBtn.setOnClickListener(new MyOnclickListener_backBtn());
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.alhpa);
		titleTV.setText(title);
		titleTV.startAnimation(animation);
		
		//content去除编码后带来的杂质
		content = content.replace("&nbsp;", " ")
						 .replace("\\", "")
						 .replace("&ldquo;", "\"")
						 .replace("&rdquo;", "\"")
						 .replace("&hellip;", "...")
						 .replace("&times;", "x")
						 .replace("&divide;", "÷")
						 .replace("&rarr;", "→")
						 .replace("&mdash;", "—")
						 .replace("&amp;", "&");
		
        // Replacing &amp; last leaves a double-escaped entity such as "&amp;ldquo;" as the literal
        // "&ldquo;" instead of decoding it twice. If splitting throws, addView still shows the
        // entries already added.
        try {
			devideContent(content);//分离出文字与图片放入list
		} catch (Exception e) {
			e.printStackTrace();
		}
        addView();//循环list添加进布局
        
	}
	/**
	 * 1，把content里面的文本与<img...>的图片分离出来
	 * 2，把文本与图片分离出来后封装到HashMap中
	 * 3，再把HasMap放到list集合中，以后就可以按顺序取出文本与图片信息
	 * @param content
	 */
	public void devideContent(String content){
		int s = 0;
		int imgS = 0;
		// Trace for "ab<img src=\"/x.jpg\">cd": the first pass finds imgS=2 and the '>' at 19, so
		// it stores text "ab" and img "<img src=\"/x.jpg\">" and sets s=20. The second pass finds
		// no "<img", stores text "cd" with an empty img, and exits. Content without images gives a
		// single entry holding all of it.
		while(imgS != -1){
			String text;
			String img = "";
			imgS = content.indexOf("<img", s);
			//图片标签末端的">"是图文分界点，取其下标+1；取出文本时就是以s作为开端，imgS作为末端
			int imgE = content.indexOf(">", imgS == -1 ? s : imgS)+1;
			if(imgS == -1){
				text = content.substring(s);//最后一段文字
			}else{
				text = content.substring(s,imgS);
				img = content.substring(imgS,imgE);
			}
			HashMap<String, String>map = new HashMap<String, String>();
			map.put("text", text);
			map.put("img", img);
			list.add(map);//内容顺序放入list
			s = imgE;
		}
	}
	/**
	 * 把list集合中的文本以及图片url，动态添加进布局
	 */
	public void addView(){
		LayoutInflater inflater = LayoutInflater.from(this);
		for(int i=0;i<list.size();i++){
			HashMap<String,String> map = list.get(i);
			String text = map.get("text");
			String img = map.get("img");
			if(text != null && text.length()>0){
				// Read for every text entry, so a changed "textsize" preference applies on the
				// next addView; it must hold an integer string, and "16" is used when it is
				// absent.
				SharedPreferences sp = getSharedPreferences("wl", MODE_PRIVATE);
				float textSize = Integer.parseInt(sp.getString("textsize", "16"));
				int textColor = Color.parseColor("#130c0e");
				TextView myTV = new TextView(this);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
//				设置页边距 
				lp.leftMargin=10; 
				lp.rightMargin=10;
				myTV.setLayoutParams(lp);
				myTV.setTextSize(textSize);
				myTV.setTextColor(textColor);
				myTV.setText(text);
				parentLayout.addView(myTV);
				Animation animation = AnimationUtils.loadAnimation(this, R.anim.alhpa);
				myTV.startAnimation(animation);
			}
			if(img != null && img.length()>0){
				// Inflated without a parent so it can be sized and then added to parentLayout in
				// reading order.
				RelativeLayout layout = (RelativeLayout)inflater.inflate(R.layout.imageview, null);
				ImageView iv = (ImageView)layout.findViewById(R.id.IV);
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)iv.getLayoutParams();
				//取出图片的width与heiight，各取到其后的引号；没有写明时取占位图的大小
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.wl_default);
				// The offsets 7 and 8 below are the lengths of `width="` and `height="`; the value
				// is the text up to the next quote. When an attribute is missing, the
				// placeholder's own size is used.
				int widthS = img.indexOf("width=\"");
				int heightS = img.indexOf("height=\"");
				String picWidth = widthS == -1 ? ""+bitmap.getWidth() : img.substring(widthS+7, img.indexOf("\"", widthS+7)); 
				String picHeight = heightS == -1 ? ""+bitmap.getHeight() : img.substring(heightS+8, img.indexOf("\"", heightS+8));  
				System.out.println("picWidth:"+picWidth+" picHeight:"+picHeight);
				
				int picWidth_int = Integer.parseInt(picWidth);//图片真是宽度
				int picHeight_int = Integer.parseInt(picHeight);//图片真实高度
				
				// Keeps the aspect ratio at a width of 460: for width 230 and height 100 this
				// gives 100 * 2.0 = 200.
				int picHeight_scale = (int) (picHeight_int * (460/(double)picWidth_int));
				
				// Both sides are multiplied by MyApplication.scale, so the slot is 460 by
				// picHeight_scale before scaling.
				lp.width = (int) (460*MyApplication.scale);
				lp.height = (int) (picHeight_scale*MyApplication.scale);
				iv.setLayoutParams(lp);
				parentLayout.addView(layout);
				//取出url的地址
				String picUrl;
				// This takes the src path up to its closing quote. The path must be
				// site-relative, since the host is prefixed.
				picUrl = img.substring(img.indexOf("src=\"")+5, img.indexOf("\"", img.indexOf("src=\"")+5));
				picUrl = "http://www.game-helper.example" + picUrl;
				
				// The placeholder is stretched to the same box, so the slot shows at its final
				// size before the real picture arrives.
				bitmap = Bitmap.createScaledBitmap(bitmap, (int)(460*MyApplication.scale), (int)(picHeight_scale*MyApplication.scale), true);
				iv.setImageDrawable(new BitmapDrawable(bitmap));
				/**
				 * 异步加载图片
				 */
				loadImage(picUrl, iv);
			}
		}
	}
	/**
	 * 异步加载图片
	 * @param imageUrl
	 * @param imageView
	 */
		public void loadImage( String imageUrl ,ImageView imageView){
		// One callback per call, bound to the ImageView it fills.
		AsyncImageLoader_ImageCallBackImpl2 callBack = new AsyncImageLoader_ImageCallBackImpl2(imageView, this,-1,-1,true);
		Drawable drawable = loader.loadDrawable(imageUrl, callBack);
		// A drawable returned at once is scaled like the placeholder, e.g. 600x300 gives h_Scale
		// 230, so it fills the same 460-wide box; otherwise nothing more is done here.
		if(drawable != null){
			BitmapDrawable bd = (BitmapDrawable)drawable;
			Bitmap bitmap = bd.getBitmap();
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();
			int h_Scale = (int) (h * (460/(double)w));
			bitmap = Bitmap.createScaledBitmap(bitmap, (int)(460*MyApplication.scale), (int)(h_Scale*MyApplication.scale), true);
			imageView.setImageDrawable(new BitmapDrawable(bitmap));
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.alhpa);
			imageView.startAnimation(animation);
		}
		
	    }
	
	 /**
	 * 返回按钮专用
	 * @param keyCode
	 * @param event
	 * @return
	 */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        boolean flag=false;
        // Only the first back press (repeat count 0) finishes the activity; held repeats and other
        // keys go to the default handling.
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
			// A KeyEvent built this way has a repeat count of 0, so it passes the check in
			// onKeyDown and closes the screen.
			KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);  
	    	onKeyDown(KeyEvent.KEYCODE_BACK, event);  
		}
	}
	 public void onResume() {
			super.onResume();
			// Paired with onPause so the analytics session covers only the time the screen is in
			// front.
			MobclickAgent.onResume(this);
		}
		public void onPause() {
			super.onPause();
			MobclickAgent.onPause(this);
		}
}
