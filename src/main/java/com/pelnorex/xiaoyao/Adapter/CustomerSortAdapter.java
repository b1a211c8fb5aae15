/*
 * Binds customer rows from the shared SortModel list. It reuses SortAdapter's list, count and
 * letter-header logic and replaces only the row layout and fields. Each row shows the company, the
 * customer level and the person in charge, plus the photo loaded by Glide.
 */
package com.pelnorex.xiaoyao.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelnorex.xiaoyao.Bean.SortModel;
import com.pelnorex.xiaoyao.R;

import java.util.List;

/**
 * Customer rows (photo, company, level, person in charge) with the letter headers of
 * SortAdapter.
 */
public class CustomerSortAdapter extends SortAdapter {

	public CustomerSortAdapter(Context mContext, List<SortModel> list) {
		super(mContext, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new row is inflated only when there is no recycled view; its holder goes into the tag
		// so that reuse skips the findViewById lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_customer, null);
			viewHolder.catalog = (TextView) convertView.findViewById(R.id.catalog);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			viewHolder.company = (TextView) convertView.findViewById(R.id.tv_company);
			viewHolder.post = (TextView) convertView.findViewById(R.id.tv_post);
			viewHolder.job = (TextView) convertView.findViewById(R.id.tv_job);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		SortModel model = list.get(position);
		// Must run on every bind, because a recycled row may still show or hide the header of the
		// row it held before.
		showCatalog(viewHolder.catalog, position);
		viewHolder.company.setText(model.getCompanyname());
		viewHolder.post.setText(model.getsCustomerlevelname());
		viewHolder.job.setText(model.getResponsiblepersonname());
		// A customer without a photo keeps the default image.
		Glide.with(mContext).load(model.getCphoto()).placeholder(R.drawable.temp).into(viewHolder.icon);
		return convertView;
	}

	static class ViewHolder {
		TextView catalog;
		ImageView icon;
		TextView company;
		TextView post;
		TextView job;
	}
}
