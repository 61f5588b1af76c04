/*
 * Scales all views of this page at rate 0.3, then centers psync horizontally using its scaled
 * width.
 */
package ralrozo.Androiddtabs.designerscripts;

public class LS_pagesync {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View activity, anywheresoftware.b4a.keywords.LayoutValues LV, 
        java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
        int width, int height, float scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// Left equals half the page width minus half the view width; width 1080 and view 600 give 540 -
// 300 = 240.
views.get("psync").vw.setLeft((int)(((width)*(0.5))-((views.get("psync").vw.getWidth())/2)));
}
}
