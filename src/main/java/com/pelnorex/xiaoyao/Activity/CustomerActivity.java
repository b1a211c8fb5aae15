/*
 * Lists the user's customers grouped by the sort letter of each company name, with a side letter
 * bar to jump to a group. loadData fetches the full list for the stored user code. On result 0
 * with rows, showData turns each customer into a SortModel with its letter, sorts them with
 * PinyinComparator and binds them to the list. Tapping a row either opens CustomerDetailActivity
 * with that customer or, when the screen was launched with addcustomer true, returns the customer
 * to the caller and closes. Extras read in onCreate also decide whether onResume reloads the list.
 */
package com.pelnorex.xiaoyao.Activity;

import com.pelnorex.xiaoyao.Http.HttpUrl;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelnorex.xiaoyao.Adapter.CustomerSortAdapter;
import com.pelnorex.xiaoyao.Bean.CustomerListBean;
import com.pelnorex.xiaoyao.Bean.SortModel;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
import com.pelnorex.xiaoyao.util.CharacterParser;
import com.pelnorex.xiaoyao.util.PinyinComparator;
import com.pelnorex.xiaoyao.util.SPUtil;
import com.pelnorex.xiaoyao.util.SideBar;
import com.pelnorex.xiaoyao.util.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.Header;

/**
 * 客户界面
 * 
 */
public class CustomerActivity extends Activity {

	private CustomerSortAdapter cadapter;
	private SideBar sideBar;
	private TextView dialog;
	private List<SortModel> SourceDateList;
	private CharacterParser characterParser;
	private PinyinComparator pinyinComparator;

	private PullToRefreshListView pfv;
	private List<CustomerListBean.Customer> customers = new ArrayList<CustomerListBean.Customer>();
	private int page = 1;
	private ImageView imgHistory;// 新增客户
	private ImageView imgBack;// 返回
	/**
	 * Set from the extra addcustomer. True means the screen is used to pick a customer for the
	 * caller.
	 */
	private boolean flag;
	/**
	 * Read from the extra add_Customer, default 0. A value of 1 or 2 makes onResume reload the
	 * list.
	 */
	private int add_Customer;

	private int state = STATE_NORMAL;

