/*
 * Runs the app's start screen. It loads PageHoofd and, on the first create of the process, reads
 * the saved language and autosync settings, the current month and year, and the network state. On
 * each resume it either opens kiesuser when no user name _drn is set, or reloads that user's
 * per-day data when _loadfl asks for it, and then shows the selected day's row. The public statics
 * are shared with the other screens, and initializeProcessGlobals resets every screen's statics
 * once per process. Lifecycle handling follows the usual pattern: processBA is created once,
 * WaitForLayout waits for the layout, and mostCurrent guards callbacks against replaced instances.
 */
package ralrozo.Androiddtabs;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;

public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Internal files directory; every data file lives under its Diensttabel folder. It stays empty
 * until the first activity_create.
 */
public static String _targetdir = "";
/**
 * Language code, read from lang.txt. When that file is missing it is "fr" on a French-locale
 * device and "nl" otherwise; _autolang is true only in that fallback case.
 */
public static String _lang = "";
public static boolean _autolang = false;
public static boolean _setlang = false;
/**
 * True only when Autosync.txt exists and its trimmed text is exactly "true"; otherwise it keeps
 * its reset value false.
 */
public static boolean _chautosyncon = false;
/**
 * Set once, on the first create, from the active network; this class does not refresh it later.
 */
public static boolean _connexiointernet = false;
public static boolean _superuser = false;
public static boolean _issuper = false;
public static boolean _subactive = false;
/**
 * When true, the next activity_resume reloads the day data for _drn and then clears the flag.
 */
public static boolean _loadfl = false;
public static boolean _loadflx = false;
/**
 * Set just before prestatie opens: true from btrein, false from bprest.
 */
public static boolean _zkup = false;
/**
 * Chosen user name, which also names the data file. While it is empty, every resume opens kiesuser
 * instead of showing data.
 */
public static String _drn = "";
public static String _btpt = "";
/**
 * Characters 9 to 12 of the shown day row, trimmed; empty when the row has 12 characters or fewer.
 */
public static String _ttpr = "";
public static String _plprest = "";
public static String _pldienst = "";
public static String _plbesch = "";
public static int _yr = 0;
/**
 * Timestamp of the first day of the selected month. Together with _dm (day of month) it fixes the
 * selected date, which _showday and _loaduser turn into a day-of-year index.
 */
public static long _dt = 0L;
public static int _dm = 0;
public static int _mnd = 0;
public static int _colhigh = 0;
public static int _lprs = 0;
public static int _doupload = 0;
public static String _dylst0 = "";
public static anywheresoftware.b4a.objects.collections.List _dylst = null;
public static anywheresoftware.b4a.objects.collections.List _dylstd = null;
public static anywheresoftware.b4a.objects.collections.List _dylstw0 = null;
public static anywheresoftware.b4a.objects.collections.List _dylstw1 = null;
public static anywheresoftware.b4a.objects.collections.List _dylstw2 = null;
/**
 * One entry per day line, so a spinner position equals day of year minus one.
 */
public anywheresoftware.b4a.objects.SpinnerWrapper _sday = null;
public anywheresoftware.b4a.objects.LabelWrapper _lrow = null;
public b4a.example.dateutils _dateutils = null;
public ralrozo.Androiddtabs.prestatie _prestatie = null;
public ralrozo.Androiddtabs.maandinfo _maandinfo = null;
public ralrozo.Androiddtabs.wijzigdienst _wijzigdienst = null;
public ralrozo.Androiddtabs.kiesuser _kiesuser = null;
public ralrozo.Androiddtabs.register _register = null;
public ralrozo.Androiddtabs.notities _notities = null;
public ralrozo.Androiddtabs.sync _sync = null;
public ralrozo.Androiddtabs.info _info = null;
public ralrozo.Androiddtabs.stuurinfo _stuurinfo = null;
public ralrozo.Androiddtabs.httputils2service _httputils2service = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// First activity of the process creates processBA; later instances reuse it and finish the
		// previously paused one.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ralrozo.Androiddtabs", "ralrozo.Androiddtabs.main");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (main).");
				previous.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout has no size yet; WaitForLayout polls until it does before create and resume
        // are raised.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ralrozo.Androiddtabs", "ralrozo.Androiddtabs.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ralrozo.Androiddtabs.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals must be set before activity_create reads and fills the statics.
        initializeProcessGlobals();
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current during activity_create, for example through a started
		// screen, resume is not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
