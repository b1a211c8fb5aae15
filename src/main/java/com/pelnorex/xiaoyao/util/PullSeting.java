/*
 * Constructing one only sets the pull-down, pull-up and loading labels on the given list.
 */
package com.pelnorex.xiaoyao.util;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * @ClassName: PullSeting
 * @Description: 刷新加载控件的提示文字
 */
public class PullSeting {

	public PullSeting(PullToRefreshListView listView) {
		listView.setLabels("下拉刷新", "上拉加载", "加载中...");
	}
}
