/*
 * Helpers that act on the family screens' lists the way a user would and read back what a row
 * shows, shared by the family tests.
 */
package com.valterel.gztv.family;

import android.app.Dialog;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import com.valterel.gztv.AppTestRunner;

/** What a user does and sees on the family screens' lists. */
final class Screens {

	/** a fling to the end of the list: its scroll listener sees the last row in view, the fling, then the list comes to rest */
	static void toEnd(ListView list) {
		// The listener is read from the ListView's private field because AbsListView has no public
		// getter for it. It is only non-null once the activity has registered one.
		AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
		int count = list.getCount();
		// A first visible row of 0 and a visible count equal to the total, e.g. 20 of 20, tells
		// the listener that the last row is on screen.
		listener.onScroll(list, 0, count, count);
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** the text of the TextView id in row position, as the list's adapter shows it */
	static String text(ListView list, int position, int id) {
		// The row view comes straight from the adapter with no convertView, so a row can be read
		// even if the list never laid it out.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	/** waits until the loading dialog that the last request showed is gone */
	static void loaded() {
		AppTestRunner.waitFor(() -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			// Having no dialog at all also counts as loaded, so this returns at once when the
			// request showed none.
			return dialog == null || !dialog.isShowing();
		});
	}
}
