/*
 * Loading dialog with a message and a Cancel button; pressing Cancel sends a CANCLECONN broadcast
 * through the given Context and then closes the dialog. The back key cannot close it, so the
 * button is the user's only way out while a request runs.
 */
package com.valterel.gztv.gamecenter.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valterel.gztv.R;

/**
 * 加载中对话框；点“取消”发出CANCLECONN广播（CLICK="取消"），由页面取消正在进行的请求
 */
public class GameCenterLoadingDialog extends Dialog {

	public GameCenterLoadingDialog(final Context context, String msg) {
		super(context, R.style.NEWTheme_pfDialog);
		setContentView(R.layout.game_center_loading_dialog_layout);
		// With this set, back and outside touches are ignored, so dismissal happens only through
		// the Cancel button or the owning code.
		setCancelable(false);
		((TextView) findViewById(R.id.game_center_loading_dialog_text)).setText(msg);
		findViewById(R.id.game_center_loading_dialog_cancle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent("CANCLECONN");
				intent.putExtra("CLICK", "取消");
				// Sent before dismiss; any registered receiver decides what to cancel.
				context.sendBroadcast(intent);
				dismiss();
			}
		});
	}
}
