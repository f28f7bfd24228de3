/*
 * Checks the detail panel that a click on an event opens: its circuit name, length, image and
 * buttons, the browser intent of the Web button, and how OK and back close the panel and re-enable
 * the list. Events without detail give a toast and create no panel.
 */
package taldanex.themsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class DetailTest extends AppTest {
	/**
	 * Only direct children of the panel that are Buttons, in child order.
	 */
	private ArrayList<Button> buttons(ViewGroup panel) {
		ArrayList<Button> buttons = new ArrayList<Button>();
		for (int i = 0; i < panel.getChildCount(); i++)
			if (panel.getChildAt(i) instanceof Button)
				buttons.add((Button) panel.getChildAt(i));
		return buttons;
	}

	@Test
	public void clickOnAnEventShowsItsCircuitAndItsWebSite() {
		start();
		// Row 6 of the All list is Qatar MotoGP 2090, whose circuit is Losail.
		click(app._listview1.getObject(), 6);
		ViewGroup panel = app._panel_info.getObject();
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(View.VISIBLE, app._panel_transparent.getObject().getVisibility());
		assertEquals("Losail", ((TextView) panel.getChildAt(0)).getText().toString());
		assertEquals("Circuit length 5.380 km", ((TextView) app._panel_info_bottom.getObject().getChildAt(0)).getText().toString());
		assertEquals(300, ((BitmapDrawable) app._panel_circuit.getObject().getBackground()).getBitmap().getWidth());
		// The list stays disabled while the panel is open, so rows cannot be clicked behind it.
		assertFalse(app._listview1.getObject().isEnabled());
		ArrayList<Button> buttons = buttons(panel);
		assertEquals(2, buttons.size());
		assertEquals("OK", buttons.get(0).getText().toString());
		assertEquals("Web", buttons.get(1).getText().toString());
		click(buttons.get(1));
		// The started intent is taken from the shadow application's queue; no browser runs.
		Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.losail-circuit.example/", browser.getDataString());
		click(buttons.get(0));
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals(View.GONE, app._panel_transparent.getObject().getVisibility());
		assertTrue(app._listview1.getObject().isEnabled());
	}

	@Test
	public void eventsWithoutDetailOrWebAddressAndBackClosingThePanel() {
		start();
		// Row 14 is Le Mans 24 Hours 2090, which has no detail, so the panel view is never
		// initialized.
		click(app._listview1.getObject(), 14);
		assertTrue(ShadowToast.showedToast("No detail to display"));
		assertFalse(app._panel_info.IsInitialized());

		tab(1);
		// Series row 0 is Formula One; its events show in the second list.
		click(app._listview2.getObject(), 0);
		click(app._listview5.getObject(), 3);
		assertEquals("Catalunya", ((TextView) app._panel_info.getObject().getChildAt(0)).getText().toString());
		// An event without a web address gets only the OK button.
		assertEquals(1, buttons(app._panel_info.getObject()).size());

		// With the panel open, back closes it instead of finishing the activity.
		back();
		assertEquals(View.GONE, app._panel_info.getObject().getVisibility());
		assertEquals(View.GONE, app._panel_transparent.getObject().getVisibility());
		assertTrue(app._listview2.getObject().isEnabled());
		assertFalse(app.isFinishing());
	}
}
