// Stand-in for B4A's runtime: the keywords of the Basic language that work on Android.
package anywheresoftware.b4a.keywords;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import java.util.Arrays;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	/**
	 * Fixed at 1 unless code sets it, whereas B4A holds the device's scale (dpi / 160); so
	 * DipToCurrent here leaves lengths unscaled.
	 */
	public static float Density = 1;

	public static void Log(String message) {
		Log.i("B4A", message);
	}

	public static Exception LastException(BA ba) {
		return ba.sharedProcessBA.lastException;
	}

	public static Object Sender(BA ba) {
		return ba.sharedProcessBA.sender;
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			Bitmap icon, BA ba) {
		return Msgbox.show(ba.context, message, title, positive, cancel, negative, icon);
	}

	public static List ArrayToList(Object[] array) {
		List list = new List();
		list.Initialize();
		list.getObject().addAll(Arrays.asList(array));
		return list;
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		lv.Scale = dm.density;
		return lv;
	}

	public static int DipToCurrent(int length) {
		return Math.round(length * Density);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.vg.getWidth());
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.vg.getHeight());
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
		bw.Initialize(dir, fileName);
		return bw;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth, int maxHeight)
			throws java.io.IOException {
		CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
		bw.InitializeSample(dir, fileName, maxWidth, maxHeight);
		return bw;
	}

	/**
	 * Takes only an Intent, unlike B4A, which also takes an activity module or its name.
	 */
	public static void StartActivity(BA ba, Object activity) {
		Intent intent = (Intent) activity;
		if (ba.activity == null)
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ba.context.startActivity(intent);
	}
}
