/*
 * Shows a screen where the user picks one of the ".pds" files in the Diensttabel folder under
 * main's _targetdir. From it the user can back that file up to or restore it from a Backup
 * subfolder, wipe the local files (and, if asked, the server copies), and change the language,
 * superuser and auto-sync settings. The Android lifecycle methods (onCreate, WaitForLayout,
 * afterFirstLayout, onResume with ResumeMessage, onPause) raise named events through processBA,
 * and these reach the static underscore methods such as _activity_create and _bkuser_click. Those
 * methods all work through mostCurrent, so they depend on a current instance whose view wrappers
 * _globals has already created. State is shared through main's fields: picking a file leaves the
 * file name and the derived date in main, sets _loadfl, and finishes this screen.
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

public class kiesuser extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set; afterFirstLayout, ResumeMessage and every event method check or read
	 * through it, so a stale instance drops out early.
	 */
	public static kiesuser mostCurrent;
	/**
	 * Reset to false by every onCreate and set to true by WaitForLayout once the layout has a
	 * width, so afterFirstLayout runs only once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process. It is passed as the firsttime
	 * argument and also decides whether SHELL is raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object. The first onCreate builds it and loads this class's subs into
	 * it, and later instances reuse it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime object built in afterFirstLayout; it stays null until then, which
	 * onResume relies on.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * when it is a different instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent and the paused flag
     * untouched.
     */
    public static boolean dontPause;
    /**
     * Looked up lazily on the first key event so subExists is asked only once per instance; null
     * means not yet checked.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * View wrappers used by the event methods; _globals gives each a new empty wrapper every time the
 * globals event is raised, before activity_create loads the layout.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pkuser = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bkuser = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _skuser = null;
public anywheresoftware.b4a.objects.ButtonWrapper _backup = null;
public anywheresoftware.b4a.objects.ButtonWrapper _restore = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bwis = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chsuperuser = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rnl = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rfr = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rlangauto = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rmanlang = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chautosync = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btoepassen = null;
public anywheresoftware.b4a.objects.PanelWrapper _poptions = null;
public anywheresoftware.b4a.objects.PanelWrapper _plang = null;
/**
 * Module references through which this screen reads and writes shared state, mostly on _main, and
 * names the activities it starts (_sync, _main).
 */
