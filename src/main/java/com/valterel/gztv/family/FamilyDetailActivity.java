/*
 * Shows the detail page of one family-material item, as a company when the "type" extra is "0" and
 * as a brand when it is "1", together with a comment box and a favourite toggle. StartTask runs a
 * GetDetailTask whose getData fills the shared fields model and mIsStored; the first Runnable
 * handed to execute then copies those fields into the views, the picture grid and the right-hand
 * button label. The comment box is opened from the bottom bar, and SubmitAsyncTask sends its text
 * as a GET query. The favourite button flips mIsStored and fires an add or delete request on a
 * plain thread. The back key and the left button both go through onBackPress, which closes an open
 * comment box before it finishes the activity.
 */
package com.valterel.gztv.family;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valterel.gztv.R;
import com.valterel.gztv.common.BaseActivity;
import com.valterel.gztv.mainPage.ShowAdvWebAcitivity;
import com.valterel.gztv.common.model.BaseDataModel;
import com.valterel.gztv.disclosure.http.BaseTask;
import com.valterel.gztv.family.adapter.FamilyMaterialGridAdapter;
import com.valterel.gztv.family.http.RestService;
import com.valterel.gztv.family.model.FamilyMaterialDetailModel;
import com.valterel.gztv.util.Constant;
import com.valterel.gztv.util.HttpClientUtil;
import com.valterel.gztv.util.HttpConnUtil;
import com.valterel.gztv.util.LogUtill;
import com.valterel.gztv.util.MD5HashUtil;
import com.valterel.gztv.util.StaticMethod;
import com.valterel.gztv.util.widget.MyGridView;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import net.tsz.afinal.FinalBitmap;

import org.json.JSONObject;

