/*
 * Tests the kiesuser screen through AppTest: listing and picking user files, backup and restore,
 * deleting all users locally and on an FTP server, manual and automatic language, autosync,
 * superuser and apply. user writes a 365-day user file plus this year's period file, which the app
 * needs to show the list. offline removes the active network, and reopen returns to kiesuser after
 * a user has been loaded. startAgain mimics a new process: the stack is dropped and static state
 * is reset, but the files in the Diensttabel folder stay, so saved settings carry over. The FTP
 * server that k5 starts is stopped after each test.
 */
package ralrozo.Androiddtabs;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.DateTime;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Locale;

public class KiesuserTest extends AppTest {
	/**
	 * Host name handed to FtpTestServer, whose system property sends the app's connection for it
	 * to the local server.
	 */
	static final String HOST = "ftp.server.example";
	/**
	 * The current year, so file names built from it count as this year's and match the period file
	 * Per<yr>.sks.
	 */
	final int yr = DateTime.GetYear(System.currentTimeMillis());
	FtpTestServer ftp;

	@After
	public void stopFtp() {
		if (ftp != null)
			ftp.stop();
	}

	/** A user file (365 days) and the period file of this year, which lets the list show. */
	void user(String drn) throws Exception {
		// Header lines followed by 365 identical day rows; k2 expects exactly these 365 rows in
		// main._dylstd.
		StringBuilder pds = new StringBuilder("01020001\nxxxxxTBGxxxxDEPOT\n\n");
		for (int d = 1; d <= 365; d++)
			pds.append("1 1234 01 0567 08.00-16.00 dag|w0|w1|w2\n");
		write(drn + ".pds", pds.toString());
		// The file is empty; only its presence matters, since without it launch ends in sync.
		write("Per" + yr + ".sks", "");
	}

	void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the app reports "Geen internet", or "Pas d'Internet" in French.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	String text(String id) {
		return ((TextView) view(id)).getText().toString();
	}

	boolean on(String id) {
		return ((android.widget.CompoundButton) view(id)).isChecked();
	}

	/** Launches as drn, then opens kiesuser again from main's button. */
	Activity reopen(String drn) throws Exception {
		launchAs(drn);
		assertTrue(top() instanceof main);
		return click("bkies");
	}

	/** Starts the app anew, as a new process, with the device in that language. */
	Activity startAgain(Locale device) throws Exception {
		Locale.setDefault(device);
		// The old activities are dropped without being destroyed, as when a process is killed;
		// Locale.setDefault sets the device language that automatic mode follows.
		stack.clear();
		resetProcess();
		return launch();
	}

	// ---- one test a job ----

	@Test
	public void k1ListsTheUserFilesSorted() throws Exception {
		// Written out of order on purpose: the list must come back sorted ascending, and notes.txt
		// is left out because it is not a .pds file.
		user(yr + "0002bb");
		user(yr + "0001aa");
		write("notes.txt", "x");
		Activity k = launch();
		assertTrue(k instanceof kiesuser);
		Spinner s = view("skuser");
		assertEquals(2, s.getCount());
		assertEquals(yr + "0001aa.pds", s.getItemAtPosition(0));
		assertEquals(yr + "0002bb.pds", s.getItemAtPosition(1));
		View p = view("pkuser");
		assertEquals(View.VISIBLE, p.getVisibility());
		assertEquals("Kies gebruiker", k.getTitle().toString());
		// LS_pagekiesuser centres pkuser
		int w = ((View) p.getParent()).getWidth();
		// Centred means equal margins, so 2 * left + width equals the parent width within 1 px;
		// for example a parent of 480 and a width of 300 needs left 90.
		assertTrue(Math.abs(2 * p.getLeft() + p.getWidth() - w) <= 1);
	}

	@Test
	public void k2PickingASpinnerItemLoadsThatUser() throws Exception {
		user(yr + "0001aa");
		user((yr + 1) + "0002bb");
		launch();
		// Position 1 is the next year's file, because sorting puts this year's file first; a
		// future year starts main on 1 January, so day and month are both 1.
		Activity m = pick("skuser", 1);
		assertTrue(m instanceof main);
		assertEquals((yr + 1) + "0002bb", main._drn);
		assertEquals(yr + 1, main._yr);
		assertEquals(b4a.example.dateutils._setdate(null, yr + 1, 1, 1), main._dt);
		assertEquals(1, main._dm);
		assertEquals(1, main._mnd);
		assertEquals(365, main._dylstd.getSize());
		assertEquals((yr + 1) + "0002bb", m.getTitle().toString());
	}

	@Test
	public void k3BackupCopiesTheUserFile() throws Exception {
		user(yr + "0001aa");
		reopen(yr + "0001aa");
		click("backup");
		assertEquals(read(yr + "0001aa.pds"), read("Backup/" + yr + "0001aa.pds"));
		assertEquals("Backup bestand " + yr + "0001aa.pds is gemaakt", ShadowToast.getTextOfLatestToast());
		assertTrue(view("restore").isEnabled());
	}

