/*
 * Runs the single screen of a motorsport calendar app on Android through the BA event runtime. The
 * lifecycle methods at the top pass create, resume, pause, key, menu and permission callbacks to
 * the underscore-prefixed handlers below, by event name. Startup waits for the first layout pass
 * and sets up process-wide and per-activity globals. _activity_create then copies or upgrades the
 * bundled SQLite database, builds four tabs of ListViews from the event, favourite and series_link
 * tables, and adds a banner ad. Handlers share static state such as _database, mostCurrent and the
 * overlay flags _return_from_info and _webviewhidden, and reach views through mostCurrent, so they
 * need a live current instance.
 */
package taldanex.themsc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.TabHostWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The activity that hosts every handler below. Only one instance is kept alive: onCreate finishes
 * a leftover paused one, and mostCurrent tracks the instance in the foreground.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Instance that is being created or is resumed. onPause sets it to null, so static handlers
	 * that reach views through it only work while an instance is in the foreground.
	 */
	public static main mostCurrent;
	/**
	 * Set once WaitForLayout has seen a measured layout. Every onCreate resets it, so each new
	 * instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised. It is passed to that
	 * handler and then cleared, so a recreated instance gets false.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so _process_globals runs once per process, even though
     * afterFirstLayout runs for every instance.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime built by the first onCreate. It is static, so it outlives each activity
	 * instance and keeps the event routing for the handlers below.
	 */
	public static BA processBA;
    /**
     * Per-instance runtime bound to layout. It is null from onCreate until afterFirstLayout, and
     * onResume uses that to skip its resume message during creation.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Items registered through addMenuItem. When none are registered it stays null and
     * onCreateOptionsMenu returns false, so no menu appears.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	/**
	 * With includeTitle false, onCreate requests FEATURE_NO_TITLE before the content view is set.
	 */
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. A later onCreate finishes
     * it if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Lazy caches of whether activity_keypress and activity_keyup handlers exist. Null means not
     * yet checked, so each lookup runs on the first key only.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Runtime permission helper created in _process_globals. It is null until then, so
     * _activity_create depends on process globals having run first.
     */
    public static RuntimePermissions _rp = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first instance in the process builds processBA, loads the handler table from
        // this class and records the display density used to scale layouts.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "taldanex.themsc", "taldanex.themsc.main");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout or ResumeMessage raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Cleared so no code reaches a previous instance's activity runtime while this one has
        // none yet.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// The flag is static, so it is reset here to make this instance wait for its own layout.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // A poll is posted 5 ms later only when ServiceHelper.StarterHelper.startFromActivity
        // returns true; wl is also handed to that call.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width. It then fixes the layout params
	 * to the measured size and calls afterFirstLayout once. It stops early if a layout was already
	 * handled or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Pinning the params to the measured pixels, for example 1080 by 1794, keeps the root
			// size fixed when views are added later.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation once sizes are known. It builds the activity runtime, resets view ids and
	 * raises the shell events when running in shell mode. It then runs the global initializers,
	 * raises activity_create and then activity_resume. It returns at once if another instance
	 * became current meanwhile.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "taldanex.themsc", "taldanex.themsc.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at zero for the views this instance creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "taldanex.themsc.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run first, then instance globals. _globals fills mostCurrent's view
        // fields, and activity_create relies on both.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent is checked again after activity_create, because the handler runs arbitrary
		// code. If another instance took over, no resume is raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11. It is called by reflection so menu items added
        // during activity_create are shown.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }

	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM. The method exists from API 11, so
				        // it is called by reflection.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with the runtime locale because handlers are looked up
			// by lowercase name. An item with eventName Help raises help_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // Home taps are consumed here and raised as activity_actionbarhomeclick; every other item goes
    // to the superclass.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item);
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook's result is ignored, and the method returns true, so the menu is shown whenever it
    // has items.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
