/*
 * Works like TopBar but inflates a different layout, where the right control is a Button and there
 * is an extra right-side title text. Clicks on the left image and on the button go straight to the
 * listener set by the host, so the listener must be set before the first click. SetImg hides
 * either control and writes the same string to both titles.
 */
package com.pelnorex.xiaoyao.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnorex.xiaoyao.R;

/** 
 * @ClassName: TopBar2
 * @Description: 顶部栏
 */
public class TopBar2 extends LinearLayout {

	private ImageView leftImg;
	private Button rightImg;
	private TextView tv_right_title;
	private TextView topText;
	private int year;
	private int month;

	/** 引入布局 */
	private View mHeader;
	private LayoutInflater mInflater;

	/**
	 * @Description: 自定的接口设置
	 */
	public interface TopBarClickListener {
		public void leftImgClick();

		public void rightImgClick();
	}

	/**
	 * @Description: 接口的对象
	 */
	private TopBarClickListener listener;

	public void setOnTopBarClickListener(TopBarClickListener listener) {
		this.listener = listener;
	}

	/**
	 * @param context
	 * @param attrs
	 * @param defStyle
	 * @Description: 构造函数，加载布局
	 */
	public TopBar2(Context context) {
		super(context);
		init(context);
	}

	public TopBar2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TopBar2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * @param context
	 * @Description: 实例化布局文件
	 */
	private void init(Context context) {
		mInflater = LayoutInflater.from(context);
		mHeader = mInflater.inflate(R.layout.topbar2, null);
		addView(mHeader);
		initViews();
	}

	

	/**
	 * @Description: 初始化控件
	 */
	private void initViews() {
		leftImg = (ImageView) findViewById(R.id.top_back_img);
		// The view with this id in this layout must be a Button, or the cast throws
		// ClassCastException.
		rightImg = (Button) findViewById(R.id.top_img_history);
		topText = (TextView) findViewById(R.id.top_bar_name);
		// Must run after addView in init, or findViewById cannot find this view.
		tv_right_title = (TextView) findViewById(R.id.tv_right_title);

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
	public void SetImg(Boolean leftbl, Boolean rightbl, String str) {
		// Null Boolean arguments throw when unboxed; false leaves the control's visibility
		// unchanged.
		if (leftbl) {
			leftImg.setVisibility(View.GONE);
		}
		if (rightbl) {
			rightImg.setVisibility(View.GONE);
		}
		topText.setText(str);
		// The right-side title gets the same text as the main title.
		tv_right_title.setText(str);
	}

}
