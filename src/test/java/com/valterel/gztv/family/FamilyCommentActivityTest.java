/*
 * Drives the comment screen under Robolectric against the test backend. Each test opens the
 * activity with a news id and title, then polls the list adapter count until the asynchronous page
 * loads land. Rows are read by asking the adapter for a fresh view. Sign-in is modelled by the
 * static Constant.userId and Constant.userName: tests set them before opening the screen, and the
 * @After method clears them. The paging test holds back network tasks to show that scrolling
 * before the first page arrives does not queue extra pages. The signed-in test walks through
 * empty, too long, new, reply and cancelled-reply submissions, in that order.
 */
package com.valterel.gztv.family;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valterel.gztv.AppTestRunner;
import com.valterel.gztv.R;
import com.valterel.gztv.personal.activity.LoginActivity;
import com.valterel.gztv.util.Constant;
import com.valterel.gztv.util.HttpConnUtil;
import com.valterel.gztv.util.MD5HashUtil;

@RunWith(AppTestRunner.class)
public class FamilyCommentActivityTest {

	/**
	 * Runs after every test, including failing ones, because the user fields are static and would
	 * otherwise leave the next test signed in; zero and null match the state the signed-out test
	 * starts from.
	 */
	@After
	public void signOut() {
		Constant.userId = 0;
		Constant.userName = null;
	}

	/**
	 * The id goes under the key newsId and the title under title; setup() takes the activity up to
	 * resumed and visible, but callers must still wait for data before asserting on it.
	 */
	private static FamilyCommentActivity open(String id, String title) {
		Intent intent = new Intent().putExtra("newsId", id).putExtra("title", title);
		return Robolectric.buildActivity(FamilyCommentActivity.class, intent).setup().get();
	}

	/**
	 * Builds the row through the adapter with no convertView, so any position can be read whether
	 * or not the list has laid it out; positions are adapter positions, which count the footer
	 * views once the list has any.
	 */
	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void commentsWithRepliesArePaged() {
		FamilyCommentActivity activity = open("101", "筑家装饰");
		final ListView list = (ListView) activity.findViewById(R.id.news_comment_headlistvieww);
		AppTestRunner.waitFor(() -> list.getAdapter().getCount() == 22); // 20条 + 两个页尾
		// The title view carries four leading spaces, so the expected text includes them.
		assertEquals("    筑家装饰", ((TextView) activity.findViewById(R.id.news_comment_title)).getText().toString());
		// Row 0 holds comment 23 of 23, so the list runs newest first.
		assertEquals("第23条评论：设计师很用心，工期按时。",
				((TextView) row(list, 0).findViewById(R.id.news_comment_first_item_content)).getText().toString());
		// Scrolling to the end reaches the footer and loads page two; 23 comments at 20 a page
		// leave 3 for it, which also ends paging.
		Screens.toEnd(list);
		AppTestRunner.waitFor(() -> list.getAdapter().getCount() == 24); // 23条 + 透明页尾
		// Row 22 is the last and oldest comment, the one with two replies; replies are added as
		// child views of childCommentLayout, not as list rows.
		LinearLayout replies = (LinearLayout) row(list, 22).findViewById(R.id.childCommentLayout);
		assertEquals(2, replies.getChildCount());
		assertEquals("谢谢支持！", ((TextView) replies.getChildAt(0).findViewById(R.id.news_comment_second_item_content)).getText().toString());
	}

	@Test
	public void aFlingLoadsOnePageAtATime() {
		for (int i = 1; i <= 41; i++) { // 41条评论：两整页和一条
			// Seeds the backend through its own submit endpoint, signed for uid 1, so content i is
			// comment i and comment 41 ends up on top.
			HttpConnUtil.getHttpContent(Constant.IP + "estate/info/submitcomment?tid=210&content=" + i + "&adduser=x&uid=1&sign=" + MD5HashUtil.sign("1"));
		}
		// Each AsyncTask's runnable is collected instead of run, so no request completes until the
		// test chooses.
		List<Runnable> requests = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(requests::add); // 网络慢
		FamilyCommentActivity activity = open("210", "恒温地暖");
		final ListView list = (ListView) activity.findViewById(R.id.news_comment_headlistvieww);
		Screens.toEnd(list); // 第一页还没到
		// The normal executor is restored before the held tasks are released, so requests started
		// while they run are executed rather than collected into a list nobody drains.
		ShadowPausedAsyncTask.overrideExecutor(null);
		requests.forEach(Runnable::run);
		// Only the queued work has run here; 22 means one page of 20 plus two footers, so the
		// early scroll did not add a second page.
		AppTestRunner.waitFor(() -> list.getAdapter().getCount() == 22);
		Screens.toEnd(list);
		Screens.loaded();
		assertEquals(2, list.getFooterViewsCount()); // 第三页还没加载
		// One scroll added exactly one page: 20 + 20 rows plus the two footers make 42, and
		// comment 1 needs a third scroll.
		assertEquals(42, list.getAdapter().getCount());
		// Position 39 is the last row of page two; newest first, it holds 41 - 39 = 2.
		assertEquals("2", Screens.text(list, 39, R.id.news_comment_first_item_content));
	}

