/*
 * Runs its one test through JUnit from a plain main method and prints the title, the tab titles
 * and every row of the All list, marking gray rows as ended.
 */
package taldanex.themsc;

import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;

/** Starts the app under Robolectric and prints its first screen: mvn -q exec:java */
public class Start extends AppTest {
	public static void main(String[] args) {
		// Exit status 0 when the test passes and 1 when it fails.
		System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void printFirstScreen() {
		start();
		System.out.println(app.getTitle());
		TabWidget tabs = app._tabhost1.getObject().getTabWidget();
		StringBuilder titles = new StringBuilder("Tabs:");
		for (int i = 0; i < tabs.getTabCount(); i++)
			titles.append(" [").append(((TextView) tabs.getChildTabViewAt(i).findViewById(android.R.id.title)).getText()).append("]");
		System.out.println(titles);
		ListView all = app._listview1.getObject();
		// The first visible position shows where the list was scrolled to at start.
		System.out.println("All (scrolled to row " + all.getFirstVisiblePosition() + "):");
		for (int i = 0; i < all.getCount(); i++)
			System.out.println("  " + text(row(all, i))
					+ (label(row(all, i)).getCurrentTextColor() == anywheresoftware.b4a.keywords.constants.Colors.Gray ? "  (ended, gray)" : ""));
	}
}
