/*
 * Shows one contract for viewing only, reusing the contract add layout with its four picker arrows
 * hidden. onCreate sets up the top bar, then takes the Contract from the "contract" extra, and
 * init copies its fields into the form. With no contract the fields stay as the layout defines
 * them.
 */
package com.pelnorex.xiaoyao.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnorex.xiaoyao.Bean.ContractListBean;
import com.pelnorex.xiaoyao.R;

public class ContractDetailActivity extends Activity {

	private EditText name;
	private EditText type;
	private EditText money;
	private EditText payMode;
	private EditText customer;
	private EditText product;
	private EditText orderCount;
	private EditText content;
	private EditText first;
	private EditText second;
	private ContractListBean.Contract contract;

	private TextView tiliteText; // 中间标题
	private TextView tv_right_title; // 右侧文字
	private ImageView imgBack; // 返回按钮
	private ImageView imgHistory; // 历史按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contract_detail);
		topBarInit();
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		contract = (ContractListBean.Contract) bundle.getSerializable("contract");
		init();
	}

	private void init() {
		ImageView iv_arrow_type = (ImageView) findViewById(R.id.iv_arrow_type);
		ImageView iv_arrow_pay_type = (ImageView) findViewById(R.id.iv_arrow_pay_type);
		ImageView iv_arrow_customer = (ImageView) findViewById(R.id.iv_arrow_customer);
		ImageView iv_arrow_product = (ImageView) findViewById(R.id.iv_arrow_product);
		// With the arrows gone no picker can be opened, because this activity attaches no click
		// handlers to the form.
		iv_arrow_type.setVisibility(View.GONE);
		iv_arrow_pay_type.setVisibility(View.GONE);
		iv_arrow_customer.setVisibility(View.GONE);
		iv_arrow_product.setVisibility(View.GONE);

		name = (EditText) findViewById(R.id.et_name);
		type = (EditText) findViewById(R.id.et_type);
		money = (EditText) findViewById(R.id.et_money);
		payMode = (EditText) findViewById(R.id.et_pay_mode);
		customer = (EditText) findViewById(R.id.et_customer_name);
		product = (EditText) findViewById(R.id.et_product);
		orderCount = (EditText) findViewById(R.id.et_order_number);
		content = (EditText) findViewById(R.id.et_content);
		first = (EditText) findViewById(R.id.et_first);
		second = (EditText) findViewById(R.id.et_second);
		
		if (contract!=null) {
			name.setText(contract.getPaPactname());
			type.setText(contract.gettPatypename());
			// Float.valueOf renders the price as a float, so a whole amount of 12 shows as 12.0.
			money.setText(Float.valueOf(contract.getPaPactprice())+"");
			payMode.setText(contract.getPaystylename());
			customer.setText(contract.getCustomername());
			product.setText(contract.getProductname());
			// Appending "" turns the order number into text; setText with a bare int would be read
			// as a string resource id.
			orderCount.setText(contract.getPaPactordernum()+"");
			content.setText(contract.getPaPactcontent());
			first.setText(contract.getPaPactaperson());
			second.setText(contract.getPaPactbperson());
		}
	}

	/**
	 * Titles the bar 合同详情 and hides the right text and the history icon, since this screen saves
	 * nothing.
	 */
	private void topBarInit() {
		tiliteText = (TextView) findViewById(R.id.top_bar_name);
		tv_right_title = (TextView) findViewById(R.id.tv_right_title);
		tv_right_title.setVisibility(View.GONE);
		tiliteText.setText("合同详情");
		imgHistory = (ImageView) findViewById(R.id.top_img_history);
		imgHistory.setVisibility(View.GONE);
		imgBack = (ImageView) findViewById(R.id.top_back_img);
		imgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ContractDetailActivity.this.finish();
			}
		});

	}
}