	@Test
	public void signedOutCommentOpensSignIn() {
		FamilyCommentActivity activity = open("202", "木语地板");
		Screens.loaded();
		// The input is left empty, yet the result is the sign-in toast and a login start, so the
		// sign-in check comes before the empty-content check.
		activity.findViewById(R.id.news_content_buttom_comment).performClick();
		activity.findViewById(R.id.news_comment_submit).performClick();
		assertEquals("登录后才可以发表评论", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void signedInUserCommentsAndReplies() {
		Constant.userId = 1002;
		Constant.userName = "陈 工长";
		FamilyCommentActivity activity = open("202", "木语地板");
		final ListView list = (ListView) activity.findViewById(R.id.news_comment_headlistvieww);
		Screens.loaded();
		// news_comment_safa is visible before any comment is posted in this test and must be gone
		// once the first one is.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.news_comment_safa).getVisibility());

		activity.findViewById(R.id.news_content_buttom_comment).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.news_comment_submitbar).getVisibility());
		EditText edit = (EditText) activity.findViewById(R.id.news_comment_edit);
		activity.findViewById(R.id.news_comment_submit).performClick();
		assertEquals("请输入评论内容!", ShadowToast.getTextOfLatestToast());
		// Builds 496 copies of one character by replacing the NULs of a new char array; that
		// length must already draw the limit toast.
		edit.setText(new String(new char[496]).replace('\0', '好'));
		activity.findViewById(R.id.news_comment_submit).performClick();
		assertEquals("输入内容不能超过500字", ShadowToast.getTextOfLatestToast());

		edit.setText("地板很结实");
		activity.findViewById(R.id.news_comment_submit).performClick();
		// Posting runs off the main thread, so the test polls for the success toast rather than
		// asserting straight after the click.
		AppTestRunner.waitFor(() -> "评论发表成功!".equals(ShadowToast.getTextOfLatestToast()));
		// The list reloads after a post; row 0 must then be the new comment, under the signed-in
		// user's name.
		Screens.loaded();
		View first = row(list, 0);
		assertEquals("陈 工长", ((TextView) first.findViewById(R.id.news_comment_first_item_title)).getText().toString());
		assertEquals("地板很结实", ((TextView) first.findViewById(R.id.news_comment_first_item_content)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.news_comment_safa).getVisibility());

		// The reply button on a row puts the bar into reply mode for that comment; the looper is
		// idled so the posted change has run before typing.
		first.findViewById(R.id.news_comment_first_replay).performClick();
		ShadowLooper.idleMainLooper(); // 回复模式
		edit.setText("同感");
		activity.findViewById(R.id.news_comment_submit).performClick();
		AppTestRunner.waitFor(() -> "评论回复成功!".equals(ShadowToast.getTextOfLatestToast()));
		Screens.loaded();
		// A reply shows inside its parent's row, not as a new row, so row 0 is still the first
		// comment.
		LinearLayout replies = (LinearLayout) row(list, 0).findViewById(R.id.childCommentLayout);
		assertEquals(1, replies.getChildCount());
		assertEquals("同感", ((TextView) replies.getChildAt(0).findViewById(R.id.news_comment_second_item_content)).getText().toString());

		// 点了回复又按返回收起：评论按钮发的是新评论
		row(list, 0).findViewById(R.id.news_comment_first_replay).performClick();
		ShadowLooper.idleMainLooper();
		// Back is delivered straight to onKeyDown rather than dispatched through the window.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.findViewById(R.id.news_content_buttom_comment).performClick();
		edit.setText("送货也快");
		activity.findViewById(R.id.news_comment_submit).performClick();
		AppTestRunner.waitFor(() -> "评论发表成功!".equals(ShadowToast.getTextOfLatestToast()));
		Screens.loaded();
		// Both the new-comment toast and the text landing as a top-level row 0 would differ if the
		// reply target had survived the back press.
		assertEquals("送货也快", ((TextView) row(list, 0).findViewById(R.id.news_comment_first_item_content)).getText().toString());
	}
}
