// Stand-in for B4A's runtime: the Activity object of a module, the BALayout that fills the activity.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
	public ActivityWrapper(BA ba, String eventName) {
		reinitializeForShell(ba, eventName);
	}

	public void reinitializeForShell(BA ba, String eventName) {
		object = ba.vg;
		innerInitialize(ba, eventName.toLowerCase(BA.cul));
	}

	public void setTitle(CharSequence title) {
		((android.app.Activity) object.getContext()).setTitle(title);
	}
}
