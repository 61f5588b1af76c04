/*
 * Lets the user change the entry of one day, and optionally of the days after it, in the day lists
 * held by main, then writes the year list back to disk and finishes. The Android lifecycle methods
 * pass control to a BA runtime, which raises named events such as activity_create and
 * activity_resume that reach the static handlers whose names start with an underscore. Those
 * handlers share static flags and lists and the view wrappers of mostCurrent, and they read
 * fixed-length binary records from files under Diensttabel to suggest and resolve codes. On each
 * resume _changeinit fills the fields from the stored entry. Focus and text events then choose a
 * search mode, _zoeken resolves one value per day into three parallel lists, and _bctoep_click
 * turns those lists into new entries.
 */
package ralrozo.Androiddtabs;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

import java.lang.ref.WeakReference;

public class wijzigdienst extends Activity implements B4AActivity{
	/**
	 * The instance in the foreground. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set. Every static event handler below reaches its views through this field, so
	 * those handlers assume it is non-null while they run.
	 */
	public static wijzigdienst mostCurrent;
	/**
	 * Reset to false in each onCreate and set once WaitForLayout has seen a measured layout, so
	 * the first-layout setup runs once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create has been raised in this process; it is passed to
	 * that event as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by later instances, so event
	 * handlers and hooks keep one dispatcher across activity recreations.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds the last instance that paused without finishing; the next onCreate finishes it so two
     * instances of this screen do not stay alive together.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent.
     */
    public static boolean dontPause;

