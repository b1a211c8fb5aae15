/*
 * Shows the details of one material item, identified by the "id" extra. onCreate reads the id,
 * sets up the top bar, looks up eight text views, and then calls infor to post the id to the
 * detail endpoint. When result is "0", each field is copied into its view unless the JSON value is
 * null.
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
import android.widget.TextView;

import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGoodsDetailActivity extends Activity {
	/**
	 * Stays null when the starting intent has no extras.
	 */
	private String mId;
	private TextView goodsNumber, goodsName, goodsState, goodsSpecifications,
			goodsInt, goodsPrice, goodsCompay, goodsRemarks;
	/** 顶部部分 */
	private ImageView imgBack, imgHistory;
	/** 标题 */
	private TextView tiliteText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_goods_detail_activity);
		Bundle b = this.getIntent().getExtras();
		if (b != null) {
			mId = b.getString("id");
		}
		topBarInit();
		goodsNumber = (TextView) findViewById(R.id.goods_number);
		goodsName = (TextView) findViewById(R.id.goods_name);
		goodsState = (TextView) findViewById(R.id.goods_state);
		goodsSpecifications = (TextView) findViewById(R.id.goods_specifications);
		goodsInt = (TextView) findViewById(R.id.goods_int);
		goodsPrice = (TextView) findViewById(R.id.goods_price);
		goodsCompay = (TextView) findViewById(R.id.goods_company);
		goodsRemarks = (TextView) findViewById(R.id.goods_remarks);
		// Called last because its callback writes into the views looked up above.
		infor();
	}

	// 物料详情接口
	private void infor() {
		RequestParams p = new RequestParams();
		p.put("id", mId);
		AsyncHttpUtil
				.post(HttpUrl.MyGoodsDetatil,
						p, new AsyncHttpResponseHandler() {

							@Override
							public void onFailure(int statusCode, Header[] headers,
									byte[] responseBody, Throwable error) {
								// 网络错误时没有响应内容
								if (responseBody != null) {
									Log.e("物料详情错误信息", new String(responseBody));
								}
							}

							@Override
							public void onSuccess(int statusCode, Header[] headers,
									byte[] responseBody) {
								// Decoded with the platform default charset.
								String josnString = new String(responseBody);

								Log.e("物料详情", josnString);
								try {
									JSONObject jo = new JSONObject(josnString);
									// optString turns a numeric 0 into "0", so both a number and a
									// string result count as success, while a missing key gives ""
									// and is ignored.
									if ("0".equals(jo.optString("result"))) {
										Log.e("物料详情", josnString);
										// get throws JSONException for a missing key, which skips
										// every later field. An explicit JSON null equals null, so
										// for example "MaterielCode": null leaves the view's
										// existing text unchanged.
										if (!jo.get("MaterielCode").equals(
												null)) {
											goodsNumber.setText(jo
													.getString("MaterielCode"));
										}
										if (!jo.get("MaterielName").equals(
												null)) {
											goodsName.setText(jo
													.getString("MaterielName"));
										}
										if (!jo.get("MaterielType").equals(
												null)) {
											goodsState.setText(jo
													.getString("MaterielType"));
										}
										if (!jo.get("MaterielSize").equals(
												null)) {
											goodsSpecifications.setText(jo
													.getString("MaterielSize"));
										}
										if (!jo.get("MaterielCount")
												.equals(null)) {
											goodsInt.setText(jo
													.getString("MaterielCount"));
										}
										if (!jo.get("MaterielPrice").equals(
												null)) {
											goodsPrice.setText(jo
													.getString("MaterielPrice"));
										}
										// The unit value goes into the view named goodsCompay.
										if (!jo.get("Unit").equals(null)) {
											goodsCompay.setText(jo
													.getString("Unit"));
										}
										// Remark is the last field, so a missing key anywhere
										// above means no remark is shown.
										if (!jo.get("Remark").equals(null)) {
											goodsRemarks.setText(jo
													.getString("Remark"));
										}
									}
								} catch (JSONException e) {
									// Views filled before the exception keep their new text, and
									// the rest keep their layout defaults.
									e.printStackTrace();
								}

							}
						});
	}

	private void topBarInit() {
		tiliteText = (TextView) findViewById(R.id.top_bar_name);
		tiliteText.setText("物料详情");
		imgHistory = (ImageView) findViewById(R.id.top_img_history);
		// Hidden, so the listener that opens ContactsActivity stays unreachable while the icon is
		// GONE.
		imgHistory.setVisibility(View.GONE);
		imgHistory.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyGoodsDetailActivity.this,
						ContactsActivity.class);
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
