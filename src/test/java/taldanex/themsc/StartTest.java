/*
 * Checks the first screen: the title, four tabs with titles and icons, the 15 events in date order
 * with the six ended ones in gray, the list scrolled to the first event still to come, and the
 * database file created.
 */
package taldanex.themsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;

import anywheresoftware.b4a.keywords.constants.Colors;

public class StartTest extends AppTest {
	@Test
	public void firstScreenListsEveryEventInDateOrderWithTheEndedOnesGray() {
		start();
		assertEquals("Motorsport Calendar", app.getTitle().toString());
		TabWidget tabs = app._tabhost1.getObject().getTabWidget();
		assertEquals(4, tabs.getTabCount());
		String[] titles = { "All", "Series", "Favs", "Options" };
		for (int i = 0; i < 4; i++) {
			assertEquals(titles[i], ((TextView) tabs.getChildTabViewAt(i).findViewById(android.R.id.title)).getText().toString());
			assertEquals(View.VISIBLE, tabs.getChildTabViewAt(i).findViewById(android.R.id.icon).getVisibility());
		}
		ListView all = app._listview1.getObject();
		assertEquals(15, all.getCount());
		assertEquals("Qatar MotoGP 2020 | 6-8 Mar 2020", text(row(all, 0)));
		assertEquals("Spa 6 Hours 2020 | 21-23 May 2020", text(row(all, 5)));
		assertEquals("Qatar MotoGP 2090 | 3-5 Mar 2090", text(row(all, 6)));
		assertEquals("Le Mans 24 Hours 2090 | 9-11 Jun 2090", text(row(all, 14)));
		// Rows 0 to 5 are the 2020 events, all ended; rows 6 to 14 are in 2090.
		for (int i = 0; i < 15; i++)
			if (i < 6)
				assertEquals(Colors.Gray, label(row(all, i)).getCurrentTextColor());
			else
				assertNotEquals(Colors.Gray, label(row(all, i)).getCurrentTextColor());
		// Scrolled so the first row still to come, Qatar MotoGP 2090, is at the top.
		assertEquals(6, all.getFirstVisiblePosition());
		assertTrue(new File(app.getFilesDir(), "themsc.db").exists());
	}
}
