/*
 * Exercises the article detail screen for a member, a guest, the article's author, and a user who
 * signs in while the screen is paused. Sign-in state lives in static fields (Constant.userId and
 * userName, TokenInfo.token and userID), and the service data is restored by FoodApi.reset(), so
 * signedOut clears all of it. The helpers open an article by id and wait until the comment list's
 * adapter exists, which shows that the first load has finished. Text is read from views inside the
 * comment list, because the article itself is shown in that list's header.
 */
package com.bradaro.wheretoeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bradaro.ougugourmet.util.GetWebServiceData;
import com.bradaro.wheretoeat.network.TokenInfo;
import com.valterel.gztv.AppTestRunner;
import com.valterel.gztv.R;
import com.valterel.gztv.personal.activity.LoginActivity;
import com.valterel.gztv.util.Constant;

import standin.FoodApi;

@RunWith(AppTestRunner.class)
public class DelicacyDetailsActivityTest {

	/**
	 * Running both before and after each test means no test inherits another test's sign-in or
	 * changed likes, even if it fails partway through.
	 */
	@Before
	@After
	public void signedOut() {
		Constant.userId = 0;
		Constant.userName = "";
		TokenInfo.token = "";
		TokenInfo.userID = "";
		FoodApi.reset();
	}

	/**
	 * Returns only once comments reports 0 or more, so callers can read the header views straight
	 * away.
	 */
	static DelicacyDetailsActivity open(String articleId) {
		Intent intent = new Intent().putExtra("articleId", articleId);
		DelicacyDetailsActivity activity = Robolectric.buildActivity(DelicacyDetailsActivity.class, intent).setup().get();
		AppTestRunner.waitFor(() -> comments(activity) >= 0);
		return activity;
	}

	/**
	 * Returns -1 while the adapter is unset. Otherwise it counts only the wrapped rows, which
	 * leaves out the header that shows the article.
	 */
	static int comments(DelicacyDetailsActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.lv_comment);
		return list.getAdapter() == null ? -1 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	static String text(DelicacyDetailsActivity activity, int id) {
		// The view is looked up inside the list, so the id must belong to a view in the list's
		// header rather than elsewhere in the layout.
		return ((TextView) ((ListView) activity.findViewById(R.id.lv_comment)).findViewById(id)).getText().toString();
	}

