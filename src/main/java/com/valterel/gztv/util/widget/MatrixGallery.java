/*
 * A picture-viewing Gallery in which a fling moves exactly one item and a pinch zooms the selected
 * item's image. A one-finger drag pans that image while it is zoomed. Zoom and pan apply only when
 * the selected view's tag holds a MatrixImageView.
 */
package com.valterel.gztv.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Gallery;

/**
 * 看图用的Gallery：一次滑动切换一张；两指缩放当前图片（条目的tag为MatrixImageView），放大时拖动的是图片
 */
public class MatrixGallery extends Gallery {

	private ScaleGestureDetector mScaleDetector;

	public MatrixGallery(Context context) {
		super(context);
		init(context);
	}

	public MatrixGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// During a pinch, onScale fires repeatedly with an incremental factor, which
		// MatrixImageView multiplies into its total scale.
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				MatrixImageView image = getCurrentImage();
				if (image != null) {
					image.zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				}
				return true;
			}
		});
	}

	private MatrixImageView getCurrentImage() {
		View view = getSelectedView();
		if (view != null && view.getTag() instanceof MatrixImageView) {
			return (MatrixImageView) view.getTag();
		}
		return null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event reaches the scale detector first so it sees the whole pinch. Multi-pointer
		// events and events during a pinch are consumed, so the Gallery does not scroll.
		mScaleDetector.onTouchEvent(event);
		if (event.getPointerCount() > 1 || mScaleDetector.isInProgress()) {
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		MatrixImageView image = getCurrentImage();
		// While zoomed, scroll distances pan the image, negated because onScroll reports how far
		// the content should move opposite to the finger.
		if (image != null && image.isZoomed()) {
			image.drag(-distanceX, -distanceY);
			return true;
		}
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		MatrixImageView image = getCurrentImage();
		if (image != null && image.isZoomed()) {
			return true;
		}
		// The fling is turned into one key step: a positive (rightward) velocity moves to the
		// previous item, any other to the next.
		onKeyDown(velocityX > 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
		return true;
	}
}
