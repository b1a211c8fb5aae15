/*
 * Builds loopj RequestParams for two request kinds: login, with userPhone and userPwd, and action
 * calls, with compayID, userCode and userPwd. Each method returns a fresh params object, so
 * instances keep no state between calls.
 */
package com.pelnorex.xiaoyao.Http;

import com.loopj.android.http.RequestParams;

/**
 * 接口参数工具类
 */
public class BeanParams {

	/**
	 * 登录参数
	 */
	public RequestParams LoginBeanParams(String userPhone, String userPwd) {
		RequestParams params = new RequestParams();
		params.put("userPhone", userPhone);
		params.put("userPwd", userPwd);
		return params;
	}

	/**
	 * 操作类请求参数
	 */
	public RequestParams ActionBeanParams(String compayID, String userCode,
			String userPwd) {
		RequestParams params = new RequestParams();
		params.put("compayID", compayID);
		params.put("userCode", userCode);
		params.put("userPwd", userPwd);
		return params;
	}

}