	@Test
	public void memberSeesTheArticleCommentsLikesSharesAndOpensTheRestaurant() {
		Constant.userId = 101;
		Constant.userName = "zhangsan";
		// Both the Constant fields and the service token are set, and signedOut clears both again
		// afterwards.
		assertTrue(new GetWebServiceData().getToken("101", "zhangsan", null, null, null, "", ""));
		DelicacyDetailsActivity activity = open("a1");
		assertEquals("李四", text(activity, R.id.tv_me_name));
		assertEquals("虾饺皮薄馅靓", text(activity, R.id.tv_introduce));
		assertEquals("陶陶居", text(activity, R.id.tv_location));
		LinearLayout likers = (LinearLayout) activity.findViewById(R.id.ll_love);
		// Two likers are shown before any click, and the member's own like appears as the checked
		// toggle below.
		assertEquals(2, likers.getChildCount());
		assertEquals(1, comments(activity));

		activity.findViewById(R.id.meishiji_pl).performClick();// 空评论不发
		assertEquals(1, ShadowToast.shownToastCount());
		((EditText) activity.findViewById(R.id.et_comment)).setText("明天就去");
		activity.findViewById(R.id.meishiji_pl).performClick();
		AppTestRunner.waitFor(() -> comments(activity) == 2);// 重新取回全部评论，不重复
		// After a successful post, the comment input box is emptied.
		assertEquals("", ((EditText) activity.findViewById(R.id.et_comment)).getText().toString());

		ToggleButton love = (ToggleButton) activity.findViewById(R.id.tb_love);
		assertTrue(love.isChecked());
		// Each click changes the liker row by exactly one, and the waits show that the screen
		// reloads the likers after every toggle.
		love.performClick();
		AppTestRunner.waitFor(() -> likers.getChildCount() == 1);
		love.performClick();
		AppTestRunner.waitFor(() -> likers.getChildCount() == 2);

		activity.findViewById(R.id.btn_topbar_right).performClick();
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		// The shared text contains the article link, with articleId as a query parameter followed
		// by further parameters.
		assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("articleId=a1&"));
		activity.findViewById(R.id.rl_location).performClick();
		Intent dining = shadowOf(activity).getNextStartedActivity();
		assertEquals(DiningDetailActivity.class.getName(), dining.getComponent().getClassName());
		// The restaurant id r1 and its name are passed on to the restaurant screen.
		assertEquals("r1", dining.getStringExtra(""));
		assertEquals("陶陶居", dining.getStringExtra("name"));
	}

	@Test
	public void guestIsAskedToSignInToLikeOrCommentAndOwnArticlesCannotBeLiked() {
		DelicacyDetailsActivity activity = open("a1");
		ToggleButton love = (ToggleButton) activity.findViewById(R.id.tb_love);
		assertFalse(love.isChecked());
		love.performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The main looper is run so that any posted activity start has happened before the next
		// started activity is read.
		ShadowLooper.idleMainLooper();
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		((EditText) activity.findViewById(R.id.et_comment)).setText("好吃");
		activity.findViewById(R.id.meishiji_pl).performClick();
		// A new dialog means that commenting also prompts the guest to sign in. The count stays at
		// one because nothing was posted.
		assertTrue(ShadowAlertDialog.getLatestDialog() != dialog);
		assertEquals(1, comments(activity));

		Constant.userId = 102;// 李四看自己的美食
		Constant.userName = "lisi";
		assertTrue(new GetWebServiceData().getToken("102", "lisi", null, null, null, "", ""));
		// Because user 102 wrote a1, the like toggle is hidden for that user.
		assertEquals(View.GONE, open("a1").findViewById(R.id.tb_love).getVisibility());
	}

	@Test
	public void signingInFromTheLikePromptLikesOnceAndAFailedReloadKeepsTheArticle() throws Exception {
		// A controller is kept so the test can pause and resume the same activity. The resume is
		// where the screen picks up the sign-in.
		ActivityController<DelicacyDetailsActivity> controller = Robolectric.buildActivity(DelicacyDetailsActivity.class,
				new Intent().putExtra("articleId", "a4")).setup();
		DelicacyDetailsActivity activity = controller.get();
		AppTestRunner.waitFor(() -> comments(activity) >= 0);
		ToggleButton love = (ToggleButton) activity.findViewById(R.id.tb_love);
		LinearLayout likers = (LinearLayout) activity.findViewById(R.id.ll_love);
		love.performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Constant.userId = 101;// 去登录了
		Constant.userName = "zhangsan";
		assertTrue(new GetWebServiceData().getToken("101", "zhangsan", null, null, null, "", ""));
		controller.pause().resume();
		// Resuming after sign-in completes the pending like exactly once, so one liker appears,
		// not two.
		AppTestRunner.waitFor(() -> likers.getChildCount() == 1);
		love.performClick();// 不喜欢了
		AppTestRunner.waitFor(() -> likers.getChildCount() == 0);
		controller.pause().resume();// 以后再回来不再喜欢
		Thread.sleep(300);
		// FoodApi.state reads the service's stored articles as JSON, so the empty likers list
		// shows that the later resume did not like the article again.
		assertEquals("[]", new JSONArray(FoodApi.state("articles")).getJSONObject(3).getJSONArray("likers").toString());

		int toasts = ShadowToast.shownToastCount();
		try (AutoCloseable off = AppTestRunner.offline()) {
			love.performClick();// 喜欢和重新读取都失败
			// While offline, the like and the reload that follows both fail, and a toast is the
			// only visible sign.
			AppTestRunner.waitFor(() -> ShadowToast.shownToastCount() > toasts);
		}
		// This replaces TokenInfo.token with another user's token, and that user then likes a4
		// directly on the service.
		assertTrue(new GetWebServiceData().getToken("103", "wangwu", null, null, null, "", ""));
		new GetWebServiceData().createArticleFavorite(TokenInfo.token, "a4");// 王五这时喜欢了
		love.performClick();
		// After the failed attempt, the next click must work again, and the liker row reflects
		// what the service now stores.
		AppTestRunner.waitFor(() -> likers.getChildCount() == 1);
	}
}
