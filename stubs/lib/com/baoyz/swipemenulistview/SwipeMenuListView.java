// Stand-in for the SwipeMenuListView library (com.baoyz.swipemenulistview): only the members this app calls.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * A ListView whose rows show a menu of buttons after a right-to-left swipe (a left-to-right swipe
 * hides it). Each row is wrapped in a horizontal box: the adapter's row, then the menu box, which
 * is GONE unless that row is the open one. Tapping a button reports the row and the button index
 * and closes the menu.
 */
public class SwipeMenuListView extends ListView {

	public interface OnMenuItemClickListener {
		void onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	public interface OnSwipeListener {
		void onSwipeStart(int position);

		void onSwipeEnd(int position);
	}

	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener onMenuItemClickListener;
	private OnSwipeListener onSwipeListener;
	private int openPosition = INVALID_POSITION;
	private float downX, downY;
	private boolean swiping;
	private final int slop;

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		onMenuItemClickListener = listener;
	}

	public void setOnSwipeListener(OnSwipeListener listener) {
		onSwipeListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		openPosition = INVALID_POSITION;
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	/** Same as setAdapter(adapter); data is the list the adapter shows. */
	public void setAdapter(ListAdapter adapter, List<?> data) {
		setAdapter(adapter);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return checkSwipe(ev) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (checkSwipe(ev)) {
			// the list stops its own handling (press, scroll) of this gesture
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
		}
		return swiping || super.onTouchEvent(ev);
	}

	/** Returns true when this event turns the gesture into a horizontal swipe. */
	private boolean checkSwipe(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !swiping) {
			float dx = ev.getX() - downX;
			if (Math.abs(dx) > slop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				swiping = true;
				int position = pointToPosition((int) downX, (int) downY);
				if (position != INVALID_POSITION) {
					if (onSwipeListener != null) {
						onSwipeListener.onSwipeStart(position);
					}
					showMenu(dx < 0 ? position : INVALID_POSITION);
					if (onSwipeListener != null) {
						onSwipeListener.onSwipeEnd(position);
					}
				}
				return true;
			}
		}
		return false;
	}

	/** Opens the menu of the row at position (closing any other), or closes all for INVALID_POSITION. */
	private void showMenu(int position) {
		openPosition = position;
		for (int i = 0; i < getChildCount(); i++) {
			ViewGroup row = (ViewGroup) getChildAt(i);
			row.getChildAt(1).setVisibility(getFirstVisiblePosition() + i == position ? VISIBLE : GONE);
		}
	}

	/** Wraps each row of the app's adapter together with its menu. */
	private class MenuAdapter implements ListAdapter {

		private final ListAdapter adapter;

		MenuAdapter(ListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LinearLayout row = (LinearLayout) convertView;
			View content = row == null ? null : row.getChildAt(0);
			View newContent = adapter.getView(position, content, parent);
			if (row == null) {
				row = new LinearLayout(getContext());
				row.setOrientation(LinearLayout.HORIZONTAL);
				row.addView(buildMenu(row), new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
			}
			if (newContent != content) {
				if (content != null) {
					row.removeViewAt(0);
				}
				ViewGroup.LayoutParams p = newContent.getLayoutParams();
				row.addView(newContent, 0, new LinearLayout.LayoutParams(0,
						p == null ? LinearLayout.LayoutParams.WRAP_CONTENT : p.height, 1));
			}
			row.setTag(position);
			row.getChildAt(1).setVisibility(position == openPosition ? VISIBLE : GONE);
			return row;
		}

		/** One button per creator item; a tap reports the row's current position. */
		private View buildMenu(final LinearLayout row) {
			final SwipeMenu menu = new SwipeMenu();
			if (menuCreator != null) {
				menuCreator.create(menu);
			}
			LinearLayout box = new LinearLayout(getContext());
			List<SwipeMenuItem> items = menu.getMenuItems();
			for (int i = 0; i < items.size(); i++) {
				final int index = i;
				View button = items.get(i).createView(getContext());
				button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						int position = (Integer) row.getTag();
						showMenu(INVALID_POSITION);
						if (onMenuItemClickListener != null) {
							onMenuItemClickListener.onMenuItemClick(position, menu, index);
						}
					}
				});
				box.addView(button, new LinearLayout.LayoutParams(items.get(i).getWidth(),
						LinearLayout.LayoutParams.MATCH_PARENT));
			}
			return box;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return adapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return adapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			return adapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public boolean isEmpty() {
			return adapter.isEmpty();
		}
	}
}
