/*
 * Shows a monthly team performance table as eight labelled bar rows: personal and team counts of
 * all, closed, lost and in-progress customers. The month is kept in year and a zero-based month
 * field, moved by the date bar arrows, and formatted into date as "yyyy-MM". Every change calls
 * infor, which posts date with the stored usercode and groupid. On result "0", infor redraws the
 * bars. Rows 1, 3, 5 and 7 get the team count and the personal count; rows 2, 4, 6 and 8 get the
 * team count twice.
 */
package com.pelnorex.xiaoyao.Activity;

import com.pelnorex.xiaoyao.Http.HttpUrl;
import android.app.Activity;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
import com.pelnorex.xiaoyao.util.MyDataBar;
import com.pelnorex.xiaoyao.util.SPUtil;
import com.pelnorex.xiaoyao.util.TimeDateBar;
import com.pelnorex.xiaoyao.util.TopBar;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamAchievementTrackTableActivity extends Activity {

	/**
	 * Bar n and text view n form one row, matching labels[n-1] and keys[n-1].
	 */
	private MyDataBar myDataBar, myDataBar2,myDataBar3,myDataBar4,myDataBar5,myDataBar6,myDataBar7,myDataBar8;
	private TextView textView, textView2,textView3,textView4,textView5, textView6,textView7,textView8;
	private TimeDateBar timeDateBar;
	private Time time;
	private int year, month;
	private TopBar topBar;
	private String date;
	private ListView teamListView;
	/**
	 * labels and keys are parallel arrays; even indices hold personal figures and odd indices team
	 * figures.
	 */
	private String[] labels={"我的总客户数","团队总客户数","我的成单客户数","团队成单客户数","我的丢单客户数","团队丢单客户数","我接洽中的客户","团队接洽的客户"};
	private String[]keys={"myAll","groupAll","myFinish","groupFinish","myLose","groupLost","myUpdate","groupUpdate"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.team_achievement_track_table_activity);
		init();
		infor();
	}

	/**
	 * Sets date before onCreate calls infor, which reads it.
	 */
	private void init() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.SetImg(false, true, "团队业绩统计表");
		topBar.setOnTopBarClickListener(new TopBar.TopBarClickListener() {
			public void rightImgClick() {

			}

			public void leftImgClick() {
				finish();
			}
		});
		timeDateBar = (TimeDateBar) findViewById(R.id.time_bar);
		timeDateBar.setOnTimeDateClickListener(new TimeDateBar.TimeDateClickListener() {
			
			public void rightImgClick() {
				timeDateBar.RightImg();
				// month is zero-based (0-11), as given by Time
				if ((month +1)== 12) {
					// Worked case: month 11 of year Y becomes month 0 of Y+1, so date becomes
					// "(Y+1)-01".
					year = year + 1;
					month = 0;
				} else {
					month = month + 1;
				}
				date = year + "-" + getmonth(month+1);
				infor();
			}
			
			public void leftImgClick() {
				// Month 0 of year Y wraps to month 11 of Y-1, giving date "(Y-1)-12".
				if ((month -1) < 0) {
					year = year - 1;
					month = 11;
				} else {
					month = month - 1;
				}

				date = year + "-" + getmonth(month+1);
				timeDateBar.LeftImg();
				infor();
			}
		});
		time = new Time();
		time.setToNow();
		year = time.year;
		month = time.month;
		// Adding 1 turns the zero-based month into 1-12 before padding, so month 2 gives "03".
		date = time.year + "-" + getmonth(time.month+1);
		myDataBar = (MyDataBar) findViewById(R.id.teams_bar0);
		myDataBar2 = (MyDataBar) findViewById(R.id.teams_bar1);
		myDataBar3 = (MyDataBar) findViewById(R.id.teams_bar2);
		myDataBar4 = (MyDataBar) findViewById(R.id.teams_bar3);
		myDataBar5 = (MyDataBar) findViewById(R.id.teams_bar4);
		myDataBar6 = (MyDataBar) findViewById(R.id.teams_bar5);
		myDataBar7 = (MyDataBar) findViewById(R.id.teams_bar6);
		myDataBar8 = (MyDataBar) findViewById(R.id.teams_bar7);
		textView = (TextView) findViewById(R.id.teams_name_tv0);
		textView2 = (TextView) findViewById(R.id.teams_name_tv1);
		textView3 = (TextView) findViewById(R.id.teams_name_tv2);
		textView4 = (TextView) findViewById(R.id.teams_name_tv3);
		textView5 = (TextView) findViewById(R.id.teams_name_tv4);
		textView6 = (TextView) findViewById(R.id.teams_name_tv5);
		textView7 = (TextView) findViewById(R.id.teams_name_tv6);
		textView8 = (TextView) findViewById(R.id.teams_name_tv7);
		textView.setText(labels[0]);
		textView2.setText(labels[1]);
		textView3.setText(labels[2]);
		textView4.setText(labels[3]);
		textView5.setText(labels[4]);
		textView6.setText(labels[5]);
		textView7.setText(labels[6]);
		textView8.setText(labels[7]);
		
	}

	/**
	 * 获取团队业绩统计报表 输入：用户编号、团队id、查询日期
	 * */
	private void infor() {
		WindowManager wm = this.getWindowManager();
		// One third of the display width is the width handed to every bar.
		int width = wm.getDefaultDisplay().getWidth() *1/ 3;
		RequestParams params = new RequestParams();
		params.put("usercode", SPUtil.getStringValue(this, "usercode"));
		params.put("groupid", SPUtil.getStringValue(this, "groupid"));
		params.put("date",date);
		Log.e("t",date);
		AsyncHttpUtil.post(HttpUrl.TeamAchievementTrackTable, params,
				new AsyncHttpResponseHandler() {

					
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// On failure only a log is written, and the bars keep their previous
						// values.
						Log.e("mycheck", "as");
					}

					
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String josnString = new String(responseBody);
						Log.e("mycheck", josnString);
						try {
							JSONObject jo = new JSONObject(josnString);
							// Any result other than "0" redraws nothing. A missing key makes
							// getInt throw JSONException, which is caught after the bars before it
							// were already updated.
							if("0".equals(jo.optString("result"))){
								myDataBar.setimg(width,
										jo.getInt(keys[1]),jo.getInt(keys[0]),
										R.color.bar_huang_color, "个",true,false);
								 myDataBar3.setimg(width,
										 jo.getInt(keys[3]),jo.getInt(keys[2]), 
										 R.color.bar_huang_color, "个",true,false);
								 
								
								  myDataBar5.setimg(width,
								  jo.getInt(keys[5]),
								  jo.getInt(keys[4]), R.color.bar_huang_color,
								  "个",true,false);
								 
								
								
								  myDataBar7.setimg(width,
								  jo.getInt(keys[7]),
								  jo.getInt(keys[6]), R.color.bar_huang_color,
								  "个",true,false);
								  // Team rows pass the team count in both positions.
								  myDataBar2.setimg(width,
											 jo.getInt(keys[1]),jo.getInt(keys[1]), 
											 R.color.login_bg, "个",true,false);
								 myDataBar4.setimg(width,
											 jo.getInt(keys[3]),jo.getInt(keys[3]), 
											 R.color.login_bg, "个",true,false);
								 
								  myDataBar6.setimg(width,
								  jo.getInt(keys[5]),
								  jo.getInt(keys[5]), R.color.login_bg,
											  "个",true,false);
							
								
								 myDataBar8.setimg(width,
								  jo.getInt(keys[7]),
								  jo.getInt(keys[7]), R.color.login_bg,
											  "个",true,false);
						  }
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	/**
	 * Zero-pads single-digit months: 3 gives "03", 11 gives "11".
	 */
	public String getmonth(int month){
    	String monString;
    	if (month < 10) {
			monString = "0" + month;
		}else {
			monString = month+"";
		}
    	return monString;
    }
}
