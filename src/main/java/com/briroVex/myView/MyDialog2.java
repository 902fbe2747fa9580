package com.briroVex.myView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.briroVex.activity.R;

/**
 * The picture loading setting: a tap on a row stores its label under "loadmodeltext" in the
 * "wl" preferences (AsyncImageLoader reads it), shows it on the menu row and closes the dialog.
 */
public class MyDialog2 extends Dialog {
	private TextView textView;

	public MyDialog2(Context context, int theme, TextView textView) {
		super(context, theme);
		this.textView = textView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mydialog2);
		choose(R.id.mydialog2_layout1, "自动加载");
		choose(R.id.mydialog2_layout2, "不加载图片");
	}

	private void choose(int id, final String loadmodeltext) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getContext().getSharedPreferences("wl", Context.MODE_PRIVATE).edit().putString("loadmodeltext", loadmodeltext).commit();
				textView.setText(loadmodeltext);
				dismiss();
			}
		});
	}
}
