/*
 * Fetches the customer states from the server, lists them with a coloured badge per row, and hands
 * the tapped state back to the caller. onCreate sets up the title bar and list, then starts
 * loadData. Its success handler stores the parsed list in states and calls showData to build the
 * adapter. The row click listener reads the same states list by position, puts the chosen item in
 * the result and finishes.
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
import com.pelnorex.xiaoyao.Bean.CustomerState;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.quickadapter.BaseAdapterHelper;
import com.pelnorex.xiaoyao.quickadapter.QuickAdapter;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
import com.pelnorex.xiaoyao.util.RoundAngleImageView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;

/*
 * 客户状态
 */
public class CustomerStateActivity extends Activity {
    private ListView lv ;
    private TextView tiliteText;
    private ImageView imgBack, imgHistory;
    private TextView tv_right_title;
    /**
     * Null until a response with result 0 arrives; the adapter and the click listener both index
     * into this list.
     */
    List<CustomerState.State> states;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_level);
        
        topBarInit();
        lv = (ListView) findViewById(R.id.lv_level);
        
        loadData();


        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The adapter was built over this same list, so the clicked position maps
					// straight to an item here.
					CustomerState.State state = states.get(position);
					Intent intent = new Intent();
					Bundle b = new Bundle();
					b.putSerializable("state", state);
					intent.putExtras(b);
					// The caller receives the chosen item as a Serializable extra under the key
					// "state".
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
			});
    }

	private void loadData() {
	 	// No request parameters are sent, and onFailure is empty, so a failed request leaves the
	 	// list blank with no message.
	 	AsyncHttpUtil.get(HttpUrl.crm_customer_state_http, null, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				String json = new String(arg2);
				Gson gson = new Gson();
				CustomerState bean = gson.fromJson(json, CustomerState.class);
				// Only result 0 is treated as success; any other value leaves states and the list
				// untouched.
				if(bean.getResult()==0){
					states = bean.getList();
					showData();
				}
				
			}
			
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
			}
		});
	 	
	}

  //listview适配器
    protected void showData() {
    	// Ten colours, picked by a row's index in states, wrapping past the tenth; the last two repeat the first two.
    	final int[] colors = {R.color.login_bg,
    			R.color.bule_big,
    			R.color.green,
    			R.color.bar_huang_color,
    			R.color.ban_rea,
    			R.color.ranking_list_one_color,
    			R.color.frame_text,
    			R.color.green_Dark,
    			R.color.login_bg,
    			R.color.bule_big,
    			};
		QuickAdapter<CustomerState.State> adapter = new QuickAdapter<CustomerState.State>(this, R.layout.activity_business_state, states) {
			@Override
			protected void convert(BaseAdapterHelper helper, CustomerState.State item) {
				helper.setText(R.id.tv_1,item.getsCustomerstatuscode())
				.setText(R.id.tv1, item.getsCustomerstatusname());
				RoundAngleImageView photoView = (RoundAngleImageView) helper.getView(R.id.photoView);
				// The row's index is found by scanning states with equals; it stays 0 if nothing
				// matches. Equal items share the first match's colour. For example, with 12
				// states, row 11 gets colors[11 % 10], the second colour.
				int position = 0;
				//取出当前item在states中的位置
				for(int i=0;i < states.size();i++){
					CustomerState.State state = states.get(i);
					if(state.equals(item)){
						position = i;
						break;
					}
				}
	    		//设置photoView的颜色
				photoView.setBackgroundColor(getResources().getColor(colors[position % colors.length]));
			}
				
		};
    	lv.setAdapter(adapter);
	}

	
    //标题栏初始化
    private void topBarInit() {
        tiliteText = (TextView) findViewById(R.id.top_bar_name);
        tiliteText.setText("客户状态");
        imgHistory = (ImageView) findViewById(R.id.top_img_history);
        // Both the history and back icons are hidden, so the screen closes only through a
        // selection or the system back key.
        imgHistory.setVisibility(View.GONE);
        imgBack = (ImageView) findViewById(R.id.top_back_img);
        imgBack.setVisibility(View.GONE);
    }

}
