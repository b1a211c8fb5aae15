/*
 * Binds a list of MyGoodsListBean to rows of the my_goods_list_item layout, with a ViewHolder in
 * each row's tag so recycled rows skip the view lookups. The list is kept by reference, so its
 * size and order are what the list shows.
 */
package com.pelnorex.xiaoyao.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnorex.xiaoyao.Bean.MyGoodsListBean;
import com.pelnorex.xiaoyao.R;

import java.util.List;

/**
 * Material rows: code, name and type of each MyGoodsListBean.
 */
public class MyGoodsListAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * An empty list shows no rows; getCount reads its size, so the list must not be null.
	 */
	private List<MyGoodsListBean> goodsList;

	public MyGoodsListAdapter(Context mContext, List<MyGoodsListBean> goodsList) {
		this.mContext = mContext;
		this.goodsList = goodsList;
	}

	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position, so ids follow the list order, not goodsId.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.my_goods_list_item, null);
			viewHolder.number = (TextView) convertView.findViewById(R.id.my_good_namber);
			viewHolder.name = (TextView) convertView.findViewById(R.id.my_goods_name);
			viewHolder.state = (TextView) convertView.findViewById(R.id.my_goods_state);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Every text is set on each bind, so a recycled row never keeps the previous item's
		// values.
		MyGoodsListBean goods = goodsList.get(position);
		viewHolder.number.setText(goods.getGoodsNumber());
		viewHolder.name.setText(goods.getGoodsName());
		viewHolder.state.setText(goods.getGoodsState());
		return convertView;
	}

	static class ViewHolder {
		TextView number;
		TextView name;
		TextView state;
	}
}
