/*
 * Lets the user pick three numbers from spinners: two with choices 1 to 110 and one with 1 to 10.
 * Each selection listener copies the chosen label into `str1`, `str2` or `str3`. The main button
 * sends those strings as extras to `EmulatorActivity2`. `onCreate` also sizes the three row
 * containers from `MyApplication.scale`. Back closes this screen and opens `MainActivity`.
 */
package com.briroVex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.umeng.analytics.MobclickAgent;
import com.briroVex.app.MyApplication;

public class EmulatorActivity1 extends Activity {


    //第一组主编号的spinner
    Spinner sp1;
    /**
     * Labels "1" to "110". It backs both the first and the second spinner, and both of their
     * listeners index into it.
     */
    String data[];
    ArrayAdapter<CharSequence> adapter1;

    //第二组主编号的spinner
    Spinner sp2;
    ArrayAdapter<CharSequence> adapter2;

    //第三组主编号的spinner
    Spinner sp3;
    /**
     * Labels "1" to "10" for the third spinner.
     */
    String data3[];
    ArrayAdapter<CharSequence> adapter3;

    Button btn;

    //保存当前选择的值
    String str1;
    /**
     * Each holds the label of the last selected item and stays null until its listener runs. The
     * values are sent unchanged in the intent.
     */
    String str2;
    String str3;

    //退出按钮
    private Button backBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emulator1);
        //退出按钮
        {
            backBtn = (Button) findViewById(R.id.emulator1_backBtn);
            backBtn.setOnClickListener(new MyOnclickListener_backBtn());
        }

        {
            RelativeLayout reLaytiveLayout1 = (RelativeLayout) findViewById(R.id.emulator1_reLaytiveLayout1);
            RelativeLayout reLaytiveLayout2 = (RelativeLayout) findViewById(R.id.emulator1_reLaytiveLayout2);
            RelativeLayout reLaytiveLayout3 = (RelativeLayout) findViewById(R.id.emulator1_reLaytiveLayout3);
            // The heights are 62, 60 and 62 times scale, all 442 wide; the parameter objects the
            // views already hold are changed in place.
            LinearLayout.LayoutParams lp11 = (LinearLayout.LayoutParams) reLaytiveLayout1.getLayoutParams();
            lp11.width = (int) (442 * MyApplication.scale);
            lp11.height = (int) (62 * MyApplication.scale);
            LinearLayout.LayoutParams lp22 = (LinearLayout.LayoutParams) reLaytiveLayout2.getLayoutParams();
            lp22.width = (int) (442 * MyApplication.scale);
            lp22.height = (int) (60 * MyApplication.scale);
            LinearLayout.LayoutParams lp33 = (LinearLayout.LayoutParams) reLaytiveLayout3.getLayoutParams();
            lp33.width = (int) (442 * MyApplication.scale);
            lp33.height = (int) (62 * MyApplication.scale);
        }

        sp1 = (Spinner) findViewById(R.id.emulator1_sp1);
        sp2 = (Spinner) findViewById(R.id.emulator1_sp2);
        sp3 = (Spinner) findViewById(R.id.emulator1_sp3);

        // `i + 1 + ""` adds first and then concatenates, so i = 0 gives "1" and i = 109 gives
        // "110".
        data = new String[110];
        for (int i = 0; i < 110; i++) {
            data[i] = i + 1 + "";
        }

        data3 = new String[10];
        for (int i = 0; i < 10; i++) {
            data3[i] = i + 1 + "";
        }

        // The closed spinner uses the app's layout; the dropdown uses the platform's simple
        // dropdown item.
        adapter1 = new ArrayAdapter<CharSequence>(this, R.layout.myspinner, data);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp1.setAdapter(adapter1);
        sp1.setOnItemSelectedListener(new MyOnItemSelectedListener1());


        // Shares `data` with the first spinner, which is why `MyOnItemSelectedListener2` also
        // indexes `data`.
        adapter2 = new ArrayAdapter<CharSequence>(this, R.layout.myspinner, data);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp2.setAdapter(adapter2);
        sp2.setOnItemSelectedListener(new MyOnItemSelectedListener2());


        adapter3 = new ArrayAdapter<CharSequence>(this, R.layout.myspinner, data3);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp3.setAdapter(adapter3);
        sp3.setOnItemSelectedListener(new MyOnItemSelectedListener3());


        btn = (Button) findViewById(R.id.emulator_btn);
        btn.setOnClickListener(new MyOnclickListener());
    }

    class MyOnItemSelectedListener1 implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            // The position maps straight to a label; position 41 stores "42".
            str1 = data[position];
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }

    }

    class MyOnItemSelectedListener2 implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            str2 = data[position];
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }

    }

    class MyOnItemSelectedListener3 implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            // Indexes `data3`, so position 9 stores "10".
            str3 = data3[position];
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }

    }

    class MyOnclickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            //准备页面Intent跳转
            Intent intent = new Intent(EmulatorActivity1.this, EmulatorActivity2.class);

            // The values go as strings, so the receiving screen must read them as string extras
            // under these keys.
            intent.putExtra("str1", str1);
            intent.putExtra("str2", str2);
            intent.putExtra("str3", str3);

            // This screen is not finished here, so backing out of the next screen returns to it.
            startActivity(intent);

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN)
                && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            // Unlike the default back behavior, this closes the screen and then explicitly opens
            // `MainActivity`, both from the same key press.
            finish();
            startActivity(new Intent(this, MainActivity.class));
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
     * Sends a synthetic back key-down through `onKeyDown`, so the on-screen button also reopens
     * `MainActivity`.
     */
    class MyOnclickListener_backBtn implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            onKeyDown(KeyEvent.KEYCODE_BACK, keyEvent);
        }
    }
}