public b4a.example.dateutils _dateutils = null;
public ralrozo.Androiddtabs.main _main = null;
public ralrozo.Androiddtabs.prestatie _prestatie = null;
public ralrozo.Androiddtabs.maandinfo _maandinfo = null;
public ralrozo.Androiddtabs.wijzigdienst _wijzigdienst = null;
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
		// The first creation in the process builds processBA and sets the device scale. A later
		// creation instead finishes any other kiesuser still held in previousOne, so only one
		// instance stays alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ralrozo.Androiddtabs", "ralrozo.Androiddtabs.kiesuser");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (kiesuser).");
				previous.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout has raised activity_create and
        // clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the shared link to the earlier instance's BA; afterFirstLayout sets it to the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms poll is posted here only when startFromActivity returns true; otherwise wl has
        // been handed to that call instead.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Builds activityBA, registers it weakly as the shared activity BA, wraps the activity, then
	 * raises globals, activity_create and activity_resume in that order. It returns at once if
	 * another instance became current while this one was waiting for layout.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ralrozo.Androiddtabs", "ralrozo.Androiddtabs.kiesuser");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart at zero for every new instance.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the SHELL event is raised once per process and CREATE for every instance,
        // and the activity wrapper is then set up again for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ralrozo.Androiddtabs.kiesuser", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Globals must be initialised before activity_create, because _activity_create loads the
        // layout and sets text on the wrappers that _globals creates.
        initializeProcessGlobals();
        initializeGlobals();
        
        BA.LogInfo("** Activity (kiesuser) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Later creations pass firsttime as false, so the button-enable block in _activity_create
		// runs only once per process.
		isFirst = false;
		// Checked again because handling activity_create may have changed mostCurrent; in that
		// case resume is skipped for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (kiesuser) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is rebuilt by reflection so menu items added during
        // create appear; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
/**
 * Finds the package's main class by name and calls its static initializeProcessGlobals. Any
 * failure, whether a missing class or method or an exception thrown inside, is rethrown as a
 * RuntimeException, which stops afterFirstLayout.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
/**
 * Loads the PageKiesUser layout and labels the screen in French when main._lang is "fr"; any other
 * value takes the second branch, which leaves _bwis with the text the layout gives it. On the
 * first creation only, it sets which buttons are enabled, and on later creations those states are
 * left as the layout sets them.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("PageKiesUser",mostCurrent.activityBA);
if ((mostCurrent._main._lang).equals("fr")) { 
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Sélectionner utilisateur"));
mostCurrent._bwis.setText(BA.ObjectToCharSequence("Enlever"));
mostCurrent._btoepassen.setText(BA.ObjectToCharSequence("Appliquer"));
 }else {
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Kies gebruiker"));
mostCurrent._btoepassen.setText(BA.ObjectToCharSequence("Toepassen"));
 };
if (_firsttime) { 
// Backup and wipe are enabled only when a file is selected (_drn not empty) and
// Diensttabel/<drn>.pds exists; restore is enabled only when Diensttabel/Backup/<drn>.pds exists.
if ((mostCurrent._main._drn).equals("") == false) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._targetdir,"Diensttabel/"+mostCurrent._main._drn+".pds")) { 
mostCurrent._backup.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bwis.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._backup.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._bwis.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
mostCurrent._backup.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._bwis.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
if ((mostCurrent._main._drn).equals("") == false) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._targetdir,"Diensttabel/Backup/"+mostCurrent._main._drn+".pds")) { 
mostCurrent._restore.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._restore.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
mostCurrent._restore.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
 };
// Main's _subactive is set true for as long as this screen is up; choosing a file in _bkuser_click
// or _skuser_itemclick sets it back to false.
mostCurrent._main._subactive = anywheresoftware.b4a.keywords.Common.True;
// Each colour channel is 200 minus half of _colhigh, cast to int, so _colhigh 100 gives grey
// 150,150,150 and _colhigh 45 gives 177.5, truncated to 177. The same grey is used for all three
// panels.
mostCurrent._pkuser.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (200-mostCurrent._main._colhigh/(double)2),(int) (200-mostCurrent._main._colhigh/(double)2),(int) (200-mostCurrent._main._colhigh/(double)2)));
mostCurrent._poptions.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (200-mostCurrent._main._colhigh/(double)2),(int) (200-mostCurrent._main._colhigh/(double)2),(int) (200-mostCurrent._main._colhigh/(double)2)));
mostCurrent._plang.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (200-mostCurrent._main._colhigh/(double)2),(int) (200-mostCurrent._main._colhigh/(double)2),(int) (200-mostCurrent._main._colhigh/(double)2)));
return "";
}
/**
 * Nothing is saved on pause; all lasting state lives in main's fields and the files written by the
 * handlers.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Rebuilds the spinner through _kuser on every resume, then sets the language radio buttons and
 * the auto-sync checkbox from main's fields. The manual language buttons are enabled first and
 * disabled again when automatic language is on.
 */
public static String  _activity_resume() throws Exception{
_kuser();
mostCurrent._rnl.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._rfr.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if ((mostCurrent._main._lang).equals("fr")) { 
mostCurrent._rnl.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._rfr.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._rnl.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._rfr.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._main._autolang) { 
mostCurrent._rlangauto.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._rmanlang.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._rnl.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._rfr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._rlangauto.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._rmanlang.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._rnl.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._rfr.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
if (mostCurrent._main._chautosyncon) { 
mostCurrent._chautosync.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._chautosync.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
// The spinner dropdown opens by itself only when there are at least two files; with zero or one it
// stays closed.
mostCurrent._skuser.BringToFront();
if (mostCurrent._skuser.getSize()>1) { 
_openspinner(mostCurrent._skuser);
 };
// Hidden at the end so the Apply button starts out invisible; each CheckedChange handler below
// shows it again.
mostCurrent._btoepassen.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Creates Diensttabel/Backup when it is missing. Nothing else happens unless the current <drn>.pds
 * exists; if it does, any older backup is deleted and the file is copied in.
 */
public static String  _backup_click() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(mostCurrent._main._targetdir+"/Diensttabel","Backup")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(mostCurrent._main._targetdir+"/Diensttabel","Backup");
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._targetdir+"/Diensttabel",mostCurrent._main._drn+".pds")) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._targetdir+"/Diensttabel/Backup",mostCurrent._main._drn+".pds")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._targetdir+"/Diensttabel/Backup",mostCurrent._main._drn+".pds");
 };
