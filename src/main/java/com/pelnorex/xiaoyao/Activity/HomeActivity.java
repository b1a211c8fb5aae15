/*
 * Shows a grid of eight home cells, each built from the icon and iconName entries at the same
 * index, and on a tap starts the activity class at that index in nam. onCreate sets the layout,
 * fills the top bar and builds nam. It then binds the grid through a SimpleAdapter whose "image"
 * and "text" keys map to the cell's ImageView and TextView. Only the schedule cell passes data on:
 * today's date as a DateBean.
 */
package com.pelnorex.xiaoyao.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pelnorex.xiaoyao.Bean.DateBean;
import com.pelnorex.xiaoyao.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页: grid of the user's own screens. icon, iconName and nam are matched by index.
 */
public class HomeActivity extends Activity {

	private GridView gview;
	private SimpleAdapter sim_adapter;
	private List<Map<String, Object>> data_list;

	/**
	 * icon, iconName and nam must stay the same length and in the same order. The grid is built
	 * from icon.length, and a tap at position p opens nam.get(p).
	 */
	private int[] icon = { R.drawable.home0, R.drawable.home1, R.drawable.home2, R.drawable.home3,
			R.drawable.home4, R.drawable.home5, R.drawable.home6, R.drawable.home7 };
	private int[] iconName = { R.string.my_wuliao, R.string.my_kaoqin, R.string.my_feiyong,
			R.string.my_rencheng, R.string.my_qiandao, R.string.my_baobiao, R.string.my_fenxiang,
			R.string.my_paihang };
	private List<Class<?>> nam;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_activity);
		topBarInit();

		nam = new ArrayList<Class<?>>();
		nam.add(MyGoodsListActivity.class);// 我的物料
		nam.add(MyCheckActivity.class);// 我的考勤
		nam.add(CostListActivity.class);// 我的费用
		nam.add(AddScheduleActivity.class);// 我的日程
		nam.add(MyCheckWorkAttendanceActivity.class);// 我的签到
		nam.add(MyReportFormActivity.class);// 我的报表
		nam.add(FileSharingActivity.class);// 我的分享
		nam.add(RankingFrameActivity.class);// 我的排行

		gview = (GridView) findViewById(R.id.gridview);
		// A transparent selector keeps the grid from drawing a highlight behind a pressed cell.
		gview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		data_list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < icon.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("image", icon[i]);
			map.put("text", getString(iconName[i]));
			data_list.add(map);
		}
		String[] from = { "image", "text" };
		int[] to = { R.id.ItemImage, R.id.ItemText };
		sim_adapter = new SimpleAdapter(this, data_list, R.layout.grid_view_item, from, to);
		gview.setAdapter(sim_adapter);
		gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position is the cell index, so position 3 (the my_rencheng cell) opens
				// AddScheduleActivity.
				Intent intent = new Intent(HomeActivity.this, nam.get(position));
				if (nam.get(position) == AddScheduleActivity.class) {
					// AddScheduleActivity needs the day of the new entry: today.
					Calendar c = Calendar.getInstance();
					// Calendar.MONTH counts from 0, so the +1 gives DateBean's 1 to 12; in March
					// MONTH is 2 and the bean stores 3.
					intent.putExtra("bean", new DateBean(c.get(Calendar.YEAR),
							c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)));
				}
				startActivity(intent);
			}
		});
	}

	private void topBarInit() {
		TextView tiliteText = (TextView) findViewById(R.id.top_bar_name);
		tiliteText.setText(R.string.home);
		// A tab page: no back and no add icon.
		ImageView imgHistory = (ImageView) findViewById(R.id.top_img_history);
		imgHistory.setVisibility(View.GONE);
		ImageView imgBack = (ImageView) findViewById(R.id.top_back_img);
		imgBack.setVisibility(View.GONE);
	}
}
