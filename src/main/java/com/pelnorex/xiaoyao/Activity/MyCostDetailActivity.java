/*
 * Shows the "我的费用" screen: it inflates its layout and sets up the top bar with a title, a hidden
 * history icon and a back icon that finishes the activity.
 */
package com.pelnorex.xiaoyao.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnorex.xiaoyao.R;

/**
 * 我的费用
 */
public class MyCostDetailActivity extends Activity {
	/** 顶部部分 */
	private ImageView imgBack, imgHistory;
	/** 标题 */
	private TextView tiliteText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_cost_activity);
		topBarInit();
	}

	private void topBarInit() {
		tiliteText = (TextView) findViewById(R.id.top_bar_name);
		tiliteText.setText("我的费用");
		imgHistory = (ImageView) findViewById(R.id.top_img_history);
		// The icon is GONE, so the listener that opens MyCheckActivity cannot fire unless the icon
		// is made visible.
		imgHistory.setVisibility(View.GONE);
		imgHistory.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyCostDetailActivity.this,
						MyCheckActivity.class);
				startActivity(intent);
			}
		});
		imgBack = (ImageView) findViewById(R.id.top_back_img);
		imgBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finishing returns to whichever screen started this one.
				finish();
			}
		});
	}

}
