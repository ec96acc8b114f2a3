/*
 * Drives the dining search screen through Robolectric in its two modes. Started with type
 * "homePage", it suggests matches as text is typed and passes a picked one on to the restaurant
 * list. Started with no extras, it returns the typed word to its caller as a result, or just
 * closes when nothing was typed. Suggestions load asynchronously, so checks on the list wait on
 * AppTestRunner.waitFor rather than reading the adapter right after setText.
 */
package com.bradaro.wheretoeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.valterel.gztv.AppTestRunner;
import com.valterel.gztv.R;

@RunWith(AppTestRunner.class)
public class DiningSearchActivityTest {

	@Test
	public void homePageSearchSuggestsAsYouTypeAndOpensTheRestaurantsOfAPick() {
		DiningSearchActivity activity = Robolectric.buildActivity(DiningSearchActivity.class,
				new Intent().putExtra("type", "homePage")).setup().get();
		ListView suggestions = (ListView) activity.findViewById(R.id.lv_search);
		((EditText) activity.findViewById(R.id.etsearch)).setText("火");
		// The adapter stays null until the first suggestion load finishes, so the null check has
		// to come before getCount; one typed character yields three matches here.
		AppTestRunner.waitFor(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getCount() == 3);
		assertEquals("火锅", suggestions.getAdapter().getItem(0));
		assertEquals("西关老火锅", suggestions.getAdapter().getItem(1));
		((EditText) activity.findViewById(R.id.etsearch)).setText("烧");
		// Changing the text replaces the matches, so the count drops from 3 to 2 on the same list.
		AppTestRunner.waitFor(() -> suggestions.getAdapter().getCount() == 2);

		// Position 1 is the second of the two matches; it is forwarded as resName with the same
		// type, and the search screen finishes itself.
		suggestions.performItemClick(null, 1, 1);
		Intent list = shadowOf(activity).getNextStartedActivity();
		assertEquals(DiningRoomActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("homePage", list.getStringExtra("type"));
		assertEquals("烧腊", list.getStringExtra("resName"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void searchFromTheRestaurantListGivesTheWordBackOrGoesBackWhenEmpty() {
		// With no extras and an empty box, pressing search finishes without starting anything.
		DiningSearchActivity empty = Robolectric.buildActivity(DiningSearchActivity.class).setup().get();
		empty.findViewById(R.id.btsearch).performClick();
		assertTrue(empty.isFinishing());

		DiningSearchActivity activity = Robolectric.buildActivity(DiningSearchActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.etsearch)).setText(" 粤菜 ");
		activity.findViewById(R.id.btsearch).performClick();
		// The spaces around the typed word are trimmed before it goes back under result code 1.
		assertEquals(1, shadowOf(activity).getResultCode());
		assertEquals("粤菜", shadowOf(activity).getResultIntent().getStringExtra("searchName"));
		assertTrue(activity.isFinishing());
	}
}
