/*
 * Collects a new business opportunity's name, amount, stage, customer and product, then posts them
 * to the server. Stage, customer and product can only be filled through picker activities started
 * for a result with request codes 3, 1 and 2. onActivityResult copies the chosen codes into fields
 * that the save handler checks before it sends anything. On a successful post it opens
 * BusinessListActivity with addFlag 1 and finishes; on failure it logs the reply and shows a
 * toast.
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

/**
 * 
 * @ClassName: AddBussinessActivity
 * @Description: 添加商机
 *
 */
public class AddBussinessActivity extends Activity implements View.OnClickListener{
	private EditText busName;
	private EditText busState;
	private EditText busMoney;
	private EditText busCustomer;
	private EditText busProduct;
	private ImageView ivState;
	private ImageView ivCustomer;
	private ImageView ivProduct;
	private WiperSwitch wsAttention;
	private ImageView imgHistory;
	private ImageView imgBack;
	private TextView tiliteText;
	private TextView tv_right_title;
	/**
	 * Name shown in the customer box; only customercode is sent.
	 */
	private String responsiblepersonname;
	/**
	 * Null until the customer picker returns, which blocks saving.
	 */
	private String customercode;
	private String stagename;
	/**
	 * Null until the stage picker returns; stagename is only displayed.
	 */
	private String stagecode;
	/**
	 * 1 while the attention switch is on, 0 while off, sent as is in the Focus parameter.
	 */
	private int Focus=0;
	/**
	 * Product code from the product picker, both shown in the product box and sent.
	 */
	private String pCode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_business);
		topBarInit();
		init();
		
	}

	private void init() {
		busName=(EditText)findViewById(R.id.et_bus_name);
		busState=(EditText)findViewById(R.id.et_bus_state);
		busMoney=(EditText)findViewById(R.id.et_bus_money);
		busCustomer=(EditText)findViewById(R.id.et_bus_customer);
		busProduct=(EditText)findViewById(R.id.et_bus_product);
		ivState=(ImageView)findViewById(R.id.iv_state);
		ivCustomer=(ImageView)findViewById(R.id.iv_customer);
		ivProduct=(ImageView)findViewById(R.id.iv_product);
		wsAttention=(WiperSwitch)findViewById(R.id.cb_attention);
		// Starts off so the switch matches the Focus default of 0.
		wsAttention.setChecked(false);
		busName.setEnabled(true);
		busState.setEnabled(true);
		busMoney.setEnabled(true);
		busCustomer.setEnabled(true);
		busProduct.setEnabled(true);
		wsAttention.setEnabled(true);
		ivState.setOnClickListener(this);
		ivCustomer.setOnClickListener(this);
		ivProduct.setOnClickListener(this);
		wsAttention.setOnChangedListener(new WiperSwitch.OnChangedListener() {
			@Override
			public void OnChanged(WiperSwitch wiperSwitch, boolean checkState) {
				// Focus and the switch's checked state are set together so they cannot drift
				// apart.
				if (checkState) {
					Focus=1;
					wsAttention.setChecked(true);
				} else {
					Focus=0;
					wsAttention.setChecked(false);
				}
			}
		});

	}

	private void topBarInit() {
		tiliteText=(TextView)findViewById(R.id.top_bar_name);
		tv_right_title = (TextView) findViewById(R.id.tv_right_title);
		tiliteText.setText("新建业务");
		tv_right_title.setText("保存");
		tv_right_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//新建业务
				String name=busName.getText().toString().trim();
				String money=busMoney.getText().toString().trim();
				// pad so that empty or trailing-dot input still parses
				Float fmoney=Float.valueOf(money.contains(".") ? money+0 : money+".0");
				// Checks run in order and only the first missing field is reported; nothing is
				// posted until all four are set.
				if (TextUtils.isEmpty(name)) {
					ToastUtils.show(AddBussinessActivity.this,"业务名称不能为空!");
				}else if (TextUtils.isEmpty(customercode)) {
					ToastUtils.show(AddBussinessActivity.this,"请选择关联客户!");
				}else if (TextUtils.isEmpty(stagecode)) {
					ToastUtils.show(AddBussinessActivity.this,"请选择业务状态!");
				}
				else if (TextUtils.isEmpty(pCode)) {
					ToastUtils.show(AddBussinessActivity.this,"请选择关联产品!");
				}
				else {
					RequestParams params=new RequestParams();
					params.put("SaleChanceName", name);
					params.put("CustomerCode", customercode);
					params.put("SaleStageCode", stagecode);
					params.put("Price", fmoney);
					// User code read through SPUtil under the key usercode.
					params.put("usercode", SPUtil.getStringValue(AddBussinessActivity.this, "usercode"));
					params.put("Focus", Focus);
					params.put("ProductCode", pCode);
					AsyncHttpUtil.post(HttpUrl.crm_bus_add_http, params, new AsyncHttpResponseHandler() {
						
						@Override
						public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
							// The body is only logged; its content is not checked before the
							// screen moves on.
							String result=new String(responseBody);
							Intent intent=new Intent(AddBussinessActivity.this,BusinessListActivity.class);
							intent.putExtra("addFlag", 1);
							startActivity(intent);
							finish();
							Log.e("添加业务成功信息", result);
						}
						
						@Override
						public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
							// responseBody can be null when no reply arrived, so the error's text
							// is logged instead.
							Log.e("添加业务错误信息", responseBody != null ? new String(responseBody) : String.valueOf(error));
							ToastUtils.show(AddBussinessActivity.this, "添加业务失败!");
						}
					});
				}
			}
		});
		imgHistory=(ImageView)findViewById(R.id.top_img_history);
		imgHistory.setVisibility(View.GONE);
		imgBack=(ImageView)findViewById(R.id.top_back_img);
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Each request code here must match its branch in onActivityResult: 1 customer, 2 product,
		// 3 state.
		switch (v.getId()) {
		case R.id.iv_customer:
			Toast.makeText(getApplicationContext(),"客户", Toast.LENGTH_SHORT).show();
			intent=new Intent(this, CustomerActivity.class);
			intent.putExtra("addcustomer", true);
			startActivityForResult(intent,1);
			break;
		case R.id.iv_product:
			Toast.makeText(getApplicationContext(),"产品", Toast.LENGTH_SHORT).show();
			intent=new Intent(this, ProductListActivity.class);
			intent.putExtra("addproduct", true);
			startActivityForResult(intent,2);
			break;
		case R.id.iv_state:
			Toast.makeText(getApplicationContext(),"业务状态", Toast.LENGTH_SHORT).show();
			intent=new Intent(this, BusinessStateActivity.class);
			intent.putExtra("addstate", true);
			startActivityForResult(intent,3);
			break;

		default:
			break;
		}
		
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// data is null when a picker closes without a result; resultCode is not checked, so any
		// returned intent is read.
		if (data!=null) {
			Bundle bundle=data.getExtras();
			if (requestCode==1) {
				// Expects a SortModel under the extra key customer and keeps its customer code for
				// the request.
				SortModel sortModel=(SortModel) bundle.getSerializable("customer");
				responsiblepersonname=sortModel.getResponsiblepersonname();
				customercode=sortModel.getcCustomercode();
				System.out.println("用户编码"+customercode);
				busCustomer.setText(responsiblepersonname);
			}else if(requestCode==2){
				ProductListBean.Product product=(ProductListBean.Product) bundle.getSerializable("product");
				pCode=product.pCode;
				// The product box shows the code rather than a product name.
				busProduct.setText(pCode);
			}else if(requestCode==3){
				// Expects a StateBean under the extra key stateBean; the name is displayed and the
				// code is sent.
				BusinessSateBean.StateBean stateBean=(BusinessSateBean.StateBean) bundle.getSerializable("stateBean");
				stagename=stateBean.getStagename();
				stagecode=stateBean.getStagecode();
				busState.setText(stagename);
			}
		}
		
	}
}
