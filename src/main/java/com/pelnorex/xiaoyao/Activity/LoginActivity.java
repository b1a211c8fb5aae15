/*
 * Login screen that prefills the account field from stored preferences and requires both fields to
 * be non-empty after trimming. It then posts them to the login endpoint asynchronously. A response
 * with result "0" and a non-empty usercode stores the user identifiers, opens FrameActivity and
 * closes this screen. Any other response, a JSON parse error or a network failure shows the same
 * failure toast. Back needs two presses within 2000 ms to exit.
 */
package com.pelnorex.xiaoyao.Activity;

import com.pelnorex.xiaoyao.Http.HttpUrl;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnorex.xiaoyao.Http.BeanParams;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
import com.pelnorex.xiaoyao.util.SPUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆界面
 *
 */
public class LoginActivity extends Activity implements View.OnClickListener {

	private Button btnLogin;// 登录按钮
	private Button bthCancel;// 取消输入
	private TextView GetPassWord;// 找回密码
	private EditText etMobile, etPassword;// 手机号  密码
	/**
	 * Time of the last back press in milliseconds. It starts at 0, so the first press always shows
	 * the hint.
	 */
	private long mExitTime;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		
		etMobile = (EditText) findViewById(R.id.et_username);
		etPassword = (EditText) findViewById(R.id.et_password);
		
		// Prefills the account saved under "username" by the last successful login.
		String username = SPUtil.getStringValue(this, "username");
		SPUtil.getStringValue(this, "password");
		if (!TextUtils.isEmpty(username)) {
			etMobile.setText(username);
		}
		btnLogin = (Button) findViewById(R.id.btn_login);
		bthCancel = (Button) findViewById(R.id.btn_cancel);
		btnLogin.setOnClickListener(this);
		bthCancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == btnLogin) {
			final String mobile = etMobile.getText().toString().trim();
			final String pwd = etPassword.getText().toString().trim();
			// Because the text is trimmed first, input made only of spaces counts as empty.
			if (mobile == null || mobile.length() == 0) {
				Toast.makeText(this, "请输入个人帐号", Toast.LENGTH_SHORT).show();
				return;
			}

			if (pwd == null || pwd.length() == 0) {
				Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
				return;
			}
			RequestParams params = new BeanParams().LoginBeanParams(mobile, pwd);
			// The request runs in the background, so the outcome is handled in the callbacks below
			// after onClick has returned.
			AsyncHttpUtil.post(HttpUrl.login, params, new AsyncHttpResponseHandler() {
				
				public void onSuccess(int statusCode, 
						Header[] headers, 
						byte[] responseBody) {
					// Decodes the body with the platform default charset before parsing it as
					// JSON.
					String josnString = new String(responseBody);
					// Stays false on a parse error or a non-success result, and either case ends
					// in the failure toast below.
					boolean dealFlag = false;
					JSONObject jo;
					try {
						jo = new JSONObject(josnString);
						//0表示登陆成功
						if ("0".equals(jo.optString("result")) && jo.optString("usercode").length()>0) {
							String userId = jo.optString("usercode");
							SPUtil.setStringValue(LoginActivity.this, "usercode", userId+"");
							String userAId = jo.optString("useracode");
							SPUtil.setStringValue(LoginActivity.this, "useracode", userAId+"");
							String groupId = jo.optString("groupid");
							SPUtil.setStringValue(LoginActivity.this, "groupid", groupId+"");
							// Saves the trimmed account so the next launch can prefill it. The
							// password is stored as an empty string.
							SPUtil.setStringValue(LoginActivity.this, "username", mobile);
							SPUtil.setStringValue(LoginActivity.this, "password", "");
							setResult(RESULT_OK);
							Intent intent = new Intent(LoginActivity.this,
									FrameActivity.class);
							startActivity(intent);
							// Finishing here removes the login screen, so back from the frame
							// screen does not return to it.
							finish();
							dealFlag = true;
							
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (!dealFlag) {
						Toast.makeText(LoginActivity.this, "登录失败，请尝试重新登录", Toast.LENGTH_SHORT).show();
					}
				}
				
				public void onFailure(int statusCode, 
						Header[] headers, 
						byte[] responseBody, 
						Throwable error) {
					Toast.makeText(LoginActivity.this, "登录失败，请尝试重新登录", Toast.LENGTH_SHORT).show();
				}
			});
		} else if (v == bthCancel) {

			etMobile.setText("");
			etPassword.setText("");

		} else if (v == GetPassWord) {
			Intent intent = new Intent(LoginActivity.this,
					RegisterActivity.class);
			startActivity(intent);

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
		
			//连续按两次退出系统
			//判断时间间隔
			if (System.currentTimeMillis() - mExitTime > 2000) {
				Toast.makeText(LoginActivity.this, "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				//获取当前系统毫秒
				mExitTime = System.currentTimeMillis();
			} else

			{
				finish();
			}
			// Consuming back here stops the default handling from closing the screen on the first
			// press.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
