// Stand-in for the B4A runtime's ServiceHelper: this app has no starter service, so the
// activity goes on with its own layout wait at once.
package anywheresoftware.b4a.objects;

public class ServiceHelper {
	public static class StarterHelper {
		public static boolean startFromActivity(android.app.Activity activity, anywheresoftware.b4a.BA ba,
				Runnable afterStart, boolean notUsed) {
			return true;
		}
	}
}
