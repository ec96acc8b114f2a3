/*
 * Builds the landing page for this section: a title bar with a search button, four tiles that open
 * sub-pages, one ad banner and two inline lists of listings. onCreate wires the fixed views, then
 * a BaseTask's getData fetches the decoration list, the material list and the ad into fields. The
 * runnable passed to execute calls buildLayout, which reads those three fields. buildLayout fills
 * the banner only for a successful ad result and inflates one row per list entry, and every row
 * and the banner open a detail page through an Intent with extras.
 */
package com.valterel.gztv.family;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valterel.gztv.R;
import com.valterel.gztv.common.BaseActivity;
import com.valterel.gztv.common.model.BaseDataModel;
import com.valterel.gztv.disclosure.http.BaseTask;
import com.valterel.gztv.family.http.RestService;
import com.valterel.gztv.family.model.FamilyMaterialModel;
import com.valterel.gztv.news.NewNewsContentActivity;
import com.valterel.gztv.news.NewsContentActivity;
import com.valterel.gztv.news.NewsImageNewsDetailActivity;
import com.valterel.gztv.news.NewsSubjectDetailActivity;
import com.valterel.gztv.news.model.ImageNewsListItemModel;
import com.valterel.gztv.news.model.NewsAdModel;
import com.valterel.gztv.news.model.NewsAdModelResult;
import com.valterel.gztv.news.model.SubjectModel;
import com.valterel.gztv.news.video.VideoNewsDetailsActivity;
import com.valterel.gztv.news.video.VideoNewsModel;
import com.valterel.gztv.subway.vote.ToupiaoActivity;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class FamilyMainActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Filled by RestService.getMainMaterialList and rendered into family_main_jc; rows from it
	 * open the detail page with type "1".
	 */
	private BaseDataModel<ArrayList<FamilyMaterialModel>> mJcModels;
	/**
	 * Filled by RestService.getMainDecorationList and rendered into family_main_jz; rows from it
	 * open the detail page with type "0".
	 */
	private BaseDataModel<ArrayList<FamilyMaterialModel>> mJzModels;
	/**
	 * These constants are the values the ad's type string is parsed to in the banner click switch:
	 * 1 news, 2 video, 3 image, 4 subject, 5 vote page, 99 plain link page.
	 */
	private final int MAIN_PAGE_TYPE_NEWS = 1;
	private final int MAIN_PAGE_TYPE_PROGRAM = 5;
	private final int MAIN_PAGE_TYPE_AD = 99;

	private final int MAIN_PAGE_TYPE_SUBJECT = 4;
	private final int MAIN_PAGE_TYPE_IMAGE = 3;
	private final int MAIN_PAGE_TYPE_VIDEO = 2;
	private ImageView adImageView;
	private NewsAdModelResult resultModel;

	/**
	 * The first ad of the result, kept in a field so the banner click listener reads it at tap
	 * time.
	 */
	private NewsAdModel adModel;
	private FinalBitmap fb;
	private TextView adTextView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setInitLayout(R.layout.family_main_layout);
		setTitle("家园");
		setRightBtnBackground(R.drawable.titlebar_searchbtn);
		setRightClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(FamilyMainActivity.this,
						FamilySearchActivity.class);
				startActivity(intent);
			}
		});
		findViewById(R.id.family_zx).setOnClickListener(this);
		findViewById(R.id.family_jz).setOnClickListener(this);
		findViewById(R.id.family_td).setOnClickListener(this);
		findViewById(R.id.family_xx).setOnClickListener(this);
		// One FinalBitmap serves the banner and every list logo, and the same placeholder shows
		// while loading and on failure.
		fb = FinalBitmap.create(this);
		fb.configLoadingImage(R.drawable.news_list_pic);
		fb.configLoadfailImage(R.drawable.news_list_pic);
		adImageView = (ImageView) findViewById(R.id.news_ad_image);
		adTextView = (TextView) findViewById(R.id.news_ad_title);
		// getData makes the three REST calls in turn and returns null, and onStateError does
		// nothing; any field a call never assigns stays null, and buildLayout checks each one
		// before use.
		BaseTask task = new BaseTask(this) {

			@Override
			public void onStateError(String resString) {
			}

			@Override
			public String getData() throws Exception {
				mJzModels = RestService.getMainDecorationList();
				mJcModels = RestService.getMainMaterialList();
				resultModel = RestService.getMainAd();
				return null;
			}
		};
		// buildLayout runs from this runnable because it reads mJzModels, mJcModels and
		// resultModel, which getData fills.
		task.execute(new Runnable() {
			@Override
			public void run() {
				buildLayout();
			}
		});

	}

	/**
	 * Fills the banner and both inline lists from the fetched fields; each part is skipped on its
	 * own when its data is null or empty, so one missing result does not block the others.
	 */
	private void buildLayout() {

		// The banner is filled only when the error code is "0" and the error message is empty.
		if (resultModel != null && resultModel.getErrorCode().equals("0")
				&& TextUtils.isEmpty(resultModel.getErrorMsg())) {
			// Only the first ad is shown, even when the result holds several.
			if (resultModel.getData().size() > 0) {
				adModel = resultModel.getData().get(0);
				if (adModel != null) {
					adTextView.setText(adModel.getTitle());
					fb.display(adImageView, adModel.getImg_url());
					adImageView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {

							// The type string is parsed on each tap; a number outside the six
							// cases does nothing, and non-numeric text makes parseInt throw
							// NumberFormatException.
							switch (Integer.parseInt(adModel.getType())) {
							case MAIN_PAGE_TYPE_NEWS: {
								Intent intent = new Intent(
										FamilyMainActivity.this,
										NewNewsContentActivity.class);
								intent.putExtra("linkUrl", adModel.getLink());
								intent.putExtra("contentType", 0);
								intent.putExtra("newsId", adModel.getId());
								startActivity(intent);
							}
								break;
							case MAIN_PAGE_TYPE_VIDEO: {
								Intent videointent = new Intent(
										FamilyMainActivity.this,
										VideoNewsDetailsActivity.class);
								// The video page takes a whole VideoNewsModel, so one is built
								// from the ad's id, title, image and link, with empty strings for
								// the fields the ad lacks.
								VideoNewsModel videoNewsModel = new VideoNewsModel();
								videoNewsModel.setId(adModel.getId());
								videoNewsModel.setTitle(adModel.getTitle());
								videoNewsModel.setContent("");
								videoNewsModel.setImgSrc(adModel.getImg_url());
								videoNewsModel.setDuration("");
								videoNewsModel.setDate("");
								videoNewsModel.setRecImgSrc("");
								videoNewsModel.setLink(adModel.getLink());
								videointent.putExtra("model", videoNewsModel);
								startActivity(videointent);
							}
								break;
							case MAIN_PAGE_TYPE_IMAGE: {
								Intent imgintent = new Intent(
										FamilyMainActivity.this,
										NewsImageNewsDetailActivity.class);
								// Same pattern for the image page: only id, title, image and link
								// come from the ad.
								ImageNewsListItemModel imageNewsListItemModel = new ImageNewsListItemModel();
								imageNewsListItemModel.setNewsIdString(adModel
										.getId());
								imageNewsListItemModel
										.setNewsTitleString(adModel.getTitle());
								imageNewsListItemModel.setImageSrcString(adModel
										.getImg_url());
								imageNewsListItemModel.setLink(adModel.getLink());
								imgintent.putExtra("ImageNewsListItemModel",
										imageNewsListItemModel);
								startActivity(imgintent);
							}
								break;
							case MAIN_PAGE_TYPE_SUBJECT: {
								Intent subintent = new Intent(
										FamilyMainActivity.this,
										NewsSubjectDetailActivity.class);
								SubjectModel model = new SubjectModel();
								model.setLink(adModel.getLink());
								model.setTitleString(adModel.getTitle());
								subintent.putExtra("SubjectModel", model);
								startActivity(subintent);
							}
								break;
							case MAIN_PAGE_TYPE_PROGRAM: {
								Intent voteintent = new Intent(
										FamilyMainActivity.this,
										ToupiaoActivity.class);
								// For type 5 the ad's id is passed on as the vote id.
								voteintent.putExtra("voteid", adModel.getId());
								startActivity(voteintent);
							}
								break;
							case MAIN_PAGE_TYPE_AD: {

								Intent adintent = new Intent();
								adintent.setClass(FamilyMainActivity.this,
										NewsContentActivity.class);
								adintent.putExtra("linkUrl", adModel.getLink());
								// Type 99 opens the link in the generic content page under a fixed
								// channel name.
								adintent.putExtra("channelName", "首页推荐");
								startActivity(adintent);

							}
								break;

							default:
								break;
							}
						}
					});
				}
			}
		}

		LinearLayout jcLayout = (LinearLayout) findViewById(R.id.family_main_jc);
		LinearLayout jzLayout = (LinearLayout) findViewById(R.id.family_main_jz);
		// One params object is shared by every row of both lists: full width, height fitting the
		// row.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		if (mJcModels != null && mJcModels.getData() != null
				&& mJcModels.getData().size() > 0) {
			// Each entry gets its own inflated row; model is final so each click listener captures
			// that entry's id.
			for (final FamilyMaterialModel model : mJcModels.getData()) {
				View view = LayoutInflater.from(this).inflate(
						R.layout.family_material_list_item, null);
				TextView titleTextView = (TextView) view
						.findViewById(R.id.family_title);
				ImageView logoImageView = (ImageView) view
						.findViewById(R.id.family_logo);

				TextView companyTextView = (TextView) view
						.findViewById(R.id.family_company);

				TextView telTextView = (TextView) view
						.findViewById(R.id.family_tel);
				titleTextView.setText(model.getTitle());
				// The labels are plain concatenation, so a null attribute or phone shows as the
				// text "null" after the label.
				companyTextView.setText("经销商：" + model.getAttr());
				telTextView.setText("电话：" + model.getTel());
				fb.display(logoImageView, model.getLogo_img());
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent();
						intent.setClass(FamilyMainActivity.this,
								FamilyDetailActivity.class);
						intent.putExtra("id", model.getId());
						// Type "1" marks a material entry for FamilyDetailActivity; the decoration
						// list below passes "0".
						intent.putExtra("type", "1");
						startActivity(intent);
					}
				});
				// Rows are appended to whatever the layout already holds; nothing clears it first.
				jcLayout.addView(view, params);
			}
		}

		if (mJzModels != null && mJzModels.getData() != null
				&& mJzModels.getData().size() > 0) {
			// Same row building as the material list, but with the decoration row layout and the
			// address in place of the dealer attribute.
			for (final FamilyMaterialModel model : mJzModels.getData()) {
				View view = LayoutInflater.from(this).inflate(
						R.layout.family_decoration_list_item, null);
				TextView titleTextView = (TextView) view
						.findViewById(R.id.family_title);
				ImageView logoImageView = (ImageView) view
						.findViewById(R.id.family_logo);

				TextView areaTextView = (TextView) view
						.findViewById(R.id.family_address);

				TextView telTextView = (TextView) view
						.findViewById(R.id.family_tel);
				titleTextView.setText(model.getTitle());
				areaTextView.setText("地址：" + model.getAddr());
				telTextView.setText("电话：" + model.getTel());
				fb.display(logoImageView, model.getLogo_img());
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent();
						intent.setClass(FamilyMainActivity.this,
								FamilyDetailActivity.class);
						intent.putExtra("id", model.getId());
						intent.putExtra("type", "0");
						startActivity(intent);
					}
				});
				jzLayout.addView(view, params);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Each of the four tiles opens its own list or profile page; any other view id is ignored.
		switch (v.getId()) {

		case R.id.family_zx: {
			Intent intent = new Intent();
			intent.setClass(FamilyMainActivity.this,
					FamilyNewsListAcitvity.class);
			startActivity(intent);
		}
			break;
		case R.id.family_jz: {
			Intent intent = new Intent();
			intent.setClass(FamilyMainActivity.this,
					FamilyDecorationActivity.class);
			startActivity(intent);
		}
			break;
		case R.id.family_td: {
			Intent intent = new Intent();
			intent.setClass(FamilyMainActivity.this,
					FamilyMaterialActivity.class);
			startActivity(intent);
		}
			break;
		case R.id.family_xx: {
			Intent intent = new Intent();
			intent.setClass(FamilyMainActivity.this,
					FamilyPersonalActivity.class);
			startActivity(intent);
		}
			break;
		default:
			break;
		}

	}

}
