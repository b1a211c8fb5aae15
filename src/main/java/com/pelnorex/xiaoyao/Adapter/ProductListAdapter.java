/*
 * Shows RankingListBean rows in the ranking_list_item layout, with name and money in each row and
 * a rank column whose look depends on position. Position 0 acts as a caption row whose rank cell
 * reads "名次". Positions 1 to 3 swap the rank number for a medal drawable on a coloured background.
 * Later positions show the position itself as their rank. getView reuses rows through a ViewHolder
 * kept in the view tag, resets every per-position setting, and then applies the special cases.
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

import com.pelnorex.xiaoyao.Bean.RankingListBean;
import com.pelnorex.xiaoyao.R;

import java.util.List;

public class ProductListAdapter<RankingList> extends BaseAdapter {
	private Context mContext;
	private List<RankingListBean> RankingList;

	public ProductListAdapter(Context mContext,
			List<RankingListBean> rankingList) {
		this.mContext = mContext;
		this.RankingList = rankingList;
	}

	@Override
	public int getCount() {
		return RankingList.size();
	}

	@Override
	public Object getItem(int position) {
		return RankingList.get(position);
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
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.ranking_list_item, null);
			viewHolder.tvRanking = (TextView) convertView
					.findViewById(R.id.ranking_tv);
			viewHolder.tvMoney = (TextView) convertView
					.findViewById(R.id.ranking_tv_money);
			viewHolder.tvName = (TextView) convertView
					.findViewById(R.id.ranking_tv_user);
			viewHolder.imgRanking = (ImageView) convertView
					.findViewById(R.id.ranking_img);
			viewHolder.llRanking = (LinearLayout) convertView
					.findViewById(R.id.ranking_bg);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		RankingListBean rankingList = RankingList.get(position);

		viewHolder.tvMoney.setText(rankingList.getMoney() );
		viewHolder.tvName.setText(rankingList.getName());
		// Hiding the medal on every bind leaves it visible only where the branches for positions 1
		// to 3 turn it back on.
		viewHolder.imgRanking.setVisibility(View.GONE);
		// The rank number and the plain background are set on every bind too, so a recycled medal or
		// caption row keeps neither.
		viewHolder.tvRanking.setVisibility(View.VISIBLE);
		// Because position 0 is the caption row, the rank text equals the item's place: position 4
		// shows "4" and position 5 shows "5".
		viewHolder.tvRanking.setText(String.valueOf(position));
		viewHolder.llRanking.setBackgroundColor(mContext.getResources().getColor(R.color.white));

		// The caption row still shows the name and money of the bean at index 0; only its rank
		// cell text changes.
		if (position == 0) {
			viewHolder.tvRanking.setText("名次");
		}

		// Positions 1 and 2 share the bar_huang_color background and position 3 uses login_bg;
		// each sets its medal as the image view's background resource rather than its image.
		if (position == 1) {

			viewHolder.imgRanking.setBackgroundResource(R.drawable.ranking_one);
			viewHolder.llRanking.setBackgroundColor(mContext.getResources()
					.getColor(R.color.bar_huang_color));
			viewHolder.tvRanking.setVisibility(View.GONE);
			viewHolder.imgRanking.setVisibility(View.VISIBLE);
		}
		if (position == 2) {
			viewHolder.imgRanking.setBackgroundResource(R.drawable.ranking_tow);
			viewHolder.llRanking.setBackgroundColor(mContext.getResources()
					.getColor(R.color.bar_huang_color));
			viewHolder.tvRanking.setVisibility(View.GONE);
			viewHolder.imgRanking.setVisibility(View.VISIBLE);
		}
		if (position == 3) {
			viewHolder.imgRanking
					.setBackgroundResource(R.drawable.rankint_three);
			viewHolder.llRanking.setBackgroundColor(mContext.getResources()
					.getColor(R.color.login_bg));
			viewHolder.tvRanking.setVisibility(View.GONE);
			viewHolder.imgRanking.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	static class ViewHolder {
		TextView tvRanking;
		TextView tvName;
		TextView tvMoney;
		ImageView imgRanking;
		LinearLayout llRanking;
	}
}
