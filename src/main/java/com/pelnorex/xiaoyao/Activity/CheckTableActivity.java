/*
 * Shows one month's attendance statistics for the signed-in user beside those of the team, as
 * pairs of bars. onCreate runs init() first and then infor(). init() reads the screen width and
 * the current year and month, and wires up the bars and the title. infor() starts a chain of two
 * POST requests, each carrying the stored usercode and a year-month date from getTime(). The first
 * response fills myStats and calls infor2(); the second fills teamStats and calls showStats(),
 * which reads six numeric keys from both objects into the bars.
 */
package com.pelnorex.xiaoyao.Activity;

import com.pelnorex.xiaoyao.Http.HttpUrl;
import android.app.Activity;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
import com.pelnorex.xiaoyao.util.MyDataBar;
import com.pelnorex.xiaoyao.util.SPUtil;
import com.pelnorex.xiaoyao.util.TimeDateBar;
import com.pelnorex.xiaoyao.util.TopBar;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**考勤统计。
 */
public class CheckTableActivity extends Activity {
	private TopBar topBar;
	private TimeDateBar timeDateBar;
	private MyDataBar myDataBar;
	private MyDataBar myDataBar2;
	private MyDataBar myDataBar3;
	private MyDataBar myDataBar4;
	private MyDataBar myDataBar5;
	private MyDataBar myDataBar6;
	private MyDataBar myDataBar7;
	private MyDataBar gDataBar;
	private MyDataBar gDataBar2;
	private MyDataBar gDataBar3;
	private MyDataBar gDataBar4;
	private MyDataBar gDataBar5;
	private MyDataBar gDataBar6;
	private MyDataBar gDataBar7;
	/**
	 * Bar width passed to every setimg call: a third of the screen width, so a 1080-pixel-wide
	 * display gives 360.
	 */
	private int w;
	/**
	 * year and month are set once in init() and read by getTime() to build the date parameter of
	 * both requests.
	 */
	private int year;
	private int month;
	private String monString;
	private JSONObject myStats;//个人统计数据
	private JSONObject teamStats;//团队统计数据 
	/**
	 * Keys read from both statistics objects. Index i feeds the (i+1)-th personal bar and the
	 * (i+1)-th team bar in showStats(), so reordering this array reorders the bars. It must hold
	 * at least six entries, the loop bound used there.
	 */
	private String[] strings={"kqLong", "attholidayhos", "latecount", "leavenum", "attouthos", "attovertimehos"};
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_table_activity);
		init();
		infor();
	}
	/**初始化控件、数值等。 
	 */
	private void init() {
		WindowManager w2= this.getWindowManager();
		// The integer arithmetic drops any remainder, so 1081 also gives 360.
		w=(w2.getDefaultDisplay().getWidth());
		w=w*1/3;
		Time t=new Time();
		t.setToNow(); // 取得系统时间。
		year=t.year;
		// Time.month runs from 0 to 11, so one is added: getTime formats March as "-03".
		month=t.month+1;
		myDataBar = (MyDataBar) findViewById(R.id.my_check_00);
		myDataBar2= (MyDataBar) findViewById(R.id.my_check_01);
		myDataBar3= (MyDataBar) findViewById(R.id.my_check_02);
		myDataBar4= (MyDataBar) findViewById(R.id.my_check_03);
		myDataBar5= (MyDataBar) findViewById(R.id.my_check_04);
		myDataBar6= (MyDataBar) findViewById(R.id.my_check_05);
		myDataBar7= (MyDataBar) findViewById(R.id.my_check_06);
		gDataBar = (MyDataBar) findViewById(R.id.g_check_00);
		gDataBar2= (MyDataBar) findViewById(R.id.g_check_01);
		gDataBar3= (MyDataBar) findViewById(R.id.g_check_02);
		gDataBar4= (MyDataBar) findViewById(R.id.g_check_03);
		gDataBar5= (MyDataBar) findViewById(R.id.g_check_04);
		gDataBar6= (MyDataBar) findViewById(R.id.g_check_05);
		gDataBar7= (MyDataBar) findViewById(R.id.g_check_06);
		topBar=(TopBar) findViewById(R.id.topbar);
		topBar.SetImg(false, true, "考勤统计表");
		// The left image of the title bar closes the activity; the right image does nothing.
		topBar.setOnTopBarClickListener(new TopBar.TopBarClickListener() {
			@Override
			public void rightImgClick() {
			}
			@Override
			public void leftImgClick() {
				finish();
			}
		});
		timeDateBar=(TimeDateBar) findViewById(R.id.time_bar);
		// The month bar starts hidden. Each of its arrows calls the bar's own RightImg() or
		// LeftImg() and then reruns infor(), which rebuilds the date from the year and month
		// fields.
		timeDateBar.setVisibility(View.GONE);
		timeDateBar.setOnTimeDateClickListener(new TimeDateBar.TimeDateClickListener() {
			@Override
			public void rightImgClick() {
				timeDateBar.RightImg();
				infor();
			}
			@Override
			public void leftImgClick() {
				timeDateBar.LeftImg();
				infor();
			}
		});
	}
	/**公司/个人的数据加载到控件上。
	 */
	private void showStats() {
		// Both arrays start at zero. A key missing from either object makes getInt throw
		// JSONException, which leaves 0 for that bar without stopping the remaining keys.
		int[] mysum = new int[6];
		int[] gsum= new int[6];
		for (int i = 0; i < 6; i++) {
			try {
				gsum[i]=teamStats.getInt(strings[i]);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		for (int i = 0; i < 6; i++) {
			try {
				mysum[i]=myStats.getInt(strings[i]);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Each personal bar receives the team value and then the personal value for the same key.
		// For example, a team latecount of 5 and a personal one of 2 give setimg(w, 5, 2, ...) on
		// the third bar.
		myDataBar.setimg(w, gsum[0], mysum[0], R.color.bar_huang_color,"", false,true);
		myDataBar2.setimg(w, gsum[1],  mysum[1], R.color.bar_huang_color,"", false,true);
		myDataBar3.setimg(w,gsum[2], mysum[2], R.color.bar_huang_color,"", false, true);
		myDataBar4.setimg(w,gsum[3], mysum[3], R.color.bar_huang_color,"", false, true);
		myDataBar5.setimg(w,gsum[4], mysum[4], R.color.bar_huang_color,"", false, true);
		myDataBar6.setimg(w,gsum[5], mysum[5], R.color.bar_huang_color,"", false, true);
		// The seventh bar in each column gets the fixed values 3 and 1 and a text label instead of
		// statistics.
		myDataBar7.setimg(w,3,1, R.color.bar_huang_color,"我的", true, false);
		// Team bars pass the team value as both numbers, use the login_bg colour and have the two
		// flags reversed from the personal bars.
		gDataBar.setimg(w,gsum[0], gsum[0], R.color.login_bg,"", true, false);
		gDataBar2.setimg(w,gsum[1], gsum[1], R.color.login_bg,"", true, false);
		gDataBar3.setimg(w,gsum[2], gsum[2], R.color.login_bg,"", true, false);
		gDataBar4.setimg(w,gsum[3], gsum[3], R.color.login_bg,"", true, false);
		gDataBar5.setimg(w,gsum[4], gsum[4], R.color.login_bg,"", true, false);
		gDataBar6.setimg(w,gsum[5], gsum[5], R.color.login_bg,"", true, false);
		gDataBar7.setimg(w,3, 1, R.color.login_bg,"公司", true, false);
	}
	/**公司和个人的数据获取方法。
	 *infor 个人数据获取，成功后调用 infor2（） 获取公司数据。
	 */
	private void infor() {
		// myStats is filled here and teamStats in infor2(), which only runs after this request
		// succeeds, so showStats() always sees both set.
		RequestParams params = new RequestParams();
		params.put("usercode", SPUtil.getStringValue(this, "usercode"));
		params.put("date",getTime());
		AsyncHttpUtil.post(HttpUrl.AttendanceRecord,params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
				// The body is decoded with the platform default charset and logged before parsing.
				String josnString=new String(responseBody);
				Log.e("mycheck", josnString);
				try {
					JSONObject jo=new JSONObject(josnString);
					String result=jo.optString("result");
					// Only result "0" is acted on. Any other result, a failed request (onFailure
					// is empty) or a parse error ends the chain, so the team request is never sent
					// and the bars keep what they showed before.
					if("0".equals(result)){
						JSONArray ja=jo.optJSONArray("list");
						// Only the first element of the list array is used. An empty array makes
						// getJSONObject throw, and the catch below prints the exception.
						myStats=ja.getJSONObject(0);
						infor2();
						Log.e("ss", ja.toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
			}
		});
	}
	private void infor2() {
		// Sends the same usercode and date as infor(), to the second endpoint.
		RequestParams params = new RequestParams();
		params.put("usercode", SPUtil.getStringValue(this, "usercode"));
		params.put("date",getTime());
		
		AsyncHttpUtil.post(HttpUrl.CheckTable,params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
				String josnString2=new String(responseBody);
				Log.e("mycheck", josnString2);
				try {
					JSONObject jo2=new JSONObject(josnString2);
					String result=jo2.optString("result");
					if("0".equals(result)){
						// Here "list" is a single object, unlike the array returned by the
						// personal request.
						teamStats=jo2.getJSONObject("list");
						showStats();
						Log.e("ss", jo2.toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
			}
		});
	}
	/**将时间转换为参数可用的时间
	 */
	public String getTime() {
		// getmonth() stores its result in monString instead of returning it, so it must run before
		// the concatenation. For example, month 9 gives "09" and the result is the year followed
		// by "-09".
		getmonth(month);
		return Integer.toString(year)+"-"+monString;
	}
	/**统一月份的数值
	 *如果m小于10，进行补零操作，10以上不需要
	 */
	public void getmonth(int m) {
		if (m < 10) {
			monString = "0" + m;
		} else {
			monString = m + "";
		}
	}
}
