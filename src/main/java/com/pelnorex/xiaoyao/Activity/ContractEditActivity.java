/*
 * Edits one existing contract and sends the changes to the server. onCreate takes the serialized
 * contract from the "item" extra and init copies its display names and codes into the form. The
 * four arrow icons open picker screens with request codes 1 to 4, and onActivityResult writes each
 * picked name and code back. The "编辑" title action calls updateContractData, which first reads the
 * free-text fields through fillData and then sends every value in one GET. On success it reopens
 * the contract list with a reload flag and closes itself.
 */
package com.pelnorex.xiaoyao.Activity;

import com.pelnorex.xiaoyao.Http.HttpUrl;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnorex.xiaoyao.Bean.ContractListBean;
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

public class ContractEditActivity extends Activity implements View.OnClickListener{
	private TextView tiliteText;
	private TextView tv_right_title;
	private ImageView imgHistory,imgBack;
	
	private EditText et_name,et_type,et_money,et_pay_mode,et_customer_name,et_product,et_order_number,et_content,et_first,et_second;
	/**
	 * The four code fields hold the server codes for type, pay style, customer and product; the
	 * matching EditTexts only show names. The other fields are copied from the text boxes by
	 * fillData right before sending.
	 */
	private String name,typecode,money,paystylecode,customercode,pCode,order_num,content,first_person,second_person;
	private ContractListBean.Contract contract;
	private boolean flag;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contract_detail);
		topBarInit();
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		flag = intent.getBooleanExtra("flag", false);
		// init fills the form only when this is non-null. updateContractData always reads its id,
		// so saving needs a contract to have been passed in.
		contract = (ContractListBean.Contract) bundle.getSerializable("item");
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
		
		iv_arrow_type.setOnClickListener(this);
		iv_arrow_pay_type.setOnClickListener(this);
		iv_arrow_customer.setOnClickListener(this);
		iv_arrow_product.setOnClickListener(this);
		
		if (contract!=null) {
			et_name.setText(contract.getPaPactname());
			et_type.setText(contract.gettPatypename());
			// Going through Float puts a decimal part on whole amounts, so a price of 1200 shows
			// as "1200.0" and is sent back that way unless the user retypes it.
			et_money.setText(Float.valueOf(contract.getPaPactprice())+"");
			et_pay_mode.setText(contract.getPaystylename());
			et_customer_name.setText(contract.getCustomername());
			et_product.setText(contract.getProductname());
			et_order_number.setText(contract.getPaPactordernum() + "");
			et_content.setText(contract.getPaPactcontent());
			et_first.setText(contract.getPaPactaperson());
			et_second.setText(contract.getPaPactbperson());
			// Seeding the codes from the contract means a field the user never re-picks still goes
			// to the server with its existing code.
			typecode = contract.gettTypecode();
			paystylecode = contract.getPaystylecode();
			customercode = contract.getcCustomercode();
			pCode = contract.getpCode();
		}
	}
	private void topBarInit() {
		tiliteText=(TextView) findViewById(R.id.top_bar_name);
		tv_right_title=(TextView) findViewById(R.id.tv_right_title);
		tv_right_title.setVisibility(View.VISIBLE);
		
		tiliteText.setText("合同修改");
		tv_right_title.setText("编辑");
		tv_right_title.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				updateContractData();
			}
		});
		
		imgHistory=(ImageView) findViewById(R.id.top_img_history);
		imgHistory.setVisibility(View.GONE);
		imgBack=(ImageView) findViewById(R.id.top_back_img);
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	/**
	 * Sends the whole form, not just the changed fields, so every parameter must hold a value,
	 * whether it came from the contract, a picker or the text boxes.
	 */
	protected void updateContractData() {
		// This must run before the params are built, or the free-text values would be null or
		// stale from an earlier save.
		fillData();
		RequestParams params = new RequestParams();
		params.put("id", contract.getId());
		params.put("tTypecode", typecode);
		params.put("paPactprice", money);
		params.put("paPactordernum", order_num);
		params.put("paPactaperson", first_person);
		params.put("paPactbperson", second_person);
		params.put("cCustomercode", customercode);
		params.put("paystylecode",paystylecode);
		params.put("paPactname", name);
		params.put("paPactcontent", content);
		params.put("usercode", SPUtil.getStringValue(this, "usercode"));
		params.put("pCode", pCode);
		AsyncHttpUtil.get(HttpUrl.contract_edit_http, params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String json = new String(responseBody);
				Gson gson = new Gson();
				// The reply is parsed with the customer-list bean only to read its result field,
				// and 0 is taken as success. Any other result leaves the screen open without
				// feedback.
				CustomerListBean customerBean = gson.fromJson(json, CustomerListBean.class);
				if (customerBean.result == 0) {
					// The value 2 tells ContractListActivity the contract was changed, so it loads
					// its list again when it opens.
					Intent intent = new Intent(ContractEditActivity.this,ContractListActivity.class);
					intent.putExtra("addContractSuc", 2);
					startActivity(intent);
					finish();
					ToastUtils.show(ContractEditActivity.this, "修改合同成功!");
					
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// A failed request is only logged and the form stays as it is, so the user can try
				// again.
				Log.e("CRM新建客户失败信息", responseBody != null ? new String(responseBody) : String.valueOf(error));
			}
		});
	}
	private void fillData() {
		name = et_name.getText().toString().trim();
		money = et_money.getText().toString().trim();
		order_num = et_order_number.getText().toString().trim();
		content = et_content.getText().toString().trim();
		first_person = et_first.getText().toString().trim();
		second_person = et_second.getText().toString().trim();
	}
	@Override
	public void onClick(View v) {
		Intent intent;
		// The request codes 1 to 4 must match the cases in onActivityResult: type, pay style,
		// customer and product.
		switch (v.getId()) {
		case R.id.iv_arrow_type:
			intent = new Intent(this,ContractTypeActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.iv_arrow_pay_type:
			intent = new Intent(this,PayTypeActivity.class);
			startActivityForResult(intent, 2);
			break;
		case R.id.iv_arrow_customer:
			intent = new Intent(this,CustomerActivity.class);
			 // These boolean extras are read by the customer and product screens, whose code is
			 // not in this file.
			 intent.putExtra("addcustomer", true);
			startActivityForResult(intent, 3);
			break;
		case R.id.iv_arrow_product:
			intent = new Intent(this,ProductListActivity.class);
			 intent.putExtra("addproduct", true);
			startActivityForResult(intent, 4);
			break;

		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//在选择类型、支付方式、客户和产品的时候，将值赋给相应的变量
		if (data!=null) {
			Bundle bundle = data.getExtras();
			// All four extras are read whatever the request code, and only the one matching the
			// code is used. Each case also checks for null, so a result that lacks the expected
			// key changes nothing.
			ContractType.CType type = (ContractType.CType) bundle.getSerializable("type");
			PayTypeBean.Pay pay = (PayTypeBean.Pay) bundle.getSerializable("pay");
			SortModel customer = (SortModel) bundle.getSerializable("customer");
			ProductListBean.Product product = (ProductListBean.Product) bundle.getSerializable("product");
			switch (requestCode) {
			case 1:
				if (type != null) {
					et_type.setText(type.gettPatypename());
					typecode = type.gettTypecode();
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
					// Product data is read straight from the pName and pCode fields, not through
					// getters as the other results are.
					et_product.setText(product.pName);
					pCode = product.pCode;
				}
				break;

			default:
				break;
			}
		}
	}
	
}
