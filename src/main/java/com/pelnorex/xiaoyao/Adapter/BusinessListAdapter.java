/*
 * Shows BusinessListBean items as rows with a coloured stage strip, stage text, business name,
 * company name, money and a key icon. The stage colour and stage text come from two parallel
 * arrays of eight entries, both indexed by the item's 1-based stage. Rows are recycled through a
 * ViewHolder kept in the view's tag.
 */
package com.pelnorex.xiaoyao.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnorex.xiaoyao.Bean.BusinessListBean;
import com.pelnorex.xiaoyao.R;

import java.util.List;

public class BusinessListAdapter extends BaseAdapter {

	private Context mContext;
	private List<BusinessListBean> BusinessBean;
	public BusinessListAdapter(Context context, List<BusinessListBean> list) {
		this.mContext = context;
		this.BusinessBean = list;
	}


	@Override
	public int getCount() {
		return BusinessBean.size();
	}

	@Override
	public Object getItem(int position) {
		return BusinessBean.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * textColor and state must stay in the same order. Stage 6 gives index 5, which is
	 * ranking_list_one_color with "成交". A stage below 1 or above 8 throws an
	 * ArrayIndexOutOfBoundsException.
	 */
	private int[] textColor = {R.color.login_bg, R.color.bule_big,R.color.green, R.color.bar_huang_color,R.color.ban_rea, R.color.ranking_list_one_color,R.color.frame_text, R.color.green_Dark};
	private String[] state = {"初步沟通","初步反馈","见面拜访","正式报价","继续跟进","成交","丢单","售后"} ;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// On first use the row is inflated and its views are cached in the holder; later calls
			// reuse them from the tag.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.business_list_item, null);
			viewHolder.businessLl = (LinearLayout) convertView.findViewById(R.id.business_state_ll);
			viewHolder.businessCompayName = (TextView) convertView.findViewById(R.id.business_compy_name_tv);
			viewHolder.businessName = (TextView) convertView.findViewById(R.id.business_name_tv);
			viewHolder.businessMoney = (TextView) convertView.findViewById(R.id.business_money_tv);
			viewHolder.businessKey= (ImageView) convertView.findViewById(R.id.business_key);
			viewHolder.businesstv = (TextView) convertView.findViewById(R.id.business_state_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		BusinessListBean OrderInfor = BusinessBean.get(position);
		// A null item leaves a recycled row showing the data of whichever item used it before.
		if(OrderInfor != null){
			// getColor turns the colour resource id into the colour value that setBackgroundColor
			// expects.
			viewHolder.businessLl.setBackgroundColor(mContext.getResources().getColor(textColor[OrderInfor.getBusinessState()-1]));
			viewHolder.businesstv.setText(state[OrderInfor.getBusinessState()-1]);
			viewHolder.businessName.setText(OrderInfor.getBusinessName());
			viewHolder.businessCompayName.setText(OrderInfor.getBusinessCompayName());
			viewHolder.businessMoney.setText(OrderInfor.getBusinessMoney());
			// Both branches set the visibility, because a reused row may still carry the state of
			// an earlier item.
			if(OrderInfor.getBusinessKey()){
				viewHolder.businessKey.setVisibility(View.VISIBLE);
			}else{
				viewHolder.businessKey.setVisibility(View.GONE);
			}
		}

		return convertView;
	}
	static class ViewHolder {
		LinearLayout businessLl;
		TextView businessName;
		TextView businessCompayName;
		TextView businessMoney;
		ImageView businessKey;
		TextView businesstv;
	}

}
