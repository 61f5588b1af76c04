/*
 * Shows a block of lines picked from local prest_ text files for the code typed in _ttptxt or, in
 * train mode, lists the train numbers from that block and loads a train's detail page into a web
 * view, keeping fetched pages in a disk cache. The Android lifecycle callbacks forward into the BA
 * runtime, which raises activity_create, activity_resume and the view events handled by the static
 * underscore methods. Every resume runs _zkprst in the mode given by main._zkup. Train picks go
 * through _zoektrain, _bvtrain_click or _svt_itemclick, whose HTTP job finishes in _jobdone. The
 * handlers share state through mostCurrent's view wrappers and a few static fields, so they only
 * work while an instance is current.
 */
package ralrozo.Androiddtabs;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.net.FTPWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class prestatie extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; the static
	 * handlers reach every view through it.
	 */
	public static prestatie mostCurrent;
	/**
	 * Stays false from onCreate until WaitForLayout sees a non-zero layout width; isFirst is true
	 * only for the first activity_create in the process.
	 */
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once per process by the first onCreate and reused by later instances; every event and
	 * hook goes through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds the last instance that paused without finishing, so a new onCreate can finish it;
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Null until the first key event, then caches whether activity_keypress or activity_keyup
     * exists, so each lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public LabelWrapper _lprest = null;
    public EditTextWrapper _ttptxt = null;
    public ButtonWrapper _btpzoek = null;
    public ButtonWrapper _btpsluit = null;
    public LabelWrapper _ltprest = null;
    public HorizontalScrollViewWrapper _hstp = null;
    public ScrollViewWrapper _vstp = null;
    public PanelWrapper _ptprst = null;
    public PanelWrapper _pvtrain = null;
    public ButtonWrapper _bvtclose = null;
    public anywheresoftware.b4a.objects.SpinnerWrapper _svtrain = null;
    public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkbox2 = null;
    public ButtonWrapper _btppl = null;
    public ButtonWrapper _btpmi = null;
    /**
     * Offsets of _ltprest derived from the scroll positions in _hstp_scrollchanged and
     * _vstp_scrollchanged.
     */
    public static int _psx = 0;
    public static int _psy = 0;
    public httpjob _job1 = null;
    public ButtonWrapper _bvtrain = null;
    public EditTextWrapper _etrain = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _czoek = null;
    public PanelWrapper _ptrain = null;
    /**
     * Created in _process_globals and connected in _zkprst only while the cached image set is
     * missing; its completions arrive as FTPR events.
     */
    public static FTPWrapper _ftp = null;
    /**
     * Row and column counts used to size _ltprest; _zkprst sets them and the zoom buttons reuse
     * them.
     */
    public static int _txr = 0;
    public static int _tyr = 0;
    public ImageViewWrapper _itprest = null;
    public PanelWrapper _panel1 = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public maandinfo _maandinfo = null;
    public wijzigdienst _wijzigdienst = null;
    public kiesuser _kiesuser = null;
    public register _register = null;
    public notities _notities = null;
    public sync _sync = null;
    public info _info = null;
    public stuurinfo _stuurinfo = null;
    public httputils2service _httputils2service = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA and loads the handler table;
		// later instances reuse it and finish a previous instance that is still alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ralrozo.Androiddtabs", "ralrozo.Androiddtabs.prestatie");
            processBA.loadHtSubs(this.getClass());
	        // Screen density becomes the BALayout scale for the whole process.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (prestatie).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout, so no resume event reaches a handler before the
        // layout and globals exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        
		// Drops the activity BA of any earlier instance; afterFirstLayout installs the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The first 5 ms poll is posted here only when startFromActivity returns true; the same
        // runnable is also passed to that call.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the layout has a non-zero width, then pins the layout
	 * params to the measured size and runs afterFirstLayout once. It stops early if that already
	 * happened or no instance is current.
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current during the wait; only the current one builds
        // its BA.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ralrozo.Androiddtabs", "ralrozo.Androiddtabs.prestatie");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter before any view of this activity is created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised once per process and CREATE on every create, before the
        // wrapper is set up again.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ralrozo.Androiddtabs.prestatie", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals (through main) run before this activity's globals, and activity_create
        // gets isFirst. If that call led to a pause, mostCurrent no longer points here and the
        // resume below is skipped.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (prestatie) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (prestatie) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called by reflection on API 11 and later so menu items added in activity_create get
        // built.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Created on the first addMenuItem call; onCreateOptionsMenu returns false while it is
		// still null.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler for it exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
            // A hook that returns true takes over menu creation completely.
            if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			// On API 11 and later, value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, used for items
			// flagged addToBar.
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lowercased with BA.cul, so a click raises "<name>_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
            
		}
        
		return true;
	}   
    @Override
     public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Only the home item is handled here; every other item uses its own click listener.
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
       // Raised only if the handler exists, so no lookup miss happens on every focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName; 
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return prestatie.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// With a keypress handler present, Back on API 18 and later is consumed at once and
			// handled on a later message. Other keys are handled inline and fall through to the
			// default only when the handler returns false.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.keyCode = keyCode;
				BA.handler.post(hke);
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
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result consumes the key. False on Back finishes the activity and
			// still returns true; false on any other key returns false so the system handles it.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null or true result from activity_keyup consumes the key; only false lets the
			// default handling run.
			if (res == null || res == true)
                return true;
            
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Does nothing before afterFirstLayout has created _activity, or when a newer instance is
        // current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (prestatie) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (prestatie) Pause event (activity is not paused). **");
        // activity_pause gets isFinishing as its UserClosed argument.
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the event still fires but the instance stays current and unpaused.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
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
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Runs one message after onResume and raises activity_resume only if the instance it was made
     * for is still current, so a resume overtaken by a pause or a newer instance is dropped.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            prestatie current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (prestatie) Resume **");
            if (current != mostCurrent)
                return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
         // The result is handed to processBA first; hooks then receive only the request and result
         // codes.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
         
	}
    private static void initializeGlobals() {
		// The globals event runs _globals, which makes fresh view wrappers for this instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // A grantResults value of 0 is PackageManager.PERMISSION_GRANTED, so each permission
        // raises activity_permissionresult with its name and a granted flag, walking both arrays
        // by the same index.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    public static void initializeProcessGlobals() {
        try {
            // main is looked up by package name at run time; any failure is rethrown unchecked and
            // stops the create.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public static String  _activity_create(boolean _firsttime) throws Exception{
// Loading the layout binds the wrappers made in _globals to the views. A language of "fr" gets
// translated captions; any other value only sets the title.
mostCurrent._activity.LoadLayout("PageToonPrestatie",mostCurrent.activityBA);
if ((mostCurrent._main._lang).equals("fr")) { 
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Prestation"));
mostCurrent._btpsluit.setText(BA.ObjectToCharSequence("Fermer"));
mostCurrent._btpzoek.setText(BA.ObjectToCharSequence("Chercher"));
mostCurrent._ltprest.setText(BA.ObjectToCharSequence("Prestation"));
mostCurrent._bvtclose.setText(BA.ObjectToCharSequence("Fermer"));
mostCurrent._checkbox2.setText(BA.ObjectToCharSequence("Force Online"));
mostCurrent._lprest.setText(BA.ObjectToCharSequence("Prestation"));
}else {
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Prestatie"));
};
// Sets main._subactive and restores the label text size saved in main._lprs by the zoom buttons.
mostCurrent._main._subactive = true;
mostCurrent._ltprest.setTextSize((float) (mostCurrent._main._lprs));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
mostCurrent._ttptxt.setText(BA.ObjectToCharSequence(mostCurrent._main._ttpr));
_zkprst(mostCurrent._main._zkup);
return "";
}
public static String  _bcann_click() throws Exception{
// Removes every view from the activity, layout included.
mostCurrent._activity.RemoveAllViews();
return "";
}
public static String  _btpmi_click() throws Exception{
mostCurrent._ltprest.setTextSize((float) (mostCurrent._ltprest.getTextSize()-mostCurrent._ltprest.getTextSize()/(double)10));
mostCurrent._main._lprs = (int) (mostCurrent._ltprest.getTextSize());
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
float _pw = 0f;
float _ph = 0f;
_canvas.Initialize((android.view.View)(mostCurrent._activity.getObject()));
_pw = _canvas.MeasureStringWidth("T",mostCurrent._ltprest.getTypeface(),mostCurrent._ltprest.getTextSize());
_ph = _canvas.MeasureStringHeight("T",mostCurrent._ltprest.getTypeface(),mostCurrent._ltprest.getTextSize());
// The label becomes _tyr widths by _txr heights of the letter T, times 1.6; with T 10 wide and
// _tyr 90 the width is 1440. _tyr stays 0 until a lookup outside train mode runs, and then the
// width is 0.
mostCurrent._ltprest.setWidth((int)((_pw*_tyr)*1.6));
mostCurrent._ltprest.setHeight((int)((_ph*_txr)*1.6));
return "";
}
public static String  _btppl_click() throws Exception{
// Grows the text by a tenth (20 becomes 22), then resizes the label the same way as _btpmi_click.
mostCurrent._ltprest.setTextSize((float) (mostCurrent._ltprest.getTextSize()+mostCurrent._ltprest.getTextSize()/(double)10));
mostCurrent._main._lprs = (int) (mostCurrent._ltprest.getTextSize());
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
float _pw = 0f;
float _ph = 0f;
_canvas.Initialize((android.view.View)(mostCurrent._activity.getObject()));
_pw = _canvas.MeasureStringWidth("T",mostCurrent._ltprest.getTypeface(),mostCurrent._ltprest.getTextSize());
_ph = _canvas.MeasureStringHeight("T",mostCurrent._ltprest.getTypeface(),mostCurrent._ltprest.getTextSize());
mostCurrent._ltprest.setWidth((int)((_pw*_tyr)*1.6));
mostCurrent._ltprest.setHeight((int)((_ph*_txr)*1.6));
return "";
}
public static String  _btpsluit_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _btpzoek_click() throws Exception{
_zkprst(mostCurrent._main._zkup);
return "";
}
public static String  _bvtclose_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Looks up one train for the shown day: the spinner's item, or the typed text when _czoek is
 * checked. A cached page is used unless checkbox2 is checked; otherwise a POST with the query in
 * the URL and an empty body is sent, and _jobdone handles the answer.
 */
public static String  _bvtrain_click() throws Exception{
// The cache folder is created on demand, because _jobdone writes its pages there.
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(mostCurrent._main._targetdir,"Diensttabel/traincache/")==anywheresoftware.b4a.keywords.Common.False) {
anywheresoftware.b4a.keywords.Common.File.MakeDir(mostCurrent._main._targetdir,"Diensttabel/traincache");
};
long _cdt = 0L;
String _zk = "";
String _train = "";
// _cdt is main._dt moved by main._dm - 1 days. Every lookup uses the same formula, so cache names
// agree.
_cdt = anywheresoftware.b4a.keywords.Common.DateTime.Add(mostCurrent._main._dt,(int) (0),(int) (0),mostCurrent._main._dm-1);
// The date format is set process-wide; DateTime.Date here, and the cache name written later in
// _jobdone, both depend on it.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("ddMMyyyy");
if (mostCurrent._czoek.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
_train = mostCurrent._svtrain.getSelectedItem();
}else {
_train = mostCurrent._etrain.getText();
};
// Cache files are named Diensttabel/traincache/train_<train>_<ddMMyyyy>.html.
if (mostCurrent._checkbox2.getChecked()==anywheresoftware.b4a.keywords.Common.False && anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._targetdir,"Diensttabel/traincache/train_"+_train+"_"+anywheresoftware.b4a.keywords.Common.DateTime.Date(_cdt)+".html")==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._webview1.LoadHtml(anywheresoftware.b4a.keywords.Common.File.ReadString(mostCurrent._main._targetdir,"Diensttabel/traincache/train_"+_train+"_"+anywheresoftware.b4a.keywords.Common.DateTime.Date(_cdt)+".html"));
}else {
// Day, month and year are joined with %2F, the URL-encoded slash, without zero padding, so the
// first day of a month is sent as 1.
_zk = "l=NL&s=1&ret=SearchTrain&tid="+_train+"&dt="+anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_cdt)+"%2F"+anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_cdt)+"%2F"+anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_cdt)+"&dep=Zoeken";
// The job name Job1 is the name _jobdone checks before it handles a result.
mostCurrent._job1._initialize(processBA,"Job1",prestatie.getObject());
mostCurrent._job1._poststring("http://www.railtime.be/mobile/HTML/TrainDetail.aspx?"+ _zk,"");
};
return "";
}
/**
 * Decodes UTF-8 up to the first zero byte within the first _len bytes, or all _len bytes if there
 * is none. For example, bytes 65,66,0,67 with _len 4 give the two-character string AB, and _len 0
 * gives an empty string.
 */
