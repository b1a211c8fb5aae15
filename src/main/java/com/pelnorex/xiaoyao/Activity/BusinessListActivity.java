/*
 * Shows the user's business records, fetched by a POST keyed on the stored usercode, and lets the
 * search box narrow the shown rows to those whose sale-chance name equals the typed text. getdate
 * replaces mAppList and installs a fresh adapter when a load succeeds. fillData builds a new
 * adapter on every text change, over either a filtered copy or the full list. Item clicks read
 * from whichever adapter is current and pass that row to the detail screen. Loading happens at
 * creation and again in onResume when the launching intent carries addFlag 1 or 2.
 */
package com.pelnorex.xiaoyao.Activity;

import com.pelnorex.xiaoyao.Http.HttpUrl;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelnorex.xiaoyao.Adapter.BusinessListAdapter2;
import com.pelnorex.xiaoyao.Bean.BusinessListBean;
import com.pelnorex.xiaoyao.Bean.BusinessListBean2;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
import com.pelnorex.xiaoyao.util.PullSeting;
import com.pelnorex.xiaoyao.util.SPUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 业务列表
 */
public class BusinessListActivity extends Activity {

	/**
	 * Rows from the last successful response. getdate replaces this list rather than appending to
	 * it, and fillData filters it.
	 */
	private List<BusinessListBean2.Business> mAppList = new ArrayList<BusinessListBean2.Business>();
	/**
	 * Replaced on every filter and every load. Item clicks read from it, so a tapped position
	 * always refers to the rows currently shown.
	 */
	private BusinessListAdapter2 mAdapter;
	private int page = 1;
	
	private PullToRefreshListView mListView;
	private PullSeting sting;
	private EditText et_search;// 搜索框
	
	private BusinessListBean inforBean;// 请求数据的实体类
	private TextView tiliteText;//顶部栏标题
	private ImageView imgHistory;// 新建
	private ImageView imgBack;	// 返回键

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.business_list_activity);
		et_search = (EditText) findViewById(R.id.et_search);
		topBarInit();
		mListView = (PullToRefreshListView)findViewById(R.id.cost_list);
		// With DISABLED mode neither pull direction starts a refresh, and the listener below does
		// nothing either way.
		mListView.setMode(PullToRefreshBase.Mode.DISABLED);
		sting =new PullSeting(mListView);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });

		// Initial load. Until it succeeds, mAppList is empty and the list has no adapter.
		getdate();
		//根据字符查询
		et_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Each keystroke rebuilds the adapter from the current mAppList. Text typed before
				// the first response arrives therefore filters an empty list.
				fillData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		//点击获取当前项将数据的Object的Item传到下一个界面
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// PullToRefreshListView puts its header row at position 0, so data rows start at
				// position 1. The adapter holds the rows shown, filtered or not.
				BusinessListBean2.Business item = (BusinessListBean2.Business) mAdapter.getItem(position - 1);
				Intent intent = new Intent(BusinessListActivity.this,
						BusinessDetailActivity.class);
				Bundle bundle = new Bundle();
				// The chosen row travels as a Serializable under "item", together with the boolean
				// "a" set to false.
				bundle.putSerializable("item", item);
				bundle.putBoolean("a", false);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The extra defaults to 0 when absent. getIntent keeps returning the launching intent, so
		// a screen opened with 1 or 2 reloads on every resume.
		int addFlag = getIntent().getIntExtra("addFlag",0);
		if (addFlag==1) {
			getdate();
		} else if (addFlag==2) {
			getdate();
		}
	}

	/**
	 * The match uses equals, so it is exact and case-sensitive rather than a substring match:
	 * typing "Ab" against a name "Abc" shows no rows. Empty text restores the full list.
	 */
	protected void fillData(String str) {
		List<BusinessListBean2.Business> temp = new ArrayList<BusinessListBean2.Business>();
		if (!TextUtils.isEmpty(str)) {
			temp.clear();
			for (BusinessListBean2.Business bean : mAppList) {
				String businessName = bean.getcSalechancename();
				if (businessName.equals(str)) {
					temp.add(bean);
				}
			}
			mAdapter = new BusinessListAdapter2(this,temp);
			mListView.setAdapter(mAdapter);
		} else {
			mAdapter = new BusinessListAdapter2(this, mAppList);
			mListView.setAdapter(mAdapter);
		}
	}

	// 请求数据的方法，已添加了参数，参数为要传递到后台的参数
	public void getdate() {
		RequestParams rp = new RequestParams();
		// The usercode is read from shared preferences.
		rp.put("usercode", SPUtil.getStringValue(this, "usercode"));
		AsyncHttpUtil.post(HttpUrl.BusinessList, rp, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
				// The bytes are decoded with the platform default charset.
				String jsonString = new String(bytes);
				BusinessListBean2 bean = new Gson().fromJson(jsonString, BusinessListBean2.class);
				// Only a result of 0 updates the screen; other results and failures leave the old
				// rows. A successful load shows the full list even if the search box still holds
				// text.
				if (bean.getResult() == 0) {
					mAppList=bean.getList();
                    mAdapter=new BusinessListAdapter2(BusinessListActivity.this,mAppList);
					mListView.setAdapter(mAdapter);
				}
			}
		});
	}
	
	
	// 顶部栏
	private void topBarInit() {
		tiliteText = (TextView) findViewById(R.id.top_bar_name);
		tiliteText.setText("业务");
		imgHistory = (ImageView) findViewById(R.id.top_img_history);
		imgHistory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the screen for adding a new business.
				Intent intent = new Intent(BusinessListActivity.this, AddBussinessActivity.class);
				startActivity(intent);
			}
		});
		imgBack = (ImageView) findViewById(R.id.top_back_img);
		imgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
	}

}
