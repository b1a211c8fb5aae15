/*
 * Bottom popup with take-photo, pick-photo and cancel buttons that all share one caller-supplied
 * click listener, which must tell them apart by view id.
 */
package com.pelnorex.xiaoyao.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.pelnorex.xiaoyao.R;

/**
 * @ClassName: SelectPicPopupWindow
 * @Description: 头像选择弹出框：拍照、从相册选择、取消
 */
public class SelectPicPopupWindow extends PopupWindow {

	public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		View mMenuView = context.getLayoutInflater().inflate(R.layout.alert_dialog, null);
		((Button) mMenuView.findViewById(R.id.btn_take_photo)).setOnClickListener(itemsOnClick);
		((Button) mMenuView.findViewById(R.id.btn_pick_photo)).setOnClickListener(itemsOnClick);
		((Button) mMenuView.findViewById(R.id.btn_cancel)).setOnClickListener(itemsOnClick);
		setContentView(mMenuView);
		// Spans the full width and takes the height of its content.
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 可获得焦点，点击外部关闭
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottom);
		// Nothing in this class dismisses the popup when a button is pressed, so the caller's
		// listener has to do it.
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}
}
