/*
 * Clips the whole drawing, background included, to a circle, because it overrides draw rather than
 * onDraw.
 */
package com.bradaro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：图片与背景都裁成视图内切的圆
 */
public class CircularImage extends ImageView {
	private Path path = new Path();

	public CircularImage(Context context) {
		super(context);
	}

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircularImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void draw(Canvas canvas) {
		path.reset();
		// The radius is half the shorter side, so a 100×60 view gets a circle of radius 30 centred
		// at (50, 30).
		path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(path);
		super.draw(canvas);
		// Restoring drops the clip so the canvas is unchanged for whatever draws next.
		canvas.restore();
	}
}
