/*
 * Base page with a shared title bar. setInitLayout loads the frame layout, looks up the back
 * button, title, right button and no-network view, and inserts the subclass's content; every other
 * setter uses those fields, so subclasses must call setInitLayout or setInitSecondLayout first.
 * The title arrives through the usual setTitle calls via onTitleChanged, and the no-network notice
 * is rechecked on each resume.
 */
package com.valterel.gztv.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valterel.gztv.R;
import com.valterel.gztv.personal.activity.LoginActivity;
import com.valterel.gztv.util.Constant;
import com.valterel.gztv.util.DialogHelper;

/**
 * 带标题栏的Activity：标题栏（返回按钮left_btn、标题、右侧按钮）+ 内容区
 */
public class BaseActivity extends Activity {

	private Button mLeftBtn;
	private Button mRightBtn;
	private TextView mTitleText;
	private View mNotNetView;
	private CharSequence mTitle;
	/**
	 * Off by default, so the no-network view stays hidden until a subclass opts in.
	 */
	private boolean isNeedNotNetPic = false;

	/**
	 * 一级页面：标题栏（无返回按钮）+ layoutId的内容
	 */
	public void setInitLayout(int layoutId) {
		setContentView(R.layout.base_layout);
		mLeftBtn = (Button) findViewById(R.id.left_btn);
		mRightBtn = (Button) findViewById(R.id.top_bt_right);
		mTitleText = (TextView) findViewById(R.id.top_title);
		mNotNetView = findViewById(R.id.not_net);
		FrameLayout container = (FrameLayout) findViewById(R.id.container);
		// Inflating against the container with attach set to false gives the content the
		// container's layout params. Index 0 puts it beneath any views already in the frame, which
		// then draw over it.
		container.addView(getLayoutInflater().inflate(layoutId, container, false), 0);
		mLeftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// A title set before this layout existed was kept in mTitle by onTitleChanged and is
		// applied now.
		if (mTitle != null) {
			mTitleText.setText(mTitle);
		}
	}

	/**
	 * 显示返回按钮（二级页面）
	 */
	public void setSecondLayout() {
		mLeftBtn.setVisibility(View.VISIBLE);
	}

	/**
	 * 二级页面：带返回按钮的标题栏 + layoutId的内容
	 */
	public void setInitSecondLayout(int layoutId) {
		setInitLayout(layoutId);
		setSecondLayout();
	}

	/**
	 * setTitle(String)/setTitle(int)的标题显示在标题栏上
	 */
	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		mTitle = title;
		// Before setInitLayout the text view is null, so the title is only remembered.
		if (mTitleText != null) {
			mTitleText.setText(title);
		}
	}

	/**
	 * 右侧按钮文字
	 */
	public void setRightBtn(String text) {
		mRightBtn.setText(text);
		mRightBtn.setVisibility(View.VISIBLE);
	}

	/**
	 * 右侧图标按钮
	 */
	public void setRightBtnBackground(int resId) {
		mRightBtn.setBackgroundResource(resId);
		mRightBtn.setVisibility(View.VISIBLE);
	}

	/**
	 * 右侧按钮的背景，按钮上另有文字（setRightBtn）
	 */
	public void setRightTwoBtnBackgroud(int resId) {
		mRightBtn.setBackgroundResource(resId);
		mRightBtn.setVisibility(View.VISIBLE);
	}

	public void setRightClickListener(View.OnClickListener listener) {
		mRightBtn.setOnClickListener(listener);
	}

	/**
	 * 替换返回按钮的默认动作（finish）
	 */
	public void setBackClickListener(View.OnClickListener listener) {
		mLeftBtn.setOnClickListener(listener);
	}

	/**
	 * 是否需要没有网络的提示：需要且当前无网络时在内容区上显示提示
	 */
	public void setIsNeedNotNetPic(boolean isNeed) {
		isNeedNotNetPic = isNeed;
		showNotNetPic();
	}

	@Override
	protected void onResume() {
		super.onResume();
		showNotNetPic();
	}

	private void showNotNetPic() {
		if (mNotNetView == null) {
			return;
		}
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		boolean connected = info != null && info.isConnected();
		// The network state is read only here, on resume and when the flag changes, so the notice
		// does not update by itself while the page stays open.
		mNotNetView.setVisibility(isNeedNotNetPic && !connected ? View.VISIBLE : View.GONE);
	}

	/**
	 * 已登录返回true；未登录时提示登录（确定进入登录页）并返回false
	 */
	protected boolean isLogin() {
		if (Constant.userId != 0) {
			return true;
		}
		// The dialog does not block: false is returned at once, so callers stop their action. The
		// first listener does nothing; the second opens LoginActivity.
		DialogHelper.showAlert(this, "您还没有登录，是否现在登录？", new DialogInterface.OnClickListener[] {
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startActivity(new Intent(BaseActivity.this, LoginActivity.class));
					}
				} });
		return false;
	}
}
