/*
 * Home screen of the CRM section: a grid of five menu tiles, each opening another screen, plus a
 * stage summary fetched from the server. icon, iconName and nam are kept in the same order, so a
 * tile's position selects its image, its label and its target activity together. getInforDate
 * binds the count and percentage views, then posts the usercode. On success it tallies saleNum per
 * stageCode 1 to 8 and shows per-stage counts, stages 6 and 8 combined as closed deals, and stage
 * 7 as lost deals. It then shows the total and the share of stages 1 to 6.
 */
package com.pelnorex.xiaoyao.Activity;

import com.pelnorex.xiaoyao.Http.HttpUrl;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
import com.pelnorex.xiaoyao.util.SPUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * CRM界面
 */
public class CRMActivity extends Activity {

	private GridView gview;// 菜单的view

	private SimpleAdapter sim_adapter;// 创建适配器
	private List<Map<String, Object>> data_list;// 存放菜单栏下的图片的list集合

	

	/**
	 * Must stay in the same order and length as iconName and nam.
	 */
	private int[] icon = { R.drawable.crm00, R.drawable.crm01,// 菜单栏下的图片
			R.drawable.crm02, R.drawable.crm03, R.drawable.crm04,};
	private String[] iconName = { "客户", "业务", "市场活动", "合同", "产品",};// 菜单名字
	private List<Class<?>> nam;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crm_activity);
		topBarInit();//顶部栏
		
		//存放点击的菜单界面
		nam = new ArrayList<Class<?>>();
		// The list index is the grid position, so this order must match icon and iconName.
		nam.add(CustomerActivity.class);//客户
		nam.add(BusinessListActivity.class);//业务
		nam.add(MarketActionActivity.class);//市场活动
		nam.add(ContractListActivity.class);//合同
		nam.add(ProductListActivity.class);//产品
		
		
		gview = (GridView) findViewById(R.id.gridview);//创建GridView布局样式
		// A transparent selector hides the default tap highlight on the tiles.
		gview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		data_list = new ArrayList<Map<String, Object>>();//存放菜单项
		// Fills data_list in place before the SimpleAdapter wraps it below.
		getData();//获取图片	
		
		// These keys must match those written in getData.
		String[] from = { "image", "text" };// 图片+文字
		int[] to = { R.id.ItemImage, R.id.ItemText };

		sim_adapter = new SimpleAdapter(this, data_list,
				R.layout.crm_grid_view_item, from, to);
		gview.setAdapter(sim_adapter);//创建适配器
		
		//获取菜单栏下的某一个图片的选择项，在根据其Position传值进行跳转
		gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The grid has no header rows, so position indexes nam directly.
				Intent intent = new Intent(CRMActivity.this, nam.get(position));
				startActivity(intent);			
			}
		});
		getInforDate();
	}
	
	//获取菜单下内容添加信息的进MAP集合
	public List<Map<String, Object>> getData() {
		// Loops over icon.length, so iconName must have at least as many entries as icon.
		for (int i = 0; i < icon.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("image", icon[i]);
			map.put("text", iconName[i]);
			data_list.add(map);
		}
		return data_list;
	}
	
	private TextView tiliteText;//顶部栏标题
	private ImageView imgHistory;// 新建
	private ImageView imgBack;	// 返回键
	//顶部栏
	private void topBarInit() {
		tiliteText = (TextView) findViewById(R.id.top_bar_name);
		tiliteText.setText(R.string.crm);
		imgHistory = (ImageView) findViewById(R.id.top_img_history);
		// Both top-bar icons are hidden, so their click listeners only take effect if the icons
		// are made visible.
		imgHistory.setVisibility(View.GONE);
		imgHistory.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CRMActivity.this,CRMActivity.class);
				startActivity(intent);
			}
		});
		imgBack = (ImageView) findViewById(R.id.top_back_img);
		imgBack.setVisibility(View.GONE);
		imgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	
	private TextView totalCount;		// 目前总数
	private int[] total;	
	private String[] stage;
	private TextView tv_pyramid1, tv_pyramid2, tv_pyramid3, tv_pyramid4, tv_pyramid5, tv_pyramid6;
	private TextView crm1, crm2, crm3, crm4, crm5 ,crm6,crm00, crm01, crm02, crm03, crm04, crm05,  crm06,  crm07 ,crm08; 
	private TextView first, second, third, four, five, six, abandon, achieve;
	/**
	 * 业务的数据
	 **/
	private void getInforDate() {

		crm1 = (TextView) findViewById(R.id.crm_tv_1);//占比
		crm2 = (TextView) findViewById(R.id.crm_tv_2);
		crm3 = (TextView) findViewById(R.id.crm_tv_3);
		crm4 = (TextView) findViewById(R.id.crm_tv_4);
		crm5 = (TextView) findViewById(R.id.crm_tv_5);
		crm6 = (TextView) findViewById(R.id.crm_tv_6);
		
		//数量
		crm00=(TextView) findViewById(R.id.crm_tv_00); // 阶段1的数量
		crm01=(TextView) findViewById(R.id.crm_tv_01); // 阶段2的数量
		crm02=(TextView) findViewById(R.id.crm_tv_02); // 阶段3的数量
		crm03=(TextView) findViewById(R.id.crm_tv_03); // 阶段4的数量
		crm04=(TextView) findViewById(R.id.crm_tv_04); // 阶段5的数量
		crm05=(TextView) findViewById(R.id.crm_tv_05); // 数量（成交）	6+8
		crm06=(TextView) findViewById(R.id.crm_tv_06); // 成单	6+8
		crm07=(TextView) findViewById(R.id.crm_tv_07); // 丢单	7
		// Shows the sum of every stage received.
		crm08=(TextView) findViewById(R.id.crm08);	// 业务总数
		
		RequestParams params = new RequestParams();
		params.put("usercode", SPUtil.getStringValue(this, "usercode"));
		AsyncHttpUtil.post(HttpUrl.CRMActivity, params, new AsyncHttpResponseHandler() {
			// These counters belong to this handler, so each request starts from 0. A stage
			// missing from the response counts as 0.
			private int s1=0,s2=0,s3=0,s4=0,s5=0,s6=0,s7=0,s8=0;
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				 // A failed request only writes to the log; all views keep their layout text.
				 Log.e("b", "er");
			}
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {	
				String josnString = new String(arg2);
				Log.e("ss",josnString);
				try {
					JSONObject jo = new JSONObject(josnString);
					// optString returns "0" for both a numeric 0 and the string "0", so either
					// form passes.
					if ("0".equals(jo.optString("result"))) {
						JSONArray ja = jo.optJSONArray("list");
						// A missing or empty list leaves every view unchanged.
						if (ja != null && ja.length() > 0) {
							for (int i = 0; i < ja.length(); i++) {
								JSONObject storeObject = ja.getJSONObject(i);
								// getInt throws JSONException if a row lacks stageCode or saleNum.
								// The catch below then skips the remaining rows and the totals,
								// while views already set keep their new text.
								int key=storeObject.getInt("stageCode");
								switch (key) {
								case 1: 
									s1=storeObject.getInt("saleNum");
									crm00.setText(s1+""); 
									break;
								case 2: 
									s2=storeObject.getInt("saleNum");
									crm01.setText(s2+""); 
									break;
								case 3: 
									s3=storeObject.getInt("saleNum");
									crm02.setText(s3+""); 
									break;
								case 4: 
									s4=storeObject.getInt("saleNum");
									crm03.setText(s4+""); 
									break;
								case 5: 
									s5=storeObject.getInt("saleNum");
									crm04.setText(s5+""); 
									break;
								// Uses whatever s8 holds so far. For example, if stage 6 (3)
								// arrives before stage 8 (2), this shows 3 and case 8 later raises
								// it to 5.
								case 6:
									s6=storeObject.getInt("saleNum");
									crm05.setText((s6+s8)+""); 
									crm06.setText("成单("+(s6+s8)+")"); 
									break;
								case 7: 
									s7=storeObject.getInt("saleNum");
									// Stage 7 counts toward the total but gets no percentage view.
									crm07.setText("丢单("+s7+")");
									break;
								case 8: 
									s8=storeObject.getInt("saleNum");
									// 阶段8可能在阶段6之后返回，成单数量需要重新计算
									crm05.setText((s6+s8)+""); 
									crm06.setText("成单("+(s6+s8)+")"); 
									break;
								default:
									break;
								}
							
							}
							// Example: stage counts 2,3,0,0,0,5,4,6 give a sum of 20, so crm1
							// shows "10%" and crm6 shows "25%".
							int sum=s1+s2+s3+s4+s5+s6+s7+s8;
							crm08.setText("业务数量："+sum);
							crm1.setText(getPercent(s1, sum));
							crm2.setText(getPercent(s2, sum));
							crm3.setText(getPercent(s3, sum));
							crm4.setText(getPercent(s4, sum));
							crm5.setText(getPercent(s5, sum));
							// crm6 reflects stage 6 alone, not the combined stages 6 and 8 shown
							// in crm05.
							crm6.setText(getPercent(s6, sum));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}				
			}
		});
		
	}//getInforDate
	
	
	
	//获取占比数据
	public String getPercent(int x, int total) {
		NumberFormat numberFormat = NumberFormat.getInstance();
		numberFormat.setMaximumFractionDigits(2);
		return numberFormat.format((float) x / (float) total * 100) + "%";
	}
		
	
}//CRMActivity
