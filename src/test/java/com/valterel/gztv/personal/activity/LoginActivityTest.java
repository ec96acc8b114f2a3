/*
 * Tests sign-in. Home tile 19 opens the login screen, and a valid name and password finish it and
 * store the user both in static Constant fields and in the user_info preferences. An empty
 * password leaves the user signed out and shows a toast. When nobody is signed in,
 * LoginUtil.isLogin shows a dialog that leads to the login screen.
 */
package com.valterel.gztv.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.GridView;

import com.valterel.gztv.AppTestRunner;
import com.valterel.gztv.R;
import com.valterel.gztv.mainPage.MainPageActivity;
import com.valterel.gztv.util.Constant;
import com.valterel.gztv.util.LoginUtil;

@RunWith(AppTestRunner.class)
public class LoginActivityTest {

	@After
	public void signOut() {
		// Constant.userId and userName are static and live across tests in the same process.
		// Without this reset, a user signed in by one test would be seen by the next.
		Constant.userId = 0;
		Constant.userName = "";
	}

	private LoginActivity signIn(Intent intent, String name, String password) {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		((EditText) activity.findViewById(R.id.login_username)).setText(name);
		((EditText) activity.findViewById(R.id.login_password)).setText(password);
		activity.findViewById(R.id.login_submit).performClick();
		// Both success and refusal end in a toast, so waiting for any toast marks the reply as
		// handled.
		AppTestRunner.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return activity;
	}

	@Test
	public void userCentreTileSignsInAndStoresWhatTheFoodAppReads() {
		MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
		GridView grid = (GridView) main.findViewById(R.id.main_page_gridview);
		grid.performItemClick(null, 19, 19);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

		LoginActivity activity = signIn(intent, "小李", "secret");
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		assertTrue(Constant.userId != 0);
		assertEquals("小李", Constant.userName);
		// Besides the name, the private user_info file holds an avatar address under touxiang.
		SharedPreferences prefs = activity.getSharedPreferences("user_info", Activity.MODE_PRIVATE);
		assertEquals("小李", prefs.getString("userName", null));
		assertTrue(prefs.getString("touxiang", "").startsWith("http://"));
		assertTrue(LoginUtil.isLogin(activity));
	}

	@Test
	public void emptyPasswordIsRefusedByTheServerAndShown() {
		LoginActivity activity = signIn(new Intent(), "小李", "");
		assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// userId stays 0, so a refused sign-in leaves the signed-out state that signOut set up.
		assertEquals(0, Constant.userId);
	}

	@Test
	public void signedOutLoginCheckOffersTheSignInScreen() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// With nobody signed in, isLogin returns false and shows an AlertDialog on the given
		// activity.
		assertFalse(LoginUtil.isLogin(activity));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs any work the click posted before the started intent is read.
		ShadowLooper.idleMainLooper();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
