/*
 * Tests the wijzigdienst screen, which changes one or more days of a 2023 user file. data() writes
 * the .pds, in which entries in days replace the default row, along with the .sks, the .pks
 * records, the depot list and the special services. open() picks the day in main's sday and opens
 * the screen. type, enter and pick drive the fields; apply answers any dialogs and applies. The
 * assertions read main's reloaded lists, the rewritten .pds and the yearly log. The layout tests
 * compare the AbsoluteLayout boxes of four panels in portrait and landscape.
 */
package ralrozo.Androiddtabs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;

/** wijzigdienst (W1..W7), opened from main on the day picked in main's spinner; the user file is of 2023. */
public class WijzigdienstTest extends AppTest {
	static final String DRN = "2023ab01";
	static final int MON = 65, TUE = 66, WED = 67, FRI = 69; // 6..10 March 2023
	/** .pds lines that differ from the default day, by day of year. */
	final Map<Integer, String> days = new HashMap<>();

	/** Weekday digit of day d of 2023 (1 January was a Sunday): 1 Monday .. 7 Sunday. */
	static int wd(int d) {
		// For example, wd(1) = 6 % 7 + 1 = 7, wd(65) = 70 % 7 + 1 = 1 and wd(69) = 74 % 7 + 1 = 5.
		return (d + 5) % 7 + 1;
	}

	/** A day row: 0, weekday, service, block 01, performance, request flag, description. */
	static String row(int d, String svc, String perf, char flag, String desc) {
		// For example, row(65, " 101", "0101", ' ', "06.00-14.00 VROEG") gives "01 101 010101
		// 06.00-14.00 VROEG". The flag always sits at index 13, which the request-flag test reads
		// with charAt(13).
		return "0" + wd(d) + svc + " 01" + perf + flag + desc;
	}

	/**
	 * Only lengthens: a string already n long or longer comes back unchanged.
	 */
	static String pad(String s, int n, char c) {
		StringBuilder b = new StringBuilder(s);
		while (b.length() < n)
			b.append(c);
		return b.toString();
	}

	/** A 101-byte .pks record, NUL-padded. */
	static String rec(String svc, String weekdays, String code, String perf, String desc) {
		// Service, weekdays padded to 7, code, two spaces, performance, a space and the
		// description, then NULs up to 101.
		return pad(svc + pad(weekdays, 7, ' ') + code + "  " + perf + " " + desc, 101, '\0');
	}

	/**
	 * Two weekday 0567 records, one RCV (B999) and one NCV (A123), a weekend NCV 0600 and a C200
	 * NCV 0500 with no weekdays. The Monday list in w3 holds 0500 and 0567, not 0600.
	 */
	static final String[] PKS = { rec("B999", "12345", "RCV", "0567", "09:00-17:00 NIET"),
			rec("A123", "12345", "NCV", "0567", "08:30-16:45 DAG"), rec("D300", "67", "NCV", "0600", "10:00-18:00 WEEKEND"),
			rec("C200", "", "NCV", "0500", "05:00-13:00 VROEG") };

	/** Block 01020001 of depot GENT (TBG); every day NCV NVS NTP with flag A (Per2023.sks). */
	void data(String... pks) throws Exception {
		StringBuilder pds = new StringBuilder("01020001\nxxxxxTBGxxxxGENT\n\n"), sks = new StringBuilder();
		for (int d = 1; d <= 365; d++) {
			// Every day not in days gets the default row followed by "|GENT|7.50|x". An entry in
			// days replaces the whole line.
			pds.append(days.getOrDefault(d, row(d, " 101", "0101", ' ', "06.00-14.00 VROEG") + "|GENT|7.50|x")).append('\n');
			sks.append(pad("2126 A", 40, ' '));
		}
		write(DRN + ".pds", pds.toString());
		write("Per2023.sks", sks.toString());
		write("Per" + java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + ".sks", "");
		// The records passed in replace PKS entirely. Passing none uses PKS.
		write("GENT/TBG/01020001.pks", String.join("", pks.length > 0 ? pks : PKS));
		write("GENT/TBG/depot.dpw", "GENT|1\nANTWERPEN|2\nBRUGGE|3\n");
		// 50-character records, a 23-wide field and then a 27-wide field. Record n answers service
		// number n, so "2" finds VERL here.
		write("specdnst.dks", pad("ZIEK", 23, ' ') + pad("MALADIE", 27, ' ') + pad("VERL", 23, ' ') + pad("CONGE", 27, ' '));
	}

