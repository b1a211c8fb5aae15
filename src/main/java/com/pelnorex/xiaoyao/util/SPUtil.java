/*
 * Keeps string values in one private SharedPreferences file: reads give "" for a missing key, and
 * both writes and the full clear use commit, which waits until the change is saved.
 */
package com.pelnorex.xiaoyao.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @ClassName: SPUtil
 * @Description: 用户数据保存（一个 SharedPreferences 文件，字符串值，未保存时为 ""）
 */
public class SPUtil {

	private static final String NAME = "xiaoyao_user";

	private static SharedPreferences getSP(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static String getStringValue(Context context, String key) {
		return getSP(context).getString(key, "");
	}

	public static void setStringValue(Context context, String key, String value) {
		getSP(context).edit().putString(key, value).commit();
	}

	/**
	 * 退出登录时清空保存的数据
	 */
	public static void ClearSP(Context context) {
		getSP(context).edit().clear().commit();
	}
}
