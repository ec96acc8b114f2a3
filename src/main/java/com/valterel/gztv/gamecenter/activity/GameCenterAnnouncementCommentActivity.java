/*
 * Screen where the user types a comment on a game and submits it from the title bar's right
 * button. Setup reads the game id from the launching intent and a token from shared preferences,
 * then raises the soft keyboard on the edit field. Submitting posts the token, game id, action
 * type and text through AsyncHttpClient. The anonymous handler shows a loading dialog, parses
 * status and msg from the JSON reply and reports the outcome in onFinish. The isCancle flag is
 * shared between that handler and a broadcast receiver, which is registered only between onResume
 * and onPause and cancels the running request.
 */
package com.valterel.gztv.gamecenter.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.valterel.gztv.R;
import com.valterel.gztv.gamecenter.netUtils.AsyncHttpClient;
import com.valterel.gztv.gamecenter.netUtils.LoadCacheResponseLoginouthandler;
import com.valterel.gztv.gamecenter.netUtils.LoadDatahandler;
import com.valterel.gztv.gamecenter.utils.AbstractActivity;
import com.valterel.gztv.gamecenter.utils.AppUtils;
import com.valterel.gztv.gamecenter.utils.LogUtill;
import com.valterel.gztv.gamecenter.widgets.GameCenterLoadingDialog;
import com.valterel.gztv.util.StaticMethod;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GameCenterAnnouncementCommentActivity extends AbstractActivity {
	private EditText mEdit = null;
	private String gameID = null;
	private AsyncHttpClient client = null;
	/**
	 * Read from preferences under gameCenterToken; it is the empty string when nothing was stored.
	 */
	private String tempToken = null;
	/**
	 * True while a request is in flight or after a cancel broadcast; onFinish shows its result
	 * toasts only when it is false.
	 */
	private boolean isCancle = false;
	private GameCenterLoadingDialog loadingDialog = null;
	private DataReceiver dataReceiver = null;
	private SharedPreferences userInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_center_annoucement_layout);
		setTitleAndRightBtn("游戏评论", R.drawable.game_center_home_left_btn,
				R.drawable.game_center_comment_btn_xml);
		findViewById();
		initView();
		showCommentBar();
	}

	@Override
	protected void findViewById() {
		mEdit = (EditText) findViewById(R.id.game_center_sdk_status_edit_text);
	}

	@Override
	protected void initView() {
		loadingDialog = new GameCenterLoadingDialog(this, "正在加载数据");
		gameID = getIntent().getStringExtra("GAMEID");
		
		// Preferences are fetched once and reused if initView runs again.
		if (userInfo == null) {
			userInfo = StaticMethod.getSharedPreferences(this);
		}
		tempToken = userInfo.getString("gameCenterToken", "");
	}

	private void postZanDatas(final int type) {
		String content = mEdit.getText().toString().trim();
		// Blank text is rejected before any request is made, and because the text is trimmed
		// first, input of only spaces counts as empty.
		if (!AppUtils.isBlank(content)) {
			// A new client is created for each submission, so cancleNet acts on the most recent
			// one.
			client = new AsyncHttpClient(1000 * 10, 1000 * 10);
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("token", tempToken);
			params.put("game_id", gameID);
			// act carries the caller's type. rightBtnAction passes 0, which is the only value for
			// which success closes the screen.
			params.put("act", type);
			params.put("content", content);
			client.post(this, "http://comments.example/games/comment",
					null, params, "html/text",
					new LoadCacheResponseLoginouthandler(this,
							new LoadDatahandler() {
								// Starts at -1, so a reply that fails to parse or never arrives
								// falls into the non-success branch of onFinish.
								private int status = -1;
								private String msg = null;

								@Override
								public void onStart() {
									super.onStart();
									// Set on start so that a request ending without onSuccess or
									// onFailure clearing the flag produces no toast in onFinish.
									isCancle = true;
									loadingDialog.show();
								}

								@Override
								public void onSuccess(String data) {
									super.onSuccess(data);
									JSONObject json;
									try {
										json = new JSONObject(data);
										status = json.getInt("status");
										msg = json.getString("msg");
									} catch (JSONException e) {
										e.printStackTrace();
									}
									isCancle = false;
									LogUtill.e("GameCenter_detail_Activity拉倒的数据"
											+ data);
								}

								@Override
								public void onFailure(String error,
										String message) {
									super.onFailure(error, message);
									isCancle = false;
									loadingDialog.dismiss();
									LogUtill.e("错误数据--->" + message);
									AppUtils.showShortToast(
											GameCenterAnnouncementCommentActivity.this,
											message);
								}

								@Override
								public void onFinish() {
									super.onFinish();
									LogUtill.e("加载完成了--->");
									loadingDialog.dismiss();
									if (!isCancle) {
										// Any status other than 1 shows the server's msg. Status 1
										// with type 0 thanks the user, hides the keyboard and
										// closes the activity.
										if (status != 1) {
											AppUtils.showShortToast(
													GameCenterAnnouncementCommentActivity.this,
													"" + msg);
										} else {
											if (type == 0) {
												AppUtils.showShortToast(
														GameCenterAnnouncementCommentActivity.this,
														"评论成功,谢谢您!");
												hideCommentBar();
												GameCenterAnnouncementCommentActivity.this
														.finish();
											}
										}
									}
									// Reset so the next submission starts from a cleared flag.
									isCancle = false;
								}
							}));
		} else {
			AppUtils.showShortToast(this, "评论不能为空");
		}

	}

	/**
	 * 取消网络请求
	 */
	private void cancleNet() {
		// Hands the client the current flag, which the receiver has just set to true.
		client.cancelRequests(this, isCancle);
	}

	@Override
	protected void onResume() {
		// A fresh receiver is registered on every resume and removed in onPause, so cancel
		// broadcasts are handled only while this screen is in the foreground.
		dataReceiver = new DataReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("CANCLECONN");
		registerReceiver(dataReceiver, filter);
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(dataReceiver);
	}

	@Override
	protected void initDatas() {

	}

	private void showCommentBar() {
		mEdit.requestFocus();
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	private void hideCommentBar() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mEdit.clearFocus();
		if (imm != null) {
			imm.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
		}
	}

	private class DataReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Acts only on the CANCLECONN action when its CLICK extra equals 取消; other broadcasts
			// are ignored.
			if (intent.getAction().equals("CANCLECONN")
					&& intent.getStringExtra("CLICK").equals("取消")) {
				isCancle = true;
				cancleNet();
			}
		}
	}

	@Override
	protected void rightBtnAction() {
		postZanDatas(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The keyboard is hidden before finishing so it does not stay open over the previous
			// screen.
			hideCommentBar();
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
