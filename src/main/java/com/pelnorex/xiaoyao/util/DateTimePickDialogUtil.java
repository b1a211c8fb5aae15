/*
 * Shows a dialog whose date and time pickers start at a moment parsed from initDateTime, and on
 * confirm writes the picked moment into the given EditText. The same pattern, "yyyy年M月d日 HH:mm",
 * is used to read the initial text and to write the result, so the written text can seed a later
 * dialog. The constructor only stores the activity and string; dateTimePicKDialog builds, shows
 * and returns the dialog.
 */
package com.pelnorex.xiaoyao.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import com.pelnorex.xiaoyao.R;

/**
 * @ClassName: DateTimePickDialogUtil
 * @Description: 日期时间选择对话框，结果格式 "yyyy年M月d日 HH:mm"
 */
public class DateTimePickDialogUtil {

	/**
	 * Shared by the parse of initDateTime and the format in the confirm handler, so input and
	 * output always use one pattern.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyy年M月d日 HH:mm");
	private Activity activity;
	private String initDateTime;

	public DateTimePickDialogUtil(Activity activity, String initDateTime) {
		this.activity = activity;
		this.initDateTime = initDateTime;
	}

	/**
	 * 弹出对话框，确定后把选择的时间写入 inputDate
	 */
	public AlertDialog dateTimePicKDialog(final EditText inputDate) {
		View dateTimeLayout = activity.getLayoutInflater().inflate(R.layout.common_datetime, null);
		final DatePicker datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
		final TimePicker timePicker = (TimePicker) dateTimeLayout.findViewById(R.id.timePicker1);
		Calendar calendar = Calendar.getInstance();
		// If initDateTime does not match the pattern, the parse throws, the calendar keeps the
		// current time and the pickers open at now.
		try {
			calendar.setTime(format.parse(initDateTime));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), null);
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
		// The title shows initDateTime exactly as passed, not the value being picked.
		return new AlertDialog.Builder(activity).setTitle(initDateTime).setView(dateTimeLayout)
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Seconds keep the current clock value, but the pattern drops them, so the
						// written text holds only minutes.
						Calendar c = Calendar.getInstance();
						c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
								timePicker.getCurrentHour(), timePicker.getCurrentMinute());
						inputDate.setText(format.format(c.getTime()));
					}
				}).setNegativeButton("取消", null).show();
	}
}
