/*
 * Shows the paged comments for one item, whose id arrives as the "newsId" extra, and lets the user
 * post a new comment or reply to an existing one. Each load goes through initCommentList:
 * CommentListTask.getData fetches page pageNumber into mNewsCommentModel and advances pageNumber,
 * then the success runnable appends that page to mCommentList and refreshes the adapter. A page of
 * fewer than 20 items counts as the last one, so it stops further loads and removes the "more"
 * footer. Posting runs SubmitAsyncTask, which sends the edit text and, in reply mode, the floor
 * set through the handler. On success, reloadCommentList restarts paging from page 1.
 */
package com.valterel.gztv.family;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.valterel.gztv.R;
import com.valterel.gztv.common.BaseActivity;
import com.valterel.gztv.common.model.BaseDataModel;
import com.valterel.gztv.disclosure.http.BaseTask;
import com.valterel.gztv.family.adapter.CommentSectionAdapter;
import com.valterel.gztv.family.http.RestService;
import com.valterel.gztv.family.model.CommentModel;
import com.valterel.gztv.personal.activity.LoginActivity;
import com.valterel.gztv.util.Constant;
import com.valterel.gztv.util.DialogHelper;
import com.valterel.gztv.util.HttpConnUtil;
import com.valterel.gztv.util.LogUtill;
import com.valterel.gztv.util.MD5HashUtil;
import com.valterel.gztv.util.StaticMethod;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONObject;

/**
 * 类描述： 评论实现
 */
