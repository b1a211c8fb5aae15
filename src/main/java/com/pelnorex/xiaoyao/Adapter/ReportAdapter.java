/*
 * Fills a grid of report entries into report_form_grid_view_item cells, each holding an image and
 * a label. Each entry is a map with a text and a colour resource id. The icon comes from a fixed
 * array by position, not from the map, so the list's order decides which picture each entry gets.
 */
package com.pelnorex.xiaoyao.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnorex.xiaoyao.R;

import java.util.List;
import java.util.Map;

public class ReportAdapter extends BaseAdapter {
	/**
	 * Holds only the map from the most recent getView call; each call overwrites it.
	 */
	private Map<String, Object> data;
	private List<Map<String, Object>> data_list;
	private Context mContext;
	// 图片id
	private int icon[] = { R.drawable.report0, R.drawable.report1,
			R.drawable.report2, R.drawable.report3, R.drawable.report4 };

	public ReportAdapter(List<Map<String, Object>> data_list, Context context) {
		this.data_list = data_list;
		this.mContext = context;
	}

	public int getCount() {
		return data_list.size();
	}

	public Object getItem(int position) {
		return data_list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.report_form_grid_view_item, null);

			viewHolder.itemImage = (ImageView) convertView
					.findViewById(R.id.itemImage);
			viewHolder.itemText = (TextView) convertView
					.findViewById(R.id.itemText);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		data = data_list.get(position);
		viewHolder.itemText.setTextColor(mContext.getResources().getColor(
				(Integer) data.get("cloro")));
		viewHolder.itemText.setText((CharSequence) data.get("text"));
		// icon has five entries, so only positions 0 to 4 have a picture to index.
		viewHolder.itemImage.setImageResource(icon[position]);
		return convertView;
	}

	static class ViewHolder {
		private TextView itemText;
		private ImageView itemImage;
	}

}