@Override
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a handler exists, so focus changes otherwise cost no event
       // dispatch.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Raises the stored, lowercased <eventName>_click with the item title as sender, and always
	 * reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the activity class, so callers can refer to this type without an instance.
     */
    public static Class<?> getObject() {
		return main.class;
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;

        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // Deferred Back is always reported as handled. Whether the activity closes is decided
            // later, when runDirectly may call finish.
            if (keyCode == KeyCodes.KEYCODE_BACK &&
                Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs activity_keypress for one key, either posted through run or inline through runDirectly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		@Override
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			// A null result or true counts as consumed. False for Back finishes the activity,
			// which is how _activity_keypress returning false closes the screen. False for any
			// other key returns false, so onKeyDown passes it on.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Null or true consumes the key-up; false passes it to the superclass.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // An instance paused without finishing is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly. It does nothing if, when it runs, a different instance or none is
     * current, for example when the activity was paused again in between.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// Results go to processBA first. The hook receives only requestCode and resultCode, not
		// the Intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which the runtime dispatches to _globals to create fresh wrappers
	 * for mostCurrent's fields.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }
public Common __c = null;
/**
 * Shared SQL connection to themsc.db in internal storage. It is created once per process, and
 * _activity_create opens it whenever it is not initialized.
 */
public static SQL _database = null;
public static boolean _v_display_notifications = false;
/**
 * Set false in _activity_create; _twitterlabel_click acts only when it is true.
 */
public static boolean _v_tablet = false;
public TabHostWrapper _tabhost1 = null;
public AdViewWrapper _adview = null;
public ListViewWrapper _listview2 = null;
public ListViewWrapper _listview3 = null;
/**
 * Cursor reused by _activity_create for several queries. Each use closes it before the next query
 * is assigned.
 */
public SQL.CursorWrapper _cursor = null;
/**
 * Position of the row last long-clicked in listview1 or listview5.
 */
public static int _selectedindex = 0;
/**
 * Side in pixels of one cell of the circuit montage: 300 for the full image, 200 for the fallback.
 * _detail_display sets it before _circuit_details uses it.
 */
public static int _circuitbitmapsize = 0;
/**
 * A ListView used only as in-memory storage for favourite event ids while the database file is
 * replaced.
 */
public ListViewWrapper _favssavelist = null;
/**
 * False means Back should first hide the web view and return to the series list (see
 * _activity_keypress).
 */
public static boolean _webviewhidden = false;
public static boolean _showhelptoast = false;
public static String _pendingtext = "";
public LabelWrapper _versiontextlabel = null;
public LabelWrapper _versionlabel = null;
public LabelWrapper _version_label = null;
public ButtonWrapper _pb_about = null;
public static String _v_today_date = "";
/**
 * Set to 0.9 in _activity_create and compared with the installed version name. A mismatch triggers
 * the database replacement with favourites carried over.
 */
public static String _db_ver = "";
public List _entries = null;
public PanelWrapper _about_panel = null;
public ButtonWrapper _pb_close_about_panel = null;
public LabelWrapper _web_label = null;
public ButtonWrapper _removefavourites = null;
public WebViewWrapper _webview1 = null;
public CompoundButtonWrapper.ToggleButtonWrapper _pb_showfavsfirst = null;
public LabelWrapper _twitterlabel = null;
public PanelWrapper _options_panel = null;
public CanvasWrapper _canvas = null;
/**
 * Full montage of circuit maps. It is loaded in _detail_display and recycled in _circuit_details
 * once one cell has been copied.
 */
public CanvasWrapper.BitmapWrapper _circuitbitmap = null;
/**
 * Source cell inside the montage, computed from col and row.
 */
public CanvasWrapper.RectWrapper _srcrect = null;
public CanvasWrapper.RectWrapper _dstrect = null;
public LayoutValues _layoutvalues = null;
public static int _spareco1 = 0;
public static int _spareco2 = 0;
public static int _spareco3 = 0;
public ListViewWrapper _listview1 = null;
public ListViewWrapper _listview5 = null;
public ButtonWrapper _db_check = null;
public StringUtils _stringutils = null;
public CanvasWrapper.BitmapWrapper _bmp_ret_button = null;
public static boolean _v_info_panel = false;
public static boolean _v_info_main_panel = false;
/**
 * False while the event detail overlay is open, so Back closes the overlay before anything else.
 */
public static boolean _return_from_info = false;
public static int _v_panel = 0;
/**
 * Portrait width and height of the device in pixels, whatever the current orientation. The circuit
 * panel is sized from _max_width.
 */
public static int _max_width = 0;
public static int _max_height = 0;
public PanelWrapper _panel_info = null;
public PanelWrapper _panel_info_bottom = null;
public PanelWrapper _panel_circuit = null;
public ButtonWrapper _spare1_button = null;
public ButtonWrapper _spare2_button = null;
public PanelWrapper _select_panel = null;
public PanelWrapper _scroll_panel = null;
public PanelWrapper _content_panel = null;
public PanelWrapper _panel_transparent = null;
/**
 * Coordinates of the circuit shown last, parsed from the detail row when longitude is present.
 */
public static float _curr_long = 0f;
public static float _curr_lat = 0f;
public static float _infotextsize = 0f;
public static float _titletextsize = 0f;
public static float _strecktextsize = 0f;
public static float _listtextsize = 0f;
public static int _deviceheight = 0;
/**
 * Device size in the current orientation, used to size the tab host, lists and ad.
 */
public static int _screen_height = 0;
public static int _screen_width = 0;
/**
 * Link of the circuit shown last; _web_button_click opens it.
 */
public static String _web_address = "";
public CanvasWrapper.BitmapWrapper _circuit_image = null;
/**
 * Canvas over _circuit_image onto which the chosen montage cell is drawn.
 */
public CanvasWrapper _circuit_canvas = null;
public CanvasWrapper.BitmapWrapper _series_logo = null;
public PanelWrapper _panel_series = null;
/**
 * Checkbox images loaded from the assets in _globals.
 */
public CanvasWrapper.BitmapWrapper _btn_check_on = null;
public CanvasWrapper.BitmapWrapper _btn_check_off = null;
public statemanager _statemanager = null;

/**
 * True only while an instance is current, from onCreate or onResume until onPause clears
 * mostCurrent.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
return vis;}

/**
 * Builds the whole UI and opens the database each time the activity is created. It requests three
 * permissions, sizes the screen, loads the Main layout and four tabs, and copies or upgrades
 * themsc.db. It fills the All, Series and Favs lists, restores saved view state, re-adds
 * series-link favourites and places a 50 dip banner ad at the bottom. The copy and upgrade run
 * only when _firstrun is true, which is the first creation in the process.
 */
public static String  _activity_create(boolean _firstrun) throws Exception{
Phone _phone = null;
ColorDrawable _cd = null;
SQL.CursorWrapper _seriescolumn = null;
SQL.CursorWrapper _favouritescursor = null;
int _favcounter = 0;
int _x = 0;
int _limit = 0;
long _today = 0L;
CanvasWrapper.BitmapWrapper _allbitmap = null;
CanvasWrapper.BitmapWrapper _allselectbitmap = null;
CanvasWrapper.BitmapWrapper _champbitmap = null;
CanvasWrapper.BitmapWrapper _champselectbitmap = null;
CanvasWrapper.BitmapWrapper _favbitmap = null;
CanvasWrapper.BitmapWrapper _favselectbitmap = null;
CanvasWrapper.BitmapWrapper _settingsbitmap = null;
CanvasWrapper.BitmapWrapper _settingsselectbitmap = null;
PackageManagerWrapper _packagemanager = null;
Reflection _wrap = null;
// CheckAndRequest does not wait for an answer; results arrive later through
// onRequestPermissionsResult and _activity_permissionresult.
_rp.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
_rp.CheckAndRequest(processBA,"android.permission.ACCESS_COARSE_LOCATION");
_rp.CheckAndRequest(processBA,"android.permission.ACCESS_FINE_LOCATION");
// Starting state: no web view shown and no detail overlay open, so Back closes the screen.
_webviewhidden = Common.True;
_return_from_info = Common.True;
_showhelptoast = Common.True;
// The options panel starts in front and the about panel behind it; _pb_about_click and
// _pb_close_about_panel_click swap them.
mostCurrent._options_panel.Initialize(mostCurrent.activityBA,"Options_Panel");
mostCurrent._options_panel.setVisible(Common.True);
mostCurrent._options_panel.setEnabled(Common.True);
mostCurrent._options_panel.BringToFront();
mostCurrent._about_panel.Initialize(mostCurrent.activityBA,"About_Panel");
mostCurrent._about_panel.setVisible(Common.False);
mostCurrent._about_panel.SendToBack();
_phone = new Phone();
// _screen_height and _screen_width keep the current orientation's size for laying out views; the
// portrait values are derived below.
_deviceheight = Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height;
_max_width = Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width;
_screen_height = _deviceheight;
_screen_width = _max_width;
// max_width/max_height always hold the portrait dimensions
if (_max_width>_deviceheight) {
// A device reporting 1920 wide by 1080 high gives _max_width 1080 and _max_height 1920.
_max_width = Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height;
_max_height = Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width;
 }else {
_max_width = Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width;
_max_height = Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height;
 };
_v_tablet = Common.False;
BA.NumberToString(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale);
// A 900 pixel high screen gives 17.5, 600 gives 16.0 and 480 gives 14.0. Only the series list uses
// this size.
if (_screen_height>800) {
_listtextsize = (float) (17.5);
 }else if(_screen_height>500){
_listtextsize = (float) (16.0);
 }else {
_listtextsize = (float) (14.0);
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Motorsport Calendar"));
// The list views used below are not initialized in this method; they are expected to come from the
// tab page layouts added with AddTabWithIcon.
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
mostCurrent._tabhost1.Initialize(mostCurrent.activityBA,"TabHost1");
// The tab host spans the width and leaves 70 dip free at the bottom, where the 50 dip ad is placed
// later.
mostCurrent._activity.AddView((View)(mostCurrent._tabhost1.getObject()),(int) (0),(int) (0),_screen_width,(int) (_screen_height-Common.DipToCurrent((int) (70))));
_allbitmap = new CanvasWrapper.BitmapWrapper();
_allselectbitmap = new CanvasWrapper.BitmapWrapper();
_champbitmap = new CanvasWrapper.BitmapWrapper();
_champselectbitmap = new CanvasWrapper.BitmapWrapper();
_favbitmap = new CanvasWrapper.BitmapWrapper();
_favselectbitmap = new CanvasWrapper.BitmapWrapper();
_settingsbitmap = new CanvasWrapper.BitmapWrapper();
_settingsselectbitmap = new CanvasWrapper.BitmapWrapper();
// Each tab has a normal icon and a selected icon, loaded from the assets.
_allbitmap = Common.LoadBitmap(File.getDirAssets(),"all.png");
_allselectbitmap = Common.LoadBitmap(File.getDirAssets(),"all_select.png");
_champbitmap = Common.LoadBitmap(File.getDirAssets(),"champ.png");
_champselectbitmap = Common.LoadBitmap(File.getDirAssets(),"champ_select.png");
_favbitmap = Common.LoadBitmap(File.getDirAssets(),"fav.png");
_favselectbitmap = Common.LoadBitmap(File.getDirAssets(),"fav_select.png");
_settingsbitmap = Common.LoadBitmap(File.getDirAssets(),"settings.png");
_settingsselectbitmap = Common.LoadBitmap(File.getDirAssets(),"settings_select.png");
_packagemanager = new PackageManagerWrapper();
// The label holds the installed version name, and the upgrade check below compares its text with
// _db_ver.
mostCurrent._versionlabel.Initialize(mostCurrent.activityBA,"VersionLabel");
mostCurrent._versionlabel.setText(BA.ObjectToCharSequence(_packagemanager.GetVersionName("taldanex.themsc")));
_db_ver = "0.9";
// On first run the bundled database is refreshed from the assets while keeping the user's favourites
if (_firstrun) {
if (File.Exists(File.getDirInternal(),"themsc.db")==Common.False) {
// On the first run with no database file, the bundled one is copied into internal storage.
File.Copy(File.getDirAssets(),"themsc.db",File.getDirInternal(),"themsc.db");
// A version name other than _db_ver, for example 1.2 against 0.9, triggers the save, replace and
// restore sequence.
if ((mostCurrent._versionlabel.getText()).equals(_db_ver) == false) {
mostCurrent._favssavelist.Initialize(mostCurrent.activityBA,"ListViewSaveFavs");
_favcounter = 0;
if (_database.IsInitialized()==Common.False) {
_database.Initialize(File.getDirInternal(),"themsc.db",Common.True);
// From API 26, write-ahead logging is turned off on the underlying SQLiteDatabase, reached through
// the wrapper's db field, and the -wal and -shm files are deleted. All content then lives in
// themsc.db, which this code deletes and copies as a single file.
if (_phone.getSdkVersion()>=26) {
_wrap = new Reflection();
_wrap.Target = (Object)(_database);
_wrap.Target = _wrap.GetField("db");
_wrap.RunMethod("disableWriteAheadLogging");
File.Delete(File.getDirInternal(),"themsc.db-wal");
File.Delete(File.getDirInternal(),"themsc.db-shm");
 };
 };
// Every favourite's event id is copied into _favssavelist; for rows with fk_event_id 42 and 17 the
// list holds 42, then 17.
mostCurrent._cursor.setObject(_database.ExecQuery("SELECT fk_event_id FROM favourite"));
_limit = mostCurrent._cursor.getRowCount()-1;
for (_x = 0;_x <= _limit ;_x++ ) {
mostCurrent._cursor.setPosition(_x);
mostCurrent._favssavelist.AddSingleLine(BA.ObjectToCharSequence(mostCurrent._cursor.GetInt("fk_event_id")));
_favcounter = (int) (_favcounter+1);
 };
mostCurrent._cursor.Close();
// _x ends equal to the row count, so the table is emptied only when it had rows.
if (_x>0) {
_database.ExecNonQuery("DELETE FROM favourite");
 };
// The installed file is replaced by the asset copy and reopened. The saved favourites survive, and
// everything else comes from the bundled database.
File.Delete(File.getDirInternal(),"themsc.db");
File.Copy(File.getDirAssets(),"themsc.db",File.getDirInternal(),"themsc.db");
_database.Initialize(File.getDirInternal(),"themsc.db",Common.True);
if (_phone.getSdkVersion()>=26) {
_wrap = new Reflection();
_wrap.Target = (Object)(_database);
_wrap.Target = _wrap.GetField("db");
_wrap.RunMethod("disableWriteAheadLogging");
File.Delete(File.getDirInternal(),"themsc.db-wal");
File.Delete(File.getDirInternal(),"themsc.db-shm");
 };
// Saved ids are reinserted in one transaction with new sequential keys, so 42 and 17 become rows
// (1, 42) and (2, 17). If an exception occurs it is logged, TransactionSuccessful is skipped, and
// EndTransaction rolls the inserts back.
_database.BeginTransaction();
try {
_limit = _favcounter-1;
for (_x = 0;_x <= _limit ;_x++ ) {
_database.ExecNonQuery2("INSERT INTO favourite VALUES (?,?)",Common.ArrayToList(new Object[]{Integer.valueOf(_x+1),mostCurrent._favssavelist.GetItem(_x)}));
 };
_database.TransactionSuccessful();
 }
       catch (Exception e) {
			processBA.setLastException(e);
Common.Log(Common.LastException(mostCurrent.activityBA).getMessage());
 };
_database.EndTransaction();
// The connection is closed here, and the check after these branches reopens it.
_database.Close();
 };
 }else {
// If the database already exists on the first run, the same save, replace and restore runs only
// when the version name differs from _db_ver. Otherwise the file is kept as it is.
if ((mostCurrent._versionlabel.getText()).equals(_db_ver) == false) {
mostCurrent._favssavelist.Initialize(mostCurrent.activityBA,"ListViewSaveFavs");
_favcounter = 0;
if (_database.IsInitialized()==Common.False) {
_database.Initialize(File.getDirInternal(),"themsc.db",Common.True);
if (_phone.getSdkVersion()>=26) {
_wrap = new Reflection();
_wrap.Target = (Object)(_database);
_wrap.Target = _wrap.GetField("db");
_wrap.RunMethod("disableWriteAheadLogging");
File.Delete(File.getDirInternal(),"themsc.db-wal");
File.Delete(File.getDirInternal(),"themsc.db-shm");
 };
 };
mostCurrent._cursor.setObject(_database.ExecQuery("SELECT fk_event_id FROM favourite"));
_limit = mostCurrent._cursor.getRowCount()-1;
for (_x = 0;_x <= _limit ;_x++ ) {
mostCurrent._cursor.setPosition(_x);
mostCurrent._favssavelist.AddSingleLine(BA.ObjectToCharSequence(mostCurrent._cursor.GetInt("fk_event_id")));
_favcounter = (int) (_favcounter+1);
 };
mostCurrent._cursor.Close();
if (_x>0) {
_database.ExecNonQuery("DELETE FROM favourite");
 };
// Replacing the file discards everything but the favourites saved above, including the old
// series_link rows.
File.Delete(File.getDirInternal(),"themsc.db");
File.Copy(File.getDirAssets(),"themsc.db",File.getDirInternal(),"themsc.db");
_database.Initialize(File.getDirInternal(),"themsc.db",Common.True);
if (_phone.getSdkVersion()>=26) {
_wrap = new Reflection();
_wrap.Target = (Object)(_database);
_wrap.Target = _wrap.GetField("db");
_wrap.RunMethod("disableWriteAheadLogging");
File.Delete(File.getDirInternal(),"themsc.db-wal");
File.Delete(File.getDirInternal(),"themsc.db-shm");
 };
_database.BeginTransaction();
try {
_limit = _favcounter-1;
for (_x = 0;_x <= _limit ;_x++ ) {
_database.ExecNonQuery2("INSERT INTO favourite VALUES (?,?)",Common.ArrayToList(new Object[]{Integer.valueOf(_x+1),mostCurrent._favssavelist.GetItem(_x)}));
 };
_database.TransactionSuccessful();
 }
       catch (Exception e) {
			processBA.setLastException(e);
Common.Log(Common.LastException(mostCurrent.activityBA).getMessage());
 };
_database.EndTransaction();
_database.Close();
 };
 };
 };
// Reopens the database if the upgrade paths above closed it or if this is not a first run. Every
// query below needs it open.
if (_database.IsInitialized()==Common.False) {
_database.Initialize(File.getDirInternal(),"themsc.db",Common.True);
if (_phone.getSdkVersion()>=26) {
_wrap = new Reflection();
_wrap.Target = (Object)(_database);
_wrap.Target = _wrap.GetField("db");
_wrap.RunMethod("disableWriteAheadLogging");
File.Delete(File.getDirInternal(),"themsc.db-wal");
File.Delete(File.getDirInternal(),"themsc.db-shm");
 };
 };
// The tab host width leaves a 10 dip margin. The lists inside the tabs are 138 dip shorter and 30
// dip narrower than the screen.
mostCurrent._tabhost1.setHeight((int) (_screen_height-Common.DipToCurrent((int) (70))));
mostCurrent._tabhost1.setWidth((int) (_screen_width-Common.DipToCurrent((int) (10))));
// Tab order fixes the pages: All (page1), Series (page2), Favs (page3) and Options (page4), each
// loaded from its layout file.
mostCurrent._tabhost1.AddTabWithIcon(mostCurrent.activityBA,"All",_allbitmap.getObject(),_allselectbitmap.getObject(),"page1.bal");
mostCurrent._tabhost1.AddTabWithIcon(mostCurrent.activityBA,"Series",_champbitmap.getObject(),_champselectbitmap.getObject(),"page2.bal");
mostCurrent._tabhost1.AddTabWithIcon(mostCurrent.activityBA,"Favs",_favbitmap.getObject(),_favselectbitmap.getObject(),"page3.bal");
mostCurrent._tabhost1.AddTabWithIcon(mostCurrent.activityBA,"Options",_settingsbitmap.getObject(),_settingsselectbitmap.getObject(),"page4.bal");
// Formatting now with the yyyy-MM-dd format set in _globals and parsing it back gives today's
// midnight, so an event ending today still counts as upcoming.
_v_today_date = DateTime.Date(DateTime.getNow());
_today = DateTime.DateParse(_v_today_date);
mostCurrent._listview1.setHeight((int) (_screen_height-Common.DipToCurrent((int) (138))));
mostCurrent._listview1.setWidth((int) (_screen_width-Common.DipToCurrent((int) (30))));
mostCurrent._listview1.setLeft(Common.DipToCurrent((int) (0)));
mostCurrent._listview1.setTop(Common.DipToCurrent((int) (0)));
mostCurrent._listview3.setHeight((int) (_screen_height-Common.DipToCurrent((int) (138))));
mostCurrent._listview3.setWidth((int) (_screen_width-Common.DipToCurrent((int) (30))));
mostCurrent._listview3.setLeft(Common.DipToCurrent((int) (0)));
mostCurrent._listview3.setTop(Common.DipToCurrent((int) (0)));
mostCurrent._listview5.setHeight((int) (_screen_height-Common.DipToCurrent((int) (138))));
mostCurrent._listview5.setWidth((int) (_screen_width-Common.DipToCurrent((int) (30))));
mostCurrent._listview5.setLeft(Common.DipToCurrent((int) (0)));
mostCurrent._listview5.setTop(Common.DipToCurrent((int) (0)));
mostCurrent._listview1.getTwoLinesLayout().Label.setTextSize((float) (16));
mostCurrent._listview1.getTwoLinesLayout().SecondLabel.setTextSize((float) (12));
mostCurrent._listview1.getTwoLinesLayout().Label.setGravity(Gravity.LEFT);
mostCurrent._listview1.getTwoLinesLayout().SecondLabel.setGravity(Gravity.FILL);
mostCurrent._listview1.getTwoLinesLayout().SecondLabel.setTop(Common.DipToCurrent((int) (22)));
mostCurrent._listview1.getTwoLinesLayout().Label.setHeight(Common.DipToCurrent((int) (22)));
mostCurrent._listview1.getTwoLinesLayout().SecondLabel.setHeight(Common.DipToCurrent((int) (20)));
mostCurrent._listview1.setScrollingBackgroundColor(Colors.Transparent);
mostCurrent._listview1.getTwoLinesLayout().setItemHeight(Common.DipToCurrent((int) (44)));
// The "two lines and bitmap" layout is used, without the image, for past events shown in gray
mostCurrent._listview1.getTwoLinesAndBitmap().ImageView.setVisible(Common.False);
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setLeft((int) (0));
mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setLeft((int) (0));
mostCurrent._listview1.getTwoLinesAndBitmap().ImageView.RemoveView();
_cd = new ColorDrawable();
_cd.Initialize(Colors.Transparent,(int) (0));
mostCurrent._listview1.getTwoLinesAndBitmap().Background = _cd.getObject();
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setTextColor(Colors.Gray);
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setTextSize((float) (16));
mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setTextSize((float) (12));
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setGravity(Gravity.LEFT);
mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setGravity(Gravity.FILL);
mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setTop(Common.DipToCurrent((int) (22)));
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setHeight(Common.DipToCurrent((int) (22)));
mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setHeight(Common.DipToCurrent((int) (20)));
mostCurrent._listview1.getTwoLinesAndBitmap().setItemHeight(Common.DipToCurrent((int) (44)));
// Events are read in start-date, then end-date order; the selection index below relies on this
// order.
mostCurrent._cursor.setObject(_database.ExecQuery("SELECT _id, name, enddate, display_date FROM event order by startdate,enddate"));
_limit = mostCurrent._cursor.getRowCount()-1;
for (_x = 0;_x <= _limit ;_x++ ) {
mostCurrent._cursor.setPosition(_x);
// enddate must be in yyyy-MM-dd form for DateParse. An event that ended yesterday goes into the
// gray layout, and one ending today into the normal one. Each row stores the event _id as its
// value for the click handlers.
if (DateTime.DateParse(mostCurrent._cursor.GetString("enddate"))<_today) {
mostCurrent._listview1.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._cursor.GetString("name")),BA.ObjectToCharSequence(mostCurrent._cursor.GetString("display_date")),(Bitmap)(Common.Null),mostCurrent._cursor.GetInt("_id"));
 }else {
mostCurrent._listview1.AddTwoLines2(BA.ObjectToCharSequence(mostCurrent._cursor.GetString("name")),BA.ObjectToCharSequence(mostCurrent._cursor.GetString("display_date")),mostCurrent._cursor.GetInt("_id"));
 };
 };
mostCurrent._cursor.Close();
// Scroll to the first event that has not finished yet
mostCurrent._listview1.SetSelection((int) (Double.parseDouble(_database.ExecQuerySingleResult("select count(_id), startdate  from event where enddate < date('now') order by startdate"))));
_seriescolumn = new SQL.CursorWrapper();
mostCurrent._listview2.getTwoLinesAndBitmap().Label.setTextSize(_listtextsize);
mostCurrent._listview2.getTwoLinesAndBitmap().Label.setGravity(Gravity.NO_GRAVITY);
mostCurrent._listview2.getTwoLinesAndBitmap().Label.setHeight(Common.DipToCurrent((int) (50)));
mostCurrent._listview2.setScrollingBackgroundColor(Colors.Transparent);
// One row per series, sorted by name, each with its logo. series_no 7 loads asset 7_logo.png,
// sampled to about 128 by 128 pixels.
_seriescolumn.setObject(_database.ExecQuery("SELECT distinct series, series_no FROM event order by series"));
_limit = _seriescolumn.getRowCount()-1;
for (_x = 0;_x <= _limit ;_x++ ) {
_seriescolumn.setPosition(_x);
mostCurrent._series_logo = Common.LoadBitmapSample(File.getDirAssets(),BA.NumberToString(_seriescolumn.GetInt("series_no"))+"_logo.png",(int) (128),(int) (128));
// With no explicit value, the row value is the series name, which the listview2 click handlers use
// as the series key.
mostCurrent._listview2.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(_seriescolumn.GetString("series")),BA.ObjectToCharSequence(""),mostCurrent._series_logo.getObject());
 };
_seriescolumn.Close();
// The series list starts in front of the series events list.
mostCurrent._listview2.BringToFront();
mostCurrent._listview5.SendToBack();
mostCurrent._listview3.getTwoLinesLayout().Label.setTextSize((float) (16));
mostCurrent._listview3.getTwoLinesLayout().SecondLabel.setTextSize((float) (12));
mostCurrent._listview3.getTwoLinesLayout().Label.setGravity(Gravity.FILL);
mostCurrent._listview3.getTwoLinesLayout().SecondLabel.setGravity(Gravity.FILL);
mostCurrent._listview3.getTwoLinesLayout().SecondLabel.setTop(Common.DipToCurrent((int) (22)));
mostCurrent._listview3.getTwoLinesLayout().Label.setHeight(Common.DipToCurrent((int) (22)));
mostCurrent._listview3.getTwoLinesLayout().SecondLabel.setHeight(Common.DipToCurrent((int) (22)));
mostCurrent._listview3.setScrollingBackgroundColor(Colors.Transparent);
mostCurrent._listview3.getTwoLinesLayout().setItemHeight(Common.DipToCurrent((int) (44)));
_favouritescursor = new SQL.CursorWrapper();
// Favourites list: events joined to the favourite table by fk_event_id, in start-date order.
_favouritescursor.setObject(_database.ExecQuery("SELECT name, startdate, display_date, event._id FROM event, favourite where event._id = favourite.fk_event_id order by date(startdate)"));
_limit = _favouritescursor.getRowCount()-1;
for (_x = 0;_x <= _limit ;_x++ ) {
_favouritescursor.setPosition(_x);
mostCurrent._listview3.AddTwoLines2(BA.ObjectToCharSequence(_favouritescursor.GetString("name")),BA.ObjectToCharSequence(_favouritescursor.GetString("display_date")),_favouritescursor.GetInt("_id"));
 };
_favouritescursor.Close();
// _showhelptoast is set true at the top of this method, so this long toast shows on every create.
if (_showhelptoast) {
Common.ToastMessageShow(BA.ObjectToCharSequence("Single Click on items to see more information, Long Click on items to add them to Favourites"),Common.True);
 };
// Restores the view state that _activity_pause saved under the key main.
statemanager._restorestate(mostCurrent.activityBA,mostCurrent._activity,"main",(int) (60));
// Rebuilds the favourites of every linked series on each create. This also refreshes the Favs list
// and rewrites Favourites.csv.
_repopulateserieslinks();
mostCurrent._adview.Initialize2(mostCurrent.activityBA,"Ad","ca-app-pub-0000000000000000/0000000000",AdViewWrapper.SIZE_SMART_BANNER);
// The banner sits 50 dip above the bottom across the full device width, in the strip the tab host
// leaves free.
mostCurrent._activity.AddView((View)(mostCurrent._adview.getObject()),Common.DipToCurrent((int) (0)),(int) (mostCurrent._activity.getHeight()-Common.DipToCurrent((int) (50))),Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width,Common.DipToCurrent((int) (50)));
mostCurrent._adview.LoadAd();
return "";
}
/**
 * Handles Back in layers: an open detail overlay closes first, then a visible web view. Only when
 * neither is open does Back close the database and return false, which makes HandleKeyDelayed
 * finish the activity. Returning true keeps the activity open; every other key returns false.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back closes the event detail panel first
if (!_return_from_info) {
if (_keycode==KeyCodes.KEYCODE_BACK) {
// The IsInitialized checks skip panels that _circuit_details has not created yet.
if (mostCurrent._panel_transparent.IsInitialized()) {
mostCurrent._panel_transparent.setVisible(Common.False);
mostCurrent._panel_transparent.setEnabled(Common.False);
mostCurrent._panel_transparent.SendToBack();
 };
if (mostCurrent._panel_info.IsInitialized()) {
mostCurrent._panel_info.setVisible(Common.False);
mostCurrent._panel_info.setEnabled(Common.False);
mostCurrent._panel_info.SendToBack();
 };
mostCurrent._listview1.setEnabled(Common.True);
mostCurrent._listview2.setEnabled(Common.True);
// Marks the overlay closed, so the next Back moves on to the web view check.
_return_from_info = Common.True;
return Common.True;
 };
 };
// then hides the web view and returns to the series list
if (!_webviewhidden) {
if (_keycode==KeyCodes.KEYCODE_BACK) {
// Hiding the web view brings the series list back in front and visible, and pushes the series
// events list behind it.
mostCurrent._webview1.setVisible(Common.False);
mostCurrent._webview1.Invalidate();
mostCurrent._listview2.BringToFront();
mostCurrent._listview2.setVisible(Common.True);
mostCurrent._listview5.SendToBack();
mostCurrent._about_panel.setVisible(Common.True);
_webviewhidden = Common.True;
return Common.True;
 };
 }else if (_keycode==KeyCodes.KEYCODE_BACK) {
// Closing leaves _database uninitialized, so the next _activity_create reopens it.
_database.Close();
 };
return false;
}
/**
 * Saves the view state of the main activity and of the page4 options page, writing settings after
 * each. It runs on every pause, whether or not the user closed the screen.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
statemanager._savestate(mostCurrent.activityBA,mostCurrent._activity,"main");
statemanager._savesettings(mostCurrent.activityBA);
statemanager._savestate(mostCurrent.activityBA,mostCurrent._activity,"page4");
statemanager._savesettings(mostCurrent.activityBA);
Common.Log("Activity_Pause");
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
if ((_permission).equals("android.permission.ACCESS_FINE_LOCATION")) {
 };
return "";
}
/**
 * Restores both states that _activity_pause saved; the result for main is not used.
 */
