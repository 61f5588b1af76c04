package ralrozo.Androiddtabs;

import static org.junit.Assert.*;

import org.junit.Test;

public class MainTest extends AppTest {
	@Test
	public void launcherStartsMainAndMainWithoutUserStartsKiesuser() {
		launch();
		assertTrue(stack.get(0).get() instanceof main);
		assertTrue(stack.get(1).get() instanceof kiesuser);
		assertTrue(top() instanceof sync);
	}

	@Test
	public void pickLoadsTheUser() throws Exception {
		int yr = anywheresoftware.b4a.keywords.DateTime.GetYear(System.currentTimeMillis());
		StringBuilder pds = new StringBuilder("01020001\nxxxxxTBGxxxxDEPOT\n\n");
		for (int d = 1; d <= 365; d++)
			pds.append("1 1234 01 0567 08.00-16.00 dag|w0|w1|w2\n");
		write(yr + "0001ab.pds", pds.toString());
		write("Per" + yr + ".sks", "");
		launchAs(yr + "0001ab");
		assertTrue(top() instanceof main);
		assertEquals(365, main._dylstd.getSize());
		assertEquals("DEPOT/TBG", main._btpt);
		assertEquals("w1", main._dylstw1.Get(3));
	}
}
