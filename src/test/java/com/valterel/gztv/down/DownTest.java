/*
 * Checks UpdateTipsDialog in its two modes, chosen by the constructor's last argument. 1 gives a
 * forced update that cannot be cancelled and hides the ignore button; 0 gives an ordinary update
 * that can be ignored. Accepting closes the dialog and sends an UPDOWNLBROADCAST broadcast with an
 * STUS extra, while ignoring sends nothing. A bare Activity hosts the dialog.
 */
package com.valterel.gztv.down;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valterel.gztv.AppTestRunner;
import com.valterel.gztv.R;

@RunWith(AppTestRunner.class)
public class DownTest {

	@Test
	public void aForcedUpdateCanOnlyBeAccepted() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UpdateTipsDialog dialog = new UpdateTipsDialog(activity, "修复若干问题", 1);
		dialog.show();
		assertEquals("修复若干问题", ((TextView) dialog.findViewById(R.id.umeng_update_content)).getText().toString());
		Button ok = (Button) dialog.findViewById(R.id.umeng_update_id_ok);
		assertEquals("立即更新", ok.getText().toString());
		assertEquals(View.GONE, dialog.findViewById(R.id.umeng_update_id_ignore).getVisibility());
		assertFalse(shadowOf(dialog).isCancelable());
		ok.performClick();
		assertFalse(dialog.isShowing());
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// Only the latest broadcast is checked, so any sent earlier don't affect the assertion.
		assertEquals("UPDOWNLBROADCAST", sent.get(sent.size() - 1).getAction());
		assertEquals("更新", sent.get(sent.size() - 1).getStringExtra("STUS"));
	}

	@Test
	public void anOrdinaryUpdateCanBeIgnored() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UpdateTipsDialog dialog = new UpdateTipsDialog(activity, "修复若干问题", 0);
		dialog.show();
		View ignore = dialog.findViewById(R.id.umeng_update_id_ignore);
		assertEquals(View.VISIBLE, ignore.getVisibility());
		assertTrue(shadowOf(dialog).isCancelable());
		ignore.performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// An empty broadcast list shows that ignoring sends nothing, unlike accepting.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
	}
}