public static String  _convertbytestostring(byte[] _bytes,int _len) throws Exception{
int _i = 0;
_i = 0;
while (_i<=_len-1) {
if (_bytes[_i]==0) {
return anywheresoftware.b4a.keywords.Common.BytesToString(_bytes,(int) (0),_i,"UTF8");
}
_i = _i+1;
}
return anywheresoftware.b4a.keywords.Common.BytesToString(_bytes,(int) (0),_len,"UTF8");
}
public static String  _czoek_checkedchange(boolean _checked) throws Exception{
// Checked shows the manual entry panel instead of the spinner; unchecked does the reverse.
if (_checked) { 
mostCurrent._svtrain.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ptrain.setVisible(anywheresoftware.b4a.keywords.Common.True);
}else {
mostCurrent._svtrain.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ptrain.setVisible(anywheresoftware.b4a.keywords.Common.False);
};
return "";
}
public static String  _etrain_enterpressed() throws Exception{
// Enter in the train field runs the same search as picking a spinner item.
_zoektrain();
return "";
}
public static String  _ftpr_downloadcompleted(String _serverpath,boolean _success) throws Exception{
// Only successful downloads are logged; failures pass silently.
if (_success) { 
anywheresoftware.b4a.keywords.Common.LogImpl("78650754",_serverpath+", Success="+BA.ObjectToString(_success),0);
};
return "";
}
/**
 * Makes fresh wrappers for this instance; the views are bound to them only when activity_create
 * loads the layout.
 */
