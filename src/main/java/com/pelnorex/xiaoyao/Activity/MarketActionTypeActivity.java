/*
 * Fetches the list of activity types from the server and shows each type's name and code in a row.
 * When it is started with the `addstate` extra set to true, tapping a row returns that
 * `ActionType` under the key `stateBean` with `RESULT_OK` and closes the screen; otherwise taps do
 * nothing. The reply handler stores `list` and sets a new `StateAdapter`, and the click listener
 * reads from that same `list`.
 */
package com.pelnorex.xiaoyao.Activity;

import com.pelnorex.xiaoyao.Http.HttpUrl;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnorex.xiaoyao.Bean.ActionTypeBean;
import com.pelnorex.xiaoyao.Bean.ActionTypeBean.ActionType;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;

/**
 * 活动类型列表
 */
public class MarketActionTypeActivity extends Activity{
	private ImageView imgBack,imgHistory;
	private TextView tiliteText;	
	private  TextView tv_right_title;	
	private ListView lv;
	/**
	 * Null until a reply arrives; it is filled before any rows exist, because the adapter is set
	 * from it in the same callback.
	 */
	private List<ActionType> list;
	/**
	 * Read from the starting intent, defaulting to false; only when it is true does a tap return a
	 * result.
	 */
	private boolean addstate;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_state_list);
		addstate =getIntent().getBooleanExtra("addstate", false);
		lv = (ListView) findViewById(R.id.lv_state);
		topBarInit();
		loadData();
	}
	private void loadData() {
		RequestParams params =new RequestParams();
		// A POST with no parameters; the reply is parsed into `ActionTypeBean` with Gson.
		AsyncHttpUtil.post(HttpUrl.crm_action_state_http, null, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,	byte[] responseBody) {
				String result=new String(responseBody);
				Gson gson =new Gson();
				ActionTypeBean stateBean=gson.fromJson(result,ActionTypeBean.class);
				 list = stateBean.getList();
				lv.setAdapter(new StateAdapter(list));
			}
			
			// On failure the list stays empty and the user gets no message.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
			}
		});
		// Attached before any data arrives, which is harmless because rows only appear after
		// `list` has been assigned.
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				Intent intent =new Intent();
				Bundle bundle =new Bundle();
				// The plain `ListView` has no header rows, so `position` indexes `list` directly.
				ActionType stateBean = list.get(position);
				bundle.putSerializable("stateBean", stateBean);
				intent.putExtras(bundle);
				// When `addstate` is false, the intent is built and then dropped, and the screen
				// stays open.
				if (addstate) {
					MarketActionTypeActivity.this.setResult(RESULT_OK, intent);
					finish();
				}
			}

		});
	
	}
		private void topBarInit() {
			tiliteText = (TextView) findViewById(R.id.top_bar_name);
			tv_right_title = (TextView) findViewById(R.id.tv_right_title);
			tiliteText.setText("活动状态");
			tv_right_title.setVisibility(View.GONE);
			imgHistory = (ImageView) findViewById(R.id.top_img_history);
			imgHistory.setVisibility(View.GONE);
			imgBack = (ImageView) findViewById(R.id.top_back_img);
			// The back icon is hidden; leaving with the system back button gives the caller the
			// default cancelled result.
			imgBack.setVisibility(View.GONE);
		}
	
		
		/**
		 * Row adapter over the list passed in; each row shows a type's name and code.
		 */
		class StateAdapter extends BaseAdapter{
		    private int[] textColor = {R.color.login_bg,//橙色
                                       R.color.bule_big,//蓝色
                                       R.color.green,//绿色
                                       R.color.bar_huang_color,
                                       R.color.ban_rea,//红色
                                       R.color.ranking_list_one_color,//字体灰色
                                       R.color.frame_text,
                                       R.color.green_Dark};//绿色深
			private List<ActionType> beans;
			public StateAdapter(List<ActionType> beans) {
				this.beans = beans;
			}
			
			@Override
			public int getCount() {
				return beans.size();
			}

			@Override
			public Object getItem(int position) {
				return beans.get(position);
			}

			@Override
			public long getItemId(int position) {
				// Row ids are just positions.
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A new row is inflated on every call, and `convertView` is not reused.
				View view = View.inflate(MarketActionTypeActivity.this, R.layout.activity_contract_type, null);
				TextView number = (TextView) view.findViewById(R.id.tv_type_num);
				TextView content = (TextView) view.findViewById(R.id.tv_type);
				ActionType actionType = beans.get(position);
				content.setText(actionType.getTypename()); 
				number.setText(actionType.getTypecode());
				return view;
			}

		}
	
	
	
	
}
