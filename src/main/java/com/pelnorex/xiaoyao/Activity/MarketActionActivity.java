/*
 * Shows the market-activity list one server page at a time and grows it when the user pulls up.
 * `loadData` sends the stored `useracode` and the current `page`, then parses the JSON reply with
 * Gson. A non-empty page goes to `showData`, which uses the shared `state` to decide whether to
 * build the adapter, replace its rows or append to them. `refreshData` and `loadMoreData` must set
 * `page` and `state` before they call `loadData`. A failed load-more steps `page` back. Tapping a
 * row opens the detail screen, and the top-bar icon opens the add screen.
 */
package com.pelnorex.xiaoyao.Activity;

import com.pelnorex.xiaoyao.Http.HttpUrl;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelnorex.xiaoyao.Bean.MarketListBean;
import com.pelnorex.xiaoyao.Bean.MarketListBean.Market;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.quickadapter.BaseAdapterHelper;
import com.pelnorex.xiaoyao.quickadapter.QuickAdapter;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
import com.pelnorex.xiaoyao.util.PullSeting;
import com.pelnorex.xiaoyao.util.SPUtil;
import com.pelnorex.xiaoyao.util.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

/**
 * 市场活动列表
 */
public class MarketActionActivity extends Activity{

	/**
	 * Stays null until the first non-empty reply arrives; `showData` checks for null to decide
	 * that it must build the adapter.
	 */
	private QuickAdapter<Market> adapter;
	private PullToRefreshListView pfv;
	private TextView tiliteText;	
	private ImageView imgBack,imgHistory;
	/**
	 * 1-based page number sent as `pageNow`; `loadMoreData` raises it and a failed load-more
	 * lowers it again.
	 */
	private int page =1;
	/**
	 * Replaced by each successful reply, so it holds only the latest page; the first page's list
	 * is the one handed to the adapter.
	 */
	private List<Market> markets = new ArrayList<Market>();
	private int add_action;
	
	/** 加载状态：加载 */
	private int state = STATE_NORMAL;
	/** 加载状态常量：正常 */
	private static final int STATE_NORMAL = 0;
	/** 加载状态常量：加载中 */
	private static final int STATE_REFREH = 1;
	/** 加载状态常量：加载更多 */
	private static final int STATE_MORE = 2;
	/**
	 * `init` binds `pfv` and its listeners before the first request is sent.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.market_action_activity);
		init();
		loadData();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//判断数据是否刷新
		int addFlag = getIntent().getIntExtra("addFlag", 0);
		// 1更新list、0是null
		if (addFlag == 1) {
			// 刷新ListView界面
			adapter.notifyDataSetChanged();
		}else if (addFlag == 2) {
			// 刷新ListView界面
			adapter.notifyDataSetChanged();
		}
	}
	
	private void init(){
		pfv = (PullToRefreshListView) findViewById(R.id.market_action_list);
		 // Only pull-up is enabled, so `onPullUpToRefresh` is the only refresh callback that can
		 // fire and the pull-down handler stays empty.
		 pfv.setMode(Mode.PULL_UP_TO_REFRESH);
		 topBarInit();
		 new PullSeting(pfv);

		  pfv.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadMoreData();
			}
		});
		  
		  pfv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Row positions run one ahead of the data, so position 1 maps to index 0; the
				// bounds check drops taps that fall outside the data.
				int index = position - 1;
				if (index > -1 && index < adapter.getDatas().size()) {
					Market m= adapter.getDatas().get(index);
					if (m != null) {
						//查看活动详细信息
						Intent intent = new Intent(MarketActionActivity.this, MarketActionDetailActivity.class);
						Bundle bundle = new Bundle();
						// Sent under the key `market`, which `MarketActionDetailActivity` reads
						// back with `getSerializable`.
						bundle.putSerializable("market", m);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				}
			}

		});
		}
	protected void refreshData() {
		page=1;
		state =STATE_REFREH;
		loadData();
	}
	
	protected void loadMoreData() {
		page++;
		state = STATE_MORE;
		loadData();
	}
	
	private void loadData(){
		RequestParams params = new RequestParams();
		params.put("useracode", SPUtil.getStringValue(MarketActionActivity.this, "useracode"));
		params.put("pageNow", page);
		AsyncHttpUtil.get(HttpUrl.marketActionList, params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,	byte[] responseBody) {
				String result=new String(responseBody);

				Gson gson =new Gson();
				MarketListBean MarketBean=gson.fromJson(result, MarketListBean.class);

				// Only `result` 0 counts as success; any other value goes through `onFailure`,
				// which shows the toast and rolls `page` back.
				if (MarketBean.result==0) {//判断成功,显示数据
					markets = MarketBean.list;
					// A null or empty page only stops the refresh indicator and leaves the rows as
					// they were.
					if (markets != null && markets.size() > 0) {
						showData();
					}else {
						//有结果,没更多数据
						pfv.onRefreshComplete();
					}
				} else {
					onFailure(statusCode, headers, responseBody, null);
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				if (responseBody != null) {
					System.out.println( new String( responseBody));
				}
				// A failed load-more from page 2 to 3 sets `page` back to 2, so the next pull asks
				// for page 3 again.
				if (state == STATE_MORE) {
					page--;
				}
				pfv.onRefreshComplete();
				ToastUtils.show(MarketActionActivity.this, "加载失败");
			}
		});
	}
	/**
	 * 显示数据
	 */
	protected void showData() {
		// A null adapter forces the building branch whatever `state` holds, so the first
		// successful reply always creates it.
		switch (adapter == null ? STATE_NORMAL : state) {
			//初始化
			case STATE_NORMAL:
				adapter = new QuickAdapter<Market>(this, R.layout.item_list_market, markets) {
					@Override
					protected void convert(BaseAdapterHelper helper, Market item) {
						// `aStartdatetime` is read as epoch milliseconds and shown as a date only.
						Date data = new Date(item.aStartdatetime);
						SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");
						//设置值
						helper.setText(R.id.tv_date, sdf.format(data))//开始日期
						.setText(R.id.tv_address, item.aPlace)//活动地点
						.setText(R.id.tv_name, item.aActivityname)//活动名称
						.setText(R.id.tv_state, item.aIscondition?"1":"0");//参与名单审核
					}
				};

				pfv.setAdapter(adapter);
				pfv.onRefreshComplete();

				break;

			//刷新
			case STATE_REFREH:
				// A refresh throws away all rows and refills them from the page-1 reply.
				adapter.clear();
				adapter.addData(markets);

				pfv.getRefreshableView().setSelection(0);
				pfv.onRefreshComplete();


				break;

			//加载更多
			case STATE_MORE:
				// New rows go in at the current size, which is the end of the list; for example,
				// 10 rows plus a page of 10 gives indexes 10 to 19.
				adapter.addData(adapter.getDatas().size(), markets);

				pfv.getRefreshableView().setSelection(adapter.getDatas().size());
				pfv.onRefreshComplete();
				break;

		}
	}

	private void topBarInit() {
		tiliteText = (TextView) findViewById(R.id.top_bar_name);
		tiliteText.setText("市场活动");
		imgHistory = (ImageView) findViewById(R.id.top_img_history);
		imgHistory.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//添加市场活动
				Intent intent =new Intent(MarketActionActivity.this,AddMarketActionActivity.class);
				// Opens the add screen with no extras.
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
