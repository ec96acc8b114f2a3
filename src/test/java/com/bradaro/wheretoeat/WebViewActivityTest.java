/*
 * Follows a link in the main screen's web header into WebViewActivity and checks that screen's
 * load, its error handling and its back button. The header is added only after the food list
 * arrives, so the test waits for it. Link taps are simulated by calling the view's WebViewClient
 * directly, since Robolectric's WebView loads no pages.
 */
package com.bradaro.wheretoeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.valterel.gztv.AppTestRunner;
import com.valterel.gztv.R;

@RunWith(AppTestRunner.class)
public class WebViewActivityTest {

	@Test
	public void linkInTheHomeHeaderOpensInTheBrowserScreen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppTestRunner.waitFor(() -> main.findViewById(R.id.wv_head) != null);// 美食列表取回后才加上网页头
		WebView head = (WebView) main.findViewById(R.id.wv_head);
		String url = "http://www.go77.com/app/shop.html";
		// This is the call a WebView makes on a tap; the app's client answers by starting
		// WebViewActivity with the url extra.
		shadowOf(head).getWebViewClient().shouldOverrideUrlLoading(head, url);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(url, intent.getStringExtra("url"));

		WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		WebView wv = (WebView) activity.findViewById(R.id.wv);
		assertEquals(url, shadowOf(wv).getLastLoadedUrl());
		// -2 is WebViewClient.ERROR_HOST_LOOKUP; on an error the screen hides its loading layout
		// and shows exactly one toast.
		shadowOf(wv).getWebViewClient().onReceivedError(wv, -2, "", url);
		assertEquals(View.GONE, activity.findViewById(R.id.ll_loading).getVisibility());
		assertEquals(1, ShadowToast.shownToastCount());
		activity.findViewById(R.id.btn_topbar_left).performClick();
		assertTrue(activity.isFinishing());
	}
}
