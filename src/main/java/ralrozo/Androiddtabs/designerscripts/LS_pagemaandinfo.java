/*
 * Scales all views at rate 0.3, then places pminfo so it is horizontally centered in the page
 * width.
 */
package ralrozo.Androiddtabs.designerscripts;

public class LS_pagemaandinfo {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View activity, anywheresoftware.b4a.keywords.LayoutValues LV, 
        java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
        int width, int height, float scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// Left is half the page width minus half the view width read after scaling; width 800 and view 500
// give 400 - 250 = 150.
views.get("pminfo").vw.setLeft((int)(((width)*(0.5))-((views.get("pminfo").vw.getWidth())/2)));
}
}
