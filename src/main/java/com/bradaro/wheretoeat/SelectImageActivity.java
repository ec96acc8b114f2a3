/*
 * Lets the user take a photo or pick one from the gallery, copies it to a new JPEG under a
 * wheretoeat folder on external storage, and passes its relative path to EditImageActivity. The
 * EDIT request code routes the editor's answer back here, and a result of 5 from it closes this
 * page as well.
 */
package com.bradaro.wheretoeat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.quanevel.DUtils;
import com.valterel.gztv.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择要分享的图片（底栏拍照按钮进入）：拍一张或从相册选一张，存到SD卡后交给EditImageActivity（imageName）；
 * 分享完成（结果5）后一起关闭
 */
public class SelectImageActivity extends Activity implements View.OnClickListener {
	/**
	 * Request codes for startActivityForResult; onActivityResult uses them to tell the camera, the
	 * gallery and the editor apart.
	 */
	private final int CAMERA = 1, ALBUM = 2, EDIT = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_image);
		findViewById(R.id.btn_camera).setOnClickListener(this);
		findViewById(R.id.btn_album).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_camera:
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA);
			break;
		case R.id.btn_album:
			startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), ALBUM);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == EDIT) {
			if (resultCode == 5) {
				finish();
			}
			// Editor results never reach the copy code below, whatever their result code.
			return;
		}
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		// imageName从SD卡根目录算起、以"/"开头：EditImageActivity、ShareDelicacyActivity都把它直接接在SD卡路径后面
		String imageName = "/wheretoeat/" + System.currentTimeMillis() + ".jpg";
		File file = new File(Environment.getExternalStorageDirectory(), imageName);
		try {
			file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			try {
				// The camera path writes the bitmap returned in the "data" extra as full-quality
				// JPEG; the gallery path copies the chosen file's bytes unchanged, in 8 KB chunks.
				if (requestCode == CAMERA) {
					((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 100, out);
				} else {
					InputStream in = getContentResolver().openInputStream(data.getData());
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) != -1;) {
						out.write(buf, 0, n);
					}
					in.close();
				}
			} finally {
				out.close();
			}
		} catch (IOException | RuntimeException e) {
			// RuntimeException is caught too, so a missing "data" extra, which surfaces as a
			// NullPointerException, ends in the same toast and no editor is opened.
			DUtils.toast(this, "图片读取失败", Toast.LENGTH_SHORT);
			return;
		}
		Intent intent = new Intent(this, EditImageActivity.class);
		intent.putExtra("imageName", imageName);
		startActivityForResult(intent, EDIT);
	}
}
