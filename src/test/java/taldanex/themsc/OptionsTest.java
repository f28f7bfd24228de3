/*
 * Checks the Options tab: the About panel with its version and web view, the dialogs that guard
 * removing all favourites, the DB Check counts, the calendar buttons' toasts, and back ending the
 * activity when nothing is open.
 */
package taldanex.themsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OptionsTest extends AppTest {
	@Test
	public void aboutShowsTheVersionAndTheWebSiteAndClosesAgain() {
		start();
		tab(3);
		// Found by its text on screen, so a change to the button's text breaks this lookup.
		click(find("About"));
		assertEquals(View.GONE, app._options_panel.getObject().getVisibility());
		assertEquals(View.VISIBLE, app._about_panel.getObject().getVisibility());
		assertEquals("Application Version : 0.9", app._version_label.getText());
		click(app._web_label.getObject());
		assertEquals(View.VISIBLE, app._webview1.getObject().getVisibility());
		assertEquals("http://www.app-site.example/", shadowOf(app._webview1.getObject()).getLastLoadedUrl());
		// Back first closes the web view rather than finishing the activity.
		back();
		assertEquals(View.GONE, app._webview1.getObject().getVisibility());
		assertFalse(app.isFinishing());
		click(app._pb_close_about_panel.getObject());
		assertEquals(View.VISIBLE, app._options_panel.getObject().getVisibility());
		assertEquals(View.GONE, app._about_panel.getObject().getVisibility());
	}

	@Test
	public void removeAllFavouritesAnsweredNoKeepsThemAndYesEmptiesThem() {
		start();
		longClick(app._listview1.getObject(), 9);
		tab(3);
		// Answered No, so the favourite added above stays.
		answer(AlertDialog.BUTTON_NEGATIVE);
		click(find("Remove all Favourites"));
		assertEquals(1, app._listview3.getObject().getCount());
		answer(AlertDialog.BUTTON_POSITIVE);
		click(find("Remove all Favourites"));
		assertEquals(0, app._listview3.getObject().getCount());
		assertEquals("0", main._database.ExecQuerySingleResult("SELECT count(*) FROM favourite"));
	}

	@Test
	public void dbCheckCountsAndCalendarButtons() {
		start();
		longClick(app._listview1.getObject(), 9);
		tab(3);
		// The builder fills only when the dialog is answered during the click's idle, so it is
		// read afterwards.
		StringBuilder message = answer(AlertDialog.BUTTON_POSITIVE);
		click(find("DB Check"));
		// 15 events in the table and the one favourite added above.
		assertEquals("Event : 15\nFavs : 1", message.toString());
		click(find("Add Favourites to Calendar"));
		// Only the toasts are checked; nothing here reads a calendar.
		assertTrue(ShadowToast.showedToast("Favourites Added to your Calendar"));
		click(find("Remove Favourites from Calendar"));
		assertTrue(ShadowToast.showedToast("Favourites Removed from your Calendar"));
	}

	@Test
	public void backWithNothingOpenClosesTheDatabaseAndEndsTheActivity() {
		start();
		// On the first tab with no panel open, back finishes the activity and closes the database.
		back();
		assertTrue(app.isFinishing());
		assertFalse(main._database.IsInitialized());
	}
}
