/*
 * Horizontal bar view built from an inflated layout with a text label on each side. Callers give a
 * full width, a reference max and a value; the bar width becomes w*value/max pixels and its
 * background a colour resource. Both setters only differ in int or double arithmetic and funnel
 * into showBar, which sets the width, colour, label text, which labels show and which side the
 * content hugs.
 */
package com.pelnorex.xiaoyao.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnorex.xiaoyao.R;

/**
 * @ClassName: MyDataBar
 * @Description: 统计条：长度 = w*value/max，颜色为颜色资源，旁边显示数值和单位
 */
public class MyDataBar extends LinearLayout {

	private TextView textLeft;
	private ImageView barImg;
	private TextView textRight;

	public MyDataBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		addView(LayoutInflater.from(context).inflate(R.layout.my_data_bar, null));
		textLeft = (TextView) findViewById(R.id.text_left);
		barImg = (ImageView) findViewById(R.id.bar_img);
		textRight = (TextView) findViewById(R.id.text_right);
	}

	/**
	 * @param w 最大长度（px）
	 * @param max 参考值（对应长度 w）
	 * @param value 显示的值
	 * @param color 颜色资源 id（R.color.*）
	 * @param unit 单位或标签
	 * @param left 条从左边开始，数值在条的右边
	 * @param right 条靠右，数值在条的左边
	 */
	public void setimg(int w, int max, int value, int color, String unit, boolean left, boolean right) {
		// Integer arithmetic truncates, e.g. w=300, max=7, value=2 gives 600/7 = 85 px; a max of 0
		// or less gives a zero-width bar instead of dividing by zero.
		showBar(max > 0 ? w * value / max : 0, color, value + unit, left, right);
	}

	public void setimg2(int w, double max, double value, int color, String unit, boolean left, boolean right) {
		showBar(max > 0 ? (int) (w * value / max) : 0, color, value + unit, left, right);
	}

	private void showBar(int length, int color, String text, boolean left, boolean right) {
		ViewGroup.LayoutParams lp = barImg.getLayoutParams();
		lp.width = length;
		barImg.setLayoutParams(lp);
		barImg.setBackgroundResource(color);
		textLeft.setText(text);
		textRight.setText(text);
		// left shows the label on the bar's right side and right shows the one on its left; both
		// true shows both labels.
		textLeft.setVisibility(right ? View.VISIBLE : View.GONE);
		textRight.setVisibility(left ? View.VISIBLE : View.GONE);
		setGravity((right ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
	}
}
