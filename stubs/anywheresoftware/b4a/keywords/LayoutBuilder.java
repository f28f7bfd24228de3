// Stand-in for B4A's runtime: loads the layout files. B4A's .bal files are its designer's own binary format;
// here a layout file of the same name holds one view a line, children indented by two spaces under their panel:
//   <wrapper class in anywheresoftware.b4a.objects> <name> <left> <top> <width> <height> <visible> [text]
// A view's name is its event name, and it is set into the activity's field "_" + name in lower case.
package anywheresoftware.b4a.keywords;

import android.view.View;
import android.view.ViewGroup;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.TextViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class LayoutBuilder {
	private static double scaleRate;

	public static class ViewWrapperAndAnchor {
		public ViewWrapper<?> vw;
	}

	public static void loadLayout(String file, BA ba, ViewGroup parent) throws Exception {
		if (!file.toLowerCase(BA.cul).endsWith(".bal"))
			file += ".bal";
		BufferedReader reader = new BufferedReader(new InputStreamReader(File.OpenInput(File.getDirAssets(), file.toLowerCase(BA.cul)), "UTF-8"));
		ArrayList<ViewGroup> parents = new ArrayList<ViewGroup>();
		parents.add(parent);
		for (String line; (line = reader.readLine()) != null;) {
			if (line.trim().length() == 0)
				continue;
			int depth = (line.length() - line.replaceAll("^ +", "").length()) / 2;
			String[] f = line.trim().split(" ", 8);
			ViewWrapper<?> vw = (ViewWrapper<?>) Class.forName("anywheresoftware.b4a.objects." + f[0]).getDeclaredConstructor().newInstance();
			vw.Initialize(ba, f[1]);
			View view = (View) vw.getObject();
			if (vw instanceof TextViewWrapper && f.length > 7)
				((TextViewWrapper<?>) vw).setText(f[7]);
			view.setVisibility(Boolean.parseBoolean(f[6]) ? View.VISIBLE : View.GONE);
			parents.get(depth).addView(view, new BALayout.LayoutParams(Integer.parseInt(f[2]), Integer.parseInt(f[3]),
					Integer.parseInt(f[4]), Integer.parseInt(f[5])));
			while (parents.size() > depth + 1)
				parents.remove(parents.size() - 1);
			if (view instanceof ViewGroup)
				parents.add((ViewGroup) view);
			try {
				Field field = ba.activity.getClass().getField("_" + f[1].toLowerCase(BA.cul));
				if (field.getType().isInstance(vw))
					field.set(ba.activity, vw);
			} catch (NoSuchFieldException e) {
				// a view that the code does not name
			}
		}
		reader.close();
	}

	/** Designer scripts: scales the views' positions and sizes by the device's scale, damped by the rate. */
	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double scale = 1 + scaleRate * (Common.Density - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			v.vw.setLeft((int) (v.vw.getLeft() * scale));
			v.vw.setTop((int) (v.vw.getTop() * scale));
			v.vw.setWidth((int) (v.vw.getWidth() * scale));
			v.vw.setHeight((int) (v.vw.getHeight() * scale));
		}
	}
}
