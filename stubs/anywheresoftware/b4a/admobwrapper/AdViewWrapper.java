// Stand-in for the AdMob library of B4A. There is no ad service here: the ad view is a plain, empty view,
// and LoadAd raises <event>_FailedToReceiveAd.
package anywheresoftware.b4a.admobwrapper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<android.view.View> {
	public static final Object SIZE_SMART_BANNER = "SMART_BANNER";
	private BA ba;
	private String event;

	public void Initialize2(BA ba, String eventName, String adUnitId, Object adSize) {
		Initialize(ba, eventName);
		this.ba = ba;
		this.event = eventName.toLowerCase(BA.cul);
	}

	public void LoadAd() {
		ba.raiseEventFromUI(object, event + "_failedtoreceivead", "No ad service");
	}
}
