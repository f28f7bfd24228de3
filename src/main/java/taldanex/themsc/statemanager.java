/*
 * Saves and restores, under a name, the selected tab of each TabHost and the checked state of each
 * ToggleButton of an activity, held as string rows in one shared static list that can be written
 * to a CSV file in internal storage. _savestate walks the activity's views recursively and builds
 * a row, and _restorestate walks them again in the same order and hands the fields out by
 * position, so the views must come in the same order at both times. Both first call _loadstates,
 * which reads the file at most once per process. Saving only changes the list; the file changes
 * when _savesettings writes the whole list back. _process_globals must run first, since it creates
 * the list.
 */
package taldanex.themsc;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.TabHostWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

public class statemanager {
private static statemanager mostCurrent = new statemanager();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public Common __c = null;
/**
 * Rows stay in the order added; saving a name that is already kept removes its old row and appends
 * the new one at the end, so each name has at most one row.
 */
public static List _states = null;
public static String _statesfilename = "";
/**
 * Set true before the file is checked, so a process that found no file never reads it later and
 * overwrites rows it has added since.
 */
public static boolean _loaded = false;
public main _main = null;
public static String  _process_globals() throws Exception{
// Each kept state is a row: name, time kept, then a value for each tab host and toggle button of the activity
_states = new List();
_states.Initialize();
_statesfilename = "statemanager.csv";
_loaded = Common.False;
return "";
}
/**
 * Linear scan comparing column 0 of each row; the first match wins and an empty list gives -1.
 */
public static int  _findstate(String _name) throws Exception{
int _i = 0;
int _limit = 0;
_limit = _states.getSize()-1;
for (_i = 0;_i <= _limit ;_i++ ) {
// Rows from LoadCSV and from _savestate are both String arrays, which is what this cast needs.
if ((((String[])(_states.Get(_i)))[0]).equals(_name)) {
return _i;
 };
 };
return (int) (-1);
}
public static String  _loadstates() throws Exception{
// In a new process the states kept before are read from the file first, so that saving and restoring keep them
if (_loaded==Common.False) {
_loaded = Common.True;
if (File.Exists(File.getDirInternal(),_statesfilename)) {
// Replaces the whole list, so it has to happen before this process adds any row.
_states = StringUtils.LoadCSV(File.getDirInternal(),_statesfilename,BA.ObjectToChar(","));
 };
 };
return "";
}
public static String  _savestate(BA _ba,ActivityWrapper _activity,String _name) throws Exception{
List _values = null;
List _views = null;
Object _v = null;
TabHostWrapper _th = null;
CompoundButtonWrapper.ToggleButtonWrapper _tb = null;
String[] _row = null;
int _i = 0;
int _limit = 0;
_values = new List();
_values.Initialize();
_values.Add((Object)(_name));
// Whole milliseconds give a whole number, so NumberToString writes it without a decimal point, as
// a 13-digit string for current times.
_values.Add((Object)(BA.NumberToString(DateTime.getNow())));
// Field order follows this recursive view order; views that are neither a TabHost nor a
// ToggleButton add nothing, so one tab host and one toggle give four fields, such as main, the
// time, 3, true.
_views = _activity.GetAllViewsRecursive();
_limit = _views.getSize()-1;
for (_i = 0;_i <= _limit ;_i++ ) {
_v = _views.Get(_i);
if (_v instanceof android.widget.TabHost) {
_th = new TabHostWrapper();
_th.setObject((android.widget.TabHost)(_v));
_values.Add((Object)(BA.NumberToString(_th.getCurrentTab())));
 }else if(_v instanceof android.widget.ToggleButton) {
_tb = new CompoundButtonWrapper.ToggleButtonWrapper();
_tb.setObject((android.widget.ToggleButton)(_v));
_values.Add((Object)(String.valueOf(_tb.getChecked())));
 };
 };
// Copied into a String array so saved rows have the same type as rows read from the CSV file.
_row = new String[_values.getSize()];
_limit = _values.getSize()-1;
for (_i = 0;_i <= _limit ;_i++ ) {
_row[_i] = BA.ObjectToString(_values.Get(_i));
 };
// Loading before the lookup keeps rows saved in an earlier process and makes sure an old row under
// this name is the one found and removed.
_loadstates();
_i = _findstate(_name);
if (_i!=-1) {
_states.RemoveAt(_i);
 };
_states.Add((Object)(_row));
return "";
}
public static String  _savesettings(BA _ba) throws Exception{
// Overwrites the file with every kept row, one CSV line each.
StringUtils.SaveCSV(File.getDirInternal(),_statesfilename,BA.ObjectToChar(","),_states);
return "";
}
public static boolean  _restorestate(BA _ba,ActivityWrapper _activity,String _name,int _validminutes) throws Exception{
List _views = null;
Object _v = null;
TabHostWrapper _th = null;
CompoundButtonWrapper.ToggleButtonWrapper _tb = null;
String[] _row = null;
int _field = 0;
int _i = 0;
int _limit = 0;
// Without this load a new process would find no rows and restore nothing.
_loadstates();
_i = _findstate(_name);
if (_i==-1) {
return Common.False;
 };
_row = (String[])(_states.Get(_i));
// A row is too old when its age exceeds the valid minutes times 60000 ms; with 60 minutes, a row
// kept 61 minutes ago (3,660,000 ms) fails. A saved time later than now always passes.
if (DateTime.getNow()-(long) (Double.parseDouble(_row[1]))>_validminutes*DateTime.TicksPerMinute) {
return Common.False;
 };
// Fields 0 and 1 hold the name and the time, so view values start at index 2.
_field = (int) (2);
_views = _activity.GetAllViewsRecursive();
_limit = _views.getSize()-1;
for (_i = 0;_i <= _limit ;_i++ ) {
// A row with fewer values than matching views restores only the first views and leaves the rest as
// they are; a row of main, time, 3 sets just the first tab host to tab 3.
if (_field>=_row.length) {
if (true) break;};
_v = _views.Get(_i);
if (_v instanceof android.widget.TabHost) {
_th = new TabHostWrapper();
_th.setObject((android.widget.TabHost)(_v));
// Parsed as a double and cut to int, so both 3 and 3.0 give tab 3.
_th.setCurrentTab((int) (Double.parseDouble(_row[_field])));
_field = (int) (_field+1);
 }else if(_v instanceof android.widget.ToggleButton) {
_tb = new CompoundButtonWrapper.ToggleButtonWrapper();
_tb.setObject((android.widget.ToggleButton)(_v));
// Any text other than exactly true unchecks the button.
_tb.setChecked((_row[_field]).equals("true"));
_field = (int) (_field+1);
 };
 };
// True once the row is found and fresh, even if no field was applied.
return Common.True;
}
}