	/**
	 * Cached on the first key press so that subExists is not queried again for each key;
	 * onKeyUpSubExist works the same way for key-up events.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public static int _txr = 0;
public static int _tyr = 0;
/**
 * The single character at position 13 of the day's entry when it was loaded. _bctoep_click
 * compares it with the newly chosen mark to decide whether to append a log line.
 */
public static String _oaan = "";
/**
 * The four characters 9 to 13 of the loaded entry, copied from _tcprest; _bctoep_click logs a
 * change whenever the final _tcprest text differs from it.
 */
public static String _odnst = "";
/**
 * The first 11 characters of _tcbesch, kept when that field gains focus with both code fields
 * filled; _bctoep_click uses it as the second extra column of the first day when that column is
 * empty.
 */
public static String _oldhrs = "";
/**
 * Search mode flags read by _zoeken: _zkn true means a code lookup, false means the _tcbesch text
 * is validated instead, and within a lookup _pzk true searches by _tcprest and false by _tcdienst.
 */
public static boolean _pzk = false;
public static boolean _zkn = false;
/**
 * Parallel lists with one slot per day, starting at the edited day. _zoeken fills them and
 * _bctoep_click reads slot x for day x.
 */
public static anywheresoftware.b4a.objects.collections.List _dnstw = null;
public static anywheresoftware.b4a.objects.collections.List _prstw = null;
public static anywheresoftware.b4a.objects.collections.List _bschrw = null;
/**
 * Lines of depot.dpw. The text before the first pipe of each line is what _swissel offers and what
 * _ewissel filters.
 */
public static anywheresoftware.b4a.objects.collections.List _dlist = null;
/**
 * Tell which field currently drives the search-as-you-type: _tcpf for _tcprest, _tcdf for
 * _tcdienst and _tcbf for the _tcbesch time picker. Each textchanged handler acts only while its
 * flag is set.
 */
public static boolean _tcpf = false;
public static boolean _tcdf = false;
public static boolean _tcbf = false;
/**
 * Position last picked in the two-character stage of the _tcbesch picker; _zoekb case 5 uses it to
 * preselect a later hour. The default of 8 comes from _process_globals.
 */
public static int _sbselbh = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lcwijzig = null;
public anywheresoftware.b4a.objects.LabelWrapper _lcprstnr = null;
public anywheresoftware.b4a.objects.EditTextWrapper _tcprest = null;
public anywheresoftware.b4a.objects.LabelWrapper _lcdnst = null;
public anywheresoftware.b4a.objects.EditTextWrapper _tcdienst = null;
public anywheresoftware.b4a.objects.LabelWrapper _lcbes = null;
public anywheresoftware.b4a.objects.EditTextWrapper _tcbesch = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bczoek = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bcplak = null;
public anywheresoftware.b4a.objects.LabelWrapper _lca = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rcan = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rcav = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rcak = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rcal = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bctoep = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bcann = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ttptxt = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _saantd = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cdnstw = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _caanvrw = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sdag = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sselect = null;
public anywheresoftware.b4a.objects.PanelWrapper _pselect = null;
public anywheresoftware.b4a.objects.PanelWrapper _pbselect = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sbselect = null;
public anywheresoftware.b4a.objects.PanelWrapper _pwissel = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _swissel = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cwissel = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ewissel = null;
public anywheresoftware.b4a.objects.PanelWrapper _pcdnst = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelz = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelp = null;
public b4a.example.dateutils _dateutils = null;
public ralrozo.Androiddtabs.main _main = null;
public ralrozo.Androiddtabs.prestatie _prestatie = null;
public ralrozo.Androiddtabs.maandinfo _maandinfo = null;
public ralrozo.Androiddtabs.kiesuser _kiesuser = null;
public ralrozo.Androiddtabs.register _register = null;
public ralrozo.Androiddtabs.notities _notities = null;
public ralrozo.Androiddtabs.sync _sync = null;
public ralrozo.Androiddtabs.info _info = null;
public ralrozo.Androiddtabs.stuurinfo _stuurinfo = null;
public ralrozo.Androiddtabs.httputils2service _httputils2service = null;

public static Class<?> getObject() {
		return wijzigdienst.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds processBA and loads this class's event subs;
		// later creations reuse it and instead finish any older instance still referenced.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ralrozo.Androiddtabs", "ralrozo.Androiddtabs.wijzigdienst");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			// The weak reference may already be cleared, and a recreated activity can be the same
			// object, so both cases are skipped.
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (wijzigdienst).");
				previous.finish();
			}
		}
        // The activity stays marked as paused until afterFirstLayout raises activity_resume, so no
        // event is treated as coming from a running activity before the views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The old activity BA is detached here; afterFirstLayout attaches the new one once the
        // layout has a size.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is scheduled 5 ms later when StarterHelper.startFromActivity returns
        // true; wl is also passed to that helper.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	// Polls until the layout has a size, then runs the first-layout initialization.
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means the layout has not been measured yet, so the poll retries every 5
			// ms until it has a size.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The measured size is written into the layout params so that layouts loaded later see
			// fixed dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A poll can complete after a newer instance took over; only the current one may build
        // views.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ralrozo.Androiddtabs", "ralrozo.Androiddtabs.wijzigdienst");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids are numbered from 0 again for the views this activity creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime receives SHELL once and CREATE on every creation before the
        // wrapper is set up again for the shell.
        if(BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst) 
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "ralrozo.Androiddtabs.wijzigdienst", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set before the activity globals, so _process_globals values such as
        // _zkn and _pzk exist before _globals and activity_create run.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (wijzigdienst) Create " + (isFirst ? "(first time)" : "") + " **");
        // Raises activity_create, which dispatches to _activity_create with isFirst as its
        // argument.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again after activity_create, because mostCurrent may have changed while the
		// event ran; a replaced instance must not raise activity_resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (wijzigdienst) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the menu is rebuilt through reflection, so items added during
        // activity_create appear.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Items are collected here and turned into real menu entries when onCreateOptionsMenu runs.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. Reflection keeps the code loadable on API levels without ActionBar.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
		// A hook that returns true takes over building the menu.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// Returning false when no items were added shows no menu.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, set through reflection
				        // so that older API levels do not fail.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lower-cased with BA.cul so that the raised name matches the
            // lower-case sub names the runtime looks up.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // 16908332 is android.R.id.home, the action bar home button.
    if (item.getItemId() == 16908332) {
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
       // The event is raised only when a handler exists, so focus changes cost nothing otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The menu item title is passed as the event sender and the event name is the item's
			// event name plus _click.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A hook returning true consumes the key before any sub is asked.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is posted to the handler and reported as handled at once;
			// the posted run then raises activity_keypress and may finish the activity.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
				android.os.Build.VERSION.SDK_INT >= 18) {
					HandleKeyDelayed hk = new HandleKeyDelayed();
					hk.kc = keyCode;
					BA.handler.post(hk);
					return true;
			}
			else {
				// Other keys are answered in the same call, so the result of activity_keypress
				// decides whether the system also handles the key.
				if (new HandleKeyDelayed().runDirectly(keyCode))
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. A false result for Back finishes the
			// activity, and a false result for any other key returns false so the system handles
			// it.
			if (res == null || res == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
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
    		// As with key presses, a null or true result from activity_keyup consumes the key.
    		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
    		if (res == null || res == true)
                return true;
    	}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stored so that later getIntent calls return the newest intent rather than the one that
		// first started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so a pause before the first layout
        // raises no event.
        if (_activity == null)
            return;
		// A stale instance pausing after a newer one became current must not pause the shared
		// processBA.
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed so they do not outlive the paused window.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (wijzigdienst) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (wijzigdienst) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the process is marked paused and mostCurrent is cleared, so
        // static handlers no longer find this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An activity paused without finishing is remembered so that the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so that the next onCreate has no older instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // On the first resume activityBA is still null and afterFirstLayout raises activity_resume
        // itself; on later resumes the event is posted through ResumeMessage.
        if (activityBA != null) { //will skip only in the first time
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            // The message is dropped when another instance became current before it ran, so only
            // the foreground instance resumes.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (wijzigdienst) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
        }
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to processBA first, then to the hook, which gets only the request and
		// result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals and creates fresh view wrappers for this
		// instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // A grant result of 0 is PackageManager.PERMISSION_GRANTED; one
            // activity_permissionresult event is raised per requested permission.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public static void initializeProcessGlobals() {
             try {
                // Process globals are set up through main's initializeProcessGlobals, looked up by
                // reflection from the package name; any failure stops startup as a
                // RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       
    }
public static String _activity_create(boolean _firsttime) throws Exception{
// Loading the layout binds the wrappers from _globals to the views, so no handler below may run
// before this line.
mostCurrent._activity.LoadLayout("PageWijzigDienst",mostCurrent.activityBA);
// The edited date is main._dt plus _dm-1 days; for example _dm = 5 gives _dt plus four days. The
// same formula recurs in most handlers below.
long _wbs = DateTime.Add(mostCurrent._main._dt,(int) (0),(int) (0),mostCurrent._main._dm-1);
// This format applies to the label built next; _bctoep_click later switches to dd-MM-yyyy for its
// log lines.
DateTime.setDateFormat("dd MMM yyyy");
// The three per-day lists are static and outlive this activity, so they are initialized again
// before _zoeken fills them.
_dnstw.Initialize();
_prstw.Initialize();
_bschrw.Initialize();
// With lang fr every label gets a French text; otherwise only the title, _bczoek and _lcwijzig are
// set and the rest keep their layout texts.
if ((mostCurrent._main._lang).equals("fr")) { 
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Changer"));
mostCurrent._bczoek.setText(BA.ObjectToCharSequence("Chercher"));
mostCurrent._bcplak.setText(BA.ObjectToCharSequence("Coller"));
mostCurrent._lcwijzig.setText(BA.ObjectToCharSequence("Changer "+DateTime.Date(_wbs)));
mostCurrent._lcprstnr.setText(BA.ObjectToCharSequence("Prestation:"));
mostCurrent._lcdnst.setText(BA.ObjectToCharSequence("Service:"));
mostCurrent._lcbes.setText(BA.ObjectToCharSequence("Inscr:"));
mostCurrent._bctoep.setText(BA.ObjectToCharSequence("Appliquer"));
mostCurrent._rcan.setText(BA.ObjectToCharSequence("Rien"));
mostCurrent._rcav.setText(BA.ObjectToCharSequence("CN"));
mostCurrent._rcak.setText(BA.ObjectToCharSequence("JC"));
mostCurrent._rcal.setText(BA.ObjectToCharSequence("CLT"));
mostCurrent._lca.setText(BA.ObjectToCharSequence("Demandé"));
 }else {
mostCurrent._bczoek.setText(BA.ObjectToCharSequence("Zoek"));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Wijzig"));
mostCurrent._lcwijzig.setText(BA.ObjectToCharSequence("Wijzig "+DateTime.Date(_wbs)));
 };
// _rcan starts checked. Its checkedchange event also checks _caanvrw, which _changeinit unchecks
// again on resume.
mostCurrent._rcan.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bczoek.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Pasting is possible only when main._plbesch holds text, which _bctoep_click stores from the
// first day of an earlier apply.
if ((mostCurrent._main._plbesch).equals("") == false) { 
mostCurrent._bcplak.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._bcplak.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._sdag.Clear();
// _sdag holds 1 to 7, so index = digit - 1; _changeinit relies on that to select the entry's
// digit.
for (int _d = 1; _d <= 7; _d++) {
mostCurrent._sdag.Add(BA.NumberToString(_d));
}
mostCurrent._saantd.Clear();
// _saantd holds 1 to 31 and starts at index 0. _zoeken treats index v as the days 0 to v, so index
// 0 edits only the current day.
for (int _d = 1; _d <= 31; _d++) {
mostCurrent._saantd.Add(BA.NumberToString(_d));
}
mostCurrent._saantd.setSelectedIndex((int) (0));
// Four panels get the same gray of 200 - _colhigh/2 per channel; for example _colhigh 40 gives
// 180,180,180 at full alpha.
mostCurrent._pcdnst.setColor(Colors.ARGB((int) (255),(int) (200-mostCurrent._main._colhigh/(double)2),(int) (200-mostCurrent._main._colhigh/(double)2),(int) (200-mostCurrent._main._colhigh/(double)2)));
mostCurrent._panelp.setColor(Colors.ARGB((int) (255),(int) (200-mostCurrent._main._colhigh/(double)2),(int) (200-mostCurrent._main._colhigh/(double)2),(int) (200-mostCurrent._main._colhigh/(double)2)));
mostCurrent._panelz.setColor(Colors.ARGB((int) (255),(int) (200-mostCurrent._main._colhigh/(double)2),(int) (200-mostCurrent._main._colhigh/(double)2),(int) (200-mostCurrent._main._colhigh/(double)2)));
mostCurrent._pwissel.setColor(Colors.ARGB((int) (255),(int) (200-mostCurrent._main._colhigh/(double)2),(int) (200-mostCurrent._main._colhigh/(double)2),(int) (200-mostCurrent._main._colhigh/(double)2)));
return "";
}
public static String  _activity_resume() throws Exception{
// The fields are reloaded from the stored entry on every resume, so edits not applied before a
// pause are replaced.
_changeinit();
// _pwissel stays visible only if it sits at the activity's left edge and _cwissel is checked; in
// every other case it is hidden.
if (mostCurrent._pwissel.getLeft()==mostCurrent._activity.getLeft()) { 
if (mostCurrent._cwissel.getChecked()) { 
mostCurrent._pwissel.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._pwissel.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
mostCurrent._pwissel.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _bcann_click() throws Exception{
// Cancel leaves without writing anything; only main._subactive is set before finishing.
Phone.HideKeyboard(mostCurrent._activity);
mostCurrent._main._subactive = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._activity.Finish();
return "";
}
public static String  _bchange_click() throws Exception{
// Reloads the fields for the current day from the .pks table and the stored entry, the same steps
// that _changeinit runs.
mostCurrent._pselect.setVisible(anywheresoftware.b4a.keywords.Common.False);
long _wbs = DateTime.Add(mostCurrent._main._dt,(int) (0),(int) (0),mostCurrent._main._dm-1);
int _dayofyear = DateTime.GetDayOfYear(_wbs);
// The padding keeps substring(7,9) inside the string when a day's entry is short or empty.
String _diens = BA.ObjectToString(mostCurrent._main._dylstd.Get((int) (_dayofyear-1)))+"       ";
// The index below comes from characters 7 to 9 of the entry, taken as a 1-based number; for
// example "03" gives _idx 2 and the block at characters 16 to 24 of _dylst0, split into two, two
// and four characters.
_txr = (int) (0);
// Index of the 8-character block (print, volume, page) in dylst0
int _idx = (int) (Double.parseDouble(_diens.substring((int) (7),(int) (9)))-1);
String _dru = mostCurrent._main._dylst0.substring((int) ((_idx*8)),(int) ((_idx*8)+2));
String _bnd = mostCurrent._main._dylst0.substring((int) ((_idx*8)+2),(int) ((_idx*8)+4));
String _pag = mostCurrent._main._dylst0.substring((int) ((_idx*8)+4),(int) ((_idx*8)+8));
String _tdag = _diens.substring((int) (0),(int) (1));
// The table path joins _btpt and the three parts, as Diensttabel/<_btpt>/<_dru><_bnd><_pag>.pks; a
// missing or empty file leaves the fields unchanged.
if (File.Exists(mostCurrent._main._targetdir,"Diensttabel/"+mostCurrent._main._btpt+"/"+_dru+_bnd+_pag+".pks")) { 
if (File.Size(mostCurrent._main._targetdir,"Diensttabel/"+mostCurrent._main._btpt+"/"+_dru+_bnd+_pag+".pks")>0) { 
RandomAccessFile _raf = new RandomAccessFile();
_raf.Initialize(mostCurrent._main._targetdir,"Diensttabel/"+mostCurrent._main._btpt+"/"+_dru+_bnd+_pag+".pks",anywheresoftware.b4a.keywords.Common.True);
byte[] _value = new byte[(int) (101)];
// The record count is the file size divided by 101, truncated; each record is read at offset
// i*101.
int _aspos = (int) (_raf.getSize()/(double)101);
for (int _i = 0; _i <= _aspos; _i++) {
_raf.ReadBytes(_value,(int) (0),(int) (101),(long) (_i*101));
String _a = _convertbytestostring(_value,(int) (101));
// Records of 20 characters or less are skipped, because the fields below are cut at fixed
// positions up to character 21.
if (_a.length()>20) { 
// Characters 4 to 11 either are blank, which matches any day, or must contain the entry's first
// character.
if (_a.substring((int) (4),(int) (11)).trim().equals("") || _a.substring((int) (4),(int) (11)).contains(_tdag)){
if ((("").contains(_a.substring((int) (11),(int) (14))) && ("").contains(_a.substring((int) (14),(int) (15))))
		|| (_a.substring((int) (11),(int) (14)).equals("PSP") && ("").contains(_a.substring((int) (14),(int) (15))))){
// Field layout of a record: characters 0 to 4 go to _tcdienst, 16 to 20 to _tcprest, and from 21
// onward to _tcbesch with colons turned into dots.
mostCurrent._tcdienst.setText(BA.ObjectToCharSequence(_a.substring((int) (0),(int) (4))));
mostCurrent._tcbesch.setText(BA.ObjectToCharSequence(_a.substring((int) (21),_a.length()).replace(":",".").trim()));
mostCurrent._tcprest.setText(BA.ObjectToCharSequence(_a.substring((int) (16),(int) (20))));
 };
 };
 }
};
_raf.Close();
_wbs = DateTime.Add(mostCurrent._main._dt,(int) (0),(int) (0),mostCurrent._main._dm-1);
_dayofyear = DateTime.GetDayOfYear(_wbs);
// The entry is read again without padding and brought to at least 14 characters, so the fixed cuts
// below cannot fail on a short entry.
_diens = BA.ObjectToString(mostCurrent._main._dylstd.Get((int) (_dayofyear-1)));
if (_diens.length()<14) { 
_diens = (_diens+"         ").substring((int) (0),(int) (14));};
// Entry layout: characters 2 to 6 go to _tcdienst, 9 to 13 to _tcprest, character 13 is the mark
// and the rest goes to _tcbesch.
mostCurrent._tcdienst.setText(BA.ObjectToCharSequence(_diens.substring((int) (2),(int) (6))));
mostCurrent._tcprest.setText(BA.ObjectToCharSequence(_diens.substring((int) (9),(int) (13))));
_odnst = mostCurrent._tcprest.getText();
mostCurrent._tcbesch.setText(BA.ObjectToCharSequence(_diens.substring((int) (14),_diens.length()).replace(":",".").trim()));
// Here _tcdienst is locked until a search or paste enables it again.
mostCurrent._tcdienst.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_oaan = _diens.substring((int) (13),(int) (14));
// The mark selects a radio button: "P" _rcav, "p" _rcak, "o" _rcal, and any other character _rcan;
// the comparison is case-sensitive.
if (_oaan.equals("P")) { 
mostCurrent._rcav.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else if(_oaan.equals("p")) { 
mostCurrent._rcak.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else if(_oaan.equals("o")) { 
mostCurrent._rcal.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._rcan.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
 };
 };
return "";
}
public static String  _bcplak_click() throws Exception{
// Restores the three values that _bctoep_click stored from the first day of the last apply and
// enables the fields for editing.
mostCurrent._tcprest.setText(BA.ObjectToCharSequence(mostCurrent._main._plprest));
mostCurrent._tcdienst.setText(BA.ObjectToCharSequence(mostCurrent._main._pldienst));
mostCurrent._tcbesch.setText(BA.ObjectToCharSequence(mostCurrent._main._plbesch.replace(":",".").trim()));
mostCurrent._tcdienst.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._tcbesch.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _bctoep_click() throws Exception{
boolean _t01r = false;
boolean _t02r = false;
boolean _t03r = false;
// The description must look like "xx.xx-xx.xx ..." where it is kept: with a numeric performance
if ((mostCurrent._tcbesch.getText()).equals("")==false && mostCurrent._tcbesch.getText().length()>10 && Common.IsNumber(mostCurrent._tcprest.getText())) { 
// The format check runs only when _tcbesch is longer than 10 characters and _tcprest is numeric;
// otherwise the three flags stay false and the apply goes ahead.
mostCurrent._tcbesch.setText(BA.ObjectToCharSequence(mostCurrent._tcbesch.getText().replace(":",".").trim()));
// "07.30-15.45 X" passes, with '.' at 2, '-' at 5 and '.' at 8. "7.30-15.45" fails, because
// character 2 is '3'.
_t01r = (mostCurrent._tcbesch.getText().substring((int) (2),(int) (3))).equals(".")==false;
if ((mostCurrent._tcbesch.getText().substring((int) (5),(int) (6))).equals("-")==false) { 
_t02r = anywheresoftware.b4a.keywords.Common.True;};
if ((mostCurrent._tcbesch.getText().substring((int) (8),(int) (9))).equals(".")==false) { 
_t03r = anywheresoftware.b4a.keywords.Common.True;};
 };
// Any failing position shows the format message in the chosen language and leaves the activity
// open without saving.
if (_t01r || _t02r || _t03r) { 
if ((mostCurrent._main._lang).equals("fr")) { 
Common.Msgbox(BA.ObjectToCharSequence("Le format est pas correct (xx.xx-xx.xx xxxxxx)"),BA.ObjectToCharSequence("Mauvaise description"),mostCurrent.activityBA);
 }else {
Common.Msgbox(BA.ObjectToCharSequence("Indeling is niet correct (xx.xx-xx.xx xxxxxx)"),BA.ObjectToCharSequence("Foute beschrijving"),mostCurrent.activityBA);
 };
 }else {
// _zoeken rebuilds the per-day lists so that every day in the loop below has a slot; DoEvents lets
// pending UI work run before the loop.
_zoeken();
Common.DoEvents();
String _egm = "";
String _gn = "";
String _ddn = "";
String _day = "";
// This format sets how the current date appears in the log lines written below.
DateTime.setDateFormat("dd-MM-yyyy");
long _now = DateTime.getNow();
// The loop covers as many days as _zoeken gave slots, starting at the edited day.
final int limit72 = (int) (_dnstw.getSize()-1);
for (int _x = 0; _x <= limit72; _x++) {
long _wbs = DateTime.Add(mostCurrent._main._dt,(int) (0),(int) (0),mostCurrent._main._dm-1+_x);
int _dayofyear = DateTime.GetDayOfYear(_wbs);
// The padding keeps the fixed cuts at positions 0 to 14 inside the string for short entries.
String _diens = BA.ObjectToString(mostCurrent._main._dylstd.Get((int) (_dayofyear-1)))+"      ";
String _nieuw;
// With _caanvrw checked, the new mark and a two-letter code come from the radio buttons; for
// example _rcak gives the mark "p" and the code "KD".
if (mostCurrent._caanvrw.getChecked()) { 
mostCurrent._main._loadflx = anywheresoftware.b4a.keywords.Common.True;
String _ndru;
if (mostCurrent._rcav.getChecked()) { 
_nieuw = "P";
_ndru = "VV";
 }else if(mostCurrent._rcak.getChecked()) { 
_nieuw = "p";
_ndru = "KD";
 }else if(mostCurrent._rcal.getChecked()) { 
_nieuw = "o";
_ndru = "LV";
 }else {
_nieuw = " ";
_ndru = "";
 };
// A log line is appended only when a code was chosen and the mark differs from the one loaded into
// _oaan.
if ((_ndru).equals("") == false) { 
if ((_oaan).equals(_nieuw) == false) { 
_egm = DateTime.Date(_now);
// The line holds today's date, the edited date as dd-MM-yyyy, a fixed word and the code, joined by
// tabs.
_gn = "Op "+_egm+" van "+"\t"+Common.NumberFormat(mostCurrent._main._dm,(int) (2),(int) (0))+"-"+Common.NumberFormat(mostCurrent._main._mnd,(int) (2),(int) (0))+"-"+Common.NumberFormat2(mostCurrent._main._yr,(int) (4),(int) (0),(int) (0),Common.False)+"\t"+"Aangevraagd"+"\t"+_ndru;
File.TextWriterWrapper _tw = new File.TextWriterWrapper();
// The log file is opened in append mode, so each change adds a line to that year's Log_Mobile
// file.
_tw.Initialize(File.OpenOutput(mostCurrent._main._targetdir,"Diensttabel/Log_Mobile_"+BA.NumberToString(mostCurrent._main._yr)+".txt",anywheresoftware.b4a.keywords.Common.True).getObject());
_tw.WriteLine(_gn);
_tw.Close();
 };
 };
 }else {
// Without _caanvrw the day keeps its stored mark at character 13.
_nieuw = _diens.substring((int) (13),(int) (14));
 };
String _kop;
String _ojuist;
// With _cdnstw checked, the 13-character head of the entry is rebuilt; otherwise the branch at the
// end keeps the stored head and _tcbesch text.
if (mostCurrent._cdnstw.getChecked()) { 
mostCurrent._main._loadflx = anywheresoftware.b4a.keywords.Common.True;
if (mostCurrent._tcdienst.getText().toUpperCase().trim().equals("BR")) { 
// For "BR" the head is the entry's first character, the selected _sdag digit, " Br ", characters 6
// to 9 and four spaces, which makes 13 characters, and the rest after the mark is empty.
_kop = _diens.substring((int) (0),(int) (1))+mostCurrent._sdag.getSelectedItem()+" Br "+_diens.substring((int) (6),(int) (9))+"    ";
_ojuist = "";
 }else {
// The values _zoeken found for day x are upper-cased and written into the fields, so the checks
// below see the day's own result.
String _nv = BA.ObjectToString(_dnstw.Get(_x));
String _npr = BA.ObjectToString(_prstw.Get(_x));
String _nb = BA.ObjectToString(_bschrw.Get(_x));
mostCurrent._tcdienst.setText(BA.ObjectToCharSequence(_nv.toUpperCase()));
mostCurrent._tcprest.setText(BA.ObjectToCharSequence(_npr.toUpperCase()));
mostCurrent._tcbesch.setText(BA.ObjectToCharSequence(_nb.toUpperCase().replace(":",".").trim()));
// The first day's result becomes the paste buffer in main; an empty _tcprest clears all three
// values.
if (_x==0) { 
if ((mostCurrent._tcprest.getText()).equals("") == false) { 
mostCurrent._main._plprest = mostCurrent._tcprest.getText();
mostCurrent._main._pldienst = mostCurrent._tcdienst.getText();
mostCurrent._main._plbesch = mostCurrent._tcbesch.getText();
 }else {
mostCurrent._main._plprest = "";
mostCurrent._main._pldienst = "";
mostCurrent._main._plbesch = "";
 };
 };
// When _tcprest is not numeric, the _tcbesch text is dropped for that day.
if (!Common.IsNumber(mostCurrent._tcprest.getText())) { 
mostCurrent._tcbesch.setText(BA.ObjectToCharSequence(""));
 };
String _ztekst;
if (_zkn) { 
// _tcdienst is cut or padded to exactly four characters, so the length check further down can
// pass.
mostCurrent._tcdienst.setText(BA.ObjectToCharSequence((mostCurrent._tcdienst.getText()+"    ").substring((int) (0),(int) (4))));
String _s = mostCurrent._tcdienst.getText().trim();
_ztekst = mostCurrent._tcdienst.getText();
if (Common.IsNumber(mostCurrent._tcprest.getText())) { 
final int limit142 = (int) (_s.length()-1);
for (int _y = 0; _y <= limit142; _y++) {
// Right-align the service number from its first digit
if (Common.Asc(BA.ObjectToChar(_s.substring(_y,(int) (_y+1))))>47 && Common.Asc(BA.ObjectToChar(_s.substring(_y,(int) (_y+1))))<58) { 
// _y spaces fewer than two are put in front; for example "12" gives "  12" and "A12" gives " A12".
_ztekst = ("  ".substring((int) (_y))+_s+"   ").substring((int) (0),(int) (4));
_y = _s.length();
 };
 }
 };
 }else {
// _ztekst is tested only for being blank, in the check just below.
_ztekst = mostCurrent._tcprest.getText();
 };
// A blank result makes _tcdienst take the _tcprest text.
if (_ztekst.trim().equals("")) { 
mostCurrent._tcdienst.setText(BA.ObjectToCharSequence(mostCurrent._tcprest.getText()));};
_ddn = mostCurrent._tcdienst.getText();
// Each day is compared with the _odnst loaded for the edited day; a difference appends a line with
// the old and new _tcprest texts.
if ((_odnst).equals(mostCurrent._tcprest.getText()) == false) { 
_egm = DateTime.Date(_now);
_gn = "Op "+_egm+" van "+"\t"+Common.NumberFormat(mostCurrent._main._dm,(int) (2),(int) (0))+"-"+Common.NumberFormat(mostCurrent._main._mnd,(int) (2),(int) (0))+"-"+Common.NumberFormat2(mostCurrent._main._yr,(int) (4),(int) (0),(int) (0),Common.False)+"\t"+_odnst+"\t"+mostCurrent._tcprest.getText();
File.TextWriterWrapper _tw = new File.TextWriterWrapper();
_tw.Initialize(File.OpenOutput(mostCurrent._main._targetdir,"Diensttabel/Log_Mobile_"+BA.NumberToString(mostCurrent._main._yr)+".txt",anywheresoftware.b4a.keywords.Common.True).getObject());
_tw.WriteLine(_gn);
_tw.Close();
 };
if (File.Exists(mostCurrent._main._targetdir,"Diensttabel/Log_Mobile_"+BA.NumberToString(mostCurrent._main._yr)+".txt")) { 
File.TextReaderWrapper _tr = new File.TextReaderWrapper();
_tr.Initialize(File.OpenInput(mostCurrent._main._targetdir,"Diensttabel/Log_Mobile_"+BA.NumberToString(mostCurrent._main._yr)+".txt").getObject());
String _line = _tr.ReadLine();
while ((_line!= null)){
_line = _tr.ReadLine();
 }
;
_tr.Close();
 };
// A new head is built only when both codes are exactly four characters long; for example "A12"
// fails and triggers the error branch.
if (_ddn.length()==4 && mostCurrent._tcprest.getText().length()==4) { 
if (_x==0) { 
_day = mostCurrent._sdag.getSelectedItem().trim();
// The first day takes the digit chosen in _sdag; later days keep their own first two characters.
// In both cases the head is 1 + 1 + 4 + 3 + 4 = 13 characters.
_kop = _diens.substring((int) (0),(int) (1))+_day+_ddn+_diens.substring((int) (6),(int) (9))+mostCurrent._tcprest.getText();
 }else {
_kop = _diens.substring((int) (0),(int) (2))+_ddn+_diens.substring((int) (6),(int) (9))+mostCurrent._tcprest.getText();
 };
_ojuist = mostCurrent._tcbesch.getText().trim();
 }else {
// Invalid input keeps the stored head and rest of the entry, and a message names the day, using
// the long date format set here.
_kop = _diens.substring((int) (0),(int) (13));
_ojuist = _diens.substring((int) (14));
DateTime.setDateFormat("dd MMMM yyyy");
Common.Msgbox(BA.ObjectToCharSequence("Foute invoer op "+DateTime.Date(_wbs)),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 };
 };
 }else {
_kop = _diens.substring((int) (0),(int) (13));
_ojuist = _diens.substring((int) (14));
 };
// With _cwissel checked, every day in the loop gets the _ewissel text in _dylstw0.
if (mostCurrent._cwissel.getChecked()) { 
mostCurrent._main._loadflx = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._main._dylstw0.Set((int) (_dayofyear-1),(Object)(mostCurrent._ewissel.getText()));
 };
// Three further per-day lists are read for the combined line; _zkn clears the second one for each
// day.
String _w0 = BA.ObjectToString(mostCurrent._main._dylstw0.Get((int) (_dayofyear-1)));
String _w1 = BA.ObjectToString(mostCurrent._main._dylstw1.Get((int) (_dayofyear-1)));
String _w2 = BA.ObjectToString(mostCurrent._main._dylstw2.Get((int) (_dayofyear-1)));
if (_zkn) { 
_w1 = "";};
// The new _dylstd entry is head (13 characters) + mark (1) + rest, so the mark stays at position
// 13 as the loaders expect.
mostCurrent._main._dylstd.Set((int) (_dayofyear-1),(Object)(_kop+_nieuw+_ojuist));
// For the first day only, an empty second column is filled from _oldhrs when the entry is longer
// than 11 characters.
if ((_oldhrs).equals("") == false && (_w1).equals("") && _x==0) { 
if (BA.ObjectToString(mostCurrent._main._dylstd.Get((int) (_dayofyear-1))).length()>11) { 
_w1 = _oldhrs;};
 };
// _dylst keeps its day lines three places after _dylstd, so day 1 is at _dylstd index 0 and at
// _dylst index 3; each line joins the entry and the three columns with pipes.
mostCurrent._main._dylst.Set((int) (_dayofyear+2),(Object)(BA.ObjectToString(mostCurrent._main._dylstd.Get((int) (_dayofyear-1)))+"|"+_w0+"|"+_w1+"|"+_w2));
 };
// The day list is saved, and its year marked for upload, only when _drn is not empty.
if ((mostCurrent._main._drn).equals("") == false) { 
// The whole year list is written to <_drn>.pds.
File.WriteList(mostCurrent._main._targetdir,"Diensttabel/"+mostCurrent._main._drn+".pds",mostCurrent._main._dylst);
// The first four characters of _drn are parsed as a number; a non-numeric start throws here, after
// the file has been written.
mostCurrent._main._doupload = (int) (Double.parseDouble(mostCurrent._main._drn.substring((int) (0),(int) (4))));};
Phone.HideKeyboard(mostCurrent._activity);
// main's flags are set before Finish.
mostCurrent._main._loadfl = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._main._subactive = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _bczoek_click() throws Exception{
mostCurrent._pselect.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Both focus flags are cleared first, so the setText calls inside _zoeken do not restart the
// suggestion search through the textchanged handlers.
_tcpf = anywheresoftware.b4a.keywords.Common.False;
_tcdf = anywheresoftware.b4a.keywords.Common.False;
_zoeken();
return "";
}
public static String  _changeinit() throws Exception{
// The target directory is set to internal storage before any path below is built.
mostCurrent._main._targetdir = File.getDirInternal();
mostCurrent._main._btpt = BA.ObjectToString(mostCurrent._main._dylst.Get((int) (1))).substring((int) (12)).trim()+"/"+BA.ObjectToString(mostCurrent._main._dylst.Get((int) (1))).substring((int) (5),(int) (8));
long _wbs = DateTime.Add(mostCurrent._main._dt,(int) (0),(int) (0),mostCurrent._main._dm-1);
int _dayofyear = DateTime.GetDayOfYear(_wbs);
String _diens = BA.ObjectToString(mostCurrent._main._dylstd.Get((int) (_dayofyear-1)))+"      ";
_txr = (int) (0);
// Character 1 of the entry is the _sdag digit; "3" selects index 2. A non-digit there makes the
// parse throw.
mostCurrent._sdag.setSelectedIndex((int) (Double.parseDouble(_diens.substring((int) (1),(int) (2)))-1));
int _idx = (int) (Double.parseDouble(_diens.substring((int) (7),(int) (9)))-1);
String _dru = mostCurrent._main._dylst0.substring((int) ((_idx*8)),(int) ((_idx*8)+2));
String _bnd = mostCurrent._main._dylst0.substring((int) ((_idx*8)+2),(int) ((_idx*8)+4));
String _pag = mostCurrent._main._dylst0.substring((int) ((_idx*8)+4),(int) ((_idx*8)+8));
String _tdag = _diens.substring((int) (0),(int) (1));
mostCurrent._swissel.Clear();
// _swissel gets a blank first item, so the entry matching today's _dylstw0 value is selected at
// index i+1.
if (File.Exists(mostCurrent._main._targetdir,"Diensttabel/"+mostCurrent._main._btpt+"/depot.dpw")) { 
_dlist = File.ReadList(mostCurrent._main._targetdir,"Diensttabel/"+mostCurrent._main._btpt+"/depot.dpw");
mostCurrent._swissel.Add("");
final int limit66 = (int) (_dlist.getSize()-1);
for (int _i = 0; _i <= limit66; _i++) {
String[] _depot = Regex.Split("\\|",BA.ObjectToString(_dlist.Get(_i)));
mostCurrent._swissel.Add(_depot[(int) (0)]);
if ((mostCurrent._main._dylstw0.Get((int) (_dayofyear-1))).equals((Object)(_depot[(int) (0)]))) { 
mostCurrent._swissel.setSelectedIndex((int) (_i+1));};
 }
 };
// The .pks lookup and the entry loading below follow the same steps as in _bchange_click, except
// that _tcdienst stays enabled.
if (File.Exists(mostCurrent._main._targetdir,"Diensttabel/"+mostCurrent._main._btpt+"/"+_dru+_bnd+_pag+".pks")) { 
if (File.Size(mostCurrent._main._targetdir,"Diensttabel/"+mostCurrent._main._btpt+"/"+_dru+_bnd+_pag+".pks")>0) { 
RandomAccessFile _raf = new RandomAccessFile();
_raf.Initialize(mostCurrent._main._targetdir,"Diensttabel/"+mostCurrent._main._btpt+"/"+_dru+_bnd+_pag+".pks",anywheresoftware.b4a.keywords.Common.True);
byte[] _value = new byte[(int) (101)];
int _aspos = (int) (_raf.getSize()/(double)101);
for (int _i = 0; _i <= _aspos; _i++) {
_raf.ReadBytes(_value,(int) (0),(int) (101),(long) (_i*101));
String _a = _convertbytestostring(_value,(int) (101));
if (_a.length()>20
		&& (_a.substring((int) (4),(int) (11)).trim().equals("") || _a.substring((int) (4),(int) (11)).contains(_tdag))
		&& ((("").contains(_a.substring((int) (11),(int) (14))) && ("").contains(_a.substring((int) (14),(int) (15))))
		|| (_a.substring((int) (11),(int) (14)).equals("PSP") && ("").contains(_a.substring((int) (14),(int) (15)))))){
mostCurrent._tcdienst.setText(BA.ObjectToCharSequence(_a.substring((int) (0),(int) (4))));
mostCurrent._tcbesch.setText(BA.ObjectToCharSequence(_a.substring((int) (21),_a.length()).replace(":",".").trim()));
mostCurrent._tcprest.setText(BA.ObjectToCharSequence(_a.substring((int) (16),(int) (20))));
 };
 }
// The access file is closed only inside this branch, after the last read.
_raf.Close();
_wbs = DateTime.Add(mostCurrent._main._dt,(int) (0),(int) (0),mostCurrent._main._dm-1);
_dayofyear = DateTime.GetDayOfYear(_wbs);
_diens = BA.ObjectToString(mostCurrent._main._dylstd.Get((int) (_dayofyear-1)));
if (_diens.length()<14) { 
_diens = (_diens+"         ").substring((int) (0),(int) (14));};
mostCurrent._tcdienst.setText(BA.ObjectToCharSequence(_diens.substring((int) (2),(int) (6))));
mostCurrent._tcprest.setText(BA.ObjectToCharSequence(_diens.substring((int) (9),(int) (13))));
_odnst = mostCurrent._tcprest.getText();
mostCurrent._tcbesch.setText(BA.ObjectToCharSequence(_diens.substring((int) (14)).replace(":",".").trim()));
_oaan = _diens.substring((int) (13),(int) (14));
if ((_oaan).equals("P")) { 
mostCurrent._rcav.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else if((_oaan).equals("p")) { 
mostCurrent._rcak.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else if((_oaan).equals("o")) { 
mostCurrent._rcal.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._rcan.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
 };
 };
// Filling the fields and radio buttons above fires their change handlers, which check _caanvrw and
// _cdnstw; unchecking them here afterwards means only the user's own edits mark a column for
// writing.
mostCurrent._caanvrw.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cdnstw.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pselect.setVisible(anywheresoftware.b4a.keywords.Common.False);
_tcpf = anywheresoftware.b4a.keywords.Common.False;
_tcdf = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._pbselect.setVisible(anywheresoftware.b4a.keywords.Common.False);
_tcbf = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._bctoep.RequestFocus();
// _zkn false puts _zoeken into the validation mode for _tcbesch until a code field is entered or
// focused.
_zkn = anywheresoftware.b4a.keywords.Common.False;
return "";
}
// Decodes a fixed-length record as UTF-8, stopping at the first NUL byte.
public static String  _convertbytestostring(byte[] _bval,int _len) throws Exception{
// Bytes after the first NUL are ignored; with no NUL the whole record is decoded, trailing spaces
// included. For example "AB" followed by NUL gives "AB".
for (int _ibn = 0; _ibn <= _len-1; _ibn++) {
if (_bval[_ibn]==0) { 
return (Common.BytesToString(_bval,(int) (0),_ibn,"UTF8"));
 }
}
return Common.BytesToString(_bval,(int) (0),_len,"UTF8");
}
public static String  _cwissel_checkedchange(boolean _checked) throws Exception{
// Checking only shows the depot panel; the value is stored by _bctoep_click.
if (_checked) { 
mostCurrent._pwissel.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._pwissel.setVisible(anywheresoftware.b4a.keywords.Common.False);
long _wbs = DateTime.Add(mostCurrent._main._dt,(int) (0),(int) (0),mostCurrent._main._dm-1);
int _dayofyear = DateTime.GetDayOfYear(_wbs);
// Unchecking clears today's _dylstw0 value right away, although the list is saved to disk only by
// _bctoep_click.
mostCurrent._main._dylstw0.Set((int) (_dayofyear-1),(Object)(""));
 };
return "";
}
public static String  _ewissel_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
// Clearing the text on focus fires _ewissel_textchanged with an empty filter, which lists every
// depot again.
mostCurrent._ewissel.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
public static String  _ewissel_textchanged(String _old,String _new) throws Exception{
mostCurrent._swissel.Clear();
// The blank item is offered only when the filter is empty.
if ((_new).equals("")) { 
mostCurrent._swissel.Add("");};
// Each _dlist line contributes its text before the first pipe when that text contains the filter;
// for example "12" matches "A12B".
final int limit27 = (int) (_dlist.getSize()-1);
for (int _i = 0; _i <= limit27; _i++) {
String[] _depot = Regex.Split("\\|",BA.ObjectToString(_dlist.Get(_i)));
if (_depot[(int) (0)].contains(_new) && (_depot[(int) (0)]).equals("") == false ) { 
mostCurrent._swissel.Add(_depot[(int) (0)]);
 };
 }
return "";
}
public static String  _ewissel_enterpressed() throws Exception{
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers for each activity instance; LoadLayout in _activity_create connects them to the
// layout's views.
mostCurrent._lcwijzig = new LabelWrapper();
mostCurrent._lcprstnr = new LabelWrapper();
mostCurrent._tcprest = new EditTextWrapper();
mostCurrent._lcdnst = new LabelWrapper();
mostCurrent._tcdienst = new EditTextWrapper();
mostCurrent._lcbes = new LabelWrapper();
mostCurrent._tcbesch = new EditTextWrapper();
mostCurrent._bczoek = new ButtonWrapper();
mostCurrent._bcplak = new ButtonWrapper();
mostCurrent._lca = new LabelWrapper();
mostCurrent._rcan = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rcav = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rcak = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rcal = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._bctoep = new ButtonWrapper();
mostCurrent._bcann = new ButtonWrapper();
mostCurrent._ttptxt = new EditTextWrapper();
mostCurrent._saantd = new SpinnerWrapper();
mostCurrent._cdnstw = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._caanvrw = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._sdag = new SpinnerWrapper();
mostCurrent._sselect = new SpinnerWrapper();
mostCurrent._pselect = new PanelWrapper();
mostCurrent._pbselect = new PanelWrapper();
mostCurrent._sbselect = new SpinnerWrapper();
mostCurrent._pwissel = new PanelWrapper();
mostCurrent._swissel = new SpinnerWrapper();
mostCurrent._cwissel = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._ewissel = new EditTextWrapper();
mostCurrent._pcdnst = new PanelWrapper();
mostCurrent._panelz = new PanelWrapper();
mostCurrent._panelp = new PanelWrapper();
return "";
}
public static String  _ihkeyboard_click() throws Exception{
// Only hides the soft keyboard.
Phone.HideKeyboard(mostCurrent._activity);
return "";
}
public static String  _lgeduld_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
_txr = 0;
_tyr = 0;
_oaan = "";
_odnst = "";
// These defaults persist for the life of the process; _zkn and _pzk start true, and _sbselbh
// starts at 8.
_pzk = true;
_zkn = true;
_dnstw = new anywheresoftware.b4a.objects.collections.List();
_prstw = new anywheresoftware.b4a.objects.collections.List();
_bschrw = new anywheresoftware.b4a.objects.collections.List();
_dlist = new anywheresoftware.b4a.objects.collections.List();
_tcpf = false;
_tcdf = false;
_tcbf = false;
_sbselbh = (int) (8);
_oldhrs = "";
return "";
}
public static String  _pselect_longclick() throws Exception{
return "";
}
public static String  _rcak_checkedchange(boolean _checked) throws Exception{
// Any radio change, including one made in code, checks _caanvrw so that _bctoep_click writes the
// new mark. The three handlers below do the same.
mostCurrent._caanvrw.setChecked(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _rcal_checkedchange(boolean _checked) throws Exception{
mostCurrent._caanvrw.setChecked(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _rcan_checkedchange(boolean _checked) throws Exception{
mostCurrent._caanvrw.setChecked(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _rcav_checkedchange(boolean _checked) throws Exception{
mostCurrent._caanvrw.setChecked(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _sbselect_itemclick(int _position,Object _value) throws Exception{
// Setting the text fires _tcbesch_textchanged, which calls _zoekb with the new length and moves
// the picker to its next stage.
mostCurrent._tcbesch.setText(BA.ObjectToCharSequence(mostCurrent._sbselect.getSelectedItem()));
// The position is kept only at the two-character stage, which is the hour list 00 to 23, so the
// position equals the hour; picking "07" stores 7.
if (mostCurrent._tcbesch.getText().length()==2) { 
_sbselbh = _position;};
return "";
}
public static String  _sselect_itemclick(int _position,Object _value) throws Exception{
// Picking from the list writes the value into the field that has focus and resolves it at once
// with _zoeken; the list is then hidden.
if (_tcpf) { 
mostCurrent._tcprest.setText(BA.ObjectToCharSequence(_value));
_zoeken();
 };
if (_tcdf) { 
mostCurrent._tcdienst.setText(BA.ObjectToCharSequence(_value));
_zoeken();
 };
mostCurrent._pselect.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _swissel_itemclick(int _position,Object _value) throws Exception{
// A depot pick is copied into _ewissel, which also refilters the list.
mostCurrent._ewissel.setText(BA.ObjectToCharSequence(mostCurrent._swissel.getSelectedItem()));
return "";
}
public static String  _tcbesch_enterpressed() throws Exception{
// Enter in _tcbesch switches _zoeken to the validation mode (_zkn false) and checks _cdnstw so
// that the result is written.
mostCurrent._cdnstw.setChecked(anywheresoftware.b4a.keywords.Common.True);
_zkn = anywheresoftware.b4a.keywords.Common.False;
_pzk = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._tcbesch.setText(BA.ObjectToCharSequence(mostCurrent._tcbesch.getText().toUpperCase()));
_zoeken();
mostCurrent._bctoep.RequestFocus();
return "";
}
public static String  _tcbesch_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
// With both code fields filled, focusing _tcbesch keeps the first 11 characters as _oldhrs and
// closes the picker.
if (((mostCurrent._tcprest.getText()).equals("")==false && (mostCurrent._tcdienst.getText()).equals("")==false)) { 
if (mostCurrent._tcbesch.getText().length()>11) { 
_oldhrs = mostCurrent._tcbesch.getText().substring((int) (0),(int) (11));};
mostCurrent._pbselect.setVisible(anywheresoftware.b4a.keywords.Common.False);
_tcbf = anywheresoftware.b4a.keywords.Common.False;
 }else {
// Otherwise the time picker mode starts: _tcbf makes each text change call _zoekb, and _bczoek is
// disabled.
_tcbf = anywheresoftware.b4a.keywords.Common.True;
_zkn = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._bczoek.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if ((mostCurrent._main._lang).equals("fr")) { 
mostCurrent._bczoek.setText(BA.ObjectToCharSequence("Chercher"));
 }else {
mostCurrent._bczoek.setText(BA.ObjectToCharSequence("Zoeken"));
 };
_oldhrs = "";
// The picker needs a numeric _tcprest; an empty or non-numeric value shows a message instead.
if (mostCurrent._tcprest.getText().trim().equals("") || anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._tcprest.getText()))) { 
if ((mostCurrent._main._lang).equals("fr")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Première compléter le no. prestation !"),BA.ObjectToCharSequence("Erreur"),mostCurrent.activityBA);}
else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Eerst prestatienummer in vullen !"),BA.ObjectToCharSequence("Fout"),mostCurrent.activityBA);};
 }else {
// A number up to 100 is refused; for example 100 shows the message and 101 is copied into
// _tcdienst.
if ((double)(Double.parseDouble(mostCurrent._tcprest.getText()))<=100) { 
if ((mostCurrent._main._lang).equals("fr")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Nombre de service spécial doit être supérieur à 100"),BA.ObjectToCharSequence("Erreur"),mostCurrent.activityBA);}
else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Nummer van speciale dienst moet groter zijn dan 100"),BA.ObjectToCharSequence("Fout"),mostCurrent.activityBA);};
 }else {
mostCurrent._tcdienst.setText(BA.ObjectToCharSequence(mostCurrent._tcprest.getText()));
mostCurrent._cdnstw.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
 };
// Clearing _tcbesch with _tcbf set fires _tcbesch_textchanged with length 0, so _zoekb(0) opens
// the hour list.
mostCurrent._tcbesch.setText(BA.ObjectToCharSequence(""));
 };
 }else {
if ((mostCurrent._tcbesch.getText().trim()).equals("")) { 
return "";};
 };
return "";
}
public static String  _tcbesch_textchanged(String _old,String _new) throws Exception{
// In picker mode each change advances the picker; any other change checks _cdnstw so the edited
// text is saved on apply.
if (_tcbf) { 
_zoekb(_new.length());
 }else {
mostCurrent._cdnstw.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Enter in _tcdienst starts a lookup by _tcdienst (_zkn true, _pzk false) and moves focus to the
 * apply button.
 */
public static String  _tcdienst_enterpressed() throws Exception{
mostCurrent._cdnstw.setChecked(anywheresoftware.b4a.keywords.Common.True);
_zkn = anywheresoftware.b4a.keywords.Common.True;
_pzk = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._tcdienst.setText(BA.ObjectToCharSequence(mostCurrent._tcdienst.getText().toUpperCase()));
_zoeken();
mostCurrent._bctoep.RequestFocus();
return "";
}
public static String  _tcdienst_focuschanged(boolean _hasfocus) throws Exception{
// _tcpf is cleared before _tcdienst is cleared below, so only _tcdienst's own change handler
// reacts.
_tcpf = anywheresoftware.b4a.keywords.Common.False;
if (_hasfocus==anywheresoftware.b4a.keywords.Common.True) { 
_tcdf = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._cdnstw.setChecked(anywheresoftware.b4a.keywords.Common.True);
_zkn = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._bczoek.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if ((mostCurrent._main._lang).equals("fr")) { 
mostCurrent._bczoek.setText(BA.ObjectToCharSequence("Chercher/Service"));
 }else {
mostCurrent._bczoek.setText(BA.ObjectToCharSequence("Zoeken/Dienst"));
 };
_pzk = anywheresoftware.b4a.keywords.Common.False;
// All three fields are emptied. Because _tcdf is already set, clearing a non-empty _tcdienst
// triggers _zoekdp with an empty filter, which lists every match.
mostCurrent._tcprest.setText(BA.ObjectToCharSequence(""));
mostCurrent._tcdienst.setText(BA.ObjectToCharSequence(""));
mostCurrent._tcbesch.setText(BA.ObjectToCharSequence(""));
 }else {
_tcdf = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._pselect.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _tcdienst_textchanged(String _old,String _new) throws Exception{
// Only a change in trimmed text while _tcdf is set triggers a suggestion search, so padding
// changes made by code do not.
if (_tcdf && (_old.trim()).equals(_new.trim()) == false) { 
_zoekdp(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Enter in _tcprest starts a lookup by _tcprest (_zkn and _pzk both true).
 */
public static String  _tcprest_enterpressed() throws Exception{
mostCurrent._cdnstw.setChecked(anywheresoftware.b4a.keywords.Common.True);
_zkn = anywheresoftware.b4a.keywords.Common.True;
_pzk = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._tcprest.setText(BA.ObjectToCharSequence(mostCurrent._tcprest.getText().toUpperCase()));
_zoeken();
mostCurrent._bctoep.RequestFocus();
return "";
}
public static String  _tcprest_focuschanged(boolean _hasfocus) throws Exception{
_tcdf = anywheresoftware.b4a.keywords.Common.False;
if (_hasfocus==anywheresoftware.b4a.keywords.Common.True) { 
_tcpf = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._cdnstw.setChecked(anywheresoftware.b4a.keywords.Common.True);
_zkn = anywheresoftware.b4a.keywords.Common.True;
_pzk = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._bczoek.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if ((mostCurrent._main._lang).equals("fr")) { 
mostCurrent._bczoek.setText(BA.ObjectToCharSequence("Chercher/Prest."));
 }else {
mostCurrent._bczoek.setText(BA.ObjectToCharSequence("Zoeken/Prest."));
 };
// As with _tcdienst, the fields are cleared after _tcpf is set, so clearing a non-empty _tcprest
// opens the full suggestion list.
mostCurrent._tcprest.setText(BA.ObjectToCharSequence(""));
mostCurrent._tcdienst.setText(BA.ObjectToCharSequence(""));
mostCurrent._tcbesch.setText(BA.ObjectToCharSequence(""));
 }else {
_tcpf = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._pselect.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _tcprest_textchanged(String _old,String _new) throws Exception{
// Suggestions for _tcprest follow the same rule as for _tcdienst but search by _tcprest.
if (_tcpf && (_old.trim()).equals(_new.trim()) == false) { 
_zoekdp(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
// Fills the time picker for the description, depending on how much has been typed.
public static String  _zoekb(int _vl) throws Exception{
// Each stage adds to the current text: "07" gives "07.30" (length 5), then "07.30-15" (8), then
// "07.30-15.45" (11), then a suffix such as " RES". Any other length leaves the list empty but
// still shows the panel.
mostCurrent._sbselect.Clear();
String _u0t;
switch (_vl) {
case 0: {
for (int _u0 = 0; _u0 <= 23; _u0++) {
_u0t = anywheresoftware.b4a.keywords.Common.NumberFormat2(_u0,(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._sbselect.Add(_u0t.replace(".",","));
 }
// The hour list preselects index 8, which is "08".
mostCurrent._sbselect.setSelectedIndex((int) (8));
 break; }
// Minutes run 00, 05 up to 60, giving 13 items appended after a dot.
case 2: {
for (int _u0 = 0; _u0 <= 60; _u0 += 5) {
_u0t = anywheresoftware.b4a.keywords.Common.NumberFormat2(_u0,(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._sbselect.Add(mostCurrent._tcbesch.getText()+"."+_u0t.replace(".",","));
 }
mostCurrent._sbselect.setSelectedIndex((int) (0));
 break; }
case 5: {
for (int _u0 = 0; _u0 <= 23; _u0++) {
_u0t = anywheresoftware.b4a.keywords.Common.NumberFormat2(_u0,(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._sbselect.Add(mostCurrent._tcbesch.getText()+"-"+_u0t.replace(".",","));
 }
// The end hour defaults to 8 hours after the start hour, wrapping past midnight; start 7 gives
// index 15 and start 18 gives index 2.
if (_sbselbh<16) { 
mostCurrent._sbselect.setSelectedIndex((int) (_sbselbh+8));}
else {
mostCurrent._sbselect.setSelectedIndex((int) (_sbselbh-16));};
 break; }
case 8: {
for (int _u0 = 0; _u0 <= 60; _u0 += 5) {
_u0t = anywheresoftware.b4a.keywords.Common.NumberFormat2(_u0,(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._sbselect.Add(mostCurrent._tcbesch.getText()+"."+_u0t.replace(".",","));
 }
mostCurrent._sbselect.setSelectedIndex((int) (0));
 break; }
// At 11 characters the time span is complete and only three fixed suffixes are offered.
case 11: {
mostCurrent._sbselect.Add(mostCurrent._tcbesch.getText()+" RES");
mostCurrent._sbselect.Add(mostCurrent._tcbesch.getText()+" P.O.");
mostCurrent._sbselect.Add(mostCurrent._tcbesch.getText()+" P.V.");
mostCurrent._sbselect.setSelectedIndex((int) (0));
 break; }
}
;
mostCurrent._pbselect.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
// Fills the selection list with services or performances matching the typed text.
public static String  _zoekdp(boolean _dbprest) throws Exception{
// The matches are gathered in _sl and sorted before they fill _sselect, except for the numbered
// list in the last branch, which comes out in file order.
List _sl = new List();
_sl.Initialize();
mostCurrent._pselect.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._main._btpt = BA.ObjectToString(mostCurrent._main._dylst.Get((int) (1))).substring((int) (12)).trim()+"/"+BA.ObjectToString(mostCurrent._main._dylst.Get((int) (1))).substring((int) (5),(int) (8));
int _v = mostCurrent._saantd.getSelectedIndex();
if (_v>mostCurrent._main._dylst.getSize()-3) { 
_v = (int) (mostCurrent._main._dylst.getSize()-3);};
long _wbs = DateTime.Add(mostCurrent._main._dt,(int) (0),(int) (0),mostCurrent._main._dm-1);
mostCurrent._sselect.Clear();
int _dayofyear = DateTime.GetDayOfYear(_wbs);
String _diens = BA.ObjectToString(mostCurrent._main._dylstd.Get((int) (_dayofyear-1)))+"       ";
_txr = (int) (0);
// The .pks file is chosen from _dylst0 as in _changeinit, using characters 7 to 9 of the entry.
int _idx = (int) (Double.parseDouble(_diens.substring((int) (7),(int) (9)))-1);
String _dru = mostCurrent._main._dylst0.substring((int) ((_idx*8)),(int) ((_idx*8)+2));
String _bnd = mostCurrent._main._dylst0.substring((int) ((_idx*8)+2),(int) ((_idx*8)+4));
String _pag = mostCurrent._main._dylst0.substring((int) ((_idx*8)+4),(int) ((_idx*8)+8));
// The day filter here is the digit selected in _sdag, not a character of the stored entry.
String _tdag = mostCurrent._sdag.getSelectedItem().trim();
String _u = BA.NumberToString(mostCurrent._main._yr);
boolean _tbg;
if (BA.ObjectToString(mostCurrent._main._dylst.Get((int) (1))).length()>8 && (BA.ObjectToString(mostCurrent._main._dylst.Get((int) (1))).substring((int) (5),(int) (8))).trim().equals("TBG")) { 
_tbg = true;}
else {
_tbg = false;};
String _pnvcu;
if (_dayofyear<300 && _dayofyear>=120) { 
_pnvcu = "NCV NTP    ";
 }else {
_pnvcu = "NCV NTP    ";
 };
String _s3;
// Per<year>.sks holds 40 bytes per day, read at (dayofyear-1)*40; for example day 32 starts at
// byte 1240.
if (File.Exists(mostCurrent._main._targetdir,"Diensttabel/Per"+_u+".sks")) { 
if (File.Size(mostCurrent._main._targetdir,"Diensttabel/Per"+_u+".sks")>0) { 
RandomAccessFile _raf = new RandomAccessFile();
_raf.Initialize(mostCurrent._main._targetdir,"Diensttabel/Per"+_u+".sks",anywheresoftware.b4a.keywords.Common.True);
byte[] _value = new byte[(int) (40)];
_raf.ReadBytes(_value,(int) (0),(int) (40),(long) ((_dayofyear-1)*40));
String _a = anywheresoftware.b4a.keywords.Common.BytesToString(_value,(int) (0),(int) (40),"UTF-8");
_raf.Close();
// The record is used only when it contains no NUL character and starts with "2"; otherwise _s3
// gets the fixed fallback text.
if (!_a.contains(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)))) && (_a.substring((int) (0),(int) (1))).equals("2")) { 
String _s0;
String _s1;
String _s2;
if (_tbg) { 
_s0 = "RCV ";
_s1 = "RVS ";
_s2 = "RTP ";
// Each code's prefix depends on one digit; for example "1", "2" and "6" give "NCV NVS NTP"
// followed by three spaces.
if ((_a.substring((int) (1),(int) (2))).equals("1")) { 
_s0 = "NCV ";};
if ((_a.substring((int) (2),(int) (3))).equals("2")) { 
_s1 = "NVS ";};
if ((_a.substring((int) (3),(int) (4))).equals("6")) { 
_s2 = "NTP ";};
// The three trailing spaces let a record whose characters 11 to 14 are blank match through
// contains.
_pnvcu = _s0+_s1+_s2+"   ";
_s3 = _a.substring((int) (5),(int) (7)).trim()+" ";
 }else {
_s0 = "RCV ";
_s1 = "RVS ";
_s2 = "RTP ";
if ((_a.substring((int) (21),(int) (22))).equals("1")) { 
_s0 = "NCV ";};
if ((_a.substring((int) (22),(int) (23))).equals("2")) { 
_s1 = "NVS ";};
if ((_a.substring((int) (23),(int) (24))).equals("6")) { 
_s2 = "NTP ";};
_pnvcu = _s0+_s1+_s2+"   ";
_s3 = _a.substring((int) (25),(int) (27)).trim()+" ";
 };
 }else {
_s3 = "OELM (niet correct)";
 };
 }else {
_s3 = "OELM (niet correct)";
 };
 }else {
_s3 = "OELM (niet correct)";
 };
if (_dbprest) { 
if (anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._tcprest.getText())) { 
if (File.Exists(mostCurrent._main._targetdir,"Diensttabel/"+mostCurrent._main._btpt+"/"+_dru+_bnd+_pag+".pks")) { 
if (File.Size(mostCurrent._main._targetdir,"Diensttabel/"+mostCurrent._main._btpt+"/"+_dru+_bnd+_pag+".pks")>0) { 
RandomAccessFile _raf = new RandomAccessFile();
_raf.Initialize(mostCurrent._main._targetdir,"Diensttabel/"+mostCurrent._main._btpt+"/"+_dru+_bnd+_pag+".pks",anywheresoftware.b4a.keywords.Common.True);
byte[] _value = new byte[(int) (101)];
int _aspos = (int) (_raf.getSize()/(double)101);
// The strict bound reads exactly the whole records in the file.
for (int _i = 0; _i < _aspos; _i++) {
_raf.ReadBytes(_value,(int) (0),(int) (101),(long) (_i*101));
String _a = _convertbytestostring(_value,(int) (101));
// Here the code in characters 16 to 20 need only contain the typed text, unlike the exact match
// used in _zoeken.
if (_a.length()>20 && _a.substring((int) (16),(int) (20)).trim().contains(mostCurrent._tcprest.getText().toUpperCase().trim())
		&& (_a.substring((int) (4),(int) (11)).trim().equals("") || _a.substring((int) (4),(int) (11)).contains(_tdag))
		&& ((_pnvcu.contains(_a.substring((int) (11),(int) (14))) && _s3.contains(_a.substring((int) (14),(int) (15))))
		|| (_a.substring((int) (11),(int) (14)).equals("PSP") && _s3.contains(_a.substring((int) (14),(int) (15)))))){
_sl.Add(_a.substring((int) (16),(int) (20)));
 };
 }
_raf.Close();
_sl.Sort(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._sselect.AddAll(_sl);
 };
 };
 }else {
if (File.Exists(mostCurrent._main._targetdir,"Diensttabel/specdnst.dks")) { 
RandomAccessFile _rafs = new RandomAccessFile();
_rafs.Initialize(mostCurrent._main._targetdir,"Diensttabel/specdnst.dks",anywheresoftware.b4a.keywords.Common.True);
// specdnst.dks holds 50-byte records; with lang fr the name comes from characters 23 to 44,
// otherwise from 0 to 22, and only when the trimmed record is longer than 22 characters.
byte[] _values = new byte[(int) (50)];
final int limit178 = (int) ((_rafs.getSize()/(double)50));
for (int _i = 0; _i < limit178; _i++) {
_rafs.ReadBytes(_values,(int) (0),(int) (50),(long) (_i*50));
String _as2 = _convertbytestostring(_values,(int) (50));
if ((mostCurrent._main._lang).equals("fr")) { 
if (_as2.trim().length()>22) { 
_as2 = _as2.substring((int) (23),(int) (44)).trim();};
 }else {
if (_as2.trim().length()>22) { 
_as2 = _as2.substring((int) (0),(int) (22)).trim();};
 };
if (_as2.trim().contains(mostCurrent._tcprest.getText().toUpperCase().trim()) && (_as2.trim()).equals("") == false) { 
// The first four characters of each matching name are offered.
_sl.Add((_as2+"    ").substring((int) (0),(int) (4)));
 };
 }
_rafs.Close();
_sl.Sort(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._sselect.AddAll(_sl);
 };
 };
 }else if (!anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._tcdienst.getText())) { 
// A non-numeric _tcdienst text searches characters 0 to 4 of the .pks records with the same day
// and code filters.
if (File.Exists(mostCurrent._main._targetdir,"Diensttabel/"+mostCurrent._main._btpt+"/"+_dru+_bnd+_pag+".pks")) { 
if (File.Size(mostCurrent._main._targetdir,"Diensttabel/"+mostCurrent._main._btpt+"/"+_dru+_bnd+_pag+".pks")>0) { 
RandomAccessFile _raf = new RandomAccessFile();
_raf.Initialize(mostCurrent._main._targetdir,"Diensttabel/"+mostCurrent._main._btpt+"/"+_dru+_bnd+_pag+".pks",anywheresoftware.b4a.keywords.Common.True);
byte[] _value = new byte[(int) (101)];
int _aspos = (int) (_raf.getSize()/(double)101);
for (int _i = 0; _i < _aspos; _i++) {
_raf.ReadBytes(_value,(int) (0),(int) (101),(long) (_i*101));
String _a = _convertbytestostring(_value,(int) (101));
if (_a.length()>20 && _a.substring((int) (0),(int) (4)).trim().contains(mostCurrent._tcdienst.getText().toUpperCase().trim())
		&& (_a.substring((int) (4),(int) (11)).trim().equals("") || _a.substring((int) (4),(int) (11)).contains(_tdag))
		&& ((_pnvcu.contains(_a.substring((int) (11),(int) (14))) && _s3.contains(_a.substring((int) (14),(int) (15))))
		|| (_a.substring((int) (11),(int) (14)).equals("PSP") && _s3.contains(_a.substring((int) (14),(int) (15)))))){
_sl.Add(_a.substring((int) (0),(int) (4)).trim());
 };
 }
_sl.Sort(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._sselect.AddAll(_sl);
_raf.Close();
 };
 };
 }else {
if (File.Exists(mostCurrent._main._targetdir,"Diensttabel/specdnst.dks")) { 
RandomAccessFile _rafs = new RandomAccessFile();
_rafs.Initialize(mostCurrent._main._targetdir,"Diensttabel/specdnst.dks",anywheresoftware.b4a.keywords.Common.True);
byte[] _values = new byte[(int) (50)];
final int limit246 = (int) ((_rafs.getSize()/(double)50));
for (int _i = 0; _i < limit246; _i++) {
// For a numeric _tcdienst text the 1-based record number is matched as text; typing "1" offers
// 001, 010 to 019, 021 and so on.
String _vl = BA.NumberToString(_i+1);
_rafs.ReadBytes(_values,(int) (0),(int) (50),(long) (_i*50));
String _as2 = _convertbytestostring(_values,(int) (50));
if ((mostCurrent._main._lang).equals("fr")) { 
if (_as2.trim().length()>22) { 
_as2 = _as2.substring((int) (23),(int) (44)).trim();};
 }else {
if (_as2.trim().length()>22) { 
_as2 = _as2.substring((int) (0),(int) (22)).trim();};
 };
if (_vl.trim().contains(mostCurrent._tcdienst.getText().toUpperCase().trim()) && (_as2.trim()).equals("") == false) { 
_sl.Add(anywheresoftware.b4a.keywords.Common.NumberFormat(_i+1,(int) (3),(int) (0)));
 };
 }
_rafs.Close();
mostCurrent._sselect.AddAll(_sl);
 };
 };
return "";
}
// Looks up the entered service, performance or description for each selected day.
public static String  _zoeken() throws Exception{
mostCurrent._main._btpt = BA.ObjectToString(mostCurrent._main._dylst.Get((int) (1))).substring((int) (12)).trim()+"/"+BA.ObjectToString(mostCurrent._main._dylst.Get((int) (1))).substring((int) (5),(int) (8));
// The code lookups start as not found and set _actief on a match; the validation mode and "BR"
// count as found.
boolean _actief = !_zkn;
// The number of days is capped by the day lines in _dylst, which start three lines into the list.
int _vl = mostCurrent._saantd.getSelectedIndex();
if (_vl>mostCurrent._main._dylst.getSize()-3) { 
_vl = (int) (mostCurrent._main._dylst.getSize()-3);};
// The lists are emptied and then grown by one empty slot per day, so Set(t) works even for days
// where nothing is found.
_dnstw.Clear();
_prstw.Clear();
_bschrw.Clear();
int _i = 0;
for (int _t = 0; _t <= _vl; _t++) {
_dnstw.Add((Object)(""));
_prstw.Add((Object)(""));
_bschrw.Add((Object)(""));
long _wbs = DateTime.Add(mostCurrent._main._dt,(int) (0),(int) (0),mostCurrent._main._dm-1+_t);
int _dayofyear = DateTime.GetDayOfYear(_wbs);
String _diens = BA.ObjectToString(mostCurrent._main._dylstd.Get((int) (_dayofyear-1)))+"       ";
_txr = (int) (0);
int _idx = (int) (Double.parseDouble(_diens.substring((int) (7),(int) (9)))-1);
String _dru = mostCurrent._main._dylst0.substring((int) ((_idx*8)),(int) ((_idx*8)+2));
String _bnd = mostCurrent._main._dylst0.substring((int) ((_idx*8)+2),(int) ((_idx*8)+4));
String _pag = mostCurrent._main._dylst0.substring((int) ((_idx*8)+4),(int) ((_idx*8)+8));
// Later days filter by character 1 of their own entry; the first day uses the _sdag choice.
String _tdag = _diens.substring((int) (1),(int) (2));
if (_t==0) { 
_tdag = mostCurrent._sdag.getSelectedItem().trim();};
String _u = BA.NumberToString(mostCurrent._main._yr);
boolean _tbg;
if (BA.ObjectToString(mostCurrent._main._dylst.Get((int) (1))).length()>8 && (BA.ObjectToString(mostCurrent._main._dylst.Get((int) (1))).substring((int) (5),(int) (8))).trim().equals("TBG")) { 
_tbg = true;}
else {
_tbg = false;};
if (_t==0 && !mostCurrent._rcav.getChecked() && !mostCurrent._rcak.getChecked()) { 
mostCurrent._rcal.getChecked();
 };
String _pnvcu;
String _s3;
// The code list comes from the day record as in _zoekdp; without a valid record the fallback is
// "NCV NVS NTP ".
if (File.Exists(mostCurrent._main._targetdir,"Diensttabel/Per"+_u+".sks")) { 
if (File.Size(mostCurrent._main._targetdir,"Diensttabel/Per"+_u+".sks")>0) { 
RandomAccessFile _raf = new RandomAccessFile();
_raf.Initialize(mostCurrent._main._targetdir,"Diensttabel/Per"+_u+".sks",anywheresoftware.b4a.keywords.Common.True);
byte[] _value = new byte[(int) (40)];
_raf.ReadBytes(_value,(int) (0),(int) (40),(long) ((_dayofyear-1)*40));
String _a = anywheresoftware.b4a.keywords.Common.BytesToString(_value,(int) (0),(int) (40),"UTF-8");
_raf.Close();
if (!_a.contains(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)))) && _a.length()>0 && (_a.substring((int) (0),(int) (1))).equals("2")) { 
String _s0;
String _s1;
String _s2;
if (_tbg) { 
_s0 = "RCV ";
_s1 = "RVS ";
if ((_a.substring((int) (1),(int) (2))).equals("1")) { 
_s0 = "NCV ";};
if ((_a.substring((int) (2),(int) (3))).equals("2")) { 
_s1 = "NVS ";};
if ((_a.substring((int) (3),(int) (4))).equals("6")) { 
_s2 = "NTP ";}
else {
_s2 = "RTP ";};
_s3 = _a.substring((int) (5),(int) (7)).trim()+" ";
 }else {
_s0 = "RCV ";
_s1 = "RVS ";
if ((_a.substring((int) (21),(int) (22))).equals("1")) { 
_s0 = "NCV ";};
if ((_a.substring((int) (22),(int) (23))).equals("2")) { 
_s1 = "NVS ";};
if ((_a.substring((int) (23),(int) (24))).equals("6")) { 
_s2 = "NTP ";}
else {
_s2 = "RTP ";};
_s3 = _a.substring((int) (25),(int) (27)).trim()+" ";
 };
_pnvcu = _s0+_s1+_s2;
 }else {
_s3 = "OELM (niet correct)";
_pnvcu = "NCV NVS NTP ";
 };
 }else {
_s3 = "OELM (niet correct)";
_pnvcu = "NCV NVS NTP ";
 };
 }else {
_s3 = "OELM (niet correct)";
_pnvcu = "NCV NVS NTP ";
 };
_pnvcu = _pnvcu+"   ";
// A single letter in _tcprest is expanded to a two-letter code; for example "K" becomes "KD" and
// "N" becomes "CN".
if ((mostCurrent._tcprest.getText()).equals("R")) { 
mostCurrent._tcprest.setText(BA.ObjectToCharSequence("RX"));};
if ((mostCurrent._tcprest.getText()).equals("C")) { 
mostCurrent._tcprest.setText(BA.ObjectToCharSequence("CX"));};
if ((mostCurrent._tcprest.getText()).equals("K")) { 
mostCurrent._tcprest.setText(BA.ObjectToCharSequence("KD"));};
if ((mostCurrent._tcprest.getText()).equals("V")) { 
mostCurrent._tcprest.setText(BA.ObjectToCharSequence("VV"));};
if ((mostCurrent._tcprest.getText()).equals("Z")) { 
mostCurrent._tcprest.setText(BA.ObjectToCharSequence("ZZ"));};
if ((mostCurrent._tcprest.getText()).equals("O")) { 
mostCurrent._tcprest.setText(BA.ObjectToCharSequence("OO"));};
if ((mostCurrent._tcprest.getText()).equals("J")) { 
mostCurrent._tcprest.setText(BA.ObjectToCharSequence("JC"));};
if ((mostCurrent._tcprest.getText()).equals("N")) { 
mostCurrent._tcprest.setText(BA.ObjectToCharSequence("CN"));};
if ((mostCurrent._tcprest.getText()).equals("M")) { 
mostCurrent._tcprest.setText(BA.ObjectToCharSequence("MM"));};
if ((mostCurrent._tcprest.getText()).equals("A")) { 
mostCurrent._tcprest.setText(BA.ObjectToCharSequence("AA"));};
// "BR" in any case is written as "Br" and counts as found without a lookup.
if (mostCurrent._tcdienst.getText().toUpperCase().trim().equals("BR")) { 
mostCurrent._tcdienst.setText(BA.ObjectToCharSequence("Br"));
_actief = anywheresoftware.b4a.keywords.Common.True;
 }else if (_zkn) { 
// Any code lookup drops the saved _oldhrs.
_oldhrs = "";
if (_pzk) { 
mostCurrent._tcprest.setText(BA.ObjectToCharSequence(mostCurrent._tcprest.getText().toUpperCase()));
// A numeric _tcprest text is matched exactly against characters 16 to 20 of each .pks record, with
// the day and code filters.
if (anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._tcprest.getText())) { 
if (File.Exists(mostCurrent._main._targetdir,"Diensttabel/"+mostCurrent._main._btpt+"/"+_dru+_bnd+_pag+".pks")) { 
if (File.Size(mostCurrent._main._targetdir,"Diensttabel/"+mostCurrent._main._btpt+"/"+_dru+_bnd+_pag+".pks")>0) { 
RandomAccessFile _raf = new RandomAccessFile();
_raf.Initialize(mostCurrent._main._targetdir,"Diensttabel/"+mostCurrent._main._btpt+"/"+_dru+_bnd+_pag+".pks",anywheresoftware.b4a.keywords.Common.True);
byte[] _value = new byte[(int) (101)];
int _aspos = (int) (_raf.getSize()/(double)101);
for (_i = 0; _i <= _aspos; _i++) {
_raf.ReadBytes(_value,(int) (0),(int) (101),(long) (_i*101));
String _a = _convertbytestostring(_value,(int) (101));
if (_a.length()>20) { 
if ((_a.substring((int) (16),(int) (20)).trim()).equals(mostCurrent._tcprest.getText().trim())
		&& (_a.substring((int) (4),(int) (11)).trim().equals("") || _a.substring((int) (4),(int) (11)).contains(_tdag))) {
if ((_pnvcu.contains(_a.substring((int) (11),(int) (14))) && _s3.contains(_a.substring((int) (14),(int) (15))))
		|| (_a.substring((int) (11),(int) (14)).equals("PSP") && _s3.contains(_a.substring((int) (14),(int) (15))))){
// The match fills day t's slots and, for the first day, the visible fields as well.
_dnstw.Set((int) (_t),(Object)(_a.substring((int) (0),(int) (4))));
_prstw.Set((int) (_t),(Object)(_a.substring((int) (16),(int) (20))));
_bschrw.Set((int) (_t),(Object)(_a.substring((int) (21),_a.length())));
if (_t==0) { 
mostCurrent._tcdienst.setText(BA.ObjectToCharSequence(_a.substring((int) (0),(int) (4))));
mostCurrent._tcprest.setText(BA.ObjectToCharSequence(_a.substring((int) (16),(int) (20))));
mostCurrent._tcbesch.setText(BA.ObjectToCharSequence(_a.substring((int) (21),_a.length()).replace(":",".").trim()));
 };
// Stop scanning after the first match
_i = (int) (_raf.getSize()/(double)101);
// Raising _i to the record count ends the scan at this first match.
_actief = anywheresoftware.b4a.keywords.Common.True;
 };
 };
 };
 }
_raf.Close();
// The continue skips the clearing below whether or not a record matched; the first day's fields
// are cleared only when the .pks file is missing or empty.
continue;
 };
 };
if (_t==0) { 
mostCurrent._tcdienst.setText(BA.ObjectToCharSequence(""));
mostCurrent._tcbesch.setText(BA.ObjectToCharSequence(""));
mostCurrent._tcprest.setText(BA.ObjectToCharSequence(""));
 };
 }else {
// A non-numeric _tcprest text is looked up in specdnst.dks by the first four characters of the
// name, padded, compared with the typed text.
if (File.Exists(mostCurrent._main._targetdir,"Diensttabel/specdnst.dks")) { 
RandomAccessFile _rafs = new RandomAccessFile();
_rafs.Initialize(mostCurrent._main._targetdir,"Diensttabel/specdnst.dks",anywheresoftware.b4a.keywords.Common.True);
byte[] _values = new byte[(int) (50)];
final int limit178 = (int) ((_rafs.getSize()/(double)50));
for (_i = 0; _i <= limit178; _i++) {
_rafs.ReadBytes(_values,(int) (0),(int) (50),(long) (_i*50));
String _as2 = _convertbytestostring(_values,(int) (50));
if ((mostCurrent._main._lang).equals("fr")) { 
if (_as2.trim().length()>22) { 
_as2 = _as2.substring((int) (23),(int) (44)).trim();};
 }else {
if (_as2.trim().length()>22) { 
_as2 = _as2.substring((int) (0),(int) (22)).trim();};
 };
if ((_as2+"    ").substring((int) (0),(int) (4)).equals((mostCurrent._tcprest.getText().trim()+"    ").substring((int) (0),(int) (4)))) { 
// _i is raised by one, so the stored number is 1-based; the record at index 4 gives " 005".
_i++;
double _nr = _i;
_dnstw.Set((int) (_t),(Object)(" "+anywheresoftware.b4a.keywords.Common.NumberFormat(_nr,(int) (3),(int) (0))));
_prstw.Set((int) (_t),(Object)((_as2+"    ").substring((int) (0),(int) (4))));
_bschrw.Set((int) (_t),(Object)(" "+_as2));
if (_t==0) { 
mostCurrent._tcdienst.setText(BA.ObjectToCharSequence(" "+anywheresoftware.b4a.keywords.Common.NumberFormat(_nr,(int) (3),(int) (0))));
mostCurrent._tcprest.setText(BA.ObjectToCharSequence((_as2+"    ").substring((int) (0),(int) (4))));
mostCurrent._tcbesch.setText(BA.ObjectToCharSequence(" "+_as2));
 };
// Setting _i to the record count ends the scan after this match.
_i = (int) (_rafs.getSize()/(double)50);
_actief = anywheresoftware.b4a.keywords.Common.True;
 };
 }
_rafs.Close();
 };
 };
 }else {
mostCurrent._tcdienst.setText(BA.ObjectToCharSequence(mostCurrent._tcdienst.getText().toUpperCase()));
// A non-numeric _tcdienst text is matched exactly against characters 0 to 4 of the .pks records.
if (!anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._tcdienst.getText())) { 
if (File.Exists(mostCurrent._main._targetdir,"Diensttabel/"+mostCurrent._main._btpt+"/"+_dru+_bnd+_pag+".pks")) { 
if (File.Size(mostCurrent._main._targetdir,"Diensttabel/"+mostCurrent._main._btpt+"/"+_dru+_bnd+_pag+".pks")>0) { 
RandomAccessFile _raf = new RandomAccessFile();
_raf.Initialize(mostCurrent._main._targetdir,"Diensttabel/"+mostCurrent._main._btpt+"/"+_dru+_bnd+_pag+".pks",anywheresoftware.b4a.keywords.Common.True);
byte[] _value = new byte[(int) (101)];
int _aspos = (int) (_raf.getSize()/(double)101);
for (_i = 0; _i <= _aspos; _i++) {
_raf.ReadBytes(_value,(int) (0),(int) (101),(long) (_i*101));
String _a = _convertbytestostring(_value,(int) (101));
if (_a.length()>20) { 
if ((_a.substring((int) (0),(int) (4)).trim()).equals(mostCurrent._tcdienst.getText().trim())
		&& (_a.substring((int) (4),(int) (11)).trim().equals("") || _a.substring((int) (4),(int) (11)).contains(_tdag))) {
if ((_pnvcu.contains(_a.substring((int) (11),(int) (14))) && _s3.contains(_a.substring((int) (14),(int) (15))))
		|| (_a.substring((int) (11),(int) (14)).equals("PSP") && _s3.contains(_a.substring((int) (14),(int) (15))))){
_dnstw.Set((int) (_t),(Object)(_a.substring((int) (0),(int) (4))));
_prstw.Set((int) (_t),(Object)(_a.substring((int) (16),(int) (20))));
_bschrw.Set((int) (_t),(Object)(_a.substring((int) (21),_a.length()).replace(":",".").trim()));
if (_t==0) { 
mostCurrent._tcdienst.setText(BA.ObjectToCharSequence(_a.substring((int) (0),(int) (4))));
mostCurrent._tcprest.setText(BA.ObjectToCharSequence(_a.substring((int) (16),(int) (20))));
mostCurrent._tcbesch.setText(BA.ObjectToCharSequence(_a.substring((int) (21),_a.length()).replace(":",".").trim()));
 };
_i = (int) (_raf.getSize()/(double)101);
_actief = anywheresoftware.b4a.keywords.Common.True;
 };
 };
 };
 }
_raf.Close();
continue;
 };
 };
if (_t==0) { 
mostCurrent._tcdienst.setText(BA.ObjectToCharSequence(""));
mostCurrent._tcbesch.setText(BA.ObjectToCharSequence(""));
mostCurrent._tcprest.setText(BA.ObjectToCharSequence(""));
 };
 }else {
if (File.Exists(mostCurrent._main._targetdir,"Diensttabel/specdnst.dks")) { 
RandomAccessFile _rafs = new RandomAccessFile();
_rafs.Initialize(mostCurrent._main._targetdir,"Diensttabel/specdnst.dks",anywheresoftware.b4a.keywords.Common.True);
byte[] _values = new byte[(int) (50)];
// A numeric _tcdienst text is a 1-based record number in specdnst.dks, read directly at (n-1)*50
// instead of scanning.
double _nummer = (int) Double.parseDouble(mostCurrent._tcdienst.getText().trim());
double _grootte = _rafs.getSize();
// The number must not exceed the record count; a 500-byte file has 10 records, so 10 is read at
// byte 450 and 11 is ignored.
if (_nummer < _grootte/50.0+1.0) { 
_rafs.ReadBytes(_values,(int) (0),(int) (50),(long) ((Double.parseDouble(mostCurrent._tcdienst.getText().trim())-1)*50.0));
String _as2 = _convertbytestostring(_values,(int) (50));
if ((mostCurrent._main._lang).equals("fr")) { 
if (_as2.trim().length()>22) { 
_as2 = _as2.substring((int) (23),(int) (44)).trim();};
 }else {
if (_as2.trim().length()>22) { 
_as2 = _as2.substring((int) (0),(int) (22)).trim();};
 };
_i = (int) _nummer;
double _nr = _i;
_dnstw.Set((int) (_t),(Object)(" "+anywheresoftware.b4a.keywords.Common.NumberFormat(_nr,(int) (3),(int) (0))));
_prstw.Set((int) (_t),(Object)((_as2+"    ").substring((int) (0),(int) (4))));
_bschrw.Set((int) (_t),(Object)(" "+_as2));
if (_t==0) { 
mostCurrent._tcdienst.setText(BA.ObjectToCharSequence(" "+anywheresoftware.b4a.keywords.Common.NumberFormat(_nr,(int) (3),(int) (0))));
mostCurrent._tcbesch.setText(BA.ObjectToCharSequence(" "+_as2));
mostCurrent._tcprest.setText(BA.ObjectToCharSequence((_as2+"    ").substring((int) (0),(int) (4))));
 };
_i = (int) (_rafs.getSize()/(double)50);
_actief = anywheresoftware.b4a.keywords.Common.True;
 };
_rafs.Close();
 };
 };
 };
 }else {
// In validation mode a non-empty _tcbesch text must have two digits at 0, 3, 6 and 9; the text is
// padded with 21 spaces so the cuts cannot fail.
if ((mostCurrent._tcbesch.getText().trim()).equals("") == false) { 
String _x = mostCurrent._tcbesch.getText()+"                     ";
if (!anywheresoftware.b4a.keywords.Common.IsNumber(_x.substring((int) (0),(int) (2))) || !anywheresoftware.b4a.keywords.Common.IsNumber(_x.substring((int) (3),(int) (5)))
		|| !anywheresoftware.b4a.keywords.Common.IsNumber(_x.substring((int) (6),(int) (8))) || !anywheresoftware.b4a.keywords.Common.IsNumber(_x.substring((int) (9),(int) (11)))) { 
// An invalid text is cleared and this day counts as not found.
mostCurrent._tcbesch.setText(BA.ObjectToCharSequence(""));
_actief = anywheresoftware.b4a.keywords.Common.False;
continue;
 };
// The characters at 2, 5 and 8 are replaced by '.', '-' and '.'; for example "07 30 15 45 X"
// becomes "07.30-15.45 X".
mostCurrent._tcbesch.setText(BA.ObjectToCharSequence(_x.substring((int) (0),(int) (2))+"."+_x.substring((int) (3),(int) (5))+"-"+_x.substring((int) (6),(int) (8))+"."+_x.substring((int) (9),(int) (11))+" "+_x.substring((int) (12)).trim()));
// Day t keeps the typed codes and the normalized text.
_dnstw.Set((int) (_t),(Object)(mostCurrent._tcdienst.getText()));
_prstw.Set((int) (_t),(Object)(mostCurrent._tcprest.getText()));
_bschrw.Set((int) (_t),(Object)(mostCurrent._tcbesch.getText()));
 };
_actief = anywheresoftware.b4a.keywords.Common.True;
 };
 }
// The message is shown once, after all days, when the last day left _actief false.
if (!_actief) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Niet gevonden"),BA.ObjectToCharSequence("Zoeken"),mostCurrent.activityBA);
 };
// Both fields are enabled again, undoing the lock set when an entry is loaded.
mostCurrent._tcdienst.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._tcbesch.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
}
