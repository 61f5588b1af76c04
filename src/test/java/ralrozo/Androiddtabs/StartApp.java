/*
 * Starts the app by hand under the test runner instead of checking it. start() copies the data
 * folder, brings up two FtpTestServer instances and a TrainSite server set as the HTTP proxy, then
 * launches main and optionally clicks views. Each screen is printed by walking its content view as
 * an indented tree of the visible views.
 */
package ralrozo.Androiddtabs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/**
 * The README's start command: copies the folder -Dapp.data into the app's files folder as Diensttabel, starts the FTP
 * servers (homed in its ftp/ folder) and the train-site stand-in on this machine, launches main as the launcher would
 * and prints the screen; with -Dapp.user it picks that user in kiesuser first, and -Dapp.click=id,id... then clicks
 * those views in turn, printing the screen after each.
 */
public class StartApp extends AppTest {
	@Test
	public void start() throws Exception {
		// The default folder is resolved against the working directory.
		Path data = new File(System.getProperty("app.data", "example/Diensttabel")).getAbsoluteFile().toPath();
		try (Stream<Path> files = Files.walk(data)) {
			// Files.walk yields each directory before its contents, so the directory is created
			// before any file is copied into it. The root itself relativizes to an empty path,
			// which resolves to dir.
			for (Path p : (Iterable<Path>) files::iterator) {
				Path to = dir.toPath().resolve(data.relativize(p).toString());
				if (Files.isDirectory(p))
					Files.createDirectories(to);
				else
					Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
			}
		}
		// The ftp folder sits beside the data folder, and both FTP servers are homed in it.
		File ftp = new File(data.toFile().getParentFile(), "ftp");
		ftp.mkdirs();
		new FtpTestServer("ftp.server.example", "ftpuser@server.example", "YOUR_FTP_PASSWORD", ftp);
		new FtpTestServer("ftp.files.example", "ftpuser@files.example", "YOUR_FTP_PASSWORD", ftp);
		System.setProperty("http.proxyHost", "127.0.0.1");
		// Port 0 lets the server take a free port, which is read back for the proxy setting.
		System.setProperty("http.proxyPort", String.valueOf(trainsite.TrainSite.start(0).port()));
		String user = System.getProperty("app.user", "");
		print(user.isEmpty() ? launch() : launchAs(user));
		// Splitting an empty property gives one empty string, which the isEmpty check skips.
		for (String id : System.getProperty("app.click", "").split(","))
			if (!id.isEmpty())
				print(click(id));
	}

	void print(Activity a) {
		System.out.println("=== " + a.getClass().getSimpleName() + ": " + a.getTitle());
		print(a.findViewById(android.R.id.content), "");
	}

	void print(View v, String indent) {
		// An invisible view is skipped together with everything inside it.
		if (v.getVisibility() != View.VISIBLE)
			return;
		// A view without an id prints with an empty name. A group without an id prints no heading,
		// but its children are still printed one level deeper.
		String id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
		// Spinner is tested first because it is a ViewGroup and would otherwise be walked as one.
		// Buttons and EditTexts are TextViews and print their text.
		if (v instanceof Spinner) {
			Spinner s = (Spinner) v;
			System.out.println(indent + id + ": " + s.getSelectedItem() + " (" + s.getCount() + " items)");
		} else if (v instanceof TextView)
			System.out.println(indent + id + ": " + ((TextView) v).getText());
		else if (v instanceof ViewGroup) {
			if (!id.isEmpty())
				System.out.println(indent + id + ":");
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
		}
	}
}
