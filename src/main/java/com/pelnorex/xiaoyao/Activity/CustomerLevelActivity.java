/*
 * Fetches the list of customer levels from the server, shows them in a list and hands the tapped
 * level back to the activity that started this one. loadData issues a GET without parameters, and
 * on result 0 it stores the levels and calls showData to attach the adapter. A row tap returns
 * that level under "level" with RESULT_OK and finishes. The back image is hidden, so leaving
 * through the system back key returns no data, which the caller treats as no choice.
 */
package com.pelnorex.xiaoyao.Activity;

import com.pelnorex.xiaoyao.Http.HttpUrl;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnorex.xiaoyao.Bean.CustomerLevel;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.quickadapter.BaseAdapterHelper;
import com.pelnorex.xiaoyao.quickadapter.QuickAdapter;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
import com.pelnorex.xiaoyao.util.RoundAngleImageView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;

public class CustomerLevelActivity extends Activity{
	
	private ImageView imgBack;
	private ImageView imgHistory; 
	private TextView tiliteText;
	private TextView tv_right_title; 
	private ListView lv;
	/**
	 * Null until the load succeeds; rows exist only after showData, so the click handler always
	 * finds the list filled.
	 */
	List<CustomerLevel.Level> levels;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_level);
		topBarInit();
		
		lv = (ListView) findViewById(R.id.lv_level);
		loadData();
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				CustomerLevel.Level level = levels.get(position);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("level", level);
				intent.putExtras(bundle);
				
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});
	}

	private void loadData() {
		AsyncHttpUtil.get(HttpUrl.crm_customer_level_http,  null, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String json = new String(responseBody);
				CustomerLevel bean = new Gson().fromJson(json,CustomerLevel.class);
				// A non-zero result, like a failure callback, leaves the list empty, so the user
				// sees no rows.
				if(bean.getResult() ==0){
					levels = bean.getList();
					showData();
				}
				
				
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				
				
			}
		});
		
	}
	protected void showData() {
		 // Background colours cycled by row position.
		 final int[] textColor = new int[] { R.color.login_bg,
		 R.color.bule_big,
		 R.color.green, R.color.bar_huang_color };

		 QuickAdapter<CustomerLevel.Level> adapter = new QuickAdapter<CustomerLevel.Level>(this, R.layout.activity_business_state, levels) {		
					@Override
					protected void convert(BaseAdapterHelper helper, CustomerLevel.Level item) {
						helper.setText(R.id.tv_1,item.getsCustomerlevelcode())
						.setText(R.id.tv1,item.getsCustomerlevelname());
						
								RoundAngleImageView photoView = (RoundAngleImageView) helper.getView(R.id.photoView);
								// 按条目在列表中的位置循环选取背景色
								int index = 0;
								// The row index is found by scanning for an equal item and stays 0
								// if none matches; e.g. the sixth level gives 5 % 4 = 1, a
								// bule_big background.
								for (int i = 0; i < levels.size(); i++) {
									if(levels.get(i).equals(item)){
										index = i;
										break;
									}
								}
								photoView.setBackgroundColor(getResources().getColor(textColor[index % textColor.length]));
					}
				};
				lv.setAdapter(adapter);	
	}

	private void topBarInit() {
		 tiliteText = (TextView)findViewById(R.id.top_bar_name);
		 tiliteText.setText("客户级别");
		 
		 imgHistory= (ImageView) findViewById(R.id.top_img_history);
		 imgHistory.setVisibility(View.GONE);
		
		 imgBack = (ImageView)findViewById(R.id.top_back_img);
		 imgBack.setVisibility(View.GONE);
		
	}
	
}
