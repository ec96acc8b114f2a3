/*
 * Checks that UMShareUtil.share starts a system chooser wrapping an ACTION_SEND intent, read back
 * as the next activity the Robolectric shadow of the activity recorded.
 */
package com.valterel.gztv.util.share.um;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import android.app.Activity;
import android.content.Intent;

import com.valterel.gztv.AppTestRunner;

@RunWith(AppTestRunner.class)
public class UMShareUtilTest {

	@Test
	public void shareHandsTheTextAndLinkToTheChooser() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The first argument becomes the subject, and the fourth, a space and the third form the
		// text; the empty fifth is not checked.
		UMShareUtil.getInstance().share("美食", activity, "http://food.example/1", "好吃的店", "");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("好吃的店 http://food.example/1", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("美食", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
