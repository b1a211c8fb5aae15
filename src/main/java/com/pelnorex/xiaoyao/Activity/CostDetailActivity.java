/*
 * Shows one expense application, either read-only or as a new application form, chosen by the
 * boolean extra "f" from the launching screen. onCreate reads the extras, then topBarInit finds
 * the title view before infor fills or unlocks the form, because infor writes the title. In form
 * mode, tapping the type field fetches the type list, fills the parallel items and codes arrays
 * and shows them in a popup. Picking a row puts the name in the field and the code in extypeCode.
 * The submit button posts the form with the stored user code and group id, and closes the screen
 * when the server answers result "0".
 */
package com.pelnorex.xiaoyao.Activity;

import com.pelnorex.xiaoyao.Http.HttpUrl;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelnorex.xiaoyao.Bean.ActionTypeName;
import com.pelnorex.xiaoyao.Bean.CostListBean;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
import com.pelnorex.xiaoyao.util.SPUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 费用申请详情
 * */
public class CostDetailActivity extends Activity {

	private EditText costName;//客户名称
	private EditText costAddess;//客户地址
	private EditText costMoney;//实际费用
	private EditText costReank;//备注
	private EditText costState;//审核状态
	private TextView costTaply;//费用类型
	private EditText costTime;//审核时间
	private Button button;//提交或者返回
	private ImageView imgHistory;//新增一个费用申请
	private ImageView img_Back;//返回
	private TextView tiliteText;//标题
	private LinearLayout costSll;//审批控件布局
	private LinearLayout costTll;//审批时间布局
	/**
	 * False unless the extras carry "f" as true, so with no extras at all the screen opens as a
	 * blank application form.
	 */
	private boolean isDetail;//区分费用申请还是费用详情
	/**
	 * Only set in detail mode, from the serializable extra "d". Detail mode needs "d" to be
	 * present, because infor reads its fields directly.
	 */
	private CostListBean record;//上一个页面传递过来的费用详情
	private PopupWindow popupWindow;// 弹出选项列表
	private List<ActionTypeName.Type> types;//动作类型集合
	/**
	 * items and codes are filled together from the same types list, so index i in each names the
	 * same type, in the same order as the popup rows.
	 */
	private String[] items;//类型名称集合
	private String[] codes;//类型编号集合
	/**
	 * Code of the type last picked in the popup. It stays null until a row is chosen and is sent
	 * as extype on submit.
	 */
	private String extypeCode;//类型编号
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cost_detail_acivity);
		Bundle bundle=getIntent().getExtras();
		if(bundle!=null){
			//详情页面
			isDetail=bundle.getBoolean("f");
			if(isDetail){
				//获取对象
				record=(CostListBean) bundle.getSerializable("d");
			}
		}
		// Must run before infor, which sets text on the tiliteText view found here.
		topBarInit();
		infor(isDetail);
	}


	/**
	 * 控件赋值 
	 * @param isDetail 是否为费用详情
	 * */
	private void infor(Boolean isDetail) {
		//初始化
		costName=(EditText) findViewById(R.id.cost_name_et);
		costAddess=(EditText) findViewById(R.id.cost_addess_et);
		costMoney=(EditText) findViewById(R.id.cost_money_et);
		costReank=(EditText) findViewById(R.id.cost_ramke_et);
		costState=(EditText) findViewById(R.id.cost_state_et);
		costTaply=(TextView) findViewById(R.id.cost_teply_et);
		costTime=(EditText) findViewById(R.id.cost_time_et);
		button=(Button) findViewById(R.id.cost_btn);
		costSll=(LinearLayout) findViewById(R.id.cost_state_ll);
		costTll=(LinearLayout) findViewById(R.id.cost_time_ll);
		
		//判断是从那个页面过来的
		if(isDetail){
			// Detail mode copies each record field in and makes every edit field neither focusable
			// nor enabled, so the form is read-only.
			costName.setText(record.getCompanyName());
			costName.setFocusable(false);
	        costName.setEnabled(false);
			costAddess.setText(record.getAddresString());
			costAddess.setFocusable(false);
	        costAddess.setEnabled(false);
			costMoney.setText(record.getActualexpense());
			costMoney.setFocusable(false);
	        costMoney.setEnabled(false);
			costReank.setText(record.getRemark());
			costReank.setFocusable(false);
	        costReank.setEnabled(false);
			costState.setText(record.getExamine());
			costState.setFocusable(false);
	        costState.setEnabled(false);
			// The type view gets no click listener in detail mode, so only its text is needed.
			costTaply.setText(record.getCost());
			costTime.setText(record.getCostTimeString().toString());
			costTime.setFocusable(false);
	        costTime.setEnabled(false);
			// Nothing is submitted from a detail view, so the button is removed from the layout.
			button.setVisibility(View.GONE);
			tiliteText.setText("费用详情");
		}else{
			// Application mode hides the status and review-time rows, and only here do the type
			// field and the button get listeners.
			tiliteText.setText("费用申请");
			costSll.setVisibility(View.GONE);
			costTll.setVisibility(View.GONE);
			costTaply.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					//加载费用类型
					loadType();
				}
			});
			
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					submit();
				}
			});
		}
		
	}
	
	/**
	 * 加载费用类型
	 * */
	protected void loadType() {
		// Each tap sends a fresh request with no parameters and rebuilds types, items and codes
		// from the reply.
		AsyncHttpUtil.get(HttpUrl.CostType, null, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String json=new String(responseBody);
				Log.e("a", json);
				// Gson maps the body onto ActionTypeName and takes its list. Each type adds one
				// name and one code at the same index, so a reply with 3 types gives two arrays of
				// length 3.
				types=new Gson().fromJson(json,ActionTypeName.class).getList();
				items=new String[types.size()];
				codes=new String[types.size()];
				for (int i = 0; i < types.size(); i++) {
					items[i]=types.get(i).getTypename();
					codes[i]=types.get(i).getTypecode();
				}
				showData(items);
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				Toast.makeText(CostDetailActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
			}
		});
		
	}
	
	/**
	 * 显示类型数据
	 * */
	protected void showData(String[] items) {
		initPopup(items);
	}

	// 初始化弹出列表选择项
		private void initPopup(String[] items) {
			// A new popup is built on every call, replacing the earlier popupWindow reference.
			View outerView = getLayoutInflater().inflate(R.layout.type_popwindow, null);
			//类型列表
			ListView lv=(ListView) outerView.findViewById(R.id.gridView);
			//适配器
			lv.setAdapter(new ArrayAdapter<String>(this, R.layout.type_list_item,R.id.textView,items));
			//监听事件
			lv.setOnItemClickListener(new ItemClickListener());
	        popupWindow = new PopupWindow(outerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

	        popupWindow.setFocusable(true);
	        // 0xb0000000 is an ARGB colour: black at alpha 0xb0 (176 of 255), giving a translucent
	        // dark background.
	        ColorDrawable dw = new ColorDrawable(0xb0000000);
	        popupWindow.setBackgroundDrawable(dw);
	        popupWindow.setAnimationStyle(R.style.animation);
	        // Uses the type field's window and places the popup at the bottom of the screen with
	        // no offset.
	        popupWindow.showAtLocation((View) findViewById(R.id.cost_teply_et),Gravity.BOTTOM, 0, 0);

		}
		/**
		 * 自定义监听器 
		 * */
		private final class ItemClickListener implements AdapterView.OnItemClickListener{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Dismisses first, then copies the picked row. position indexes items and codes
				// directly, so tapping the second row (position 1) writes items[1] to the field
				// and codes[1] to extypeCode.
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				costTaply.setText(items[position]);
				extypeCode=codes[position];
			}
		}

	/**
	 * 提交详单
	 * */
	protected void submit() {
		// usercode and groupid come from values stored through SPUtil, and the four edit fields
		// are sent as their current text.
		RequestParams params=new RequestParams();
		//用户编号
		params.put("usercode", SPUtil.getStringValue(getApplicationContext(), "usercode"));
		//费用类型
		params.put("extype", extypeCode);
		//用户组编号
		params.put("groupid", SPUtil.getStringValue(getApplicationContext(), "groupid"));
		//实际费用
		params.put("actualexpense", costMoney.getText());
		//客户名称
		params.put("customer", costName.getText());
		//客户地址
		params.put("address", costAddess.getText());
		//备注
		params.put("remark", costReank.getText());
		Log.e("aa", params.toString());
		AsyncHttpUtil.post(HttpUrl.CostAdd, params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String josnString=new String(responseBody);
				Log.e("ss", josnString);
				JSONObject jo;
				try {
					jo = new JSONObject(josnString);
					// Only result "0" closes the screen. Any other result keeps the form open, and
					// a body that is not JSON only logs a stack trace.
					if("0".equals(jo.optString("result"))){
					finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				Log.e("b", "er");
				Toast.makeText(CostDetailActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 初始化标题栏 
	 * */
	private void topBarInit() {
		tiliteText=(TextView) findViewById(R.id.top_bar_name);
		imgHistory=(ImageView) findViewById(R.id.top_img_history);
		imgHistory.setVisibility(View.GONE);
		imgHistory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				//新增一个费用申请
				Intent intent=new Intent(CostDetailActivity.this,CostDetailActivity.class);
				// Starts a fresh copy of this screen with no extras, which opens it as an
				// application form. The icon is hidden just above.
				startActivity(intent);
			}
		});
		img_Back=(ImageView) findViewById(R.id.top_back_img);
		img_Back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

}
