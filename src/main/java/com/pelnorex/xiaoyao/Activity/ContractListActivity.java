/*
 * Shows the user's contracts in a swipe-menu list with a search box. getdate posts the user code
 * and page number, then replaces the whole list with the reply. Swiping a row gives an edit
 * action, which opens ContractEditActivity, and a delete action, which posts the id and removes
 * the row once the server reports success. Typing in the search box rebuilds the adapter from
 * mAppList through fillData. Tapping a row opens ContractDetailActivity, and the top-bar icon
 * opens ContractAddActivity.
 */
package com.pelnorex.xiaoyao.Activity;

import com.pelnorex.xiaoyao.Http.HttpUrl;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.pelnorex.xiaoyao.Adapter.ContractListAdapter;
import com.pelnorex.xiaoyao.Bean.ContractListBean;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
import com.pelnorex.xiaoyao.util.SPUtil;
import com.pelnorex.xiaoyao.util.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ContractListActivity extends Activity {
	private TextView tiliteText;
	private ImageView imgHistory, imgBack;
	private SwipeMenuListView mListView;
	/**
	 * This is the full list from the last successful load and the source every search filters. It
	 * is replaced on reload, shrunk on delete, and never shown through a filtered copy.
	 */
	private List<ContractListBean.Contract> mAppList = new ArrayList<ContractListBean.Contract>();
	private ContractListAdapter mAdapter;
	private EditText et_search;

	/**
	 * Starts at 1 and goes up after each successful load, so a later getdate asks for the next
	 * page. That page then replaces mAppList instead of being added to it.
	 */
	private int pageNow = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contract_list_activity);
		topBarInit();
		// The add (1) and edit (2) screens reopen this activity with this extra. Either value
		// sends one extra load request on top of the unconditional getdate below.
		int flag = getIntent().getIntExtra("addContractSuc", 0);
		if (flag == 1) {// 添加合同成功后刷新数据
			getdate();
		}else if (flag == 2) {//修改合同成功后刷新数据
			getdate();
			
		}
		mListView = (SwipeMenuListView) findViewById(R.id.contract_list);
		et_search = (EditText) findViewById(R.id.et_search);

		// The request is asynchronous, so mListView and et_search are assigned before any reply
		// can reach the callbacks that use them.
		getdate();
		// 创建菜单，包含2个
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// 右划将出现的第一个菜单（编辑）
				SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
				// The order items are added sets the menu index: 0 is edit and 1 is delete, as
				// handled in onMenuItemClick.
				openItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9, 0xCE)));
				openItem.setWidth(dp2px(90));
				openItem.setTitle("编辑 ");
				openItem.setTitleSize(18);
				openItem.setTitleColor(Color.WHITE);
				menu.addMenuItem(openItem);

				// 右划将出现的第二个菜单（删除）
				SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
				deleteItem.setWidth(dp2px(90));
				deleteItem.setIcon(R.drawable.ic_delete);
				menu.addMenuItem(deleteItem);
			}
		};
		mListView.setMenuCreator(creator);

		mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				// The position refers to the adapter on screen, which may be a search-filtered
				// list, so the item is looked up there and not in mAppList.
				ContractListBean.Contract item = (ContractListBean.Contract) mAdapter.getItem(position);
				switch (index) {
				case 0:
					// open

					open(item);
					break;
				case 1:
					// delete; the row is removed once the server confirms
					delete(item, position);
					break;
				}

			}

			// The row stays on screen until the server answers. A failed request or a non-zero
			// result leaves the list as it was.
			private void delete(ContractListBean.Contract item, final int position) {
				RequestParams params = new RequestParams();
				params.put("id", item.getId());

				AsyncHttpUtil.post(HttpUrl.contract_delete_http, params, new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						String josnString = new String(responseBody);
						try {
							JSONObject object = new JSONObject(josnString);
							// optString turns the result to text, so both a numeric 0 and a string
							// "0" count as success.
							if ("0".equals(object.optString("result"))) {
								mAppList.remove(item);
								// Removes the contract from the full list, then reapplies the
								// current search text so the visible list drops the same row.
								fillData(et_search.getText().toString());
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					}
				});
			}
		});

		// set SwipeListener
		mListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

			@Override
			public void onSwipeStart(int position) {
			}

			@Override
			public void onSwipeEnd(int position) {
			}
		});

		et_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				fillData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ContractListBean.Contract contract = (ContractListBean.Contract) mAdapter.getItem(position);
				Intent intent = new Intent(ContractListActivity.this, ContractDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("contract", contract);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	public void getdate() {
		RequestParams params = new RequestParams();
		params.put("usercode", SPUtil.getStringValue(ContractListActivity.this, "usercode"));
		params.put("pageNow", pageNow);

		AsyncHttpUtil.post(HttpUrl.contract_list_http, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String josnString = new String(responseBody);
				Log.e("合同列表", josnString);
				Gson gson = new Gson();
				ContractListBean bean = gson.fromJson(josnString, ContractListBean.class);
				if (bean.getResult() == 0) {
					// The reply replaces the list rather than adding to it, and the adapter is
					// rebuilt around the new list.
					mAppList = bean.getList();
					mAdapter = new ContractListAdapter(ContractListActivity.this, mAppList);
					mListView.setAdapter(mAdapter, mAppList);
					pageNow++;
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				ToastUtils.show(ContractListActivity.this, "加载失败");
			}
		});

	}

	private void topBarInit() {
		tiliteText = (TextView) findViewById(R.id.top_bar_name);
		tiliteText.setText("合同");

		imgHistory = (ImageView) findViewById(R.id.top_img_history);
		imgHistory.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View arg0) {
				Intent intent = new Intent(ContractListActivity.this, ContractAddActivity.class);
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
	
	/**
	 * The "item" key is the one ContractEditActivity reads its contract from.
	 */
	private void open(ContractListBean.Contract item) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("item", item);
		Intent intent = new Intent(ContractListActivity.this,ContractEditActivity.class).putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Converts density-independent pixels with the screen's display metrics. For example, 90 dp on
	 * a screen with density 2.0 gives 180 px.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	/**
	 * 根据搜索内容填充数据
	 */
	protected void fillData(String str) {
		// Matching is exact and case-sensitive on the contract name. A search for "A" shows a
		// contract named "A" but not one named "AB", and an empty search shows all of mAppList
		// again.
		List<ContractListBean.Contract> temp = new ArrayList<ContractListBean.Contract>();
		if (!TextUtils.isEmpty(str)) {
			temp.clear();
			for (ContractListBean.Contract contract : mAppList) {
				String pactName = contract.getPaPactname();
				if (str.equals(pactName)) {
					temp.add(contract);
				}
			}
			mAdapter = new ContractListAdapter(ContractListActivity.this, temp);
			mListView.setAdapter(mAdapter);
		} else {
			mAdapter = new ContractListAdapter(ContractListActivity.this, mAppList);
			mListView.setAdapter(mAdapter);
		}
	}
}
