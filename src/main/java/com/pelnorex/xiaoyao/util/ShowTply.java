/*
 * Loads type names and codes from the server, then pops up the names in a list anchored at the
 * bottom of the window; tapping a name writes it into the TextView and records its code for
 * getTply. items and codes are parallel arrays filled in the same loop, so one row position
 * indexes both. loadType has to succeed before any choice exists, and each successful load builds
 * and shows a fresh popup at once.
 */
package com.pelnorex.xiaoyao.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.pelnorex.xiaoyao.R;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: ShowTply
 * @Description: 请假类型选择（同费用类型选择）：加载类型，弹出列表，选中的名称写入 TextView，getTply() 返回类型编号。
 * 请求：GET baseUrl + "AttHoliday/showHolidaytype.do"，无参数；
 * 回复：{"result":0,"list":[{"typecode":"1","typename":"事假"}]}，读 list 中的 typecode、typename。
 */
public class ShowTply {

	private String url;
	private TextView textView;// 显示选中类型名称
	private Activity activity;
	private PopupWindow popupWindow;// 弹出选项列表
	private String[] items;// 类型名称集合
	private String[] codes;// 类型编号集合
	private String tply;// 选中的类型编号

	public ShowTply(String baseUrl, TextView textView, Activity activity) {
		// The path is appended directly, so baseUrl must end with a slash for the address to be
		// well formed.
		this.url = baseUrl + "AttHoliday/showHolidaytype.do";
		this.textView = textView;
		this.activity = activity;
	}

	/**
	 * 加载请假类型
	 */
	public void loadType() {
		AsyncHttpUtil.get(url, null, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// The response bytes are decoded with the platform default charset.
				String json = new String(responseBody);
				Log.e("a", json);
				try {
					// The result field is never checked; a missing list or a row without typename
					// or typecode throws, the error is only printed and no popup appears.
					JSONArray list = new JSONObject(json).getJSONArray("list");
					items = new String[list.length()];
					codes = new String[list.length()];
					for (int i = 0; i < list.length(); i++) {
						items[i] = list.getJSONObject(i).getString("typename");
						codes[i] = list.getJSONObject(i).getString("typecode");
					}
					// The popup opens as soon as the types arrive, not on a later tap by the user.
					initPopup(items);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				Log.e("请假类型加载失败", statusCode + "");
			}
		});
	}

	// 初始化弹出列表选择项
	private void initPopup(String[] items) {
		View outerView = activity.getLayoutInflater().inflate(R.layout.type_popwindow, null);
		// 类型列表
		ListView lv = (ListView) outerView.findViewById(R.id.gridView);
		lv.setAdapter(new ArrayAdapter<String>(activity, R.layout.type_list_item, R.id.textView, items));
		lv.setOnItemClickListener(new ItemClickListener());
		popupWindow = new PopupWindow(outerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.setAnimationStyle(R.style.animation);
		popupWindow.showAtLocation(textView, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 选中类型：写入名称，记下编号
	 */
	private final class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The list closes before the choice is written, so a tap always ends the selection.
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			textView.setText(items[position]);
			tply = codes[position];
		}
	}

	/**
	 * Null until the user has picked a row, e.g. when the load failed or the popup was closed
	 * without a choice.
	 */
	public String getTply() {
		return tply;
	}
}
