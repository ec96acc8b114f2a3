/*
 * Login screen: the submit button posts the username and password as a form on a background task,
 * keeps the raw reply in mResult, then parses it once the task completes. A good reply sets the
 * global user id and name in Constant and stores the name and avatar in the user_info preferences
 * before closing the screen; a network failure shows a toast instead.
 */
package com.valterel.gztv.personal.activity;

import java.util.HashMap;

import org.json.JSONObject;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.valterel.gztv.R;
import com.valterel.gztv.common.BaseActivity;
import com.valterel.gztv.disclosure.http.BaseTask;
import com.valterel.gztv.util.Constant;
import com.valterel.gztv.util.HttpClientUtil;
import com.valterel.gztv.util.StaticMethod;

/**
 * LoginActivity.<br/>
 * 用户登录：用户名、密码提交到登录接口，成功后记下用户编号、用户名，以及美食里读取的 user_info（userName、touxiang）.<br/>
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private EditText mUserNameEditText;
	private EditText mPasswordEditText;
	/** 登录接口的返回 */
	private String mResult;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitSecondLayout(R.layout.login);
		setTitle("用户登录");
		mUserNameEditText = (EditText) findViewById(R.id.login_username);
		mPasswordEditText = (EditText) findViewById(R.id.login_password);
		findViewById(R.id.login_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The form is built from the current field text at the moment of the click and is final so
		// the background getData can read it.
		final HashMap<String, String> form = new HashMap<String, String>();
		form.put("username", mUserNameEditText.getText().toString());
		form.put("password", mPasswordEditText.getText().toString());
		BaseTask task = new BaseTask("正在登录，请稍后...", this) {

			@Override
			public String getData() throws Exception {
				// getData returns null and leaves the reply in the field instead; loginResult
				// reads that field from the first Runnable passed to execute.
				mResult = HttpClientUtil.executePost(Constant.IP + "user/main/login", form);
				return null;
			}

			@Override
			public void onStateError(String arg0) {
			}
		};
		task.execute(new Runnable() {
			@Override
			public void run() {
				loginResult();
			}
		}, new Runnable() {
			@Override
			public void run() {
				StaticMethod.showToast(LoginActivity.this, Constant.NetworkFeedback.NETWORK_FAILED.getValue());
			}
		});
	}

	/**
	 * A non-"0" errorCode shows the server's errorMsg and keeps the screen open; any parse
	 * exception, such as a non-JSON reply or a missing uid or avatar key, falls to the catch and
	 * shows the data error text.
	 */
	private void loginResult() {
		try {
			JSONObject json = new JSONObject(mResult);
			if (!"0".equals(json.getString("errorCode"))) {
				StaticMethod.showToast(this, json.getString("errorMsg"));
				return;
			}
			JSONObject data = json.getJSONObject("data");
			// A nonzero userId is what LoginUtil.isLogin treats as logged in.
			Constant.userId = data.getInt("uid");
			Constant.userName = data.getString("username");
			// commit writes synchronously, so the stored name and avatar are in place before
			// finish closes the screen.
			getSharedPreferences("user_info", MODE_PRIVATE).edit().putString("userName", Constant.userName)
					.putString("touxiang", data.getString("avatar")).commit();
			StaticMethod.showToast(this, "登录成功");
			finish();
		} catch (Exception e) {
			StaticMethod.showToast(this, Constant.NetworkFeedback.DATA_ERROR.getValue());
		}
	}
}
