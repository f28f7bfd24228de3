/*
 * Base class for Robolectric tests of the main activity. Before each test it clears main's static
 * process state, so every test starts as a new process would. start() builds the activity through
 * its lifecycle and runs pending main-thread work, and the helpers act on views or read list rows,
 * each action followed by idle() so posted events run before the test checks. answer() must be
 * called before the action that opens the dialog it answers.
 */
package taldanex.themsc;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Runs the app as Android does: a new process for each test, the activity built, its first layout done. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * Kept so a test can pause, stop and destroy the activity and then start a new one.
	 */
	protected ActivityController<main> controller;
	protected main app;

	@Before
	public void newProcess() throws Exception {
		// Closes the database left open by a previous test before its static handle is cleared
		// with the rest.
		if (main._database != null && main._database.IsInitialized())
			main._database.Close();
		main.processBA = null;
		main.mostCurrent = null;
		main.previousOne = null;
		main.isFirst = true;
		// The flag is private, so it is reset through reflection; false lets the next start() run
		// the process globals again.
		Field globalsRun = main.class.getDeclaredField("processGlobalsRun");
		globalsRun.setAccessible(true);
		globalsRun.setBoolean(null, false);
	}

	protected main start() {
		controller = Robolectric.buildActivity(main.class).setup();
		idle();
		app = controller.get();
		return app;
	}

	protected static void idle() {
		// Runs every main-looper task due within the next second, including work posted with short
		// delays.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	protected static View row(ListView list, int position) {
		// Builds a new row view from the adapter with no recycled view, so rows off screen can be
		// read as well.
		return list.getAdapter().getView(position, null, list);
	}

	/** The texts of a row's visible labels. */
	protected static String text(View row) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
			View v = ((ViewGroup) row).getChildAt(i);
			// Hidden labels are skipped and the rest joined with " | ", as in "Qatar MotoGP 2020 |
			// 6-8 Mar 2020"; a visible but empty second label still adds the separator, giving
			// "Formula One | ".
			if (v instanceof TextView && v.getVisibility() == View.VISIBLE)
				sb.append(sb.length() > 0 ? " | " : "").append(((TextView) v).getText());
		}
		return sb.toString();
	}

	protected static TextView label(View row) {
		// Returns the first TextView child, which the tests use to read a row's text colour.
		for (int i = 0;; i++)
			if (((ViewGroup) row).getChildAt(i) instanceof TextView)
				return (TextView) ((ViewGroup) row).getChildAt(i);
	}

	protected static ArrayList<String> rows(ListView list) {
		ArrayList<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			rows.add(text(row(list, i)));
		return rows;
	}

	/** The view that shows the text, on the activity's screen. */
	protected View find(String text) {
		ArrayList<View> found = new ArrayList<View>();
		app.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// findViewsWithText matches case-insensitively on contained text, and the first match is
		// used; no match throws IndexOutOfBoundsException.
		return found.get(0);
	}

	protected void click(View view) {
		view.performClick();
		idle();
	}

	protected void click(ListView list, int position) {
		// The position is passed as the row id too.
		list.performItemClick(row(list, position), position, position);
		idle();
	}

	protected void longClick(ListView list, int position) {
		// Calls the item long-click listener directly with position as id, so the list must
		// already have one set.
		list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position, position);
		idle();
	}

	protected void tab(int index) {
		// Taps the tab's indicator view as a user would, rather than selecting the tab in code.
		app._tabhost1.getObject().getTabWidget().getChildTabViewAt(index).performClick();
		idle();
	}

	protected void back() {
		// Sends only the key-down event, straight to the activity's onKeyDown.
		app.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** Answers the next modal dialog with the button (AlertDialog.BUTTON_...); returns the dialog's message. */
	protected StringBuilder answer(final int button) {
		final StringBuilder message = new StringBuilder();
		// Posted rather than run now, so it runs during the idle() after the next action, once the
		// dialog exists; the returned builder stays empty until then.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
				message.append(shadowOf(dialog).getMessage());
				dialog.getButton(button).performClick();
			}
		});
		return message;
	}
}