public static String  _globals() throws Exception{
mostCurrent._lprest = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ttptxt = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btpzoek = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btpsluit = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._ltprest = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._hstp = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
mostCurrent._vstp = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._ptprst = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pvtrain = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bvtclose = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._svtrain = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._checkbox2 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._btppl = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btpmi = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._job1 = new httpjob();
mostCurrent._bvtrain = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._etrain = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._czoek = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._ptrain = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._itprest = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public static String  _hstp_scrollchanged(int _x) throws Exception{
// Scales the scroll position by label width over scroll view width: with a 2000 wide label, a 500
// wide view and x 100, _psx is 400 and the label moves to left -400.
_psx = (int) ((mostCurrent._ltprest.getWidth()/(double)mostCurrent._hstp.getWidth())*_x);
mostCurrent._ltprest.setLeft(0-_psx);
return "";
}
public static String  _jobdone(httpjob _job) throws Exception{
// This first read only records a failure through setLastException; the string is read again below.
try {
_job._getstring();
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);};
// Only Job1 results are handled; every job is released at the end either way.
if ((_job._jobname).equals("Job1")) {
 if (_job._success) {
String _temp = _job._getstring();
_job._release();
long _cdt = 0L;
String _tmp = "";
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(mostCurrent._main._targetdir,"Diensttabel/traincache/")==anywheresoftware.b4a.keywords.Common.False) {
anywheresoftware.b4a.keywords.Common.File.MakeDir(mostCurrent._main._targetdir,"Diensttabel/traincache");
};
// Prefixes are replaced from most to least specific: the icons path goes before the ua_xhtml image
// path, and both go before the bare img path. Otherwise a shorter prefix would match first and
// leave its tail, such as icons/, inside the local file path.
_temp = _temp.replace("/as/hafas-res/css/ua_xhtml/","file:///"+mostCurrent._main._targetdir+"/Diensttabel/traincache/Style/");
_temp = _temp.replace("/as/hafas-res/img/ua_xhtml/icons/","file:///"+mostCurrent._main._targetdir+"/Diensttabel/traincache/Images/");
_temp = _temp.replace("/as/hafas-res/img/ua_xhtml/","file:///"+mostCurrent._main._targetdir+"/Diensttabel/traincache/Images/");
_temp = _temp.replace("/as/hafas-res/img/hafas/","file:///"+mostCurrent._main._targetdir+"/Diensttabel/traincache/Images/");
_temp = _temp.replace("/as/hafas-res/img/","file:///"+mostCurrent._main._targetdir+"/Diensttabel/traincache/Images/");
// The cache name uses the spinner or text selection at completion time and the date format set by
// the request method.
_cdt = anywheresoftware.b4a.keywords.Common.DateTime.Add(mostCurrent._main._dt,(int) (0),(int) (0),mostCurrent._main._dm-1);
// The page is cached after only the resource paths have been rewritten; the site links are made
// absolute afterwards, in the displayed copy only.
anywheresoftware.b4a.keywords.Common.File.WriteString(mostCurrent._main._targetdir,"Diensttabel/traincache/train_"+(mostCurrent._czoek.getChecked()==anywheresoftware.b4a.keywords.Common.False ? mostCurrent._svtrain.getSelectedItem() : mostCurrent._etrain.getText())+"_"+anywheresoftware.b4a.keywords.Common.DateTime.Date(_cdt)+".html",_temp);
// Relative site links become absolute, so links in the web view still reach the site.
_tmp = _temp.replace("/mobile/HTML/StationDetail","http://www.railtime.be/mobile/HTML/StationDetail");
_tmp = _tmp.replace("/mobile/HTML/TrainDetail","http://www.railtime.be/mobile/HTML/TrainDetail");
_tmp = _tmp.replace("../Style","http://www.railtime.be/mobile/Style");
mostCurrent._webview1.LoadHtml(_tmp);
}else {
// On failure the web view opens the site's mobile start page and a "Not connected" message box is
// shown.
mostCurrent._webview1.LoadUrl("http://www.railtime.be/mobile/");
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Not connected"),BA.ObjectToCharSequence("Internet Error"),mostCurrent.activityBA);
};
};
_job._release();
return "";
}
/**
 * Copies what the panel shows into the image view. It draws the activity's root view group (the vg
 * field of the activity BA, reached by reflection) into a bitmap as large as the panel's right and
 * bottom edges, then scales the panel's rectangle of that bitmap to fill the image view.
 */
