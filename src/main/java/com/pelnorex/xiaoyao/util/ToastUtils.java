/*
 * Shows a short toast with the given text; every call creates a new Toast.
 */
package com.pelnorex.xiaoyao.util;

import android.content.Context;
import android.widget.Toast;

/**
 * @ClassName: ToastUtils
 * @Description: 短提示
 */
public class ToastUtils {

	public static void show(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
