/*
 * Draws its drawable through an image matrix that starts centred and fitted to the view. It can
 * then be zoomed up to three times that fitted size and panned. mScale is the zoom relative to the
 * fitted size, so a new drawable or view size returns to the fitted state at scale 1.
 */
package com.valterel.gztv.util.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可缩放的ImageView：图片按Matrix居中适配显示，可放大（1~3倍）和拖动
 */
public class MatrixImageView extends ImageView {

	private static final float MAX_SCALE = 3f;

	private Matrix mMatrix = new Matrix();
	private float mScale = 1f;

	public MatrixImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
	}

	public MatrixImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		resetMatrix();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		resetMatrix();
	}

	/**
	 * 回到居中适配的大小
	 */
	public void resetMatrix() {
		if (mMatrix == null) {
			// 父类构造时设置图片，此时还没有mMatrix
			return;
		}
		Drawable d = getDrawable();
		int vw = getWidth();
		int vh = getHeight();
		mMatrix.reset();
		mScale = 1f;
		if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
			float dw = d.getIntrinsicWidth();
			float dh = d.getIntrinsicHeight();
			// The smaller ratio keeps the whole image visible. For example, a 200x100 image in a
			// 400x400 view gets fit 2, becomes 400x200 and is moved down by 100.
			float fit = Math.min(vw / dw, vh / dh);
			mMatrix.postScale(fit, fit);
			mMatrix.postTranslate((vw - dw * fit) / 2, (vh - dh * fit) / 2);
		}
		setImageMatrix(mMatrix);
	}

	public boolean isZoomed() {
		return mScale > 1f;
	}

	/**
	 * 以(px,py)为中心缩放factor倍，总倍数限制在1~3
	 */
	public void zoom(float factor, float px, float py) {
		// The total scale is clamped, not the factor. At 2.5, a factor of 1.5 gives 3, so the
		// matrix scales by 3/2.5 = 1.2. Reaching 1 recentres through resetMatrix instead.
		float target = Math.max(1f, Math.min(MAX_SCALE, mScale * factor));
		if (target == 1f) {
			resetMatrix();
			return;
		}
		mMatrix.postScale(target / mScale, target / mScale, px, py);
		mScale = target;
		setImageMatrix(mMatrix);
	}

	/**
	 * 放大时拖动图片
	 */
	public void drag(float dx, float dy) {
		if (isZoomed()) {
			mMatrix.postTranslate(dx, dy);
			setImageMatrix(mMatrix);
		}
	}
}
