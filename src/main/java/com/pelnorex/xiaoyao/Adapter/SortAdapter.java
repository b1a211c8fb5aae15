package com.pelnorex.xiaoyao.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnorex.xiaoyao.Bean.SortModel;
import com.pelnorex.xiaoyao.R;

import java.util.List;

/**
 * Contact rows (name and phone) of a list sorted by sort letter. The first row of each letter
 * shows the letter as a header. The list is kept by reference, so sorting it after the adapter is
 * built still changes what is shown.
 */
public class SortAdapter extends BaseAdapter {
	protected Context mContext;
	protected List<SortModel> list;

	public SortAdapter(Context mContext, List<SortModel> list) {
		this.mContext = mContext;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_group_member_item, null);
			viewHolder.catalog = (TextView) convertView.findViewById(R.id.catalog);
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			viewHolder.phone = (TextView) convertView.findViewById(R.id.tv_phone);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		SortModel model = list.get(position);
		showCatalog(viewHolder.catalog, position);
		viewHolder.title.setText(getName(model));
		viewHolder.phone.setText(getPhone(model));
		return convertView;
	}

	protected String getName(SortModel model) {
		return model.getName();
	}

	protected String getPhone(SortModel model) {
		return model.getPhone();
	}

	/**
	 * Shows the sort letter above the first row of its section and hides it on the others.
	 */
	protected void showCatalog(TextView catalog, int position) {
		int section = getSectionForPosition(position);
		if (position == getPositionForSection(section)) {
			catalog.setVisibility(View.VISIBLE);
			catalog.setText(list.get(position).getSortLetters());
		} else {
			catalog.setVisibility(View.GONE);
		}
	}

	/**
	 * First position whose sort letter is the char code section (e.g. 'A' is 65), or -1.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < list.size(); i++) {
			String sortStr = list.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Char code of the sort letter at position, so "#" gives 35.
	 */
	public int getSectionForPosition(int position) {
		return list.get(position).getSortLetters().charAt(0);
	}

	static class ViewHolder {
		TextView catalog;
		TextView title;
		TextView phone;
	}
}
