/*
 * Checks the detail screen for a company (type "0") and a brand (type "1"); open builds it by id
 * and waits on Screens.loaded so fields are filled before assertions. From the company page the
 * first test follows each outgoing intent in turn: pictures, dial, activity page, comments. Each
 * step pops its intent with getNextStartedActivity, so one click must start exactly one activity.
 * The brand test favourites and comments while signed in and checks persistence by opening a fresh
 * activity. The last test covers a signed-out favourite and an id the backend does not know.
 */
package com.valterel.gztv.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valterel.gztv.AppTestRunner;
import com.valterel.gztv.R;
import com.valterel.gztv.family.http.RestService;
import com.valterel.gztv.mainPage.ShowAdvWebAcitivity;
import com.valterel.gztv.util.Constant;

@RunWith(AppTestRunner.class)
public class FamilyDetailActivityTest {

	/**
	 * Clears the static user so a sign-in set by one test does not leak into the next.
	 */
	@After
	public void signOut() {
		Constant.userId = 0;
		Constant.userName = null;
	}

	/**
	 * The type extra picks the kind of page: "0" gives the company titles and "1" the brand titles
	 * asserted below.
	 */
	private static FamilyDetailActivity open(String id, String type) {
		Intent intent = new Intent().putExtra("id", id).putExtra("type", type);
		FamilyDetailActivity activity = Robolectric.buildActivity(FamilyDetailActivity.class, intent).setup().get();
		Screens.loaded();
		return activity;
	}

	private static String text(FamilyDetailActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Reads back the resource id the favourite icon's drawable was created from, which is how the
	 * on and off states are told apart.
	 */
	private static int favouriteIcon(FamilyDetailActivity activity) {
		return shadowOf(((ImageView) activity.findViewById(R.id.family_btn_favourite)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void showsTheCompanyAndOpensPicturesPhoneActivityAndComments() {
		FamilyDetailActivity activity = open("101", "0");
		assertEquals("公司详情", text(activity, R.id.top_title));
		assertEquals("筑家装饰", text(activity, R.id.family_detail_name));
		assertEquals("装修均价：600元/㎡", text(activity, R.id.family_detail_desc));
		assertEquals("地址：贵阳市中华北路10号", text(activity, R.id.family_detail_address));
		assertEquals("项目案例", text(activity, R.id.pic_desc));
		// The top-right button carries the comment count, 23 for company 101, the same comments
		// the comment screen pages through.
		assertEquals("23", text(activity, R.id.top_bt_right));

		GridView grid = (GridView) activity.findViewById(R.id.family_detail_pic);
		assertEquals(3, grid.getAdapter().getCount());
		// Clicking position 2 must open the picture viewer with the whole picture list and that
		// position, so the viewer starts on the third picture.
		grid.performItemClick(null, 2, 2);
		Intent pictures = shadowOf(activity).getNextStartedActivity();
		assertEquals(FamilyImageNewsDetailActivity.class.getName(), pictures.getComponent().getClassName());
		assertEquals("http://img.backend.example/family/case101_3.png", pictures.getStringArrayListExtra("pic").get(2));
		assertEquals(2, pictures.getIntExtra("position", -1));

		// The phone row opens the dialler with ACTION_DIAL, which fills in the number without
		// placing the call.
		activity.findViewById(R.id.layout_tel).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0851-85500000", dial.getDataString());

		// This company's activity row is visible and opens the web page screen with the page
		// address under the URL extra.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_activity).getVisibility());
		assertEquals("活动：筑家家装节，签约送家电", text(activity, R.id.family_detail_activity));
		activity.findViewById(R.id.layout_activity).performClick();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShowAdvWebAcitivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://app.service.example/estate/huodong/101.html", page.getStringExtra("URL"));

		// Opens the comment screen with the detail's id as newsId and its name as title, the two
		// extras the comment tests open it with.
		activity.findViewById(R.id.top_bt_right).performClick();
		Intent comments = shadowOf(activity).getNextStartedActivity();
		assertEquals(FamilyCommentActivity.class.getName(), comments.getComponent().getClassName());
		assertEquals("101", comments.getStringExtra("newsId"));
		assertEquals("筑家装饰", comments.getStringExtra("title"));
	}

	@Test
	public void signedInUserKeepsAFavouriteAndComments() {
		Constant.userId = 1002;
		Constant.userName = "Li Ming";
		FamilyDetailActivity activity = open("207", "1");
		assertEquals("品牌详情", text(activity, R.id.top_title));
		assertEquals("建材图片", text(activity, R.id.pic_desc));
		assertEquals("经销商：贵阳兴业建材商行", text(activity, R.id.family_detail_desc));
		// Brand 207 starts unfavourited for this user, and one click turns the icon on at once,
		// with no wait.
		assertEquals(R.drawable.news_image_news_detail_foot_favourite_off, favouriteIcon(activity));
		activity.findViewById(R.id.family_btn_favourite).performClick();
		assertEquals(R.drawable.news_image_news_detail_foot_favourite_on, favouriteIcon(activity));
		// 再次打开：服务端记住了收藏
		AppTestRunner.waitFor(() -> favouriteIcon(open("207", "1")) == R.drawable.news_image_news_detail_foot_favourite_on);

		// The comment button reveals the input panel; submitting it empty gives the same prompt as
		// the comment screen.
		activity.findViewById(R.id.family_btn_comment).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.family_comment_submit_layout).getVisibility());
		activity.findViewById(R.id.family_submit).performClick();
		assertEquals("请输入评论内容!", ShadowToast.getTextOfLatestToast());
		((EditText) activity.findViewById(R.id.family_edittext_comment)).setText("颜色很正");
		activity.findViewById(R.id.family_submit).performClick();
		AppTestRunner.waitFor(() -> "评论发表成功!".equals(ShadowToast.getTextOfLatestToast()));
		// A fresh page shows a count of 1, and page 1 of the comments, read straight through
		// RestService, starts with the signed-in user's name.
		assertEquals("1", text(open("207", "1"), R.id.top_bt_right));
		assertEquals("Li Ming", RestService.getCommentList("207", 1).getData().get(0).getAdduser());

		activity.findViewById(R.id.left_btn).performClick(); // 先收起输入框
		// The left button only closes the open panel; the activity is not finishing.
		assertEquals(View.GONE, activity.findViewById(R.id.family_comment_submit_layout).getVisibility());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void signedOutFavouriteAsksToSignInAndUnknownIdShowsNothing() {
		// Signed out, a favourite click neither changes the icon nor opens another screen.
		FamilyDetailActivity activity = open("208", "1");
		activity.findViewById(R.id.family_btn_favourite).performClick();
		assertEquals(R.drawable.news_image_news_detail_foot_favourite_off, favouriteIcon(activity));
		assertNull(shadowOf(activity).getNextStartedActivity());

		// An id the backend has no record of leaves the name empty and the screen open rather than
		// finishing it.
		FamilyDetailActivity unknown = open("999", "0");
		assertEquals("", text(unknown, R.id.family_detail_name));
		assertFalse(unknown.isFinishing());
		unknown.findViewById(R.id.top_bt_right).performClick(); // 没有详情：不开评论
		assertNull(shadowOf(unknown).getNextStartedActivity());
	}
}
