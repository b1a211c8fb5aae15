/*
 * Shows the mine_activity layout and does nothing else, with no listeners or state of its own.
 */
package com.baoyz.swipemenulistviewsample;

import android.app.Activity;
import android.os.Bundle;

import com.pelnorex.xiaoyao.R;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_activity);
	}
}
