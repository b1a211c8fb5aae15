/*
 * Checks mobile numbers and e-mail addresses with whole-string regex matches and shows a toast
 * through the stored context whenever a check fails, so callers only need to branch on the
 * returned boolean.
 */
package com.pelnorex.xiaoyao.util;

import android.content.Context;

/**
 * @ClassName: RegularExpressionUtil
 * @Description: 手机号、邮箱校验，不通过时自己提示
 */
public class RegularExpressionUtil {

	private Context context;

	public RegularExpressionUtil(Context context) {
		this.context = context;
	}

	/**
	 * 手机号：11位，1[3-9]开头
	 */
	public boolean checkMobileNumber(String mobile) {
		if (mobile.matches("1[3-9]\\d{9}")) {
			return true;
		}
		ToastUtils.show(context, "手机号码格式不正确!");
		return false;
	}

	public boolean checkEmail(String email) {
		if (email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
			return true;
		}
		ToastUtils.show(context, "邮箱格式不正确!");
		return false;
	}
}
