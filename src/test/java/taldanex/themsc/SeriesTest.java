/*
 * Checks the Series tab: a click swaps the series list for that series' events, ended events shown
 * gray, a long click adds the series' events to the favourites and records a series link once,
 * back returns to the series list, and a linked series fills the favourites again in a new
 * process.
 */
package taldanex.themsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.keywords.constants.Colors;

public class SeriesTest extends AppTest {
	/**
	 * The MotoGP events in date order; the two 2020 events have ended.
	 */
	private static final java.util.List<String> MOTOGP = Arrays.asList("Qatar MotoGP 2020 | 6-8 Mar 2020",
			"Jerez MotoGP 2020 | 1-3 May 2020", "Qatar MotoGP 2090 | 3-5 Mar 2090", "Jerez MotoGP 2090 | 28-30 Apr 2090",
			"Mugello MotoGP 2090 | 2-4 Jun 2090");

	@Test
	public void clickShowsTheSeriesEventsAndLongClickLinksTheSeries() {
		start();
		tab(1);
		ListView series = app._listview2.getObject();
		// Series rows have an empty second label, hence the trailing separator.
		assertEquals(Arrays.asList("Formula One | ", "MotoGP | ", "World Endurance | "), rows(series));
		click(series, 1);
		ListView events = app._listview5.getObject();
		assertEquals(View.VISIBLE, events.getVisibility());
		assertEquals(View.GONE, series.getVisibility());
		assertEquals(MOTOGP, rows(events));
		// Row 1 is Jerez 2020, which has ended; row 2 is Qatar 2090, still to come.
		assertEquals(Colors.Gray, label(row(events, 1)).getCurrentTextColor());
		assertNotEquals(Colors.Gray, label(row(events, 2)).getCurrentTextColor());

		// Long clicked twice; showedToast only asks whether a toast with that text was shown, not
		// in what order.
		longClick(series, 1);
		longClick(series, 1);
		assertTrue(ShadowToast.showedToast("All future events for this Series have been added to your Favourites"));
		assertTrue(ShadowToast.showedToast("Future Series Link Added"));
		assertEquals(MOTOGP, rows(app._listview3.getObject()));
		// A single link row for series 2 after two long clicks, so the second did not add another.
		assertEquals("2", main._database.ExecQuerySingleResult("SELECT series_no FROM series_link"));
		assertEquals("1", main._database.ExecQuerySingleResult("SELECT count(*) FROM series_link"));
	}

	@Test
	public void backReturnsToTheSeriesList() {
		start();
		tab(1);
		click(app._listview2.getObject(), 0);
		back();
		ListView series = app._listview2.getObject();
		assertEquals(View.VISIBLE, series.getVisibility());
		ViewGroup page = (ViewGroup) series.getParent();
		// The series list is the last child of its page, so it is drawn above the events list.
		assertEquals(series, page.getChildAt(page.getChildCount() - 1));
	}

	@Test
	public void aLinkedSeriesComesBackIntoTheFavouritesAfterARestart() throws Exception {
		start();
		tab(1);
		longClick(app._listview2.getObject(), 1);
		tab(2);
		answer(AlertDialog.BUTTON_POSITIVE);
		// Removing a favourite leaves the series link in place; after the tab change the ended
		// events are gone, so three rows become two.
		longClick(app._listview3.getObject(), 2);
		assertEquals(2, app._listview3.getObject().getCount());
		// The activity goes through its full end and main's statics are cleared, while the files
		// and database stay, as after a restart.
		controller.pause().stop().destroy();
		newProcess();
		start();
		assertTrue(ShadowToast.showedToast("Series Link Re-populated"));
		assertEquals(MOTOGP, rows(app._listview3.getObject()));
	}

	@Test
	public void removingTheSeriesLinksAnsweredNoKeepsThemAndYesEmptiesThem() {
		start();
		tab(1);
		longClick(app._listview2.getObject(), 0);
		tab(3);
		answer(AlertDialog.BUTTON_NEGATIVE);
		click(find("Remove all Series Links"));
		assertEquals("1", main._database.ExecQuerySingleResult("SELECT count(*) FROM series_link"));
		answer(AlertDialog.BUTTON_POSITIVE);
		click(find("Remove all Series Links"));
		assertEquals("0", main._database.ExecQuerySingleResult("SELECT count(*) FROM series_link"));
	}
}