// Any exception from the copy is stored as the last exception and reported to the user as lack of
// space; restore and wipe are enabled only after a copy that succeeded.
try {
anywheresoftware.b4a.keywords.Common.File.Copy(mostCurrent._main._targetdir+"/Diensttabel",mostCurrent._main._drn+".pds",mostCurrent._main._targetdir+"/Diensttabel/Backup",mostCurrent._main._drn+".pds");
if ((mostCurrent._main._lang).equals("fr")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Backup fichier "+mostCurrent._main._drn+".pds est créé"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Backup bestand "+mostCurrent._main._drn+".pds is gemaakt"),anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._restore.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bwis.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e18) {
			processBA.setLastException(e18);
if ((mostCurrent._main._lang).equals("fr")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Espace insuffisant pour le backup"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Onvoldoende ruimte voor backup"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
 };
return "";
}
/**
 * Takes the spinner's selected name, such as "2024xyz.pds", drops its last four characters to get
 * _drn "2024xyz", and reads the year 2024 from the first four. The selected item must therefore be
 * at least four characters long and start with four digits, or parsing throws. The date chosen
 * depends on whether that year is the current year, a later year or an earlier one.
 */
public static String  _bkuser_click() throws Exception{
mostCurrent._main._drn = mostCurrent._skuser.getSelectedItem();
mostCurrent._main._drn = mostCurrent._main._drn.substring((int) (0),(int) ((mostCurrent._main._drn.length()-4)));
mostCurrent._main._yr = (int)(Double.parseDouble(mostCurrent._main._drn.substring((int) (0),(int) (4))));
if (mostCurrent._main._yr==anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow())) { 
// For the current year, _dt becomes the first of the current month: on the 17th, 1 - 17 = -16 days
// are added. _dm keeps today's day of the month (17), and _mnd and _yr are read back from _dt.
mostCurrent._main._dt = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (1-anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
mostCurrent._main._dm = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._main._mnd = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(mostCurrent._main._dt));
mostCurrent._main._yr = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(mostCurrent._main._dt);
 }else if(mostCurrent._main._yr>anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow())) { 
mostCurrent._main._dt = mostCurrent._dateutils._setdate(mostCurrent.activityBA,mostCurrent._main._yr,(int) (1),(int) (1));
mostCurrent._main._dm = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(mostCurrent._main._dt);
mostCurrent._main._mnd = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(mostCurrent._main._dt);
mostCurrent._main._yr = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(mostCurrent._main._dt);
 }else {
mostCurrent._main._dt = mostCurrent._dateutils._setdate(mostCurrent.activityBA,mostCurrent._main._yr,(int) (12),(int) (1));
mostCurrent._main._dm = (int) (1);
mostCurrent._main._mnd = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(mostCurrent._main._dt);
mostCurrent._main._yr = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(mostCurrent._main._dt);
 };
