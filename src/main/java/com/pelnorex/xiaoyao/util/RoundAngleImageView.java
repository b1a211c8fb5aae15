/*
 * ImageView that clips its whole drawing, background included, to a rounded rectangle with corners
 * of 8 dp.
 */
package com.pelnorex.xiaoyao.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * @ClassName: RoundAngleImageView
 * @Description: 圆角图片（背景色和图片都裁成圆角）
 */
public class RoundAngleImageView extends ImageView {

	private float round;
	private Path path = new Path();

	public RoundAngleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		round = 8 * context.getResources().getDisplayMetrics().density;
	}

	@Override
	public void draw(Canvas canvas) {
		// The path is rebuilt from the current size on each draw, so resizing needs nothing extra;
		// save and restore keep the clip from spreading to later drawing.
		path.reset();
		path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), round, round, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(path);
		super.draw(canvas);
		canvas.restore();
	}
}
