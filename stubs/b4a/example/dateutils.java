// Stand-in for the DateUtils code module (outside code): the ticks of a date at midnight.
package b4a.example;

import java.util.Calendar;

public class dateutils {
	public static long _setdate(anywheresoftware.b4a.BA ba, int years, int months, int days) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(years, months - 1, days);
		return c.getTimeInMillis();
	}

	public static String _process_globals() {
		return "";
	}
}
