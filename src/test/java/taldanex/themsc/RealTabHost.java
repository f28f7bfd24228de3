package taldanex.themsc;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Lets Android's own TabHost run, in place of Robolectric's ShadowTabHost and ShadowTabSpec that keep tabs without their views. */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
	/**
	 * With no methods here, each TabSpec call runs Android's own code.
	 */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