public static String  _panelcapture(anywheresoftware.b4a.objects.PanelWrapper _p,anywheresoftware.b4a.objects.ImageViewWrapper _iv) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
anywheresoftware.b4a.agraham.reflection.Reflection _ref2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _mycanvas = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _myiviewcanvas = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r2 = null;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref2 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_mycanvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
Object[] _args = null;
String[] _types = null;
_ref.Target = _ref.GetActivityBA(processBA);
_ref.Target = _ref.GetField("vg");
// The bitmap covers from the origin to the panel's far edges; a panel at left 10 with width 100
// needs a width of 110.
_b.InitializeMutable((int) (_p.getLeft()+_p.getWidth()),(int) (_p.getTop()+_p.getHeight()));
_mycanvas.Initialize2((android.graphics.Bitmap)(_b.getObject()));
_args = new Object[(int) (0+1)];
java.util.Arrays.fill(_args,new Object());
_types = new String[(int) (0+1)];
java.util.Arrays.fill(_types,"");
// The Canvas inside the CanvasWrapper is taken by reflection and passed to the view's draw(Canvas)
// method.
_ref2.Target = _mycanvas;
_ref2.Target = _ref2.GetField("canvas");
_args[(int) (0)] = _ref2.Target;
_types[(int) (0)] = "android.graphics.Canvas";
_ref.RunMethod4("draw",_args,_types);
_myiviewcanvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_myiviewcanvas.Initialize((android.view.View)(_iv.getObject()));
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize(_p.getLeft(),_p.getTop(),(int) (_p.getLeft()+_p.getWidth()),(int) (_p.getTop()+_p.getHeight()));
_r2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r2.Initialize((int) (0),(int) (0),_iv.getWidth(),_iv.getHeight());
_myiviewcanvas.DrawBitmap((android.graphics.Bitmap)(_b.getObject()),(android.graphics.Rect)(_r.getObject()),(android.graphics.Rect)(_r2.getObject()));
_iv.Invalidate();
return "";
}
/**
 * Resets the shared offsets and the row and column counts, and makes a new FTP wrapper.
 */
public static String  _process_globals() throws Exception{
_txr = 0;
_tyr = 0;
_psx = 0;
_psy = 0;
_ftp = new anywheresoftware.b4a.net.FTPWrapper();
return "";
}
/**
 * Same cache-or-fetch as _bvtrain_click, but always uses the spinner's selected item.
 */
public static String  _svt_itemclick(int _position,Object _value) throws Exception{
long _cdt = 0L;
String _zk = "";
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(mostCurrent._main._targetdir,"Diensttabel/traincache/")==anywheresoftware.b4a.keywords.Common.False) {
anywheresoftware.b4a.keywords.Common.File.MakeDir(mostCurrent._main._targetdir,"Diensttabel/traincache");
};
_cdt = anywheresoftware.b4a.keywords.Common.DateTime.Add(mostCurrent._main._dt,(int) (0),(int) (0),mostCurrent._main._dm-1);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("ddMMyyyy");
if (mostCurrent._checkbox2.getChecked()==anywheresoftware.b4a.keywords.Common.False && anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._targetdir,"Diensttabel/traincache/train_"+mostCurrent._svtrain.getSelectedItem()+"_"+anywheresoftware.b4a.keywords.Common.DateTime.Date(_cdt)+".html")==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._webview1.LoadHtml(anywheresoftware.b4a.keywords.Common.File.ReadString(mostCurrent._main._targetdir,"Diensttabel/traincache/train_"+mostCurrent._svtrain.getSelectedItem()+"_"+anywheresoftware.b4a.keywords.Common.DateTime.Date(_cdt)+".html"));
}else {
_zk = ""+"l=NL&s=1&ret=SearchTrain&tid="+mostCurrent._svtrain.getSelectedItem()+"&dt="+anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_cdt)+"%2F"+anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_cdt)+"%2F"+anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_cdt)+"&dep=Zoeken";
mostCurrent._job1._initialize(processBA,"Job1",prestatie.getObject());
mostCurrent._job1._poststring("http://www.railtime.be/mobile/HTML/TrainDetail.aspx?"+ _zk,"");
};
return "";
}
/**
 * A spinner pick runs _zoektrain, not _svt_itemclick.
 */