public static void initializeProcessGlobals() {
    // processGlobalsRun makes the body run once per process, whichever screen calls first. It
    // resets every listed screen's statics, so shared state is only valid after this call. A
    // failure is rethrown unchecked.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		b4a.example.dateutils._process_globals();
main._process_globals();
prestatie._process_globals();
maandinfo._process_globals();
wijzigdienst._process_globals();
kiesuser._process_globals();
register._process_globals();
notities._process_globals();
sync._process_globals();
info._process_globals();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("PageHoofd",mostCurrent.activityBA);
// Settings and date state are read only on the first create of the process. Later creates, such as
// after recreation, keep the values already held in the statics.
if (_firsttime) { 
_targetdir = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
if (anywheresoftware.b4a.keywords.Common.File.Exists(_targetdir,"Diensttabel/lang.txt")) { 
_lang = anywheresoftware.b4a.keywords.Common.File.ReadString(_targetdir,"Diensttabel/lang.txt").trim();
_autolang = anywheresoftware.b4a.keywords.Common.False;
 }else {
// No saved language: French devices get "fr", every other locale gets "nl", and _autolang records
// that the value was not chosen.
_lang = java.util.Locale.getDefault().getLanguage().equals("fr") ? "fr" : "nl";
_autolang = anywheresoftware.b4a.keywords.Common.True;
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(_targetdir,"Diensttabel/Autosync.txt")) { 
_chautosyncon = anywheresoftware.b4a.keywords.Common.File.ReadString(_targetdir,"Diensttabel/Autosync.txt").trim().equals("true");
 };
// Goes back (day of month − 1) days from now while keeping the time of day. On the 17th it
// subtracts 16 days and lands on the 1st of the month.
_dt = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (1-anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
_dm = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_mnd = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_dt);
_yr = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_dt);
// getActiveNetworkInfo returns null when no network is active, which counts as offline.
android.net.NetworkInfo _net = ((android.net.ConnectivityManager) BA.applicationContext.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
_connexiointernet = _net != null && _net.isConnected();
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Without a chosen user nothing else runs. kiesuser is opened, and this screen resumes when the
// user comes back.
if ((_drn).equals("")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._kiesuser.getObject());
return "";
 };
if (_loadfl) { 
_loaduser();
_loadfl = anywheresoftware.b4a.keywords.Common.False;
 };
// The chosen user name is shown as the window title.
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_drn));
_showday();
return "";
}
public static String  _loaduser() throws Exception{
String[] _w = null;
// The user's data file Diensttabel/<_drn>.pds is read line by line.
_dylst = anywheresoftware.b4a.keywords.Common.File.ReadList(_targetdir,"Diensttabel/"+_drn+".pds");
_dylst0 = BA.ObjectToString(_dylst.Get((int) (0)));
_btpt = BA.ObjectToString(_dylst.Get((int) (1))).substring((int) (12)).trim()+"/"+BA.ObjectToString(_dylst.Get((int) (1))).substring((int) (5),(int) (8));
// The four lists are re-initialised before being refilled, so loading another user does not append
// to the previous user's days.
_dylstd.Initialize();
_dylstw0.Initialize();
_dylstw1.Initialize();
_dylstw2.Initialize();
mostCurrent._sday.Clear();
long _jan1 = mostCurrent._dateutils._setdate(mostCurrent.activityBA,_yr,(int) (1),(int) (1));
for (int _i = 3; _i < _dylst.getSize(); _i++) {
// a missing field after the day row reads as empty
_w = (BA.ObjectToString(_dylst.Get(_i))+"|||").split("\\|",-1);
// Because of the three appended bars, w has at least four entries. "row|a" becomes row, a, "", "",
// "", and only w[0] to w[3] are kept.
_dylstd.Add((Object)(_w[0]));
_dylstw0.Add((Object)(_w[1]));
_dylstw1.Add((Object)(_w[2]));
_dylstw2.Add((Object)(_w[3]));
// Dates come from 1 January plus the line offset, not from the file, so the lines are taken as
// consecutive days.
long _d = anywheresoftware.b4a.keywords.Common.DateTime.Add(_jan1,(int) (0),(int) (0),_i-3);
// Label format is day/month/year, each part padded to at least two digits: day 3 of month 3 gives
// "03/03/" followed by _yr.
mostCurrent._sday.Add(anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_d),(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_d),(int) (2),(int) (0))+"/"+BA.NumberToString(_yr));
 }
// Selects the current date: the day of year of (_dt + _dm−1 days), minus one. Day 17 of month 2
// gives 31+17−1 = 47.
mostCurrent._sday.setSelectedIndex((int) (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfYear(anywheresoftware.b4a.keywords.Common.DateTime.Add(_dt,(int) (0),(int) (0),_dm-1))-1));
return "";
}
public static String  _sday_itemclick(int _position,Object _value) throws Exception{
// The position is a day offset from 1 January of _yr, matching how _loaduser filled the list.
// Position 40 is day 10 of month 2. _dt, _dm and _mnd are derived from it so that _showday
// computes the same index; _yr is unchanged.
long _d = anywheresoftware.b4a.keywords.Common.DateTime.Add(mostCurrent._dateutils._setdate(mostCurrent.activityBA,_yr,(int) (1),(int) (1)),(int) (0),(int) (0),_position);
_dt = anywheresoftware.b4a.keywords.Common.DateTime.Add(_d,(int) (0),(int) (0),(int) (1-anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_d)));
_dm = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_d);
_mnd = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_d);
_showday();
return "";
}
public static String  _showday() throws Exception{
// Same index formula as in _loaduser. When the index is past the loaded days, for example before
// any user is loaded, the label and _ttpr keep their previous values.
int _i = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfYear(anywheresoftware.b4a.keywords.Common.DateTime.Add(_dt,(int) (0),(int) (0),_dm-1))-1);
if (_i < _dylstd.getSize()) { 
String _row = BA.ObjectToString(_dylstd.Get(_i));
// Needs at least 13 characters. For the row "ABCDEFGHI1234XYZ", indices 9 to 12 give "1234".
_ttpr = _row.length()>12 ? _row.substring((int) (9),(int) (13)).trim() : "";
mostCurrent._lrow.setText(BA.ObjectToCharSequence(_row));
 };
