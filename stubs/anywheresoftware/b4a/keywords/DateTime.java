// Stand-in for the B4A runtime's DateTime keyword: ticks are milliseconds since 1970 in the device's time zone.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTime {
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");

	private static Calendar at(long ticks) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		return c;
	}

	public static long getNow() {
		return System.currentTimeMillis();
	}

	public static long Add(long ticks, int years, int months, int days) {
		Calendar c = at(ticks);
		c.add(Calendar.YEAR, years);
		c.add(Calendar.MONTH, months);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTimeInMillis();
	}

	public static int GetYear(long ticks) {
		return at(ticks).get(Calendar.YEAR);
	}

	/** 1 for January. */
	public static int GetMonth(long ticks) {
		return at(ticks).get(Calendar.MONTH) + 1;
	}

	public static int GetDayOfMonth(long ticks) {
		return at(ticks).get(Calendar.DAY_OF_MONTH);
	}

	public static int GetDayOfYear(long ticks) {
		return at(ticks).get(Calendar.DAY_OF_YEAR);
	}

	public static void setDateFormat(String pattern) {
		dateFormat = new SimpleDateFormat(pattern);
	}

	public static String Date(long ticks) {
		return dateFormat.format(ticks);
	}
}
