package com.pelnorex.xiaoyao.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnorex.xiaoyao.Bean.ApplyListInforBean;
import com.pelnorex.xiaoyao.R;

import java.util.List;

/**
 * Lists apply records. kind picks a fallback type label for items that carry none.
 */
public class ApplyListAdapter extends BaseAdapter {

	private Context mContext;
	private List<ApplyListInforBean> applyList;
	private int kind;
	/**
	 * kind must be 0 to 7 so it can index iconName. A value outside that range throws only when an
	 * item with a blank type is drawn.
	 */
	public ApplyListAdapter(Context context, List<ApplyListInforBean> list,int kind) {
		this.mContext = context;
		this.applyList = list;
		this.kind = kind;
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
		return position;
	}
	/**
	 * The order is fixed: kind selects the label by its position here.
	 */
	private String[] iconName = {"请假申请","报销申请","补卡申请","出差申请","借款申请","加班申请","普通申请","物品领用申请"} ;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Row views are recycled, so the child lookups run once per inflated row and are cached in
		// the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.apply_list_item, null);
			viewHolder.applyType = (TextView) convertView.findViewById(R.id.apply_type_tv);
			viewHolder.applyNAme = (TextView) convertView.findViewById(R.id.apply_name_tv);
			viewHolder.applyAction = (TextView) convertView.findViewById(R.id.apply_action_tv);
			viewHolder.applyTime = (TextView) convertView.findViewById(R.id.apply_time_tv);
			viewHolder.applyState = (ImageView) convertView.findViewById(R.id.apple_no_img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ApplyListInforBean OrderInfor = applyList.get(position);
		// A null or empty type falls back to iconName[kind].
		if(OrderInfor.getApplyType() != null && OrderInfor.getApplyType().length() > 0){
			viewHolder.applyType.setText(OrderInfor.getApplyType());
		}else{
			viewHolder.applyType.setText(iconName[kind]);
		}
		viewHolder.applyNAme.setText(OrderInfor.getApplyNAme());
		viewHolder.applyAction.setText(OrderInfor.getApplyAction());
		viewHolder.applyTime.setText(OrderInfor.getApplyTime());
		// getApplyState() must not be null. Both branches set visibility, so a recycled row never
		// keeps the previous item's icon state.
		if(OrderInfor.getApplyState().equals("未审批")){
			viewHolder.applyState.setVisibility(View.GONE);
		}else{
			viewHolder.applyState.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	static class ViewHolder {
		TextView applyType;
		TextView applyNAme;
		TextView applyAction;
		TextView applyTime;
		ImageView applyState;
	}

}
