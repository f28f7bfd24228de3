// Stand-in for B4A's runtime: the TabHost view. Each tab's page is a panel that loads a layout file when the
// tab is added; a change of tab raises <event>_TabChanged.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class TabHostWrapper extends ViewWrapper<TabHost> {
	@Override
	protected View newView(Context context) {
		TabHost tabHost = new TabHost(context, null);
		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		TabWidget tabs = new TabWidget(context);
		tabs.setId(android.R.id.tabs);
		FrameLayout content = new FrameLayout(context);
		content.setId(android.R.id.tabcontent);
		column.addView(tabs);
		column.addView(content, new LinearLayout.LayoutParams(-1, 0, 1));
		tabHost.addView(column, -1, -1);
		tabHost.setup();
		return tabHost;
	}

	@Override
	protected void innerInitialize(final BA ba, final String event) {
		object.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			public void onTabChanged(String tabId) {
				ba.raiseEvent(object, event + "_tabchanged");
			}
		});
	}

	public void AddTabWithIcon(BA ba, String title, Bitmap icon, Bitmap selectedIcon, String layoutFile) throws Exception {
		BALayout page = new BALayout(ba.context);
		page.setId(++lastId);
		object.getTabContentView().addView(page, -1, -1);
		LayoutBuilder.loadLayout(layoutFile, ba, page);
		StateListDrawable iconStates = new StateListDrawable();
		iconStates.addState(new int[] { android.R.attr.state_selected }, new BitmapDrawable(ba.context.getResources(), selectedIcon));
		iconStates.addState(new int[0], new BitmapDrawable(ba.context.getResources(), icon));
		object.addTab(object.newTabSpec(title).setIndicator(title, iconStates).setContent(page.getId()));
		// The indicator of this theme shows the icon only where there is no title: show it above the title too
		LinearLayout indicator = (LinearLayout) object.getTabWidget().getChildTabViewAt(object.getTabWidget().getTabCount() - 1);
		indicator.setOrientation(LinearLayout.VERTICAL);
		ImageView iconView = (ImageView) indicator.findViewById(android.R.id.icon);
		iconView.setImageDrawable(iconStates);
		iconView.setVisibility(View.VISIBLE);
	}

	public int getCurrentTab() {
		return object.getCurrentTab();
	}

	public void setCurrentTab(int index) {
		object.setCurrentTab(index);
	}
}
