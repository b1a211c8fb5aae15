/*
 * Collects a new contract from a form and sends it to the server. Name, amount, order number,
 * content and the two signers are typed in. Type, payment mode, customer and product are chosen on
 * separate screens that the arrow icons open with request codes 1 to 4; onActivityResult writes
 * each choice's name into its field and keeps its code in a field. Tapping 保存 runs
 * addContractData, which reads the text fields through fillData, checks the required values in a
 * fixed order, then sends a GET with the codes and the stored user ids. On a zero result it opens
 * the contract list with a success flag and finishes.
 */
package com.pelnorex.xiaoyao.Activity;

import com.pelnorex.xiaoyao.Http.HttpUrl;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnorex.xiaoyao.Bean.ContractType;
import com.pelnorex.xiaoyao.Bean.CustomerListBean;
import com.pelnorex.xiaoyao.Bean.PayTypeBean;
import com.pelnorex.xiaoyao.Bean.ProductListBean;
import com.pelnorex.xiaoyao.Bean.SortModel;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
import com.pelnorex.xiaoyao.util.SPUtil;
import com.pelnorex.xiaoyao.util.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class ContractAddActivity extends Activity implements View.OnClickListener {
	private String name;
	private String content;
	private String money;
	private String first_person;
	private String order_num;
	private String second_person;
	private EditText et_name;
	private EditText et_type;
	private EditText et_money;
	private EditText et_pay_mode;
	private EditText et_customer_name;
	private EditText et_product;
	private EditText et_order_number;
	private EditText et_content;
	private EditText et_first;
	private EditText et_second;

	private TextView tiliteText; // 中间标题
	private TextView tv_right_title; // 右侧文字
	private ImageView imgBack; // 返回按钮
	private ImageView imgHistory; // 历史按钮

	/**
	 * Codes for the four picked values, set only in onActivityResult and never read back from the
	 * EditTexts, so typing into those fields does not change what is sent.
	 */
	private String paystylecode;
	private String customercode;
	private String pCode;
	private String typecode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The same layout as the contract detail screen; here its fields stay editable and its
		// arrows open pickers.
		setContentView(R.layout.activity_contract_detail);
		topBarInit();
		init();
	}

	private void init() {
		et_name = (EditText) findViewById(R.id.et_name);
		et_type = (EditText) findViewById(R.id.et_type);
		et_money = (EditText) findViewById(R.id.et_money);
		et_pay_mode = (EditText) findViewById(R.id.et_pay_mode);
		et_customer_name = (EditText) findViewById(R.id.et_customer_name);
		et_product = (EditText) findViewById(R.id.et_product);
		et_order_number = (EditText) findViewById(R.id.et_order_number);
		et_content = (EditText) findViewById(R.id.et_content);
		et_first = (EditText) findViewById(R.id.et_first);
		et_second = (EditText) findViewById(R.id.et_second);

		ImageView iv_arrow_type = (ImageView) findViewById(R.id.iv_arrow_type);
		ImageView iv_arrow_pay_type = (ImageView) findViewById(R.id.iv_arrow_pay_type);
		ImageView iv_arrow_customer = (ImageView) findViewById(R.id.iv_arrow_customer);
		ImageView iv_arrow_product = (ImageView) findViewById(R.id.iv_arrow_product);
		// The activity itself handles all four arrows, dispatching by view id in onClick.
		iv_arrow_type.setOnClickListener(this);
		iv_arrow_pay_type.setOnClickListener(this);
		iv_arrow_customer.setOnClickListener(this);
		iv_arrow_product.setOnClickListener(this);

	}

	private void topBarInit() {
		tiliteText = (TextView) findViewById(R.id.top_bar_name);
		tv_right_title = (TextView) findViewById(R.id.tv_right_title);
		tv_right_title.setVisibility(View.VISIBLE);
		tiliteText.setText("合同添加");

		tv_right_title.setText("保存");
		tv_right_title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addContractData();
			}
		});

		imgHistory = (ImageView) findViewById(R.id.top_img_history);
		imgHistory.setVisibility(View.GONE);
		imgBack = (ImageView) findViewById(R.id.top_back_img);
		imgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ContractAddActivity.this.finish();
			}
		});

	}

	/**
	 * fillData runs first so that the text values are current; the picked codes were already set
	 * by onActivityResult. The checks stop at the first missing value and show one toast that
	 * names it, in form order: name, type, amount, payment, customer, product, content, then both
	 * signers. Example: with a name and type but no amount, only 请填写合同金额! appears and nothing is
	 * sent.
	 */
	protected void addContractData() {
		fillData();
		if (TextUtils.isEmpty(name)) {
			ToastUtils.show(ContractAddActivity.this, "请填写合同名称!");
		}else if (TextUtils.isEmpty(typecode)) {
			ToastUtils.show(ContractAddActivity.this, "请选择合同类型!");
		} else if (TextUtils.isEmpty(money)) {
			ToastUtils.show(ContractAddActivity.this, "请填写合同金额!");
		} else if (TextUtils.isEmpty(paystylecode)) {
			ToastUtils.show(ContractAddActivity.this, "请选择付款方式!");
		} else if (TextUtils.isEmpty(customercode)) {
			ToastUtils.show(ContractAddActivity.this, "请选择客户名称!");
		} else if (TextUtils.isEmpty(pCode)) {
			ToastUtils.show(ContractAddActivity.this, "请选择产品名称!");
		} else if (TextUtils.isEmpty(content)) {
			ToastUtils.show(ContractAddActivity.this, "请填写合同内容!");
		} else if (TextUtils.isEmpty(first_person)) {
			ToastUtils.show(ContractAddActivity.this, "请填写甲方签约人!");
		} else if (TextUtils.isEmpty(second_person)) {
			ToastUtils.show(ContractAddActivity.this, "请填写已方签约人!");
		} else {
			RequestParams params = new RequestParams();
			params.put("tTypecode", typecode);
			params.put("paPactprice", money);
			params.put("pCode", pCode);
			// Order number is not among the checks, so it is sent even when empty.
			params.put("paPactordernum", order_num);
			params.put("paPactaperson", first_person);
			params.put("paPactbperson", second_person);
			params.put("cCustomercode", customercode);
			params.put("paystylecode", paystylecode);
			// groupid, useracode and usercode come from values saved through SPUtil, not from the
			// form.
			params.put("groupid", SPUtil.getStringValue(this, "groupid"));
			params.put("useracode", SPUtil.getStringValue(this, "useracode"));
			params.put("paPactname", name);
			params.put("paPactcontent", content);
			params.put("usercode", SPUtil.getStringValue(this, "usercode"));

			// Sent as a GET, so every field, including the free-text content, travels in the query
			// string built from params.
			AsyncHttpUtil.get(HttpUrl.contract_add_http, params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
							String jsonString = new String(arg2);
							Gson gson = new Gson();
							// The reply is parsed with CustomerListBean and only its result field
							// is read; 0 means success, and any other value shows the failure
							// toast.
							CustomerListBean customerBean = gson.fromJson(
									jsonString, CustomerListBean.class);
							if (customerBean.result == 0) {
								ToastUtils.show(ContractAddActivity.this, "添加合同成功!");
								Intent intent = new Intent(ContractAddActivity.this,
										ContractListActivity.class);
								// Passes addContractSuc=1 to the list screen; finish then removes
								// this form from the back stack.
								intent.putExtra("addContractSuc", 1);
								startActivity(intent);
								finish();
							} else {
								ToastUtils.show(ContractAddActivity.this, "添加合同失败!");
							}
						}

						@Override
						public void onFailure(int arg0, Header[] arg1, byte[] arg2,
								Throwable arg3) {
							// 网络失败时没有响应体
							String error = arg2 == null ? String.valueOf(arg3) : new String(arg2);
							// Failures are only logged, and the user sees no toast.
							Log.e("CRM新建客户失败信息", error);
						}
					});
		}

	}

	/**
	 * Trims every text value, so input made only of spaces counts as empty in the checks.
	 */
	private void fillData() {
		name = et_name.getText().toString().trim();
		money = et_money.getText().toString().trim();
		order_num = et_order_number.getText().toString().trim();
		content = et_content.getText().toString().trim();
		first_person = et_first.getText().toString().trim();
		second_person = et_second.getText().toString().trim();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A picker closed without a choice returns no data, so nothing changes. Each result is
		// read under all four keys, but only the one that matches requestCode is used; for
		// example, code 2 takes the "pay" extra, shows its name and stores paystylecode.
		if (data != null) {
			Bundle bundle = data.getExtras();
			ContractType.CType ctype = (ContractType.CType) bundle.getSerializable("type");
			PayTypeBean.Pay pay = (PayTypeBean.Pay) bundle.getSerializable("pay");
			SortModel customer = (SortModel) bundle.getSerializable("customer");
			ProductListBean.Product product = (ProductListBean.Product) bundle.getSerializable("product");
			switch (requestCode) {
			case 1:
				if (ctype != null) {
					et_type.setText(ctype.gettPatypename());
					typecode = ctype.gettTypecode();
				}
				break;
			case 2:
				if (pay != null) {
					et_pay_mode.setText(pay.getPaystylename());
					paystylecode = pay.getPaystylecode();
				}
				break;
			case 3:
				if (customer != null) {
					et_customer_name.setText(customer.getResponsiblepersonname());
					customercode = customer.getcCustomercode();
				}
				break;
			case 4:
				if (product != null) {
					et_product.setText(product.pName);
					pCode = product.pCode;
				}
				break;

			default:
				break;
			}
		}
	}

	/**
	 * These request codes must match the cases in onActivityResult. The customer and product
	 * screens also get a boolean extra, addcustomer or addproduct, set to true.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_arrow_type:
			Intent intent = new Intent(this, ContractTypeActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.iv_arrow_pay_type:
			Intent intent1 = new Intent(this, PayTypeActivity.class);
			startActivityForResult(intent1, 2);
			break;
		case R.id.iv_arrow_customer:
			Intent intent2 = new Intent(this, CustomerActivity.class);
			intent2.putExtra("addcustomer", true);
			startActivityForResult(intent2, 3);
			break;
		case R.id.iv_arrow_product:
			Intent intent3 = new Intent(this, ProductListActivity.class);
			intent3.putExtra("addproduct", true);
			startActivityForResult(intent3, 4);
			break;

		default:
			break;
		}
	}
}