public static String  _activity_resume() throws Exception{
if (statemanager._restorestate(mostCurrent.activityBA,mostCurrent._activity,"main",(int) (60))) {
 };
statemanager._restorestate(mostCurrent.activityBA,mostCurrent._activity,"page4",(int) (60));
return "";
}
/**
 * Ad callbacks only log the outcome.
 */
public static String  _ad_failedtoreceivead(String _errorcode) throws Exception{
Common.Log("failed: "+_errorcode);
return "";
}
public static String  _ad_receivead() throws Exception{
Common.Log("received");
return "";
}
/**
 * For each series_no in series_link, deletes every favourite pointing at that series' events. It
 * then inserts all of those events again, in start-date order, with fresh ids. _newid is computed
 * once and keeps counting across series: with 5 favourites and max _id 7 it starts at 8, so the
 * first insert uses 9. Afterwards the Favs list is refreshed and a toast is shown.
 */
public static String  _repopulateserieslinks() throws Exception{
int _favcounter = 0;
int _newid = 0;
SQL.CursorWrapper _serieslinkcursor = null;
SQL.CursorWrapper _serieseventscursor = null;
SQL.CursorWrapper _competingeventscursor = null;
int _x = 0;
int _y = 0;
int _linklimit = 0;
int _eventlimit = 0;
int _currentseries_no = 0;
int _currevent_id = 0;
_favcounter = (int) (Double.parseDouble(_database.ExecQuerySingleResult("SELECT count(_id) FROM favourite")));
_newid = _favcounter != 0 ? (int) (Double.parseDouble(_database.ExecQuerySingleResult("SELECT max(_id) FROM favourite"))+1) : _favcounter;
_serieslinkcursor = new SQL.CursorWrapper();
_serieslinkcursor.setObject(_database.ExecQuery("SELECT series_no FROM series_link"));
_linklimit = _serieslinkcursor.getRowCount()-1;
for (_x = 0;_x <= _linklimit ;_x++ ) {
_serieslinkcursor.setPosition(_x);
_currentseries_no = _serieslinkcursor.GetInt("series_no");
// Drop the linked series' events from the favourites, then add them all again in date order
_serieseventscursor = new SQL.CursorWrapper();
_serieseventscursor.setObject(_database.ExecQuery("SELECT _id, series_no FROM event where series_no = '"+BA.NumberToString(_currentseries_no)+"'"));
_eventlimit = _serieseventscursor.getRowCount()-1;
for (_y = 0;_y <= _eventlimit ;_y++ ) {
_serieseventscursor.setPosition(_y);
_currevent_id = _serieseventscursor.GetInt("_id");
_database.ExecNonQuery("DELETE FROM favourite where fk_event_id = '"+BA.NumberToString(_currevent_id)+"'");
 };
_serieseventscursor.Close();
_competingeventscursor = new SQL.CursorWrapper();
// Each series' inserts run in their own transaction. A failure is logged and only that series'
// inserts roll back; the deletes above are already done.
_database.BeginTransaction();
try {
_competingeventscursor.setObject(_database.ExecQuery("SELECT _id, series_no FROM event where series_no = '"+BA.NumberToString(_currentseries_no)+"' order by date(startdate)"));
_eventlimit = _competingeventscursor.getRowCount()-1;
for (_y = 0;_y <= _eventlimit ;_y++ ) {
_competingeventscursor.setPosition(_y);
_newid = (int) (_newid+1);
_currevent_id = _competingeventscursor.GetInt("_id");
_database.ExecNonQuery2("INSERT INTO favourite VALUES (?,?)",Common.ArrayToList(new Object[]{Integer.valueOf(_newid),Integer.valueOf(_currevent_id)}));
 };
_competingeventscursor.Close();
_database.TransactionSuccessful();
 }
       catch (Exception e) {
			processBA.setLastException(e);
Common.Log(Common.LastException(mostCurrent.activityBA).getMessage());
 };
_database.EndTransaction();
 };
_serieslinkcursor.Close();
_refreshfavouriteslist();
Common.ToastMessageShow(BA.ObjectToCharSequence("Series Link Re-populated"),Common.False);
Common.Log("Series Link Re-populated");
return "";
}
/**
 * Hides the detail overlay and re-enables the All and Series lists.
 */
