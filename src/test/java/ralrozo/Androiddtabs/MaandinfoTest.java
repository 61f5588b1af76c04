/*
 * Tests the maandinfo status screen on a 2023 user file. rows is indexed by day of the year. day,
 * shift and code fill in single days, and open writes every day (unfilled ones hold only their
 * weekday), adds this year's period file, launches as the user and opens maandinfo from main.
 * counts compares the shown values with the expected ones, including working minutes summed and
 * rounded half up. For example, 990 minutes gives 16.5, shown as 17.
 */
package ralrozo.Androiddtabs;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;

import java.time.LocalDate;

/** maandinfo (M1, M2) on a 2023 user: a past year, so main._dt is 1 December 2023. */
public class MaandinfoTest extends AppTest {
	/**
	 * 2023 has 365 days, so indexes 1 to 365 are used and index 0 stays empty.
	 */
	private final String[] rows = new String[366];

	/** The day row of d/m/2023 from position 2 on; positions 0 and 1 are "0" and the weekday digit. */
	private void day(int m, int d, String rest) {
		LocalDate t = LocalDate.of(2023, m, d);
		// getValue runs from 1 (Monday) to 7 (Sunday); 2 December 2023 is a Saturday, so its row
		// starts with "06".
		rows[t.getDayOfYear()] = "0" + t.getDayOfWeek().getValue() + rest;
	}

	private void shift(int m, int d, String times) {
		day(m, d, "1234 010567 " + times + " dienst");
	}

	private void code(int m, int d, String code) {
		// "0", the weekday digit, five spaces and "01" take positions 0 to 8, so the code starts
		// at position 9.
		day(m, d, "     01" + code);
	}

	/** Writes the user file (days without a row hold only their weekday) and opens maandinfo from main. */
	private void open(boolean fr) throws Exception {
		StringBuilder pds = new StringBuilder("01020001\nxxxxxTBGxxxxDEPOT\n\n");
		for (int i = 1; i <= 365; i++)
			pds.append(rows[i] != null ? rows[i] : "0" + LocalDate.ofYearDay(2023, i).getDayOfWeek().getValue())
					.append("|w0|w1|w2\n");
		write("20230001ab.pds", pds.toString());
		// Named for the current calendar year rather than 2023, because launching needs this
		// year's period file.
		write("Per" + java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + ".sks", "");
		if (fr)
			write("lang.txt", "fr");
		launchAs("20230001ab");
		// Because 2023 is a past year, main._dt is 1 December, so the screen opens on December.
		assertTrue(click("bmaand") instanceof maandinfo);
	}

	private String text(String id) {
		return ((TextView) view(id)).getText().toString();
	}

	/** Working days, R, R/C, C, KD, O, VV, Z, Saturday, Sunday and night hours, working hours as shown. */
	private void counts(int wd, int r, int rc, int c, int kd, int o, int vv, int z, int sat, int sun, int night,
			int hours) {
		StringBuilder s = new StringBuilder();
		for (int v : new int[] { wd, r, rc, c, kd, o, vv, z, sat, sun, night, wd, hours })
			s.append(v).append(' ');
		assertEquals(s.toString(), text("tminfor").replace('\n', ' '));
	}

	@Test
	public void m1MonthAndYearStatusInDutch() throws Exception {
		shift(12, 1, "06.00-14.00");
		code(12, 2, "R");
		code(12, 4, "C");
		code(12, 5, "KD");
		shift(1, 2, "07.30-16.00");
		code(1, 3, "R/C");
		open(false);
		assertEquals("Status", top().getTitle().toString());
		Spinner months = view("stmaand");
		// Twelve months plus the year entry: position 0 is January and position 12 is Jaar.
		assertEquals(13, months.getCount());
		assertEquals("December", months.getSelectedItem());
		assertEquals("MC\nR\nR/C\nC+CY\nKD\nO\nVV+LV\nZ\nZat\nZon\nNacht\nWerkdagen\nWerkuren\n", text("tminfol"));
		// December has one 8 h shift plus R, C and KD; January has one 07.30-16.00 shift (510 min,
		// 8.5 h, rounded to 9) and R/C. The year sums the minutes: 990 min gives 16.5, rounded to
		// 17.
		counts(1, 1, 0, 1, 1, 0, 0, 0, 0, 0, 0, 8);
		pick("stmaand", 0);
		counts(1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 9);
		pick("stmaand", 12);
		assertEquals("Jaar", months.getSelectedItem());
		counts(2, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 17);
		assertTrue(click("bminfo") instanceof main);
	}

