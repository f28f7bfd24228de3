// Stand-in for B4A's runtime: the Gravity keyword, Android's gravity values.
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
	public static final int NO_GRAVITY = android.view.Gravity.NO_GRAVITY;
	public static final int LEFT = android.view.Gravity.LEFT;
	public static final int TOP = android.view.Gravity.TOP;
	public static final int CENTER = android.view.Gravity.CENTER;
	public static final int FILL = android.view.Gravity.FILL;
}