return "";
}
/**
 * The button handlers only open other screens; any context travels through the shared statics, as
 * with _zkup for prestatie.
 */
public static String  _bkies_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._kiesuser.getObject());
return "";
}
public static String  _bmaand_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._maandinfo.getObject());
return "";
}
public static String  _bprest_click() throws Exception{
_zkup = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._prestatie.getObject());
return "";
}
public static String  _btrein_click() throws Exception{
_zkup = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._prestatie.getObject());
return "";
}
public static String  _bwijzig_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._wijzigdienst.getObject());
return "";
}
public static String  _binfo_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._info.getObject());
return "";
}
public static String  _bnotes_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._notities.getObject());
return "";
}
public static String  _bregister_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._register.getObject());
return "";
}
public static String  _globals() throws Exception{
// Activity-bound views are recreated for every instance, unlike the process statics.
mostCurrent._sday = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._lrow = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Resets every process static to its default. _lang starts as "nl" and _lprs as 12; everything
 * else is empty, zero or false, and the lists are fresh and empty.
 */
public static String  _process_globals() throws Exception{
_targetdir = "";
_lang = "nl";
_autolang = false;
_setlang = false;
_chautosyncon = false;
_connexiointernet = false;
_superuser = false;
_issuper = false;
_subactive = false;
_loadfl = false;
_loadflx = false;
_zkup = false;
_drn = "";
_btpt = "";
_ttpr = "";
_plprest = "";
_pldienst = "";
_plbesch = "";
_yr = 0;
_dt = 0L;
_dm = 0;
_mnd = 0;
_colhigh = 0;
_lprs = (int) (12);
_doupload = 0;
_dylst0 = "";
_dylst = new anywheresoftware.b4a.objects.collections.List();
_dylst.Initialize();
_dylstd = new anywheresoftware.b4a.objects.collections.List();
_dylstd.Initialize();
_dylstw0 = new anywheresoftware.b4a.objects.collections.List();
_dylstw0.Initialize();
_dylstw1 = new anywheresoftware.b4a.objects.collections.List();
_dylstw1.Initialize();
_dylstw2 = new anywheresoftware.b4a.objects.collections.List();
_dylstw2.Initialize();
return "";
}

/**
 * Same 5 ms polling as the other screens: it waits for a measured width, fixes the layout size and
 * runs afterFirstLayout once for the current instance.
 */
static class WaitForLayout implements Runnable{
     public void run() {
         if (afterFirstLayout)
             return;
         if (mostCurrent == null)
             return;
     
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
     }
}
private static void initializeGlobals() {
    processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}

/**
 * Each permission raises its own event, with true when the grant result is 0 (granted).
 */
public void onRequestPermissionsResult(int requestCode,
    String[] permissions, int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}

public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new java.util.ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
@Override
 public boolean onCreateOptionsMenu(android.view.Menu menu) {
    super.onCreateOptionsMenu(menu);
	try {
        if (processBA.subExists("activity_actionbarhomeclick")) {
            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                getClass().getMethod("getActionBar").invoke(this), true);
        }
    } catch (Exception e) {
		e.printStackTrace();
	}
    // A hook returning true replaces the menu built from addMenuItem entries.
    if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
		return true;
	if (menuItems == null)
		return false;
	for (B4AMenuItem bmi : menuItems) {
		android.view.MenuItem mi = menu.add(bmi.title);
		if (bmi.drawable != null)
			mi.setIcon(bmi.drawable);
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
                if (bmi.addToBar) {
				    // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
				    android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	}
	
	return true;
}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Back on API 18 and up is consumed at once and the keypress event runs on a later
			// handler turn; other keys let the handler decide synchronously.
			if (keyCode == 4 && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. A false result for Back finishes the
			// activity, and for other keys it falls through to the default handling.
			if (res == null || res == true)
				return true;
			else if (keyCode == 4) {
				finish();
				return true;
			}
			return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean handled = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (handled == null || handled)
				return true;
			
		}
		
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        // Nothing is raised before afterFirstLayout has created _activity, or for an instance that
        // is no longer current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
		    BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
		    BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
		
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
		if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so the next onCreate can finish it.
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
        // The first resume comes from afterFirstLayout. Later resumes are deferred to
        // ResumeMessage, which raises activity_resume and so reruns the user check and the day
        // display.
        if (activityBA != null) { //will be null during activity create (which waits for AfterFirstLayout)
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on a later handler turn, only if its instance is still mostCurrent;
     * the weak reference avoids holding a finished activity.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			main current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (current != mostCurrent)
				return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// processBA handles the result first; the hook receives only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
}
