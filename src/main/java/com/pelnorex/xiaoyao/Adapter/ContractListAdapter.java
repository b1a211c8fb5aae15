/*
 * Shows ContractListBean.Contract items as rows of contract name, creation time, content text and
 * status. The creation time is formatted through TimeFormatUtils. Rows are recycled through a
 * ViewHolder kept in the view's tag, and each call rewrites all four fields.
 */
package com.pelnorex.xiaoyao.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnorex.xiaoyao.Bean.ContractListBean;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.TimeFormatUtils;

import java.util.List;

public class ContractListAdapter extends BaseAdapter {

	private Context mContext;
	private List<ContractListBean.Contract> list;
	public ContractListAdapter(Context context, List<ContractListBean.Contract> list) {
		this.mContext = context;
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
			// Inflation and the four lookups happen only for new rows; recycled rows get their
			// holder back from the tag.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.contract_list_item, null);
			viewHolder.name = (TextView) convertView.findViewById(R.id.contract_name_tv);
			viewHolder.date = (TextView) convertView.findViewById(R.id.contract_time_tv);
			viewHolder.remark = (TextView) convertView.findViewById(R.id.contract_rank_tv);
			viewHolder.state = (TextView) convertView.findViewById(R.id.contract_state_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Getters are called on the entry with no null check, so the list must not hold null
		// entries.
		ContractListBean.Contract contract = list.get(position);
		viewHolder.name.setText(contract.getPaPactname());
		// The raw creation time goes through converToSimpleStrDate2 before display.
		viewHolder.date.setText(TimeFormatUtils.converToSimpleStrDate2(contract.getCreatedatetime()));
		viewHolder.remark.setText(contract.getPaPactcontent());
		// The status code is shown as received, with no mapping to a label.
		viewHolder.state.setText(contract.getsPastatuscode());
		return convertView;
	}
	static class ViewHolder {
		TextView name;
		TextView date;
		TextView remark;
		TextView state;
	}

}
