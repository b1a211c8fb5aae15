/*
 * Shows an about screen with a fixed title, the installed version name read from the package
 * manager, and a phone number that starts a call when tapped. onCreate must set the layout before
 * topBarInit and the view lookups, because both rely on findViewById. The activity itself listens
 * for taps on the phone text, while the top bar's back image has its own listener that finishes
 * the screen.
 */
package com.pelnorex.xiaoyao.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnorex.xiaoyao.R;

public class AboutActivity extends Activity implements View.OnClickListener{
	private ImageView imgHistory;
	private ImageView imgBack;
	private TextView tiliteText;
	
	private TextView tvVersion;
	private TextView tvPhone;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_about_activity);
		topBarInit();
		tvVersion=(TextView) findViewById(R.id.tv_version);
		tvPhone=(TextView) findViewById(R.id.tv_phone);
		tvPhone.setOnClickListener(this);
		// Fallback shown when the package lookup below throws NameNotFoundException; the lookup
		// uses a fixed package name.
		String currentVersionName="2.0";
		try {
			PackageInfo pi=getPackageManager().getPackageInfo("com.pelnorex.xiaoyao", 0);
			currentVersionName=pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		tvVersion.setText("当前版本 "+currentVersionName);
	}
	private void topBarInit() {
		tiliteText=(TextView)findViewById(R.id.top_bar_name);
		tiliteText.setText("关于逍遥客");
		imgHistory=(ImageView)findViewById(R.id.top_img_history);
		// While the history icon stays GONE, the listener set next cannot be triggered by a tap.
		imgHistory.setVisibility(View.GONE);
		imgHistory.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AboutActivity.this,ContactsActivity.class);
				startActivity(intent);
			}
		});
		imgBack=(ImageView)findViewById(R.id.top_back_img);
		imgBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	@Override
	public void onClick(View v) {
		if (v==tvPhone) {
			// Builds a tel URI from whatever text the phone view shows; ACTION_CALL dials at once
			// instead of opening the dialer, and Android requires the CALL_PHONE permission for
			// it.
			Intent intent=new Intent(Intent.ACTION_CALL,Uri.parse("tel://"+tvPhone.getText().toString()));
			startActivity(intent);
		}
		
	}

}
