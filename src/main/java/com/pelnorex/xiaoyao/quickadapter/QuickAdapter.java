package com.pelnorex.xiaoyao.quickadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter for one row layout: it inflates layoutResId once per row, keeps a
 * BaseAdapterHelper in the row's tag and lets convert() fill the row for an item. The passed list
 * is kept by reference, so clear() and addData() change the caller's list too.
 */
public abstract class QuickAdapter<T> extends BaseAdapter {

	protected Context context;
	private int layoutResId;
	private List<T> data;

	public QuickAdapter(Context context, int layoutResId, List<T> data) {
		this.context = context;
		this.layoutResId = layoutResId;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseAdapterHelper helper;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
			helper = new BaseAdapterHelper(convertView);
			convertView.setTag(helper);
		} else {
			helper = (BaseAdapterHelper) convertView.getTag();
		}
		convert(helper, getItem(position));
		return convertView;
	}

	/**
	 * Fills one row. Recycled rows come back here, so every view that depends on the item must be
	 * set each time.
	 */
	protected abstract void convert(BaseAdapterHelper helper, T item);

	public List<T> getDatas() {
		return data;
	}

	public void clear() {
		data.clear();
		notifyDataSetChanged();
	}

	public void addData(List<T> items) {
		data.addAll(items);
		notifyDataSetChanged();
	}

	/**
	 * Inserts items at location; location getDatas().size() appends.
	 */
	public void addData(int location, List<T> items) {
		data.addAll(location, items);
		notifyDataSetChanged();
	}
}
