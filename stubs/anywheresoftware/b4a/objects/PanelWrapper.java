// Stand-in for B4A's runtime: the Panel view, a BALayout that holds other views.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.collections.List;

public class PanelWrapper extends ViewWrapper<BALayout> {
	@Override
	protected View newView(Context context) {
		return new BALayout(context);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		object.addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		LayoutBuilder.loadLayout(layoutFile, ba, object);
	}

	/** All the views inside this panel, each before its children. */
	public List GetAllViewsRecursive() {
		List views = new List();
		views.Initialize();
		addAll(object, views);
		return views;
	}

	private static void addAll(ViewGroup parent, List views) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			views.Add(child);
			if (child instanceof ViewGroup)
				addAll((ViewGroup) child, views);
		}
	}
}
