// Stand-in for B4A's runtime: starts the app's starter service before an activity. This app has none.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		/** Returns true: the activity goes on at once, as there is no starter service to wait for. */
		public static boolean startFromActivity(BA ba, Runnable whenStarted, boolean fromActivity) {
			return true;
		}
	}
}
