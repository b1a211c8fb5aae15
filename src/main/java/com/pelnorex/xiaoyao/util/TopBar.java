/*
 * Shows a title bar inflated from its own layout, with a left image, a right image and a title
 * text. Both images pass clicks straight to the listener the host sets, so the listener must be
 * set before the first click. SetImg lets the host hide either image and set the title.
 */
package com.pelnorex.xiaoyao.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnorex.xiaoyao.R;

/**
 * @ClassName: TopBar
 * @Description: 顶部栏
 */
public class TopBar extends LinearLayout{
	
	private ImageView leftImg;
	private ImageView rightImg;
	private TextView topText;
    private int year;
    private int month;
	
    /**
     * 引入布局
     */
	private View mHeader;
    private LayoutInflater mInflater;
	
	/**
	 * @Description: 自定的接口设置
	 */
	public interface TopBarClickListener 
     {
         public void leftImgClick();
             
         public void rightImgClick();
     }
	 
	/**
	 * @Description: 接口的对象
	 */
	private TopBarClickListener listener;
	public void setOnTopBarClickListener(TopBarClickListener listener)
	 {
         this.listener = listener;
     }

	/**
	 * @param context
	 * @param attrs
	 * @param defStyle  
	 * @Description: 构造函数，加载布局
	 */
	public TopBar(Context context) {
		super(context);
		init(context);
	}
	public TopBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public TopBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	/**
	 * @param context  
	 * @Description: 实例化布局文件	
	 */
	private void init(Context context) {
		mInflater = LayoutInflater.from(context);
		mHeader = mInflater.inflate(R.layout.topbar, null);
		addView(mHeader);
		// Runs after addView so that findViewById can reach the inflated views.
		initViews();
	}
	
	
	/**
	 * @Description:  初始化控件
	 */
	private void initViews() {
		leftImg = (ImageView)findViewById(R.id.top_back_img);
		rightImg = (ImageView)findViewById(R.id.top_img_history);
		topText =(TextView) findViewById(R.id.top_bar_name);
		
		leftImg.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
		    // Calls the listener with no null check.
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
	 * @Description:设置显示  
	 */
	public void SetImg(Boolean leftbl,Boolean rightbl,String str) {
		// The Boolean arguments are unboxed, so null throws NullPointerException. True hides the
		// image with GONE, which frees its space; false leaves visibility untouched, so this
		// method never shows a hidden image again.
		if(leftbl){
			leftImg.setVisibility(View.GONE);
		}if(rightbl){
			rightImg.setVisibility(View.GONE);
		}
		// The title is set on every call, whatever the flags.
		topText.setText(str);
		
	}


}
