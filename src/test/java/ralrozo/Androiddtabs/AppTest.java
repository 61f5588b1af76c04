/*
 * Base for Robolectric tests that drive the app's screens like the Android system would. Before
 * each test, resetProcess clears the static fields of the app's activity classes and creates the
 * Diensttabel folder. A test then calls launch or launchAs. After that, click, pick and answer act
 * on whatever activity is on top of the stack. Each of these calls settle, which runs due
 * main-looper work, opens every started activity and closes every finishing one until nothing
 * changes. write and read place the test's files in the same folder the app reads.
 */
package ralrozo.Androiddtabs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Drives the app as Android would: starts main from the launcher, opens what it starts, resumes what is left. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * Simulated back stack, bottom at index 0: only the last entry is resumed, the ones below it
	 * are paused.
	 */
	protected final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	protected File dir;

	/**
	 * Runs before every test so static state left by an earlier test in the same JVM does not
	 * carry into this one; a class that lacks one of these fields is skipped.
	 */
	@Before
	public void resetProcess() throws Exception {
		for (String m : new String[] { "main", "kiesuser", "maandinfo", "prestatie", "wijzigdienst", "sync", "info",
				"notities", "register" }) {
			Class<?> c = Class.forName("ralrozo.Androiddtabs." + m);
			for (String f : new String[] { "processBA", "mostCurrent", "previousOne", "isFirst", "afterFirstLayout",
					"processGlobalsRun" }) {
				try {
					Field field = c.getDeclaredField(f);
					field.setAccessible(true);
					// isFirst becomes true, a primitive boolean becomes false (setting null on a
					// primitive field would throw IllegalArgumentException), and every other field
					// becomes null.
					field.set(null, f.equals("isFirst") ? Boolean.TRUE : field.getType() == boolean.class ? Boolean.FALSE : null);
				} catch (NoSuchFieldException e) {
					// not in this module
				}
			}
		}
		// Every name given to write and read is resolved against this folder.
		dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Diensttabel");
		dir.mkdirs();
	}

	/** Starts main from the manifest's launcher entry and settles. */
	protected Activity launch() {
		Intent i = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("ralrozo.Androiddtabs");
		open(i);
		return settle();
	}

	/** Launches the app and picks the user file drn (without .pds) in kiesuser, back to main. */
	protected Activity launchAs(String drn) {
		launch();
		return pick("skuser", drn + ".pds");
	}

	/**
	 * Pauses the current top first, then builds the activity named by the intent's component and
	 * takes it through setup (create, start, resume); an unknown class name fails the test with an
	 * AssertionError.
	 */
	private void open(Intent i) {
		if (!stack.isEmpty())
			stack.get(stack.size() - 1).pause();
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
			stack.add(Robolectric.buildActivity(c, i).setup());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs what is due, opens each started screen and closes each finished one, until nothing changes. */
	protected Activity settle() {
		// At most 100 rounds. Each round advances the main looper 10 ms, then takes one started
		// intent from the application or, failing that, from the first stacked activity that has
		// one; so only one screen opens per round.
		for (int round = 0; round < 100; round++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next == null)
				for (ActivityController<? extends Activity> c : stack)
					if ((next = shadowOf(c.get()).getNextStartedActivity()) != null)
						break;
			boolean changed = false;
			if (next != null) {
				open(next);
				changed = true;
			}
			// Walks from the top down so a removal does not shift the entries still to be visited;
			// only a finishing top entry is still resumed and needs pausing, and after it goes the
			// new top is restarted and resumed, as after Back.
			for (int k = stack.size() - 1; k >= 0; k--) {
				if (stack.get(k).get().isFinishing()) {
					boolean top = k == stack.size() - 1;
					ActivityController<? extends Activity> gone = stack.remove(k);
					if (top)
						gone.pause();
					gone.stop().destroy();
					if (top && !stack.isEmpty())
						stack.get(stack.size() - 1).restart().resume();
					changed = true;
				}
			}
			// Rounds 0 to 2 always run, so work posted by a fresh resume still gets its turn;
			// after that the first round that opens and closes nothing ends the loop.
			if (!changed && round > 2)
				break;
		}
		return top();
	}

	protected Activity top() {
		return stack.get(stack.size() - 1).get();
	}

	/**
	 * Looks the id up by its resource name in the top activity; the cast to T is unchecked, so a
	 * wrong view type fails only where the caller uses it.
	 */
	protected <T extends View> T view(String id) {
		Activity a = top();
		return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
	}

	protected Activity click(String id) {
		view(id).performClick();
		return settle();
	}

	/** Picks the item at position as a user does: opens the spinner's list and clicks that row. */
	protected Activity pick(String id, int position) {
		view(id).performClick();
		ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(position);
		return settle();
	}

	/**
	 * Compares each item with equals and picks the first match by its position; a value that is
	 * not listed fails the test.
	 */
	protected Activity pick(String id, String value) {
		android.widget.Spinner s = view(id);
		for (int i = 0; i < s.getCount(); i++)
			if (s.getItemAtPosition(i).equals(value))
				return pick(id, i);
		throw new AssertionError(value + " not in " + id);
	}

	/** Presses a button of each of the next modal dialogs in turn, from another thread, as a user would. */
	protected void answer(final int... which) {
		Thread t = new Thread(() -> {
			AlertDialog last = null;
			for (int w : which) {
				long end = System.currentTimeMillis() + 10000;
				AlertDialog d;
				while (((d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog()) == null || d == last || !d.isShowing())
						&& System.currentTimeMillis() < end)
					pause();
				final AlertDialog dialog = last = d;
				new Handler(Looper.getMainLooper()).post(() -> {
					// Reached when the wait timed out with no dialog showing; the error is thrown
					// on the main looper.
					if (dialog == null || !dialog.isShowing())
						throw new AssertionError("no dialog to answer");
					dialog.getButton(w).performClick();
				});
			}
		});
		t.setDaemon(true);
		t.start();
	}

	private static void pause() {
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			// Restores the interrupt flag; the caller's loop keeps polling until its deadline.
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Writes one byte per character as ISO-8859-1 and creates parent folders, so a name like
	 * Backup/x.pds also creates Backup.
	 */
	protected void write(String name, String text) throws Exception {
		File f = new File(dir, name);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
	}

	/**
	 * Decodes as UTF-8; this matches what write stored for ASCII text, which is all the tests
	 * compare.
	 */
	protected String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
	}
}