public class FamilyDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView mLogo;
	private TextView mName;
	private TextView mDesc;
	private TextView mAddress;
	private TextView mTelphone;
	private RelativeLayout rlActivity;
	private TextView mActivityName;
	private RelativeLayout rlComment;
	private TextView mPicDesc;
	private MyGridView mGridView;
	private ArrayList<String> mPicList;
	private FinalBitmap fb;
	private String mId;
	private String mType;
	/**
	 * True when the item is in the user's favourites; getData sets it from the server, and the
	 * favourite button flips it without waiting for any reply.
	 */
	private boolean mIsStored;
	private LinearLayout llFunction;
	private ImageView mFavouriteImageView;
	private EditText etComment;

	/**
	 * True while the comment box replaces the bottom bar; onBackPress reads it to decide between
	 * closing the box and finishing.
	 */
	private boolean isEditing = false;
	/**
	 * Assigned by GetDetailTask.getData and read by the rendering Runnable and the comment-list
	 * button; it stays null until the load has finished.
	 */
	private BaseDataModel<FamilyMaterialDetailModel> model;
	private FamilyMaterialGridAdapter mAdapter;
	private RelativeLayout mTel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitSecondLayout(R.layout.family_material_detail);
		setRightTwoBtnBackgroud(R.drawable.family_comment);
		this.setBackClickListener(this);
		setRightClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Before the detail has loaded there is no title to pass on, so a tap on the right
				// button does nothing.
				if (model == null || model.getData() == null) {
					return;
				}
				Intent intent = new Intent(FamilyDetailActivity.this,
						FamilyCommentActivity.class);
				intent.putExtra("newsId", mId);
				intent.putExtra("title", model.getData().getTitle());
				startActivity(intent);
			}
		});

		// The list placeholder drawable is shown while the logo loads and again if the load fails.
		fb = FinalBitmap.create(this);
		fb.configLoadingImage(R.drawable.news_list_pic);
		fb.configLoadfailImage(R.drawable.news_list_pic);

		Intent intent = getIntent();
		// mId is sent as "tid" in every request and as "newsId" to the comment list.
		mId = intent.getStringExtra("id");
		mType = intent.getStringExtra("type");

		initView();
		StartTask();
	}

	private void initView() {
		mLogo = (ImageView) findViewById(R.id.family_detail_logo);
		mName = (TextView) findViewById(R.id.family_detail_name);
		mDesc = (TextView) findViewById(R.id.family_detail_desc);
		mAddress = (TextView) findViewById(R.id.family_detail_address);
		mTelphone = (TextView) findViewById(R.id.family_detail_tel);

		rlActivity = (RelativeLayout) findViewById(R.id.layout_activity);
		mTel = (RelativeLayout) findViewById(R.id.layout_tel);
		mActivityName = (TextView) findViewById(R.id.family_detail_activity);
		mPicDesc = (TextView) findViewById(R.id.pic_desc);
		mGridView = (MyGridView) findViewById(R.id.family_detail_pic);
		mPicList = new ArrayList<String>();
		mAdapter = new FamilyMaterialGridAdapter(this, mPicList);
		mGridView.setAdapter(mAdapter);

		// Comparing against the literal keeps a null type safe; null or any other value reaches
		// finish().
		if ("0".equals(mType)) {
			setTitle("公司详情");
			mPicDesc.setText("项目案例");
		} else if ("1".equals(mType)) {
			setTitle("品牌详情");
			mPicDesc.setText("建材图片");
		} else {
			// finish() only asks for the activity to close, so onCreate still goes on to StartTask
			// after initView returns.
			finish();
		}

		rlComment = (RelativeLayout) findViewById(R.id.family_comment_submit_layout);
		llFunction = (LinearLayout) findViewById(R.id.family_bottom_function_layout);
		etComment = (EditText) findViewById(R.id.family_edittext_comment);
		TextView tvSubmit = (TextView) findViewById(R.id.family_submit);
		tvSubmit.setOnClickListener(this);

		ImageView ivComment = (ImageView) findViewById(R.id.family_btn_comment);
		ivComment.setOnClickListener(this);
		mFavouriteImageView = (ImageView) findViewById(R.id.family_btn_favourite);
		mFavouriteImageView.setOnClickListener(this);
		ImageView ivShare = (ImageView) findViewById(R.id.family_btn_share);
		ivShare.setOnClickListener(this);

		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(FamilyDetailActivity.this,
						FamilyImageNewsDetailActivity.class);
				// The viewer gets the whole picture list and the tapped index, so it can open on
				// that picture.
				intent.putStringArrayListExtra("pic", mPicList);
				intent.putExtra("position", position);
				startActivity(intent);
			}
		});
	}

	/**
	 * StartTask uses the constructor that takes a message string.
	 */
	class GetDetailTask extends BaseTask {
		public GetDetailTask(Context context) {
			super(context);
		}

		public GetDetailTask(String res, Context context) {
			super(res, context);
		}

		@Override
		public void onStateError(String state) {
		}

		@Override
		public String getData() throws Exception {
			// getData works only through side effects on the activity's fields and returns null;
			// the Runnables passed to execute read the results from those fields.
			model = RestService.getMaterialDetail((mId));
			// A userId of 0 means nobody is logged in, so the favourite status is not asked for
			// and mIsStored keeps its prior value, false on first load.
			if (Constant.userId != 0) {
				HashMap<String, String> PostData = new HashMap<String, String>();
				PostData.put("uid", Constant.userId + "");
				// The sign is MD5HashUtil.sign of the user id as a string; addfav, delfav and
				// submitcomment are signed the same way.
				PostData.put("sign", MD5HashUtil.sign(Constant.userId + ""));
				PostData.put("tid", mId);
				String resString = HttpClientUtil.executePost(Constant.IP
						+ "estate/info/isfav", PostData);
				// The reply must look like {"data":{"status":...}}; if a key is missing,
				// getJSONObject or getString throws a JSONException out of getData.
				JSONObject json = new JSONObject(resString);
				json = json.getJSONObject("data");
				String status = json.getString("status");
				if (status.equals("1")) {
					mIsStored = true;

				} else {
					mIsStored = false;
				}

			}
			return null;
		}
	}

	private void StartTask() {
		GetDetailTask task = new GetDetailTask("数据加载中，请稍后...", this);
		task.execute(new Runnable() {
			@Override
			public void run() {
				if (model != null && model.getData() != null) {
					final FamilyMaterialDetailModel aModel = model.getData();
					if (aModel.getPics() != null) {
						// Pictures are appended to the same list the adapter holds, so the grid
						// and the image viewer started from it see one list.
						mPicList.addAll(aModel.getPics());
						mAdapter.notifyDataSetChanged();
					}

					mAdapter.notifyDataSetChanged();

					// The activity row is shown only when huodong exists and has a non-empty name;
					// a tap opens its link in ShowAdvWebAcitivity through the "URL" extra.
					if (aModel.getHuodong() != null && !TextUtils.isEmpty(aModel.getHuodong().getName())) {
						rlActivity.setVisibility(View.VISIBLE);
						mActivityName.setText("活动：" + aModel.getHuodong().getName());
						rlActivity.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(FamilyDetailActivity.this,
										ShowAdvWebAcitivity.class);
								intent.putExtra("URL", aModel.getHuodong().getLink());
								startActivity(intent);
							}
						});
					}

					if (!TextUtils.isEmpty(aModel.getLogo_img())) {
						fb.display(mLogo, aModel.getLogo_img());
					}
					mName.setText(aModel.getTitle());

					// attr is labelled as an average decoration price for companies and as a
					// dealer for brands, matching the type check in initView.
					if ("0".equals(mType)) {
						mDesc.setText("装修均价：" + aModel.getAttr());
					} else {
						mDesc.setText("经销商：" + aModel.getAttr());
					}
					mAddress.setText("地址：" + aModel.getAddr());
					mAddress.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
						}
					});
					mTelphone.setText("电话：" + aModel.getTel());
					mTel.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// ACTION_DIAL only opens the dialer with the number filled in and
							// places no call, so it needs no call permission.
							Intent intent = new Intent(Intent.ACTION_DIAL,
									Uri.parse("tel:" + aModel.getTel()));
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						}
					});
					// dpnum is turned into text by concatenation, so a count of 12 labels the
					// button "12".
					setRightBtn("" + model.getData().getDpnum());
				}
				// The favourite icon is set even when the detail failed to load, using whatever
				// mIsStored holds.
				if (mIsStored) {
					mFavouriteImageView
							.setImageResource(R.drawable.news_image_news_detail_foot_favourite_on);
				} else {
					mFavouriteImageView
							.setImageResource(R.drawable.news_image_news_detail_foot_favourite_off);
				}
			}
		}, new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			onBackPress();
			break;
		case R.id.family_submit:
			// Only a logged-in user may post; the text is trimmed before the empty and length
			// checks.
			if (isLogin()) {
				String content = etComment.getText().toString().trim();
				if (content == null || "".equals(content)) {
					StaticMethod.showToastShort(this, "请输入评论内容!");
					return;
				}
				// The limit is checked on the trimmed text: 495 characters pass and 496 show the
				// toast.
				if (content.length() > 495) {
					StaticMethod.showToastShort(this, "输入内容不能超过500字");
					return;
				}
				new SubmitAsyncTask().execute();
			}
			break;
		case R.id.family_btn_comment:
			// Swaps the bottom bar for the comment box, focuses the field and opens the soft
			// keyboard; isEditing then lets back undo the swap.
			llFunction.setVisibility(View.GONE);
			rlComment.setVisibility(View.VISIBLE);
			etComment.requestFocus();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(etComment, 0);
			isEditing = true;
			break;
		case R.id.family_btn_favourite:
			if (isLogin()) {
				// The icon changes at once, before the request is sent; the request's reply is not
				// read, and an IOException is only printed.
				if (mIsStored) {
					mFavouriteImageView
							.setImageResource(R.drawable.news_image_news_detail_foot_favourite_off);
					new Thread(new Runnable() {

						@Override
						public void run() {
							HashMap<String, String> PostData = new HashMap<String, String>();
							PostData.put("uid", Constant.userId + "");
							PostData.put("tid", mId);
							PostData.put("sign", MD5HashUtil
									.sign(Constant.userId + ""));

							try {
								HttpClientUtil.executePost(Constant.IP
										+ "estate/info/delfav", PostData);
							} catch (IOException e) {
								e.printStackTrace();
							}

						}
					}).start();

				} else {
					mFavouriteImageView
							.setImageResource(R.drawable.news_image_news_detail_foot_favourite_on);
					new Thread(new Runnable() {

						@Override
						public void run() {
							HashMap<String, String> PostData = new HashMap<String, String>();
							PostData.put("uid", Constant.userId + "");
							PostData.put("tid", mId);
							PostData.put("sign", MD5HashUtil
									.sign(Constant.userId + ""));
							try {
								HttpClientUtil.executePost(Constant.IP
										+ "estate/info/addfav", PostData);
							} catch (IOException e) {
								e.printStackTrace();
							}

						}
					}).start();

				}
				// Flipped after the branch has been chosen, so the next tap sends the opposite
				// request.
				mIsStored = !mIsStored;
			}

			break;
		case R.id.family_btn_share:

			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed and sent to onBackPress; every other key goes to the superclass.
		boolean isHandled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			onBackPress();
			isHandled = true;
			break;
		default:
			isHandled = super.onKeyDown(keyCode, event);
			break;
		}
		return isHandled;
	}

	/**
	 * With the comment box open, back hides the keyboard and restores the bottom bar; otherwise it
	 * finishes the activity.
	 */
	private void onBackPress() {
		if (isEditing) {
			etComment.clearFocus();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
			rlComment.setVisibility(View.GONE);
			llFunction.setVisibility(View.VISIBLE);
			isEditing = false;
		} else {
			finish();
		}
	}

	/**
	 * Shows a progress dialog the user cannot cancel, posts the comment in the background and maps
	 * the reply to a NetworkFeedback value for onPostExecute.
	 */
	class SubmitAsyncTask extends
			AsyncTask<String, Integer, Constant.NetworkFeedback> {
		AlertDialog dialog;
		String errorCode;
		String errorMessage;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = ProgressDialog.show(FamilyDetailActivity.this, "",
					"正在加载，请稍候...");
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected Constant.NetworkFeedback doInBackground(String... param) {
			// Starts as SUCCESS and is changed only when the response is empty or reports an
			// error.
			Constant.NetworkFeedback result = Constant.NetworkFeedback.SUCCESS;

			// The one-argument URLEncoder.encode uses the platform default charset; the untrimmed
			// field text is what is sent.
			String content = URLEncoder.encode(etComment.getText().toString());

			StringBuffer buffer = new StringBuffer(Constant.IP);
			buffer.append("estate/info/submitcomment");
			buffer.append("?tid=").append(mId);
			buffer.append("&content=").append(content);
			buffer.append("&adduser=").append(URLEncoder.encode(Constant.userName));
			buffer.append("&uid=").append(Constant.userId);
			buffer.append("&sign=").append(
					MD5HashUtil.sign(Constant.userId + ""));
			String urlString = buffer.toString();

			String response = HttpConnUtil.getHttpContent(urlString);
			LogUtill.i("SubmitAsyncTask response:" + response);
			// HttpConnUtil returning an empty string is treated as a network failure, not a data
			// error.
			if ("".equals(response)) {
				result = Constant.NetworkFeedback.NETWORK_FAILED;
			} else {
				try {
					JSONObject obj = new JSONObject(response);
					errorCode = obj.getString("errorCode");
					// An errorCode of "0" means success; any other code takes its message from
					// errorMsg.
					if (!"0".equals(errorCode)) {
						errorMessage = obj.getString("errorMsg");
						result = Constant.NetworkFeedback.DATA_ERROR;
					}
				} catch (Exception e) {
					e.printStackTrace();
					errorMessage = Constant.NetworkFeedback.DATA_ERROR.getValue();
					result = Constant.NetworkFeedback.DATA_ERROR;
				}
			}
			return result;
		}

		@Override
		protected void onPostExecute(Constant.NetworkFeedback result) {
			super.onPostExecute(result);
			// The dialog is dismissed first, whatever the outcome.
			dialog.dismiss();
			if (result == Constant.NetworkFeedback.NETWORK_FAILED) {
				StaticMethod.showToastShort(FamilyDetailActivity.this,
						result.getValue());
			} else if (result == Constant.NetworkFeedback.DATA_ERROR) {
				StaticMethod.showToastShort(FamilyDetailActivity.this,
						errorMessage);
			} else {
				// On success the result is set, the keyboard hidden and the field cleared; the
				// comment box stays visible and isEditing is unchanged.
				setResult(Activity.RESULT_OK);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
				}
				StaticMethod
						.showToastShort(FamilyDetailActivity.this, "评论发表成功!");
				etComment.setText("");
			}

		}
	}
}
