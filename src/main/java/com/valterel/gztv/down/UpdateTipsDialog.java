/*
 * Shows update information in a dialog whose confirm button broadcasts the UPDOWNLBROADCAST action
 * with STUS set to 更新 and then closes, while the ignore button only closes it.
 */
package com.valterel.gztv.down;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valterel.gztv.R;

public class UpdateTipsDialog extends Dialog {

	public UpdateTipsDialog(final Context context, String updateInfo, int type) {
		super(context, R.style.NEWTheme_pfDialog);
		setContentView(R.layout.umeng_update_dialog);
		
		
		TextView contentView = (TextView)findViewById(R.id.umeng_update_content);
		contentView.setText(updateInfo);
		Button okBtn = (Button) findViewById(R.id.umeng_update_id_ok);
		Button ignoreBtn = (Button) findViewById(R.id.umeng_update_id_ignore);
		// Type 1 forces the update: the ignore button is hidden and the dialog cannot be
		// cancelled, so the user can leave only through the confirm button.
		if (type == 1){
			okBtn.setText("立即更新");
			ignoreBtn.setVisibility(View.GONE);
			setCancelable(false);
		}
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent itnt = new Intent();
				 itnt.setAction("UPDOWNLBROADCAST"); 
				itnt.putExtra("STUS", "更新");
				context.sendBroadcast(itnt);
				dismiss();
				
			}
		});
		
		ignoreBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
	}


}