// The chosen file and date are left in main's fields, _loadfl is set, and this screen finishes.
mostCurrent._main._subactive = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._main._loadfl = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._activity.Finish();
return "";
}
/**
 * Shown only after a setting changed; it finishes this screen and starts main's activity.
 */
public static String  _btoepassen_click() throws Exception{
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._main.getObject());
return "";
}
/**
 * Asks for confirmation with a blocking dialog and returns at once unless the answer is positive.
 * It then deletes local files, asks separately whether to delete the server copies, resets main's
 * file state, and leaves for sync or main.
 */
public static String  _bwis_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _flst = null;
anywheresoftware.b4a.objects.collections.List _btptfiles = null;
anywheresoftware.b4a.net.FTPWrapper _ftpm = null;
int _answer = 0;
String _pbds = "";
if ((mostCurrent._main._lang).equals("fr")) { 
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Supprimer tous les fichiers?"),BA.ObjectToCharSequence("Supprimer"),"Oui","Non","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
 }else {
if (true) return "";
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Alle bestanden wissen?"),BA.ObjectToCharSequence("Wissen"),"Ja","Nee","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
 }else {
if (true) return "";
 };
 };
// The list stays empty unless the selected file exists, so in that case the later server deletion
// loop has nothing to delete.
_flst = new anywheresoftware.b4a.objects.collections.List();
try {
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._targetdir+"/Diensttabel",mostCurrent._skuser.getSelectedItem())) { 
// When the selected name matches _drn, _drn is cleared and inf.txt is deleted as well.
if ((mostCurrent._main._drn).equals(mostCurrent._skuser.getSelectedItem())) { 
mostCurrent._main._drn = "";
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._targetdir+"/Diensttabel","inf.txt")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._targetdir+"/Diensttabel","inf.txt");
 };
 };
// This listing is taken before deletion and is reused later for the server deletion, so it still
// holds the names of the .pds files removed here.
_flst = anywheresoftware.b4a.keywords.Common.File.ListFiles(mostCurrent._main._targetdir+"/Diensttabel");
{
final int step67 = 1;
final int limit67 = (int) (_flst.getSize()-1);
for (int z = (int) (0) ; (step67 > 0 && z <= limit67) || (step67 < 0 && z >= limit67); z = ((int)(0 + z + step67))) {
_pbds = BA.ObjectToString(_flst.Get(z));
if (_pbds.endsWith(".pds")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._targetdir+"/Diensttabel",_pbds);
 };
 }
};
 };
// Builds a folder path from item 1 of _dylst: the text from index 12 on, trimmed, then "/", then
// the characters at 5 to 7. For "ABCDEFGHIJKLxyz " that gives "xyz/FGH". The item must exist and
// be at least 12 characters long; otherwise the exception goes to the catch below.
mostCurrent._main._btpt = BA.ObjectToString(mostCurrent._main._dylst.Get((int) (1)));
mostCurrent._main._btpt = mostCurrent._main._btpt.substring((int) (12)).trim()+"/"+mostCurrent._main._btpt.substring((int) (5),(int) (8));
// When that folder exists, every file in it is deleted, then the folder itself, then the file
// named by the trimmed text from index 12.
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(mostCurrent._main._targetdir+"/Diensttabel",mostCurrent._main._btpt)) { 
_btptfiles = new anywheresoftware.b4a.objects.collections.List();
_btptfiles = anywheresoftware.b4a.keywords.Common.File.ListFiles(mostCurrent._main._targetdir+"/Diensttabel/"+mostCurrent._main._btpt);
{
final int step75 = 1;
final int limit75 = (int) (_btptfiles.getSize()-1);
for (int z = (int) (0) ; (step75 > 0 && z <= limit75) || (step75 < 0 && z >= limit75); z = ((int)(0 + z + step75))) {
_pbds = BA.ObjectToString(_btptfiles.Get(z));
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._targetdir+"/Diensttabel/"+mostCurrent._main._btpt,_pbds);
 }
};
_pbds = BA.ObjectToString(mostCurrent._main._dylst.Get((int) (1)));
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._targetdir+"/Diensttabel",mostCurrent._main._btpt);
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._targetdir+"/Diensttabel",_pbds.substring((int) (12)).trim());
 };