public class FamilyCommentActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
	/**
	 * Bundle key under which the adapter's message carries the floor being replied to;
	 * handleMessage reads it into mFloor.
	 */
	public static final String BUNDLE_KEY = "NewsCommentActivity_BUNDLE_KEY";

	public static final int NEWS_TYPE_NORMAL = 1;
	public static final int NEWS_TYPE_VIDEO = 2;
	public static final int NEWS_TYPE_IMG = 3;

	/**
	 * Comment modes held in mCommentType; only COMMENT_REPLY adds a pid parameter to the submit
	 * URL.
	 */
	private static final String COMMENT_PUBLISH = "1";
	private static final String COMMENT_REPLY = "2";

	private CommentSectionAdapter mCommentSectionAdapter;
	private LinkedList<CommentModel> mCommentList;

	private ListView mPulltoListView;
	private View mTransparentBottomView; // 透明的底部

	private EditText mEdit;
	private TextView mSubmit;
	private RelativeLayout mSubmitBar;
	private RelativeLayout mBottomLayout;
	private TextView mCommentTitle;

	private Context mContext;
	private View mFootView;

	/**
	 * Floor id sent as pid when replying; set only by the handler's reply message.
	 */
	private String mFloor;
	private String mCommentType = COMMENT_PUBLISH;
	private String mId;
	private String mTitle;
	/**
	 * Next page to request, 1-based; getData advances it after each fetch and reloadCommentList
	 * resets it to 1.
	 */
	private int pageNumber = 1;
	/**
	 * Last page returned by the server; null means nothing fetched yet, which getData treats as
	 * "fetch page 1".
	 */
	private BaseDataModel<ArrayList<CommentModel>> mNewsCommentModel;
	private CommentListTask mCommentListTask;
	/**
	 * True while the last row, footers included, is on screen; set in onScroll and read when
	 * scrolling settles.
	 */
	private boolean isRefreshFoot;// ListView最后一项
	/**
	 * Empty-list placeholder, made visible only when a load leaves mCommentList with no items.
	 */
	private ImageView mSafaView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setInitSecondLayout(R.layout.news_comment_activity);

		//接收上个页面传过来的值
		Intent intent = getIntent();
		mId = intent.getStringExtra("newsId");
		mTitle = intent.getStringExtra("title");

		findViews();
		initTopBar();

		mCommentList = new LinkedList<CommentModel>();
		mCommentSectionAdapter = new CommentSectionAdapter(mContext, mCommentList, handler);
		mPulltoListView.setAdapter(mCommentSectionAdapter);

		initCommentList();

		mPulltoListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Loads the next page once scrolling settles rather than while the finger drags; a
				// fling ends in idle too, so it loads once. It needs the last row in view and the
				// previous page loaded and full, which is 20 items; a shorter page means no more pages.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					if (isRefreshFoot) {
						if (mNewsCommentModel != null && mNewsCommentModel.getData().size() % 20 == 0) {
							initCommentList();
						}
					}
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// totalItemCount includes both footers, so this holds once the transparent bottom
				// footer is visible.
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					isRefreshFoot = true;
				} else {
					isRefreshFoot = false;
				}
			}
		});

		// 去掉页尾listview条目的点击事件
		mPulltoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			}
		});

		hideCommentBar();
		setIsNeedNotNetPic(true);
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 控制EditText的输入框
	 */
	private void controlEditText() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (isEditTextShow) {
			mEdit.clearFocus();
			mCommentTitle.requestFocus();
			imm.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
			isEditTextShow = false;
		} else {
			mEdit.requestFocus();
			imm.showSoftInput(mEdit, 0);
			isEditTextShow = true;
		}
	}

	private void findViews() {
		mPulltoListView = (ListView) findViewById(R.id.news_comment_headlistvieww);

		// 增加页尾
		mFootView = LayoutInflater.from(this).inflate(R.layout.news_comment_more_layout, null);
		// Footers are added here, before onCreate calls setAdapter; on older Android versions
		// footers must be added before the adapter is set.
		mPulltoListView.addFooterView(mFootView);

		// 增加页尾--透明底部
		mTransparentBottomView = LayoutInflater.from(this).inflate(R.layout.transparent_bottom_layout, null);
		mPulltoListView.addFooterView(mTransparentBottomView);

		mEdit = (EditText) findViewById(R.id.news_comment_edit);
		mSubmit = (TextView) findViewById(R.id.news_comment_submit);
		mSubmit.setOnClickListener(this);
		mSubmitBar = (RelativeLayout) findViewById(R.id.news_comment_submitbar);
		mCommentTitle = (TextView) findViewById(R.id.news_comment_title);
		mBottomLayout = (RelativeLayout) findViewById(R.id.news_content_buttom_button_layout);
		mSafaView = (ImageView) findViewById(R.id.news_comment_safa);

		// The bottom comment button swaps the button row for the submit bar and always starts in
		// publish mode, clearing any earlier reply choice.
		findViewById(R.id.news_content_buttom_comment).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mBottomLayout.setVisibility(View.GONE);
				mSubmitBar.setVisibility(View.VISIBLE);
				showCommentBar();
				mCommentType = COMMENT_PUBLISH;
				isEditTextShow = true;
			}
		});

		mEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The submit button's background changes once the box holds any text and reverts
				// when it is emptied.
				if (mEdit != null && mEdit.getText().toString().length() > 0) {
					mSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.news_content_buttom_submit_layout_submit_back_xml));
				} else {
					mSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.news_content_buttom_submit_layout_submit_xml));
				}

			}

		});

	}

	private void initTopBar() {
		mCommentTitle.setText("    " + mTitle);
	}

	/**
	 * 点击屏幕中的虚拟Back键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open submit bar and restores the button row; only when the bar is
		// closed does it finish the screen.
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (isEditTextShow) {
				mBottomLayout.setVisibility(View.VISIBLE);
				mSubmitBar.setVisibility(View.GONE);
				isEditTextShow = false;
			} else {
				finish();
			}
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	/**
	 * Whether the submit bar is treated as open; the comment button, reply messages,
	 * controlEditText and Back all update it.
	 */
	private boolean isEditTextShow = false;

	// 重新加载
	private void reloadCommentList() {
		// Resets paging so the next fetch asks for page 1 and getData's null check lets it
		// through.
		pageNumber = 1;
		mCommentList.clear();
		mNewsCommentModel = null;

		// Removing and re-adding restores the "more" footer that a short page removed, and keeps
		// the transparent footer after it.
		mPulltoListView.removeFooterView(mFootView); // 页尾
		mPulltoListView.addFooterView(mFootView); // 页尾

		mPulltoListView.removeFooterView(mTransparentBottomView); // 页尾--透明底部
		mPulltoListView.addFooterView(mTransparentBottomView); // 页尾--透明底部

		initCommentList(); // 一旦增加（删除）页尾，一定要重新加载数据
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.news_comment_submit:
			// A user id of 0 is treated as not logged in, so the login screen opens instead of
			// submitting.
			if (Constant.userId == 0) {
				StaticMethod.showToast(FamilyCommentActivity.this, "登录后才可以发表评论");
				startActivity(new Intent(FamilyCommentActivity.this, LoginActivity.class));
			} else {
				String text = mEdit.getText().toString().trim();
				if (text != null && !"".equals(text)) {
					// Length is checked on the trimmed text; anything over 495 characters shows a
					// toast and nothing is sent.
					if (text.length() > 495) {
						StaticMethod.showToastShort(FamilyCommentActivity.this, "输入内容不能超过500字");
						break;
					}
					// 提交评论
					new SubmitAsyncTask().execute();
					hideCommentBar();
					mSafaView.setVisibility(View.GONE);
				} else {
					StaticMethod.showToastShort(this, "请输入评论内容!");
					break;
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 显示评论
	 */
	private void showCommentBar() {
		mEdit.requestFocus();
		// 打开软键盘
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	/**
	 * 隐藏评论
	 */
	private void hideCommentBar() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mEdit.clearFocus();
		mPulltoListView.requestFocus();
		if (imm != null) {
			imm.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touching the comment list hides the keyboard and drops back to publish mode, so a
		// pending reply target is abandoned.
		switch (v.getId()) {
		case R.id.news_comment_headlistvieww:
			hideCommentBar();
			mCommentType = COMMENT_PUBLISH;
			break;
		}
		return true;// 返回true表示消费掉了该事件，listview不处理
	}

	/**
	 * The adapter gets this handler at construction; message 0 switches to reply mode using the
	 * floor stored under BUNDLE_KEY.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: {
				Bundle bundle = msg.getData();

				showCommentBar();

				mFloor = bundle.getString(BUNDLE_KEY);
				mCommentType = COMMENT_REPLY;
				mBottomLayout.setVisibility(View.GONE);
				mSubmitBar.setVisibility(View.VISIBLE);
				isEditTextShow = true;
			}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Posts the comment on a background thread behind a non-cancelable progress dialog; errorCode
	 * and errorMessage carry the server's answer to onPostExecute.
	 */
	class SubmitAsyncTask extends AsyncTask<String, Integer, Constant.NetworkFeedback> {
		AlertDialog dialog;
		String errorCode, errorMessage;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = ProgressDialog.show(FamilyCommentActivity.this, "", "正在加载，请稍候...");
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected Constant.NetworkFeedback doInBackground(String... params) {
			Constant.NetworkFeedback result = Constant.NetworkFeedback.SUCCESS;
			// The one-argument URLEncoder.encode uses the platform default charset; it encodes the
			// raw, untrimmed edit text.
			String commentMessage = URLEncoder.encode(mEdit.getText().toString());
			// The request is a GET carrying the item id, encoded text, encoded user name, user id
			// and a sign computed by MD5HashUtil from the user id string.
			String commentUrl = Constant.IP + "estate/info/submitcomment?tid=" + mId + "&content=" + commentMessage + "&adduser=" + URLEncoder.encode(Constant.userName)
					+ "&uid=" + Constant.userId 
					+ "&sign="+ MD5HashUtil.sign(Constant.userId+"");
			if (COMMENT_REPLY.equals(mCommentType)) {
				commentUrl += "&pid=" + mFloor;
			}

			String response = HttpConnUtil.getHttpContent(commentUrl);
			LogUtill.i("SubmitAsyncTask response:" + response);

			// An empty response is taken as a network failure, not a data error.
			if ("".equals(response)) {
				result = Constant.NetworkFeedback.NETWORK_FAILED;
			} else {
				try {
					JSONObject obj = new JSONObject(response);
					errorCode = obj.getString("errorCode");
					// Only errorCode "0" counts as success; any other code returns DATA_ERROR with
					// the server's errorMsg for the toast.
					if (!"0".equals(errorCode)) {
						errorMessage = obj.getString("errorMsg");
						result = Constant.NetworkFeedback.DATA_ERROR;
						return result;
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Unparseable JSON or missing fields fall back to the enum's own text as the
					// message.
					errorMessage = Constant.NetworkFeedback.DATA_ERROR.getValue();
					result = Constant.NetworkFeedback.DATA_ERROR;
				}
			}
			return result;
		}

		@Override
		protected void onPostExecute(Constant.NetworkFeedback result) {
			super.onPostExecute(result);
			// The dialog is dismissed before branching so it closes on every outcome.
			dialog.dismiss();
			if (result == Constant.NetworkFeedback.NETWORK_FAILED) {
				StaticMethod.showToastShort(FamilyCommentActivity.this, result.getValue());
			} else if (result == Constant.NetworkFeedback.DATA_ERROR) {
				StaticMethod.showToastShort(FamilyCommentActivity.this, errorMessage);
			} else {
				// Tells the calling screen that a comment was posted.
				setResult(RESULT_OK);

				// 关闭软键盘
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null)
					imm.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
				if (COMMENT_PUBLISH.equals(mCommentType)) {
					StaticMethod.showToastShort(FamilyCommentActivity.this, "评论发表成功!");
				} else {
					StaticMethod.showToastShort(FamilyCommentActivity.this, "评论回复成功!");
				}
				// Mode and text are reset before reloading so the next submit starts as a fresh
				// publish.
				mCommentType = COMMENT_PUBLISH;
				mEdit.setText("");

				// 更新评论项
				reloadCommentList();
			}
		}

	}

	// =========================================================================
	// 请求评论列表
	class CommentListTask extends BaseTask {

		public CommentListTask(Context context) {
			super(context);
		}

		@Override
		public String getData() throws Exception {
			// Fetches only when nothing has loaded yet or the previous page was full; e.g. a last
			// page of 13 items returns "" and leaves pageNumber alone.
			if (mNewsCommentModel == null || (mNewsCommentModel != null && mNewsCommentModel.getData().size() % 20 == 0)) {
				mNewsCommentModel = RestService.getCommentList(mId, pageNumber);
				pageNumber++;
			} else {
				return "";
			}
			return null;
		}

		@Override
		public void onStateError(String resString) {
		}

	}

	/**
	 * 初始化评论内容
	 */
	private void initCommentList() {
		// A fresh task is built each call; the first runnable handles a successful fetch, the
		// second shows a retry toast on error.
		mCommentListTask = new CommentListTask(FamilyCommentActivity.this);
		mCommentListTask.execute(new Runnable() {

			@Override
			public void run() {
				// Null data is reported as "loading complete".
				if (mNewsCommentModel != null && mNewsCommentModel.getData() != null) {
					if (pageNumber == 1) {
						mCommentList.clear();
					}
					mCommentList.addAll(mNewsCommentModel.getData());
					mCommentSectionAdapter.notifyDataSetChanged();
					// A short page, e.g. 13 items, removes the "more" footer; a full page of 20
					// keeps it for the next scroll.
					if (mNewsCommentModel.getData().size() % 20 != 0) {
						if (mFootView != null) {
							mPulltoListView.removeFooterView(mFootView);
						}
					}
					if (mCommentList.size() == 0) {
						mSafaView.setVisibility(View.VISIBLE);
					} else {
						mSafaView.setVisibility(View.GONE);
					}

				} else {
					// 提示,暂无数据
					DialogHelper.showToast(FamilyCommentActivity.this, "数据加载完成");
				}

			}
		}, new Runnable() {

			@Override
			public void run() {
				DialogHelper.showToast(FamilyCommentActivity.this, "加载错误,请重试...");
			}
		});
	}
}
