/*
 * Scales every view of this page at rate 0.3, then centers the pinfo view horizontally within the
 * given width.
 */
package ralrozo.Androiddtabs.designerscripts;

public class LS_pageinfo {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View activity, anywheresoftware.b4a.keywords.LayoutValues LV, 
        java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
        int width, int height, float scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// Runs after scaling so the scaled width is used; width 720 and view width 401 give 360 - 200
// (integer half) = 160.
views.get("pinfo").vw.setLeft((int)(((width)*(0.5))-((views.get("pinfo").vw.getWidth())/2)));
}
}
