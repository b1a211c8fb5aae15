/*
 * First registration step, which collects a mobile account, a password and its confirmation, plus
 * agreement to a service agreement. The checkbox is an ImageView whose picture and checkedBoolean
 * flag are flipped together when the surrounding layout is tapped. The next button checks the
 * inputs in a fixed order and stops at the first failure with a toast. On success it passes the
 * mobile and password to HomeActivity in a bundle. Tapping the agreement text also opens
 * HomeActivity.
 */
package com.pelnorex.xiaoyao.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnorex.xiaoyao.R;

/**
 * 
 * 注册页面
 * 
 */
public class RegisterActivity extends Activity implements OnClickListener {
	private TextView tiliteText;
	private ImageView imgBack;
	private ImageView imgHistory;
	private ImageView checkBox;
	private TextView tvXieyi;
	private Button btnNext;
	private EditText myMobile,passWord,passWordTooEditText;
	/**
	 * Mirrors which check-box image is shown and starts unchecked. Being a boxed Boolean, it is
	 * unboxed in the if tests.
	 */
	private Boolean checkedBoolean = false;
	private LinearLayout llcheckLayout;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.register_activity);

		topBarInit();
		
		init();
	}

	/**
	 * 点击事件函数
	 */
	private void OnClick() {
		
	}

	/**
	 * 初始化控件
	 */
	private void init() {
		myMobile = (EditText) findViewById(R.id.my_mobile);
		passWord = (EditText) findViewById(R.id.pass_word);
		passWordTooEditText = (EditText) findViewById(R.id.pass_word_too);
		checkBox = (ImageView) findViewById(R.id.chick_box);
		llcheckLayout = (LinearLayout) findViewById(R.id.check_box_ll);
		// The listener sits on the whole row layout rather than the image, so a tap anywhere in
		// the row toggles the box.
		llcheckLayout.setOnClickListener(this);
		tvXieyi = (TextView) findViewById(R.id.text_xieyi);
		tvXieyi.setOnClickListener(this);
		btnNext = (Button) findViewById(R.id.btn_next);
		btnNext.setOnClickListener(this);

	}

	private void topBarInit() {
		tiliteText = (TextView) findViewById(R.id.top_bar_name);
		tiliteText.setText("注册");
		imgHistory = (ImageView) findViewById(R.id.top_img_history);
		// The history icon is hidden, so its listener has no effect while the icon stays gone.
		imgHistory.setVisibility(View.GONE);
		imgHistory.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(RegisterActivity.this,NewsActivity.class);
				startActivity(intent);
			}
		});
		imgBack = (ImageView) findViewById(R.id.top_back_img);
		imgBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v == tvXieyi) {
			Intent intent = new Intent(RegisterActivity.this,HomeActivity.class);
			startActivity(intent);
		}else if (v == llcheckLayout) {
			// The image and the flag are changed in the same branch so that what is shown always
			// matches what is checked at submit time.
			if (checkedBoolean) {
				checkBox.setImageResource(R.drawable.not_check_box);
				checkedBoolean = false;
			}else{
				checkBox.setImageResource(R.drawable.on_check_box);
				checkedBoolean = true;
			}
		}else if (v == btnNext) {
			String mobile = myMobile.getText().toString().trim();
			String pwd = passWord.getText().toString().trim();
			// All three values are trimmed, so "abc " and "abc" count as matching passwords and
			// input of only spaces counts as empty.
			String passToo = passWordTooEditText.getText().toString().trim();
			
			// The order decides which toast appears. For example, with two different passwords and
			// the box unchecked, the mismatch message shows and the agreement check is never
			// reached.
			if (mobile == null || mobile.length() == 0) {
				Toast.makeText(this, "请输入个人帐号", Toast.LENGTH_SHORT).show();
				return;
			}else if (pwd == null || pwd.length() == 0) {
				Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
				return;
			}else if (passToo == null || passToo.length() == 0) {
				Toast.makeText(this, "请确认密码", Toast.LENGTH_SHORT).show();
				return;
			}else if (!passToo.equals(pwd)) {
				Toast.makeText(this, "两次输入的密码不相同", Toast.LENGTH_SHORT).show();
				return;
			}else if (!checkedBoolean) {
				Toast.makeText(this, "请阅读服务协议", Toast.LENGTH_SHORT).show();
				return;
			}
			
			Bundle bundle = new Bundle();
			// The trimmed values go under the keys "mobile" and "password".
			bundle.putString("mobile", mobile);
			bundle.putString("password", pwd);
			
			Intent intent = new Intent(RegisterActivity.this,HomeActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}
}
