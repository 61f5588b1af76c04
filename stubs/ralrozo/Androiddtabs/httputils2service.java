// Stand-in for HttpUtils2's service (outside code): sends a job's POST off the main thread, then runs
// the target module's _jobdone(job) on the main thread. The JVM's http.proxyHost/http.proxyPort apply.
package ralrozo.Androiddtabs;

import anywheresoftware.b4a.BA;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class httputils2service {
	static void _submitjob(final httpjob job) {
		new Thread(new Runnable() {
			public void run() {
				try {
					HttpURLConnection c = (HttpURLConnection) new URL(job.url).openConnection();
					// Every job goes out as a form POST in this stub; the HttpUtils2 service sends
					// whatever request the job built, a GET or a download included.
					c.setRequestMethod("POST");
					c.setDoOutput(true);
					c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					try (OutputStream out = c.getOutputStream()) {
						out.write(job.body.getBytes(StandardCharsets.UTF_8));
					}
					job._success = c.getResponseCode() / 100 == 2;
					ByteArrayOutputStream buf = new ByteArrayOutputStream();
					try (InputStream in = job._success ? c.getInputStream() : c.getErrorStream()) {
						byte[] b = new byte[8192];
						for (int n; in != null && (n = in.read(b)) > 0;)
							buf.write(b, 0, n);
					}
					job.answer = buf.toByteArray();
				} catch (Exception e) {
					job._success = false;
					job.answer = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
				}
				try {
					BA ba = (BA) ((Class<?>) job.target).getField("processBA").get(null);
					ba.raiseEventFromUI(job, "jobdone", job);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		}).start();
	}
}
