package com.pelnorex.xiaoyao.Adapter;

import android.content.Context;

import com.pelnorex.xiaoyao.Bean.SortModel;

import java.util.List;

/**
 * Team member rows: the same rows and letter headers as SortAdapter, showing the member's
 * user_name and user_phone.
 */
public class TeamSortAdapter extends SortAdapter {

	public TeamSortAdapter(Context mContext, List<SortModel> list) {
		super(mContext, list);
	}

	@Override
	protected String getName(SortModel model) {
		return model.getUser_name();
	}

	@Override
	protected String getPhone(SortModel model) {
		return model.getUser_phone();
	}
}
