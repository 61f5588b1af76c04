// Stand-in for the B4A runtime's Common keywords (outside code, not served by any registry):
// only the members that this app calls, written from its callers.
package anywheresoftware.b4a.keywords;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static float Density = 1;
	public static anywheresoftware.b4a.objects.streams.File File;
	public static DateTime DateTime;
	public static Colors Colors;
	public static android.graphics.Typeface Typeface;

	public static class DialogResponse {
		public static final int POSITIVE = -1;
		public static final int NEGATIVE = -2;
		public static final int CANCEL = -3;
	}

	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox.show(ba, message, title, "OK", "", "", null);
	}

	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel,
			String negative, Bitmap icon, BA ba) {
		return Msgbox.show(ba, message, title, positive, cancel, negative, icon);
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/** Starts the activity given as its class. */
	public static void StartActivity(BA ba, Object activity) {
		// Only a Class is accepted here, and a module name given as a String throws
		// ClassCastException. B4A's StartActivity also takes the module's name or an Intent.
		Intent i = new Intent(ba.context, (Class<?>) activity);
		if (ba.activity == null)
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ba.context.startActivity(i);
	}

	public static boolean IsNumber(String s) {
		try {
			Double.parseDouble(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static double Floor(double d) {
		return Math.floor(d);
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static int Asc(char c) {
		return c;
	}

	public static String BytesToString(byte[] data, int start, int length, String charset)
			throws UnsupportedEncodingException {
		return new String(data, start, length, charset);
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions,
			int minimumFractions, boolean groupingUsed) {
		DecimalFormat f = new DecimalFormat("", new DecimalFormatSymbols(BA.cul));
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		f.setMinimumFractionDigits(minimumFractions);
		f.setGroupingUsed(groupingUsed);
		return f.format(number);
	}

	public static void LogImpl(String id, String message, int color) {
		// This stub drops id and color and logs only the message. In B4A, LogColor shows the
		// message in the given color in the IDE logs.
		BA.LogInfo(message);
	}

	public static Exception LastException(BA ba) {
		return ba.processBA == null ? ba.lastException : ba.processBA.lastException;
	}

	/** Lets the screen catch up with the code's changes; views here draw on their own, so nothing waits. */
	public static void DoEvents() {
	}
}
