/*
 * Shows the user's expense applications page by page in a pull-up list. Infor posts the stored
 * user code and the current page. Each non-empty reply is appended to InforList; the adapter is
 * created on the first batch and notified on later ones, and page then moves forward. Pulling up
 * at the end calls Infor again. Tapping a row opens CostDetailActivity read-only with that entry,
 * while the top-bar add icon opens it as an empty application form.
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelnorex.xiaoyao.Adapter.CostListAdapter;
import com.pelnorex.xiaoyao.Bean.CostListBean;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
import com.pelnorex.xiaoyao.util.PullSeting;
import com.pelnorex.xiaoyao.util.SPUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 费用申请列表
 * */
public class CostListActivity extends Activity {

	private ImageView imgHistory;//新增
	private ImageView imgBack;//返回
	private TextView tiliteText;//标题
	private PullToRefreshListView applyList;//费用列表
	/**
	 * Grows by appending each loaded page and is never cleared here, so rows from earlier pages
	 * stay.
	 */
	private List<CostListBean> InforList=new ArrayList<CostListBean>();//费用申请集合
	private PullSeting sting;//刷新加载控件
	private CostListAdapter mAdapter;//适配器
	private CostListBean ListInfor;//费用申请列表实体
	/**
	 * Next page to request, starting at 1. It advances only after a reply that adds rows, so an
	 * empty, failed or non-zero reply makes the next pull request the same page again.
	 */
	private int page=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cost_list_acivity);
		topBarInit();
		//控件初始化
		applyList=(PullToRefreshListView) findViewById(R.id.cost_list);
		//请求网络数据
		Infor();
		//只允许上拉加载
		applyList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		//刷新加载初始化
		sting=new PullSeting(applyList);
		//刷新和加载事件
		applyList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			// Left empty: PULL_FROM_END mode only offers the pull-up gesture.
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
					
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				//加载更多
				Infor();
			}
		});
		//项目事件
		applyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CostListBean Infor;
				//item总个数有通知头信息
				int p=position-1;
				if(p>-1&&p<InforList.size()){
					//正常  获取实体
					 Infor=InforList.get(p);
					if(Infor!=null){
					Intent intent=new Intent(CostListActivity.this,CostDetailActivity.class);
					Bundle bundle=new Bundle();
					bundle.putSerializable("d", Infor);
					// "f" set to true together with "d" tells CostDetailActivity to show this
					// entry read-only.
					bundle.putBoolean("f", true);
					intent.putExtras(bundle);
					startActivity(intent);
					}
				}
			}
		});
	}

	/**
	 * 请求网络数据
	 * */
	private void Infor() {
		RequestParams params=new RequestParams();
		//用户编号
		params.put("usercode", SPUtil.getStringValue(this, "usercode"));
		params.put("pageNow", page);
		//请求费用申请列表
		AsyncHttpUtil.post(HttpUrl.CostList, params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String josnString=new String(responseBody);
				JSONObject jo;
				try {
					jo = new JSONObject(josnString);
					//获取code
					if("0".equals(jo.optString("result"))){
						JSONArray ja=jo.optJSONArray("list");
						Log.e("ss", String.valueOf(ja));
						if(ja!=null&&ja.length()>0){
							for (int i = 0; i < ja.length(); i++) {
								JSONObject storeObject=ja.getJSONObject(i);
								ListInfor=new CostListBean(storeObject);
								//添加集合
								InforList.add(ListInfor);
							}
							// The adapter is given InforList itself. Later pages are appended to
							// that same list, and then notifyDataSetChanged is called.
							if(mAdapter==null){
								//第一次加载完毕
								mAdapter=new CostListAdapter(CostListActivity.this,InforList);
								Log.e("ss", InforList.toString());
								applyList.setVisibility(View.VISIBLE);
								applyList.setAdapter(mAdapter);
								applyList.onRefreshComplete();
							}else{
							//加载中
							applyList.onRefreshComplete();
							Log.e("ss", "a");
							mAdapter.notifyDataSetChanged();
							}
							// Example: a first reply with 10 rows leaves 10 entries in InforList,
							// creates the adapter and sets page to 2. The next pull requests page
							// 2 and appends.
							page++;
						}else{
							//没有更多数据
							applyList.onRefreshComplete();
						}
					}else{
						applyList.onRefreshComplete();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					applyList.onRefreshComplete();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Log.e("b", "er");
				applyList.onRefreshComplete();
			}
		});
	
	
	}

	/**
	 * 初始化标题栏 
	 * */
	private void topBarInit() {
		tiliteText=(TextView) findViewById(R.id.top_bar_name);
		//显示标题
		tiliteText.setText("我的费用");
		//新增
		imgHistory=(ImageView) findViewById(R.id.top_img_history);
		imgHistory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(CostListActivity.this,CostDetailActivity.class);
				Bundle bundle=new Bundle();
				// "f" set to false makes CostDetailActivity open as a new application form.
				bundle.putBoolean("f", false);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		imgBack=(ImageView) findViewById(R.id.top_back_img);
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
	}
}
