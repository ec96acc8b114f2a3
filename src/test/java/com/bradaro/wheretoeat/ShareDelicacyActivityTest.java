/*
 * Drives the dish-sharing flow one screen at a time. Each test builds a screen, clicks, takes the
 * intent that was started from the shadow, and builds the next screen from it. Result codes are
 * handed back with receiveResult, because no real activity stack runs. Login state lives in static
 * fields and FoodApi keeps what was posted, so signedOut clears both around every test.
 */
package com.bradaro.wheretoeat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bradaro.ougugourmet.entity.Article;
import com.bradaro.ougugourmet.entity.ArticlesBody;
import com.bradaro.ougugourmet.util.GetWebServiceData;
import com.bradaro.wheretoeat.network.TokenInfo;
import com.valterel.gztv.AppTestRunner;
import com.valterel.gztv.R;
import com.valterel.gztv.util.Constant;

import standin.FoodApi;

@RunWith(AppTestRunner.class)
public class ShareDelicacyActivityTest {

	@Before
	@After
	public void signedOut() {
		Constant.userId = 0;
		Constant.userName = "";
		TokenInfo.token = "";
		TokenInfo.userID = "";
		FoodApi.reset();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** 选地址页面：等附近的餐厅列出后，点第position个 */
	static Intent pickAddress(Intent intent, String keyword, int rows, int position) {
		// With no type extra, a row click starts the next screen, which this returns. With a type
		// of "" the screen sets result 2 instead, as the last test shows, and this would return
		// null.
		AddressActivity address = Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
		ListView list = (ListView) address.findViewById(R.id.lv_address);
		// Seven rows are the nearby restaurants listed before any keyword. Waiting for them first
		// makes sure the later count comes from the search and not from the first load.
		AppTestRunner.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 7);
		((EditText) address.findViewById(R.id.et_search_address)).setText(keyword);
		// rows is the count expected for the keyword, for example 1 for "陶" in the photo test.
		AppTestRunner.waitFor(() -> list.getAdapter().getCount() == rows);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return shadowOf(address).getNextStartedActivity();
	}

	@Test
	public void typingFastListsEachFoundRestaurantOnce() throws Exception {
		AddressActivity address = Robolectric.buildActivity(AddressActivity.class, new Intent().putExtra("type", "")).setup().get();
		ListView list = (ListView) address.findViewById(R.id.lv_address);
		AppTestRunner.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 7);
		EditText input = (EditText) address.findViewById(R.id.et_search_address);
		// Two keywords set back to back start two searches whose replies may arrive in either
		// order; the list must show the one match once instead of appending both replies.
		input.setText("蜀");
		input.setText("蜀香");// 前一次的回复还没到
		AppTestRunner.waitFor(() -> list.getAdapter().getCount() > 0);
		// The sleep lets the slower reply arrive as well, and the idle applies it, so a duplicated
		// row would break the count of 1.
		Thread.sleep(300);// 两个回复都到
		ShadowLooper.idleMainLooper();
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void photoFromTheCameraGetsAWatermarkWithDishAndRestaurantThenGoesToSharing() {
		SelectImageActivity select = Robolectric.buildActivity(SelectImageActivity.class).setup().get();
		select.findViewById(R.id.btn_camera).performClick();
		Intent camera = shadowOf(select).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera's result carries a small bitmap under "data". The screen saves it to external
		// storage and passes only the file name on to the editor.
		shadowOf(select).receiveResult(camera, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));
		Intent edit = shadowOf(select).getNextStartedActivity();
		String imageName = edit.getStringExtra("imageName");
		// imageName is resolved against the storage directory; a non-empty file shows that the
		// bitmap was written.
		assertTrue(new File(Environment.getExternalStorageDirectory(), imageName).length() > 0);

		EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, edit).setup().get();
		((RadioGroup) editor.findViewById(R.id.rg_shuiyin_style)).check(R.id.rb_sy_4);
		editor.findViewById(R.id.tv0).performClick();
		Intent toAddress = shadowOf(editor).getNextStartedActivity();
		// The missing type extra is what makes the address screen go on to FoodActivity instead of
		// returning a result.
		assertNull(toAddress.getStringExtra("type"));
		Intent toFood = pickAddress(toAddress, "陶", 1, 0);
		assertEquals(FoodActivity.class.getName(), toFood.getComponent().getClassName());
		assertEquals("r1", toFood.getStringExtra("addressId"));

		FoodActivity food = Robolectric.buildActivity(FoodActivity.class, toFood).setup().get();
		((EditText) food.findViewById(R.id.et_foodname)).setText("虾饺");
		food.findViewById(R.id.btn_topbar_right).performClick();
		assertEquals(3, shadowOf(food).getResultCode());
		// The food screen's result is merged onto its own start intent, so the editor receives the
		// address extras together with the dish name. tv0 then shows the dish and tv1 the
		// restaurant.
		Intent fromAddress = new Intent(toFood).putExtras(shadowOf(food).getResultIntent());
		shadowOf(editor).receiveResult(toAddress, 3, fromAddress);
		assertEquals("虾饺", text(editor, R.id.tv0));
		assertEquals("陶陶居", text(editor, R.id.tv1));

		editor.findViewById(R.id.btn_next).performClick();
		Intent share = shadowOf(editor).getNextStartedActivity();
		assertEquals(ShareDelicacyActivity.class.getName(), share.getComponent().getClassName());
		assertEquals(imageName, share.getStringExtra("imageName"));
		assertEquals("陶陶居", share.getStringExtra("addressName"));
		assertEquals("r1", share.getStringExtra("addressId"));
		// Each screen finishes itself on code 5, which is how one publish unwinds the editor and
		// then the picker.
		shadowOf(editor).receiveResult(share, 5, null);// 发布完成：编辑、选图一起关闭
		assertTrue(editor.isFinishing());
		shadowOf(select).receiveResult(edit, 5, null);
		assertTrue(select.isFinishing());
	}

	@Test
	public void sharingNeedsWordsAndARestaurantThenPostsTheArticleWithItsPhoto() throws Exception {
		Constant.userId = 101;
		Constant.userName = "zhangsan";
		// A token fetched as this user authorises the post, and the article is later read back
		// under this account.
		assertTrue(new GetWebServiceData().getToken("101", "zhangsan", null, null, null, "", ""));
		File photo = new File(Environment.getExternalStorageDirectory(), "dish.png");
		// A real PNG is written so the uploaded bytes can be compared byte for byte at the end.
		Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(photo));
		ShareDelicacyActivity share = Robolectric.buildActivity(ShareDelicacyActivity.class,
				new Intent().putExtra("imageName", "/dish.png")).setup().get();
		// Each refusal adds one toast: 1 with no words, 2 for an empty write screen, 3 with no
		// restaurant.
		share.findViewById(R.id.btn_shared_food).performClick();// 还没写
		assertEquals(1, ShadowToast.shownToastCount());

		share.findViewById(R.id.fl_write).performClick();
		Intent toWrite = shadowOf(share).getNextStartedActivity();
		WriteDelicacyActivity write = Robolectric.buildActivity(WriteDelicacyActivity.class, toWrite).setup().get();
		write.findViewById(R.id.btn_topbar_right).performClick();// 空的不收
		assertEquals(2, ShadowToast.shownToastCount());
		((EditText) write.findViewById(R.id.et_write_food)).setText("水晶虾饺");
		write.findViewById(R.id.btn_topbar_right).performClick();
		shadowOf(share).receiveResult(toWrite, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
		assertEquals("水晶虾饺", text(share, R.id.tv_write_mood));
		share.findViewById(R.id.btn_shared_food).performClick();// 还没选餐厅
		assertEquals(3, ShadowToast.shownToastCount());

		share.findViewById(R.id.rl_location).setPressed(true);
		share.findViewById(R.id.rl_location).performClick();
		Intent toAddress = shadowOf(share).getNextStartedActivity();
		// A type of "" makes the address screen return result 2 with the chosen restaurant instead
		// of starting the food screen.
		assertEquals("", toAddress.getStringExtra("type"));
		AddressActivity address = Robolectric.buildActivity(AddressActivity.class, toAddress).setup().get();
		ListView list = (ListView) address.findViewById(R.id.lv_address);
		AppTestRunner.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 7);
		((EditText) address.findViewById(R.id.et_search_address)).setText("蜀香");
		AppTestRunner.waitFor(() -> list.getAdapter().getCount() == 1);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertEquals(2, shadowOf(address).getResultCode());
		shadowOf(share).receiveResult(toAddress, 2, shadowOf(address).getResultIntent());
		assertEquals("蜀香园", text(share, R.id.tv_addressName));

		share.findViewById(R.id.btn_shared_food).performClick();
		// Posting runs in the background; finishing with result 5 is the sign that it completed.
		AppTestRunner.waitFor(share::isFinishing);
		assertEquals(5, shadowOf(share).getResultCode());
		// Reads back the articles for restaurant r2; index 0 is taken as the one just posted.
		Article mine = new GetWebServiceData().getArticlesList(TokenInfo.token, null, null, null, null, "r2", null);
		ArticlesBody posted = mine.getResult().getArticles().get(0);
		assertEquals("水晶虾饺", posted.getContent());
		// The expected nickname differs from the userName passed to getToken, so it comes from the
		// service's account record.
		assertEquals("张三", posted.getNickName());
		// FoodApi.photos holds the uploaded bytes keyed by article key; equality shows the file
		// was sent unchanged.
		assertArrayEquals(Files.readAllBytes(photo.toPath()), FoodApi.photos.get(posted.getKey()));
	}
}
