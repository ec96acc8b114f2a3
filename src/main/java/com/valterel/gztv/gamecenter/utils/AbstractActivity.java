/*
 * Base for game-center screens that share a title bar. setTitleAndRightBtn fills the title, makes
 * the left button close the screen, and either hides the right button or routes its clicks to
 * rightBtnAction. The three setup hooks are abstract and are never called here, so their order is
 * up to each subclass.
 */
package com.valterel.gztv.gamecenter.utils;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valterel.gztv.R;

/**
 * 游戏中心页面的基类：布局中的标题栏（左按钮返回，右按钮由子类处理）
 */
public abstract class AbstractActivity extends Activity {

	/**
	 * 设置标题与左右按钮的背景；rightDrawable为0时不显示右按钮
	 */
	protected void setTitleAndRightBtn(String title, int leftDrawable, int rightDrawable) {
		((TextView) findViewById(R.id.top_title)).setText(title);
		// Found by fixed ids, so setContentView must already have been called with a layout
		// containing top_title, top_bt_left and top_bt_right.
		Button leftBtn = (Button) findViewById(R.id.top_bt_left);
		leftBtn.setBackgroundResource(leftDrawable);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Button rightBtn = (Button) findViewById(R.id.top_bt_right);
		// 0 is never a valid resource id, so it is used to mean that there is no right button; the
		// button is then removed from layout and gets no listener.
		if (rightDrawable == 0) {
			rightBtn.setVisibility(View.GONE);
		} else {
			rightBtn.setBackgroundResource(rightDrawable);
			rightBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					rightBtnAction();
				}
			});
		}
	}

	/**
	 * A no-argument overload that sits beside Activity.findViewById(int) and does not replace it.
	 */
	protected abstract void findViewById();

	protected abstract void initView();

	protected abstract void initDatas();

	/**
	 * 标题栏右按钮
	 */
	protected abstract void rightBtnAction();
}
