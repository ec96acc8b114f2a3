/*
 * Drives pull-to-refresh from onTouchEvent alone. A drag that starts at the top of the list shows
 * the header by raising its top padding, and state decides on release whether refreshListener
 * runs. While refreshing, touches go straight to ListView until onRefreshComplete is called, and
 * without a listener the view behaves as a plain ListView.
 */
package com.bradaro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新的ListView：顶部加一个刷新头（所以列表项的位置要减1），在顶部下拉超过刷新头高度后松开即刷新，
 * 刷新完成后调用onRefreshComplete()收起刷新头。
 */
public class PullListView extends ListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private static final int DONE = 0;// 刷新头收起
	private static final int PULL = 1;// 下拉中，未到刷新高度
	private static final int RELEASE = 2;// 已到刷新高度，松开即刷新
	private static final int REFRESHING = 3;// 刷新中

	private OnRefreshListener refreshListener;
	private LinearLayout headView;
	private TextView tvTip;
	private int headHeight;
	private int state = DONE;
	private float startY = -1;

	public PullListView(Context context) {
		super(context);
		init(context);
	}

	public PullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// The header is 50 dp in pixels, for example 100 px at density 2.0.
		headHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
		headView = new LinearLayout(context);
		tvTip = new TextView(context);
		tvTip.setGravity(Gravity.CENTER);
		headView.addView(tvTip, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headHeight));
		// A top padding of minus the header height hides the header, and a padding of zero shows
		// it fully.
		setHeadPadding(-headHeight);
		// Not selectable, so taps on the header are not item clicks.
		addHeaderView(headView, null, false);
	}

	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/** 刷新完成，收起刷新头 */
	public void onRefreshComplete() {
		state = DONE;
		setHeadPadding(-headHeight);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (refreshListener != null && state != REFRESHING) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A press away from the top stores -1, meaning no pull is being tracked.
				startY = isTop() ? ev.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				// Lets a drag that began mid-list turn into a pull once scrolling reaches the top.
				if (startY < 0 && isTop()) {
					startY = ev.getY();
				}
				if (startY >= 0) {
					// Example with headHeight 100: a 150 px drag gives offset 75, PULL and padding
					// -25, while a 220 px drag gives 110, RELEASE and padding 10.
					int offset = (int) ((ev.getY() - startY) / 2);// 阻尼：手指移动距离的一半
					if (offset > 0) {
						state = offset >= headHeight ? RELEASE : PULL;
						tvTip.setText(state == RELEASE ? "松开刷新" : "下拉刷新");
						setHeadPadding(offset - headHeight);
					} else if (state != DONE) {
						state = DONE;
						setHeadPadding(-headHeight);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				startY = -1;
				if (state == RELEASE) {
					state = REFRESHING;
					tvTip.setText("正在刷新...");
					setHeadPadding(0);
					refreshListener.onRefresh();
					// Returning true keeps ListView from also handling this release.
					return true;
				}
				state = DONE;
				setHeadPadding(-headHeight);
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	/** 列表是否在顶部（收起的刷新头高度为0，可能不算可见） */
	private boolean isTop() {
		// The first child must not sit above the top padding, so a partly scrolled first row does
		// not count as top.
		return getFirstVisiblePosition() <= 1 && (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
	}

	private void setHeadPadding(int top) {
		headView.setPadding(0, top, 0, 0);
	}
}
