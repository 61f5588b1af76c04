// Stand-in for HttpUtils2's HttpJob (outside code): one request and its answer.
package ralrozo.Androiddtabs;

import anywheresoftware.b4a.BA;

import java.nio.charset.StandardCharsets;

public class httpjob {
	public String _jobname = "";
	public boolean _success;
	Object target;
	String url, body;
	byte[] answer;

	/** Target is the module whose _jobdone(job) runs when the request is over. */
	public String _initialize(BA ba, String name, Object target) {
		_jobname = name;
		this.target = target;
		return "";
	}

	public String _poststring(String link, String text) {
		url = link;
		body = text;
		httputils2service._submitjob(this);
		return "";
	}

	public String _getstring() {
		return new String(answer, StandardCharsets.UTF_8);
	}

	/**
	 * Does nothing here; HttpUtils2's Release deletes the job's stored response file.
	 */
	public String _release() {
		return "";
	}
}