	@Test
	public void m2TheScrollViewMovesTheCentredPanel() throws Exception {
		open(false);
		View panel = view("pminfo");
		View parent = (View) panel.getParent();
		// Checks horizontal centring within 1 px; after each scroll the test expects the panel's
		// top at minus the scroll offset.
		assertEquals(parent.getWidth() / 2.0, panel.getLeft() + panel.getWidth() / 2.0, 1);
		ScrollView sv = view("scrllvw");
		sv.scrollTo(0, 120);
		settle();
		assertEquals(-120, panel.getTop());
		sv.scrollTo(0, 0);
		settle();
		assertEquals(0, panel.getTop());
	}

	/** Same-day shifts: minutes summed, each weekend day rounded to the nearest hour (half up). */
	@Test
	public void dayShiftsAndWeekendRows() throws Exception {
		shift(12, 2, "07.30-16.00"); // Saturday, 510 min: 9 h
		code(12, 3, "R"); // a code on Sunday adds no hours
		shift(12, 9, "16.40-17.09"); // Saturday, 29 min: 0 h
		shift(12, 10, "13.15-14.45"); // Sunday, 90 min: 2 h
		shift(12, 11, "10.00-10.30"); // Monday, start and end in the same hour: 30 min
		open(false);
		// Only shift rows count as working days (four). The hours are 510 + 29 + 90 + 30 = 659
		// min, which rounds to 11.
		counts(4, 1, 0, 0, 0, 0, 0, 0, 9, 2, 0, 11);
	}

	/** Past midnight: both parts are worked minutes and go to the weekday of the starting row. */
	@Test
	public void shiftsPastMidnight() throws Exception {
		shift(12, 2, "22.00-06.00"); // Saturday: 2 h + 6 h, night 8 h
		shift(12, 3, "23.30-07.15"); // Sunday: 30 min (1 h) + 435 min (7 h), night 465 min: 8 h
		shift(12, 5, "21.00-09.00"); // Tuesday, the month's last shift: night 180 + 480 (to 08.00) = 11 h
		open(false);
		// Three working days. The hours are 480 + 465 + 720 = 1665 min, 27.75, rounded to 28; the
		// night hours are 8 + 8 + 11 = 27.
		counts(3, 0, 0, 0, 0, 0, 0, 0, 8, 8, 27, 28);
	}

	/** Night hours of same-day shifts: an early start counts up to 08.00, a late end from 20.00. */
	@Test
	public void nightHours() throws Exception {
		shift(12, 4, "05.30-13.30"); // 150 min: 3 h
		shift(12, 5, "14.00-22.15"); // 135 min: 2 h
		shift(12, 6, "06.00-14.00"); // none
		shift(12, 7, "19.00-23.59"); // 239 min: 4 h
		shift(12, 8, "18.00-02.00"); // 240 + 120 min: 6 h
		open(false);
		// 4 to 8 December 2023 is Monday to Friday, so there are no weekend hours. The hours are
		// 480 + 495 + 480 + 299 + 480 = 2234 min, rounded to 37; the night hours are 3 + 2 + 0 + 4
		// + 6 = 15.
		counts(5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 15, 37);
	}

	/** Each code at position 9 counts once, in its own counter only. */
	@Test
	public void codes() throws Exception {
		String[] all = { "R", "RX", "R/C", "C", "CX", "CY", "O", "A", "OO", "AL", "V", "CN", "LV", "CLT", "VV", "ZD",
				"SI", "GV", "CC", "DV", "CU", "KD", "JC", "Z", "M", "ZZ", "MM", "XY" };
		for (int i = 0; i < all.length; i++)
			code(12, i + 1, all[i]);
		day(12, 29, "     01R  x"); // a one-letter code followed by more text
		day(12, 30, "  R"); // too short for a code
		open(false);
		// R counts R, RX and the 29th. R/C counts R/C. C counts C, CX and CY. KD counts KD and JC.
		// O counts O, A, OO and AL. VV counts the eleven from V to CU. Z counts Z, M, ZZ and MM.
		// XY and the 30th count nowhere.
		counts(0, 3, 1, 3, 2, 4, 11, 4, 0, 0, 0, 0);
	}

	@Test
	public void frenchLabelsAndYear() throws Exception {
		code(1, 5, "JC");
		shift(3, 4, "08.00-12.00"); // Saturday
		code(12, 6, "CN");
		open(true);
		assertEquals("Statut", top().getTitle().toString());
		Spinner months = view("stmaand");
		assertEquals("Décembre", months.getSelectedItem());
		assertEquals("MC\nR\nR/C\nC+CY\nJC\nA\nCN+CLT\nMM\nSam\nDim\nNuit\nJours de travail\nHeures de travail\n",
				text("tminfol"));
		// December holds only CN, which counts under CN+CLT.
		counts(0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0);
		pick("stmaand", 12);
		assertEquals("Année", months.getSelectedItem());
		// Over the whole year: JC on 5 January counts under JC, the 4 h shift on Saturday 4 March
		// adds 4 Saturday and working hours, and CN is again counted under CN+CLT.
		counts(1, 0, 0, 0, 1, 0, 1, 0, 4, 0, 0, 4);
	}
}