mostCurrent._restore.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._bwis.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e76) {
			processBA.setLastException(e76);
anywheresoftware.b4a.keywords.Common.LogImpl("713500455",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
if ((mostCurrent._main._lang).equals("fr")) { 
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Supprimer aussi tous les données dans le server?"),BA.ObjectToCharSequence("Supprimer"),"Oui","Non","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 }else {
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Ook de gegevens wissen op de server?"),BA.ObjectToCharSequence("Wissen"),"Ja","Nee","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 };
// the local files are cleared whether or not the server copies are deleted too
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// Connects to the host, user and password read from string resources, on port 21 with explicit SSL
// and passive mode.
_ftpm = new anywheresoftware.b4a.net.FTPWrapper();
_ftpm.Initialize(processBA,"FTPm",BA.applicationContext.getString(R.string.ftp_server_host),(int) (21),BA.applicationContext.getString(R.string.ftp_server_user),BA.applicationContext.getString(R.string.ftp_server_password));
_ftpm.setUseSSLExplicit(anywheresoftware.b4a.keywords.Common.True);
if (_ftpm.IsInitialized()) { 
_ftpm.setPassiveMode(anywheresoftware.b4a.keywords.Common.True);
{
final int step117 = 1;
final int limit117 = (int) (_flst.getSize()-1);
for (int z = (int) (0) ; (step117 > 0 && z <= limit117) || (step117 < 0 && z >= limit117); z = ((int)(0 + z + step117))) {
_pbds = BA.ObjectToString(_flst.Get(z));
if (_pbds.contains(".pds")) { 
// Each remote path uses the character at index 5 of the file name as a folder: "2024abcd.pds"
// becomes "dtabs/b/2024abcd.pds". Completion events go to _ftpm_deletecompleted, which ignores
// them.
_ftpm.DeleteFile(processBA,"dtabs/"+_pbds.substring((int) (5),(int) (6))+"/"+_pbds);
 };
 }
};
_ftpm.Close();
 };
 };
// Main's file state and the spinner are reset whether or not any deletion failed, so main reloads
// from scratch.
mostCurrent._main._dylst.Clear();
mostCurrent._main._drn = "";
mostCurrent._main._loadfl = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._skuser.Clear();
mostCurrent._activity.Finish();
// With internet available, sync is started; otherwise a "no internet" toast is shown and main
// starts instead.
if (mostCurrent._main._connexiointernet==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._sync.getObject()));
 }else {
if ((mostCurrent._main._lang).equals("fr")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Pas d'Internet"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Geen internet"),anywheresoftware.b4a.keywords.Common.False);
 };
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._main.getObject());
 };
return "";
}
/**
 * Copies the checkbox state into main and writes it as text to Diensttabel/Autosync.txt, replacing
 * the previous value on every change.
 */
public static String  _chautosync_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._main._chautosyncon = anywheresoftware.b4a.keywords.Common.True;
 }else {
mostCurrent._main._chautosyncon = anywheresoftware.b4a.keywords.Common.False;
 };
anywheresoftware.b4a.keywords.Common.File.WriteString(mostCurrent._main._targetdir+"/Diensttabel","Autosync.txt",BA.ObjectToString(_checked));
mostCurrent._btoepassen.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Superuser becomes true only when the box is checked and main._issuper is true; unchecking always
 * clears it. Nothing is written to a file here.
 */
public static String  _chsuperuser_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
if (mostCurrent._main._issuper==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._main._superuser = anywheresoftware.b4a.keywords.Common.True;
 }else {
mostCurrent._main._superuser = anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
mostCurrent._main._superuser = anywheresoftware.b4a.keywords.Common.False;
 };
