/*
 * Shows a list of downloadable items, each row with a title, body text, a picture fetched in the
 * background and a button that opens the item's download link. Rows come from the static list
 * `data` through the inner adapter. Both `data` and `myAdapter` are public static, so code outside
 * this class can reach them. `onCreate` replaces `data` with an empty list and wires the adapter
 * before starting the background task, so the list starts empty. The on-screen back button and the
 * hardware back key both end in `onKeyDown`, which closes the screen.
 */
package com.briroVex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.briroVex.app.MyApplication;
import com.briroVex.asynctask.AsyncImageLoader;
import com.briroVex.asynctask.AsyncImageLoader_ImageCallBackImpl;
import com.briroVex.asynctask.BoutiqueAsyncTasck;

import java.util.ArrayList;
import java.util.HashMap;

public class BoutiqueActivity extends Activity {

    /**
     * Each entry maps "text", "picUrl" and "download" to strings that `getView` reads, and gets
     * "hasLoad" written into it. A new empty list replaces it on every `onCreate`.
     */
    public static ArrayList<HashMap<String, String>> data;
    /**
     * `getCount` reads `data` at call time, so added entries appear only after the adapter is told
     * the data changed.
     */
    public static MyAdapter myAdapter;
    private ListView listView;
    /**
     * One loader per activity instance, shared by every row's image request.
     */
    AsyncImageLoader loader = new AsyncImageLoader(BoutiqueActivity.this);
    private Button backBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boutique);
        {
            backBtn = (Button) findViewById(R.id.boutique_backBtn);
            backBtn.setOnClickListener(new MyOnclickListener_backBtn());
        }

        // Must be assigned before `setAdapter`, since the list queries `getCount`, which calls
        // `data.size()` and would throw on null.
        data = new ArrayList<HashMap<String, String>>();
        {
            listView = (ListView) findViewById(R.id.boutique_listView);
            myAdapter = new MyAdapter(BoutiqueActivity.this);
            listView.setAdapter(myAdapter);
        }
        //开始下载
        new BoutiqueAsyncTasck(BoutiqueActivity.this).execute();
    }

    /**
     * Caches the four row views on the row's tag so recycled rows skip the `findViewById` lookups.
     */
    private class ViewHolder {
        private TextView titleTV;
        private TextView contentTV;
        private ImageView iv;
        private Button downloadBtn;
    }

    //load图片的方法
    public void loadImage(String imageUrl, ImageView imageView) {
        // 从网络获取
        AsyncImageLoader_ImageCallBackImpl imageCallBackImpl = new AsyncImageLoader_ImageCallBackImpl(imageView, BoutiqueActivity.this, (int) (155 * MyApplication.scale), (int) (95 * MyApplication.scale), true);
        // A non-null result is drawn here at once. On null this method does nothing more, and only
        // the callback built above, which holds the view and target size, is left to act.
        Drawable cachedImage = loader.loadDrawable(imageUrl, imageCallBackImpl);
        if (cachedImage != null) {
            // 设置要加载的图片
            // Assumes the loader returns a BitmapDrawable; any other Drawable type throws
            // ClassCastException here.
            BitmapDrawable bd = (BitmapDrawable) cachedImage;
            Bitmap bitmap = bd.getBitmap();
            // Uses the same 155x95 box times `MyApplication.scale` that `getView` gives the image
            // view; for example, scale 2 yields a 310x190 bitmap.
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (155 * MyApplication.scale), (int) (95 * MyApplication.scale), true);
            imageView.setImageDrawable(new BitmapDrawable(bitmap));

            //加动画
            Animation animation = AnimationUtils.loadAnimation(BoutiqueActivity.this, R.anim.alhpa);
            // Played only for images returned immediately by `loadDrawable`.
            imageView.startAnimation(animation);
        }
    }

    public class MyAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public MyAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so ids are not stable when entries are inserted or
            // removed.
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // A row is inflated only when no recycled view is offered; otherwise the holder comes
            // back from the tag.
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.boutique_listview_item, null);
                holder.titleTV = (TextView) view.findViewById(R.id.boutique_listView_item_titleTV);
                holder.contentTV = (TextView) view.findViewById(R.id.boutique_listView_item_myTV);
                holder.iv = (ImageView) view.findViewById(R.id.boutique_listView_item_IV);
                holder.downloadBtn = (Button) view.findViewById(R.id.boutique_listView_item_downLoadBtn);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            //设imageview的尺寸
            {
                // The cast holds only while the image's parent in the row layout is a
                // `RelativeLayout`.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.iv.getLayoutParams();
                lp.width = (int) (155 * MyApplication.scale);
                lp.height = (int) (95 * MyApplication.scale);
                holder.iv.setLayoutParams(lp);
            }

            // These defaults are what the row shows when parsing fails partway.
            String title = "";
            String content = "";
            //设置卡片的文字
            {
                try {
                    // "text" holds the title and body joined by "&nbsp;", and parts after the
                    // second are dropped. With no separator, split[1] throws after title is set,
                    // so content stays empty. A missing "text" leaves both empty.
                    String[] split = data.get(position).get("text").split("&nbsp;");
                    title = split[0];
                    // The body is indented with eight spaces; for example, "A&nbsp;B" gives title
                    // "A" and content "        B".
                    content = "        " + split[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.titleTV.setText(title);
                holder.contentTV.setText(content);
            }

            //设置图片
            String titlePic = data.get(position).get("picUrl");
            {
                // Every bind, recycled rows included, first shows the default picture so a reused
                // row does not keep the previous item's image. The default is decoded and scaled
                // anew on each call.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wl_default);
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) (155 * MyApplication.scale), (int) (95 * MyApplication.scale), true);
                holder.iv.setImageDrawable(new BitmapDrawable(bitmap));
                loadImage(titlePic, holder.iv);
                // Set to "1" on every bind; nothing in this file reads it.
                data.get(position).put("hasLoad", "1");
            }

            // Final so the click listener can capture it. A fresh listener is set on each bind, so
            // a recycled button opens the current row's link.
            final String downloadUrl = data.get(position).get("download");

            //设置按钮的点击事件
            {
                //单机的时候跳转到浏览器
                final String eventID = "JP" + (position + 1);
                // The event id is the 1-based row number; position 0 sends "JP1" and position 4
                // sends "JP5".
                holder.downloadBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri uri = Uri.parse(downloadUrl);
                        // `ACTION_VIEW` hands the URI to whichever installed app handles it.
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        BoutiqueActivity.this.startActivity(intent);

                        //umeng
                        MobclickAgent.onEvent(BoutiqueActivity.this, eventID);

                    }
                });
            }

            return view;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press finishes; auto-repeats from a held key go to the
        // superclass.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)
                && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        //umeng
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //umeng
        MobclickAgent.onPause(this);
    }

    /**
     * Builds a synthetic back key-down (repeat count 0) and routes it through `onKeyDown`, so the
     * on-screen and hardware back share one path.
     */
    class MyOnclickListener_backBtn implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            onKeyDown(KeyEvent.KEYCODE_BACK, keyEvent);
        }
    }

}