public static String  _svtrain_itemclick(int _position,Object _value) throws Exception{
_zoektrain();
return "";
}
public static String  _vstp_scrollchanged(int _y) throws Exception{
// Vertical version of _hstp_scrollchanged: with a 3000 high label, a 600 high view and y 50, _psy
// is 250 and top is -250.
_psy = (int) ((mostCurrent._ltprest.getHeight()/(double)mostCurrent._vstp.getHeight())*_y);
mostCurrent._ltprest.setTop(0-_psy);
return "";
}
/**
 * Builds the result for the code in _ttptxt on the day main._dt + main._dm - 1. With _estrein
 * false, the matching block of the prest_ file is shown as monospace text in _ltprest. With it
 * true, the train panel is shown and _svtrain is filled with the train numbers of that block,
 * after fetching shared page resources by FTP if they are missing.
 */
public static String  _zkprst(boolean _estrein) throws Exception{
String _prestatie = "";
int _day = 0;
String _prestdx = "";
long _cdt = 0L;
String _szk = "";
String _prest1 = "";
String _prest2 = "";
String _prest3 = "";
String _dl = "";
int _i = 0;
boolean _fnd = false;
String _vkt = "";
String _c = "";
CanvasWrapper _canvas = null;
float _pw = 0f;
float _ph = 0f;
anywheresoftware.b4a.objects.collections.List _l = null;
String _tstr = "";
int _n = 0;
int _n1 = 0;
String _ntrn = "";
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _raf = null;
byte[] _buf = null;
String _tbgd = "";
String _tmirfr = "";
String _bcvfr = "";
String _pnvcu = "";
// The title reflects both the mode and the language.
if (_estrein == anywheresoftware.b4a.keywords.Common.True) { 
if ((mostCurrent._main._lang).equals("fr")) { 
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Horaires"));
}else {
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Uurregelingen"));
};
}else {
if ((mostCurrent._main._lang).equals("fr")) { 
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Prestation"));
}else {
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Prestatie"));
};
};
_prestdx = ""+"";
if (_estrein) { 
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(mostCurrent._main._targetdir,"Diensttabel/traincache/")==anywheresoftware.b4a.keywords.Common.False) {
anywheresoftware.b4a.keywords.Common.File.MakeDir(mostCurrent._main._targetdir,"Diensttabel/traincache");
};
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(mostCurrent._main._targetdir,"Diensttabel/traincache/Images/")==anywheresoftware.b4a.keywords.Common.False) {
anywheresoftware.b4a.keywords.Common.File.MakeDir(mostCurrent._main._targetdir,"Diensttabel/traincache/Images");
};
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(mostCurrent._main._targetdir,"Diensttabel/traincache/Style/")==anywheresoftware.b4a.keywords.Common.False) {
anywheresoftware.b4a.keywords.Common.File.MakeDir(mostCurrent._main._targetdir,"Diensttabel/traincache/Style");
};
// One file stands for the whole resource set. While it is missing, every train-mode lookup
// connects again and requests all eighteen files.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._targetdir,"Diensttabel/traincache/Images/rt_late_cancelled_2.gif")==anywheresoftware.b4a.keywords.Common.False) {
// Connection details come from string resources; it uses port 21 with explicit TLS, and passive
// mode once initialized.
_ftp.Initialize(processBA,"FTPR",BA.applicationContext.getString(R.string.ftp_files_host),(int) (21),BA.applicationContext.getString(R.string.ftp_files_user),BA.applicationContext.getString(R.string.ftp_files_password));
_ftp.setUseSSLExplicit(anywheresoftware.b4a.keywords.Common.True);
if (_ftp.IsInitialized()) {
_ftp.setPassiveMode(anywheresoftware.b4a.keywords.Common.True);
// The Images and Style folders match the local paths that _jobdone writes into cached pages; each
// completion raises _ftpr_downloadcompleted.
_ftp.DownloadFile(processBA,"/Images/001_pic.gif",anywheresoftware.b4a.keywords.Common.False,mostCurrent._main._targetdir,"Diensttabel/traincache/Images/001_pic.gif");
_ftp.DownloadFile(processBA,"/Images/002_pic.gif",anywheresoftware.b4a.keywords.Common.False,mostCurrent._main._targetdir,"Diensttabel/traincache/Images/002_pic.gif");
_ftp.DownloadFile(processBA,"/Images/003_pic.gif",anywheresoftware.b4a.keywords.Common.False,mostCurrent._main._targetdir,"Diensttabel/traincache/Images/003_pic.gif");
_ftp.DownloadFile(processBA,"/Images/004_pic.gif",anywheresoftware.b4a.keywords.Common.False,mostCurrent._main._targetdir,"Diensttabel/traincache/Images/004_pic.gif");
_ftp.DownloadFile(processBA,"/Images/007_pic.gif",anywheresoftware.b4a.keywords.Common.False,mostCurrent._main._targetdir,"Diensttabel/traincache/Images/007_pic.gif");
_ftp.DownloadFile(processBA,"/Images/010_pic.gif",anywheresoftware.b4a.keywords.Common.False,mostCurrent._main._targetdir,"Diensttabel/traincache/Images/010_pic.gif");
_ftp.DownloadFile(processBA,"/Images/012_pic.gif",anywheresoftware.b4a.keywords.Common.False,mostCurrent._main._targetdir,"Diensttabel/traincache/Images/012_pic.gif");
_ftp.DownloadFile(processBA,"/Images/030_pic.gif",anywheresoftware.b4a.keywords.Common.False,mostCurrent._main._targetdir,"Diensttabel/traincache/Images/030_pic.gif");
_ftp.DownloadFile(processBA,"/Images/045_pic.gif",anywheresoftware.b4a.keywords.Common.False,mostCurrent._main._targetdir,"Diensttabel/traincache/Images/045_pic.gif");
_ftp.DownloadFile(processBA,"/Images/046_pic.gif",anywheresoftware.b4a.keywords.Common.False,mostCurrent._main._targetdir,"Diensttabel/traincache/Images/046_pic.gif");
_ftp.DownloadFile(processBA,"/Images/050_pic.gif",anywheresoftware.b4a.keywords.Common.False,mostCurrent._main._targetdir,"Diensttabel/traincache/Images/050_pic.gif");
_ftp.DownloadFile(processBA,"/Images/icon_std.gif",anywheresoftware.b4a.keywords.Common.False,mostCurrent._main._targetdir,"Diensttabel/traincache/Images/icon_std.gif");
_ftp.DownloadFile(processBA,"/Images/pearl_end.gif",anywheresoftware.b4a.keywords.Common.False,mostCurrent._main._targetdir,"Diensttabel/traincache/Images/pearl_end.gif");
_ftp.DownloadFile(processBA,"/Images/pearl_middle.gif",anywheresoftware.b4a.keywords.Common.False,mostCurrent._main._targetdir,"Diensttabel/traincache/Images/pearl_middle.gif");
_ftp.DownloadFile(processBA,"/Images/pearl_start.gif",anywheresoftware.b4a.keywords.Common.False,mostCurrent._main._targetdir,"Diensttabel/traincache/Images/pearl_start.gif");
_ftp.DownloadFile(processBA,"/Images/sncb_logo_head_n.gif",anywheresoftware.b4a.keywords.Common.False,mostCurrent._main._targetdir,"Diensttabel/traincache/Images/sncb_logo_head_n.gif");
_ftp.DownloadFile(processBA,"/Images/rt_late_cancelled_2.gif",anywheresoftware.b4a.keywords.Common.False,mostCurrent._main._targetdir,"Diensttabel/traincache/Images/rt_late_cancelled_2.gif");
_ftp.DownloadFile(processBA,"/Style/hafas_xhtml.css",anywheresoftware.b4a.keywords.Common.False,mostCurrent._main._targetdir,"Diensttabel/traincache/Style/hafas_xhtml.css");
_ftp.Close();
};
};
mostCurrent._ptprst.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pvtrain.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Cleared so the spinner lists only this lookup's trains; outside train mode it is left as it is.
mostCurrent._svtrain.Clear();
}else {
mostCurrent._pvtrain.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ptprst.setVisible(anywheresoftware.b4a.keywords.Common.True);
};
_i = 0;
_fnd = anywheresoftware.b4a.keywords.Common.False;
// This row of asterisks is the first line of the text output.
_vkt = "  *********************************"+"\n"+"";
// _tbgd is Y when characters 5-7 of day list entry 1, trimmed, read TBG; entries of 8 characters
// or fewer give N.
if (BA.ObjectToString(mostCurrent._main._dylst.Get((int) (1))).length()>8 && (BA.ObjectToString(mostCurrent._main._dylst.Get((int) (1))).substring((int) (5),(int) (8))).trim().equals("TBG")) {
_tbgd = "Y";
}else {
_tbgd = "N";
};
// For an entry with TBG at 5-7 and X from index 12 on, main._btpt becomes X/TBG, the folder
// searched for the prest_ file.
mostCurrent._main._btpt = (BA.ObjectToString(mostCurrent._main._dylst.Get((int) (1)))).substring((int) (12)).trim()+"/"+(BA.ObjectToString(mostCurrent._main._dylst.Get((int) (1)))).substring((int) (5),(int) (8));
_prestatie = mostCurrent._ttptxt.getText();
_prest1 = "";
_prest2 = "";
_prest3 = "";
_cdt = anywheresoftware.b4a.keywords.Common.DateTime.Add(mostCurrent._main._dt,(int) (0),(int) (0),mostCurrent._main._dm-1);
// index of the day in the year; used for the day list and the 40-byte records of the .sks file
_day = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfYear(_cdt)-1;
// _dl is the day list entry for this day of the year; its characters 7-8 and 1 are used below.
_dl = BA.ObjectToString(mostCurrent._main._dylstd.Get(_day));
_c = " ";
_txr = (int) (0);
_i = (int) (Double.parseDouble(_dl.substring((int) (7),(int) (9)))-1);
_prest1 = mostCurrent._main._dylst0.substring((int) (8*(_i)),(int) (8*(_i)+2));
_prest2 = mostCurrent._main._dylst0.substring((int) (8*(_i)+2),(int) (8*(_i)+4));
_prest3 = mostCurrent._main._dylst0.substring((int) (8*(_i)+4),(int) (8*(_i)+8));
// These defaults apply whenever no usable record is read from the sks file.
_pnvcu = "NCV NVS NTP ";
_szk = "OELM (niet correct)";
// The sks file, named from "Per" and main._yr, must exist and be non-empty before it is opened.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._targetdir,"Diensttabel/"+"Per"+BA.NumberToString(mostCurrent._main._yr)+".sks")==anywheresoftware.b4a.keywords.Common.True) { 
if (anywheresoftware.b4a.keywords.Common.File.Size(mostCurrent._main._targetdir,"Diensttabel/"+"Per"+BA.NumberToString(mostCurrent._main._yr)+".sks")>0) { 
_raf = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_raf.Initialize(mostCurrent._main._targetdir,"Diensttabel/"+"Per"+BA.NumberToString(mostCurrent._main._yr)+".sks",anywheresoftware.b4a.keywords.Common.True);
_buf = new byte[(int) (40)];
// Each day has a 40-byte record at _day * 40; day index 31 reads bytes 1240-1279.
_raf.ReadBytes(_buf,(int) (0),(int) (40),(long) ((_day)*40));
_c = anywheresoftware.b4a.keywords.Common.BytesToString(_buf,(int) (0),(int) (40),"UTF-8");
_raf.Close();
// A record counts only if it has no NUL character, is non-empty and starts with "2"; otherwise the
// defaults stay.
if (_c.contains(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0))))==anywheresoftware.b4a.keywords.Common.False && _c.length()>0 && (_c.substring((int) (0),(int) (1))).equals("2")) { 
// TBG days read flags at characters 1-3 and the _szk code at 5-6; other days read 21-23 and 25-26.
// For example, flags "116" give "NCV RVS NTP ".
if ((_tbgd).equals("Y")) { 
if ((_c.substring((int) (1),(int) (2))).equals("1")) { 
_pnvcu = "NCV ";
}else {
_pnvcu = "RCV ";
};
if ((_c.substring((int) (2),(int) (3))).equals("2")) { 
_pnvcu = _pnvcu+"NVS ";
}else {
_pnvcu = _pnvcu+"RVS ";
};
if ((_c.substring((int) (3),(int) (4))).equals("6")) { 
_pnvcu = _pnvcu+"NTP ";
}else {
_pnvcu = _pnvcu+"RTP ";
};
_szk = (_c.substring((int) (5),(int) (7))).trim()+" ";
}else {
if ((_c.substring((int) (21),(int) (22))).equals("1")) { 
_pnvcu = "NCV ";
}else {
_pnvcu = "RCV ";
};
if ((_c.substring((int) (22),(int) (23))).equals("2")) { 
_pnvcu = _pnvcu+"NVS ";
}else {
_pnvcu = _pnvcu+"RVS ";
};
if ((_c.substring((int) (23),(int) (24))).equals("6")) { 
_pnvcu = _pnvcu+"NTP ";
}else {
_pnvcu = _pnvcu+"RTP ";
};
_szk = (_c.substring((int) (25),(int) (27))).trim()+" ";
};
};
};
};
// Three spaces are appended; _pnvcu is used below only for contains checks against three-letter
// codes.
_pnvcu = _pnvcu+"   ";
// A missing or empty prest file leaves the text empty and _txr at 0.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._targetdir,"Diensttabel/"+mostCurrent._main._btpt+"/prest_"+_prest1+_prest2+_prest3+".txt")==anywheresoftware.b4a.keywords.Common.False || anywheresoftware.b4a.keywords.Common.File.Size(mostCurrent._main._targetdir,"Diensttabel/"+mostCurrent._main._btpt+"/prest_"+_prest1+_prest2+_prest3+".txt")<=0) { 
_prestdx = "";
}else {
mostCurrent._ltprest.setText(BA.ObjectToCharSequence(""));
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
_l = anywheresoftware.b4a.keywords.Common.File.ReadList(mostCurrent._main._targetdir,"Diensttabel/"+mostCurrent._main._btpt+"/prest_"+_prest1+_prest2+_prest3+".txt");
// _txr becomes 1 for the asterisk row.
_txr = (int) (_txr+1);
{
final int step67 = 1;
final int limit67 = (int) (_l.getSize()-1);
_i = (int) (0) ;
// _i now counts lines, and its old slot value is no longer needed.
for (;_i <= limit67 ;_i = _i + step67 ) {
_c = BA.ObjectToString(_l.Get(_i));
// Lines of 30 characters or fewer are skipped; the checks below need characters up to 32.
if (_c.length()>30) { 
_tstr = (_c).substring((int) (28),(int) (31));
// A block header has *PRESTAT at characters 2-9 and, at 18-21, the typed code (both trimmed).
if ((_c.substring((int) (2),(int) (10))).equals("*PRESTAT") && (_c.substring((int) (18),(int) (22))).trim().equals(_prestatie.trim())) {
// The header's code at 28-30 must appear in _pnvcu, or be PSP with character 32 found in _szk;
// with "NCV RVS NTP   " an RVS header passes and an NVS one does not.
if ((_pnvcu).contains(_c.substring((int) (28),(int) (31))) || ((_c.substring((int) (28),(int) (31))).equals("PSP") && (_szk).contains(_c.substring((int) (32),(int) (33))))) { 
// With R at character 23, the block applies when the days field 24-27 is blank or contains
// character 1 of _dl; without R, it applies only when that field lacks it. If _dl has 6 there,
// "67" passes with R and fails without.
if ((_c.substring((int) (23),(int) (24)).compareTo("R")==0)) { 
if ((_c.substring((int) (24),(int) (28))).trim().equals("")) {
_fnd = anywheresoftware.b4a.keywords.Common.True;
// Resetting to 1 means only the asterisk row and the block's own lines are counted.
_txr = (int) (1);
};
if ((_c.substring((int) (24),(int) (28))).trim().contains(_dl.substring((int) (1),(int) (2)))) {
_fnd = anywheresoftware.b4a.keywords.Common.True;
_txr = (int) (1);
};
}else {
if ((_c.substring((int) (24),(int) (28))).trim().contains(_dl.substring((int) (1),(int) (2)))==anywheresoftware.b4a.keywords.Common.False) { 
_fnd = anywheresoftware.b4a.keywords.Common.True;
_txr = (int) (1);
};
};
};
};
};
// _fnd is never reset, so every line from the matching header on is handled, header included.
if (_fnd) { 
if (_estrein == anywheresoftware.b4a.keywords.Common.False) { 
// Outside train mode the line is appended and counted as one row of label height.
_vkt = _vkt+_c+"\n";
_txr = (int) (_txr+1);
}else {
// On TBG days, only trimmed lines longer than 41 characters that contain Bcb or Assist yield a
// train; a line with both adds it twice.
if ((_tbgd).equals("Y")) {
_tmirfr = "Assist";
_bcvfr = "Bcb";
if (_c.length()>41) { 
_tstr = _c.trim();
if (_tstr.indexOf(_bcvfr)>-1) {
// The token starts after the first space and ends at the first space from _n+2 on; in "0612 E1234
// Bcb", _n is 5, _n1 is 10, and E1234 is added.
_n = (int) (_tstr.indexOf(" ")+1);
_n1 = (int) (_tstr.substring((int) (_n+2)).indexOf(" ")+(_n)+2);
mostCurrent._svtrain.Add(_tstr.substring((int) (_n),(int) (_n1)));
};
if (_tstr.indexOf(_tmirfr)>-1) {
_n = (int) (_tstr.indexOf(" ")+1);
_n1 = (int) (_tstr.substring((int) (_n+2)).indexOf(" ")+(_n)+2);
mostCurrent._svtrain.Add(_tstr.substring((int) (_n),(int) (_n1)));
};
};
}else {
// On other days, characters 33-44 are taken, and added trimmed only when IsNumber accepts them.
if (_c.length()>44) { 
_ntrn = (_c).substring((int) (33),(int) (45));
if (!_ntrn.trim().equals("")) {
try {
if (anywheresoftware.b4a.keywords.Common.IsNumber(_ntrn)) { 
mostCurrent._svtrain.Add(_ntrn.trim());
};
} catch (Exception e105) {
processBA.setLastException(e105);};
};
};
};
};
// The first line containing eleven tildes after the match ends the loop by moving _i past the end;
// that line has already been handled above.
if (_c.contains("~~~~~~~~~~~")) {
_i = _l.getSize();
};
};
};
};
_prestdx = _vkt;
};
// With no trains listed, the checkbox is hidden but checked and the manual entry panel is shown;
// otherwise the spinner is offered with the checkbox unchecked.
if (mostCurrent._svtrain.getSize()==0) { 
mostCurrent._czoek.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._czoek.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._svtrain.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ptrain.setVisible(anywheresoftware.b4a.keywords.Common.True);
}else {
mostCurrent._czoek.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._czoek.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._svtrain.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ptrain.setVisible(anywheresoftware.b4a.keywords.Common.False);
};
// Only the text mode sizes the label; train mode leaves it as it was.
if (_estrein == anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._ltprest.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.MONOSPACE);
// 90 columns in monospace; with T 12 wide, 20 high and _txr 30, the label is 1728 by 960.
_tyr = (int) (90);
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_canvas.Initialize((android.view.View)(mostCurrent._activity.getObject()));
_pw = _canvas.MeasureStringWidth("T",mostCurrent._ltprest.getTypeface(),mostCurrent._ltprest.getTextSize());
_ph = _canvas.MeasureStringHeight("T",mostCurrent._ltprest.getTypeface(),mostCurrent._ltprest.getTextSize());
mostCurrent._ltprest.setText(BA.ObjectToCharSequence(_prestdx));
mostCurrent._ltprest.setWidth((int)((_pw*_tyr)*1.6));
mostCurrent._ltprest.setHeight((int)((_ph*_txr)*1.6));
};
return "";
}
/**
 * Same cache-or-fetch as _bvtrain_click, but it queries a second service with trainname and date
 * parameters. Both use the same cache name, so a page cached by either is shown by both.
 */
