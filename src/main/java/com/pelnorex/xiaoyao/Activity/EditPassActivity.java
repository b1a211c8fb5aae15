/*
 * Inflates the change-password layout and looks up its code and confirm buttons and its phone and
 * SMS-code fields. No listeners are attached, so the screen only displays.
 */
package com.pelnorex.xiaoyao.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnorex.xiaoyao.R;

/**
 * 
 * 修改密码界面
 */

public class EditPassActivity extends Activity {

	private Button btn;
	private Button confirm;
	private EditText phoneNumber;
	private EditText code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_pass);

		init();
	}

	/**
	 * The views are stored in fields, but nothing reads them after this method.
	 */
	private void init() {
		btn = (Button) findViewById(R.id.btn_code);
		confirm = (Button) findViewById(R.id.btn_confirm);

		// 获取编辑框
		phoneNumber = (EditText) findViewById(R.id.phone);
		code = (EditText) findViewById(R.id.sms_code);

		TextView tv_help = (TextView) findViewById(R.id.tv_help);

	}

}
