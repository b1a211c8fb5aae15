package com.pelnorex.xiaoyao.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/** Drags a pull-to-refresh list up from its last row, as a finger does to load the next page. */
class PullUp {

	static void on(PullToRefreshListView v) {
		ListView list = v.getRefreshableView();
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		long t = SystemClock.uptimeMillis();
		float x = v.getWidth() / 2f, y = v.getHeight() - 10;
		for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 50}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], x, y - step[1], 0));
		}
	}
}