	/** From main: picks the day of 2023 in sday, then opens wijzigdienst. */
	void open(int day) {
		// Launches only once per test. Later calls find main back on top after apply or bcann.
		if (stack.isEmpty())
			launchAs(DRN);
		// sday is zero-based: day 65 is position 64.
		pick("sday", day - 1);
		click("bwijzig");
		assertTrue(top() instanceof wijzigdienst);
	}

	/** Focuses the field (raising its focus events) and types the text (null: focus only). */
	void type(String id, String s) {
		EditText e = view(id);
		e.requestFocus();
		if (s != null)
			e.setText(s);
		settle();
	}

	void enter(String id) {
		((EditText) view(id)).onEditorAction(EditorInfo.IME_ACTION_DONE);
		settle();
	}

	String text(String id) {
		return ((TextView) view(id)).getText().toString();
	}

	String items(String id) {
		Spinner s = view(id);
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < s.getCount(); i++)
			b.append(i > 0 ? "," : "").append(s.getItemAtPosition(i));
		return b.toString();
	}

	String selected(String id) {
		// String.valueOf turns a missing selection into "null", so that case fails the comparison
		// instead of throwing.
		return String.valueOf(((Spinner) view(id)).getSelectedItem());
	}

	boolean checked(String id) {
		return ((CompoundButton) view(id)).isChecked();
	}

	boolean shown(String id) {
		return view(id).getVisibility() == View.VISIBLE;
	}

	String lastMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Applies (bctoep) and checks that main is back on top. */
	void apply(int... dialogs) {
		// The answers are set before the click, so dialogs raised while applying get them.
		answer(dialogs);
		click("bctoep");
		assertTrue(top() instanceof main);
	}

	String day(int d) {
		// Day d is at index d-1 of main's list.
		return (String) main._dylstd.Get(d - 1);
	}

	String line(int d) throws Exception {
		// The first three lines are the header line, the depot line and a blank line, so day d is
		// line d+2.
		return read(DRN + ".pds").split("\n")[d + 2];
	}

	String log() throws Exception {
		return read("Log_Mobile_2023.txt");
	}

	static String logLine(String date, String from, String to) {
		// Each log line carries the date of the run, so the expected line has to be built when the
		// test runs.
		String today = new java.text.SimpleDateFormat("dd-MM-yyyy").format(new java.util.Date());
		return "Op " + today + " van \t" + date + "\t" + from + "\t" + to + "\n";
	}

	// ---- the jobs ----

	@Test
	public void w1OpensOnThePickedDayWithItsValues() throws Exception {
		days.put(MON, row(MON, " 101", "0101", 'P', "06:00-14:00 VROEG") + "|ANTWERPEN|7.50|x");
		data();
		open(MON);
		assertEquals("Wijzig 06 Mar 2023", text("lcwijzig"));
		assertEquals(" 101|0101|06.00-14.00 VROEG", text("tcdienst") + "|" + text("tcprest") + "|" + text("tcbesch"));
		assertEquals("1", selected("sdag"));
		// The loaded flag P selects rcav. The depot field ANTWERPEN is preselected in swissel,
		// whose first item is empty. Nothing has been applied yet, so bcplak is off.
		assertTrue(checked("rcav"));
		assertFalse(checked("rcan"));
		assertFalse(checked("caanvrw") || checked("cdnstw") || shown("pwissel") || shown("pselect") || shown("pbselect"));
		assertEquals(",GENT,ANTWERPEN,BRUGGE", items("swissel"));
		assertEquals("ANTWERPEN", selected("swissel"));
		assertFalse(view("bcplak").isEnabled());
	}

	@Test
	public void w2LooksUpByPerformanceByServiceAndSpecialServices() throws Exception {
		data();
		open(MON);
		type("tcprest", "0567");
		enter("tcprest");
		// the RCV record is not for an NCV day: the NCV one is taken
		assertEquals("A123|0567|08.30-16.45 DAG", text("tcdienst") + "|" + text("tcprest") + "|" + text("tcbesch"));
		// Lower-case input matches the upper-case service C200.
		type("tcdienst", "c200");
		assertEquals("C200", items("sselect"));
		enter("tcdienst");
		assertEquals("C200|0500|05.00-13.00 VROEG", text("tcdienst") + "|" + text("tcprest") + "|" + text("tcbesch"));
		type("tcprest", "VERL");
		enter("tcprest");
		// VERL is special service 2: the service shows as " 002" and the description as the name
		// with a leading space.
		assertEquals(" 002|VERL| VERL", text("tcdienst") + "|" + text("tcprest") + "|" + text("tcbesch"));
	}

	@Test
	public void w3SuggestionListWhileTyping() throws Exception {
		data();
		open(MON);
		type("tcprest", null); // focus empties the field: no number, so the special services are listed
		assertTrue(shown("pselect"));
		assertEquals("VERL,ZIEK", items("sselect"));
		type("tcprest", "05");
		assertEquals("0500,0567", items("sselect")); // this Monday's NCV performances, sorted
		type("tcprest", "06");
		assertEquals("", items("sselect")); // 0600 is for weekends only
		type("tcprest", "05");
		// Position 1 of "0500,0567" is 0567, which fills in A123's record and hides the list.
		pick("sselect", 1);
		assertEquals("A123|0567|08.30-16.45 DAG", text("tcdienst") + "|" + text("tcprest") + "|" + text("tcbesch"));
		assertFalse(shown("pselect"));
	}

	@Test
	public void typedFiltersKeepTheirTextAndAPickOfTheSelectedItemCounts() throws Exception {
		data(rec("K410", "12345", "NCV", "0567", "08:30-16:45 DAG"), rec("K412", "12345", "NCV", "0568", "09:00-17:00 DAG"));
		write("GENT/TBG/depot.dpw", "LEUVEN|1\nTIENEN|2\nAARSCHOT|3\nDIEST|4\n");
		open(MON);
		type("tcdienst", "k41");
		// The typed text stays "k41" while the list shows every match. Picking position 1 fills in
		// K412 and its performance 0568.
		assertEquals("k41|K410,K412", text("tcdienst") + "|" + items("sselect"));
		pick("sselect", 1);
		assertEquals("K412|0568", text("tcdienst") + "|" + text("tcprest"));
		click("cwissel");
		type("ewissel", "EN");
		// "EN" is in LEUVEN and TIENEN but not in AARSCHOT or DIEST. The first match is
		// preselected, yet the field keeps "EN" until a pick. Picking position 0, though it is
		// already selected, still fills the field.
		assertEquals("EN|LEUVEN,TIENEN|LEUVEN", text("ewissel") + "|" + items("swissel") + "|" + selected("swissel"));
		pick("swissel", 0);
		assertEquals("LEUVEN", text("ewissel"));
	}

	@Test
	public void w4TimePickerBuildsTheDescription() throws Exception {
		data();
		open(MON);
		type("tcprest", "0567");
		type("tcbesch", null);
		assertEquals("0567", text("tcdienst")); // special service above 100: its number is the service
		assertTrue(shown("pbselect"));
		assertEquals("08", selected("sbselect"));
		// Each pick adds one step to the description: start hour, then minutes, end hour, end
		// minutes and a suffix. Picks 9, 6, 16, 3 and 1 end in "09.30-16.15 P.O.".
		pick("sbselect", 9);
		assertEquals("09", text("tcbesch"));
		pick("sbselect", 6);
		assertEquals("09.30-17", selected("sbselect")); // end hour preselected 8 hours after the start
		pick("sbselect", 16);
		pick("sbselect", 3);
		pick("sbselect", 1);
		assertEquals("09.30-16.15 P.O.", text("tcbesch"));
		apply();
		// The built description is applied as it stands, and the service takes the performance
		// number 0567.
		assertEquals(row(MON, "0567", "0567", ' ', "09.30-16.15 P.O."), day(MON));
	}

	@Test
	public void w5PastesTheLastAppliedValues() throws Exception {
		data();
		open(MON);
		type("tcprest", "0567");
		enter("tcprest");
		apply();
		open(WED);
		assertTrue(view("bcplak").isEnabled());
		// bcplak copies Monday's applied service, performance and description to Wednesday.
		// Wednesday's line keeps its own depot and hours fields.
		click("bcplak");
		assertEquals("A123|0567|08.30-16.45 DAG", text("tcdienst") + "|" + text("tcprest") + "|" + text("tcbesch"));
		assertTrue(view("tcdienst").isEnabled());
		apply();
		assertEquals(row(WED, "A123", "0567", ' ', "08.30-16.45 DAG") + "|GENT|7.50|x", line(WED));
	}

	@Test
	public void w6SwitchesTheDepot() throws Exception {
		data();
		open(MON);
		click("cwissel");
		assertTrue(shown("pwissel"));
		// "E" is in all three depot names, so the list is complete. Position 2 is BRUGGE, which
		// lands in main's w0 list and in the line's depot field.
		type("ewissel", "E");
		assertEquals("GENT,ANTWERPEN,BRUGGE", items("swissel"));
		pick("swissel", 2);
		assertEquals("BRUGGE", text("ewissel"));
		apply();
		assertEquals("BRUGGE", main._dylstw0.Get(MON - 1));
		assertTrue(line(MON).endsWith("|BRUGGE|7.50|x"));
	}

	@Test
	public void w7AppliesTheDaysSavesAndLogs() throws Exception {
		data();
		open(MON);
		// Position 2 applies the change to three days, Monday to Wednesday, and the day after them
		// stays unchanged. Each day logs two lines: one for the request flag and one for the
		// performance going from 0101 to 0567.
		pick("saantd", 2);
		type("tcprest", "0567");
		enter("tcprest");
		view("rcav").performClick();
		apply();
		String[] expect = { row(MON, "A123", "0567", 'P', "08.30-16.45 DAG"),
				"02A123 010567P08.30-16.45 DAG", "03A123 010567P08.30-16.45 DAG" };
		for (int i = 0; i < 3; i++) {
			assertEquals(expect[i], day(MON + i)); // main read back the saved file
			assertEquals(expect[i] + "|GENT||x", line(MON + i)); // lookup clears the hours
		}
		assertEquals(row(FRI - 1, " 101", "0101", ' ', "06.00-14.00 VROEG"), day(FRI - 1));
		String l = logLine("06-03-2023", "Aangevraagd", "VV") + logLine("06-03-2023", "0101", "0567");
		assertEquals(l + l + l, log());
	}

	@Test
	public void w7WrongDescriptionShowsTheFormatAndChangesNothing() throws Exception {
		data();
		String before = read(DRN + ".pds");
		open(MON);
		type("tcbesch", "08-30-16-45 DAG");
		answer(DialogInterface.BUTTON_POSITIVE);
		click("bctoep");
		// The description fails the format, so the screen stays open. Cancelling with bcann leaves
		// the file and main's row as they were and writes no log file.
		assertEquals("Indeling is niet correct (xx.xx-xx.xx xxxxxx)", lastMessage());
		assertTrue(top() instanceof wijzigdienst);
		click("bcann");
		assertTrue(top() instanceof main);
		assertEquals(before, read(DRN + ".pds"));
		assertEquals(row(MON, " 101", "0101", ' ', "06.00-14.00 VROEG"), day(MON));
		assertFalse(new java.io.File(dir, "Log_Mobile_2023.txt").exists());
	}

	// ---- the branches they rest on ----

	@Test
	public void brSkipsTheLookupAndWritesABreakDay() throws Exception {
		data();
		open(MON);
		type("tcdienst", "br");
		enter("tcdienst");
		assertEquals("Br", text("tcdienst"));
		apply();
		// "Br" skips the lookup: the line keeps only the weekday, "Br", the block, blanks and the
		// depot, with the hours field empty.
		assertEquals("01 Br  01     |GENT||x", line(MON));
	}

	@Test
	public void requestFlagsAreWrittenAndOnlyChangesLogged() throws Exception {
		days.put(MON, row(MON, " 101", "0101", 'P', "06.00-14.00 VROEG") + "|GENT|7.50|x");
		days.put(TUE, row(TUE, " 101", "0101", 'o', "06.00-14.00 VROEG") + "|GENT|7.50|x");
		days.put(WED, row(WED, " 101", "0101", 'p', "06.00-14.00 VROEG") + "|GENT|7.50|x");
		days.put(FRI, row(FRI, " 101", "0101", 'P', "06.00-14.00 VROEG") + "|GENT|7.50|x");
		data();
		open(MON);
		// Monday goes from P to o and logs one line. Tuesday becomes blank, Wednesday returns to
		// its loaded p, and Friday keeps P with the request box unticked. None of these three logs
		// anything, so the log holds Monday's line alone.
		view("rcal").performClick();
		assertTrue(checked("caanvrw"));
		apply();
		assertEquals('o', day(MON).charAt(13));
		open(TUE);
		view("rcan").performClick(); // none: a blank flag, no log line
		apply();
		assertEquals(' ', day(TUE).charAt(13));
		open(WED);
		view("rcav").performClick();
		view("rcak").performClick(); // back to the loaded flag: no log line
		apply();
		assertEquals('p', day(WED).charAt(13));
		open(FRI);
		apply(); // request box unticked: the flag is kept
		assertEquals('P', day(FRI).charAt(13));
		assertEquals(logLine("06-03-2023", "Aangevraagd", "LV"), log());
	}

	@Test
	public void descriptionModeReformatsTimesAndKeepsTheHours() throws Exception {
		data();
		open(MON);
		// Times separated by spaces are rewritten as "08.30-16.45" and the text upper-cased.
		// Unlike a lookup, this keeps the 7.50 hours field.
		type("tcbesch", "08 30 16 45 res");
		enter("tcbesch");
		assertEquals("08.30-16.45 RES", text("tcbesch"));
		apply();
		assertEquals(row(MON, " 101", "0101", ' ', "08.30-16.45 RES") + "|GENT|7.50|x", line(MON));
		open(TUE);
		type("tcbesch", "vrij");
		answer(DialogInterface.BUTTON_POSITIVE);
		// Text without a time is not found: the message is shown and the field is emptied.
		enter("tcbesch");
		assertEquals("Niet gevonden", lastMessage());
		assertEquals("", text("tcbesch"));
	}

	@Test
	public void notFoundShowsAMessageAndAppliesOnlyTheDaysFound() throws Exception {
		data();
		open(MON);
		type("tcprest", "0999");
		// Set before the enter that raises the "Niet gevonden" dialog.
		answer(DialogInterface.BUTTON_POSITIVE);
		enter("tcprest");
		assertEquals("Niet gevonden", lastMessage());
		click("bcann");
		open(FRI);
		// Position 1 covers Friday and Saturday. 0567 exists only for weekdays 1 to 5, so Saturday
		// fails: its date is named in the message and its row is left as it was, while Friday is
		// applied.
		pick("saantd", 1);
		type("tcprest", "0567");
		enter("tcprest"); // found on Friday, not on Saturday
		apply(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Foute invoer op 11 March 2023", lastMessage());
		assertEquals(row(FRI, "A123", "0567", ' ', "08.30-16.45 DAG"), day(FRI));
		assertEquals(row(FRI + 1, " 101", "0101", ' ', "06.00-14.00 VROEG"), day(FRI + 1).trim());
	}

	@Test
	public void specialServiceByNumber() throws Exception {
		data();
		open(MON);
		// The number 2 finds record 2 (VERL). On apply the description is dropped, so the row ends
		// with the flag.
		type("tcdienst", "2");
		enter("tcdienst");
		assertEquals(" 002|VERL| VERL", text("tcdienst") + "|" + text("tcprest") + "|" + text("tcbesch"));
		apply();
		assertEquals(row(MON, " 002", "VERL", ' ', ""), day(MON));
	}

	@Test
	public void specialServicesFoundByNamePickedOrLongAreAppliedAndListedByNumber() throws Exception {
		data();
		// Five records, so service numbers 1 to 5 exist. The performance field keeps the first
		// four letters of the name, such as DOKT, OPLE and ARBE.
		write("specdnst.dks", pad("OPLEIDING", 23, ' ') + pad("FORMATION", 27, ' ') + pad("DOKTER", 23, ' ')
				+ pad("MEDECIN", 27, ' ') + pad("STAKING", 23, ' ') + pad("GREVE", 27, ' ') + pad("VAKBOND", 23, ' ')
				+ pad("SYNDICAT", 27, ' ') + pad("ARBEIDSONGEVAL", 23, ' ') + pad("ACCIDENT DE TRAVAIL", 27, ' '));
		open(MON);
		type("tcprest", "dokter");
		// bczoek searches by the typed name. "dokter" finds record 2, shown as " 002" with the
		// full name as description.
		click("bczoek");
		assertEquals(" 002|DOKT| DOKTER", text("tcdienst") + "|" + text("tcprest") + "|" + text("tcbesch"));
		apply(); // looks DOKT up again
		open(TUE);
		type("tcprest", "op");
		// Items are picked by text here: OPLE is record 1.
		pick("sselect", "OPLE");
		assertEquals(" 001|OPLE| OPLEIDING", text("tcdienst") + "|" + text("tcprest") + "|" + text("tcbesch"));
		apply();
		open(WED);
		type("tcdienst", "3");
		assertEquals("003", items("sselect"));
		type("tcdienst", "6");
		assertEquals("", items("sselect")); // no record past the end
		// 5 finds ARBEIDSONGEVAL, whose four-letter form ARBE becomes the performance.
		type("tcdienst", "5");
		enter("tcdienst");
		apply(); // the dropped description " ARBEIDSONGEVAL" is not held to the time format
		assertEquals(row(MON, " 002", "DOKT", ' ', ""), day(MON));
		assertEquals(row(TUE, " 001", "OPLE", ' ', ""), day(TUE));
		assertEquals(row(WED, " 005", "ARBE", ' ', ""), day(WED));
		assertEquals(logLine("06-03-2023", "0101", "DOKT") + logLine("07-03-2023", "0101", "OPLE")
				+ logLine("08-03-2023", "0101", "ARBE"), log());
	}

	// ---- layout ----

	int[] box(String id) {
		// x, y, width and height from the view's AbsoluteLayout params, in that order.
		AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) view(id).getLayoutParams();
		return new int[] { p.x, p.y, p.width, p.height };
	}

	/** The four moved panels, each within the screen. */
	int[][] panels() {
		View root = top().findViewById(android.R.id.content);
		// Boxes in the order pcdnst, panelz, panelp, pwissel, so index 0 is pcdnst and index 3 is
		// pwissel.
		int[][] b = { box("pcdnst"), box("panelz"), box("panelp"), box("pwissel") };
		for (int[] p : b)
			assertTrue(p[0] >= 0 && p[1] >= 0 && p[0] + p[2] <= root.getWidth() && p[1] + p[3] <= root.getHeight());
		return b;
	}

	@Test
	public void portraitStacksThePanelsUnderTheFields() throws Exception {
		data();
		open(MON);
		int[][] b = panels();
		int w = top().findViewById(android.R.id.content).getWidth();
		assertEquals(0, b[0][1]);
		// pcdnst sits at the top, centred to within a pixel: 2x + width = W. For example, W = 480
		// and width 400 give x = 40.
		assertTrue(Math.abs(2 * b[0][0] + b[0][2] - w) <= 1);
		// panelz sits right under pcdnst at the same x. panelp sits to the right of panelz at the
		// same height. pwissel sits at pcdnst's x, under panelz by bczoek's height.
		assertArrayEquals(new int[] { b[0][0], b[0][3] }, new int[] { b[1][0], b[1][1] });
		assertArrayEquals(new int[] { b[1][0] + b[1][2], b[0][3] }, new int[] { b[2][0], b[2][1] });
		assertArrayEquals(new int[] { b[0][0], b[1][1] + box("bczoek")[3] }, new int[] { b[3][0], b[3][1] });
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapePutsThePanelsBesideTheFields() throws Exception {
		data();
		open(MON);
		// The landscape layout also loads the day's values.
		assertEquals("0101", text("tcprest"));
		int[][] b = panels();
		int h = top().findViewById(android.R.id.content).getHeight();
		assertEquals(0, b[0][0]);
		// pcdnst sits at the left, centred vertically to within a pixel: 2y + height = H.
		assertTrue(Math.abs(2 * b[0][1] + b[0][3] - h) <= 1);
		// Because pcdnst starts at x 0, its width is its right edge, where panelz starts at the
		// same top. panelp sits under panelz.
		assertArrayEquals(new int[] { b[0][2], b[0][1] }, new int[] { b[1][0], b[1][1] });
		assertArrayEquals(new int[] { b[0][2], b[1][1] + b[1][3] }, new int[] { b[2][0], b[2][1] });
		int[] plak = box("bcplak");
		// pwissel starts at pcdnst's right edge, below panelp's top by bcplak's y plus its height.
		assertArrayEquals(new int[] { b[0][2], b[2][1] + plak[1] + plak[3] }, new int[] { b[3][0], b[3][1] });
	}
}
