/*
 * Second registration step, which collects a name, a company name and a verification code. It also
 * offers a dropdown popup whose six text rows fill the top_menu field. onCreate sets the layout
 * and then wires the top bar, the input views and the popup, in that order. Pressing the code
 * button generates a six-digit code on the device and keeps it in btnCodeString. Pressing next
 * checks the typed code against that stored value and requires a non-empty name and company name.
 * It then opens HomeActivity with an empty bundle.
 */
package com.pelnorex.xiaoyao.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnorex.xiaoyao.R;

import java.security.SecureRandom;
import java.util.Random;

/**
 * 
 * 注册页面
 * 
 */
public class RegisteNextrActivity extends Activity implements OnClickListener {
	private TextView tiliteText;
	private ImageView imgBack;
	private ImageView imgHistory;
	private EditText MyName;
	private EditText MyCompayName;
	private EditText myVerificationCode;
	private EditText topmu;
	private Button btnNext;
	private Button btncode;
	/**
	 * Holds the last generated code and stays null until the code button has been pressed once.
	 */
	private String btnCodeString;
	private TextView tv1,tv2,tv3,tv4,tv5,tv6, tv7;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.register_next_activity);

		topBarInit();
		
		init();
		
		OnClick();
	}

	/**
	 * 点击事件函数
	 */
	private void OnClick() {
		// * 弹出框
		topmu = (EditText) findViewById(R.id.top_menu);
		View view = LayoutInflater.from(this).inflate(R.layout.mypop, null);
		// Sized to the content of the inflated mypop layout.
		final PopupWindow pop = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);// 需要传宽高，不过可以使用xml属性
		// A background is set along with outside-touchable and focusable, so a touch outside or
		// the back key closes the popup.
		pop.setBackgroundDrawable(new BitmapDrawable());
		// 点击外部消失
		pop.setOutsideTouchable(true);
		// 响应返回功能
		pop.setFocusable(true);
		topmu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the field toggles the popup: it closes it if it is showing and otherwise
				// drops it down below the field.
				if (pop.isShowing()) {
					pop.dismiss();
				} else {
					pop.showAsDropDown(v);
				}
			}
		});
		// Each row copies its own text into the top_menu field and closes the popup. The same
		// pattern repeats for rows 1 to 6.
		tv1 = (TextView) view.findViewById(R.id.tv1);// 获取TextView
		tv1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				topmu.setText(tv1.getText());
				pop.dismiss();
			}
		});
		tv2 = (TextView) view.findViewById(R.id.tv2);
		tv2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				topmu.setText(tv2.getText());
				pop.dismiss();
			}
		});
		tv3 = (TextView) view.findViewById(R.id.tv3);
		tv3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				topmu.setText(tv3.getText());
				pop.dismiss();
			}
		});
		tv4 = (TextView) view.findViewById(R.id.tv4);
		tv4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				topmu.setText(tv4.getText());
				pop.dismiss();
			}
		});
		tv5 = (TextView) view.findViewById(R.id.tv5);
		tv5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				topmu.setText(tv5.getText());
				pop.dismiss();
			}
		});
		// The sixth row is looked up under the id tvx6.
		tv6 = (TextView) view.findViewById(R.id.tvx6);
		tv6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				topmu.setText(tv6.getText());
				pop.dismiss();
			}
		});

	}

	/**
	 * 初始化控件
	 */
	private void init() {
		myVerificationCode = (EditText) findViewById(R.id.my_verification_code);
		
		MyName = (EditText) findViewById(R.id.my_name);
		MyCompayName = (EditText) findViewById(R.id.my_compay_name);
		btncode = (Button) findViewById(R.id.btn_verification_code);
		btncode.setOnClickListener(this);
		btnNext = (Button) findViewById(R.id.btn_next_too);
		btnNext.setOnClickListener(this);

		
		
	}

	private void topBarInit() {
		tiliteText = (TextView) findViewById(R.id.top_bar_name);
		tiliteText.setText("注册");
		imgHistory = (ImageView) findViewById(R.id.top_img_history);
		// The history icon is hidden, so its listener below fires only if something makes the icon
		// visible again.
		imgHistory.setVisibility(View.GONE);
		imgHistory.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(RegisteNextrActivity.this,NewsActivity.class);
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
		
		if (v == btncode) {
			// Each press replaces the previous code, so only the latest one is accepted.
			btnCodeString = genAuthCode();
		}else if (v == btnNext) {
			
			String code = myVerificationCode.getText().toString().trim();
			String name = MyName.getText().toString().trim();
			String compayName = MyCompayName.getText().toString().trim();
			
			// EditText.length() counts the raw text, including spaces, so a code of only spaces
			// passes this check and is then compared as an empty string.
			if (myVerificationCode == null || myVerificationCode.length() == 0) {
				Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
				return;
			}else if (!code.equals(btnCodeString)) {
				Toast.makeText(this, "两次输入的密码不相同", Toast.LENGTH_SHORT).show();
				return;
			}else if (name == null || name.length() == 0) {
				Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
				return;
			}else if (compayName == null || compayName.length() == 0) {
				Toast.makeText(this, "请确认密码", Toast.LENGTH_SHORT).show();
				return;
			}
			
			// Nothing is put into the bundle, so HomeActivity receives no registration data from
			// this screen.
			Bundle bundle = new Bundle();
			
			Intent intent = new Intent(RegisteNextrActivity.this,HomeActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}
	
	/**
	 * 生成验证码
	 */
	private String genAuthCode(){
		// Alphabet of the ten decimal digits.
		String s = "0123456789"; 
		// SecureRandom is used for the draw.
		Random r =new SecureRandom(); 
		StringBuffer sb =new StringBuffer(); 
		// Six independent draws give 10^6 possible codes. Leading zeros are kept, so "043917" is a
		// valid result.
		for(int i=0;i<6;i++) 
		{ 
		    // nextInt(10) returns 0 to 9, which indexes one digit. For example, 3 appends '3'.
		    int number=r.nextInt(s.length()); 
		    sb.append(s.charAt(number)); 
		} 
		
		return sb.toString();
	}
}
