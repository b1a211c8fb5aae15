package com.pelnorex.xiaoyao.quickadapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Holder of one QuickAdapter row: looks each child view up once and caches it by id.
 */
public class BaseAdapterHelper {

	private View convertView;
	private SparseArray<View> views = new SparseArray<View>();

	BaseAdapterHelper(View convertView) {
		this.convertView = convertView;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (T) view;
	}

	/**
	 * Sets the text of the TextView viewId and returns this helper, so calls can be chained.
	 */
	public BaseAdapterHelper setText(int viewId, String value) {
		TextView view = getView(viewId);
		view.setText(value);
		return this;
	}
}
