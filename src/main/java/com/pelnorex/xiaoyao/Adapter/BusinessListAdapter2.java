/*
 * Shows BusinessListBean2.Business items as rows with a coloured stage strip, stage text, sale
 * chance name, customer name, price and a focus icon. The colour and text come from two parallel
 * arrays of eight entries indexed by the sale stage code. Rows are recycled through a ViewHolder
 * kept in the view's tag, so every field is rewritten on each call.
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

import com.pelnorex.xiaoyao.Bean.BusinessListBean2;
import com.pelnorex.xiaoyao.R;

import java.util.List;

public class BusinessListAdapter2 extends BaseAdapter {

	private Context mContext;
	private List<BusinessListBean2.Business> BusinessBean;
	public BusinessListAdapter2(Context context, List<BusinessListBean2.Business> list) {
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
	 * Each entry of textColor must line up with the state label at the same index. Reordering one
	 * array without the other mismatches colour and stage.
	 */
	private int[] textColor = {R.color.login_bg, R.color.bule_big,R.color.green, R.color.bar_huang_color,R.color.ban_rea, R.color.ranking_list_one_color,R.color.frame_text, R.color.green_Dark};
	private String[] state = {"初步沟通","初步反馈","见面拜访","正式报价","继续跟进","成交","丢单","售后"} ;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// The holder caches the six child views so that recycled rows skip findViewById.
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
		BusinessListBean2.Business OrderInfor = BusinessBean.get(position);
		// For a null item nothing is rewritten, so a recycled row keeps the previous item's data.
		if(OrderInfor != null){
			// The stage is 1-based: 1 gives index 0 "初步沟通" and 8 gives index 7 "售后". Only 1 to 8
			// is valid.
			viewHolder.businessLl.setBackgroundColor(mContext.getResources().getColor(textColor[OrderInfor.getsSalestagecode() - 1]));
			viewHolder.businesstv.setText(state[OrderInfor.getsSalestagecode() - 1]);
			viewHolder.businessName.setText(OrderInfor.getcSalechancename());
			viewHolder.businessCompayName.setText(OrderInfor.getCustomername());
			// Concatenating with "" turns the price into a String, so setText shows the value
			// itself whatever type getcPrice returns.
			viewHolder.businessMoney.setText(OrderInfor.getcPrice()+"");
			// The icon shows only for focused items; the else branch clears it on reused rows.
			if(OrderInfor.isFocus()){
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
