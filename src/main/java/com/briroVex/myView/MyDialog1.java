package com.briroVex.myView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.briroVex.activity.R;

/**
 * The text size setting: a tap on a row stores its label under "text" and its size under
 * "textsize" in the "wl" preferences, shows the label on the menu row and closes the dialog.
 */
public class MyDialog1 extends Dialog {
	private TextView textView;

	public MyDialog1(Context context, int theme, TextView textView) {
		super(context, theme);
		this.textView = textView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mydialog1);
		choose(R.id.mydialog1_layout1, "小号字", "16");
		choose(R.id.mydialog1_layout2, "中号字", "18");
		choose(R.id.mydialog1_layout3, "大号字", "20");
		choose(R.id.mydialog1_layout4, "超大号字", "22");
	}

	private void choose(int id, final String text, final String textsize) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getContext().getSharedPreferences("wl", Context.MODE_PRIVATE).edit().putString("text", text)
						.putString("textsize", textsize).commit();
				textView.setText(text);
				dismiss();
			}
		});
	}
}
