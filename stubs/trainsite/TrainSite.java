// A plain stand-in for the train-information web site that prestatie asks (the SNCB/NMBS train search
// "/jpm/sncb-nmbs-routeplanner/trainsearch.exe/nox?trainname=<nr>&date=<d>/<m>/<yyyy>" and the
// railtime page "/mobile/HTML/TrainDetail.aspx?...&tid=<nr>&dt=<d>/<m>/<yyyy>..."), which can't be had
// here. It answers a POST with a small HTML page for the train number and date asked, built from the
// request (query and form body); a page it can't build (no such path, no train number, no date) gets
// 404 or 400, another method 405. It serves on 127.0.0.1 with com.sun.net.httpserver; the app reaches
// it as its HTTP proxy (the JVM's http.proxyHost=127.0.0.1, http.proxyPort=<port>), so the request
// line holds the site's absolute URL and the site's host never has to resolve.
// Start: java -cp <build>/classes trainsite.TrainSite [port]   (default 8089), or TrainSite.start(port)
// (port 0: any free port) from a test.
package trainsite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainSite {
	public final HttpServer server;
	/** Every request in turn, as "METHOD URL" (the absolute URL when it came as a proxy request). */
	public final List<String> asked = Collections.synchronizedList(new ArrayList<String>());

	private TrainSite(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	public static TrainSite start(int port) throws IOException {
		return new TrainSite(port);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		TrainSite site = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("Train site stand-in on 127.0.0.1:" + site.port()
				+ " (use it as the HTTP proxy: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + site.port() + ")");
	}

	private void answer(HttpExchange ex) throws IOException {
		asked.add(ex.getRequestMethod() + " " + ex.getRequestURI());
		Map<String, String> p = new HashMap<String, String>();
		params(ex.getRequestURI().getRawQuery(), p);
		params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
		String path = ex.getRequestURI().getPath();
		boolean hafas = path.endsWith("/trainsearch.exe/nox");
		int code = 200;
		String page;
		if (!ex.getRequestMethod().equals("POST")) {
			code = 405;
			page = "<html><body>POST only</body></html>";
		} else if (!hafas && !path.endsWith("/mobile/HTML/TrainDetail.aspx")) {
			code = 404;
			page = "<html><body>No page " + path + "</body></html>";
		} else {
			String train = p.getOrDefault(hafas ? "trainname" : "tid", "").trim();
			LocalDate day = date(p.getOrDefault(hafas ? "date" : "dt", ""));
			if (!train.matches("[0-9]{1,6}") || day == null) {
				code = 400;
				page = "<html><body>Train number or date missing</body></html>";
			} else
				page = hafas ? hafasPage(train, day) : railtimePage(train, day);
		}
		byte[] body = page.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static void params(String s, Map<String, String> into) {
		if (s == null || s.isEmpty())
			return;
		for (String kv : s.split("&")) {
			int eq = kv.indexOf('=');
			if (eq > 0)
				into.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	/** d/m/yyyy as the app sends it; null when it is no date. */
	private static LocalDate date(String s) {
		try {
			return LocalDate.parse(s, DateTimeFormatter.ofPattern("d/M/yyyy"));
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static String when(LocalDate day) {
		return day.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
	}

	/** The train search's page: its style and images under /as/hafas-res/, as the app expects. */
	private static String hafasPage(String train, LocalDate day) {
		return "<html><head><title>Trein " + train + "</title>"
				+ "<link rel=\"stylesheet\" href=\"/as/hafas-res/css/ua_xhtml/hafas_xhtml.css\"/></head><body>"
				+ "<img src=\"/as/hafas-res/img/ua_xhtml/sncb_logo_head_n.gif\"/>"
				+ "<h1>Trein " + train + "</h1><p>" + when(day) + "</p><table>"
				+ "<tr><td><img src=\"/as/hafas-res/img/ua_xhtml/icons/pearl_start.gif\"/></td><td>Vertrek</td></tr>"
				+ "<tr><td><img src=\"/as/hafas-res/img/ua_xhtml/icons/pearl_end.gif\"/></td><td>Aankomst</td></tr>"
				+ "</table></body></html>";
	}

	/** The railtime page: a style beside its folder and links to the site's other pages. */
	private static String railtimePage(String train, LocalDate day) {
		return "<html><head><title>Train " + train + "</title>"
				+ "<link rel=\"stylesheet\" href=\"../Style/railtime.css\"/></head><body>"
				+ "<h1>Trein " + train + "</h1><p>" + when(day) + "</p>"
				+ "<a href=\"/mobile/HTML/StationDetail.aspx?l=NL&amp;tid=" + train + "\">Stations</a> "
				+ "<a href=\"/mobile/HTML/TrainDetail.aspx?l=NL&amp;tid=" + train + "\">Vernieuwen</a>"
				+ "</body></html>";
	}
}
