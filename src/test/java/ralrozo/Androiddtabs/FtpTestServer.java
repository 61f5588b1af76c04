package ralrozo.Androiddtabs;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.DefaultFtpReply;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.ssl.SslConfigurationFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.net.ServerSocket;
import java.util.Collections;

/**
 * Apache FtpServer on 127.0.0.1 with explicit TLS, with the app's host name pointed at it through FTPWrapper's
 * setting. Its certificate, made once for 127.0.0.1, is the JVM's trusted one. It takes a login only over TLS and
 * sends a file only over a protected data channel.
 */
public class FtpTestServer {
	public final FtpServer server;
	/**
	 * Remembered so stop clears exactly the property this instance set.
	 */
	private final String property;

	/** Made once a JVM: the trust that TLS takes first stays, also for test classes in other sandboxes. */
	private static synchronized File keystore() throws Exception {
		String made = System.getProperty("javax.net.ssl.trustStore");
		if (made == null) {
			// createTempFile only reserves a unique name; the empty file is removed so keytool
			// creates the keystore itself.
			File k = File.createTempFile("ftp", ".p12");
			k.delete();
			Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "ftp",
					"-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1",
					"-storetype", "PKCS12", "-keystore", k.getPath(), "-storepass", "password").inheritIO().start();
			// On failure no property has been set yet, so the next call tries again.
			if (p.waitFor() != 0)
				throw new IllegalStateException("keytool failed");
			k.deleteOnExit();
			System.setProperty("javax.net.ssl.trustStore", k.getPath());
			System.setProperty("javax.net.ssl.trustStorePassword", "password");
			System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
			made = k.getPath();
		}
		return new File(made);
	}

	public FtpTestServer(String appHost, String user, String password, File home) throws Exception {
		int port;
		// Binding to port 0 lets the OS choose a free port; the socket is closed so the listener
		// can take that port.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		FtpServerFactory f = new FtpServerFactory();
		ListenerFactory l = new ListenerFactory();
		l.setServerAddress("127.0.0.1");
		l.setPort(port);
		SslConfigurationFactory ssl = new SslConfigurationFactory();
		ssl.setKeystoreFile(keystore());
		ssl.setKeystoreType("PKCS12");
		ssl.setKeystorePassword("password");
		l.setSslConfiguration(ssl.createSslConfiguration());
		f.addListener("default", l.createListener());
		f.setFtplets(new java.util.HashMap<>(Collections.singletonMap("tls", new DefaultFtplet() {
			@Override
			public FtpletResult beforeCommand(FtpSession session, FtpRequest request) throws FtpException {
				String c = request.getCommand();
				// && binds tighter than ||, so this reads (USER on an unsecured control channel)
				// or (RETR on an unsecured data channel); the first is refused with 530, the
				// second with 521.
				if (c.equals("USER") && !session.isSecure() || c.equals("RETR") && !session.getDataConnection().isSecure()) {
					session.write(new DefaultFtpReply(c.equals("USER") ? 530 : 521, "TLS first"));
					// SKIP stops the command from being handled after the reply has been written.
					return FtpletResult.SKIP;
				}
				return FtpletResult.DEFAULT;
			}
		})));
		BaseUser u = new BaseUser();
		u.setName(user);
		u.setPassword(password);
		u.setHomeDirectory(home.getAbsolutePath());
		// Write permission lets the app delete the user's files on the server, as k5 expects.
		u.setAuthorities(Collections.singletonList(new WritePermission()));
		f.getUserManager().save(u);
		server = f.createServer();
		server.start();
		// Set only after start, so the app is not pointed at a port with no listener yet.
		property = "b4a.ftp." + appHost;
		System.setProperty(property, "127.0.0.1:" + port);
	}

	/** Stops the server and lets the app's host name go to its own address again. */
	public void stop() {
		server.stop();
		System.clearProperty(property);
	}
}
