// Stand-in for the date-picker widget library (com.byl.testdate.widget): only the members this app calls.
package com.byl.testdate.widget;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.pelnorex.xiaoyao.R;

/**
 * A date and time picker shown in a popup at the bottom of the screen. 确定 writes the picked
 * value into the bound TextView as "yyyy-MM-dd HH:mm"; 取消 just closes.
 */
public class DateView {

	private final LayoutInflater inflater;
	private PopupWindow popupWindow;
	private TextView target;

	public DateView(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	/** Builds a picker view bound to target. */
	public View getDayPick(final TextView target) {
		this.target = target;
		View view = inflater.inflate(R.layout.day_pick, null);
		final DatePicker datePicker = (DatePicker) view.findViewById(R.id.datepicker);
		final TimePicker timePicker = (TimePicker) view.findViewById(R.id.timePicker1);
		timePicker.setIs24HourView(true);
		view.findViewById(R.id.set).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				target.setText(String.format("%d-%02d-%02d %02d:%02d", datePicker.getYear(),
						datePicker.getMonth() + 1, datePicker.getDayOfMonth(),
						timePicker.getHour(), timePicker.getMinute()));
				popupWindow.dismiss();
			}
		});
		view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		return view;
	}

	/** Shows a view from getDayPick at the bottom of the target's window. */
	public void showPopwindow(View view) {
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.showAtLocation(target, Gravity.BOTTOM, 0, 0);
	}
}
