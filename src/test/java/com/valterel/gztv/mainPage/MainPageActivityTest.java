package com.valterel.gztv.mainPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valterel.gztv.AppTestRunner;
import com.valterel.gztv.R;

@RunWith(AppTestRunner.class)
public class MainPageActivityTest {

	@Test
	public void launcherShowsTheTwentyTilesWithIconAndLabel() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.valterel.gztv");
		assertEquals(MainPageActivity.class.getName(), launch.getComponent().getClassName());
		MainPageActivity activity = Robolectric.buildActivity(MainPageActivity.class, launch).setup().get();
		assertTrue(MainPageActivity.isAppStart);
		GridView grid = (GridView) activity.findViewById(R.id.main_page_gridview);
		assertEquals(20, grid.getAdapter().getCount());
		View tile = grid.getAdapter().getView(11, null, grid);
		assertEquals("美食", ((TextView) tile.findViewById(R.id.txt_userAge)).getText().toString());
		assertNotNull(((ImageView) tile.findViewById(R.id.imageView_ItemImage)).getBackground());
	}
}
