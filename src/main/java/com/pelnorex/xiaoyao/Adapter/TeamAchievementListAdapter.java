/*
 * Lists team entries as team_achievement_track_table_item rows, each with a name and a MyDataBar,
 * reading "text" and "namby" from each map. Rows work in pairs. An even position gives its bar the
 * next entry's count beside its own, with bar_huang_color. An odd position passes its own count
 * twice, with login_bg. Views are recycled through a ViewHolder kept in the view tag.
 */
package com.pelnorex.xiaoyao.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.MyDataBar;

import java.util.List;
import java.util.Map;

public class TeamAchievementListAdapter extends BaseAdapter {
	private Context mContext;
	private List<Map<String, Object>> data_list;
	int w;
	/**
	 * These hold the maps of the most recent getView call only; each call overwrites them.
	 */
	private Map<String, Object> datainfor;
	private Map<String, Object> datainfor1;

	public TeamAchievementListAdapter(Context context,
			List<Map<String, Object>> data, int wh) {
		this.mContext = context;
		this.data_list = data;
		this.w=wh;
		Log.e("a", data_list.toString());
	}

	public int getCount() {
		Log.e("a1", data_list.toString());
		return data_list.size();
	}

	public Object getItem(int position) {
		Log.e("a2", data_list.toString());
		return data_list.get(position);
	}

	public long getItemId(int position) {
		Log.e("a3", data_list.toString());
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Log.e("a4", data_list.toString());
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.team_achievement_track_table_item, null);
			viewHolder.teamName = (TextView) convertView
					.findViewById(R.id.teams_name_tv);
			viewHolder.teamBar = (MyDataBar) convertView
					.findViewById(R.id.teams_bar);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		datainfor = data_list.get(position);

		viewHolder.teamName.setText((CharSequence) datainfor.get("text"));
			// An even position reads position+1, so it needs a following entry. Example: counts 5
			// and 8 at positions 0 and 1 give row 0 the pair (8, 5) and row 1 the pair (8, 8).
			if(position%2==0){
				datainfor1 = data_list.get(position+1);
				// String.valueOf then parseInt accepts a count stored either as an Integer or as a
				// numeric String.
				viewHolder.teamBar.setimg(w, Integer.parseInt(String.valueOf(datainfor1
						.get("namby"))),Integer.parseInt(String.valueOf(datainfor.get("namby"))),
						R.color.bar_huang_color, "个",true,false);
			}else{
				viewHolder.teamBar.setimg(w, Integer.parseInt(String.valueOf(datainfor
						.get("namby"))),Integer.parseInt(String.valueOf(datainfor.get("namby"))),
						R.color.login_bg, "个", true, false);
			}
		return convertView;
	}

	static class ViewHolder {
		TextView teamName;
		MyDataBar teamBar;
	}

}
