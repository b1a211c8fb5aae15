/*
 * Shows an attendance hub screen: a grid of eight application types, a record button and a check
 * image. onCreate builds data_list from the parallel icon and iconName arrays through getData, and
 * binds it with a SimpleAdapter that maps the "image" and "text" keys to each cell's views.
 * Tapping a cell opens ApplyFrameActivity with the cell's position and its name. The button and
 * the image are handled by the shared onClick.
 */
package com.pelnorex.xiaoyao.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pelnorex.xiaoyao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的考勤
 */
public class MyCheckActivity extends Activity implements OnClickListener {
	private GridView gview;
	private List<Map<String, Object>> data_list;
	private SimpleAdapter sim_adapter;
	// 图片封装为一个数组
	private int[] icon = { R.drawable.check01, R.drawable.check02,
			R.drawable.check03, R.drawable.check04, R.drawable.check05,
			R.drawable.check06, R.drawable.check07, R.drawable.check08 };
	/**
	 * Must hold at least as many entries as icon, because getData reads iconName[i] for each index
	 * of icon.
	 */
	private String[] iconName = { "请假申请", "报销申请", "补卡申请", "出差申请", "借款申请",
			"加班申请", "普通申请", "物品领用申请" };

	private ImageView imgBack, imgHistory;
	private TextView tiliteText;
	private Button BtnRecord;
	private ImageView ImgCheck;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_check_activity);
		topBarInit();
		BtnRecord = (Button) findViewById(R.id.check_btn_record);
		BtnRecord.setOnClickListener(this);
		ImgCheck = (ImageView) findViewById(R.id.check_img_check);
		ImgCheck.setOnClickListener(this);
		gview = (GridView) findViewById(R.id.gridview);
		// A transparent ColorDrawable replaces the default selector, so pressed or
		// selected cells show no highlight.
		gview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The list must exist before getData runs, because getData appends into this field instead
		// of creating its own list.
		data_list = new ArrayList<Map<String, Object>>();
		// Each call appends eight more maps, so a second call would show every cell twice.
		getData();
		String[] from = { "image", "text" };
		int[] to = { R.id.ItemImage, R.id.ItemText };
		sim_adapter = new SimpleAdapter(this, data_list,
				R.layout.grid_view_item, from, to);
		gview.setAdapter(sim_adapter);
		gview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				Intent intent = new Intent(MyCheckActivity.this,
						ApplyFrameActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("position", position);
				// position indexes iconName directly, because getData added the cells in array
				// order; for example, the fourth cell gives position 3 and the title "出差申请".
				bundle.putString("title", iconName[position]);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	public List<Map<String, Object>> getData() {
		// icon和iconName的长度是相同的，这里任选其一都可以
		for (int i = 0; i < icon.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("image", icon[i]);
			map.put("text", iconName[i]);
			data_list.add(map);
		}

		return data_list;
	}

	private void topBarInit() {
		tiliteText = (TextView) findViewById(R.id.top_bar_name);
		tiliteText.setText("我的考勤");
		imgHistory = (ImageView) findViewById(R.id.top_img_history);
		// Because the icon is GONE, the listener below cannot be reached unless something makes
		// the icon visible again.
		imgHistory.setVisibility(View.GONE);
		imgHistory.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyCheckActivity.this,
						MyCheckActivity.class);
				startActivity(intent);
			}
		});
		imgBack = (ImageView) findViewById(R.id.top_back_img);
		imgBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Views are matched by reference against the two fields that registered this listener, so
		// any other view passed here does nothing.
		if (v == BtnRecord) {
			Intent intent = new Intent(MyCheckActivity.this,
					AttendanceRecordActivity.class);
			startActivity(intent);
		} else if (v == ImgCheck) {
			Intent intent = new Intent(MyCheckActivity.this,
					MyCheckWorkAttendanceActivity.class);
			startActivity(intent);
		}

	}

}
