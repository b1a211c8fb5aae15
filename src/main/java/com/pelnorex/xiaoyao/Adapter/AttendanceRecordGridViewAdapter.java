/*
 * Turns a list of strings into grid cells in which each position has a fixed label, a background
 * drawable and a text colour. These come from three parallel arrays of six entries. The string at
 * a position is shown in the coloured time text, and the label sits on the drawable. Recycled
 * cells reuse their views through the ViewHolder stored in the view's tag.
 */
package com.pelnorex.xiaoyao.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnorex.xiaoyao.R;

import java.util.List;

public class AttendanceRecordGridViewAdapter<RankingList> extends BaseAdapter {

	private Context mContext;
	private List<String> values;

	public AttendanceRecordGridViewAdapter(Context context, List<String> list) {
		this.mContext = context;
		this.values = list;
	}

	@Override
	public int getCount() {
		return values.size();
	}

	@Override
	public Object getItem(int position) {
		return values.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * All three arrays are indexed by grid position, so the list may hold at most six values or
	 * getView throws. For example, position 2 pairs attendance_record_lower03 and R.color.powder
	 * with the third label.
	 */
	private int[] icon = {R.drawable.attendance_record_lower01, R.drawable.attendance_record_lower02,R.drawable.attendance_record_lower03, R.drawable.attendance_record_lower04,R.drawable.attendance_record_lower05, R.drawable.attendance_record_lower06} ;
	private int[] textColor = {R.color.login_bg, R.color.green,R.color.powder, R.color.green_Dark,R.color.bar_huang_color, R.color.ranking_list_one_color};
	private String[] iconName = {"出勤","请假","迟到","早退","外出","加班"} ;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// The holder is tagged onto the new view so that later calls can skip the findViewById
			// lookups.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.attendance_record_grid_item, null);
			viewHolder.tvTime = (TextView) convertView.findViewById(R.id.attendance_record_time);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.attendance_record_state);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		String value = values.get(position);
		// Concatenating with "" turns a null entry into the text "null" instead of failing.
		viewHolder.tvTime.setText(value + "");
		// getColor turns the colour resource id into the colour value that setTextColor expects.
		viewHolder.tvTime.setTextColor(mContext.getResources().getColor(textColor[position]));
		viewHolder.tvName.setText(iconName[position]);
		viewHolder.tvName.setBackgroundResource(icon[position]);
		return convertView;
	}

	static class ViewHolder {
		TextView tvTime;
		TextView tvName;
	}

}