public static String  _zoektrain() throws Exception{
long _cdt = 0L;
String _zk = "";
_cdt = anywheresoftware.b4a.keywords.Common.DateTime.Add(mostCurrent._main._dt,(int) (0),(int) (0),mostCurrent._main._dm-1);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("ddMMyyyy");
if (mostCurrent._czoek.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
// The date is day%2Fmonth%2Fyear without padding, as in _bvtrain_click.
_zk = ""+"trainname="+mostCurrent._svtrain.getSelectedItem()+"&date="+anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_cdt)+"%2F"+anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_cdt)+"%2F"+anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_cdt);
if (mostCurrent._checkbox2.getChecked()==anywheresoftware.b4a.keywords.Common.False && anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._targetdir,"Diensttabel/traincache/train_"+mostCurrent._svtrain.getSelectedItem()+"_"+anywheresoftware.b4a.keywords.Common.DateTime.Date(_cdt)+".html")==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._webview1.LoadHtml(anywheresoftware.b4a.keywords.Common.File.ReadString(mostCurrent._main._targetdir,"Diensttabel/traincache/train_"+mostCurrent._svtrain.getSelectedItem()+"_"+anywheresoftware.b4a.keywords.Common.DateTime.Date(_cdt)+".html"));
}else {
mostCurrent._job1._initialize(processBA,"Job1",prestatie.getObject());
mostCurrent._job1._poststring("http://www.belgianrail.be/jpm/sncb-nmbs-routeplanner/trainsearch.exe/nox?"+ _zk,"");
};
}else {
_zk = ""+"trainname="+mostCurrent._etrain.getText()+"&date="+anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_cdt)+"%2F"+anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_cdt)+"%2F"+anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_cdt);
if (mostCurrent._checkbox2.getChecked()==anywheresoftware.b4a.keywords.Common.False && anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._targetdir,"Diensttabel/traincache/train_"+mostCurrent._etrain.getText()+"_"+anywheresoftware.b4a.keywords.Common.DateTime.Date(_cdt)+".html")==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._webview1.LoadHtml(anywheresoftware.b4a.keywords.Common.File.ReadString(mostCurrent._main._targetdir,"Diensttabel/traincache/train_"+mostCurrent._etrain.getText()+"_"+anywheresoftware.b4a.keywords.Common.DateTime.Date(_cdt)+".html"));
}else {
mostCurrent._job1._initialize(processBA,"Job1",prestatie.getObject());
mostCurrent._job1._poststring("http://www.belgianrail.be/jpm/sncb-nmbs-routeplanner/trainsearch.exe/nox?"+ _zk,"");
};
};
return "";
}
}
