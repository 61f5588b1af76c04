/*
 * An Android activity that shows tallies for one month, or for the whole year, from a per-day
 * schedule list held by main. It counts shift days, shift minutes, Saturday, Sunday and night
 * hours, and how often each day code appears. The Android callbacks forward to processBA by event
 * or hook name. onCreate waits for the first layout pass through WaitForLayout, and
 * afterFirstLayout then raises globals, activity_create and activity_resume in that order. The
 * static mostCurrent field is shared by the handlers, and each one checks it so that a stale
 * instance does nothing. _activity_create fills the month spinner, and _mndinfo turns the selected
 * range into two aligned labels.
 */
package ralrozo.Androiddtabs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Lifecycle glue between Android and the BA event system. Static fields outlive each instance, so
 * a new instance made after rotation or relaunch reuses processBA and isFirst.
 */
public class maandinfo extends Activity implements B4AActivity{
    /**
     * Front instance. onCreate and onResume set it, and onPause clears it unless dontPause is set.
     * Runnables and static handlers compare against it to skip stale instances.
     */
    public static maandinfo mostCurrent;
    /**
     * False from each onCreate until WaitForLayout has seen a laid-out view, which keeps
     * afterFirstLayout from running twice.
     */
    static boolean afterFirstLayout;
    /**
     * True until the first activity_create has been raised, and passed to it as the first-time
     * flag.
     */
    static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, built once by the first onCreate and reused by every later
	 * instance.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so at most one old instance lingers.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in a process builds processBA, registers this class's subs and
		// sets the display density scale.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ralrozo.Androiddtabs", "ralrozo.Androiddtabs.maandinfo");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// The weak reference may already be cleared, and it is skipped when it points at this
			// same instance.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (maandinfo).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout has raised activity_create and clears the
        // flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the reference to the previous instance's activity BA until afterFirstLayout
        // installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is scheduled here only when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width. It then pins the layout params to the
	 * measured size and runs afterFirstLayout exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Copies the measured height and width into the layout params, so the size stays fixed
			// at the first layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity-level BA, then runs the create and resume events. It returns early if
	 * another instance became current while the layout wait was pending.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ralrozo.Androiddtabs", "ralrozo.Androiddtabs.maandinfo");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so that the views created from the layout get ids from a
        // fresh sequence.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // This branch runs only in shell mode, and the SHELL event is raised only for the first
        // instance.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ralrozo.Androiddtabs.maandinfo", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals, then the widget wrappers in _globals, then activity_create.
        // _activity_create needs the fresh wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (maandinfo) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may lead to another instance becoming current, and the resume must then
		// not run for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (maandinfo) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu through reflection on API 11 and above, so items added during
        // create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects items lazily. They become real menu entries in onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists to handle the tap.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over menu creation. With no collected items, false means
		// no menu is shown.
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
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item goes to the action bar
				        // when space allows.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
                    e.printStackTrace();
				}
            }
			// Event names are lowercased with BA.cul, so a click raises "<name>_click" in
			// lowercase.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home item is handled here. Every other item goes to the superclass and its result
    // is returned.
    switch (item.getItemId()) {
        case android.R.id.home:
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            break;
        default:
            return super.onOptionsItemSelected(item);
    }
    return true;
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
       // The focus event is raised only when a handler sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the item's lowercased event name plus "_click", with the item title as sender, and
	 * always reports the click as consumed.
	 */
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
		return maandinfo.class;
	}
    /**
     * Cached sub-existence checks. null means not looked up yet, and each is set on the first key
     * event of that kind.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook that returns true consumes the key before any event is raised.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is consumed at once and the event is raised later from the
			// handler. Whether the activity closes is then decided in runDirectly.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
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
	/**
	 * Raises activity_keypress and maps its result. null or true means consumed, false with Back
	 * finishes the activity, and false with any other key falls back to default handling.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result, as when no value comes back, is treated like true, so the key is
			// swallowed.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
                return true;
            }
            return false;
		}
		
	}
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same pattern as onKeyDown: hook first, then a cached sub check, and a null or true
        // result consumes the key.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
        return super.onKeyUp(keyCode, event);
    }
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent, so later getIntent calls return the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skipped before afterFirstLayout has run, and for an instance that is no longer current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (maandinfo) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (maandinfo) Pause event (activity is not paused). **");
        // The pause event gets isFinishing as its userclosed flag, true when the activity is
        // closing rather than being covered.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is only covered is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During create, activityBA is still null and afterFirstLayout raises the resume itself.
        // Here resume is posted so that it runs after the other lifecycle work.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds its activity weakly and raises activity_resume only if that activity is still
     * mostCurrent when the post runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            maandinfo mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (maandinfo) Resume **");
		    // Checked again because setActivityPaused or the log call may let another instance
		    // become current.
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Forwards the result to processBA first. The hook receives only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one event per permission. grantResults of 0 is PackageManager.PERMISSION_GRANTED,
        // so the flag is true only for granted ones. permissions and grantResults are read in
        // parallel by index.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public Common __c = null;
/**
 * Widget wrappers. _globals creates them fresh before activity_create loads the layout.
 */
