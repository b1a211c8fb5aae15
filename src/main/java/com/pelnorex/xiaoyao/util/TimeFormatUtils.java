/*
 * Formats times with a new SimpleDateFormat on each call in the device's default time zone: a
 * millisecond timestamp as a day, or the current clock as hours and minutes.
 */
package com.pelnorex.xiaoyao.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @ClassName: TimeFormatUtils
 * @Description: 时间格式转换
 */
public class TimeFormatUtils {

	/**
	 * 毫秒数转为 yyyy-MM-dd
	 */
	public static String converToSimpleStrDate2(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
	}

	/**
	 * 当前时间 HH:mm
	 */
	public static String getCurrentTime() {
		return new SimpleDateFormat("HH:mm").format(new Date());
	}
}
