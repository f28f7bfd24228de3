/*
 * Checks favourites: long clicks on events in the All list or a series' event list add them, the
 * Favs list shows them in date order and drops ended ones on a tab change, adding one twice is
 * refused, and removing one asks for confirmation.
 */
package taldanex.themsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FavouritesTest extends AppTest {
	@Test
	public void longClicksAddEventsFromBothListsToTheFavsInDateOrder() throws Exception {
		start();
		app.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		// Row 9 of All is Jerez MotoGP 2090.
		longClick(app._listview1.getObject(), 9);
		assertTrue(ShadowToast.showedToast("Selected item added to your Favourites"));
		tab(1);
		click(app._listview2.getObject(), 0);
		longClick(app._listview5.getObject(), 2);
		tab(2);
		assertEquals(Arrays.asList("Bahrain Grand Prix 2090 | 17-19 Mar 2090", "Jerez MotoGP 2090 | 28-30 Apr 2090"),
				rows(app._listview3.getObject()));
		// One line per favourite in the order added: 1,10 for Jerez added first, 2,9 for Bahrain,
		// although the list shows Bahrain first by date.
		assertEquals("1,10\n2,9\n", new String(Files.readAllBytes(new File(app.getFilesDir(), "Favourites.csv").toPath())));
	}

	@Test
	public void alreadyAFavouriteAndEndedFavouritesDroppedOnATabChange() {
		start();
		ListView all = app._listview1.getObject();
		longClick(all, 9);
		longClick(all, 9);
		assertTrue(ShadowToast.showedToast("Selected item is already in your Favourites"));
		assertEquals(1, app._listview3.getObject().getCount());
		// Row 0 is Qatar MotoGP 2020, which has ended; it is accepted here and dropped only when
		// the tab changes.
		longClick(all, 0);
		assertEquals(2, app._listview3.getObject().getCount());
		tab(2);
		assertEquals(Arrays.asList("Jerez MotoGP 2090 | 28-30 Apr 2090"), rows(app._listview3.getObject()));
		assertEquals("1", main._database.ExecQuerySingleResult("SELECT count(*) FROM favourite"));
	}

	@Test
	public void removingAFavouriteAnsweredNoKeepsItAndYesRemovesIt() {
		start();
		longClick(app._listview1.getObject(), 9);
		longClick(app._listview1.getObject(), 12);
		tab(2);
		ListView favs = app._listview3.getObject();
		// Queued before the long click that opens the confirm dialog, which it then answers.
		answer(AlertDialog.BUTTON_NEGATIVE);
		longClick(favs, 0);
		assertEquals(2, favs.getCount());
		answer(AlertDialog.BUTTON_POSITIVE);
		longClick(favs, 0);
		assertEquals(Arrays.asList("Monaco Grand Prix 2090 | 26-28 May 2090"), rows(favs));
		// The favourite left is event 13, Monaco, added from row 12 of All.
		assertEquals("13", main._database.ExecQuerySingleResult("SELECT fk_event_id FROM favourite"));
	}
}