mostCurrent._btoepassen.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Result of each server file deletion started in _bwis_click; success and failure are both
 * ignored.
 */
public static String  _ftpm_deletecompleted(String _serverpath,boolean _success) throws Exception{
return "";
}
/**
 * Raised through initializeGlobals before activity_create, so every creation starts with new,
 * unbound wrappers.
 */
public static String  _globals() throws Exception{
mostCurrent._pkuser = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bkuser = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._skuser = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._backup = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._restore = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._bwis = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._chsuperuser = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._rnl = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rfr = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rlangauto = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rmanlang = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._chautosync = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._btoepassen = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._poptions = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._plang = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Makes sure Diensttabel exists, then refills the spinner from its sorted listing and sets the
 * superuser checkbox. When there is nothing to choose, it removes all views and moves on to sync,
 * or only shows a toast when offline.
 */
public static String  _kuser() throws Exception{
anywheresoftware.b4a.objects.collections.List _flst = null;
boolean _pds = false;
String _pbds = "";
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(mostCurrent._main._targetdir,"Diensttabel")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(mostCurrent._main._targetdir,"Diensttabel");
 };
mostCurrent._skuser.Clear();
_flst = new anywheresoftware.b4a.objects.collections.List();
_flst = anywheresoftware.b4a.keywords.Common.File.ListFiles(mostCurrent._main._targetdir+"/Diensttabel");
// Sorted ascending so the entries appear in name order; spinner items keep their ".pds" suffix,
// which the selection handlers strip.
_flst.Sort(anywheresoftware.b4a.keywords.Common.True);
// Only super users see the checkbox, and it shows main._superuser; for everyone else superuser is
// forced false and the box is hidden.
if (mostCurrent._main._issuper==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._chsuperuser.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (mostCurrent._main._superuser==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._chsuperuser.setChecked(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._chsuperuser.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
mostCurrent._main._superuser = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._chsuperuser.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._chsuperuser.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// An empty folder is handled like a missing period file: the screen is emptied, and when offline
// the user is left on that empty screen with a toast.
if (_flst.getSize()==0) { 
mostCurrent._activity.RemoveAllViews();
if (mostCurrent._main._connexiointernet==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._sync.getObject()));
 }else {
if ((mostCurrent._main._lang).equals("fr")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Pas d'Internet"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Geen internet"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
 }else {
// the user list is only shown when the period file of the current year is present
_pds = anywheresoftware.b4a.keywords.Common.False;
{
final int step24 = 1;
final int limit24 = (int) (_flst.getSize()-1);
for (int z = (int) (0) ; (step24 > 0 && z <= limit24) || (step24 < 0 && z >= limit24); z = ((int)(0 + z + step24))) {
_pbds = BA.ObjectToString(_flst.Get(z));
if (_pbds.endsWith(".pds")) { 
mostCurrent._skuser.Add(_pbds);
 };
// The marker name is built from main._yr, so for year 2024 the loop looks for "Per2024.sks".
// Finding it also sets the spinner prompt.
if ((_pbds).equals("Per"+BA.NumberToString(mostCurrent._main._yr)+".sks")) { 
mostCurrent._skuser.setPrompt(BA.ObjectToCharSequence("Select"));
_pds = anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
if (_pds) { 
mostCurrent._pkuser.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._activity.RemoveAllViews();
if (mostCurrent._main._connexiointernet==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._sync.getObject()));
 }else {
if ((mostCurrent._main._lang).equals("fr")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Pas d'Internet"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Geen internet"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
 };
 };
return "";
}
/**
 * Used by _activity_resume only when the spinner has more than one entry.
 */
public static String  _openspinner(anywheresoftware.b4a.objects.SpinnerWrapper _sp) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
// opens the spinner's dropdown by clicking it through reflection
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_sp.getObject());
_r.RunMethod("performClick");
return "";
}
/**
 * There are no process-wide variables to set up for this screen.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Mirror of _backup_click: only when Backup/<drn>.pds exists is the current file deleted and the
 * backup copied back. A missing backup does nothing at all.
 */
public static String  _restore_click() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._targetdir+"/Diensttabel/Backup",mostCurrent._main._drn+".pds")) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._targetdir+"/Diensttabel",mostCurrent._main._drn+".pds")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._targetdir+"/Diensttabel",mostCurrent._main._drn+".pds");
 };
