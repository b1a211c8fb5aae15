/*
 * Binds each CostListBean in a list to a cost_list_item row for an AdapterView, showing company
 * name, address, cost and time. getView inflates a row only when no recycled view is passed in. It
 * caches the row's four TextViews in a ViewHolder stored as the view's tag. It then overwrites all
 * four texts from the bean at that position, so a recycled row keeps nothing from its earlier
 * item.
 */
package com.pelnorex.xiaoyao.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnorex.xiaoyao.Bean.CostListBean;
import com.pelnorex.xiaoyao.R;

import java.util.List;

public class CostListAdapter extends BaseAdapter {
	private Context mContext;
	private List<CostListBean> applyList;

	/**
	 * Keeps the caller's list itself, not a copy, so later changes to it show once the adapter is
	 * told the data changed.
	 */
	public CostListAdapter(Context mContext, List<CostListBean> applyList2) {
		this.mContext = mContext;
		this.applyList = applyList2;
	}

	@Override
	public int getCount() {
		return applyList.size();
	}

	@Override
	public Object getItem(int position) {
		return applyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so an id follows the slot, not the bean.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.cost_list_item, null);
			viewHolder.costType = (TextView) convertView
					.findViewById(R.id.cost_type_tv);
			viewHolder.costNAme = (TextView) convertView
					.findViewById(R.id.cost_name_tv);
			viewHolder.costAddess = (TextView) convertView
					.findViewById(R.id.cost_addess_tv);
			viewHolder.costTime = (TextView) convertView
					.findViewById(R.id.cost_time_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		CostListBean OrderInfor = applyList.get(position);

		viewHolder.costNAme.setText(OrderInfor.getCompanyName());
		// Address and cost get fixed text prefixes; the name and time are shown as the bean
		// returns them.
		viewHolder.costAddess.setText("地址:" + OrderInfor.getAddresString());
		viewHolder.costType.setText("费用:"+OrderInfor.getCost());
		viewHolder.costTime.setText(OrderInfor.getCostTimeString().toString());
		return convertView;
	}

	static class ViewHolder {
		TextView costNAme;
		TextView costType;
		TextView costAddess;
		TextView costTime;
	}

}
