/*
 * Shows the profile fields of a User that the caller passes as the Serializable intent extra
 * "user". The five update icons are hidden, and the top bar is cut down to a fixed title and a
 * back button. onCreate sets the layout, then runs topBarInit, then reads the extra, then runs
 * init. Both setup methods look up views, so they must run after setContentView. init must run
 * after the extra is read, because it fills the fields from user.
 */
package com.pelnorex.xiaoyao.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnorex.xiaoyao.Bean.User;
import com.pelnorex.xiaoyao.R;

public class UserDetailActivity extends Activity {
	private User user;
	private TextView tiliteText;
	private TextView tv_right_title;
	private ImageView imgBack;
	private ImageView imgHistory;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_detail);
		topBarInit();
		// getSerializableExtra returns null when no "user" extra was sent, and init then leaves
		// every field empty.
		user = (User) getIntent().getSerializableExtra("user");
		init();
	}

	private void init() {
		ImageView update0 = (ImageView) findViewById(R.id.iv_update0);
		ImageView update1 = (ImageView) findViewById(R.id.iv_update1);
		ImageView update2 = (ImageView) findViewById(R.id.iv_update2);
		ImageView update3 = (ImageView) findViewById(R.id.iv_update3);
		ImageView update4 = (ImageView) findViewById(R.id.iv_update4);
		// These are hidden unconditionally, whether or not a user was passed.
		update0.setVisibility(View.GONE);
		update1.setVisibility(View.GONE);
		update2.setVisibility(View.GONE);
		update3.setVisibility(View.GONE);
		update4.setVisibility(View.GONE);
		EditText et_sex = (EditText) findViewById(R.id.et_sex);
		EditText et_company = (EditText) findViewById(R.id.et_company);
		EditText nickname = (EditText) findViewById(R.id.et_nickname);
		EditText et_department = (EditText) findViewById(R.id.et_department);
		EditText et_post = (EditText) findViewById(R.id.et_post);
		EditText et_mobile = (EditText) findViewById(R.id.et_mobile);
		EditText et_qq = (EditText) findViewById(R.id.et_qq);
		EditText et_email = (EditText) findViewById(R.id.et_email);
		
		if(user!=null){
			et_sex.setText(user.getSex());
			// The pairing of field and getter is exactly as written: company shows getUseracode,
			// department shows getGroupid and post shows getPositionid.
			et_company.setText(user.getUseracode());
			nickname.setText(user.getUsername());
			et_department.setText(user.getGroupid());
			et_post.setText(user.getPositionid());
			et_mobile.setText(user.getUserphone());
			et_qq.setText(user.getQq());
			et_email.setText(user.getEmail());
		}
	}
	
	private void topBarInit() {
		// The top bar views come from the layout set in onCreate, so this method must not run
		// before setContentView.
		this.tiliteText = (TextView) findViewById(R.id.top_bar_name);
		this.tv_right_title = (TextView) findViewById(R.id.tv_right_title);
		this.tiliteText.setText("个人信息详情");
		this.imgHistory = (ImageView) findViewById(R.id.top_img_history);
		// Only the title and the back image stay visible.
		this.imgHistory.setVisibility(View.GONE);
		this.tv_right_title.setVisibility(View.GONE);
		this.imgBack = (ImageView) findViewById(R.id.top_back_img);
		// Tapping back just finishes the activity and saves nothing.
		this.imgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
}
