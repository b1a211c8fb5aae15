/*
 * Shows one business opportunity taken from the "item" extra and lets the user edit and resubmit
 * it. The top-right text toggles between edit and save modes, and its tag holds the current mode.
 * In edit mode the picker icons open the customer, product and state lists for a result, and
 * onActivityResult keeps the picked codes. Pressing save disables the fields and calls fillData.
 * fillData posts every value, taking typed or picked input first and the original bean value
 * otherwise. A result of 0 reopens BusinessListActivity and closes this screen.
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
import android.widget.Toast;

import com.pelnorex.xiaoyao.Bean.BusinessListBean2;
import com.pelnorex.xiaoyao.Bean.BusinessSateBean;
import com.pelnorex.xiaoyao.Bean.ProductListBean;
import com.pelnorex.xiaoyao.Bean.SortModel;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
import com.pelnorex.xiaoyao.util.SPUtil;
import com.pelnorex.xiaoyao.util.ToastUtils;
import com.pelnorex.xiaoyao.util.WiperSwitch;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务详情界面
 */

public class BusinessDetailActivity extends Activity implements View.OnClickListener{


	/**
	 * 编辑
	 */
	public static final int ACTION_EDIT = 1;
	/**
	 * 保存
	 */
	public static final int ACTION_SAVE = 2;
	/**
	 * Read without a null check in onCreate, so the starting Intent must carry a
	 * BusinessListBean2.Business under "item".
	 */
	private BusinessListBean2.Business bean;

	// 返回

	private ImageView imgBack;


	private TextView tiliteText;


	private ImageView imgHistory;  // 历史搜索

	private EditText etBusName; // 商机名称

	private EditText etBusState; // 事务状态

