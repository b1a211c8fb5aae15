/*
 * Shows the four sign-in slots of a day (morning start and end, afternoon start and end), each
 * with its scheduled time, actual sign time, place and status image. Infor posts the user's stored
 * codes and, when result is 0, fills the schedule from the first "standard" entry and each signed
 * slot from "attsign", clearing that slot in notSigned. Clicking a row opens SignActivity for its
 * slot number, or shows a toast if the slot is already signed. When SignActivity returns a success
 * marker, Infor runs again to refresh the screen. init must run before Infor and before the
 * listeners are set, since both use the views it looks up.
 */
package com.pelnorex.xiaoyao.Activity;

import com.pelnorex.xiaoyao.Http.HttpUrl;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
import com.pelnorex.xiaoyao.util.SPUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的签到功能
 */
public class MyCheckWorkAttendanceActivity extends Activity {
	private RelativeLayout morningStartRl, morningEndRl, GoOffWorkStartRl,
			GoOffWorkEndRl;
	private TextView tiliteText;
	private ImageView imgHistory, imgBack;
	/**
	 * notSigned[i] true means slot i+1 is not yet signed (1 morning start, 2 morning end, 3 afternoon
	 * start, 4 afternoon end). Every slot stays clickable until Infor's response clears it.
	 */
	private Boolean[] notSigned = { true, true, true, true };
	private TextView MorningStartTime, MorningStartCheckTime, MorningEndTime,
			MorningEndCheckTime, GoOffWorkStartTime, GoOffWorkStartCheckTime,
			GoOffWorkEndTime, GoOffWorkEndCheckTime, AddressMorningStart,
			AddressMorningEnd, AddressGoOffWorkStart, AddressGoOffWorkEnd,
			tvTime;
	private ImageView GoOffWorkStartImg, GoOffWorkEndImg, morningStartImg,
			morningEndImg;
	String time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_check_work_attendance_activity);

		Bundle b = getIntent().getExtras();
		if (b != null) {
			time = b.getString("topmu");
		}
		topBarInit();
		init();
		// The request is asynchronous, so the click listeners below can fire before the response,
		// while every notSigned entry is still true.
		Infor();
		// 上午上班签到
		morningStartRl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Index 0 is slot 1, so this row passes 1 to openSign; the other rows follow the
				// same offset.
				if (notSigned[0]) {
					openSign(1);
				} else {
					Toast.makeText(getApplicationContext(), "已签到", Toast.LENGTH_SHORT).show();
				}

			}
		});

		// 上午下班签到
		morningEndRl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (notSigned[1]) {
					openSign(2);
				} else {
					Toast.makeText(getApplicationContext(), "已签到", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// 下午上班签到
		GoOffWorkStartRl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (notSigned[2]) {
					openSign(3);
				} else {
					Toast.makeText(getApplicationContext(), "已签到", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// 下午下班签到
		GoOffWorkEndRl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (notSigned[3]) {
					openSign(4);
				} else {
					Toast.makeText(getApplicationContext(), "已签到", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	// 跳转到签到页面
	private void openSign(int s) {
		Bundle bun = new Bundle();
		bun.putInt("sign", s);
		Log.e("a", s + "");
		Intent inte = new Intent(MyCheckWorkAttendanceActivity.this,
				SignActivity.class);
		inte.putExtras(bun);
		// Request code 10 is not checked in onActivityResult, which relies only on the returned
		// extra.
		startActivityForResult(inte, 10);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A return without a result intent, such as a back press, leaves the screen and notSigned
		// unchanged; only the "signsuc" value "sign" triggers a reload.
		if (data != null && data.getStringExtra("signsuc").equals("sign")) {
			Infor();
		}
	}

	// 签到信息
	private void Infor() {
		RequestParams params = new RequestParams();
		// Both codes are read from values stored under these keys and sent as form parameters.
		params.put("usercode", SPUtil.getStringValue(this, "usercode"));
		params.put("useracode", SPUtil.getStringValue(this, "useracode"));

		AsyncHttpUtil.post(HttpUrl.MyCheckWorkAttendanc,
				params, new AsyncHttpResponseHandler() {

					// A failed request changes nothing, so every slot keeps its earlier notSigned
					// value and text.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {

					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String josnString = new String(responseBody);

						try {
							JSONObject jo = new JSONObject(josnString);
							// optInt yields 0 when "result" is absent or not numeric, so such a
							// response is also handled as success.
							int mResult = jo.optInt("result") ;
							if (mResult== 0) {
								Log.e("mycheck", josnString);
								JSONArray ja = jo.optJSONArray("standard");
								// Only the first "standard" entry is read.
								JSONObject json = ja.getJSONObject(0);
								Log.e("ja", json.toString());
								// Scheduled times come only from the standard entry, and the sign
								// records below supply the actual times.
								MorningStartTime.setText(json.getString("amstarttime"));
								MorningEndTime.setText(json
										.getString("amendtime"));
								GoOffWorkStartTime.setText(json
										.getString("pmstarttime"));
								GoOffWorkEndTime.setText(json
										.getString("pmendtime"));

								JSONArray ja2 = jo.optJSONArray("attsign");
								for (int i = 0; i < ja2.length(); i++) {
									JSONObject jo2 = ja2.getJSONObject(i);
									// The sign number selects both the notSigned index (slot minus
									// one) and the switch case; for example, sign 3 clears
									// notSigned[2], so the afternoon-start row then shows a toast
									// instead of opening SignActivity.
									int slot = jo2.getInt("sign");
									notSigned[slot - 1] = false;
									switch (slot) {
									case 1:
										JSONObject json1 = ja2.getJSONObject(i);
										// Slot 1 is filled only when its record has at least one
										// key.
										if (json1 != null && json1.length() > 0) {
											MorningStartCheckTime
													.setText(json1
															.getString("time"));
											AddressMorningStart.setText(json1
													.getString("place"));
											setimg(json1,morningStartImg);
										}
										break;

									case 2:
										// The issign flag is read from the standard entry, not
										// from this sign record; when it is false, the whole row
										// is hidden instead of filled.
										if (json.getBoolean("issign")) {
											JSONObject json2 = ja2
													.getJSONObject(i);
											MorningEndCheckTime.setText(json2
													.getString("time"));
											AddressMorningEnd.setText(json2
													.getString("place"));
											setimg(json2,morningEndImg);
										} else {
											morningEndRl.setVisibility(View.GONE);
										}
										break;

									case 3:
										if (json.getBoolean("issign")) {

											JSONObject json3 = ja2
													.getJSONObject(i);
											GoOffWorkStartCheckTime
													.setText(json3
															.getString("time"));
											AddressGoOffWorkStart
													.setText(json3
															.getString("place"));
											setimg(json3,GoOffWorkStartImg);
										} else {
											GoOffWorkStartRl
													.setVisibility(View.GONE);
										}

										break;

									case 4:
										// Slot 4 is filled without any flag check, using the time
										// and place of its record.
										JSONObject json4 = ja2.getJSONObject(i);
										GoOffWorkEndCheckTime.setText(json4
												.getString("time"));
										AddressGoOffWorkEnd.setText(json4
												.getString("place"));
										setimg(json4,GoOffWorkEndImg);
										break;

									default:
										break;
									}
								}

								Log.e("", notSigned[2].toString());

							}

						} catch (JSONException e) {
							// A missing key or a bad type aborts the rest of the loop, and slots
							// processed before it keep their texts and cleared flags.
							e.printStackTrace();
						}

					}
				});
	}

	/**
	 * Sets the given slot's status image to the dui_hao drawable.
	 */
	private void setimg(JSONObject j, ImageView img) throws JSONException {
		img.setImageResource(R.drawable.dui_hao);
	}

	/**
	 * Looks up the views of each slot in four groups (schedule time, sign time, place, status
	 * image and row); the listeners and Infor depend on these being non-null.
	 */
	private void init() {
		tvTime = (TextView) findViewById(R.id.tv_time);

		MorningStartTime = (TextView) findViewById(R.id.morning_stare_time);// 上午上班时间
		MorningStartCheckTime = (TextView) findViewById(R.id.moning_stare_check_time);// 上午上班时间签到时间
		AddressMorningStart = (TextView) findViewById(R.id.address_state_morning);// 上午上班签到地点
		morningStartImg = (ImageView) findViewById(R.id.moning_start_state_img);// 上午上班签到状态
		morningStartRl = (RelativeLayout) findViewById(R.id.morning_stare_rl);

		MorningEndTime = (TextView) findViewById(R.id.morning_end_time);// 上午下班时间
		MorningEndCheckTime = (TextView) findViewById(R.id.moning_end_check_time);// 上午下班签到时间
		AddressMorningEnd = (TextView) findViewById(R.id.address_end_morning);// 上午下班签到地点
		morningEndImg = (ImageView) findViewById(R.id.moning_end_state_img);// 上午下班签到状态
		morningEndRl = (RelativeLayout) findViewById(R.id.morning_end_rl);

		GoOffWorkStartTime = (TextView) findViewById(R.id.go_off_work_start_time);// 下午上班时间
		GoOffWorkStartCheckTime = (TextView) findViewById(R.id.go_off_work_start_check_time);// 下午上班签到时间
		AddressGoOffWorkStart = (TextView) findViewById(R.id.address_go_off_work_start);// 下午上班签到地点
		GoOffWorkStartImg = (ImageView) findViewById(R.id.go_off_work_start_state_img);// 下午上班签到状态
		GoOffWorkStartRl=(RelativeLayout) findViewById(R.id.go_off_work_start_rl);// 下午上班签到栏

		GoOffWorkEndTime = (TextView) findViewById(R.id.go_off_work_end_time);// 下午下班时间
		GoOffWorkEndCheckTime = (TextView) findViewById(R.id.go_off_work_end_Check_time);// 下午下班签到时间
		AddressGoOffWorkEnd = (TextView) findViewById(R.id.address_go_off_work_end);// 下午下班签到地点
		GoOffWorkEndImg = (ImageView) findViewById(R.id.go_off_work_end_state_img);// 下午下班签到状态
		GoOffWorkEndRl=(RelativeLayout) findViewById(R.id.go_off_work_end_rl);// 下午下班签到栏

	}

	private void topBarInit() {
		tiliteText = (TextView) findViewById(R.id.top_bar_name);
		tiliteText.setText("我的签到");
		imgHistory = (ImageView) findViewById(R.id.top_img_history);
		// Hidden, so its click listener has no effect while the icon stays GONE.
		imgHistory.setVisibility(View.GONE);
		imgHistory.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyCheckWorkAttendanceActivity.this,
						CRMActivity.class);
				startActivity(intent);
			}
		});
		imgBack = (ImageView) findViewById(R.id.top_back_img);
		imgBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
