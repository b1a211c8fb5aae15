/*
 * Drawn on/off switch: a pill-shaped track coloured by state, with a white knob at one end. A
 * completed tap toggles the state and then notifies the listener, while setChecked only redraws
 * and never notifies.
 */
package com.pelnorex.xiaoyao.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelnorex.xiaoyao.R;

/**
 * @ClassName: WiperSwitch
 * @Description: 开关；点击切换并通知监听，setChecked 不通知
 */
public class WiperSwitch extends View {

	public interface OnChangedListener {
		void OnChanged(WiperSwitch wiperSwitch, boolean checkState);
	}

	private boolean checked;
	private OnChangedListener listener;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WiperSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		invalidate();
	}

	public void setOnChangedListener(OnChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for 52 by 30 dp, e.g. 104 by 60 px at density 2, unless the parent's measure spec
		// forces another size.
		float d = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (52 * d), widthMeasureSpec),
				resolveSize((int) (30 * d), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth(), h = getHeight(), r = h / 2;
		paint.setColor(checked ? getResources().getColor(R.color.login_bg) : Color.LTGRAY);
		canvas.drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
		paint.setColor(Color.WHITE);
		// The knob's radius is 3 px less than half the height, and its centre sits r in from the
		// left edge when off or from the right edge when on.
		canvas.drawCircle(checked ? w - r : r, r, r - 3, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		// Toggles only on ACTION_UP yet returns true for every event, so the view keeps the
		// gesture from its first DOWN; a disabled switch returns false and ignores touches.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			setChecked(!checked);
			if (listener != null) {
				listener.OnChanged(this, checked);
			}
		}
		return true;
	}
}
