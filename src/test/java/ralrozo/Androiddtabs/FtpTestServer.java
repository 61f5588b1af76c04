package ralrozo.Androiddtabs;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.net.ServerSocket;
import java.util.Collections;

/** Apache FtpServer on 127.0.0.1, with the app's host name pointed at it through FTPWrapper's setting. */
public class FtpTestServer {
	public final FtpServer server;
	private final String property;

	public FtpTestServer(String appHost, String user, String password, File home) throws Exception {
		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		FtpServerFactory f = new FtpServerFactory();
		ListenerFactory l = new ListenerFactory();
		l.setServerAddress("127.0.0.1");
		l.setPort(port);
		f.addListener("default", l.createListener());
		BaseUser u = new BaseUser();
		u.setName(user);
		u.setPassword(password);
		u.setHomeDirectory(home.getAbsolutePath());
		u.setAuthorities(Collections.singletonList(new WritePermission()));
		f.getUserManager().save(u);
		server = f.createServer();
		server.start();
		property = "b4a.ftp." + appHost;
		System.setProperty(property, "127.0.0.1:" + port);
	}

	/** Stops the server and lets the app's host name go to its own address again. */
	public void stop() {
		server.stop();
		System.clearProperty(property);
	}
}
