/*
 * Lets the user pick a contract type and returns it to the calling screen. loadData fetches the
 * types with a parameterless GET, and showData binds them to the list only when the reply has
 * result 0 and at least one entry. A tap puts the chosen type in the "type" extra, sets RESULT_OK
 * and finishes, and the caller reads that extra in onActivityResult.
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

import com.google.gson.Gson;
import com.pelnorex.xiaoyao.Bean.ContractType;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.quickadapter.BaseAdapterHelper;
import com.pelnorex.xiaoyao.quickadapter.QuickAdapter;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;

public class ContractTypeActivity extends Activity {
	private TextView tiliteText;
	private TextView tv_right_title;
	private ImageView imgHistory, imgBack;
	private ListView lv;
	/**
	 * This stays null until a load succeeds. Rows exist only after showData, so a click always
	 * finds it set.
	 */
	private List<ContractType.CType> types;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_state_list);
		topBarInit();
		lv = (ListView) findViewById(R.id.lv_state);
		//加载数据
		loadData();
		//设置条目的监听
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter is built on this same list, so the clicked row position indexes it
				// directly.
				ContractType.CType type = types.get(position);
				// This intent is only the carrier for the result. The caller reads just its "type"
				// extra, and the target class plays no part.
				Intent intent = new Intent(ContractTypeActivity.this, ContractAddActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("type", type);
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	private void loadData() {
		RequestParams params = new RequestParams();
		AsyncHttpUtil.get(HttpUrl.contract_type_http, params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String json = new String(responseBody);
				Gson gson = new Gson();
				ContractType contractType = gson.fromJson(json, ContractType.class);
				if (contractType.getResult() == 0) {
					types = contractType.getList();
					// An empty or missing list sets no adapter, so the screen stays blank and
					// there is nothing to select.
					if (types != null && types.size() > 0) {
						showData();
					}
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Log.e("CRM新建合同类型失败信息", responseBody != null ? new String(responseBody) : String.valueOf(error));
			}
		});
	}

	protected void showData() {
		QuickAdapter<ContractType.CType> adapter = new QuickAdapter<ContractType.CType>(this, R.layout.activity_contract_type, types) {
			@Override
			protected void convert(BaseAdapterHelper helper, ContractType.CType item) {
				// Each row shows the type code next to its name.
				helper.setText(R.id.tv_type_num, item.gettTypecode());
				helper.setText(R.id.tv_type, item.gettPatypename());
			}
		};
		lv.setAdapter(adapter);
	}
	private void topBarInit() {
		tiliteText=(TextView) findViewById(R.id.top_bar_name);
		tv_right_title=(TextView) findViewById(R.id.tv_right_title);
		tiliteText.setText("合同类型");
		tv_right_title.setVisibility(View.GONE);
		imgHistory=(ImageView) findViewById(R.id.top_img_history);
		imgHistory.setVisibility(View.GONE);
		
		imgBack=(ImageView) findViewById(R.id.top_back_img);
		// With the back image hidden, the screen closes through a selection or the system back
		// key. The back key sets no result and leaves the caller's fields unchanged.
		imgBack.setVisibility(View.GONE);
	}
}
