/*
 * Checks the ad web screen. It loads the URL extra and shows NAME as its title, and when opened
 * with ActivityTag set to Main, the back key starts the main page and finishes the ad screen.
 */
package com.valterel.gztv.mainPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.valterel.gztv.AppTestRunner;
import com.valterel.gztv.R;

@RunWith(AppTestRunner.class)
public class ShowAdvWebAcitivityTest {

	@Test
	public void adPageShowsItsUrlAndBackWithTagMainOpensTheMainPage() {
		Intent intent = new Intent().putExtra("URL", "http://ads.portal.example:8001/launch.html")
				.putExtra("ActivityTag", "Main").putExtra("NAME", "开机广告");
		ShowAdvWebAcitivity activity = Robolectric.buildActivity(ShowAdvWebAcitivity.class, intent).setup().get();
		WebView webView = (WebView) activity.findViewById(R.id.show_adc_webview);
		assertEquals("http://ads.portal.example:8001/launch.html", shadowOf(webView).getLastLoadedUrl());
		assertEquals("开机广告", ((TextView) activity.findViewById(R.id.top_title)).getText().toString());

		// onKeyDown is called directly, so the activity's own key handling decides what back does
		// with the Main tag.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MainPageActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
