// Stand-in for the B4A runtime's WebViewWrapper.
package anywheresoftware.b4a.objects;

public class WebViewWrapper extends ViewWrapper<android.webkit.WebView> {
	public void LoadHtml(String html) {
		view.loadDataWithBaseURL("file:///", html, "text/html", "UTF-8", null);
	}

	public void LoadUrl(String url) {
		view.loadUrl(url);
	}
}