public LabelWrapper _lminfo = null;
public ButtonWrapper _bminfo = null;
public LabelWrapper _tminfol = null;
public LabelWrapper _tminfor = null;
public PanelWrapper _pminfo = null;
public SpinnerWrapper _stmaand = null;
public PanelWrapper _pmscreen = null;
public dateutils _dateutils = null;
/**
 * Module reference. This activity reads the language, the current date, the per-day list and the
 * colour value from main, and sets its active flag.
 */
public main _main = null;
public prestatie _prestatie = null;
public wijzigdienst _wijzigdienst = null;
public kiesuser _kiesuser = null;
public register _register = null;
public notities _notities = null;
public sync _sync = null;
public info _info = null;
public stuurinfo _stuurinfo = null;
public httputils2service _httputils2service = null;
/**
 * Runs main's process-global setup through reflection. Any failure to find or call it is rethrown
 * unchecked and stops activity creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

/**
 * Loads the layout, sets a French or other-language title and fills the spinner. It then selects
 * the month of main._dt, tints the background and computes the first tally.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("PageMaandInfo",mostCurrent.activityBA);
if (mostCurrent._main._lang.equals("fr")) { 
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Statut"));}
else {
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Status"));};
// Cleared first so that a second create does not append a second set of entries.
mostCurrent._stmaand.Clear();
if (mostCurrent._main._lang.equals("fr")) { 
mostCurrent._stmaand.Add("Janvier");
mostCurrent._stmaand.Add("Février");
mostCurrent._stmaand.Add("Mars");
mostCurrent._stmaand.Add("Avril");
mostCurrent._stmaand.Add("Mai");
mostCurrent._stmaand.Add("Juin");
mostCurrent._stmaand.Add("juillet");
mostCurrent._stmaand.Add("Août");
mostCurrent._stmaand.Add("Septembre");
mostCurrent._stmaand.Add("Octobre");
mostCurrent._stmaand.Add("Novembre");
mostCurrent._stmaand.Add("Décembre");
// The 13th entry, index 12, selects the whole year in _mndinfo.
mostCurrent._stmaand.Add("Année");
 }else {
mostCurrent._stmaand.Add("Januari");
mostCurrent._stmaand.Add("Februari");
mostCurrent._stmaand.Add("Maart");
mostCurrent._stmaand.Add("April");
mostCurrent._stmaand.Add("Mei");
mostCurrent._stmaand.Add("Juni");
mostCurrent._stmaand.Add("Juli");
mostCurrent._stmaand.Add("Augustus");
mostCurrent._stmaand.Add("September");
mostCurrent._stmaand.Add("Oktober");
mostCurrent._stmaand.Add("November");
mostCurrent._stmaand.Add("December");
mostCurrent._stmaand.Add("Jaar");
 };
// GetMonth is 1-based and the spinner is 0-based. For a _dt in March, index 2 is selected.
mostCurrent._stmaand.setSelectedIndex((int) (anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(mostCurrent._main._dt)-1));
mostCurrent._main._subactive = anywheresoftware.b4a.keywords.Common.True;
// Each RGB channel is 200 − _colhigh/2, cast to int so it truncates. _colhigh 100 gives grey 150,
// and _colhigh 101 gives 149.5, cast to 149.
mostCurrent._pmscreen.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (200-mostCurrent._main._colhigh/(double)2),(int) (200-mostCurrent._main._colhigh/(double)2),(int) (200-mostCurrent._main._colhigh/(double)2)));
_mndinfo();
return "";
}
/**
 * The button closes the screen. main's state is left unchanged here.
 */
public static String  _bminfo_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Replaces every widget wrapper with a new one, so no view from an earlier instance is reused.
 */
