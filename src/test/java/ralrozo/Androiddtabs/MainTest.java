/*
 * Tests the main screen. user() writes a .pds file of 365 numbered day rows and an empty .sks
 * file, and launchAs opens main as that user. The assertions then read main's static lists and the
 * row shown after a day is picked in sday. Without a user, the launch stacks main, kiesuser and
 * sync in that order.
 */
package ralrozo.Androiddtabs;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.DateTime;

import org.junit.Test;

public class MainTest extends AppTest {
	/**
	 * Taken from the clock, so the file names written in user() and the name passed to launchAs
	 * carry the same year.
	 */
	static final int YR = DateTime.GetYear(System.currentTimeMillis());

	/** A user file whose day rows name the day of the year in the performance field. */
	void user() throws Exception {
		StringBuilder pds = new StringBuilder("01020001\nxxxxxTBGxxxxDEPOT\n\n");
		// Day d gets a performance field of 01 plus d in four digits, and a w0 field naming d. So
		// index 3 holds day 4: row "011234 010004 08.00-16.00 dag", w0 "w0-4" and an empty third w
		// field.
		for (int d = 1; d <= 365; d++)
			pds.append(String.format("011234 01%04d 08.00-16.00 dag|w0-%d|w1|", d, d)).append('\n');
		write(YR + "0001ab.pds", pds.toString());
		write("Per" + YR + ".sks", "");
	}

	@Test
	public void launcherStartsMainAndMainWithoutUserStartsKiesuser() {
		launch();
		assertTrue(stack.get(0).get() instanceof main);
		assertTrue(stack.get(1).get() instanceof kiesuser);
		assertTrue(top() instanceof sync);
		centred("psync");
	}

	/** The page's designer script has centred the view. */
	void centred(String id) {
		View p = view(id);
		View root = p.getRootView().findViewById(android.R.id.content);
		// The one-pixel tolerance covers integer halving: with a root width of 481 the centre is
		// 240, and a view 101 wide at left 190 also centres at 240.
		assertEquals(root.getWidth() / 2, p.getLeft() + p.getWidth() / 2, 1);
	}

	@Test
	public void pickLoadsTheUserAndADayShowsItsRow() throws Exception {
		user();
		launchAs(YR + "0001ab");
		assertTrue(top() instanceof main);
		assertEquals(365, main._dylstd.getSize());
		assertEquals("01020001", main._dylst0);
		assertEquals("DEPOT/TBG", main._btpt);
		assertEquals("w0-4", main._dylstw0.Get(3));
		assertEquals("", main._dylstw2.Get(3));
		assertEquals("011234 010004 08.00-16.00 dag", main._dylstd.Get(3));
		// sday is zero-based, so position 40 is day 41, which gives _ttpr "0041" and the row
		// ending in 010041.
		pick("sday", 40);
		assertEquals(10, main._dm);
		assertEquals(2, main._mnd);
		assertEquals(1, DateTime.GetDayOfMonth(main._dt));
		assertEquals("0041", main._ttpr);
		assertEquals("011234 010041 08.00-16.00 dag", ((TextView) view("lrow")).getText().toString());
	}

	@Test
	public void eachPageScreenOpensFromMainAndItsScriptPlacesIt() throws Exception {
		user();
		launchAs(YR + "0001ab");
		for (String[] b : new String[][] { { "binfo", "info", "pinfo" }, { "bnotes", "notities", null },
				{ "bregister", "register", null }, { "bkies", "kiesuser", "pkuser" } }) {
			Activity a = click(b[0]);
			assertEquals(b[1], a.getClass().getSimpleName());
			if (b[2] != null)
				centred(b[2]);
			a.finish();
			// settle after finish lets main come back on top before the next button is clicked.
			settle();
			assertTrue(top() instanceof main);
		}
	}
}
