/*
 * Tests the prestatie screen in its two modes: the performance text (opened with bprest) and the
 * train timetables (opened with btrein). Each test writes a user .pds whose every day points at
 * one block, a prest file of performance blocks built with blk(), and a Per<YR>.sks of 40-byte day
 * records, then opens a day from main. The train tests point the HTTP proxy properties at a local
 * TrainSite server, or serve files from an FtpTestServer, and poll with until() because the
 * fetches finish on other threads. stopServers runs after every test to stop both servers and
 * clear the proxy settings.
 */
package ralrozo.Androiddtabs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import trainsite.TrainSite;

/** Real drawing, so that text has a size and a captured panel has pixels. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrestatieTest extends AppTest {
	static final int YR = LocalDate.now().getYear();
	/**
	 * The line of stars that the shown text begins with, ahead of the block's header, as p1
	 * asserts.
	 */
	static final String STARS = "  *********************************\n";
	/** Day 40 of the year: 9 February. */
	static final String DATE = "9%2F2%2F" + YR, DDMM = "0902" + YR;
	TrainSite site;
	FtpTestServer ftp;

	@After
	public void stopServers() {
		if (site != null)
			site.stop();
		if (ftp != null)
			ftp.stop();
		// These are JVM-wide system properties, so leaving them set would route later tests' HTTP
		// through a server that has stopped.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** User YR0001ab of depot DEPOT/<typ>: every day block 2 (01020002 03040005: prest_03040005.txt), performance 0567, or 0568 on the days given. */
	void user(String typ, String prest, int... other) throws Exception {
		StringBuilder s = new StringBuilder("0102000203040005\nxxxxx" + typ + "xxxxDEPOT\n\n");
		for (LocalDate d = LocalDate.of(YR, 1, 1); d.getYear() == YR; d = d.plusDays(1)) {
			// The day of the year is boxed and compared with equals against each autoboxed value
			// in other. A day listed there gets performance 0568, every other day 0567.
			boolean o = Arrays.stream(other).anyMatch(Integer.valueOf(d.getDayOfYear())::equals);
			// Each row begins with a space and the ISO weekday digit (1 Monday to 7 Sunday), so
			// the weekday tests can tell the days apart.
			s.append(" " + d.getDayOfWeek().getValue() + "1234 02" + (o ? "0568" : "0567") + " 08.00-16.00 dag|||\n");
		}
		write(YR + "0001ab.pds", s.toString());
		write("DEPOT/" + typ + "/prest_03040005.txt", "  kop\n" + prest);
	}

	/** Per<YR>.sks: 40-byte records, NUL where none is given; pairs day of year, record. */
	void sks(Object... recs) throws Exception {
		// Room for 366 records, so a leap year fits. Characters never written stay '\0', which is
		// the NUL the method comment speaks of.
		char[] c = new char[40 * 366];
		for (int i = 0; i < recs.length; i += 2)
			String.format("%-40s", recs[i + 1]).getChars(0, 40, c, ((Integer) recs[i] - 1) * 40);
		write("Per" + YR + ".sks", new String(c));
	}

	static String hdr(String perf, String r, String days, String code, String flag, String train) {
		// Fixed columns: 8 blanks, performance left-aligned in 4, a space, r in 1, days in 4, code
		// in 3, a space, flag in 1, train in 12, then '|'. Empty arguments still fill their
		// widths, so p1 can rebuild the expected header with the same call.
		return String.format("  *PRESTAT%8s%-4s %1s%-4s%-3s %1s%-12s|", "", perf, r, days, code, flag, train);
	}

	/** A performance block: its first line, its lines, the end line. */
	static String blk(String perf, String r, String days, String code, String flag, String train, String... lines) {
		StringBuilder s = new StringBuilder(hdr(perf, r, days, code, flag, train) + "\n");
		for (String l : lines)
			s.append("  " + l + "\n");
		// The tilde line closes the block. p1 expects it to be shown as the block's last line.
		return s + "  ~~~~~~~~~~~\n";
	}

	/** From main (or back to it): picks the day, then the button (bprest or btrein). */
	void open(int dayOfYear, String button) {
		// Closing prestatie with btpsluit returns to main, whose sday must be picked again.
		if (top() instanceof prestatie)
			click("btpsluit");
		// sday is zero-based: day 40 is position 39.
		pick("sday", dayOfYear - 1);
		click(button);
		assertTrue(top() instanceof prestatie);
	}

	String shown(int dayOfYear) {
		open(dayOfYear, "bprest");
		return ((TextView) view("ltprest")).getText().toString();
	}

	@Test
	public void bothModesLieInsideTheWindowAndHstpScrollsTheText() throws Exception {
		user("TBG", TRAINS);
		sks();
		launchAs(YR + "0001ab");
		shown(40);
		insideWindow("ptprst", "panel1", "vstp", "hstp");
		view("hstp").scrollTo(50, 0);
		settle();
		// Scrolling the horizontal bar moves the text left, which shows as a negative x in its
		// AbsoluteLayout params.
		assertTrue(((android.widget.AbsoluteLayout.LayoutParams) view("ltprest").getLayoutParams()).x < 0);
		open(40, "btrein");
		insideWindow("pvtrain", "webview1");
	}

	/** By the parent's place in the window and the view's layout params: the WebView is not measured here. */
	void insideWindow(String... ids) {
		View decor = top().getWindow().getDecorView();
		int[] c = new int[2], p = new int[2];
		// The content view's top in the window is the lower limit for every view's top, so nothing
		// may sit under the title area.
		top().findViewById(android.R.id.content).getLocationInWindow(c);
		for (String id : ids) {
			View v = view(id);
			((View) v.getParent()).getLocationInWindow(p);
			android.widget.AbsoluteLayout.LayoutParams l = (android.widget.AbsoluteLayout.LayoutParams) v.getLayoutParams();
			// The left edge must not be negative, the top must not be above the content, and the
			// right and bottom edges must lie within the decor view. The id names the failing view
			// in the assertion message.
			assertTrue(id, p[0] + l.x >= 0 && p[1] + l.y >= c[1] && p[0] + l.x + l.width <= decor.getWidth()
					&& p[1] + l.y + l.height <= decor.getHeight());
		}
	}

	void until(BooleanSupplier done) throws Exception {
		// Fails after 15 seconds. Each pass calls settle to run work queued for the main thread,
		// then sleeps briefly so background transfers can progress.
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			settle();
			Thread.sleep(20);
		}
	}

	static int dayOfYear(DayOfWeek w) {
		// Searching from day 10 returns a day from 10 to 16, so adding 7 stays within January and
		// in the same year.
		LocalDate d = LocalDate.of(YR, 1, 10);
		while (d.getDayOfWeek() != w)
			d = d.plusDays(1);
		return d.getDayOfYear();
	}

	ShadowWebView web() {
		return shadowOf((WebView) view("webview1"));
	}

	String page() {
		ShadowWebView.LoadDataWithBaseURL d = web().getLastLoadDataWithBaseURL();
		// Stays null until the WebView has been given data with loadDataWithBaseURL. The train
		// tests use that to wait for a shown page.
		return d == null ? null : d.data;
	}

	/** The train site stand-in as the HTTP proxy; the images count as fetched, so no FTP. */
	void trainSite() throws Exception {
		site = TrainSite.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + site.port());
		write("traincache/Images/rt_late_cancelled_2.gif", "gif");
	}

	/**
	 * Two lines carry train numbers (2345 and 3456) and the pause line carries none. Train mode
	 * lists exactly those two in svtrain.
	 */
	static final String TRAINS = blk("0567", "", "", "", "", "", "06.12 2345 Bcb Brussel-Zuid naar Gent-Sint-Pieters",
			"08.40 3456 Assist Gent-Sint-Pieters naar Brussel-Zuid", "09.00 pauze");

	@Test
	public void p1ShowsThePickedDaysPerformance() throws Exception {
		// A 0999 block comes first and a second 0567 block comes last. Only the first block whose
		// performance matches is shown.
		user("TBG", blk("0999", "", "", "", "", "", "andere") + blk("0567", "", "", "", "", "", "06.00 Brussel-Zuid", "14.00 Gent")
				+ blk("0567", "", "", "", "", "", "tweede"));
		sks();
		launchAs(YR + "0001ab");
		String text = shown(40);
		assertEquals("0567", ((EditText) view("ttptxt")).getText().toString());
		assertEquals("Prestatie", top().getTitle());
		assertEquals(STARS + hdr("0567", "", "", "", "", "") + "\n  06.00 Brussel-Zuid\n  14.00 Gent\n  ~~~~~~~~~~~\n", text);
		assertEquals(View.VISIBLE, view("ptprst").getVisibility());
		assertEquals(View.GONE, view("pvtrain").getVisibility());
	}

	@Test
	public void p2ButtonsMakeTheTextBiggerAndSmaller() throws Exception {
		user("TBG", TRAINS);
		sks();
		launchAs(YR + "0001ab");
		shown(40);
		TextView t = view("ltprest");
		int w = t.getLayoutParams().width;
		click("btppl");
		// The two sizes differ by a factor 0.9 (13.2 × 0.9 = 11.88). _lprs keeps only the whole
		// part each time.
		assertEquals(13.2f, t.getTextSize(), 0.01f);
		assertEquals(13, main._lprs);
		assertTrue(t.getLayoutParams().width > w);
		w = t.getLayoutParams().width;
		click("btpmi");
		assertEquals(11.88f, t.getTextSize(), 0.01f);
		assertEquals(11, main._lprs);
		assertTrue(t.getLayoutParams().width < w);
		shown(41);
		// The next opening uses the stored whole size 11, not 11.88.
		assertEquals(11f, ((TextView) view("ltprest")).getTextSize(), 0.01f);
	}

	@Test
	public void p3ScrollBarsMoveTheText() throws Exception {
		user("TBG", TRAINS);
		sks();
		launchAs(YR + "0001ab");
		shown(40);
		View t = view("ltprest"), v = view("vstp"), h = view("hstp");
		v.scrollTo(0, 100);
		settle();
		android.widget.AbsoluteLayout.LayoutParams p = (android.widget.AbsoluteLayout.LayoutParams) t.getLayoutParams();
		// The text moves in proportion to the bar: y is -(text height / bar height × scroll). For
		// example, a text 600 high, a bar 200 high and a scroll of 100 give y = -300.
		assertEquals(-(int) (p.height / (double) v.getLayoutParams().height * 100), p.y);
		h.scrollTo(50, 0);
		settle();
		assertEquals(-(int) (p.width / (double) h.getLayoutParams().width * 50), p.x);
		assertTrue(p.y < 0 && p.x < 0);
	}

	@Test
	public void p4TrainModeListsTheTrainsAndFetchesTheImagesOnce() throws Exception {
		user("TBG", TRAINS);
		sks();
		File home = Files.createTempDirectory("ftp").toFile();
		// 17 image names. Together with the stylesheet this makes the 18 successful transfers
		// waited for below.
		String[] names = "001_pic 002_pic 003_pic 004_pic 007_pic 010_pic 012_pic 030_pic 045_pic 046_pic 050_pic icon_std pearl_end pearl_middle pearl_start sncb_logo_head_n rt_late_cancelled_2"
				.split(" ");
		new File(home, "Images").mkdirs();
		new File(home, "Style").mkdirs();
		for (String n : names)
			Files.write(new File(home, "Images/" + n + ".gif").toPath(), ("gif " + n).getBytes());
		Files.write(new File(home, "Style/hafas_xhtml.css").toPath(), "css".getBytes());
		ftp = new FtpTestServer("ftp.files.example", "ftpuser@files.example", "YOUR_FTP_PASSWORD", home);
		launchAs(YR + "0001ab");
		open(40, "btrein");
		assertEquals("Uurregelingen", top().getTitle());
		Spinner trains = view("svtrain");
		assertEquals(2, trains.getCount());
		assertEquals("2345", trains.getItemAtPosition(0));
		assertEquals("3456", trains.getItemAtPosition(1));
		assertEquals(View.VISIBLE, view("czoek").getVisibility());
		assertEquals(View.GONE, view("ptrain").getVisibility());
		// Waits for 18 B4A log lines ending in ", Success=true": one per GIF and one for the CSS.
		until(() -> ShadowLog.getLogsForTag("B4A").stream().filter(l -> l.msg.endsWith(", Success=true")).count() == 18);
		for (String n : names)
			assertEquals("gif " + n, read("traincache/Images/" + n + ".gif"));
		assertEquals("css", read("traincache/Style/hafas_xhtml.css"));
		// With the server stopped, opening train mode again must leave the fetched files as they
		// are. The sleep gives any transfer that was started time to fail before the check.
		ftp.server.stop();
		open(40, "btrein");
		Thread.sleep(200);
		settle();
		assertEquals("gif 001_pic", read("traincache/Images/001_pic.gif"));
	}

	@Test
	public void p5PickingATrainPostsTheSearchCachesAndShowsThePage() throws Exception {
		user("TBG", TRAINS);
		sks();
		trainSite();
		launchAs(YR + "0001ab");
		open(40, "btrein");
		// Position 1 is train 3456. Picking it alone sends the search.
		pick("svtrain", 1);
		until(() -> page() != null);
		assertEquals(Arrays.asList("POST http://www.belgianrail.be/jpm/sncb-nmbs-routeplanner/trainsearch.exe/nox?trainname=3456&date=" + DATE), site.asked);
		String dir = "file:///" + main._targetdir + "/Diensttabel/traincache/";
		assertTrue(page(), page().contains("<h1>Trein 3456</h1><p>09/02/" + YR));
		// The shown page refers to the stylesheet and images by file URLs under the local
		// traincache folder.
		assertTrue(page(), page().contains("href=\"" + dir + "Style/hafas_xhtml.css\""));
		assertTrue(page(), page().contains("src=\"" + dir + "Images/pearl_start.gif\""));
		assertEquals(page(), read("traincache/train_3456_" + DDMM + ".html"));
	}

	@Test
	public void aCachedPageShowsWithoutRequestUnlessForceOnline() throws Exception {
		user("TBG", TRAINS);
		sks();
		trainSite();
		// A cached page for 2345 on the picked day. bvtrain shows it for the first train in the
		// list without any request.
		write("traincache/train_2345_" + DDMM + ".html", "<p>bewaard</p>");
		launchAs(YR + "0001ab");
		open(40, "btrein");
		click("bvtrain");
		assertEquals("<p>bewaard</p>", page());
		assertTrue(site.asked.isEmpty());
		// checkbox2 makes bvtrain ask online even though a cached page exists.
		click("checkbox2");
		click("bvtrain");
		until(() -> !page().contains("bewaard"));
		assertEquals(Arrays.asList("POST http://www.railtime.be/mobile/HTML/TrainDetail.aspx?l=NL&s=1&ret=SearchTrain&tid=2345&dt=" + DATE
				+ "&dep=Zoeken"), site.asked);
		assertTrue(page(), page().contains("href=\"http://www.railtime.be/mobile/Style/railtime.css\""));
		assertTrue(page(), page().contains("href=\"http://www.railtime.be/mobile/HTML/StationDetail.aspx?"));
		// The cached copy keeps relative links, while the shown page has them turned into absolute
		// ones.
		assertTrue(read("traincache/train_2345_" + DDMM + ".html").contains("href=\"../Style/railtime.css\""));
	}

	@Test
	public void aTypedNumberIsLookedUpOnEnterAndCachedUnderItsNumber() throws Exception {
		// A block without train numbers: the spinner's czoek switch is hidden and the number field
		// panel is shown straight away.
		user("TBG", blk("0567", "", "", "", "", "", "geen treinen"));
		sks();
		trainSite();
		launchAs(YR + "0001ab");
		open(40, "btrein");
		assertEquals(View.GONE, view("czoek").getVisibility());
		assertEquals(View.VISIBLE, view("ptrain").getVisibility());
		EditText nr = view("etrain");
		nr.setText("7777");
		nr.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		until(() -> page() != null);
		assertTrue(site.asked.get(0).endsWith("/nox?trainname=7777&date=" + DATE));
		assertEquals(page(), read("traincache/train_7777_" + DDMM + ".html"));
		click("btpsluit");
		// Asking for 7777 again on the same day is served from the cache, so the server still has
		// only one request.
		open(40, "btrein");
		((EditText) view("etrain")).setText("7777");
		((EditText) view("etrain")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		settle();
		assertTrue(page().contains("Trein 7777"));
		assertEquals(1, site.asked.size());
	}

	@Test
	public void aTypedNumberUnderAnderNummerIsCachedAndAskedAsThatTrain() throws Exception {
		user("TBG", TRAINS);
		sks();
		trainSite();
		write("traincache/train_2345_" + DDMM + ".html", "<p>eigen</p>");
		launchAs(YR + "0001ab");
		open(40, "btrein");
		// czoek switches to entering another number. The page for 2391 is cached under 2391 and
		// leaves the 2345 cache untouched.
		click("czoek");
		((EditText) view("etrain")).setText("2391");
		((EditText) view("etrain")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		until(() -> page() != null);
		assertTrue(site.asked.get(0).endsWith("/nox?trainname=2391&date=" + DATE));
		assertEquals(page(), read("traincache/train_2391_" + DDMM + ".html"));
		assertEquals("<p>eigen</p>", read("traincache/train_2345_" + DDMM + ".html"));
		// Switching czoek off makes bvtrain show the list's train (the 2345 cache), and switching
		// it back on shows 2391's cached page, all without a new request.
		click("czoek");
		click("bvtrain");
		assertEquals("<p>eigen</p>", page());
		click("czoek");
		click("bvtrain");
		assertTrue(page().contains("Trein 2391"));
		assertEquals(1, site.asked.size());
		click("checkbox2");
		click("bvtrain");
		until(() -> page().contains("railtime"));
		assertTrue(site.asked.get(1), site.asked.get(1).contains("tid=2391&"));
	}

	@Test
	public void aFailedRequestShowsNotConnected() throws Exception {
		user("TBG", TRAINS);
		sks();
		write("traincache/Images/rt_late_cancelled_2.gif", "gif");
		// The socket is closed at once, so nothing listens on that port and every proxied
		// connection is refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", "" + closed.getLocalPort());
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		launchAs(YR + "0001ab");
		open(40, "btrein");
		// Registered before the pick that raises the dialog, so the dialog gets this answer.
		answer(DialogInterface.BUTTON_POSITIVE);
		pick("svtrain", 1);
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("Not connected", shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// After the failure the WebView is left on the site's mobile start page, and no cache file
		// is written for 3456.
		assertEquals("http://www.railtime.be/mobile/", web().getLastLoadedUrl());
		assertFalse(new File(dir, "traincache/train_3456_" + DDMM + ".html").exists());
	}

	@Test
	public void p6PanelCaptureDrawsThePanelIntoTheImageView() throws Exception {
		user("TBG", TRAINS);
		sks();
		launchAs(YR + "0001ab");
		shown(40);
		// _panelcapture is called directly on the current activity's panel1 and itprest. The
		// NATIVE graphics mode gives the bitmap real pixels, and the one near the bottom-right
		// corner must be opaque white.
		prestatie._panelcapture(prestatie.mostCurrent._panel1, prestatie.mostCurrent._itprest);
		Bitmap b = ((BitmapDrawable) view("itprest").getBackground()).getBitmap();
		assertEquals(0xFFFFFFFF, b.getPixel(b.getWidth() - 2, b.getHeight() - 2));
	}

	@Test
	public void theSksRecordOfTheDayPicksTheBlockByCode() throws Exception {
		user("TBG", blk("0567", "", "", "RCV", "", "", "rcv") + blk("0567", "", "", "RVS", "", "", "rvs")
				+ blk("0567", "", "", "RTP", "", "", "rtp") + blk("0567", "", "", "PSP", "E", "", "psp")
				+ blk("0567", "", "", "", "", "", "elke dag"));
		// Every day has the same block and performance, so only the record decides. Days 11 to 17
		// hold "2126 X", "2026 X", "2106 X", "2120 X", "2126 E", "1026 X" and "2026" + NUL + "X",
		// and want lists the block each must show.
		sks(11, "2126 X", 12, "2026 X", 13, "2106 X", 14, "2120 X", 15, "2126 E", 16, "1026 X", 17, "2026\0X");
		launchAs(YR + "0001ab");
		String[] want = { "elke dag", "rcv", "rvs", "rtp", "psp", "psp", "psp" };
		for (int i = 0; i < want.length; i++)
			assertTrue("day " + (11 + i), shown(11 + i).contains("\n  " + want[i] + "\n"));
	}

	@Test
	public void otherDepotsReadTheSksAt21AndListTrainNumbers() throws Exception {
		// The header's train field holds 4321. The second line puts 4322 in a 12-wide field after
		// 31 characters of text, where train mode reads it.
		user("HLP", blk("0567", "", "", "RCV", "", "4321", "rcv", String.format("%-31s%-12s", "10.00 Gent", "4322"))
				+ blk("0567", "", "", "", "", "5555", "elke dag"));
		// The first 21 characters hold a record that would pick differently, and the part from
		// column 21 decides for this depot: day 40 shows rcv and day 41 the every-day block.
		sks(40, String.format("%-21s%s", "2126 X", "026 X"), 41, String.format("%-21s%s", "2026 X", "126 X"));
		write("traincache/Images/rt_late_cancelled_2.gif", "gif");
		launchAs(YR + "0001ab");
		assertTrue(shown(40).contains("\n  rcv\n"));
		assertTrue(shown(41).contains("\n  elke dag\n"));
		open(40, "btrein");
		Spinner trains = view("svtrain");
		assertEquals(2, trains.getCount());
		assertEquals("4321", trains.getItemAtPosition(0));
		assertEquals("4322", trains.getItemAtPosition(1));
	}

	@Test
	public void weekdaysExcludeTheDayAndRRowsKeepOnlyTheirDays() throws Exception {
		int mon = dayOfYear(DayOfWeek.MONDAY), sat = dayOfYear(DayOfWeek.SATURDAY), tue = dayOfYear(DayOfWeek.TUESDAY);
		// Day mon+7 and tue get performance 0568. A plain "67" block applies on weekdays other
		// than 6 and 7. An R block with "67" applies only on days 6 and 7. An R block with "1"
		// applies only on Mondays, and an R block with no days applies on any day.
		user("TBG", blk("0567", "", "67", "", "", "", "week") + blk("0567", "R", "67", "", "", "", "weekend")
				+ blk("0568", "R", "1", "", "", "", "maandag") + blk("0568", "R", "", "", "", "", "altijd"), mon + 7, tue);
		sks();
		launchAs(YR + "0001ab");
		assertTrue(shown(mon).contains("\n  week\n"));
		assertTrue(shown(sat).contains("\n  weekend\n"));
		assertTrue(shown(mon + 7).contains("\n  maandag\n"));
		assertTrue(shown(tue).contains("\n  altijd\n"));
	}
}
