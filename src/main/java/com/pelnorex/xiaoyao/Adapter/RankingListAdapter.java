/*
 * Shows a leaderboard of RankingListBean rows in the ranking_list_item layout, bolding name and
 * money and styling each row by its position. The first three positions get a medal image, a
 * coloured background and white text. Position 3 onward shows a text label from a fixed table
 * instead. Rows are recycled through a ViewHolder kept in the view's tag. Each branch sets the
 * background, text colours and rank visibility it needs, so a row recycled from another position
 * takes on the right look.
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

public class RankingListAdapter<RankingList> extends BaseAdapter {
	private Context mContext;
	private List<RankingListBean> RankingList;
	/**
	 * Seven labels for positions 3 through 9, read at index position minus 3.
	 */
	private String[] Ranking = { "第四名", "第五名", "第六名", "第七名", "第八名", "第九名",
			"第十名" };

	public RankingListAdapter(Context mContext,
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

		viewHolder.tvMoney.setText(rankingList.getMoney());
		// Bolding goes through the TextView's Paint and is repeated on every bind, so each row,
		// new or recycled, is drawn bold.
		viewHolder.tvMoney.getPaint().setFakeBoldText(true);
		
		viewHolder.tvName.setText(rankingList.getName());

		viewHolder.tvName.getPaint().setFakeBoldText(true);
		// Hidden first on every bind; only the three medal branches below make it visible again.
		viewHolder.imgRanking.setVisibility(View.GONE);

//		第一名
		if (position == 0) {

			// Medal rows use setImageResource, so the drawable is the image view's content rather
			// than its background.
			viewHolder.imgRanking.setImageResource(R.drawable.ranking_one);
			viewHolder.llRanking.setBackgroundColor(mContext.getResources()
					.getColor(R.color.ranking_list_one_color));
			// Medal rows switch text to white; the branch for position 3 onward sets frame_text
			// back, so a recycled medal row does not keep white text.
			viewHolder.tvMoney.setTextColor(mContext.getResources().getColor(
					R.color.white));
			viewHolder.tvName.setTextColor(mContext.getResources().getColor(
					R.color.white));
			viewHolder.tvRanking.setVisibility(View.GONE);
			viewHolder.imgRanking.setVisibility(View.VISIBLE);
		}
//		第二名
		if (position == 1) {
			viewHolder.imgRanking.setImageResource(R.drawable.ranking_tow);
			viewHolder.llRanking.setBackgroundColor(mContext.getResources()
					.getColor(R.color.bar_huang_color));
			viewHolder.tvMoney.setTextColor(mContext.getResources().getColor(
					R.color.white));
			viewHolder.tvName.setTextColor(mContext.getResources().getColor(
					R.color.white));	
			viewHolder.tvRanking.setVisibility(View.GONE);
			viewHolder.imgRanking.setVisibility(View.VISIBLE);
		}
//		第三名
		if (position == 2) {
			viewHolder.imgRanking
					.setImageResource(R.drawable.rankint_three);
			viewHolder.llRanking.setBackgroundColor(mContext.getResources()
					.getColor(R.color.login_bg));
			viewHolder.tvMoney.setTextColor(mContext.getResources().getColor(
					R.color.white));
			viewHolder.tvName.setTextColor(mContext.getResources().getColor(
					R.color.white));
			viewHolder.tvRanking.setVisibility(View.GONE);
			viewHolder.imgRanking.setVisibility(View.VISIBLE);
		}
//		第四名以后
		if (position >= 3) {
			// A recycled medal row is reset to the plain look.
			viewHolder.llRanking.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			viewHolder.tvMoney.setTextColor(mContext.getResources().getColor(R.color.frame_text));
			viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.frame_text));
			viewHolder.tvRanking.setVisibility(View.VISIBLE);
			// Worked example: position 3 reads Ranking[0], "第四名", and position 9 reads Ranking[6],
			// the last entry.
			viewHolder.tvRanking.setText(Ranking[position - 3]);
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
