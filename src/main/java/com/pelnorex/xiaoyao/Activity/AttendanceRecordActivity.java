/*
 * Shows this month's attendance totals for the signed-in user in a grid. init sets the start and
 * end labels from today's date and creates the adapter over the list that getData returns at once,
 * before any data has arrived. getData posts usercode and a "year-MM" date, then fills that list
 * with six values read by keys from the first element of the JSON "list" and notifies the adapter.
 * Tapping a cell opens HomeActivity with the cell index and the month-to-date range.
 */
package com.pelnorex.xiaoyao.Activity;

import com.pelnorex.xiaoyao.Http.HttpUrl;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnorex.xiaoyao.Adapter.AttendanceRecordGridViewAdapter;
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

public class AttendanceRecordActivity extends Activity{


	private GridView gview;
	private int year;
	/**
	 * Calendar month counted from 1, set in init and read by getTime and the click listener.
	 */
	private int month;
	/**
	 * Two-digit month text that getmonth writes and getTime reads.
	 */
	private String monString;
	private AttendanceRecordGridViewAdapter cAdapter;
	private TextView endTime;
	private TextView stareTime;
	/**
	 * Day of the month when init ran; the click listener reuses it, not the day of the tap.
	 */
	private int day;


    private TextView tiliteText;
    private ImageView imgHistory;
    private ImageView imgBack;

    private List<String> data_list = new ArrayList<String>();


    /**
     * The order of these keys fixes the order of the grid cells and so the meaning of the index
     * sent as "poin".
     */
    private String[] keys = {"kqLong", "attholidayhos", "latecount", "leavenum", "attouthos", "attovertimehos"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attendance_record_activity);
        topBarInit();
		// init must run before the next line, because gview is only assigned there.
		init();
		gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long rowId){
			// 获取位置

				Bundle bundle = new Bundle();
				// The tapped cell index; its meaning follows the key order in keys.
				bundle.putInt("poin", position);
				bundle.putString("stare", year + "年" + month +"月" +"01日");
				// Unlike getTime, month and day are not zero-padded here: month 3 and day 9 give
				// "3月01日" to "3月9日".
				bundle.putString("end",  year + "年" + month +"月" +day + "日");
				Intent intent = new Intent(AttendanceRecordActivity.this, HomeActivity.class).putExtras(bundle);
				startActivity(intent);
			}});
}

	private void init() {
		stareTime =(TextView)findViewById(R.id.attendance_record_start_time);
		endTime =(TextView)findViewById(R.id.attendance_record_end_time);
		Time t=new Time();
	    t.setToNow(); // 取得系统时间。
	    year = t.year;
	    // Time.month 从 0 开始计数
	    month =t.month+ 1;
	    day = t.monthDay;
	    stareTime.setText(year + "年" + month +"月" +"01日");
	    endTime.setText(year + "年" + month +"月" + day + "日");
		gview = (GridView) findViewById(R.id.attendance_record_gridview);
		// A transparent selector removes the press highlight on grid cells.
		gview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// getData returns data_list while it is still empty; the adapter holds that same list, so
		// values added in onSuccess appear after notifyDataSetChanged, which reads cAdapter as
		// assigned on this line.
		cAdapter = new AttendanceRecordGridViewAdapter<String>(this, getData());
		gview.setAdapter(cAdapter);
	}


/**
 * Builds the server's month key, for example month 3 gives "year-03" with the current year, and
 * updates monString as a side effect.
 */
public String getTime(){
	getmonth(month);
	return year + "-" + monString;
}



/**
 * The parameter hides the field of the same name; 3 becomes "03" and 11 stays "11".
 */
public void getmonth(int month) {
	if (month < 10) {
		monString = "0" + month ;
	}else {
		monString = month + "";
	}
}




/**
 * Starts the request and returns data_list at once; each successful response appends six more
 * values without clearing the old ones.
 */
public List<String> getData(){

	RequestParams params = new RequestParams();
	params.put("usercode", SPUtil.getStringValue(this, "usercode"));
	// 月份
	params.put("date", getTime());
	AsyncHttpUtil.post(HttpUrl.AttendanceRecord, params,
			new AsyncHttpResponseHandler() {

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {

					// On failure the grid simply stays empty.
					Log.e("b", "er");

				}

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					String josnString = new String(responseBody);
					Log.e("ss", josnString);
					try {
						JSONObject jo = new JSONObject(josnString);
						if ("0".equals(jo.optString("result"))) {

							JSONArray ja = jo.optJSONArray("list");
							// Only the first element is read; an empty array throws JSONException,
							// which the catch below handles.
							JSONObject	jb = ja.getJSONObject(0);
							Log.e("ss",  ja.toString());
							for (int i = 0; i < keys.length; i++) {
								// getString throws if a key is absent, leaving the values added so
								// far in data_list and the adapter not notified.
								data_list.add(jb.getString(keys[i]));

							}
							cAdapter.notifyDataSetChanged();
      } } catch (JSONException e) {
			e.printStackTrace();
		}
	} });

	return data_list;
}




 private void topBarInit() {
        tiliteText = (TextView) findViewById(R.id.top_bar_name);
        tiliteText.setText("打卡记录");
        imgHistory = (ImageView) findViewById(R.id.top_img_history);
        // The history icon is hidden, and only the back icon stays active.
        imgHistory.setVisibility(View.GONE);
        imgHistory.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(AttendanceRecordActivity.this, HomeActivity.class);
				startActivity(intent);

			}
		});
        imgBack = (ImageView) findViewById(R.id.top_back_img);
        imgBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }




	}
