/*
 * Shows a month-navigation bar: an inflated layout with a label and left and right arrow images,
 * starting at the current year and month. Arrow clicks go only to the listener set by the host.
 * The host then calls LeftImg or RightImg, which moves the stored month one step, wraps the year
 * when needed, updates the label and returns a zero-padded date string. getTime reads the same
 * stored year and month without changing them. The listener has to be set before the first click,
 * because both click handlers call it directly.
 */
package com.pelnorex.xiaoyao.util;

import android.content.Context;
import android.text.format.Time;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnorex.xiaoyao.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * @ClassName: TimeDateBar
 * @Description: 日期 
 */
public class TimeDateBar extends LinearLayout{
	
	/**
	 * 控件
	 */
	private TextView timeText;
	private ImageView leftImg;
	private ImageView rightImg;
	private View mHeader;
    private LayoutInflater mInflater;
    /**
     * 记录上一次更改的年月日
     */
    private int year;
    /**
     * Kept in 1 to 12, not the 0-based form that Time uses.
     */
    private int month;
    /**
     * Scratch value, overwritten on each getmonth call.
     */
    private String monString;
    
    /**
     * Day of month taken at construction; month steps never change it.
     */
    private int day;
    private int weDay;
    
	/**
	 * @Description: 自定义接口
	 */
	public interface TimeDateClickListener 
     {
         public void leftImgClick();
             
         public void rightImgClick();
     }
	 
	/**
	 * @Description: 接口对象
	 */
	private TimeDateClickListener listener;
	public void setOnTimeDateClickListener(TimeDateClickListener listener)
	 {
         this.listener = listener;
     }

	 /**
	  * @param context
	  * @param attrs
	  * @param defStyle  
	  * @Description: 系统自带的构造函数，加载布局
	  */
	public TimeDateBar(Context context) {
		super(context);
		init(context);
	}
	public TimeDateBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public TimeDateBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * @param context  
	 * @Description: 加载布局文件	当前类继承LinearLayout 把加载进来的布局当成一个View对象加载进来 
	 */
	private void init(Context context) {
		mInflater = LayoutInflater.from(context);
		mHeader = mInflater.inflate(R.layout.time_data_bar, null);
		addView(mHeader);
		// Must follow addView, because findViewById searches this layout's children.
		initViews();
	}
	
	/**
	 * @Description: 初始化控件
	 */
	private void initViews() {
		leftImg = (ImageView)findViewById(R.id.time_date_back);
		rightImg = (ImageView)findViewById(R.id.time_data_next);
		timeText =(TextView) findViewById(R.id.time_data_name);
		
		
			Time t=new Time();
			t.setToNow();
			year=t.year;
			// Time counts months from 0, so January becomes 1.
			month=t.month+1;
			Log.e("m",month+"");
			day=t.monthDay;
			Log.e("m",day+"");
			weDay=t.weekDay;
			Log.e("m",weDay+"");
		
		// The label shows the month unpadded, e.g. 3月 rather than 03月.
		timeText.setText(year+"年"+month+"月");
		leftImg.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
		    listener.leftImgClick();
			}
		});
		rightImg.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			listener.rightImgClick();
			}
		});
	}
	
	
	/**
	 * @return  
	 * @Description: 切换到上一个月，返回 年-月-日
	 */
	public String LeftImg() { 
		// From January, month-1 is 0, so the bar wraps to December of the previous year.
		if((month-1)==0){
			year=year-1;
			month=12;
		}else{
			month=month-1;
		}
		timeText.setText(year+"年"+month+"月");
		// day stays the value taken at construction, capped at the new month's last day. Month 3
		// and day 7 give year-03-07; month 2 and day 31 give year-02-28 (or 29).
		return year+"-"+getmonth(month)+"-"+getmonth(Math.min(day, new GregorianCalendar(year, month-1, 1).getActualMaximum(Calendar.DAY_OF_MONTH)));
	
	}
	public String RightImg() {
		// From December, month+1 is 13, so the bar wraps to January of the next year.
		if((month+1)==13){
			year=year+1;
			month=1;
		}else{
			month=month+1;
		}
		timeText.setText(year+"年"+month+"月");
		// Caps the day the same way as LeftImg; GregorianCalendar takes a 0-based month, hence
		// month-1.
		return year+"-"+getmonth(month)+"-"+getmonth(Math.min(day, new GregorianCalendar(year, month-1, 1).getActualMaximum(Calendar.DAY_OF_MONTH)));
		
	}
	
	/**
	 * @return  
	 * @Description: 返回 年-月
	 */
	public String getTime() {
		// Year and padded month only, e.g. month 7 gives year-07.
		return year+"-"+getmonth(month);
		
	}
	
	/**
	 * @param m
	 * @return  
	 * @Description: 不足两位时补零
	 */
	public String getmonth(int m){
		
		// Used for months and days alike: 5 gives 05, and 12 gives 12.
		if(m<10){
			monString="0"+m;
	    }else{
	    	monString=m+"";
	    }
		
	    return monString;
		
	}
}
