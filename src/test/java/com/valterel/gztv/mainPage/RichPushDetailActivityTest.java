/*
 * Tests the rich push page. From the newsId extra it loads the server's rendered page with the app
 * version and the RichMedia type, and it shows newsTitle as its title. Its WebViewClient turns
 * each recognised link into an intent for one of five screens. The first test fetches the same
 * page, passes every href to shouldOverrideUrlLoading in page order, and checks both each started
 * screen and the title that screen then shows.
 */
package com.valterel.gztv.mainPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.valterel.gztv.AppTestRunner;
import com.valterel.gztv.R;
import com.valterel.gztv.live.LiveDetailActivity;
import com.valterel.gztv.news.NewsContentActivity;
import com.valterel.gztv.news.NewsImageNewsDetailActivity;
import com.valterel.gztv.news.NewsSubjectDetailActivity;
import com.valterel.gztv.news.model.ImageNewsListItemModel;
import com.valterel.gztv.news.video.VideoNewsDetailsActivity;
import com.valterel.gztv.news.video.VideoNewsModel;
import com.valterel.gztv.util.Constant;
import com.valterel.gztv.util.HttpConnUtil;

@RunWith(AppTestRunner.class)
public class RichPushDetailActivityTest {

	/** the push page's links, in page order (types 1..5), each opens its screen with the extras it reads */
	@Test
	public void eachLinkTypeOfThePushPageOpensItsScreen() {
		Intent push = new Intent().putExtra("newsId", "501").putExtra("newsTitle", "城市周末活动推送");
		RichPushDetailActivity activity = Robolectric.buildActivity(RichPushDetailActivity.class, push).setup().get();
		WebView webView = (WebView) activity.findViewById(R.id.news_rich_push_detail_webview);
		String page = shadowOf(webView).getLastLoadedUrl();
		// The expected URL combines the server base, the id 501 and the current app version, so
		// changing either constant changes the page.
		assertEquals(Constant.IP + "news/Clientview/501.html?appVersion=" + Constant.appVersion + "&type=RichMedia", page);
		assertEquals("城市周末活动推送",
				((TextView) activity.findViewById(R.id.news_rich_push_detail_top_title)).getText().toString());

		List<Intent> opened = new ArrayList<Intent>();
		// The page is downloaded separately with HttpConnUtil because the shadow WebView renders
		// nothing. The regex collects every double-quoted href value.
		Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(HttpConnUtil.getHttpContent(page));
		while (link.find()) {
			shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link.group(1));
			// getNextStartedActivity removes the intent it returns, so each link's intent is kept
			// apart from the next one's.
			opened.add(shadowOf(activity).getNextStartedActivity());
		}
		// Five intents means one per link type, 1 to 5, in the order the page lists them.
		assertEquals(5, opened.size());

		Intent news = opened.get(0);
		assertEquals(NewsContentActivity.class.getName(), news.getComponent().getClassName());
		assertEquals("601", news.getStringExtra("newsId"));
		assertEquals("推送", news.getStringExtra("channelName"));
		// shownTitle builds the target screen from the captured intent, which also checks that the
		// extras are enough for that screen to show its content.
		assertEquals("地铁新线开通", shownTitle(NewsContentActivity.class, news, R.id.news_detail_title));

		Intent image = opened.get(1);
		assertEquals(NewsImageNewsDetailActivity.class.getName(), image.getComponent().getClassName());
		// Image news passes a serialized model instead of a plain id extra.
		assertEquals("602", ((ImageNewsListItemModel) image.getSerializableExtra("ImageNewsListItemModel")).getNewsIdString());
		assertEquals("春日花展图集", shownTitle(NewsImageNewsDetailActivity.class, image, R.id.news_detail_title));

		Intent video = opened.get(2);
		assertEquals(VideoNewsDetailsActivity.class.getName(), video.getComponent().getClassName());
		assertEquals("603", ((VideoNewsModel) video.getSerializableExtra("model")).getId());
		assertEquals("晚间新闻视频", shownTitle(VideoNewsDetailsActivity.class, video, R.id.video_news_details_title));

		Intent subject = opened.get(3);
		assertEquals(NewsSubjectDetailActivity.class.getName(), subject.getComponent().getClassName());
		assertEquals("604", subject.getStringExtra("subjectId"));
		assertEquals("城市更新专题", shownTitle(NewsSubjectDetailActivity.class, subject, R.id.news_detail_title));

		Intent live = opened.get(4);
		assertEquals(LiveDetailActivity.class.getName(), live.getComponent().getClassName());
		assertEquals("605", live.getStringExtra("programScheduleId"));
		// The default here is 0, so reading 1 shows that programType was set.
		assertEquals(1, live.getIntExtra("programType", 0));
		assertEquals("节目：605", shownTitle(LiveDetailActivity.class, live, R.id.news_detail_title));
	}

	/** a link of another shape in the page opens nothing, and the page stays */
	@Test
	public void aLinkOfAnotherShapeOpensNothing() {
		RichPushDetailActivity activity = Robolectric.buildActivity(RichPushDetailActivity.class,
				new Intent().putExtra("newsId", "501")).setup().get();
		WebView webView = (WebView) activity.findViewById(R.id.news_rich_push_detail_webview);
		// Returning true means the client handled the URL itself, so the WebView does not follow
		// it and no screen starts.
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://www.example/about.html"));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}

	/** the top back button closes the push page: alone while the main page runs, else after opening it */
	@Test
	public void theBackButtonClosesThePage() {
		// The static flag is saved here and restored in finally, so later tests see the value the
		// main page left.
		boolean running = MainPageActivity.isAppStart;
		try {
			for (boolean mainPageRuns : new boolean[] { true, false }) {
				MainPageActivity.isAppStart = mainPageRuns;
				RichPushDetailActivity activity = Robolectric.buildActivity(RichPushDetailActivity.class,
						new Intent().putExtra("newsId", "501")).setup().get();
				activity.findViewById(R.id.news_rich_push_detail_top_back).performClick();
				assertTrue(activity.isFinishing());
				Intent next = shadowOf(activity).getNextStartedActivity();
				// When the main page is already running, nothing new starts; otherwise the main
				// page is started. The push page finishes in both cases.
				assertEquals(mainPageRuns ? null : MainPageActivity.class.getName(),
						next == null ? null : next.getComponent().getClassName());
			}
		} finally {
			MainPageActivity.isAppStart = running;
		}
	}

	private static String shownTitle(Class<? extends Activity> screen, Intent intent, int id) {
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
