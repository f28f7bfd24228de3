/*
 * Checks what the app keeps across restarts: the tab and a toggle kept over a pause and a new
 * process but not once the kept state is too old, a state file with fewer values than views, an
 * upgrade from version 0.8 that brings the bundled events and keeps favourites, and the ad failure
 * reaching its sub.
 */
package taldanex.themsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.widget.ToggleButton;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class StateTest extends AppTest {
	@Test
	public void tabAndToggleKeptOverAPauseAndANewProcessButNotAfterAnHour() throws Exception {
		start();
		tab(3);
		click(app._pb_showfavsfirst.getObject());
		controller.pause();
		// Changed while paused, so the check after resume shows the kept tab was put back.
		app._tabhost1.setCurrentTab(0);
		controller.resume();
		idle();
		assertEquals(3, app._tabhost1.getCurrentTab());

		controller.pause().stop().destroy();
		newProcess();
		start();
		assertEquals(3, app._tabhost1.getCurrentTab());
		assertTrue(((ToggleButton) app._pb_showfavsfirst.getObject()).isChecked());

		controller.pause().stop().destroy();
		File state = new File(app.getFilesDir(), "statemanager.csv");
		// 61 minutes before now, in milliseconds like the time the state manager writes.
		String old = Long.toString(System.currentTimeMillis() - 61 * 60000L);
		// Replaces the 13-digit time field between commas with the older time, leaving the values
		// as they were.
		Files.write(state.toPath(), new String(Files.readAllBytes(state.toPath())).replaceAll(",\\d{13},", "," + old + ",").getBytes());
		newProcess();
		start();
		// The state is too old to restore, so the tab and toggle are at their defaults.
		assertEquals(0, app._tabhost1.getCurrentTab());
		assertFalse(((ToggleButton) app._pb_showfavsfirst.getObject()).isChecked());
	}

	@Test
	public void aStateKeptWithFewerViewsRestoresTheViewsItHolds() throws Exception {
		// A row holding only one value, for the tab host, before the app first starts.
		Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "statemanager.csv").toPath(),
				("main," + System.currentTimeMillis() + ",3\n").getBytes());
		start();
		assertEquals(3, app._tabhost1.getCurrentTab());
	}

	@Test
	public void upgradeBringsTheBundledEventsAndKeepsTheFavourites() {
		// Makes the installed version 0.8, and the old database has no events but two favourites,
		// for events 13 and 9.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("taldanex.themsc").versionName = "0.8";
		File dir = RuntimeEnvironment.getApplication().getFilesDir();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(new File(dir, "themsc.db"), null);
		old.execSQL("CREATE TABLE event (_id INTEGER, name TEXT)");
		old.execSQL("CREATE TABLE favourite (_id INTEGER, fk_event_id INTEGER)");
		old.execSQL("INSERT INTO favourite VALUES (1, 13), (2, 9)");
		old.close();
		start();
		assertEquals("15", main._database.ExecQuerySingleResult("SELECT count(*) FROM event"));
		assertEquals("9,13", main._database.ExecQuerySingleResult("SELECT group_concat(fk_event_id) FROM (SELECT fk_event_id FROM favourite ORDER BY fk_event_id)"));
		// Both old favourites still have their events, so both show in the Favs list.
		assertEquals(2, app._listview3.getObject().getCount());
	}

	@Test
	public void theAdViewReachesTheFailedToReceiveAdSub() {
		start();
		boolean logged = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A"))
			logged |= item.msg.equals("failed: No ad service");
		assertTrue(logged);
	}
}
