/*
 * Shows a photo from external storage and lets the user place one watermark overlay on it from a
 * radio group. Tapping an overlay's text opens AddressActivity (request 3), and the food name and
 * address that come back fill the overlay. Next captures a square region of the window under the
 * status bar and top bar. It writes that region as a PNG over the same file name, then opens
 * ShareDelicacyActivity (request 5). When that returns result 5, this screen passes result 5 to
 * its caller and finishes. The chosen text lives in imageInfo, so it survives switching overlays.
 */
package com.bradaro.wheretoeat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanevel.DUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradaro.view.TopBarView;
import com.bradaro.wheretoeat.pojo.FoodImageInfo;
import com.valterel.gztv.R;

import java.io.File;
import java.io.FileOutputStream;

public class EditImageActivity extends Activity {
	@ViewInject(R.id.iv_image)
	private ImageView iv_image;

	@ViewInject(R.id.iv_image_shuiyin)
	private ImageView iv_image_shuiyin;

	@ViewInject(R.id.topbar)
	private TopBarView topbar;

	@ViewInject(R.id.hsv_shuiyin)
	private HorizontalScrollView hsv_shuiyin;

	@ViewInject(R.id.fl_shuiyin)
	private FrameLayout fl_shuiyin;

	@ViewInject(R.id.btn_up)
	private Button btn_up;

	@ViewInject(R.id.btn_next)
	private Button btn_next;
	
	@ViewInject(R.id.rg_shuiyin_style)
	private RadioGroup rg_shuiyin_style;
	
	@ViewInject(R.id.rb_sy_0)
	private RadioButton rb_sy_0;