public static String  _globals() throws Exception{
mostCurrent._lminfo = new LabelWrapper();
mostCurrent._bminfo = new ButtonWrapper();
mostCurrent._tminfol = new LabelWrapper();
mostCurrent._tminfor = new LabelWrapper();
mostCurrent._pminfo = new PanelWrapper();
mostCurrent._stmaand = new SpinnerWrapper();
mostCurrent._pmscreen = new PanelWrapper();
return "";
}
/**
 * Counts over the days of the selected range, read from main._dylstd by day of year. Entries
 * longer than 24 characters are shifts that add to minutes, weekend hours and night hours. Entries
 * of 10 to 24 characters are counted by their code at position 9. The results are written to the
 * two labels.
 */
public static String  _mndinfo() throws Exception{
int _eerstedag = 0;
int _laatstedag = 0;
int _werkdagen = 0;
int _zondagen = 0;
int _zaterdagen = 0;
int _nachturen = 0;
int _minuten = 0;
int _r = 0;
int _rc = 0;
int _o = 0;
int _c = 0;
int _vv = 0;
int _z = 0;
int _kd = 0;
String _rest = "";
int _dag = 0;
int _werk = 0;
String _lstrest1 = "";
String _lstrest2 = "";
String _lstrest3 = "";
String _lstrest4 = "";
int _aantaluren = 0;
int _uitdeel = 0;
int _nachtuur = 0;
_eerstedag = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfYear(anywheresoftware.b4a.keywords.Common.DateTime.Add(mostCurrent._main._dt,(int) (0),(int) (1),(int) (-1))));
// index 12 is the whole year
if (mostCurrent._stmaand.getSelectedIndex()==12) { 
_eerstedag = (int) (1);
// The last day is the day before _dt moved by 13 − month months. With _dt on 1 March, +10 months
// gives 1 January of the next year, and −1 day gives 31 December, day 365 or 366.
_laatstedag = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfYear(anywheresoftware.b4a.keywords.Common.DateTime.Add(mostCurrent._main._dt,(int) (0),(int) (13-anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(mostCurrent._main._dt)),(int) (-1))));
 }else {
// Moves _dt by index + 1 − month months to reach the chosen month. With _dt on 1 March and June
// picked (index 5), +3 months gives 1 June.
_eerstedag = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfYear(anywheresoftware.b4a.keywords.Common.DateTime.Add(mostCurrent._main._dt,(int) (0),(int) (mostCurrent._stmaand.getSelectedIndex()+1-anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(mostCurrent._main._dt)),(int) (0))));
// One month further, minus a day. With the same inputs, +4 months −1 day gives 30 June. Both ends
// come out as the first and last day of a month only when _dt falls on a 1st.
_laatstedag = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfYear(anywheresoftware.b4a.keywords.Common.DateTime.Add(mostCurrent._main._dt,(int) (0),(int) (mostCurrent._stmaand.getSelectedIndex()+2-anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(mostCurrent._main._dt)),(int) (-1))));
 };