public static String  _cancel_button_click() throws Exception{
mostCurrent._panel_transparent.setVisible(Common.False);
mostCurrent._panel_transparent.setEnabled(Common.False);
mostCurrent._panel_transparent.SendToBack();
mostCurrent._panel_info.setVisible(Common.False);
mostCurrent._panel_info.setEnabled(Common.False);
mostCurrent._panel_info.SendToBack();
mostCurrent._listview1.setEnabled(Common.True);
mostCurrent._listview2.setEnabled(Common.True);
return "";
}
/**
 * Builds the event detail overlay. A dark full-screen panel holds a gray info panel inset by 5%,
 * with the location as title and a white lower panel showing the circuit length as auto-linked
 * text. A square circuit picture cut from the montage and OK and optional Web buttons are added.
 * It expects _circuitbitmap loaded and _circuitbitmapsize set by _detail_display.
 */
public static String  _circuit_details(String _circuitlength,String _web_link,String _location,int _col,int _row,String _lng,String _lat) throws Exception{
PackageManagerWrapper _packagemanager = null;
LabelWrapper _l_circuitlength = null;
LabelWrapper _l_location = null;
LabelWrapper _l_web_link = null;
Reflection _r = null;
CanvasWrapper.RectWrapper _rect1 = null;
CanvasWrapper.BitmapWrapper _ok_bmp = null;
CanvasWrapper.BitmapWrapper _web_bmp = null;
CanvasWrapper.BitmapWrapper _map_bmp = null;
CanvasWrapper.BitmapWrapper _navi_bmp = null;
ButtonWrapper _ok_button = null;
ButtonWrapper _web_button = null;
// Marks the overlay open and disables the lists, so Back and taps behind the overlay are handled
// by the overlay first.
_return_from_info = Common.False;
mostCurrent._listview1.setEnabled(Common.False);
mostCurrent._listview2.setEnabled(Common.False);
mostCurrent._versionlabel = new LabelWrapper();
_packagemanager = new PackageManagerWrapper();
mostCurrent._versionlabel.Initialize(mostCurrent.activityBA,"VersionLabel");
mostCurrent._versionlabel.setText(BA.ObjectToCharSequence(_packagemanager.GetVersionName("taldanex.themsc")));
_webviewhidden = Common.False;
mostCurrent._panel_transparent.Initialize(mostCurrent.activityBA,"panel_transparent");
mostCurrent._activity.AddView((View)(mostCurrent._panel_transparent.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight());
// Alpha 172 of 255 dims the screen behind the overlay to about two thirds.
mostCurrent._panel_transparent.setColor(Colors.ARGB((int) (172),(int) (0),(int) (0),(int) (0)));
mostCurrent._panel_transparent.BringToFront();
mostCurrent._panel_info.Initialize(mostCurrent.activityBA,"panel_info");
mostCurrent._panel_info_bottom.Initialize(mostCurrent.activityBA,"panel_info_bottom");
mostCurrent._panel_circuit.Initialize(mostCurrent.activityBA,"panel_circuit");
_l_circuitlength = new LabelWrapper();
_l_location = new LabelWrapper();
_l_web_link = new LabelWrapper();
_l_circuitlength.Initialize(mostCurrent.activityBA,"info");
_l_location.Initialize(mostCurrent.activityBA,"info1");
_l_web_link.Initialize(mostCurrent.activityBA,"info2");
_infotextsize = (float) (16.0);
// Text size steps with device height: above 800 gives 16.5, above 500 gives 15, otherwise 14.
if (_deviceheight>800) {
_l_web_link.setTextSize((float) (_infotextsize+0.5));
 }else if(_deviceheight>500){
_l_web_link.setTextSize((float) (_infotextsize-1));
 }else {
_l_web_link.setTextSize((float) (_infotextsize-2));
 };
_l_web_link.setTextColor(Colors.Black);
_l_web_link.setGravity(Gravity.TOP);
_titletextsize = (float) (18.0);
// The title sizes the same way: 18.5, 17 or 16.
if (_deviceheight>800) {
_l_location.setTextSize((float) (_titletextsize+0.5));
 }else if(_deviceheight>500){
_l_location.setTextSize((float) (_titletextsize-1));
 }else {
_l_location.setTextSize((float) (_titletextsize-2));
 };
_l_location.setTextColor(Colors.Black);
// OR-ing CENTER with TOP keeps horizontal centering and pins the title to the top.
_l_location.setGravity(Bit.Or(Gravity.CENTER,Gravity.TOP));
_l_location.setText(BA.ObjectToCharSequence(_location));
// The location is also stored as the info panel's tag.
mostCurrent._panel_info.setTag((Object)(_location));
// A blank length leaves the label empty, so the lower text shows nothing.
if (_circuitlength.trim().length()!=0) {
_l_circuitlength.setText(BA.ObjectToCharSequence("Circuit length "+_circuitlength));
 };
_web_address = _web_link;
// Make web addresses, e-mails, phone numbers and map addresses in the text clickable (mask 0xF)
_r = new Reflection();
_r.Target = (Object)(_l_web_link.getObject());
_r.RunMethod2("setAutoLinkMask","15","java.lang.int");
// The lower label shows the circuit length text, not the web link.
_l_web_link.setText(BA.ObjectToCharSequence(_l_circuitlength.getText()));
// Positions are percentages of the activity size; on a 1000 by 2000 screen the title sits at (20,
// 40) and is 940 wide and 160 high.
mostCurrent._panel_info.AddView((View)(_l_location.getObject()),Common.PerXToCurrent((float) (2),mostCurrent.activityBA),Common.PerYToCurrent((float) (2),mostCurrent.activityBA),Common.PerXToCurrent((float) (94),mostCurrent.activityBA),Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._panel_info_bottom.AddView((View)(_l_web_link.getObject()),Common.PerXToCurrent((float) (2),mostCurrent.activityBA),Common.PerXToCurrent((float) (98),mostCurrent.activityBA),Common.PerXToCurrent((float) (90),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._activity.AddView((View)(mostCurrent._panel_info.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),Common.PerYToCurrent((float) (5),mostCurrent.activityBA),Common.PerXToCurrent((float) (90),mostCurrent.activityBA),Common.PerYToCurrent((float) (90),mostCurrent.activityBA));
mostCurrent._panel_info.setColor(Colors.Gray);
mostCurrent._panel_info.AddView((View)(mostCurrent._panel_info_bottom.getObject()),Common.PerXToCurrent((float) (0),mostCurrent.activityBA),Common.PerYToCurrent((float) (8),mostCurrent.activityBA),Common.PerXToCurrent((float) (90),mostCurrent.activityBA),Common.PerYToCurrent((float) (90),mostCurrent.activityBA));
mostCurrent._panel_info_bottom.setColor(Colors.White);
// The circuit panel is square and sized from the portrait width, so it keeps its size in both
// orientations. With _max_width 1080 it sits 54 pixels in and is 864 pixels on each side.
mostCurrent._panel_info.AddView((View)(mostCurrent._panel_circuit.getObject()),(int) (_max_width*0.05),Common.PerYToCurrent((float) (8),mostCurrent.activityBA),(int) (_max_width*0.8),(int) (_max_width*0.8));
// The target bitmap is created once at the current cell size and reused for later events.
if (mostCurrent._circuit_image.IsInitialized()==Common.False) {
mostCurrent._circuit_image.InitializeMutable(_circuitbitmapsize,_circuitbitmapsize);
 };
mostCurrent._circuit_canvas.Initialize2(mostCurrent._circuit_image.getObject());
// The montage is a grid of circuit maps; col and row select the cell to copy
_rect1 = new CanvasWrapper.RectWrapper();
_rect1.Initialize((int) (0),(int) (0),_circuitbitmapsize,_circuitbitmapsize);
// The cell rectangle comes from 1-based col and row; with size 300, col 2 and row 3 give left 300,
// top 600, right 600, bottom 900.
mostCurrent._srcrect.Initialize((int) (_circuitbitmapsize*(_col-1)),(int) (_circuitbitmapsize*(_row-1)),_circuitbitmapsize*_col,_circuitbitmapsize*_row);
// Copies that cell into _circuit_image, filling the whole target rectangle.
mostCurrent._circuit_canvas.DrawBitmap(mostCurrent._circuitbitmap.getObject(),mostCurrent._srcrect.getObject(),_rect1.getObject());
mostCurrent._panel_circuit.SetBackgroundImageNew(mostCurrent._circuit_image.getObject());
// Free the large montage bitmap right away
if (mostCurrent._circuitbitmap.IsInitialized()) {
_r = new Reflection();
_r.Target = (Object)(mostCurrent._circuitbitmap.getObject());
// recycle frees the bitmap's pixels. The wrapper is then set to null, so _detail_display loads a
// fresh copy next time.
_r.RunMethod("recycle");
mostCurrent._circuitbitmap.setObject((Bitmap)(Common.Null));
 };
mostCurrent._panel_info.setVisible(Common.True);
mostCurrent._panel_info.setEnabled(Common.True);
mostCurrent._panel_circuit.setVisible(Common.True);
_ok_bmp = new CanvasWrapper.BitmapWrapper();
_web_bmp = new CanvasWrapper.BitmapWrapper();
_map_bmp = new CanvasWrapper.BitmapWrapper();
_navi_bmp = new CanvasWrapper.BitmapWrapper();
_ok_bmp = Common.LoadBitmap(File.getDirAssets(),"ok_icon.png");
_web_bmp = Common.LoadBitmap(File.getDirAssets(),"web_icon.png");
_map_bmp = Common.LoadBitmap(File.getDirAssets(),"map_icon.png");
_navi_bmp = Common.LoadBitmap(File.getDirAssets(),"nav_icon.png");
_ok_button = new ButtonWrapper();
_web_button = new ButtonWrapper();
_ok_button.Initialize(mostCurrent.activityBA,"ok_button");
_ok_button.SetBackgroundImageNew(_ok_bmp.getObject());
_ok_button.setText(BA.ObjectToCharSequence("OK"));
// The OK button is 32 dip square, placed 64 dip from the right edge and 40 dip from the bottom of
// the info panel.
mostCurrent._panel_info.AddView((View)(_ok_button.getObject()),(int) (mostCurrent._panel_info.getWidth()-Common.DipToCurrent((int) (64))),(int) (mostCurrent._panel_info.getHeight()-Common.DipToCurrent((int) (40))),Common.DipToCurrent((int) (32)),Common.DipToCurrent((int) (32)));
// Longitude and latitude are parsed only when longitude is present; latitude must then be a number
// too.
if (_lng.trim().length()!=0) {
_curr_long = (float) (Double.parseDouble(_lng));
_curr_lat = (float) (Double.parseDouble(_lat));
 };
// The Web button appears only for a non-blank link, at two thirds of the panel width minus 16 dip.
if (_web_link.trim().length()!=0) {
_web_button.Initialize(mostCurrent.activityBA,"web_button");
_web_button.SetBackgroundImageNew(_web_bmp.getObject());
_web_button.setText(BA.ObjectToCharSequence("Web"));
mostCurrent._panel_info.AddView((View)(_web_button.getObject()),(int) (mostCurrent._panel_info.getWidth()/(double)3*2-Common.DipToCurrent((int) (16))),(int) (mostCurrent._panel_info.getHeight()-Common.DipToCurrent((int) (40))),Common.DipToCurrent((int) (32)),Common.DipToCurrent((int) (32)));
 };
// Brought to front last, so the info panel covers the dark overlay added earlier.
mostCurrent._panel_info.BringToFront();
return "";
}
/**
 * Shows the event and favourite row counts in a message box with a single Close button.
 */
public static String  _db_check_click() throws Exception{
int _eventcount = 0;
int _favcount = 0;
_eventcount = (int) (Double.parseDouble(_database.ExecQuerySingleResult("SELECT count(*) FROM event")));
_favcount = (int) (Double.parseDouble(_database.ExecQuerySingleResult("SELECT count(*) FROM favourite")));
Common.Msgbox2(BA.ObjectToCharSequence("Event : "+BA.NumberToString(_eventcount)+"\nFavs : "+BA.NumberToString(_favcount)),BA.ObjectToCharSequence("DB Check"),"Close","","",(Bitmap)(Common.Null),mostCurrent.activityBA);
return "";
}
/**
 * Opens the detail overlay for one event if its location has a row in the detail table; otherwise
 * it shows a toast. An _eventid of 0 means the id is read from the tag of the view that raised the
 * event.
 */
public static String  _detail_display(int _eventid) throws Exception{
ConcreteViewWrapper _rowview = null;
String _location = "";
SQL.CursorWrapper _cursor2 = null;
_rowview = new ConcreteViewWrapper();
_rowview.setObject((View)(Common.Sender(mostCurrent.activityBA)));
if (_eventid==0) {
_eventid = (int)(BA.ObjectToNumber(_rowview.getTag()));
 };
// Counts detail rows joined on location; zero means there is nothing to show.
if ((int) (Double.parseDouble(_database.ExecQuerySingleResult("SELECT count(detail.location) FROM event, detail where _id = '"+BA.NumberToString(_eventid)+"' and detail.location = event.location")))==0) {
Common.ToastMessageShow(BA.ObjectToCharSequence("No detail to display"),Common.False);
 }else {
// Falls back to the smaller montage when the full one cannot be loaded
try {
// The full montage uses 300 pixel cells. If loading it throws, for example when memory is short,
// the downsampled one with 200 pixel cells is used.
mostCurrent._circuitbitmap.Initialize(File.getDirAssets(),"montage_circuits.png");
_circuitbitmapsize = (int) (300);
 } catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._circuitbitmap.Initialize(File.getDirAssets(),"montage_circuits_downsample.png");
_circuitbitmapsize = (int) (200);
 };
_cursor2 = new SQL.CursorWrapper();
_cursor2.setObject(_database.ExecQuery("SELECT name, startdate, enddate, detail.location, web_address, col, row, length, longitude, latitude FROM event, detail where _id = '"+BA.NumberToString(_eventid)+"' and detail.location = event.location"));
// When a location has several detail rows, only the first joined row is used.
_cursor2.setPosition((int) (0));
_location = _cursor2.GetString("location");
_circuit_details(_cursor2.GetString("length"),_cursor2.GetString("web_address"),_location,_cursor2.GetInt("col"),_cursor2.GetInt("row"),_cursor2.GetString("longitude"),_cursor2.GetString("latitude"));
_cursor2.Close();
 };
return "";
}
/**
 * Adds a dimmed full-screen Select panel and centers on it a scroll panel sized like
 * _content_panel. The four parameters are not read.
 */
public static String  _display_circuit_info(String _text1,String _text2,String _text3,CanvasWrapper.BitmapWrapper _bmp) throws Exception{
int _top = 0;
int _left = 0;
int _height = 0;
int _width = 0;
ButtonWrapper _ret_button = null;
mostCurrent._bmp_ret_button = Common.LoadBitmap(File.getDirAssets(),"back.png");
mostCurrent._select_panel.Initialize(mostCurrent.activityBA,"Select");
mostCurrent._scroll_panel.Initialize(mostCurrent.activityBA,"");
mostCurrent._scroll_panel.LoadLayout("ScrollView",mostCurrent.activityBA);
mostCurrent._select_panel.setColor(Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
mostCurrent._activity.AddView((View)(mostCurrent._select_panel.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// Center the scroll panel, sized like the content panel, on the overlay
_top = (int) (mostCurrent._select_panel.getHeight()/2.0-mostCurrent._content_panel.getHeight()/2.0);
_left = (int) (mostCurrent._select_panel.getWidth()/2.0-mostCurrent._content_panel.getWidth()/2.0);
_height = mostCurrent._content_panel.getHeight();
_width = mostCurrent._content_panel.getWidth();
mostCurrent._select_panel.AddView((View)(mostCurrent._scroll_panel.getObject()),_left,_top,_width,_height);
_ret_button = new ButtonWrapper();
_ret_button.Initialize(mostCurrent.activityBA,"ret_button");
_ret_button.SetBackgroundImageNew(mostCurrent._bmp_ret_button.getObject());
return "";
}
/**
 * Only shows a toast; no calendar entries are touched here.
 */
public static String  _favremovefromcalendar_click() throws Exception{
Common.ToastMessageShow(BA.ObjectToCharSequence("Favourites Removed from your Calendar"),Common.True);
return "";
}
public static String  _favtocalendar_click() throws Exception{
Common.ToastMessageShow(BA.ObjectToCharSequence("Favourites Added to your Calendar"),Common.True);
return "";
}
/**
 * Creates fresh wrappers for mostCurrent's view fields and resets the per-activity statics. It
 * runs once for every created instance, before activity_create. It also sets the process date
 * format to yyyy-MM-dd, which every DateTime.Date and DateParse call in this class relies on.
 */
public static String  _globals() throws Exception{
mostCurrent._tabhost1 = new TabHostWrapper();
mostCurrent._adview = new AdViewWrapper();
mostCurrent._listview2 = new ListViewWrapper();
mostCurrent._listview3 = new ListViewWrapper();
mostCurrent._cursor = new SQL.CursorWrapper();
_selectedindex = 0;
_circuitbitmapsize = 0;
mostCurrent._favssavelist = new ListViewWrapper();
// These flags are reset here and set again at the start of _activity_create.
_webviewhidden = false;
_showhelptoast = false;
_pendingtext = "";
mostCurrent._versiontextlabel = new LabelWrapper();
mostCurrent._versionlabel = new LabelWrapper();
mostCurrent._version_label = new LabelWrapper();
mostCurrent._pb_about = new ButtonWrapper();
DateTime.setDateFormat("yyyy-MM-dd");
_v_today_date = "";
mostCurrent._entries = new List();
mostCurrent._about_panel = new PanelWrapper();
mostCurrent._pb_close_about_panel = new ButtonWrapper();
mostCurrent._web_label = new LabelWrapper();
mostCurrent._removefavourites = new ButtonWrapper();
mostCurrent._webview1 = new WebViewWrapper();
mostCurrent._pb_showfavsfirst = new CompoundButtonWrapper.ToggleButtonWrapper();
_db_ver = "";
mostCurrent._twitterlabel = new LabelWrapper();
mostCurrent._options_panel = new PanelWrapper();
mostCurrent._canvas = new CanvasWrapper();
mostCurrent._circuitbitmap = new CanvasWrapper.BitmapWrapper();
mostCurrent._srcrect = new CanvasWrapper.RectWrapper();
mostCurrent._dstrect = new CanvasWrapper.RectWrapper();
mostCurrent._layoutvalues = new LayoutValues();
_spareco1 = 0;
_spareco2 = 0;
_spareco3 = 0;
mostCurrent._listview1 = new ListViewWrapper();
mostCurrent._listview5 = new ListViewWrapper();
mostCurrent._db_check = new ButtonWrapper();
mostCurrent._stringutils = new StringUtils();
mostCurrent._bmp_ret_button = new CanvasWrapper.BitmapWrapper();
_v_info_panel = false;
_v_info_main_panel = false;
_return_from_info = false;
_v_panel = 0;
_max_width = 0;
_max_height = 0;
mostCurrent._panel_info = new PanelWrapper();
mostCurrent._panel_info_bottom = new PanelWrapper();
mostCurrent._panel_circuit = new PanelWrapper();
mostCurrent._spare1_button = new ButtonWrapper();
mostCurrent._spare2_button = new ButtonWrapper();
mostCurrent._select_panel = new PanelWrapper();
mostCurrent._scroll_panel = new PanelWrapper();
mostCurrent._content_panel = new PanelWrapper();
mostCurrent._panel_transparent = new PanelWrapper();
_curr_long = 0f;
_curr_lat = 0f;
_infotextsize = 0f;
_titletextsize = 0f;
_strecktextsize = 0f;
_listtextsize = 0f;
_deviceheight = 0;
_screen_height = 0;
_screen_width = 0;
_web_address = "";
mostCurrent._circuit_image = new CanvasWrapper.BitmapWrapper();
mostCurrent._circuit_canvas = new CanvasWrapper();
mostCurrent._series_logo = new CanvasWrapper.BitmapWrapper();
mostCurrent._panel_series = new PanelWrapper();
mostCurrent._btn_check_on = new CanvasWrapper.BitmapWrapper();
// Each LoadBitmap result replaces the empty wrapper created on the line before.
mostCurrent._btn_check_on = Common.LoadBitmap(File.getDirAssets(),"btn_check_on_holo_light.png");
mostCurrent._btn_check_off = new CanvasWrapper.BitmapWrapper();
mostCurrent._btn_check_off = Common.LoadBitmap(File.getDirAssets(),"btn_check_off_holo_light.png");
return "";
}
/**
 * Row values are event ids, so a click opens that event's details; listview3 and listview5 work
 * the same way.
 */
public static String  _listview1_itemclick(int _position,Object _val) throws Exception{
_detail_display((int)(BA.ObjectToNumber(_val)));
return "";
}
/**
 * Adds the long-clicked event to favourites unless a row already points at it. The new _id is 1
 * for an empty table, otherwise max(_id) + 1: with ids 1, 2 and 5 the new row gets 6.
 */
public static String  _listview1_itemlongclick(int _position,Object _val) throws Exception{
int _existingeventid = 0;
int _newid = 0;
_selectedindex = _position;
_existingeventid = (int)(BA.ObjectToNumber(mostCurrent._listview1.GetItem(_selectedindex)));
if ((int) (Double.parseDouble(_database.ExecQuerySingleResult("SELECT count(*) FROM favourite where fk_event_id = '"+BA.NumberToString(_existingeventid)+"'")))==0) {
_newid = (int) (Double.parseDouble(_database.ExecQuerySingleResult("SELECT count(_id) FROM favourite")))==0 ? 1 : (int) (Double.parseDouble(_database.ExecQuerySingleResult("SELECT max(_id) FROM favourite"))+1);
_database.ExecNonQuery2("INSERT INTO favourite VALUES (?,?)",Common.ArrayToList(new Object[]{Integer.valueOf(_newid),Integer.valueOf(_existingeventid)}));
// Refreshing the list also rewrites Favourites.csv.
_refreshfavouriteslist();
Common.ToastMessageShow(BA.ObjectToCharSequence("Selected item added to your Favourites"),Common.False);
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("Selected item is already in your Favourites"),Common.True);
 };
return "";
}
/**
 * Lists the clicked series' events in listview5, styled as past or upcoming like the All list, and
 * scrolls to the first one not yet ended. In portrait the series list is hidden; in landscape it
 * stays visible. _webviewhidden is set false, so Back returns to the series list.
 */
public static String  _listview2_itemclick(int _position,Object _val) throws Exception{
SQL.CursorWrapper _serieseventscursor = null;
ColorDrawable _cd = null;
long _today = 0L;
int _x = 0;
int _limit = 0;
_webviewhidden = Common.False;
// Width less than height means portrait.
if (mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()) {
mostCurrent._listview2.SendToBack();
mostCurrent._listview2.setVisible(Common.False);
 };
mostCurrent._listview5.BringToFront();
mostCurrent._listview5.setVisible(Common.True);
_serieseventscursor = new SQL.CursorWrapper();
_v_today_date = DateTime.Date(DateTime.getNow());
_today = DateTime.DateParse(_v_today_date);
// Clearing first keeps the list to one series at a time.
mostCurrent._listview5.Clear();
mostCurrent._listview5.getTwoLinesLayout().Label.setTextSize((float) (16));
mostCurrent._listview5.getTwoLinesLayout().SecondLabel.setTextSize((float) (12));
mostCurrent._listview5.getTwoLinesLayout().Label.setGravity(Gravity.LEFT);
mostCurrent._listview5.getTwoLinesLayout().SecondLabel.setGravity(Gravity.FILL);
mostCurrent._listview5.getTwoLinesLayout().SecondLabel.setTop(Common.DipToCurrent((int) (22)));
mostCurrent._listview5.getTwoLinesLayout().Label.setHeight(Common.DipToCurrent((int) (22)));
mostCurrent._listview5.getTwoLinesLayout().SecondLabel.setHeight(Common.DipToCurrent((int) (20)));
mostCurrent._listview5.setScrollingBackgroundColor(Colors.Transparent);
mostCurrent._listview5.getTwoLinesLayout().setItemHeight(Common.DipToCurrent((int) (44)));
mostCurrent._listview5.getTwoLinesAndBitmap().ImageView.setVisible(Common.False);
mostCurrent._listview5.getTwoLinesAndBitmap().Label.setLeft((int) (0));
mostCurrent._listview5.getTwoLinesAndBitmap().SecondLabel.setLeft((int) (0));
mostCurrent._listview5.getTwoLinesAndBitmap().ImageView.RemoveView();
_cd = new ColorDrawable();
_cd.Initialize(Colors.Transparent,(int) (0));
mostCurrent._listview5.getTwoLinesAndBitmap().Background = _cd.getObject();
mostCurrent._listview5.getTwoLinesAndBitmap().Label.setTextColor(Colors.Gray);
mostCurrent._listview5.getTwoLinesAndBitmap().Label.setTextSize((float) (16));
mostCurrent._listview5.getTwoLinesAndBitmap().SecondLabel.setTextSize((float) (12));
mostCurrent._listview5.getTwoLinesAndBitmap().Label.setGravity(Gravity.LEFT);
mostCurrent._listview5.getTwoLinesAndBitmap().SecondLabel.setGravity(Gravity.FILL);
mostCurrent._listview5.getTwoLinesAndBitmap().SecondLabel.setTop(Common.DipToCurrent((int) (22)));
mostCurrent._listview5.getTwoLinesAndBitmap().Label.setHeight(Common.DipToCurrent((int) (22)));
mostCurrent._listview5.getTwoLinesAndBitmap().SecondLabel.setHeight(Common.DipToCurrent((int) (20)));
mostCurrent._listview5.getTwoLinesAndBitmap().setItemHeight(Common.DipToCurrent((int) (44)));
// The series name is bound as a query parameter.
_serieseventscursor.setObject(_database.ExecQuery2("SELECT name, display_date, startdate, enddate, event._id FROM event where series = ? order by date(startdate)",new String[]{BA.ObjectToString(_val)}));
_limit = _serieseventscursor.getRowCount()-1;
for (_x = 0;_x <= _limit ;_x++ ) {
_serieseventscursor.setPosition(_x);
if (DateTime.DateParse(_serieseventscursor.GetString("enddate"))<_today) {
mostCurrent._listview5.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_serieseventscursor.GetString("name")),BA.ObjectToCharSequence(_serieseventscursor.GetString("display_date")),(Bitmap)(Common.Null),_serieseventscursor.GetInt("_id"));
 }else {
mostCurrent._listview5.AddTwoLines2(BA.ObjectToCharSequence(_serieseventscursor.GetString("name")),BA.ObjectToCharSequence(_serieseventscursor.GetString("display_date")),_serieseventscursor.GetInt("_id"));
 };
 };
_serieseventscursor.Close();
// The count of the series' ended events is the index of its first current one, as in the All list.
mostCurrent._listview5.SetSelection((int) (Double.parseDouble(_database.ExecQuerySingleResult2("select count(_id) from event where series =  ? and event.enddate < date('now') order by startdate",new String[]{BA.ObjectToString(_val)}))));
return "";
}
/**
 * Links the long-clicked series. It removes every favourite pointing at its events, re-adds all of
 * them in start-date order (past ones too) and refreshes the Favs list. It then adds a series_link
 * row if none exists for that series_no. _tabhost1_tabchanged later drops favourites whose event
 * has ended.
 */
public static String  _listview2_itemlongclick(int _position,Object _val) throws Exception{
SQL.CursorWrapper _serieseventscursor = null;
SQL.CursorWrapper _eventcursor = null;
int _existingseries_no = 0;
int _existingeventid = 0;
int _newid = 0;
int _number_counter = 0;
int _counter = 0;
int _f = 0;
int _limit = 0;
// Replace this series' events in the favourites with all of them in date order
_serieseventscursor = new SQL.CursorWrapper();
_serieseventscursor.setObject(_database.ExecQuery2("SELECT _id, series_no FROM event where series = ? order by date(startdate)",new String[]{BA.ObjectToString(_val)}));
_limit = _serieseventscursor.getRowCount()-1;
for (_f = 0;_f <= _limit ;_f++ ) {
_serieseventscursor.setPosition(_f);
_existingeventid = _serieseventscursor.GetInt("_id");
_existingseries_no = _serieseventscursor.GetInt("series_no");
_database.ExecNonQuery("DELETE FROM favourite where fk_event_id = '"+BA.NumberToString(_existingeventid)+"'");
 };
_serieseventscursor.Close();
// With no favourites left, _newid stays 0 and the first insert uses 1. Otherwise it starts at
// max(_id) + 1 and is incremented before each insert, so with max 7 the first insert uses 9.
_newid = (int) (Double.parseDouble(_database.ExecQuerySingleResult("SELECT count(_id) FROM favourite")));
if (_newid!=0) {
_newid = (int) (Double.parseDouble(_database.ExecQuerySingleResult("SELECT max(_id) FROM favourite"))+1);
 };
_database.BeginTransaction();
try {
_eventcursor = new SQL.CursorWrapper();
_eventcursor.setObject(_database.ExecQuery2("SELECT _id FROM event where series = ? order by date(startdate)",new String[]{BA.ObjectToString(_val)}));
_limit = _eventcursor.getRowCount()-1;
for (_f = 0;_f <= _limit ;_f++ ) {
_eventcursor.setPosition(_f);
_newid = (int) (_newid+1);
_existingeventid = _eventcursor.GetInt("_id");
_database.ExecNonQuery2("INSERT INTO favourite VALUES (?,?)",Common.ArrayToList(new Object[]{Integer.valueOf(_newid),Integer.valueOf(_existingeventid)}));
 };
_eventcursor.Close();
_database.TransactionSuccessful();
 }
       catch (Exception e) {
			processBA.setLastException(e);
Common.Log(Common.LastException(mostCurrent.activityBA).getMessage());
 };
_database.EndTransaction();
_refreshfavouriteslist();
Common.ToastMessageShow(BA.ObjectToCharSequence("All future events for this Series have been added to your Favourites"),Common.False);
Common.ToastMessageShow(BA.ObjectToCharSequence("Future Series Link Added"),Common.True);
// Remember the series as linked if it is not yet
if ((int) (Double.parseDouble(_database.ExecQuerySingleResult("SELECT count(*) FROM series_link where series_no = '"+BA.NumberToString(_existingseries_no)+"'")))==0) {
_number_counter = (int) (Double.parseDouble(_database.ExecQuerySingleResult("SELECT count(*) FROM series_link")));
_database.BeginTransaction();
try {
_eventcursor = new SQL.CursorWrapper();
_eventcursor.setObject(_database.ExecQuery2("SELECT _id, series_no FROM event where series = ?",new String[]{BA.ObjectToString(_val)}));
_eventcursor.setPosition((int) (0));
// The new link id is the current link count plus 1: with 3 links the new row gets 4.
_counter = _number_counter+1;
_eventcursor.GetInt("_id");
_existingseries_no = _eventcursor.GetInt("series_no");
_database.ExecNonQuery2("INSERT INTO series_link VALUES (?,?)",Common.ArrayToList(new Object[]{Integer.valueOf(_counter),Integer.valueOf(_existingseries_no)}));
_eventcursor.Close();
_database.TransactionSuccessful();
 }
       catch (Exception e) {
			processBA.setLastException(e);
Common.Log(Common.LastException(mostCurrent.activityBA).getMessage());
 };
_database.EndTransaction();
 };
return "";
}
public static String  _listview3_itemclick(int _position,Object _val) throws Exception{
_detail_display((int)(BA.ObjectToNumber(_val)));
return "";
}
/**
 * Asks for confirmation in a modal dialog. On Yes, every favourite row for that event id is
 * deleted and the list rebuilt. _val is the event id stored with the row.
 */
public static String  _listview3_itemlongclick(int _position,Object _val) throws Exception{
int _answer = 0;
_answer = Common.Msgbox2(BA.ObjectToCharSequence("Are you sure?"),BA.ObjectToCharSequence("Remove selected Favourite"),"Yes","","No",(Bitmap)(Common.Null),mostCurrent.activityBA);
if (_answer==DialogResponse.POSITIVE) {
_database.ExecNonQuery("DELETE FROM favourite where fk_event_id = '"+BA.ObjectToString(_val)+"'");
_refreshfavouriteslist();
 };
return "";
}
public static String  _listview5_itemclick(int _position,Object _val) throws Exception{
_detail_display((int)(BA.ObjectToNumber(_val)));
return "";
}
/**
 * Same favourite add as _listview1_itemlongclick, for rows of the series events list.
 */
public static String  _listview5_itemlongclick(int _position,Object _val) throws Exception{
int _existingeventid = 0;
int _newid = 0;
_selectedindex = _position;
_existingeventid = (int)(BA.ObjectToNumber(mostCurrent._listview5.GetItem(_selectedindex)));
if ((int) (Double.parseDouble(_database.ExecQuerySingleResult("SELECT count(*) FROM favourite where fk_event_id = '"+BA.NumberToString(_existingeventid)+"'")))==0) {
_newid = (int) (Double.parseDouble(_database.ExecQuerySingleResult("SELECT count(_id) FROM favourite")))==0 ? 1 : (int) (Double.parseDouble(_database.ExecQuerySingleResult("SELECT max(_id) FROM favourite"))+1);
_database.ExecNonQuery2("INSERT INTO favourite VALUES (?,?)",Common.ArrayToList(new Object[]{Integer.valueOf(_newid),Integer.valueOf(_existingeventid)}));
_refreshfavouriteslist();
Common.ToastMessageShow(BA.ObjectToCharSequence("Selected item added to your Favourites"),Common.False);
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("Selected item is already in your Favourites"),Common.True);
 };
return "";
}
/**
 * Hides the detail overlay and re-enables the lists, as _cancel_button_click does.
 */
public static String  _ok_button_click() throws Exception{
mostCurrent._panel_transparent.setVisible(Common.False);
mostCurrent._panel_transparent.setEnabled(Common.False);
mostCurrent._panel_transparent.SendToBack();
mostCurrent._panel_info.setVisible(Common.False);
mostCurrent._panel_info.setEnabled(Common.False);
mostCurrent._panel_info.SendToBack();
mostCurrent._listview1.setEnabled(Common.True);
mostCurrent._listview2.setEnabled(Common.True);
return "";
}
/**
 * Switches the Options tab to the about view. It hides the options panel, shows the about panel
 * with its close button and links, disables Remove Favourites and fills in the version text.
 * Setting _webviewhidden false sends Back to the web view branch of _activity_keypress.
 */
public static String  _pb_about_click() throws Exception{
PackageManagerWrapper _packagemanager = null;
_packagemanager = new PackageManagerWrapper();
mostCurrent._versionlabel.setText(BA.ObjectToCharSequence(_packagemanager.GetVersionName("taldanex.themsc")));
mostCurrent._options_panel.setVisible(Common.False);
mostCurrent._options_panel.SendToBack();
_webviewhidden = Common.False;
mostCurrent._pb_close_about_panel.setVisible(Common.True);
mostCurrent._pb_close_about_panel.setEnabled(Common.True);
mostCurrent._about_panel.setVisible(Common.True);
mostCurrent._removefavourites.setEnabled(Common.False);
mostCurrent._web_label.setEnabled(Common.True);
mostCurrent._web_label.setVisible(Common.True);
mostCurrent._twitterlabel.setEnabled(Common.True);
mostCurrent._twitterlabel.setVisible(Common.True);
mostCurrent._version_label.setText(BA.ObjectToCharSequence("Application Version : "+mostCurrent._versionlabel.getText()));
return "";
}
/**
 * Reverses _pb_about_click and sets _webviewhidden true, so Back no longer targets the web view.
 */
public static String  _pb_close_about_panel_click() throws Exception{
_webviewhidden = Common.True;
mostCurrent._about_panel.setVisible(Common.False);
mostCurrent._about_panel.SendToBack();
mostCurrent._removefavourites.setEnabled(Common.True);
mostCurrent._options_panel.setVisible(Common.True);
mostCurrent._options_panel.BringToFront();
mostCurrent._pb_close_about_panel.SendToBack();
mostCurrent._pb_close_about_panel.setVisible(Common.False);
mostCurrent._pb_close_about_panel.setEnabled(Common.False);
mostCurrent._web_label.setEnabled(Common.False);
mostCurrent._web_label.setVisible(Common.False);
mostCurrent._twitterlabel.setEnabled(Common.False);
mostCurrent._twitterlabel.setVisible(Common.False);
return "";
}
/**
 * Runs _process_globals of this class and of statemanager once per process. Checked exceptions are
 * rethrown unchecked and propagate out of afterFirstLayout.
 */
public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		    main._process_globals();
            statemanager._process_globals();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Creates objects that outlive any activity instance: the SQL wrapper, not yet opened, and the
 * permission helper used by _activity_create.
 */
public static String  _process_globals() throws Exception{
_database = new SQL();
_v_display_notifications = false;
_v_tablet = false;
_rp = new RuntimePermissions();
return "";
}
/**
 * Imports favourites from Favourites.csv in internal storage, one row per line with _id then
 * fk_event_id, in one transaction, and closes the database afterwards. A row with fewer than two
 * fields throws; the error is logged and the whole import rolls back.
 */
public static String  _read_favourites_from_file() throws Exception{
List _newlist = null;
List _csvrows = null;
String[] _row = null;
int _x = 0;
int _limit = 0;
_newlist = new List();
_newlist.Initialize();
_csvrows = StringUtils.LoadCSV(File.getDirInternal(),"Favourites.csv",BA.ObjectToChar(","));
_database.BeginTransaction();
try {
_limit = _csvrows.getSize()-1;
for (_x = 0;_x <= _limit ;_x++ ) {
_row = new String[0];
Arrays.fill(_row,"");
_row = (String[])(_csvrows.Get(_x));
_database.ExecNonQuery2("INSERT INTO favourite VALUES (?,?)",Common.ArrayToList(new Object[]{_row[0],_row[1]}));
 };
_database.TransactionSuccessful();
 }
       catch (Exception e) {
			processBA.setLastException(e);
Common.Log(Common.LastException(mostCurrent.activityBA).getMessage());
 };
_database.EndTransaction();
_database.Close();
return "";
}
/**
 * Imports series_link rows from SeriesLink.csv in the same way, with _id then series_no, and also
 * closes the database.
 */
public static String  _read_serieslink_from_file() throws Exception{
List _newlist = null;
List _csvrows = null;
String[] _row = null;
int _x = 0;
int _limit = 0;
_newlist = new List();
_newlist.Initialize();
_csvrows = StringUtils.LoadCSV(File.getDirInternal(),"SeriesLink.csv",BA.ObjectToChar(","));
_database.BeginTransaction();
try {
_limit = _csvrows.getSize()-1;
for (_x = 0;_x <= _limit ;_x++ ) {
_row = new String[0];
Arrays.fill(_row,"");
_row = (String[])(_csvrows.Get(_x));
_database.ExecNonQuery2("INSERT INTO series_link VALUES (?,?)",Common.ArrayToList(new Object[]{_row[0],_row[1]}));
 };
_database.TransactionSuccessful();
 }
       catch (Exception e) {
			processBA.setLastException(e);
Common.Log(Common.LastException(mostCurrent.activityBA).getMessage());
 };
_database.EndTransaction();
_database.Close();
return "";
}
/**
 * On Yes, clears the Favs list and deletes every favourite row. This path does not call
 * _refreshfavouriteslist.
 */
public static String  _removefavourites_click() throws Exception{
int _answer = 0;
_answer = Common.Msgbox2(BA.ObjectToCharSequence("Are you sure?"),BA.ObjectToCharSequence("Remove all Favourites"),"Yes","","No",(Bitmap)(Common.Null),mostCurrent.activityBA);
if (_answer==DialogResponse.POSITIVE) {
mostCurrent._listview3.Clear();
_database.ExecNonQuery("DELETE FROM favourite");
 };
return "";
}
/**
 * On Yes, deletes every series_link row, so _repopulateserieslinks finds nothing on the next
 * create. Favourites already added stay.
 */
public static String  _removeserieslink_click() throws Exception{
int _answer = 0;
_answer = Common.Msgbox2(BA.ObjectToCharSequence("Are you sure?"),BA.ObjectToCharSequence("Remove all Series Links"),"Yes","","No",(Bitmap)(Common.Null),mostCurrent.activityBA);
if (_answer==DialogResponse.POSITIVE) {
_database.ExecNonQuery("DELETE FROM series_link");
 };
return "";
}
/**
 * Rebuilds the Favs list from the joined query in start-date order, then writes the favourite
 * table to Favourites.csv. Every caller that changes favourites through this method therefore
 * refreshes the file too.
 */
public static String  _refreshfavouriteslist() throws Exception{
SQL.CursorWrapper _favouritescursor = null;
int _x = 0;
int _limit = 0;
_favouritescursor = new SQL.CursorWrapper();
mostCurrent._listview3.getTwoLinesLayout().Label.setTextSize((float) (16));
mostCurrent._listview3.getTwoLinesLayout().SecondLabel.setTextSize((float) (12));
mostCurrent._listview3.getTwoLinesLayout().Label.setGravity(Gravity.FILL);
mostCurrent._listview3.setScrollingBackgroundColor(Colors.Transparent);
// The list is cleared before refilling, so removed favourites disappear.
mostCurrent._listview3.Clear();
_favouritescursor.setObject(_database.ExecQuery("SELECT name, startdate, display_date, event._id FROM event, favourite where event._id = favourite.fk_event_id order by date(startdate)"));
_limit = _favouritescursor.getRowCount()-1;
for (_x = 0;_x <= _limit ;_x++ ) {
_favouritescursor.setPosition(_x);
mostCurrent._listview3.AddTwoLines2(BA.ObjectToCharSequence(_favouritescursor.GetString("name")),BA.ObjectToCharSequence(_favouritescursor.GetString("display_date")),_favouritescursor.GetInt("_id"));
 };
_favouritescursor.Close();
_store_favourites_to_file();
return "";
}
/**
 * Writes each favourite, ordered by _id, to Favourites.csv as an (_id, fk_event_id) pair of
 * strings, the format _read_favourites_from_file reads. With no favourites nothing is written, and
 * any earlier file stays as it was.
 */
public static String  _store_favourites_to_file() throws Exception{
List _list1 = null;
int _x = 0;
int _limit = 0;
SQL.CursorWrapper _myfavouritescursor = null;
_list1 = new List();
_list1.Initialize();
if ((int) (Double.parseDouble(_database.ExecQuerySingleResult("SELECT count(*) FROM favourite")))!=0) {
_myfavouritescursor = new SQL.CursorWrapper();
_myfavouritescursor.setObject(_database.ExecQuery("SELECT _id, fk_event_id FROM favourite order by _id"));
_limit = _myfavouritescursor.getRowCount()-1;
for (_x = 0;_x <= _limit ;_x++ ) {
_myfavouritescursor.setPosition(_x);
_list1.Add((Object)(new String[]{_myfavouritescursor.GetString("_id"),_myfavouritescursor.GetString("fk_event_id")}));
 };
_myfavouritescursor.Close();
StringUtils.SaveCSV(File.getDirInternal(),"Favourites.csv",BA.ObjectToChar(","),_list1);
 };
return "";
}
/**
 * Writes series_link rows to SeriesLink.csv as (_id, series_no) pairs, ordered by _id; with no
 * rows nothing is written.
 */
public static String  _store_serieslink_to_file() throws Exception{
List _list1 = null;
int _x = 0;
int _limit = 0;
SQL.CursorWrapper _myserieslink = null;
_list1 = new List();
_list1.Initialize();
if ((int) (Double.parseDouble(_database.ExecQuerySingleResult("SELECT count(*) FROM series_link")))!=0) {
_myserieslink = new SQL.CursorWrapper();
_myserieslink.setObject(_database.ExecQuery("SELECT _id, series_no FROM series_link order by _id"));
_limit = _myserieslink.getRowCount()-1;
for (_x = 0;_x <= _limit ;_x++ ) {
_myserieslink.setPosition(_x);
_list1.Add((Object)(new String[]{_myserieslink.GetString("_id"),_myserieslink.GetString("series_no")}));
 };
_myserieslink.Close();
StringUtils.SaveCSV(File.getDirInternal(),"SeriesLink.csv",BA.ObjectToChar(","),_list1);
 };
return "";
}
/**
 * Runs on each tab change. It deletes favourites whose event ended before SQLite's date('now') and
 * refreshes the Favs list. The text comparison orders correctly because enddate is stored as
 * yyyy-MM-dd.
 */
public static String  _tabhost1_tabchanged() throws Exception{
SQL.CursorWrapper _pastfavourites = null;
int _eventid = 0;
int _x = 0;
int _limit = 0;
mostCurrent._listview2.BringToFront();
// Favourites whose event has already ended are removed
_pastfavourites = new SQL.CursorWrapper();
_pastfavourites.setObject(_database.ExecQuery("SELECT event.enddate, event._id FROM event, favourite where event._id = favourite.fk_event_id and event.enddate < date('now')"));
_limit = _pastfavourites.getRowCount()-1;
for (_x = 0;_x <= _limit ;_x++ ) {
_pastfavourites.setPosition(_x);
_eventid = _pastfavourites.GetInt("_id");
_database.ExecNonQuery("DELETE FROM favourite where fk_event_id = '"+BA.NumberToString(_eventid)+"'");
 };
_pastfavourites.Close();
_refreshfavouriteslist();
return "";
}
public static String  _twitterlabel_click() throws Exception{
// Acts only when _v_tablet is true. It shows the web view with a fixed page and sets
// _webviewhidden false, so Back hides it.
if (_v_tablet==Common.True) {
_webviewhidden = Common.False;
mostCurrent._webview1.setVisible(Common.True);
mostCurrent._webview1.LoadUrl("http://twitter.com/#!/example_account");
 };
return "";
}
public static String  _web_button_click() throws Exception{
// A null or empty address gives a toast; otherwise the system browser is opened through an intent.
if (_web_address!= null && (_web_address).equals("")==false) {
Common.StartActivity(processBA,(Object)(Phone.PhoneIntents.OpenBrowser(_web_address)));
return "";
 };
Common.ToastMessageShow(BA.ObjectToCharSequence("Website not defined"),Common.True);
return "";
}
public static String  _web_label_click() throws Exception{
// Shows the web view with a fixed page; Back hides it again through _activity_keypress.
_webviewhidden = Common.False;
mostCurrent._webview1.setVisible(Common.True);
mostCurrent._webview1.LoadUrl("http://www.app-site.example/");
return "";
}
/**
 * Returning false lets the web view load every URL itself.
 */
public static boolean  _webview1_overrideurl(String _url) throws Exception{
return false;
}
public static String  _webview1_pagefinished(String _url) throws Exception{
return "";
}
/**
 * Plain record of a montage cell position. Initialize sets the flag and zeroes Row and Col, and
 * toString uses the runtime's field printer.
 */
public static class _rowcol {
    public boolean IsInitialized;
    public int Row;
    public int Col;
    public void Initialize() {
        IsInitialized = true;
        Row = 0;
        Col = 0;
    }
    @Override
    public String toString() {
        return BA.TypeToString(this, false);
    }
}
}
