// Stand-in for the SwipeMenuListView library (com.baoyz.swipemenulistview): only the members this app calls.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** One menu button: background, width, and a title and/or an icon. */
public class SwipeMenuItem {

	private final Context context;
	private Drawable background;
	private Drawable icon;
	private int width;
	private String title;
	private int titleSize;
	private int titleColor;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	public void setIcon(int resId) {
		icon = context.getResources().getDrawable(resId);
	}

	int getWidth() {
		return width;
	}

	/** Builds the button view for this item. */
	View createView(Context c) {
		TextView v = new TextView(c);
		v.setGravity(Gravity.CENTER);
		v.setBackground(background);
		v.setText(title);
		if (titleSize > 0) {
			v.setTextSize(titleSize);
		}
		if (titleColor != 0) {
			v.setTextColor(titleColor);
		}
		v.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
		return v;
	}
}