_zondagen = (int) (0);
_zaterdagen = (int) (0);
_werkdagen = (int) (0);
_r = (int) (0);
_rc = (int) (0);
_c = (int) (0);
_kd = (int) (0);
_o = (int) (0);
_vv = (int) (0);
_z = (int) (0);
_minuten = (int) (0);
{
final int step53 = 1;
final int limit53 = _laatstedag;
// Runs inclusively from the first day to the last day of the range. Day n reads list index n−1, so
// the list must hold an entry for each day of the year in range.
for (_dag = _eerstedag ; (step53 > 0 && _dag <= limit53) || (step53 < 0 && _dag >= limit53); _dag = ((int)(0 + _dag + step53)) ) {
// Strips CR and LF anywhere in the entry, then trims. The character positions used below count
// from the trimmed text.
_rest = BA.ObjectToString(mostCurrent._main._dylstd.Get((int) (_dag-1))).replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13))),"").replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))),"").trim();
// second character is the day of the week (6 = Saturday, 7 = Sunday)
_werk = (int) (Double.parseDouble(_rest.substring((int) (1),(int) (2))));
if (_rest.length()>24) { 
// shift start hh:mm and end hh:mm
_lstrest1 = _rest.substring((int) (14),(int) (16));
_lstrest2 = _rest.substring((int) (17),(int) (19));
_lstrest3 = _rest.substring((int) (20),(int) (22));
_lstrest4 = _rest.substring((int) (23),(int) (25));
// Only the hours are compared. Equal hours count as a same-day shift.
if (Double.parseDouble(_lstrest1)<=Double.parseDouble(_lstrest3)) { 
// Same-day shift in minutes. Example: 07:30–16:00 gives 9·60 + 0 − 30 = 510; 10:00–10:30 gives 30.
_aantaluren = (int) ((Double.parseDouble(_lstrest3)-Double.parseDouble(_lstrest1))*60.0+Double.parseDouble(_lstrest4)-Double.parseDouble(_lstrest2));
_uitdeel = (int) (0);
 }else {
// shift runs past midnight: minutes before and after midnight
_aantaluren = (int) ((24.0-Double.parseDouble(_lstrest1))*60.0-Double.parseDouble(_lstrest2));
_uitdeel = (int) ((Double.parseDouble(_lstrest3)*60.0+Double.parseDouble(_lstrest4)));
 };
// night minutes
if (Double.parseDouble(_lstrest1)>Double.parseDouble(_lstrest3)) { 
// Night window 20:00–08:00. 240 is the minutes from 20:00 to midnight, reduced by the minutes past
// 20:00 when the start hour is 20 or more. After midnight it adds the minutes up to the end,
// capped at 08:00 when the end hour is 8 or more. Example 21:00–09:30: 240 − 60 + 570 − 90 = 660.
_nachtuur = (int) (240.0-((Double.parseDouble(_lstrest1)%20.0)*60.0+Double.parseDouble(_lstrest2))*anywheresoftware.b4a.keywords.Common.Floor(Double.parseDouble(_lstrest1)/(double)20.0)+(Double.parseDouble(_lstrest3)*60.0+Double.parseDouble(_lstrest4))-((Double.parseDouble(_lstrest3)%8.0)*60.0+Double.parseDouble(_lstrest4))*anywheresoftware.b4a.keywords.Common.Floor(Double.parseDouble(_lstrest3)/(double)8.0));
 }else {
_nachtuur = (int) (0);
 };
// These two checks replace the value rather than add to it, so when both hold the end-time rule
// decides. Example 05:30 start: (8 − 5)·60 − 30 = 150. For 04:00–21:00 the result ends as 60.
if (Double.parseDouble(_lstrest1)<6.0) { 
_nachtuur = (int) ((8.0-Double.parseDouble(_lstrest1))*60.0-Double.parseDouble(_lstrest2));};
if (Double.parseDouble(_lstrest3)>19.0) { 
_nachtuur = (int) ((Double.parseDouble(_lstrest3)-20.0)*60.0+Double.parseDouble(_lstrest4));};
if (_werk==6) { 
// Hours are rounded half up per shift: floor((minutes + 30)/60). 510 minutes gives 9, and 509
// gives 8. The part after midnight is rounded separately below and credited to the same weekday as
// the start.
_zaterdagen = (int) (_zaterdagen+anywheresoftware.b4a.keywords.Common.Floor((_aantaluren+30)/(double)60));};
if (_werk==7) { 
_zondagen = (int) (_zondagen+anywheresoftware.b4a.keywords.Common.Floor((_aantaluren+30)/(double)60));};
_nachturen = (int) (_nachturen+anywheresoftware.b4a.keywords.Common.Floor((_nachtuur+30)/(double)60));
// Exact minutes are accumulated here. They are rounded to hours only when shown.
_minuten = (int) (_minuten+_aantaluren+_uitdeel);
if (_werk==6) { 
_zaterdagen = (int) (_zaterdagen+anywheresoftware.b4a.keywords.Common.Floor((_uitdeel+30)/(double)60));};
if (_werk==7) { 
_zondagen = (int) (_zondagen+anywheresoftware.b4a.keywords.Common.Floor((_uitdeel+30)/(double)60));};
// Only entries with shift times count as working days. Code-only entries do not.
_werkdagen = (int) (_werkdagen+1);
 }else if(_rest.length()>9) { 
// padding so the code at position 9 can always be cut out
_rest = _rest+"    ";
// Two-character codes are read from positions 9–10 and trimmed. Three-character codes such as
// "R/C" and "CLT" use positions 9–11, so "R/C" reads as "R/" here and is not counted as R.
if ((_rest.substring((int) (9),(int) (11)).trim().equals("R") || _rest.substring((int) (9),(int) (11)).trim().equals("RX"))) { 
_r = (int) (_r+1);
 };
_rc = (int) (_rc+(_rest.substring((int) (9),(int) (12)).trim().equals("R/C") ? 1 : 0));
if ((_rest.substring((int) (9),(int) (11)).trim().equals("C") || _rest.substring((int) (9),(int) (11)).trim().equals("CX") || _rest.substring((int) (9),(int) (11)).trim().equals("CY"))) { 
_c = (int) (_c+1);
 };
if ((_rest.substring((int) (9),(int) (11)).trim().equals("O") || _rest.substring((int) (9),(int) (11)).trim().equals("A") || _rest.substring((int) (9),(int) (11)).trim().equals("OO") || _rest.substring((int) (9),(int) (11)).trim().equals("AL"))) { 
_o = (int) (_o+1);
 };
// Any one of these eleven codes adds to the same counter. Entries of 9 characters or fewer match
// no branch and are counted nowhere.
if ((_rest.substring((int) (9),(int) (11)).trim().equals("V") || _rest.substring((int) (9),(int) (11)).trim().equals("CN") || _rest.substring((int) (9),(int) (11)).trim().equals("LV") || _rest.substring((int) (9),(int) (12)).trim().equals("CLT") || _rest.substring((int) (9),(int) (11)).trim().equals("VV") || _rest.substring((int) (9),(int) (11)).trim().equals("ZD") || _rest.substring((int) (9),(int) (11)).trim().equals("SI") || _rest.substring((int) (9),(int) (11)).trim().equals("GV") || _rest.substring((int) (9),(int) (11)).trim().equals("CC") || _rest.substring((int) (9),(int) (11)).trim().equals("DV") || _rest.substring((int) (9),(int) (11)).trim().equals("CU"))) { 
_vv = (int) (_vv+1);
 };
_kd = (int) (_kd+((_rest.substring((int) (9),(int) (11)).trim().equals("KD") || _rest.substring((int) (9),(int) (11)).trim().equals("JC")) ? 1 : 0));
if ((_rest.substring((int) (9),(int) (11)).trim().equals("Z") || _rest.substring((int) (9),(int) (11)).trim().equals("M") || _rest.substring((int) (9),(int) (11)).trim().equals("ZZ") || _rest.substring((int) (9),(int) (11)).trim().equals("MM"))) { 
_z = (int) (_z+1);
 };
 };
 }
};
// The left label gets row names and the right label gets the matching numbers, one row per CRLF so
// that the two columns line up. The first call on each label replaces its text, and every later
// call appends through getText.
mostCurrent._tminfol.setText(BA.ObjectToCharSequence("MC"+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfor.setText(BA.ObjectToCharSequence(BA.NumberToString(_werkdagen)+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfol.setText(BA.ObjectToCharSequence(mostCurrent._tminfol.getText()+"R"+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfor.setText(BA.ObjectToCharSequence(mostCurrent._tminfor.getText()+BA.NumberToString(_r)+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfol.setText(BA.ObjectToCharSequence(mostCurrent._tminfol.getText()+"R/C"+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfor.setText(BA.ObjectToCharSequence(mostCurrent._tminfor.getText()+BA.NumberToString(_rc)+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfol.setText(BA.ObjectToCharSequence(mostCurrent._tminfol.getText()+"C+CY"+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfor.setText(BA.ObjectToCharSequence(mostCurrent._tminfor.getText()+BA.NumberToString(_c)+anywheresoftware.b4a.keywords.Common.CRLF));
// Only the row captions and the order of the code rows differ by language. Both branches show the
// same counters.
if (mostCurrent._main._lang.equals("fr")) { 
mostCurrent._tminfol.setText(BA.ObjectToCharSequence(mostCurrent._tminfol.getText()+"JC"+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfor.setText(BA.ObjectToCharSequence(mostCurrent._tminfor.getText()+BA.NumberToString(_kd)+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfol.setText(BA.ObjectToCharSequence(mostCurrent._tminfol.getText()+"A"+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfor.setText(BA.ObjectToCharSequence(mostCurrent._tminfor.getText()+BA.NumberToString(_o)+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfol.setText(BA.ObjectToCharSequence(mostCurrent._tminfol.getText()+"CN+CLT"+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfor.setText(BA.ObjectToCharSequence(mostCurrent._tminfor.getText()+BA.NumberToString(_vv)+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfol.setText(BA.ObjectToCharSequence(mostCurrent._tminfol.getText()+"MM"+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfor.setText(BA.ObjectToCharSequence(mostCurrent._tminfor.getText()+BA.NumberToString(_z)+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfol.setText(BA.ObjectToCharSequence(mostCurrent._tminfol.getText()+"Sam"+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfor.setText(BA.ObjectToCharSequence(mostCurrent._tminfor.getText()+BA.NumberToString(_zaterdagen)+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfol.setText(BA.ObjectToCharSequence(mostCurrent._tminfol.getText()+"Dim"+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfor.setText(BA.ObjectToCharSequence(mostCurrent._tminfor.getText()+BA.NumberToString(_zondagen)+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfol.setText(BA.ObjectToCharSequence(mostCurrent._tminfol.getText()+"Nuit"+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfor.setText(BA.ObjectToCharSequence(mostCurrent._tminfor.getText()+BA.NumberToString(_nachturen)+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfol.setText(BA.ObjectToCharSequence(mostCurrent._tminfol.getText()+"Jours de travail"+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfor.setText(BA.ObjectToCharSequence(mostCurrent._tminfor.getText()+BA.NumberToString(_werkdagen)+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfol.setText(BA.ObjectToCharSequence(mostCurrent._tminfol.getText()+"Heures de travail"+anywheresoftware.b4a.keywords.Common.CRLF));
// Total hours are rounded half up from the exact minutes. 975 minutes gives floor(1005/60) = 16.
mostCurrent._tminfor.setText(BA.ObjectToCharSequence(mostCurrent._tminfor.getText()+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Floor((_minuten+30)/(double)60.0))+anywheresoftware.b4a.keywords.Common.CRLF));
 }else {
mostCurrent._tminfol.setText(BA.ObjectToCharSequence(mostCurrent._tminfol.getText()+"KD"+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfor.setText(BA.ObjectToCharSequence(mostCurrent._tminfor.getText()+BA.NumberToString(_kd)+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfol.setText(BA.ObjectToCharSequence(mostCurrent._tminfol.getText()+"O"+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfor.setText(BA.ObjectToCharSequence(mostCurrent._tminfor.getText()+BA.NumberToString(_o)+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfol.setText(BA.ObjectToCharSequence(mostCurrent._tminfol.getText()+"VV+LV"+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfor.setText(BA.ObjectToCharSequence(mostCurrent._tminfor.getText()+BA.NumberToString(_vv)+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfol.setText(BA.ObjectToCharSequence(mostCurrent._tminfol.getText()+"Z"+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfor.setText(BA.ObjectToCharSequence(mostCurrent._tminfor.getText()+BA.NumberToString(_z)+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfol.setText(BA.ObjectToCharSequence(mostCurrent._tminfol.getText()+"Zat"+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfor.setText(BA.ObjectToCharSequence(mostCurrent._tminfor.getText()+BA.NumberToString(_zaterdagen)+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfol.setText(BA.ObjectToCharSequence(mostCurrent._tminfol.getText()+"Zon"+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfor.setText(BA.ObjectToCharSequence(mostCurrent._tminfor.getText()+BA.NumberToString(_zondagen)+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfol.setText(BA.ObjectToCharSequence(mostCurrent._tminfol.getText()+"Nacht"+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfor.setText(BA.ObjectToCharSequence(mostCurrent._tminfor.getText()+BA.NumberToString(_nachturen)+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfol.setText(BA.ObjectToCharSequence(mostCurrent._tminfol.getText()+"Werkdagen"+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfor.setText(BA.ObjectToCharSequence(mostCurrent._tminfor.getText()+BA.NumberToString(_werkdagen)+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfol.setText(BA.ObjectToCharSequence(mostCurrent._tminfol.getText()+"Werkuren"+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._tminfor.setText(BA.ObjectToCharSequence(mostCurrent._tminfor.getText()+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Floor((_minuten+30)/(double)60.0))+anywheresoftware.b4a.keywords.Common.CRLF));
 };
return "";
}
/**
 * Moves the info panel up by the scroll offset. A scroll position of 120 puts its top at −120.
 */
public static String  _scrllvw_scrollchanged(int _yposition) throws Exception{
mostCurrent._pminfo.setTop((int) (0-_yposition));
return "";
}
/**
 * Picking another month or the year entry recomputes everything from main's list, because the
 * range is read from the spinner's current index.
 */
public static String  _stmaand_itemclick(int _position,Object _value) throws Exception{
_mndinfo();
return "";
}
/**
 * Nothing is saved on pause. The tallies are rebuilt from main's list on each create and each
 * spinner pick.
 */
public static String _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