	@Test
	public void k4RestorePutsTheBackupBack() throws Exception {
		user(yr + "0001aa");
		write("Backup/" + yr + "0001aa.pds", "old\n");
		// lang.txt containing fr makes the toast French.
		write("lang.txt", "fr");
		reopen(yr + "0001aa");
		click("restore");
		assertEquals("old\n", read(yr + "0001aa.pds"));
		assertEquals("Backup fichier " + yr + "0001aa.pds est remis", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void k5DeleteAllClearsLocalAndServerFiles() throws Exception {
		// Two users whose names differ at index 5 ('1' and '2'), so serverFile stores them in
		// different server folders.
		user(yr + "0101aa");
		user(yr + "0202bb");
		// The test expects the whole DEPOT folder to be gone after the delete.
		write("DEPOT/TBG/0102.pks", "x");
		write("DEPOT/TBG/depot.dpw", "x");
		File home = Files.createTempDirectory("ftp").toFile();
		File a = serverFile(home, yr + "0101aa.pds"), b = serverFile(home, yr + "0202bb.pds");
		File other = serverFile(home, "keep.txt");
		ftp = new FtpTestServer(HOST, "ftpuser@server.example", "YOUR_FTP_PASSWORD", home);
		reopen(yr + "0101aa");
		// Going by the other delete tests, the first answer decides on the local files and the
		// second on the server files; both are yes here.
		answer(BUTTON_POSITIVE, BUTTON_POSITIVE);
		click("bwis");
		assertFalse(new File(dir, yr + "0101aa.pds").exists());
		assertFalse(new File(dir, yr + "0202bb.pds").exists());
		assertFalse(new File(dir, "DEPOT").exists());
		// The server files are removed while the test waits: it polls for up to 15 s and settles
		// every 50 ms so the app's main-looper callbacks run.
		long end = System.currentTimeMillis() + 15000;
		while ((a.exists() || b.exists()) && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			settle();
		}
		assertFalse(a.exists());
		assertFalse(b.exists());
		// Only the users' files are removed from the server; after the delete no user is loaded
		// and sync is on top.
		assertTrue(other.exists());
		assertEquals("", main._drn);
		assertEquals(0, main._dylst.getSize());
		assertTrue(top() instanceof sync);
	}

	/**
	 * Places the file at dtabs/<character at index 5>/<name> with one byte of content; for yr +
	 * "0202bb.pds" index 5 is '2', giving dtabs/2/.
	 */
	static File serverFile(File home, String name) throws Exception {
		File f = new File(home, "dtabs/" + name.charAt(5) + "/" + name);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), new byte[] { 1 });
		return f;
	}

	@Test
	public void k6ManualFrenchThenAutomatic() throws Exception {
		user(yr + "0001aa");
		Activity k = launch();
		assertTrue(on("rlangauto"));
		assertFalse(view("rfr").isEnabled());
		click("rmanlang");
		assertEquals("nl", read("lang.txt"));
		assertTrue(view("rfr").isEnabled());
		click("rfr");
		assertEquals("fr", read("lang.txt"));
		assertEquals("fr", main._lang);
		assertFalse(on("rnl"));
		assertEquals("Sélectionner utilisateur", k.getTitle().toString());
		assertEquals("Enlever", text("bwis"));
		assertEquals(View.VISIBLE, view("btoepassen").getVisibility());
		click("rlangauto");
		assertFalse(new File(dir, "lang.txt").exists());
		assertTrue(main._autolang);
		assertFalse(on("rmanlang"));
		assertFalse(view("rnl").isEnabled());
	}

	@Test
	public void automaticLanguageStaysAutomaticAcrossStarts() throws Exception {
		user(yr + "0001aa");
		launch();
		click("rmanlang");
		click("rlangauto");
		// The Dutch start comes first: if a start wrote lang.txt in automatic mode, the French
		// start that follows would still show Dutch.
		startAgain(new Locale("nl"));
		Activity k = startAgain(Locale.FRENCH);
		assertEquals("Sélectionner utilisateur", k.getTitle().toString());
		assertTrue(on("rlangauto"));
		assertFalse(new File(dir, "lang.txt").exists());
		// a manual choice still holds
		click("rmanlang");
		click("rnl");
		// A manual nl stays in force even on a French device.
		k = startAgain(Locale.FRENCH);
		assertEquals("Kies gebruiker", k.getTitle().toString());
		assertTrue(on("rmanlang"));
		assertEquals("nl", read("lang.txt"));
	}

	@Test
	public void k7AutosyncWritesItsSetting() throws Exception {
		user(yr + "0001aa");
		launch();
		assertFalse(on("chautosync"));
		click("chautosync");
		assertEquals("true", read("Autosync.txt"));
		assertTrue(main._chautosyncon);
		click("chautosync");
		assertEquals("false", read("Autosync.txt"));
		assertFalse(main._chautosyncon);
	}

