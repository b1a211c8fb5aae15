/*
 * Fetches the list of payment types, shows each one's code and name, and hands the tapped type
 * back to the caller. onCreate binds the list, loads the data asynchronously and installs the row
 * listener. A tap puts the chosen PayTypeBean.Pay in the result intent under "pay" with RESULT_OK
 * and finishes.
 */
package com.pelnorex.xiaoyao.Activity;

import com.pelnorex.xiaoyao.Http.HttpUrl;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnorex.xiaoyao.Bean.PayTypeBean;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.quickadapter.BaseAdapterHelper;
import com.pelnorex.xiaoyao.quickadapter.QuickAdapter;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;

public class PayTypeActivity extends Activity {

	private TextView tiliteText;
	private ImageView imgHistory;
	private ImageView imgBack;
	private ListView lv;
	/**
	 * Set by the latest successful response; the row listener indexes it directly because the
	 * adapter is built over this same list in the same order.
	 */
	private List<PayTypeBean.Pay> types;
	private TextView tv_right_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_state_list);
		lv = (ListView) this.findViewById(R.id.lv_state);

		topBarInit();
		loadData();

		// With setResult the intent is not launched; it goes back to the activity that started
		// this one, which reads the Serializable extra "pay".
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				PayTypeBean.Pay pay = types.get(position);
				Intent intent = new Intent(PayTypeActivity.this,
						ContractAddActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("pay", pay);
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	private void loadData() {
		// The request sends no parameters.
		RequestParams params = new RequestParams();

		AsyncHttpUtil.get(HttpUrl.contract_pay_type_http, params,

		new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				// A failure is only logged, so the list stays empty.
				Log.e("CRM新建支付类型失败信息", arg2 != null ? new String(arg2)
						: String.valueOf(arg3));
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				String json = new String(arg2);
				PayTypeBean pay = new Gson().fromJson(json, PayTypeBean.class);
				// Rows appear only for result 0 with a non-empty list; any other reply leaves the
				// list blank.
				if (0 == pay.getResult()) {
					types = pay.getList();
					if (types != null && types.size() > 0) {
						showData();
					}
				}
			}
		});
	}

	protected void showData() {
		QuickAdapter<PayTypeBean.Pay> adapter = new QuickAdapter<PayTypeBean.Pay>(
				this, R.layout.activity_contract_type, types) {
			@Override
			protected void convert(BaseAdapterHelper helper, PayTypeBean.Pay item) {
				// Each row shows the paystylecode beside the paystylename.
				helper.setText(R.id.tv_type_num, item.getPaystylecode()).setText(
						R.id.tv_type, item.getPaystylename());
			}
		};
		lv.setAdapter(adapter);
	}

	/**
	 * 顶栏的初始化
	 */
	private void topBarInit() {
		// Sets the title text; the right title is made visible and then hidden, so it ends up
		// hidden, as do the history and back icons.
		tiliteText = (TextView) findViewById(R.id.top_bar_name);

		tv_right_title = (TextView) findViewById(R.id.tv_right_title);
		tv_right_title.setVisibility(View.VISIBLE);

		tiliteText.setText("支付类型");
		tv_right_title.setVisibility(View.GONE);
		imgHistory = (ImageView) findViewById(R.id.top_img_history);

		imgBack = (ImageView) findViewById(R.id.top_back_img);
		imgBack.setVisibility(View.GONE);
		imgHistory.setVisibility(View.GONE);
	}
}