	/**
	 * Full-size bitmap decoded from the file named by the "imageName" extra.
	 */
	private Bitmap bm;
	/**
	 * The overlay currently inside fl_shuiyin. It is removed before another is added, so at most
	 * one overlay sits there.
	 */
	private RelativeLayout layout;
	private Intent intent;
	private String imageName;
	/**
	 * Filled only from the address result and forwarded to the share screen; null until then.
	 */
	private String addressName, addressId;
	/**
	 * Point into the current overlay and are rebound each time an overlay is inflated.
	 */
	private TextView tv0, tv1;
	private FoodImageInfo imageInfo;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_image2);
		ViewUtils.inject(this);
		imageInfo = new FoodImageInfo();
		// Must run before the image loads, so the image container is already square.
		setWidthAndHeight();
		init();
		radioGroupInit();

	}

	/**
	 * 水印样式的选取
	 */
	private void radioGroupInit() {
		rg_shuiyin_style.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@SuppressLint("ResourceAsColor")
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The previous overlay goes first, so choosing a new style replaces it rather than
				// stacking on it.
				if (layout!=null) {
					fl_shuiyin.removeView(layout);
				}
				// The image watermark is shown by default; rb_sy and rb_sy_12 hide it again.
				iv_image_shuiyin.setVisibility(View.VISIBLE);
				// Each branch pairs a watermark drawable with an overlay layout, and several
				// styles share shuiyin_0. rb_sy uses a text overlay without the image watermark.
				if (checkedId == R.id.rb_sy) {
					iv_image_shuiyin.setVisibility(View.GONE);
					layout = (RelativeLayout) LayoutInflater.from(
							EditImageActivity.this).inflate(R.layout.shuiyin,
							null);
					commontMethod();
				} else if (checkedId == R.id.rb_sy_0) {
					iv_image_shuiyin.setBackgroundResource(R.drawable.shuiyin1);
					layout = (RelativeLayout) LayoutInflater.from(
							EditImageActivity.this).inflate(R.layout.shuiyin_0,
							null);
					commontMethod();
				} else if (checkedId == R.id.rb_sy_1) {
					iv_image_shuiyin.setBackgroundResource(R.drawable.shuiyin2);
					layout = (RelativeLayout) LayoutInflater.from(
							EditImageActivity.this).inflate(R.layout.shuiyin_0,
							null);
					commontMethod();
				} else if (checkedId == R.id.rb_sy_2) {
					iv_image_shuiyin.setBackgroundResource(R.drawable.shuiyin3);
					layout = (RelativeLayout) LayoutInflater.from(
							EditImageActivity.this).inflate(R.layout.shuiyin_0,
							null);
					commontMethod();
				} else if (checkedId == R.id.rb_sy_3) {
					iv_image_shuiyin.setBackgroundResource(R.drawable.shuiyin4);
					layout = (RelativeLayout) LayoutInflater.from(
							EditImageActivity.this).inflate(R.layout.shuiyin_0,
							null);
					commontMethod();
				} else if (checkedId == R.id.rb_sy_4) {
					iv_image_shuiyin.setBackgroundResource(R.drawable.shuiyin5);
					layout = (RelativeLayout) LayoutInflater.from(
							EditImageActivity.this).inflate(R.layout.shuiyin_1,
							null);
					commontMethod();
				} else if (checkedId == R.id.rb_sy_5) {
					iv_image_shuiyin.setBackgroundResource(R.drawable.shuiyin6);
					layout = (RelativeLayout) LayoutInflater.from(
							EditImageActivity.this).inflate(R.layout.shuiyin_2,
							null);
					commontMethod();
				} else if (checkedId == R.id.rb_sy_6) {
					iv_image_shuiyin.setBackgroundResource(R.drawable.shuiyin7);
					layout = (RelativeLayout) LayoutInflater.from(
							EditImageActivity.this).inflate(R.layout.shuiyin_3,
							null);
					commontMethod();
				} else if (checkedId == R.id.rb_sy_7) {
					iv_image_shuiyin.setBackgroundResource(R.drawable.shuiyin8);
					layout = (RelativeLayout) LayoutInflater.from(
							EditImageActivity.this).inflate(R.layout.shuiyin_4,
							null);
					commontMethod();
				} else if (checkedId == R.id.rb_sy_8) {
					iv_image_shuiyin.setBackgroundResource(R.drawable.shuiyin9);
					layout = (RelativeLayout) LayoutInflater.from(
							EditImageActivity.this).inflate(R.layout.shuiyin_0,
							null);
					commontMethod();
				} else if (checkedId == R.id.rb_sy_9) {
					iv_image_shuiyin.setBackgroundResource(R.drawable.shuiyin10);
					layout = (RelativeLayout) LayoutInflater.from(
							EditImageActivity.this).inflate(R.layout.shuiyin_5,
							null);
					commontMethod();
				} 
				else if(checkedId == R.id.rb_sy_11){
					iv_image_shuiyin.setBackgroundResource(R.drawable.shuiyin12);
					layout = (RelativeLayout) LayoutInflater.from(
							EditImageActivity.this).inflate(R.layout.shuiyin_7,
							null);
					commontMethod();
				}else if (checkedId == R.id.rb_sy_12) {
					iv_image_shuiyin.setVisibility(View.GONE);
					if (layout != null) {
						fl_shuiyin.removeView(layout);
					}
				}
				
			}

			private void otherMethod() {
				LinearLayout layout_1_0 = (LinearLayout) layout.findViewById(R.id.ll1_0);
				LinearLayout layout_1_1 = (LinearLayout) layout.findViewById(R.id.ll1_1);
				LinearLayout layout_0_0 = (LinearLayout) layout.findViewById(R.id.ll0_0);
				LinearLayout layout_0_1 = (LinearLayout) layout.findViewById(R.id.ll0_1);
				
				View view1 = View.inflate(getApplicationContext(), R.layout.text1, null) ;
				TextView effectChartTv = (TextView) view1.findViewById(R.id.text1);
				//TODO 设置String
				effectChartTv.setText("");
				
				View view0 = View.inflate(getApplicationContext(), R.layout.text0, null) ;
				TextView textView = (TextView) view0.findViewById(R.id.text0);
				//TODO 设置String
				textView.setText("");
				layout_1_1.addView(view1);
				layout_0_1.addView(view0);
				fl_shuiyin.addView(layout);
			}
			// Binds tv0/tv1 to the newly inflated overlay and attaches it. It shows the food name
			// and address only when both are set; otherwise both texts are blank. Either text
			// opens the address picker.
			private void commontMethod() {
				tv0 = (TextView) layout.findViewById(R.id.tv0);
				tv1 = (TextView) layout.findViewById(R.id.tv1);
				fl_shuiyin.addView(layout);
				if (!TextUtils.isEmpty(imageInfo.getAddress())
						&& !TextUtils.isEmpty(imageInfo.getFoodName())) {
					tv0.setText(imageInfo.getFoodName());
					tv1.setText(imageInfo.getAddress());
				} else {
					tv0.setText("");
					tv1.setText("");
				}
				tv0.setOnClickListener(new ToAddressClick());
				tv1.setOnClickListener(new ToAddressClick());
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// tv0 and tv1 exist here, because the picker is launched only from their click listener on
		// an attached overlay.
		if ((requestCode == 3) && (resultCode == 3)) {
			addressName = data.getStringExtra("addressName");
			String foodName = data.getStringExtra("foodName");
			addressId = data.getStringExtra("addressId");
			imageInfo.setAddress(addressName);
			imageInfo.setFoodName(foodName);
			tv0.setText(foodName);
			tv1.setText(addressName);
		}
		if (requestCode == 5 && resultCode == 5) {
			// Closes this screen once the share screen reports result 5, passing the same code to
			// the caller.
			setResult(5, intent);
			finish();
		}
	}

	private void init() {
		imageName = getIntent().getStringExtra("imageName");
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// The name is appended to the storage root with no separator, so it must begin with
			// one; for example "/a.png" gives "<root>/a.png".
			String imagePath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "" + imageName;
			BitmapFactory.Options options = new BitmapFactory.Options();
			bm = BitmapFactory.decodeFile(imagePath, options);
			iv_image.setImageBitmap(bm);
		} else {
			// When storage is not mounted the image view stays empty, and bm stays null.
			DUtils.toast(this, "", Toast.LENGTH_SHORT);
		}
	}

	/**
	 * iv_image_shuiyin is registered, but its clicks fall to default and do nothing.
	 */
	@OnClick({ R.id.btn_up, R.id.btn_next, R.id.iv_image_shuiyin })
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.btn_up:
			onBackPressed();
			break;

		case R.id.btn_next:
			takeScreenShot();
			break;

		default:
			break;
		}

	}

	/**
	 * Screen width is used for both sides, which makes the image area the same square that
	 * takeScreenShot crops.
	 */
	public void setWidthAndHeight() {
		LinearLayout ll = (LinearLayout) this.findViewById(R.id.ll);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
				getWindowManager().getDefaultDisplay().getWidth(),
				getWindowManager().getDefaultDisplay().getWidth());
		ll.setLayoutParams(llp);
	}

	private Bitmap takeScreenShot() {
		// An overlay whose food name or address is missing is removed, so blank text is not
		// captured.
		if (TextUtils.isEmpty(imageInfo.getAddress())
				|| TextUtils.isEmpty(imageInfo.getFoodName())) {
			if (layout!=null) {
				fl_shuiyin.removeView(layout);
			}
		}
		// Draws the whole window, top bar and status bar included, into the drawing cache.
		View view = this.getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap b1 = view.getDrawingCache();
		Rect frame = new Rect();
		this.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame); 
		// The crop starts below the status bar and the top bar and is width by width. For example,
		// a 50 px status bar, a 96 px top bar and a 1080 px width give rows 146 to 1226. This
		// relies on the square image area sitting directly under the top bar.
		int statusBarHeight = frame.top; 
		int titleHeight = topbar.getHeight();
		int imageHeight = iv_image.getHeight();
		int mScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
		Bitmap b = Bitmap.createBitmap(b1, 0, statusBarHeight + titleHeight,
				mScreenWidth, mScreenWidth);
		// The cache is released once the crop has been taken.
		view.destroyDrawingCache();
		savePic(b);
		return b;
	}

	@SuppressWarnings("resource")
	private void savePic(Bitmap b) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			try {
				File dir = new File(Environment.getExternalStorageDirectory()
						+ "");
				if (!dir.exists()) {
					dir.mkdirs();
				}
				File file = new File(dir.getAbsolutePath(), imageName);
				FileOutputStream fos = new FileOutputStream(file);
				b.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.close();
				toShareActivity();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			DUtils.toast(this, "", Toast.LENGTH_SHORT);
		}

	}

	/**
	 * Request code 5 is the one onActivityResult watches for to finish this screen.
	 */
	private void toShareActivity() {
		Intent intent = new Intent(EditImageActivity.this, ShareDelicacyActivity.class);
		intent.putExtra("imageName", imageName);
		intent.putExtra("addressName", addressName);
		intent.putExtra("addressId", addressId);
		startActivityForResult(intent, 5);
	}

	/**
	 * Shared by both overlay texts. It opens the address picker under request 3, whose result
	 * fills imageInfo and the texts.
	 */
	class ToAddressClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(EditImageActivity.this,
					AddressActivity.class);
			startActivityForResult(intent, 3);
		}

	}

}
