/*
 * Shows five report figures that it fetches from the server for the stored "usercode", as a weekly
 * or a monthly report. The intent extra "id" picks the mode: 3 means weekly and sends today's
 * date, and 4 means monthly and sends the date shown by the TimeDateBar. onCreate reads id, then
 * init binds the views and sets up the top bar and date bar, then infor posts the request. infor
 * reads timeDateBar and the response handler writes the text views, so init must run first. In
 * monthly mode each arrow click on the date bar calls infor again.
 */
package com.pelnorex.xiaoyao.Activity;

import com.pelnorex.xiaoyao.Http.HttpUrl;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
import com.pelnorex.xiaoyao.util.MyDataBar;
import com.pelnorex.xiaoyao.util.SPUtil;
import com.pelnorex.xiaoyao.util.TimeDateBar;
import com.pelnorex.xiaoyao.util.TopBar;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 周月报表
 */
public class WeeklyTableActivity extends Activity{
	
    private TopBar topBar;
    private TimeDateBar timeDateBar;
    private TextView textView1;
    private TextView textView2;
    private TextView textView3;
    private TextView textView4;
    private TextView textView5;
    private MyDataBar myDataBar;
    /**
     * Only 3 and 4 change behaviour; it stays 0 when the intent has no extras.
     */
    private int id;
    /**
     * Holds the date last sent and is shared by infor and the arrow handlers.
     */
    private String date;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weekly_table_activity);
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
		   // getInt returns 0 when the "id" key is absent.
		   id = bundle.getInt("id");
		}
		init();
		infor(id);
	}
	
	private void infor(int id){
		RequestParams params = new RequestParams();
		params.put("usercode", SPUtil.getStringValue(WeeklyTableActivity.this, "usercode"));
		if(id == 3){
			// 指定格式
			SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd"); 
			date = sDateFormat.format(new Date());
	        params.put("date", date);
	        params.put("weekMouth", "week");
		}else if(id == 4){
			// This overwrites the value the arrow handler just stored in date, so the request
			// carries whatever getTime returns after the arrow call.
			date = timeDateBar.getTime();
	        params.put("date", date);
			params.put("weekMouth", "mouth");
		}
        // For any id other than 3 or 4, no date or weekMouth is sent and date keeps its earlier
        // value, which is null on the first call.
        Log.e("t", date + "");
		AsyncHttpUtil.post(HttpUrl.WeeklyTable, params, new AsyncHttpResponseHandler(){

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// On failure only a log line is written, and the figures keep their earlier text.
				Log.e("b", "er");
				
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String josnString = new String(responseBody);
				Log.e("ss", josnString);
				JSONObject jo;
				try {
					jo = new JSONObject(josnString);
					// getString throws if one of the five keys is missing, so the views set before
					// that key get new values while the later ones keep their old text.
					if ("0".equals(jo.optString("result"))) {
						textView1.setText(jo.getString("customerNum"));
						textView2.setText(jo.getString("lostMoney"));
						textView3.setText(jo.getString("newCustomer"));
						textView4.setText(jo.getString("pactNum"));
						textView5.setText(jo.getString("pactMoney"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void init() {
		topBar = (TopBar) findViewById(R.id.topbar);
		if(id == 3){
		    // The title depends on id, and any other id leaves the title unset.
		    topBar.SetImg(false, true, "周报报表");
		}else if(id == 4){
			topBar.SetImg(false, true, "月报报表");
		}
		textView1 = (TextView) findViewById(R.id.textView1);
		textView2 = (TextView) findViewById(R.id.textView2);
		textView3 = (TextView) findViewById(R.id.textView3);
		textView4 = (TextView) findViewById(R.id.textView4);
		textView5 = (TextView) findViewById(R.id.textView5);
		topBar.setOnTopBarClickListener(new TopBar.TopBarClickListener() {
			
			@Override
			public void rightImgClick() {
				
			}
			
			@Override
			public void leftImgClick() {
				finish();
				
			}
		});
		// Only monthly mode uses the date bar; every other mode hides it.
		timeDateBar = (TimeDateBar) findViewById(R.id.time_bar);
		if(id == 4){
			timeDateBar.setOnTimeDateClickListener(new TimeDateBar.TimeDateClickListener() {
				
				@Override
				public void rightImgClick() {
					// Each arrow click triggers a new request for the new period.
					date = timeDateBar.RightImg();
					infor(id);
				}
				
				@Override
				public void leftImgClick() {
					date = timeDateBar.LeftImg();
					infor(id);
				}
			});
		}else{
			timeDateBar.setVisibility(View.GONE);
		}
	}
	

}
