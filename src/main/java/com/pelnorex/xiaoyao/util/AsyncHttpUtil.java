/*
 * Sends every GET and POST through one shared AsyncHttpClient, with callers passing full URLs and
 * getting results through their own AsyncHttpResponseHandler callbacks.
 */
package com.pelnorex.xiaoyao.util;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * @ClassName: AsyncHttpUtil
 * @Description: 网络请求，全部请求共用一个 AsyncHttpClient（地址都是完整地址）
 */
public class AsyncHttpUtil {

	/**
	 * Created once when the class loads and reused by every call below.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();

	public static void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		client.get(url, params, handler);
	}

	public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		client.post(url, params, handler);
	}
}