	// 列表状态
	private static final int STATE_NORMAL = 0;
	private static final int STATE_REFREH = 1;
	private static final int STATE_MORE = 2;
	private TextView tiliteText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer);
		topBarInit();
		init();
		loadData();
		Intent intent = getIntent();
		flag = intent.getBooleanExtra("addcustomer", false);
		add_Customer = intent.getIntExtra("add_Customer", 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 1 reloads and shows a toast, 2 reloads quietly, and any other value keeps the current
		// list.
		if (add_Customer == 1) {
			loadData();
			ToastUtils.show(this, "客户添加刷新");
		} else if (add_Customer == 2) {// 编辑客户刷新
			loadData();
		}
	}

	private void init() {
		pfv = (PullToRefreshListView) findViewById(R.id.lv_customer);

		characterParser = CharacterParser.getInstance();

		pinyinComparator = new PinyinComparator();

		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// Maps the touched letter's first character to a row through the adapter. It gives
				// -1 before any adapter exists, and a -1 from the adapter is also skipped.
				int position = cadapter == null ? -1 : cadapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					// The +1 skips the header row the pull-to-refresh list puts before the data.
					// For example, a letter first found at adapter index 3 selects list row 4.
					pfv.getRefreshableView().setSelection(position + 1);
				}
			}
		});
		// Pull gestures are off. loadData sends no page number and loads the list whole.
		pfv.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	private void loadData() {
		RequestParams params = new RequestParams();
		params.put("usercode", SPUtil.getStringValue(this, "usercode"));
		AsyncHttpUtil.get(HttpUrl.crm_customer_list_http,
				params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String json = new String(responseBody);
						CustomerListBean customerBean = new Gson().fromJson(
								json, CustomerListBean.class);
						// A non-zero result changes nothing. On success, customers is replaced by
						// the new list, not appended to.
						if (customerBean.result == 0) {
							customers = customerBean.list;
							Log.e("集合长度:", String.valueOf(customers == null ? 0 : customers.size()));

							if (customers != null && customers.size() > 0) {
								showData();
							} else {
								pfv.onRefreshComplete();
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// responseBody may be null on failure, so the error is logged in its
						// place.
						Log.e("CRM-客户错误信息", responseBody == null ? String.valueOf(error) : new String(responseBody));
					}
				});

	}

	protected void showData() {
		SourceDateList = filledData(customers);
		if (SourceDateList != null && SourceDateList.size() > 0) {
			// The adapter is built only on the first non-empty result and reused on later loads.
			if (cadapter == null) {
				cadapter = new CustomerSortAdapter(this, SourceDateList);
			}

			// 这里监听pullToRefreshListView
			pfv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// position - 1 skips the list's header row, so tapping the first customer
					// reads adapter item 0.
					SortModel sortModel = (SortModel) cadapter
							.getItem(position - 1);
					Intent intent = new Intent(CustomerActivity.this,
							CustomerDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("customer", sortModel);
					intent.putExtras(bundle);
					if (sortModel != null) {
						if (!flag) {
							startActivity(intent);
						} else {
							// Picker mode: the intent carries the chosen SortModel under
							// "customer" back to the caller.
							setResult(RESULT_OK, intent);
							finish();
						}
					}
				}
			});
			// 根据a-z进行排序源数据
			Collections.sort(SourceDateList, pinyinComparator);
			pfv.setAdapter(cadapter);
		}
	}

	/**
	 * 获取集合
	 * 
	 * @param result 客户列表
	 * @return 带排序字母的客户列表
	 */
	private List<SortModel> filledData(List<CustomerListBean.Customer> result) {
		// result is non-null here, because showData calls this only when customers has rows.
		List<SortModel> mSortList = new ArrayList<SortModel>();

		for (int i = 0; i < result.size(); i++) {
			SortModel sortModel = new SortModel();
			CustomerListBean.Customer customer = result.get(i);
			sortModel.setCid(customer.id);
			sortModel.setCompanyname(customer.companyname);
			sortModel.setResponsiblepersonname(customer.responsiblepersonname);
			sortModel.setsCustomerlevelname(customer.sCustomerlevelname);
			sortModel.setcPhone(customer.cPhone);
			sortModel.setCphoto(customer.cphoto);
			sortModel.setcEmail(customer.cEmail);
			sortModel.setcAddress(customer.address);
			sortModel.setcCustomercode(customer.cCustomercode);
			sortModel.setsCustomerstatusname(customer.sCustomerstatusname);
			sortModel.setCurl(customer.curl);
			sortModel.setcFax(customer.cFax);
			sortModel.setcLevelcode(customer.levelcode);
			sortModel.setcStatuscode(customer.statuscode);
			Log.e("CRM客户头像地址..", String.valueOf(customer.cphoto));
			// Customers with no company name are left out, so the result can be shorter than the
			// input.
			if (!TextUtils.isEmpty(customer.companyname)) {
				// The sort letter is the upper-cased first character of what
				// characterParser.getSelling returns for the name. A result starting with "b"
				// gives B, and anything outside A-Z, such as a digit, gives #.
				String sortString = characterParser.getSelling(
						customer.companyname).substring(0, 1).toUpperCase();
				if (sortString.matches("[A-Z]")) {
					sortModel.setSortLetters(sortString.toUpperCase());
				} else {
					sortModel.setSortLetters("#");
				}
				mSortList.add(sortModel);
			}
		}
		return mSortList;

	}

	/**
	 * 初始化标题栏
	 * */
	private void topBarInit() {
		tiliteText = (TextView) findViewById(R.id.top_bar_name);
		tiliteText.setText("客户");
		imgHistory = (ImageView) findViewById(R.id.top_img_history);
		imgHistory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(CustomerActivity.this,
						AddCustomerActivity.class);
				startActivity(intent);
			}
		});
		imgBack = (ImageView) findViewById(R.id.top_back_img);
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

}
