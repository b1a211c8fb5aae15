/*
 * Lists one kind of application for the signed-in user in a pull-to-refresh list, loaded from the
 * server page by page. onCreate reads state, position and title from the Intent extras and calls
 * Infor for the first page. Pulling in either direction calls Infor again with the same page
 * counter. Infor posts usercode and pageNow to the URL that HttpUrl.appLyList builds from position
 * and State. Each row of the JSON "list" becomes an ApplyListInforBean appended to InforList, and
 * page advances after a non-empty answer. Tapping a row opens ApplyDetailActivity with that bean,
 * the position, the title and add set to false.
 */
package com.pelnorex.xiaoyao.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelnorex.xiaoyao.Adapter.ApplyListAdapter;
import com.pelnorex.xiaoyao.Bean.ApplyListInforBean;
import com.pelnorex.xiaoyao.Http.HttpUrl;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
import com.pelnorex.xiaoyao.util.PullSeting;
import com.pelnorex.xiaoyao.util.SPUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请入口
 */

public class ApplyListActivity extends Activity {

	private PullToRefreshListView applyList;
	private PullSeting sting;
	/**
	 * Shared by Infor, which appends to it, and by the adapter and click listener, which read it;
	 * nothing here clears it, so rows from every page accumulate.
	 */
	private List<ApplyListInforBean> InforList = new ArrayList<ApplyListInforBean>();
	/**
	 * One-based page number sent as pageNow; it only moves forward, after a response that had at
	 * least one row.
	 */
	private int page = 1  ;
	SimpleDateFormat sDateFormat  ;
	String date  ;
	private ApplyListInforBean ListInfor;
	private int State  ; //我的申请   --  我了审批
	private int position; // 第几个事务申请
	private  String title ;   //来自那个页面的
	private ApplyListAdapter  mAdapter ;
	private String  Snumber ; //编号
	private String  Stare ;//开始时间
	private String  Sotherr ;
	private String  Sweght ;
	private String  SnetWeight  ; //净重
	private String  SgrossWeigh  ; //毛重
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_list_acivity);
		Bundle bundle = getIntent().getExtras();
		if (bundle!= null) {
			Log.e("a", bundle.toString());
			// Without extras, State and position stay 0 and title stays null, and those defaults
			// are still used to build the request URL.
			State = bundle.getInt("state");
		  position = bundle.getInt("position");
		  title = 	bundle.getString("title") ;
		}
		applyList = (PullToRefreshListView) findViewById(R.id.apply_list);
		Infor();
		// BOTH turns on both pull-down and pull-up, and each one ends in onRefreshComplete inside
		// Infor.
		applyList.setMode(PullToRefreshBase.Mode.BOTH);
		sting = new PullSeting(applyList);
		applyList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Uses the same page counter as pull-up, so after page 1 has loaded this asks for
				// page 2 and appends it rather than reloading page 1.
				Infor();

			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				Infor();

			}
		});


		applyList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// 列表带有头部, 需减一
				int i = position - 1 ;
				// With the header at index 0, a tap on position 1 maps to InforList[0], while the
				// header (i = -1) and any row past the data are ignored.
				if (i > -1 && i < InforList.size() ) {
					ApplyListInforBean Infor = InforList.get(i);
					if (Infor != null) {
						Intent intent = new Intent(ApplyListActivity.this, ApplyDetailActivity.class);
						// The field is written as ApplyListActivity.this.position because the
						// listener's own position parameter hides it.
						Bundle bundle = new Bundle();
						// The detail screen gets the kind of application.
						bundle.putInt("position", ApplyListActivity.this.position);
						bundle.putBoolean("add", false);
						bundle.putString("title", title);
						// The bean travels as a Serializable extra, so ApplyListInforBean has to
						// stay Serializable.
						bundle.putSerializable("infor", Infor);
						intent.putExtras(bundle);
						ApplyListActivity.this.startActivity(intent);

					}
				}
			}});
	}

	/**
	 * Posts the user code and current page to the URL chosen by position and State. On success it
	 * appends the rows; on failure it logs and ends the pull.
	 */
	private void Infor(){
		RequestParams params = new RequestParams();
		params.put("usercode", SPUtil.getStringValue(this, "usercode"));
		// 页码
		params.put("pageNow", page);
		Log.e("aa", params.toString());

		Log.e("aaa", HttpUrl.appLyList(position, State));
		AsyncHttpUtil.post(HttpUrl.appLyList(position, State), params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {

						Log.e("b", "er");
						// page is left unchanged on failure, so the next pull asks for the same
						// page again.
						applyList.onRefreshComplete();

					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String josnString = new String(responseBody);
						Log.e("ss", josnString);
						try {
							JSONObject jo = new JSONObject(josnString);
							// Any result other than "0" only ends the pull and leaves the list as
							// it is.
							if ("0".equals(jo.optString("result"))) {

								JSONArray ja = jo.optJSONArray("list");
								if (ja != null && ja.length() > 0) {
									for (int i = 0; i < ja.length(); i++) {
										JSONObject storeObject = ja
												.getJSONObject(i);
										ApplyListInforBean Infor = new ApplyListInforBean(storeObject, position);
									InforList.add(Infor);
								}

								// The first non-empty response creates and attaches the adapter.
								// Later ones reuse it and refresh it in place. Both paths end the
								// pull.
								if (mAdapter == null) {
									mAdapter = new ApplyListAdapter(ApplyListActivity.this, InforList, position);
									applyList.setAdapter(mAdapter);
									applyList.onRefreshComplete();
								} else {
									applyList.onRefreshComplete();
									mAdapter.notifyDataSetChanged();
								}
								// For example, after page 1 returns rows the next pull sends
								// pageNow 2.
								page++;
								return;
							}
							// Reached only when result is "0" and the list is missing or empty: an
							// empty first page hides the list, a later one (the end) ends the pull.
							if (page == 1) {
								// Nothing in this class makes the list visible again after this.
								applyList.setVisibility(View.GONE);
							} else {
								applyList.onRefreshComplete();
							}
						} else {
							applyList.onRefreshComplete();
						}
					} catch (JSONException e) {
						// If getJSONObject fails at, say, index 3, rows 0 to 2 stay in InforList,
						// the adapter is not notified and page does not advance.
						e.printStackTrace();
						applyList.onRefreshComplete();
					}
			} });
	}
}
