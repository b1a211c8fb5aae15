/*
 * Sales cost table screen that draws six MyDataBar bars from a POST response for the date shown in
 * a TimeDateBar. init binds the bars, computes the bar width and wires the top bar and the date
 * arrows. infor must run after init, because it reads timeDateBar and w. Each date arrow first
 * calls the bar's own step method and then re-requests the data, so the bars follow the newly
 * shown time. A successful reply fills three pairs of bars, and both bars in a pair share one
 * total.
 */
package com.pelnorex.xiaoyao.Activity;

import com.pelnorex.xiaoyao.Http.HttpUrl;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
import com.pelnorex.xiaoyao.util.MyDataBar;
import com.pelnorex.xiaoyao.util.SPUtil;
import com.pelnorex.xiaoyao.util.TimeDateBar;
import com.pelnorex.xiaoyao.util.TopBar;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 销售费用表界面
 */

public class SaleCostTableActivity extends Activity {

	private TopBar topBar;
	private TimeDateBar timeDateBar;
	private MyDataBar myDataBar1, myDataBar2, myDataBar3, myDataBar4,
			myDataBar5, myDataBar6;
	/**
	 * Bar width in pixels, computed once in init.
	 */
	private int w;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sale_cost_table_activity);

		init();
		infor();
	}

	private void init() {
		
		myDataBar1 = (MyDataBar) findViewById(R.id.cost_table_01);
		myDataBar2 = (MyDataBar) findViewById(R.id.cost_table_02);
		myDataBar3 = (MyDataBar) findViewById(R.id.cost_table_03);
		myDataBar4 = (MyDataBar) findViewById(R.id.cost_table_04);
		myDataBar5 = (MyDataBar) findViewById(R.id.cost_table_05);
		myDataBar6 = (MyDataBar) findViewById(R.id.cost_table_06);
		
		WindowManager wm1 = this.getWindowManager();
		// Multiplying before dividing keeps the fraction. For example, 1080 * 3 / 5 = 648, whereas
		// 3 / 5 alone would be 0 in integer math.
		w = wm1.getDefaultDisplay().getWidth()*3/5;
		
		
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.SetImg(false, true, "销售费用表");
		topBar.setOnTopBarClickListener(new TopBar.TopBarClickListener() {
			
			@Override
			public void rightImgClick() {
				
			}
			
			@Override
			public void leftImgClick() {
				// The left top-bar icon closes the screen.
				finish();
			}
		});
		
		timeDateBar = (TimeDateBar) findViewById(R.id.time_bar);
		timeDateBar.setOnTimeDateClickListener(new TimeDateBar.TimeDateClickListener() {
			
			@Override
			public void rightImgClick() {
				// Re-requests after the bar has moved, so the request carries the updated time.
				timeDateBar.RightImg();
				
				infor();
			}
			
			@Override
			public void leftImgClick() {
				timeDateBar.LeftImg();
				infor();
			}
		});

		

	}
	
	private void infor(){
		RequestParams params = new RequestParams();
		
		// The user code comes from the value stored under "usercode", and the date is whatever the
		// time bar currently shows.
		params.put("usercode", SPUtil.getStringValue(this, "usercode"));
		params.put("date", timeDateBar.getTime());
		Log.e("a", timeDateBar.getTime());
		AsyncHttpUtil.post(HttpUrl.SaleCostTable, params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				String josnString = new String(arg2);
				Log.e("ss", josnString);
				try {
					JSONObject jo = new JSONObject(josnString);
					// optString turns a numeric 0 into "0", so both a numeric and a string result
					// code are accepted.
					if ("0".equals(jo.optString("result"))) {
						
						// Bars 1 and 2 share the total myMoneyYes + myMoneyElse, and each draws
						// one part. For example, values 3 and 1 give bars of 3 and 1 out of 4, in
						// 万元.
						myDataBar1.setimg2(w, jo.getDouble("myMoneyYes")+jo.getDouble("myMoneyElse"), jo.getDouble("myMoneyYes"), R.color.bar_huang_color, "万元", true, false);
						myDataBar2.setimg2(w, jo.getDouble("myMoneyYes")+jo.getDouble("myMoneyElse"), jo.getDouble("myMoneyElse"), R.color.login_bg, "万元", true, false);
						// The count pair uses the integer setimg with the total myNumYes +
						// myNumElse.
						myDataBar3.setimg(w, jo.getInt("myNumYes")+jo.getInt("myNumElse"), jo.getInt("myNumYes"), R.color.bar_huang_color, "个", true, false);
						myDataBar4.setimg(w, jo.getInt("myNumYes")+jo.getInt("myNumElse"), jo.getInt("myNumElse"), R.color.login_bg, "个", true, false);
						// The expense pair uses the total expensesAllMoney + expensesYesMoney. For
						// example, 600 and 200 give bars of 200 and 600 out of 800 yuan.
						myDataBar5.setimg2(w, jo.getDouble("expensesAllMoney")+jo.getDouble("expensesYesMoney"), jo.getDouble("expensesYesMoney"), R.color.bar_huang_color, "元", true, false);
						myDataBar6.setimg2(w, jo.getDouble("expensesAllMoney")+jo.getDouble("expensesYesMoney"), jo.getDouble("expensesAllMoney"), R.color.login_bg, "元", true, false);
						
					}
				} catch (JSONException e) {
					// getDouble and getInt throw when a key is missing. The bars set before that
					// key keep their new values, and the rest keep their old ones.
					e.printStackTrace();
				}
				
			}
			
			// Request failures are ignored, so the bars keep their previous values.
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				
			}
		});
	}

}
