/*
 * Vertical index strip of A to Z plus #, each letter taking an equal slice of the view height.
 * Touching a slice highlights it, reports its letter to the listener and shows it in a separate
 * TextView; lifting or cancelling the touch clears the highlight and hides that TextView. Both
 * setTextView and setOnTouchingLetterChangedListener have to be called before the first touch,
 * because onTouchEvent uses both without checking for null.
 */
package com.pelnorex.xiaoyao.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelnorex.xiaoyao.R;

/**
 * @ClassName: SideBar
 * @Description: 右侧字母索引 A-Z、#；触摸时回调字母并在 TextView 中显示
 */
public class SideBar extends View {

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
			"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	private OnTouchingLetterChangedListener listener;
	private TextView mTextDialog;
	private int choose = -1;// 选中的字母
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setTextView(TextView mTextDialog) {
		this.mTextDialog = mTextDialog;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float singleHeight = (float) getHeight() / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == choose ? getResources().getColor(R.color.login_bg) : Color.GRAY);
			// The baseline sits three quarters down each slice, e.g. with slices of 20 px the
			// letter C (i=2) is drawn at y=55.
			canvas.drawText(LETTERS[i], getWidth() / 2f, singleHeight * i + singleHeight * 0.75f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Maps touch y to a slice, e.g. y=100 on a 540 px view gives 100/540*27 = 5, the letter F;
		// a drag above or below the view gives an index outside 0..26, which the range check below
		// ignores.
		int c = (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			setBackgroundColor(Color.TRANSPARENT);
			choose = -1;
			mTextDialog.setVisibility(View.INVISIBLE);
		} else {
			setBackgroundColor(0x22000000);
			// Only a change of slice fires the listener, so dragging within one letter reports it
			// once.
			if (c != choose && c >= 0 && c < LETTERS.length) {
				choose = c;
				listener.onTouchingLetterChanged(LETTERS[c]);
				mTextDialog.setText(LETTERS[c]);
				mTextDialog.setVisibility(View.VISIBLE);
			}
		}
		invalidate();
		return true;
	}
}
