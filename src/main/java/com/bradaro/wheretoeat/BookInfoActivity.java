/*
 * Edits booking contact details (name, phone, remark and sex), stored under fixed keys in the
 * "config" SharedPreferences file. init pre-fills the form from earlier saved values, and
 * submitting validates the input, writes all four keys and returns result code 2.
 */
package com.bradaro.wheretoeat;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.quanevel.DUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mobclick.android.MobclickAgent;
import com.valterel.gztv.R;

public class BookInfoActivity extends Activity {
	@ViewInject(R.id.ivback)
	private ImageView ivback;
	@ViewInject(R.id.btsumbit)
	private Button btsumbit;
	@ViewInject(R.id.et_name)
	private EditText et_name;
	@ViewInject(R.id.et_phone)
	private EditText et_phone;
	@ViewInject(R.id.et_beizhu)
	private EditText et_beizhu;
	@ViewInject(R.id.rbman)
	private RadioButton rbman;
	@ViewInject(R.id.rbwm)
	private RadioButton rbwm;
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_info);
		ViewUtils.inject(this);
		init();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void init() {
		sp = getSharedPreferences("config", MODE_PRIVATE);
		String name = sp.getString("name", null);
		String phone = sp.getString("phone", null);
		String sex = sp.getString("sex", null);
		String beizhu = sp.getString("beizhu", "");
		// The form is pre-filled only when name, phone and sex were all saved; if any of them is
		// missing, the form stays blank.
		if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)
				&& !TextUtils.isEmpty(sex)) {
			et_name.setText(name);
			et_phone.setText(phone);
			et_beizhu.setText(beizhu);
			// The stored sex is compared with the same constant that submit writes when rbman is
			// checked; any other non-empty value checks rbwm.
			if (sex.equals("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd")) {
				rbman.setChecked(true);
			} else {
				rbwm.setChecked(true);
			}
		}
	}

	@OnClick({ R.id.ivback, R.id.btsumbit })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivback:
			finish();
			break;
		case R.id.btsumbit:
			String name = et_name.getText().toString().trim();
			String phone = et_phone.getText().toString().trim();
			String beizhu = et_beizhu.getText().toString().trim();
			if (TextUtils.isEmpty(beizhu)) {
				beizhu = "";
			}
			String sex = "";
			if (rbman.isChecked()) {
				sex = "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd";
			}
			// When name or phone is empty, the submit does nothing and shows no message.
			if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)) {
				// The phone must pass DUtils.checkMobilePhone; on failure a toast is shown, the
				// phone field is cleared and nothing is saved.
				if (DUtils.checkMobilePhone(phone)) {
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("name", name);
					editor.putString("phone", phone);
					editor.putString("beizhu", beizhu);
					editor.putString("sex", sex);
					// commit writes synchronously, so the values are stored before the caller
					// receives result code 2.
					editor.commit();
					setResult(2);
					finish();
				} else {
					DUtils.toast(getApplicationContext(), "", Toast.LENGTH_SHORT);
					et_phone.setText("");
				}

			}
			break;
		}
	}
}