// A copy failure is stored as the last exception and reported to the user as lack of space.
try {
anywheresoftware.b4a.keywords.Common.File.Copy(mostCurrent._main._targetdir+"/Diensttabel/Backup",mostCurrent._main._drn+".pds",mostCurrent._main._targetdir+"/Diensttabel",mostCurrent._main._drn+".pds");
if ((mostCurrent._main._lang).equals("fr")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Backup fichier "+mostCurrent._main._drn+".pds est remis"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Backup bestand "+mostCurrent._main._drn+".pds is teruggezet"),anywheresoftware.b4a.keywords.Common.False);
 };
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
if ((mostCurrent._main._lang).equals("fr")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Espace insuffisant pour le restore"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Onvoldoende ruimte voor restore"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
 };
return "";
}
/**
 * Choosing French unchecks Dutch, stores "fr" in main and in Diensttabel/lang.txt, sets _setlang,
 * and relabels the title and the wipe button. Unchecking only shows the Apply button.
 */
public static String  _rfr_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._rnl.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._main._lang = "fr";
anywheresoftware.b4a.keywords.Common.File.WriteString(mostCurrent._main._targetdir,"Diensttabel/lang.txt",mostCurrent._main._lang);
mostCurrent._main._setlang = anywheresoftware.b4a.keywords.Common.True;
if ((mostCurrent._main._lang).equals("fr")) { 
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Sélectionner utilisateur"));
mostCurrent._bwis.setText(BA.ObjectToCharSequence("Enlever"));
 }else {
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Kies gebruiker"));
mostCurrent._bwis.setText(BA.ObjectToCharSequence("Wis"));
 };
 };
mostCurrent._btoepassen.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Automatic language deletes lang.txt so no manual choice is stored, disables the manual buttons
 * and unchecks the manual option; main._lang itself is left unchanged.
 */
public static String  _rlangauto_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._main._autolang = anywheresoftware.b4a.keywords.Common.True;
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._targetdir,"Diensttabel/lang.txt")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._targetdir,"Diensttabel/lang.txt");
 };
mostCurrent._rnl.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._rfr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._rmanlang.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._btoepassen.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Manual language re-enables the language buttons, checks the one that matches main._lang, and
 * writes that language to lang.txt so the choice persists.
 */
public static String  _rmanlang_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._main._autolang = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._rnl.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._rfr.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if ((mostCurrent._main._lang).equals("fr")) { 
mostCurrent._rnl.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._rfr.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._rnl.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._rfr.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
anywheresoftware.b4a.keywords.Common.File.WriteString(mostCurrent._main._targetdir,"Diensttabel/lang.txt",mostCurrent._main._lang);
mostCurrent._rlangauto.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._btoepassen.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Dutch counterpart of _rfr_checkedchange: it stores "nl", unchecks French, writes lang.txt and
 * relabels the screen.
 */
public static String  _rnl_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._rfr.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._main._lang = "nl";
anywheresoftware.b4a.keywords.Common.File.WriteString(mostCurrent._main._targetdir,"Diensttabel/lang.txt",mostCurrent._main._lang);
mostCurrent._main._setlang = anywheresoftware.b4a.keywords.Common.True;
if ((mostCurrent._main._lang).equals("fr")) { 
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Sélectionner utilisateur"));
mostCurrent._bwis.setText(BA.ObjectToCharSequence("Enlever"));
 }else {
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Kies gebruiker"));
mostCurrent._bwis.setText(BA.ObjectToCharSequence("Wis"));
 };
 };
