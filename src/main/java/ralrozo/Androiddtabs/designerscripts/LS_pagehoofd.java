/*
 * Runs when this page's layout loads: it sets the scale rate to 0.3, then scales every view in the
 * map and leaves their positions as set.
 */
package ralrozo.Androiddtabs.designerscripts;

public class LS_pagehoofd {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View activity, anywheresoftware.b4a.keywords.LayoutValues LV, 
        java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
        int width, int height, float scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
}
}
