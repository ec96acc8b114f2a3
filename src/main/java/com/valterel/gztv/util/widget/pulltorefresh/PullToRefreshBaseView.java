/*
 * Vertical container that places a header above a refreshable child view and runs a
 * pull-to-refresh gesture through three states. The header is hidden by a negative top padding
 * equal to its own height. Dragging down while the subclass reports its content at the top reveals
 * the header by half the finger distance. Releasing once the header is fully shown enters the
 * refreshing state and calls the listener. The owner must then call onRefreshComplete to hide the
 * header and accept touches again.
 */
package com.valterel.gztv.util.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valterel.gztv.R;

/**
 * 下拉刷新容器：头部（pull_to_refresh_header_view）+ 可刷新的View。
 * 内容在顶部时下拉，拉过头部高度后松开即刷新，刷新结束调用onRefreshComplete()。
 */
public abstract class PullToRefreshBaseView<T extends View> extends LinearLayout {

	public interface OnRefreshListener {
		void onRefresh();
	}

	/**
	 * PULL means the header is hidden or partly shown. RELEASE means lifting now starts a refresh.
	 * REFRESHING waits for onRefreshComplete, and all touches pass through untouched.
	 */
	private static final int STATE_PULL = 0;
	private static final int STATE_RELEASE = 1;
	private static final int STATE_REFRESHING = 2;

	protected T refreshableView;
	private View mHeader;
	private TextView mHeaderText;
	private ProgressBar mHeaderProgress;
	private int mHeaderHeight;
	private int mState = STATE_PULL;
	private float mDownY;
	private boolean mIsBeingDragged = false;
	private OnRefreshListener mOnRefreshListener;

	public PullToRefreshBaseView(Context context) {
		this(context, null);
	}

	public PullToRefreshBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mHeader = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_view, this, false);
		mHeaderText = (TextView) mHeader.findViewById(R.id.pull_to_refresh_text);
		mHeaderProgress = (ProgressBar) mHeader.findViewById(R.id.pull_to_refresh_progress);
		addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Measuring with UNSPECIFIED gives the header's natural height before any layout, which is
		// needed to hide it by exactly that amount.
		mHeader.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mHeaderHeight = mHeader.getMeasuredHeight();
		setHeaderTop(-mHeaderHeight);

		refreshableView = createRefreshableView(context, attrs);
		// Height 0 with weight 1 makes the content fill whatever space the header leaves.
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * 内容已在顶部，可以下拉
	 */
	protected abstract boolean isReadyForPull();

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mOnRefreshListener = listener;
	}

	/**
	 * 刷新结束，收起头部
	 */
	public void onRefreshComplete() {
		mState = STATE_PULL;
		mHeaderProgress.setVisibility(View.GONE);
		mHeaderText.setText("下拉刷新");
		setHeaderTop(-mHeaderHeight);
	}

	private void setHeaderTop(int top) {
		mHeader.setPadding(0, top, 0, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While refreshing, every touch goes straight to the child.
		if (mState == STATE_REFRESHING) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mIsBeingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// The gesture is taken over only after a downward move of more than 10 pixels with the
			// content at the top, so taps and upward scrolls stay with the child.
			if (ev.getY() - mDownY > 10 && isReadyForPull()) {
				mIsBeingDragged = true;
			}
			break;
		}
		return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mState == STATE_REFRESHING) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			// The gesture is claimed from the start only when the content is already at the top.
			return isReadyForPull();
		case MotionEvent.ACTION_MOVE:
			// Halving makes the header follow the finger at half speed. With a 60-pixel header, a
			// 130-pixel drag gives 65, which reaches 60 and switches to RELEASE; upward moves
			// clamp to 0.
			int distance = (int) ((ev.getY() - mDownY) / 2);
			if (distance < 0) {
				distance = 0;
			}
			setHeaderTop(distance - mHeaderHeight);
			mState = distance >= mHeaderHeight ? STATE_RELEASE : STATE_PULL;
			mHeaderText.setText(mState == STATE_RELEASE ? "松开刷新" : "下拉刷新");
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mIsBeingDragged = false;
			if (mState == STATE_RELEASE) {
				mState = STATE_REFRESHING;
				setHeaderTop(0);
				mHeaderText.setText("正在刷新...");
				mHeaderProgress.setVisibility(View.VISIBLE);
				if (mOnRefreshListener != null) {
					mOnRefreshListener.onRefresh();
				}
			} else {
				// Releasing short of the header height snaps the header back to hidden.
				onRefreshComplete();
			}
			return true;
		}
		return false;
	}
}