	@Test
	public void k8SuperuserTicksOnAndOff() throws Exception {
		user(yr + "0001aa");
		launch();
		// The flag is set directly, and the pause and resume let the screen read it again and show
		// chsuperuser.
		main._issuper = true;
		stack.get(stack.size() - 1).pause().resume();
		settle();
		assertEquals(View.VISIBLE, view("chsuperuser").getVisibility());
		click("chsuperuser");
		assertTrue(main._superuser);
		click("chsuperuser");
		assertFalse(main._superuser);
	}

	@Test
	public void k9ApplyRestartsMain() throws Exception {
		user(yr + "0001aa");
		reopen(yr + "0001aa");
		Activity first = stack.get(0).get();
		click("rmanlang");
		assertEquals(View.VISIBLE, view("btoepassen").getVisibility());
		Activity m = click("btoepassen");
		assertTrue(m instanceof main);
		assertNotSame(first, m);
		assertEquals(1, stack.size());
		assertEquals(yr + "0001aa", m.getTitle().toString());
	}

	// ---- the branches they rest on ----

	@Test
	public void withoutThePeriodFileSyncStarts() throws Exception {
		user(yr + "0001aa");
		new File(dir, "Per" + yr + ".sks").delete();
		launch();
		assertTrue(top() instanceof sync);
	}

	/**
	 * Without the period file and without a network the app stays in kiesuser with a French toast,
	 * and the layout holding pkuser is never loaded.
	 */
	@Test
	public void inFrenchWithoutThePeriodFileAndNetwork() throws Exception {
		user(yr + "0001aa");
		new File(dir, "Per" + yr + ".sks").delete();
		offline();
		write("lang.txt", "fr");
		Activity k = launch();
		assertTrue(k instanceof kiesuser);
		assertEquals("Pas d'Internet", ShadowToast.getTextOfLatestToast());
		assertEquals("Sélectionner utilisateur", k.getTitle().toString());
		assertNull(view("pkuser"));
	}

	@Test
	public void withoutAnyFileAndNetworkTheToastSays() throws Exception {
		offline();
		Activity k = launch();
		assertTrue(k instanceof kiesuser);
		assertEquals("Geen internet", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void savedSettingsShowOnOpening() throws Exception {
		// The saved language and autosync settings come back on opening; a superuser flag set
		// without issuper is cleared on resume, and btoepassen stays hidden until something
		// changes.
		write("lang.txt", "fr");
		write("Autosync.txt", "true");
		user(yr + "0001aa");
		launch();
		main._superuser = true;
		stack.get(stack.size() - 1).pause().resume();
		settle();
		assertFalse(main._superuser);
		assertEquals("Appliquer", text("btoepassen"));
		assertEquals("Enlever", text("bwis"));
		assertTrue(on("rmanlang"));
		assertTrue(on("rfr"));
		assertTrue(view("rfr").isEnabled());
		assertTrue(on("chautosync"));
		assertEquals(View.GONE, view("chsuperuser").getVisibility());
		assertEquals(View.GONE, view("btoepassen").getVisibility());
	}

	@Test
	public void aPickSetsTheDayByTheYear() throws Exception {
		user(yr + "0001aa");
		user((yr - 1) + "0001aa");
		launchAs(yr + "0001aa");
		Calendar c = Calendar.getInstance();
		assertEquals(yr, main._yr);
		assertEquals(c.get(Calendar.DAY_OF_MONTH), main._dm);
		assertEquals(c.get(Calendar.MONTH) + 1, main._mnd);
		assertEquals(1, DateTime.GetDayOfMonth(main._dt));
		click("bkies");
		assertEquals((yr - 1) + "0001aa.pds", ((Spinner) view("skuser")).getSelectedItem());
		click("bkuser");
		assertEquals(yr - 1, main._yr);
		assertEquals(b4a.example.dateutils._setdate(null, yr - 1, 12, 1), main._dt);
		assertEquals(1, main._dm);
		assertEquals(12, main._mnd);
	}

	@Test
	public void firstOpeningWithoutUserDisablesBackupAndDelete() throws Exception {
		user(yr + "0001aa");
		launch();
		assertFalse(view("backup").isEnabled());
		assertFalse(view("bwis").isEnabled());
		assertFalse(view("restore").isEnabled());
	}

	@Test
	public void deleteAllAnsweredNoKeepsEverything() throws Exception {
		user(yr + "0001aa");
		reopen(yr + "0001aa");
		answer(BUTTON_NEGATIVE);
		Activity k = click("bwis");
		assertTrue(k instanceof kiesuser);
		assertTrue(new File(dir, yr + "0001aa.pds").exists());
		assertEquals(yr + "0001aa", main._drn);
	}

	@Test
	public void deleteLocalOnlyWithoutNetworkRestartsMain() throws Exception {
		offline();
		user(yr + "0001aa");
		reopen(yr + "0001aa");
		answer(BUTTON_POSITIVE, BUTTON_NEGATIVE);
		click("bwis");
		assertFalse(new File(dir, yr + "0001aa.pds").exists());
		assertEquals("Geen internet", ShadowToast.getTextOfLatestToast());
		assertTrue(stack.get(0).get() instanceof main);
		assertEquals(0, ((Spinner) view("skuser")).getCount());
	}
}
