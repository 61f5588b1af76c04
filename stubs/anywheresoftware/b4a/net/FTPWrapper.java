// Stand-in for the B4A FTP library, handing on to commons-net's FTPClient. The tasks run in order on
// a thread of their own; each raises <event>_downloadcompleted or <event>_deletecompleted(serverPath,
// success) on the main thread. The system property b4a.ftp.<host> = otherhost:port sends the
// connection for <host> elsewhere. With UseSSLExplicit the connection asks for TLS (AUTH TLS) before the
// login and protects the data channel too; the server's certificate must be trusted by the platform and
// name the host connected to.
package anywheresoftware.b4a.net;

import anywheresoftware.b4a.BA;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPSClient;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FTPWrapper {
	private ExecutorService tasks;
	private FTPClient client;
	private BA ba;
	private String eventName, host, user, password;
	private int port;
	private boolean passive, sslExplicit;

	public void Initialize(BA ba, String eventName, String host, int port, String user, String password) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		String[] to = System.getProperty("b4a.ftp." + host, host + ":" + port).split(":");
		this.host = to[0];
		this.port = Integer.parseInt(to[1]);
		this.user = user;
		this.password = password;
		tasks = Executors.newSingleThreadExecutor();
	}

	public boolean IsInitialized() {
		return tasks != null;
	}

	public void setPassiveMode(boolean passive) {
		this.passive = passive;
	}

	public void setUseSSLExplicit(boolean sslExplicit) {
		this.sslExplicit = sslExplicit;
	}

	private FTPClient connected() throws IOException {
		if (client == null || !client.isConnected()) {
			FTPSClient tls = sslExplicit ? new FTPSClient(false) : null;
			if (tls != null) {
				tls.setTrustManager(null);
				tls.setEndpointCheckingEnabled(true);
			}
			client = tls != null ? tls : new FTPClient();
			client.connect(host, port);
			if (!client.login(user, password))
				throw new IOException("login refused: " + client.getReplyString());
			if (tls != null) {
				tls.execPBSZ(0);
				tls.execPROT("P");
			}
			if (passive)
				client.enterLocalPassiveMode();
		}
		return client;
	}

	private void finished(String event, String serverPath, boolean success) {
		ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_" + event, false,
				new Object[] { serverPath, success });
	}

	public void DownloadFile(BA ba, final String serverPath, final boolean ascii, final String dir, final String name) {
		tasks.execute(new Runnable() {
			public void run() {
				boolean ok;
				try (OutputStream out = new FileOutputStream(new java.io.File(dir, name))) {
					FTPClient c = connected();
					c.setFileType(ascii ? FTP.ASCII_FILE_TYPE : FTP.BINARY_FILE_TYPE);
					ok = c.retrieveFile(serverPath, out);
				} catch (IOException e) {
					ok = false;
				}
				if (!ok)
					new java.io.File(dir, name).delete();
				// This stub raises no DownloadProgress event, and it doesn't set LastException on
				// failure. The B4A FTP library does both.
				finished("downloadcompleted", serverPath, ok);
			}
		});
	}

	public void DeleteFile(BA ba, final String serverPath) {
		tasks.execute(new Runnable() {
			public void run() {
				boolean ok;
				try {
					ok = connected().deleteFile(serverPath);
				} catch (IOException e) {
					ok = false;
				}
				finished("deletecompleted", serverPath, ok);
			}
		});
	}

	/** Closes the connection once the tasks before it are done. */
	public void Close() {
		tasks.execute(new Runnable() {
			public void run() {
				try {
					if (client != null && client.isConnected()) {
						client.logout();
						client.disconnect();
					}
				} catch (IOException e) {
					// the connection is gone either way
				}
			}
		});
		tasks.shutdown();
	}
}
