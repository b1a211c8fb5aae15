/*
 * Shows a ranking list that the server returns either by amount or by quantity. onCreate reads the
 * "state" extra, and that value picks both the column label and the request URL. getInfor then
 * sends a GET with the stored user code. On success it turns each JSON entry into a
 * RankingListBean and appends it to iBeans. It then attaches a new RankingListAdapter over that
 * list.
 */
package com.pelnorex.xiaoyao.Activity;

import com.pelnorex.xiaoyao.Http.HttpUrl;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnorex.xiaoyao.Adapter.RankingListAdapter;
import com.pelnorex.xiaoyao.Bean.RankingListBean;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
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
 * 排行页面
 */

public class RankingListActivity extends Activity {

	
	private ListView rankingListView;
	private RankingListAdapter rankingListAdapter;
	/**
	 * Shared by the response callback and the adapter, which is built over this same list
	 * instance.
	 */
	private List<RankingListBean> iBeans = new ArrayList<RankingListBean>();
	private RankingListBean rankingListBean;
	private TextView rankTextView;
	private String hurl;
	//state的值来判断是显示金额还是数量
	private int state;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// With no extras, state keeps its default of 0, so the screen shows the amount
			// ranking.
			state = bundle.getInt("state");
		}
		setContentView(R.layout.ranking_list_activity);
		
		rankTextView = (TextView)findViewById(R.id.ranking_state);
		
		rankingListView = (ListView)findViewById(R.id.listView_paihang);
		
		// 0 selects the amount label and endpoint, and 1 selects the quantity label and endpoint.
		if (state==0) {
			rankTextView.setText("金额");
			hurl = HttpUrl.RankingMoney;
		}else if (state==1 ) {
			rankTextView.setText("数量");
			hurl = HttpUrl.RankingNnmber;
		}
		getInfor();
		
	}
	
	private void getInfor(){
		RequestParams params = new RequestParams();
		
		// The user code is read from the value stored under "useracode".
		params.put("useracode", SPUtil.getStringValue(getApplicationContext(), "useracode"));
		
		AsyncHttpUtil.get(hurl, params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				String josnString = new String(arg2);
				Log.e("a", josnString);

				try {
					JSONObject  jo = new JSONObject(josnString);
					// Only a "result" of 0 counts as success, so any other code leaves the list
					// untouched.
					if (jo.optInt("result") == 0) {
						Log.e("1", "a");
						JSONArray ja = jo.optJSONArray("list");
						// A missing or empty "list" array sets no adapter, so the ListView stays
						// blank.
						if (ja != null && ja.length() > 0) {
							for(int i = 0; i < ja.length(); i ++){
								JSONObject RankingObject = ja.getJSONObject(i);
								Log.e("b", jo.toString());
								
								// state is passed to each bean together with its JSON entry.
								rankingListBean = new RankingListBean(RankingObject, state);
								iBeans.add(rankingListBean);
							}
							// The adapter is created only once, after every row has been appended.
							rankingListAdapter = new RankingListAdapter(RankingListActivity.this, iBeans);
							rankingListView.setAdapter(rankingListAdapter);
						}
					}
				} catch (JSONException e) {
					// If parsing fails partway through, the rows already added stay in iBeans, but
					// no adapter is set.
					e.printStackTrace();
				}
			}
			
			// Network failures are ignored and leave the screen empty.
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {

			}
		});
	}
	
}