mostCurrent._btoepassen.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Same derivation as _bkuser_click but starts from the tapped item; any change to the name or date
 * rules has to be made in both methods.
 */
public static String  _skuser_itemclick(int _position,Object _value) throws Exception{
mostCurrent._main._drn = mostCurrent._skuser.GetItem(_position);
mostCurrent._main._drn = mostCurrent._main._drn.substring((int) (0),(int) ((mostCurrent._main._drn.length()-4)));
mostCurrent._main._yr = (int)(Double.parseDouble(mostCurrent._main._drn.substring((int) (0),(int) (4))));
if (mostCurrent._main._yr==anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow())) { 
mostCurrent._main._dt = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (1-anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
mostCurrent._main._dm = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._main._mnd = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(mostCurrent._main._dt));
mostCurrent._main._yr = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(mostCurrent._main._dt);
 }else if(mostCurrent._main._yr>anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow())) { 
mostCurrent._main._dt = mostCurrent._dateutils._setdate(mostCurrent.activityBA,mostCurrent._main._yr,(int) (1),(int) (1));
mostCurrent._main._dm = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(mostCurrent._main._dt);
mostCurrent._main._mnd = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(mostCurrent._main._dt);
mostCurrent._main._yr = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(mostCurrent._main._dt);
 }else {
mostCurrent._main._dt = mostCurrent._dateutils._setdate(mostCurrent.activityBA,mostCurrent._main._yr,(int) (12),(int) (1));
mostCurrent._main._dm = (int) (1);
mostCurrent._main._mnd = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(mostCurrent._main._dt);
mostCurrent._main._yr = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(mostCurrent._main._dt);
 };
mostCurrent._main._subactive = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._main._loadfl = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._activity.Finish();
return "";
}

/**
 * Polls every 5 ms until the layout has a non-zero width, fixes the measured size into its layout
 * parameters, then calls afterFirstLayout once. It stops early if that has already happened or no
 * instance is current.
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
/**
 * Raising "globals" runs _globals on the current instance.
 */
private static void initializeGlobals() {
    processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}

/**
 * Raises one activity_permissionresult event per permission, with a flag that is true when the
 * result equals 0, which is PackageManager.PERMISSION_GRANTED. It assumes both arrays have the
 * same length.
 */
public void onRequestPermissionsResult(int requestCode,
    String[] permissions, int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}

/**
 * The list is created lazily, so it stays null when no item is ever added, and onCreateOptionsMenu
 * then shows no menu.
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
		android.view.MenuItem mi = menu.add(bmi.title);
		if (bmi.drawable != null)
			mi.setIcon(bmi.drawable);
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
                if (bmi.addToBar) {
				    android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The event name is lowercased, so a click raises "<eventname>_click" in lowercase.
		mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	}
	
	return true;
}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick, and that event is used only here.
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
       // The event is raised only when its sub exists, so screens without a handler skip the call.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Carries the lowercased event name of one menu item and raises its click event with the item
	 * title as sender.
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
    /**
     * Class handle that other screens pass to StartActivity to open this one.
     */
    public static Class<?> getObject() {
		return kiesuser.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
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
		/**
		 * A null or true result counts as handled. A false result for the back key finishes the
		 * activity; any other key then falls through to the system default.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
		    BA.LogInfo("** Activity (kiesuser) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
		    BA.LogInfo("** Activity (kiesuser) Pause event (activity is not paused). **");
		
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
		// Unless dontPause is set, the process is marked paused and mostCurrent is cleared, so
		// queued resume messages and event methods stop acting on this instance.
		if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is only being hidden is remembered so the next onCreate can finish it.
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterFirstLayout)
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly so a queued message does not keep a destroyed activity alive, and
     * runs only when that activity is still the current one.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			kiesuser current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (kiesuser) Resume **");
		    if (current != mostCurrent)
				return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
}