	/**
	 * 业务名称
	 */
	private String businessName;
	/**
	 * 业务状态
	 */
	private int businessState;
	/**
	 * 业务金额
	 */
	private String businessMoney;
	/**
	 * 客户编码
	 */
	private String customercode;
	/**
	 * 产品编码
	 */
	private String productcode;
	private EditText etBusMoney; // 商机金额
	private EditText etBusCustomer;
	private EditText etBusProduct;
	private WiperSwitch ws; // 关注的自定义类
	private ImageView ivProduct;
	private ImageView ivState;
	private ImageView ivCustomer;
	private String responsiblepersonname;//客户名称
	/**
	 * Stays null until the customer picker returns, and fillData then sends customercode instead.
	 */
	private String pickedCustomercode;
	private String productName;//产品名称
	/**
	 * Null until the product picker returns; fillData then sends productcode.
	 */
	private String pCode;//产品编码
	private String stagename;//状态名称
	/**
	 * Null until the state picker returns; fillData then sends businessState.
	 */
	private String stagecode;//状态编号
	/**
	 * Starts from the bean, follows the switch, and is sent as "focus" on save.
	 */
	private boolean focus;
	private String customerName;
	private TextView tv_right_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_business);
		// Running before init is fine, because the top-bar listener reads the EditTexts only when
		// it is tapped.
		topBarInit();
		Intent intent = getIntent();
		bean=(BusinessListBean2.Business) intent.getExtras().getSerializable("item");
		init();

	}




	private void init() {
		etBusName = (EditText) findViewById(R.id.et_bus_name);
		etBusState = (EditText) findViewById(R.id.et_bus_state);
		etBusMoney = (EditText) findViewById(R.id.et_bus_money);
		etBusCustomer = (EditText) findViewById(R.id.et_bus_customer);
		etBusProduct = (EditText) findViewById(R.id.et_bus_product);
		ws = (WiperSwitch) findViewById(R.id.cb_attention);
		ivProduct = (ImageView) findViewById(R.id.iv_product);
		ivState = (ImageView) findViewById(R.id.iv_state);
		ivCustomer = (ImageView) findViewById(R.id.iv_customer);
		// The picker icons stay hidden until the user switches to edit mode.
		ivProduct.setVisibility(View.GONE);
		ivState.setVisibility(View.GONE);
		ivCustomer.setVisibility(View.GONE);
		ivProduct.setOnClickListener(this);
		ivState.setOnClickListener(this);
		ivCustomer.setOnClickListener(this);
		showData();
	}



	private void showData() {
		businessName = bean.getcSalechancename();
		businessState = bean.getsSalestagecode();
		// Kept as text so fillData can parse it when the money field is left empty.
		businessMoney = bean.getcPrice()+"";
		customercode = bean.getcCustomercode();
		productcode = bean.getProductcode();
		focus = bean.isFocus();
		Log.e("列表转过来的 focus=", ""+focus);
		// The switch is set before its listener is attached below, so this initial value does not
		// pass through OnChanged.
		if (focus) {
			ws.setChecked(true);

		} else {
			ws.setChecked(false);
		}
		etBusName.setText(businessName);
		etBusState.setText(businessState+"");
		etBusMoney.setText(businessMoney);
		etBusCustomer.setText(customercode);
		etBusProduct.setText(productcode);
		  ws.setOnChangedListener(new WiperSwitch.OnChangedListener(){
		 	@Override
		 	public void OnChanged(WiperSwitch wiperSwitch, boolean checkState) {
		 			 // The listener stores the new state in focus and sets the switch to that same
		 			 // state again.
		 			 if (checkState) {
		 				 focus = true;
		 				ws.setChecked(true);
						Log.e("关注的值=---", focus+"");
					} else {
						focus = false;
						ws.setChecked(false);
						Log.e("不关注的值---", focus+"");
					}
		 	}
			}  );
	}

	private void topBarInit() {
		tiliteText = (TextView) findViewById(R.id.top_bar_name);
		tv_right_title = (TextView) findViewById(R.id.tv_right_title);
		tiliteText.setText("业务详情");
		tv_right_title.setTag(ACTION_EDIT);
		tv_right_title.setText("编辑");
		tv_right_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag is the autoboxed Integer stored by setTag, which is what makes this cast
				// valid.
				int action = (Integer) v.getTag();
				if (ACTION_SAVE == action) {

					// Save is pressed: the screen returns to view mode first, so even if fillData
					// stops on a bad amount, the fields stay disabled.
					tv_right_title.setTag(ACTION_EDIT);
					tv_right_title.setText("编辑");

					etBusName.setEnabled(false);
					etBusState.setEnabled(false);
					etBusMoney.setEnabled(false);
					etBusCustomer.setEnabled(false);
					etBusState.setEnabled(false);
					etBusProduct.setEnabled(false);
					fillData();
				} else if (ACTION_EDIT == action) {
					// Edit is pressed: the screen switches to save mode, shows the picker icons
					// and enables the fields.
					tv_right_title.setTag(ACTION_SAVE);
					tv_right_title.setText("保存");

					ivProduct.setVisibility(View.VISIBLE);
					ivState.setVisibility(View.VISIBLE);
					ivCustomer.setVisibility(View.VISIBLE);

					etBusName.setEnabled(true);
					etBusState.setEnabled(true);
					etBusMoney.setEnabled(true);
					etBusCustomer.setEnabled(true);
					etBusState.setEnabled(true);
					etBusProduct.setEnabled(true);
				}
			}
		});
		imgHistory = (ImageView) findViewById(R.id.top_img_history);
		imgHistory.setVisibility(View.GONE);

		imgBack = (ImageView) findViewById(R.id.top_back_img);
		imgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});

	}




	/**
	 * Every parameter falls back to the bean's original value when its field is empty or nothing
	 * was picked, so an untouched form resubmits the original record.
	 */
	protected void fillData() {
		String busName = etBusName.getText().toString().trim();
		String money = etBusMoney.getText().toString().trim();

		RequestParams params = new RequestParams();


		// The id from the bean tells the server which record to update.
		params.put("id", this.bean.getId());

		if (!TextUtils.isEmpty(busName)) {
			params.put("chancename", busName);
		} else {
			params.put("chancename", businessName);
		}
		if (!TextUtils.isEmpty(pickedCustomercode)) {
			params.put("customer", pickedCustomercode);
		} else {
			params.put("customer", customercode);
		}

		params.put("focus", focus);

		// A picked stagecode is text, while the fallback businessState is the bean's numeric code.
		if (!TextUtils.isEmpty(stagecode)) {
			params.put("stage", stagecode);
		} else {
			params.put("stage", businessState);
		}
		// For example, typed "12.5" is sent as 12.5f. Empty text sends the original price instead.
		// Text that is not a number is reported and nothing is sent.
		try {
			params.put("price", Float.valueOf(!TextUtils.isEmpty(money) ? money : businessMoney).floatValue());
		} catch (NumberFormatException e) {
			ToastUtils.show(this, "请输入正确的金额!");
			return;
		}

				if (!TextUtils.isEmpty(pCode)) {
					params.put("product", pCode);
				} else {
					params.put("product", productcode);
				}
				// The user code comes from shared preferences, the same key the other screens
				// send.
				params.put("usercode",
						SPUtil.getStringValue(this, "usercode"));
				AsyncHttpUtil.post(HttpUrl.crm_bus_edit_http,
						params, new AsyncHttpResponseHandler() {
							@Override
							public void onFailure(int statusCode,
									Header[] headers,
									byte[] responseBody,
									Throwable error) {

								// responseBody can be null on failure, so an empty string is
								// logged instead.
								Log.e("CRM-客户编辑失败", responseBody == null ? "" : new String(responseBody));

							}


							@Override
							public void onSuccess(int statusCode,
									Header[] headers,
									byte[] responseBody) {

								String json = new String(responseBody);

								try {
									// getInt throws if "result" is missing or not numeric; that
									// case and any non-zero result only log, and the screen stays
									// as it is.
									int result = new JSONObject(json).getInt("result");
									if (result == 0 ) {
											Intent intent = new Intent(BusinessDetailActivity.this,
										BusinessListActivity.class);
										intent.putExtra("addFlag", 2);
										startActivity(intent);
										// finish closes this screen after the list screen is
										// started, so going back from the list does not return
										// here.
										finish();
										// The application context lets the toast show after this
										// activity has finished.
										ToastUtils.show(getApplicationContext(), "修改成功");
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
			}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_customer:
			Toast.makeText(getApplicationContext(), "客户", Toast.LENGTH_SHORT).show();
			// 待客户列表界面
			Intent intent = new Intent(this, CustomerActivity.class);
			// Request codes 1, 2 and 3 must match the branches in onActivityResult.
			intent.putExtra("addcustomer", true);
			startActivityForResult(intent, 1);
			break;
		case R.id.iv_product:
			Toast.makeText(getApplicationContext(), "产品", Toast.LENGTH_SHORT).show();
			// 待产品列表界面
			Intent intent2 = new Intent(this, ProductListActivity.class);
			intent2.putExtra("addproduct", true);
			startActivityForResult(intent2, 2);
			break;
		case R.id.iv_state:
			Toast.makeText(getApplicationContext(), "业务状态", Toast.LENGTH_SHORT).show();
			// 待业务状态列表界面
			Intent intent3 = new Intent(this, BusinessStateActivity.class);
			intent3.putExtra("addstate", true);
			startActivityForResult(intent3, 3);

			break;
		default:
			break;
		}

	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked; any returned Intent is read, while a null one leaves earlier
		// picks unchanged.
		if (data != null) {
			Bundle bundle = data.getExtras();
			if (requestCode == 1) {
				// 选择客户

				SortModel  sortModel = (SortModel) bundle.getSerializable("customer");
				// The customer picker must return a SortModel under "customer".
				responsiblepersonname = sortModel.getResponsiblepersonname();
				pickedCustomercode = sortModel.getcCustomercode();
				// The field shows the person's name, while the code that is sent is pickedCustomercode.
				etBusCustomer.setText(responsiblepersonname);
				Log.e("用户码", pickedCustomercode );
			} else if (requestCode == 2) {
				// 选择产品名称

				 ProductListBean.Product  p = (ProductListBean.Product) bundle.getSerializable("product");
				 pCode = p.pCode;
				// The product field shows the picked code, not the product name.
				etBusProduct.setText(pCode);
				Log.e("产品码", pCode);

			} else if (requestCode == 3) {
				// 选择业务状态

				BusinessSateBean.StateBean stateBean = (BusinessSateBean.StateBean) bundle.getSerializable("stateBean");
				 stagename = stateBean.getStagename();
				 stagecode = stateBean.getStagecode();
				// The state field shows the stage name, while stagecode is what fillData sends.
				etBusState.setText(stagename);

			}
		}

		}

	}
