/*
 * Tests the full-screen picture viewer. open passes a list of picture URLs and a start position of
 * 1, so the viewer should select the second picture and show "2/2". The first test mounts external
 * storage and waits for the picture to be cached under a name derived from its URL. It then saves
 * the picture, expecting a download toast, a copy in the save folder, and an "already exists"
 * toast on a second save. The second test removes storage and expects a request to insert an SD
 * card.
 */
package com.valterel.gztv.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.valterel.gztv.AppTestRunner;
import com.valterel.gztv.R;
import com.valterel.gztv.util.FileUtil;

@RunWith(AppTestRunner.class)
public class FamilyImageNewsDetailActivityTest {

	/**
	 * Two pictures, so with position 1 the counter must read 2/2.
	 */
	private static final ArrayList<String> PICS = new ArrayList<String>(Arrays.asList(
			"http://img.backend.example/family/case101_1.png", "http://img.backend.example/family/case101_2.png"));

	private static FamilyImageNewsDetailActivity open(ArrayList<String> pics) {
		Intent intent = new Intent().putStringArrayListExtra("pic", pics).putExtra("position", 1);
		return Robolectric.buildActivity(FamilyImageNewsDetailActivity.class, intent).setup().get();
	}

	@Test
	public void showsTheCounterAndSavesTheCurrentPicture() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		FamilyImageNewsDetailActivity activity = open(PICS);
		// Advancing the main looper a second lets posted layout and loading work run before the
		// counter is polled.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // 画面布局：图片加载，选中第二张
		AppTestRunner.waitFor(() -> "2/2".equals(((TextView) activity.findViewById(R.id.news_image_news_detail_top_title)).getText().toString()));
		// The expected cache name is the URL's String.hashCode plus .png, so the same URL always
		// maps to the same file.
		final File cached = new File(FileUtil.getCacheDir(), PICS.get(1).hashCode() + ".png");
		AppTestRunner.waitFor(() -> cached.exists());

		activity.findViewById(R.id.news_image_news_detail_top_all_image).performClick();
		assertEquals("正在下载……", ShadowToast.getTextOfLatestToast());
		AppTestRunner.waitFor(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
		// Saving must copy the cached file into the save folder under the same name.
		assertTrue(new File(FileUtil.getSaveDir(), cached.getName()).exists());
		activity.findViewById(R.id.news_image_news_detail_top_all_image).performClick();
		AppTestRunner.waitFor(() -> "文件已存在".equals(ShadowToast.getTextOfLatestToast()));

		// The back button finishes the viewer.
		activity.findViewById(R.id.news_image_news_detail_top_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withoutSdCardAsksForOne() {
		// Storage is set to removed before the activity is built, so the viewer never sees a card.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		FamilyImageNewsDetailActivity activity = open(new ArrayList<String>(Arrays.asList(
				"http://img.backend.example/family/pic201_1.png", "http://img.backend.example/family/pic201_2.png")));
		activity.findViewById(R.id.news_image_news_detail_top_all_image).performClick();
		AppTestRunner.waitFor(() -> "请插入SD卡".equals(ShadowToast.getTextOfLatestToast()));
	}
}
